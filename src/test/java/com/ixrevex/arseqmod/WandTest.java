/*
 * Drives the violetgold wand through the client and server. While use is held, it casts its spell
 * every few ticks on blocks and mobs along a ray. Blocked glyphs are refused with a red message.
 * The Z and X keys step the cast interval and show it on the HUD. The wand's spin animation speeds
 * up and slows down. Each test boots TestHost, puts the wand in slot 0 with 100 server mana, and
 * clears the stones it placed. Results are read from the recording lists: casts, messages,
 * packets, drawn strings and draws.
 */
package com.ixrevex.arseqmod;

import static com.ixrevex.arseqmod.TestHost.*;
import static com.ixrevex.arseqmod.client.VioletgoldWandAnimation.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.neoforged.neoforge.network.PacketDistributor.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.api.spell.*;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentSensitive;
import com.hollingsworth.arsnouveau.common.spell.effect.*;
import com.hollingsworth.arsnouveau.common.spell.method.MethodTouch;
import com.hollingsworth.arsnouveau.common.util.PortUtil;
import com.hollingsworth.arsnouveau.setup.registry.AttachmentsRegistry;
import com.ixrevex.arseqmod.event.ClientEvents;
import com.ixrevex.arseqmod.item.ModItems;
import com.ixrevex.arseqmod.network.WandIntervalSyncPayload;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.*;
import software.bernie.geckolib.renderer.GeoRenderer;

class WandTest {
    /**
     * This is the top spin speed. Each tick turns an angle by speed / 20, so at MAX that is 4π/60
     * per tick.
     */
    static final double MAX = 4 * Math.PI / 3;
    /**
     * The stones lie on the eye row, y 65. The one at z 30 is the last within reach and the one at
     * z 31 is beyond it.
     */
    static final BlockPos[] STONES = {new BlockPos(0, 65, 5), new BlockPos(0, 65, 30), new BlockPos(0, 65, 31)};
    Minecraft mc;

    @BeforeEach
    void boot() {
        mc = TestHost.boot();
    }

    @AfterEach
    void clearBlocks() {
        // TestHost.boot does not reset blocks, so the stones are removed here.
        for (BlockPos p : STONES) level().setBlockAndUpdate(p, Blocks.AIR.defaultBlockState());
    }

    // The wand in the selected slot, 100 mana, looking along +z from (0.5, 64, 0.5) (eye y 65.62).
    ItemStack wand(AbstractSpellPart... parts) {
        ItemStack stack = parts.length > 0 ? scribed(ModItems.VIOLETGOLD_WAND.get(), parts) : new ItemStack(ModItems.VIOLETGOLD_WAND.get());
        mc.player.getInventory().setItem(0, stack);
        // boot leaves the server player with 0 mana.
        server().getData(AttachmentsRegistry.MANA_ATTACHMENT).setMana(100);
        return stack;
    }

    double mana() {
        return server().getData(AttachmentsRegistry.MANA_ATTACHMENT).getMana();
    }

    List<Object> targets() {
        // Block hits report their pos and entity hits their target, so the list mixes BlockPos and
        // entities in the order they were resolved.
        return SpellResolver.CASTS.stream().map(c -> c.pos() != null ? (Object) c.pos() : c.target()).toList();
    }

    @Test
    void castsEvery3TicksOnBlocksAndMobsAlongTheRayForOneCharge() {
        ItemStack stack = wand(EffectHarm.INSTANCE);
        assertEquals(7, server().getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6); // 1 + 6
        assertEquals(1.3, server().getAttributeValue(Attributes.ATTACK_SPEED), 1e-6); // 4 - 2.7
        assertEquals(4, server().getAttributeValue(PerkAttributes.SPELL_DAMAGE_BONUS));
        assertEquals(6000, stack.getMaxDamage());
        for (BlockPos p : STONES) level().setBlockAndUpdate(p, Blocks.STONE.defaultBlockState());
        Zombie zombie = zombie(0.5, 64, 8.5);
        int particles = level().particlesSent;
        mc.startUseItem(MAIN_HAND);
        ticks(3);
        assertTrue(SpellResolver.CASTS.isEmpty());
        // The first charge fires on the fourth tick of use.
        ticks(1);
        // z 31 lies past wandPenetrationDistance 30; one charge of Touch 5 + Harm 25 - discount 5
        assertEquals(List.of(STONES[0], zombie, STONES[1]), targets());
        assertEquals(75, mana());
        assertEquals(List.of(MethodTouch.INSTANCE, EffectHarm.INSTANCE), SpellResolver.CASTS.get(0).spell().unsafeList());
        // The 61 beam points come from 30 blocks at 0.5-block steps, plus the starting point.
        assertEquals(61 + 8, level().particlesSent - particles); // beam every half block, touch burst
        // Six more ticks give two more charges, at ticks 7 and 10. Each hits the same three
        // targets, so there are 9 casts and 100 − 3 × 25 = 25 mana left.
        ticks(6);
        assertEquals(9, SpellResolver.CASTS.size());
        assertEquals(25, mana());
    }

