// Stand-in for Ars Nouveau's SpellTooltip: the tooltip image showing a caster's spell as glyphs.
package com.hollingsworth.arsnouveau.client.gui;

import com.hollingsworth.arsnouveau.api.spell.AbstractCaster;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

public record SpellTooltip(AbstractCaster<?> caster) implements TooltipComponent {}
