/*
 * Checks what players see from the mod's items: the lines the mod adds above the attribute block,
 * with and without shift held; the spell tooltip image; the placement done by the tooltip event
 * handler; and which GeckoLib renderers draw the armor, blade and wand. The spell is shown as an
 * image only when shift is up and glyph tooltips are on. Otherwise it appears as a text line
 * ending in the glyph name. Each test boots TestHost first, and afterwards puts back the two
 * global switches it may have changed.
 */
package com.ixrevex.arseqmod;

import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.client.gui.SpellTooltip;
import com.hollingsworth.arsnouveau.common.spell.effect.EffectHarm;
import com.hollingsworth.arsnouveau.setup.config.Config;
import com.ixrevex.arseqmod.item.*;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import org.junit.jupiter.api.*;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.renderer.GeoRenderer;

class ViewTest {
    @BeforeEach
    void boot() {
        TestHost.boot();
    }

    @AfterEach
    void reset() {
        // Screen.shiftDown is static, so it would otherwise carry into the next test.
        Screen.shiftDown = false;
        // GLYPH_TOOLTIPS is in Ars Nouveau's Config, which TestHost.boot does not reload, so a
        // false set by a test is undone here.
        Config.GLYPH_TOOLTIPS.set(true);
    }

    static String tr(String key, Object... args) {
        return Component.translatable(key, args).getString();
    }

    /** The tooltip's lines down to the first "+" line, with shift held or not. */
    static List<String> head(ItemStack stack, boolean shift) {
        // Stops at the first line containing "+", which is the first attribute line. So the "When
        // on …:" heading above it is the last line returned. A line of the mod's own that held "+"
        // would end the list early.
        Screen.shiftDown = shift;
        List<String> lines = new ArrayList<>();
        for (Component line : Minecraft.getInstance().getTooltip(stack)) {
            if (line.getString().contains("+")) return lines;
            lines.add(line.getString());
        }
        return lines;
    }

    @Test
    void tooltipsShowTheirLinesAboveTheAttributesAndTheSpellOnce() {
        ItemStack helmet = new ItemStack(ModItems.VIOLETGOLD_HELMET.get());
        String name = helmet.getItem().getName(helmet).getString(), tier = "Tier 4", slot = "Empty Slot (level 3)";
        String head = tr("item.modifiers.head"), hand = tr("item.modifiers.mainhand");
        // Without shift the helmet shows name, tier, two level-3 slots, a blank line and tooltip1.
        // With shift, tooltip1 is replaced by tooltip2 to tooltip5, with tooltip5 filled as
        // "50.0%" and 15.
        assertEquals(List.of(name, tier, slot, slot, "", tr("tooltip1"), head), head(helmet, false));
        assertEquals(List.of(name, tier, slot, slot, "", tr("tooltip2"), tr("tooltip3"), tr("tooltip4"), tr("tooltip5", "50.0%", 15), head), head(helmet, true));

        ItemStack blade = TestHost.scribed(ModItems.VIOLETGOLD_BLADE.get(), EffectHarm.INSTANCE);
        String bladeName = blade.getItem().getName(blade).getString();
        // No spell text line appears here, because the spell is drawn as the SpellTooltip image
        // checked next.
        assertEquals(List.of(bladeName, "", tr("btooltip1"), hand), head(blade, false));
        assertInstanceOf(SpellTooltip.class, blade.getItem().getTooltipImage(blade).orElseThrow());
        List<String> shifted = head(blade, true);
        assertTrue(shifted.get(1).endsWith("Harm"), shifted.get(1));
        // With shift held, index 1 is the spell text, so indexes 2 to 7 are the blank line,
        // btooltip2 to btooltip5 (args "50.0%", then 24 and 3) and the main-hand heading.
        assertEquals(List.of("", tr("btooltip2"), tr("btooltip3", "50.0%"), tr("btooltip4"), tr("btooltip5", 24, 3), hand), shifted.subList(2, 8));
        assertTrue(blade.getItem().getTooltipImage(blade).isEmpty());

        ItemStack wand = TestHost.scribed(ModItems.VIOLETGOLD_WAND.get(), EffectHarm.INSTANCE);
        // An unchanged wand shows an interval of 3 ticks under its name.
        String wandName = wand.getItem().getName(wand).getString(), interval = tr("hud.ars_violetgold_equipment.wand_interval", 3);
        assertEquals(List.of(wandName, interval, "", tr("wtooltip1", 30), hand), head(wand, false));
        assertInstanceOf(SpellTooltip.class, wand.getItem().getTooltipImage(wand).orElseThrow());
        assertTrue(head(wand, true).get(1).endsWith("Harm"));
        assertTrue(wand.getItem().getTooltipImage(wand).isEmpty());
    }