    @Test
    void blockedGlyphsAreNamedAndCostNothingAndADisabledWandPasses() {
        wand(EffectBurst.INSTANCE, EffectExplosion.INSTANCE);
        mc.startUseItem(MAIN_HAND);
        ticks(4);
        // Because the spell holds blocked glyphs, nothing is cast and mana stays at 100.
        assertTrue(SpellResolver.CASTS.isEmpty());
        assertEquals(100, mana());
        PortUtil.Message message = PortUtil.MESSAGES.get(0);
        assertSame(server(), message.player());
        // The message names each blocked glyph in spell order, separated by "、", in red.
        assertTrue(message.message().getString().endsWith(": Burst\u3001Explosion"));
        assertEquals(List.of(ChatFormatting.RED), ((MutableComponent) message.message()).getStyles());
        mc.releaseUseItem();
        // Once the wand is disabled in the config, use does not start on either side.
        setConfig("allowVioletgoldWand", false);
        mc.startUseItem(MAIN_HAND);
        assertFalse(mc.player.isUsingItem() || server().isUsingItem());
    }

    @Test
    void sensitiveCastsOnEveryAirCellButTheFirst() {
        wand(EffectHarm.INSTANCE, AugmentSensitive.INSTANCE);
        mc.startUseItem(MAIN_HAND);
        ticks(4);
        // Sensitive hits every air cell z 1 to 30 on the eye row. Cell z 0, where the eye is, is
        // skipped.
        assertEquals(IntStream.rangeClosed(1, 30).mapToObj(z -> new BlockPos(0, 65, z)).toList(), targets());
    }

    @Test
    void zAndXStepTheIntervalAndTheHudShowsItFor1500Ms() throws InterruptedException {
        ItemStack stack = wand();
        mc.pressKey(GLFW_KEY_Z);
        ticks(1);
        mc.render(0);
        mc.pressKey(GLFW_KEY_X);
        ticks(1);
        assertEquals(3, stack.get(ModDataComponents.WAND_CAST_INTERVAL));
        // Z lowers the interval from 3 to 2 and X raises it back. Each accepted change sends one
        // sync payload to the player.
        assertEquals(List.of(new WandIntervalSyncPayload(2), new WandIntervalSyncPayload(3)), SENT_TO_PLAYER);
        String text = "Cast interval: 2 ticks";
        GuiGraphics.DrawnString shown = GuiGraphics.STRINGS.get(0);
        // The string read is the one drawn after Z. It is centered on a 427-wide screen, 40 pixels
        // above the bottom at 240.
        assertEquals(List.of(text, (427 - mc.font.width(text)) / 2, 240 - 40), List.of(shown.text(), shown.x(), shown.y()));
        assertTrue(shown.colour() >>> 24 > 128); // fading from 255 over 1.5 s
        // The HUD fade is timed on wall-clock time, not ticks, so the test sleeps.
        Thread.sleep(1500);
        GuiGraphics.STRINGS.clear();
        mc.render(0);
        assertTrue(GuiGraphics.STRINGS.isEmpty());
    }

    @Test
    void intervalAtABoundOrWithoutAWandSendsNothingBack() {
        ItemStack stack = wand();
        stack.set(ModDataComponents.WAND_CAST_INTERVAL, 1);
        mc.pressKey(GLFW_KEY_Z);
        ticks(1);
        stack.set(ModDataComponents.WAND_CAST_INTERVAL, 40);
        mc.pressKey(GLFW_KEY_X);
        ticks(1);
        // At the bounds of 1 and 40 the keys change nothing. The client still sends both requests,
        // but no sync payload returns.
        assertEquals(40, stack.get(ModDataComponents.WAND_CAST_INTERVAL));
        mc.player.getInventory().setItem(0, ItemStack.EMPTY);
        mc.pressKey(GLFW_KEY_Z);
        ticks(1);
        // The Z press made without a wand sends nothing, so only the two earlier requests were
        // sent.
        assertEquals(2, SENT_TO_SERVER.size());
        assertTrue(SENT_TO_PLAYER.isEmpty());
        mc.render(0);
        assertTrue(GuiGraphics.STRINGS.isEmpty());
        // Key mappings are static, so the pending click is consumed here to keep it out of later
        // tests.
        ClientEvents.DECREASE_WAND_INTERVAL.consumeClick(); // the press made without a wand stays pending
    }

    @Test
    void spinUpIn10TicksStopIn20AndTurnTheBones() {
        wand();
        // The animation state is static, so 20 idle ticks let any spin left from an earlier test
        // stop first.
        ticks(20);
        double gem = getGemAngle(), circle = getCircleAngle();
        mc.startUseItem(MAIN_HAND);
        ticks(9);
        assertTrue(getSpeed() < MAX);
        ticks(1);
        assertEquals(MAX, getSpeed(), 1e-9);
        assertEquals(gem - 5.5 * MAX / 20, getGemAngle(), 1e-9); // 0.1 .. 1.0 of MAX
        assertEquals(circle + 5.5 * MAX / 20, getCircleAngle(), 1e-9);
        ticks(30); // past a full turn: the renderer wraps the angles
        mc.render(0.5f);
        var bones = GeoRenderer.DRAWS.get(GeoRenderer.DRAWS.size() - 1).bones();
        // Rendering at partial tick 0.5 puts the bone half a tick behind at full speed, which is
        // MAX / 40. Java's % keeps the sign, so the gem's negative angle stays between −2π and 0.
        assertEquals((getGemAngle() - MAX / 40) % (2 * Math.PI), bones.get("gem").y, 1e-5);
        assertEquals((getCircleAngle() + MAX / 40) % (2 * Math.PI), bones.get("circle").y, 1e-5);
        mc.releaseUseItem();
        ticks(19);
        // Slowing to a stop takes 20 ticks, so the speed is still above 0 after 19.
        assertTrue(getSpeed() > 0);
        ticks(1);
        assertEquals(0, getSpeed(), 1e-9);
    }
}
