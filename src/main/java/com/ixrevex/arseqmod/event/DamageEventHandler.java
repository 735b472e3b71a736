/*
 * Lets a full set of violetgold armor spend Ars Nouveau mana to stop damage from pushing a
 * player's health below a floor. The floor is max health times keepingHealthRate. Damage is cut
 * only by as much as it would go below that floor, at manaConsumption mana for each point blocked.
 * When mana falls short, whatever mana there is gets spent and the player's mana is set to zero.
 * After either case the new mana is sent to the player's client.
 */
package com.ixrevex.arseqmod.event;

import com.ixrevex.arseqmod.Config;
import com.ixrevex.arseqmod.item.ModItems;
import com.hollingsworth.arsnouveau.common.capability.ManaData;
import com.hollingsworth.arsnouveau.common.network.PacketUpdateMana;
import com.hollingsworth.arsnouveau.setup.registry.AttachmentsRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "ars_violetgold_equipment")
public class DamageEventHandler {
    
    @SubscribeEvent
    public static void onPlayerDamaged(LivingDamageEvent.Pre event) {
        // Entities that are not players leave the event as it is.
        if(!(event.getEntity() instanceof Player player)) return;
        // Armor slots are indexed from feet (0) to head (3), and all four must hold the matching
        // violetgold piece.
        ItemStack helmetItem = player.getInventory().getArmor(3);
        ItemStack chestplateItem = player.getInventory().getArmor(2);
        ItemStack leggingsItem = player.getInventory().getArmor(1);
        ItemStack bootsItem = player.getInventory().getArmor(0);
        if (!helmetItem.is(ModItems.VIOLETGOLD_HELMET.get())
                || !chestplateItem.is(ModItems.VIOLETGOLD_CHESTPLATE.get())
                || !leggingsItem.is(ModItems.VIOLETGOLD_LEGGINGS.get())
                || !bootsItem.is(ModItems.VIOLETGOLD_BOOTS.get())) return;
            double originalDamage = event.getNewDamage();
            double lockHealth = event.getEntity().getMaxHealth()*Config.keepingHealthRate.getAsDouble();
            double currentHealth = event.getEntity().getHealth();
            if (currentHealth - originalDamage < lockHealth) {
                // Worked example: max health 20 and rate 0.25 give a floor of 5. With health 8 and
                // damage 6, health would end at 2, so damageToResist is min(6, 5 - 2) = 3. At
                // manaConsumption 10 that costs 30 mana, and the player ends at exactly 5 health.
                double damageToResist = Math.min(originalDamage, lockHealth - (currentHealth - originalDamage));
                ManaData mana = player.getData(AttachmentsRegistry.MANA_ATTACHMENT);
                // The full block happens only if the mana covers the whole cost.
                if(Config.manaConsumption.getAsInt() * damageToResist <= mana.getMana()) {
                    event.setNewDamage((float)Math.max(originalDamage - damageToResist, 0));
                    mana.setMana(mana.getMana() - Config.manaConsumption.getAsInt()*damageToResist);
                    // The mana data is serialized and sent to the client so that its shown mana
                    // matches the server value.
                    CompoundTag tag = mana.serializeNBT(player.registryAccess());
                    PacketUpdateMana packet = new PacketUpdateMana(tag);
                    PacketDistributor.sendToPlayer((ServerPlayer) player, packet);
                }
                else{
                    // Damage is reduced by however many points the remaining mana pays for, and
                    // then all of that mana is spent.
                    event.setNewDamage((float)(originalDamage - (mana.getMana() / Config.manaConsumption.getAsInt())));
                    mana.setMana(0);
                    CompoundTag tag = mana.serializeNBT(player.registryAccess());
                    PacketUpdateMana packet = new PacketUpdateMana(tag);
                    PacketDistributor.sendToPlayer((ServerPlayer) player, packet);
                }
            }
    }
}
