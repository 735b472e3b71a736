// Stand-in for Ars Nouveau's ICasterTool: an item holding a scribed spell in SPELL_CASTER, and the scribe table's path.
package com.hollingsworth.arsnouveau.api.item;

import com.hollingsworth.arsnouveau.api.spell.AbstractCaster;
import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.api.spell.SpellCaster;
import com.hollingsworth.arsnouveau.common.util.PortUtil;
import com.hollingsworth.arsnouveau.setup.registry.DataComponentRegistry;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public interface ICasterTool {
    default AbstractCaster<?> getSpellCaster(ItemStack stack) {
        return stack.get(DataComponentRegistry.SPELL_CASTER);
    }

    default boolean isScribedSpellValid(AbstractCaster<?> caster, Player player, InteractionHand hand, ItemStack stack, Spell spell) {
        return true;
    }

    default void sendInvalidMessage(Player player) {
        PortUtil.sendMessageNoSpam(player, Component.translatable("ars_nouveau.invalid_spell"));
    }

    default void scribeModifiedSpell(AbstractCaster<?> caster, Player player, InteractionHand hand, ItemStack stack, Spell.Mutable spell) {
    }

    // What the scribe table does when a player scribes spell onto stack.
    default boolean onScribe(Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack, Spell spell) {
        // Here the spell arrives as an argument, whereas Ars Nouveau's scribing takes it from the
        // book or parchment the player holds.
        SpellCaster caster = stack.get(DataComponentRegistry.SPELL_CASTER);
        if (!isScribedSpellValid(caster, player, hand, stack, spell)) {
            sendInvalidMessage(player);
            return false;
        }
        Spell.Mutable mutable = spell.mutable();
        scribeModifiedSpell(caster, player, hand, stack, mutable);
        stack.set(DataComponentRegistry.SPELL_CASTER, caster.setSpell(mutable.immutable()));
        return true;
    }

    default void getInformation(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        AbstractCaster<?> caster = getSpellCaster(stack);
        if (caster == null || caster.isSpellHidden() || caster.getSpell().isEmpty()) return;
        tooltip.add(Component.literal(caster.getSpell().unsafeList().stream()
                .map(AbstractSpellPart::getLocaleName).collect(Collectors.joining(" -> "))));
    }
}