    @Test
    void withGlyphTooltipsOffOrNoSpellThereIsNoImageAndADisabledWandSaysSo() {
        ItemStack blade = TestHost.scribed(ModItems.VIOLETGOLD_BLADE.get(), EffectHarm.INSTANCE);
        // An unscribed wand has no spell, so it has no image.
        ItemStack wand = new ItemStack(ModItems.VIOLETGOLD_WAND.get());
        assertTrue(wand.getItem().getTooltipImage(wand).isEmpty());
        Config.GLYPH_TOOLTIPS.set(false);
        // With glyph tooltips off, the spell is written as text even without shift, and no image
        // is given.
        assertTrue(head(blade, false).get(1).endsWith("Harm"));
        assertTrue(blade.getItem().getTooltipImage(blade).isEmpty());
        TestHost.setConfig("allowVioletgoldWand", false);
        List<String> lines = head(wand, false);
        // Index 0 is the name, 1 the interval and 2 the blank line. So a disabled wand adds
        // wtooltip2 right after wtooltip1.
        assertEquals(List.of(tr("wtooltip1", 30), tr("wtooltip2")), lines.subList(3, 5));
    }

    @Test
    void linesGoUnderTheNameWhenNoLineHoldsAPlus() {
        List<Component> lines = new ArrayList<>(List.of(Component.literal("Name"), Component.literal("Spell")));
        // The event is posted directly with only a name and a spell line. With no "+" line
        // present, the handler puts its line right under the name.
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(ModItems.VIOLETGOLD_WAND.get()), lines));
        assertEquals(List.of("Name", tr("wtooltip1", 30), "Spell"), lines.stream().map(Component::getString).toList());

        // A "+" in the name line is not taken for the attribute block, and the line still goes
        // under the name.
        List<Component> renamed = new ArrayList<>(List.of(Component.literal("Wand+1"), Component.literal("Spell")));
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(ModItems.VIOLETGOLD_WAND.get()), renamed));
        assertEquals(List.of("Wand+1", tr("wtooltip1", 30), "Spell"), renamed.stream().map(Component::getString).toList());
    }

    @Test
    void wornAndHeldGeoItemsAreDrawnByTheirRenderers() {
        var player = Minecraft.getInstance().player;
        Item[] set = {ModItems.VIOLETGOLD_BOOTS.get(), ModItems.VIOLETGOLD_LEGGINGS.get(), ModItems.VIOLETGOLD_CHESTPLATE.get(), ModItems.VIOLETGOLD_HELMET.get()};
        // Container slots 36 to 39 are the armor slots, from feet to head, matching the order of
        // set.
        for (int i = 0; i < 4; i++) player.getInventory().setItem(36 + i, new ItemStack(set[i]));
        player.getInventory().setItem(0, new ItemStack(ModItems.VIOLETGOLD_BLADE.get()));
        Minecraft.getInstance().render(0);
        List<GeoRenderer<?>> armor = renderers(d -> d.renderer() instanceof GeoArmorRenderer<?>);
        // Each armor piece is drawn by its own renderer, giving four distinct instances.
        assertEquals(4, armor.stream().distinct().count());
        armor.forEach(r -> assertInstanceOf(VioletgoldArmorModel.class, r.getGeoModel()));
        // The blade is drawn in two passes, base and then glowmask, in that order.
        assertEquals(List.of("base", "glowmask"), GeoRenderer.DRAWS.stream().filter(d -> d.renderer() instanceof VioletgoldBladeRenderer).map(GeoRenderer.Draw::pass).toList());

        GeoRenderer.DRAWS.clear();
        player.getInventory().setItem(0, new ItemStack(ModItems.VIOLETGOLD_WAND.get()));
        Minecraft.getInstance().render(0);
        // The same armor renderer instances draw on the next frame, whatever is held.
        assertEquals(armor, renderers(d -> d.renderer() instanceof GeoArmorRenderer<?>));
        List<GeoRenderer<?>> wand = renderers(d -> d.stack().getItem() instanceof VioletgoldPenetrationWandItem);
        assertInstanceOf(VioletgoldWandRenderer.class, wand.get(0));
        // The wand is drawn by one renderer in a single pass.
        assertEquals(1, wand.size());

        GeoRenderer.DRAWS.clear();
        player.getInventory().setItem(0, new ItemStack(ModItems.VIOLETGOLD_HELMET.get()));
        Minecraft.getInstance().render(0); // a held armor piece has no item renderer: nothing is drawn for that hand
        assertEquals(armor, renderers(d -> true));
    }

    static List<GeoRenderer<?>> renderers(Predicate<GeoRenderer.Draw> which) {
        // Keeps the order of DRAWS, so a renderer that draws twice appears twice.
        return GeoRenderer.DRAWS.stream().filter(which).<GeoRenderer<?>>map(GeoRenderer.Draw::renderer).toList();
    }
}
