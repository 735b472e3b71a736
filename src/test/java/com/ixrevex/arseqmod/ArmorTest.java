/*
 * Checks the violetgold armor: what a full set adds to attributes, what a single piece keeps
 * without its perk holder or with the unbreaking flag, mending and perk ticking in armor slots,
 * the health shield paid for with mana, and the skill key. Each test boots and takes the server
 * player, fits pieces through wearSet or inventory.setItem, then reads attributes, mana and the
 * packets recorded in PacketDistributor. Inventory indices 36 to 39 are the armor slots, from
 * boots up to helmet, and index 0 is a hotbar slot.
 */
package com.ixrevex.arseqmod;

import static com.ixrevex.arseqmod.item.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.api.perk.ITickablePerk;
import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.common.capability.ManaData;
import com.hollingsworth.arsnouveau.common.network.PacketUpdateMana;
import com.hollingsworth.arsnouveau.setup.registry.AttachmentsRegistry;
import com.hollingsworth.arsnouveau.setup.registry.DataComponentRegistry;
import com.hollingsworth.arsnouveau.setup.registry.ModPotions;
import com.ixrevex.arseqmod.item.VioletgoldArmor;
import com.ixrevex.arseqmod.network.SkillActivationPayload;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ArmorTest {
    private ServerPlayer player;
    private Inventory inventory;

    @BeforeEach
    void boot() {
        TestHost.boot();
        player = TestHost.server();
        inventory = player.getInventory();
    }

    private static List<VioletgoldArmor> set() {
        return List.of(VIOLETGOLD_BOOTS.get(), VIOLETGOLD_LEGGINGS.get(), VIOLETGOLD_CHESTPLATE.get(), VIOLETGOLD_HELMET.get());
    }

    private void wearSet(LivingEntity entity) {
        // Each piece is put in the equipment slot of its own armor type, so the list's order does
        // not matter.
        for (VioletgoldArmor piece : set()) entity.setItemSlot(piece.getType().getSlot(), new ItemStack(piece));
    }

    private ManaData mana() {
        return player.getData(AttachmentsRegistry.MANA_ATTACHMENT);
    }

    @SafeVarargs
    private List<Double> values(Holder<Attribute>... attributes) {
        // The values come back in the order the attributes are passed, so the assertions compare
        // lists position by position.
        return Stream.of(attributes).map(player::getAttributeValue).toList();
    }

    private static double sentMana() {
        // This reads the "current" field of the newest packet sent to the player. The cast fails
        // if the newest packet is not a mana update.
        return ((PacketUpdateMana) PacketDistributor.SENT_TO_PLAYER.getLast()).tag().getDouble("current");
    }

    @Test
    void fullSetStatsAndPieceProperties() {
        wearSet(player);
        // These are the totals for all four pieces worn. Knockback resistance is checked apart
        // from them with a tolerance because it is a fractional sum.
        assertEquals(List.of(25.0, 24.0, 800.0, 48.0, 12.0), values(Attributes.ARMOR, Attributes.ARMOR_TOUGHNESS,
                PerkAttributes.MAX_MANA, PerkAttributes.MANA_REGEN_BONUS, PerkAttributes.SPELL_DAMAGE_BONUS));
        assertEquals(0.6, player.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE), 1e-6);
        for (VioletgoldArmor item : set()) {
            ItemStack stack = new ItemStack(item);
            // Every piece must stack to 1, have 7500 durability, resist fire, be uncommon and
            // carry armor perks at tier 3.
            assertEquals(List.of(1, 7500, true, Rarity.UNCOMMON, 3), List.of(stack.getMaxStackSize(), stack.getMaxDamage(),
                    stack.has(DataComponents.FIRE_RESISTANT), stack.get(DataComponents.RARITY), stack.get(DataComponentRegistry.ARMOR_PERKS).getTier()));
        }
    }

    @Test
    void unbreakingStackAndStackWithoutPerkHolder() {
        // Both stacks start as identical copies. After the same 5 damage, the plain one is at 5
        // and the one flagged UNBREAKING is still at 0.
        ItemStack plain = new ItemStack(VIOLETGOLD_CHESTPLATE.get()), unbreaking = plain.copy();
        unbreaking.set(DataComponentRegistry.UNBREAKING, true);
        plain.hurtAndBreak(5, player, EquipmentSlot.CHEST);
        unbreaking.hurtAndBreak(5, player, EquipmentSlot.CHEST);
        assertEquals(List.of(5, 0), List.of(plain.getDamageValue(), unbreaking.getDamageValue()));

        ItemStack bare = new ItemStack(VIOLETGOLD_CHESTPLATE.get());
        // With ARMOR_PERKS removed, a chestplate in slot 38 still gives its 10 armor and 6
        // toughness, but max mana and spell damage fall to 0.
        bare.remove(DataComponentRegistry.ARMOR_PERKS);
        inventory.setItem(38, bare);
        assertEquals(List.of(10.0, 6.0, 0.0, 0.0), values(Attributes.ARMOR, Attributes.ARMOR_TOUGHNESS, PerkAttributes.MAX_MANA, PerkAttributes.SPELL_DAMAGE_BONUS));
    }

    private int[] damagedHelmetAt(int index) {
        // This is a one-element array so the lambda can count into it, since a lambda cannot
        // assign to a captured local.
        int[] perkTicks = {0};
        ITickablePerk perk = (stack, level, entity, instance) -> perkTicks[0]++;
        ItemStack helmet = new ItemStack(VIOLETGOLD_HELMET.get());
        helmet.set(DataComponentRegistry.ARMOR_PERKS, helmet.get(DataComponentRegistry.ARMOR_PERKS).setPerks(List.of(perk)));
        helmet.setDamageValue(10);
        inventory.setItem(index, helmet);
        return perkTicks;
    }

    @Test
    void wornPieceMendsAndTicksPerksOnServer() {
        // In the helmet slot, 3 server ticks take the damage from 10 to 7, one point per tick, and
        // tick the perk 3 times.
        int[] perkTicks = damagedHelmetAt(39);
        TestHost.ticks(3);
        assertEquals(7, inventory.getItem(39).getDamageValue());
        assertEquals(3, perkTicks[0]);
    }

    @Test
    void notOutsideArmorSlotsNorOnClient() {
        int[] perkTicks = damagedHelmetAt(0);
        TestHost.ticks(3);
        assertEquals(10, inventory.getItem(0).getDamageValue());
        // The helmet moves into its armor slot, but only the client player is ticked, and that
        // tick must not mend it or run the perk.
        inventory.setItem(39, inventory.getItem(0));
        Minecraft.getInstance().player.tick();
        assertEquals(10, inventory.getItem(39).getDamageValue());
        assertEquals(0, perkTicks[0]);
    }

    private void shieldSetup(double startMana) {
        // With a keepingHealthRate of 0.25 the floor is 5 of 20 health. From health 8, a hit of 6
        // would leave 2. The shield holds health at 5, blocking 3 points at 10 mana each, so mana
        // goes from 100 to 70 and 70 is sent to the client.
        TestHost.setConfig("keepingHealthRate", 0.25);
        TestHost.setConfig("manaConsumption", 10);
        player.setHealth(8);
        mana().setMana(startMana);
    }

    @Test
    void shieldPaysWithMana() {
        wearSet(player);
        shieldSetup(100);
        player.hurt(6);
        assertEquals(List.of(5f, 70.0, 70.0), List.of(player.getHealth(), mana().getMana(), sentMana()));

        // Already below the floor of 5: only the 2 points of the hit are blocked and paid for.
        player.setHealth(3);
        // Blocking the 2 points costs 2 * 10 = 20, so mana goes from 70 to 50.
        player.hurt(2);
        assertEquals(List.of(3f, 50.0), List.of(player.getHealth(), mana().getMana()));
    }

    @Test
    void tooLittleManaNoFullSetNonPlayer() {
        wearSet(player);
        shieldSetup(10);
        player.hurt(6);
        // Only 10 mana pays for 1 of the 3 points that would cross the floor. Health ends at 8 - 6
        // + 1 = 3, and mana 0 is sent.
        assertEquals(List.of(3f, 0.0, 0.0), List.of(player.getHealth(), mana().getMana(), sentMana()));

        // With the helmet off, the set is no longer full, so the whole 6 is taken (8 to 2) and no
        // mana is spent.
        inventory.setItem(39, ItemStack.EMPTY);
        shieldSetup(100);
        player.hurt(6);
        assertEquals(List.of(2f, 100.0), List.of(player.getHealth(), mana().getMana()));

        LivingEntity zombie = EntityType.ZOMBIE.create(TestHost.level());
        wearSet(zombie);
        zombie.setHealth(8);
        zombie.hurt(6);
        assertEquals(2, zombie.getHealth());
        // A zombie in the full set gets no shield. Across the whole test only one mana packet was
        // sent, the one from the partly paid hit.
        assertEquals(1, PacketDistributor.SENT_TO_PLAYER.size());
    }

    private void pressN() {
        Minecraft.getInstance().pressKey(GLFW.GLFW_KEY_N);
        // One tick after the key press lets the client send the activation and the server handle
        // it.
        TestHost.ticks(1);
    }

    @Test
    void skillKeyRefillsManaAndStartsCooldowns() {
        wearSet(player);
        pressN();
        assertEquals(2, PacketDistributor.SENT_TO_SERVER.stream().filter(p -> p instanceof SkillActivationPayload).count());
        // Mana is refilled to 900, which is the set's 800 MAX_MANA plus the 100 the player has
        // without it, and this single value is sent to the client once.
        assertEquals(900, mana().getMana());
        assertEquals(1, PacketDistributor.SENT_TO_PLAYER.size());
        assertEquals(900, sentMana());
        for (var effect : List.of(MobEffects.WEAKNESS, MobEffects.MOVEMENT_SLOWDOWN, ModPotions.MANA_REGEN_EFFECT)) {
            var e = player.getEffect(effect);
            // Weakness and slowness last 200 ticks at amplifier 1, and mana regen lasts 500 ticks
            // at amplifier 4.
            assertEquals(effect == ModPotions.MANA_REGEN_EFFECT ? List.of(500, 4) : List.of(200, 1), List.of(e.getDuration(), e.getAmplifier()));
        }
        for (VioletgoldArmor item : set()) assertEquals(3000, player.getCooldowns().getRemaining(item));
    }

    @Test
    void nothingWithoutFullSetOrDuringCooldown() {
        wearSet(player);
        // Emptying slot 36, the boots, breaks the set, so the key does nothing: mana stays 0 and
        // the helmet gets no cooldown.
        inventory.setItem(36, ItemStack.EMPTY);
        pressN();
        assertEquals(0, mana().getMana());
        assertFalse(player.getCooldowns().isOnCooldown(VIOLETGOLD_HELMET.get()));

        wearSet(player);
        pressN();
        mana().setMana(0);
        TestHost.ticks(100);
        PacketDistributor.SENT_TO_PLAYER.clear();
        pressN();
        assertEquals(0, mana().getMana());
        assertTrue(PacketDistributor.SENT_TO_PLAYER.isEmpty());
        // The first press leaves 3000 ticks. The 100 ticks that follow and the one tick inside the
        // second press bring it to 3000 - 101 = 2899, and that press refills nothing and sends
        // nothing.
        assertEquals(2899, player.getCooldowns().getRemaining(VIOLETGOLD_CHESTPLATE.get()));
    }
}
