/*
 * Runs the violetgold armor's active skill for one server-side player. When all four violetgold
 * pieces are worn and none is on cooldown, it fills the player's mana to its maximum and applies
 * weakness, slowness and a strong mana regeneration effect. It then sends the new mana state to
 * that player's client and puts all four pieces on the same cooldown.
 */
package com.ixrevex.arseqmod.item;

import com.hollingsworth.arsnouveau.common.capability.ManaData;
import com.hollingsworth.arsnouveau.common.network.PacketUpdateMana;
import com.hollingsworth.arsnouveau.setup.registry.AttachmentsRegistry;
import com.hollingsworth.arsnouveau.setup.registry.ModPotions;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

public class ArmorSkillHandler {
    private static final int COOLDOWN_TICKS = 3000; // Cooldown - 2.5 min

    public static void activateSkill(ServerPlayer player) {
        // Armor indices run from feet upward: 0 is boots, 1 leggings, 2 chestplate and 3 helmet.
        ItemStack helmet = player.getInventory().getArmor(3);
        ItemStack chestplate = player.getInventory().getArmor(2);
        ItemStack leggings = player.getInventory().getArmor(1);
        ItemStack boots = player.getInventory().getArmor(0);

        boolean hasFullSet = helmet.is(ModItems.VIOLETGOLD_HELMET.get()) &&
                chestplate.is(ModItems.VIOLETGOLD_CHESTPLATE.get()) &&
                leggings.is(ModItems.VIOLETGOLD_LEGGINGS.get()) &&
                boots.is(ModItems.VIOLETGOLD_BOOTS.get());
        if (!hasFullSet) {
            return;
        }

        // Checking only the chestplate is enough because a successful activation always starts the
        // cooldown on all four pieces together.
        if (player.getCooldowns().isOnCooldown(ModItems.VIOLETGOLD_CHESTPLATE.get())) {
            return;
        }

        ManaData data = player.getData(AttachmentsRegistry.MANA_ATTACHMENT);
        data.setMana(data.getMaxMana());

        // Negative effects
        player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 200, 1));
        // Amplifier 1 is level II, and 200 ticks last ten seconds at 20 ticks per second.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 200, 1));

        // Amplifier 4 gives level V mana regeneration for 500 ticks, which is 25 seconds.
        player.addEffect(new MobEffectInstance(ModPotions.MANA_REGEN_EFFECT, 500, 4));

        // Packet Send
        CompoundTag tag = data.serializeNBT(player.registryAccess());
        // The mana was changed on the server, so without this packet the client's mana display
        // would keep the old value.
        PacketUpdateMana updateManaPacket = new PacketUpdateMana(tag);
        PacketDistributor.sendToPlayer(player, updateManaPacket);

        // Cooldown
        player.getCooldowns().addCooldown(ModItems.VIOLETGOLD_HELMET.get(), COOLDOWN_TICKS);
        player.getCooldowns().addCooldown(ModItems.VIOLETGOLD_CHESTPLATE.get(), COOLDOWN_TICKS);
        player.getCooldowns().addCooldown(ModItems.VIOLETGOLD_LEGGINGS.get(), COOLDOWN_TICKS);
        player.getCooldowns().addCooldown(ModItems.VIOLETGOLD_BOOTS.get(), COOLDOWN_TICKS);
    }
}
