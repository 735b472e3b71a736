package com.ixrevex.arseqmod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixrevex.arseqmod.event.ItemTooltip;

import java.util.List;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class ItemTooltipRuleTest {
    @Test
    void linesGoAboveTheFirstPlusLineOrUnderTheNameWithoutOne() {
        List<Component> withPlus = List.of(Component.literal("Name"), Component.literal("Tier 4"),
                Component.literal("When worn:"), Component.literal("+4 Armor"), Component.literal("+6 Toughness"));
        assertEquals(3, ItemTooltip.findArmorLineIndex(withPlus));
        assertEquals(2, ItemTooltip.findArmorLineIndex(List.of(Component.literal("Name"), Component.literal("Tier 4"))));
    }
}
