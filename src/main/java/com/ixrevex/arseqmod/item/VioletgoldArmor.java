/*
 * Armor item class shared by all four violetgold pieces, rendered through GeckoLib. Its attribute
 * modifiers start from the material's own, let each stored Ars Nouveau perk adjust them, and then
 * add fixed mana and spell-damage bonuses. While the armor sits in an armor slot on the server,
 * each inventory tick tries a repair and ticks every tickable perk. The tooltip shows the perk
 * tier and perk list, and the item cannot take damage while it has the UNBREAKING component.
 */
package com.ixrevex.arseqmod.item;

import com.hollingsworth.arsnouveau.ArsNouveau;
import com.hollingsworth.arsnouveau.api.perk.ITickablePerk;
import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.api.util.PerkUtil;
import com.hollingsworth.arsnouveau.common.perk.RepairingPerk;
import com.hollingsworth.arsnouveau.setup.registry.DataComponentRegistry;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

import org.apache.commons.lang3.mutable.MutableObject;
import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class VioletgoldArmor extends ArmorItem implements GeoItem {
    /**
     * createGeoRenderer passes whatever this holds to GeckoLib. It starts empty, so a provider
     * must be set before GeckoLib asks, or null is handed over.
     */
    public final MutableObject<GeoRenderProvider> geoRenderProvider = new MutableObject<>();
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    public VioletgoldArmor(Holder<ArmorMaterial> materialIn, Type slot, Properties builder) {
        super(materialIn, slot, builder);
    }
    /**
     * No animation controllers are registered, so nothing animates even though a model and
     * animation file are supplied.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {return this.geoCache;}
    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {consumer.accept(this.geoRenderProvider.getValue());}

    /**
     * Bonuses apply only when the stack has a perk holder. Each piece then adds 200 max mana, 12
     * mana regeneration and 3 spell damage to its own slot, so a full set gives 800, 48 and 12.
     */
    @Override
    public @NotNull ItemAttributeModifiers getDefaultAttributeModifiers(@NotNull ItemStack stack) {
        ItemAttributeModifiers s = super.getDefaultAttributeModifiers(stack);
        var holder = PerkUtil.getPerkHolder(stack);
        if(holder != null) {
            for (var instance : holder.getPerkInstances(stack)) {
                // Perks are applied in order, and each one receives the result of the last, so a
                // perk sees the changes made before it.
                s = instance.getPerk().applyAttributeModifiers(s, stack, instance.getSlot().value(), EquipmentSlotGroup.bySlot(type.getSlot()));
            }
            // The modifier id includes the piece's type name, which keeps the four pieces from
            // sharing one id and overwriting each other's bonus.
            s = s.withModifierAdded(PerkAttributes.MAX_MANA, new AttributeModifier(ArsNouveau.prefix("max_mana_armor_" + type.getName()), 200.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.bySlot(type.getSlot()));
            s = s.withModifierAdded(PerkAttributes.MANA_REGEN_BONUS, new AttributeModifier(ArsNouveau.prefix("mana_regen_armor_" + type.getName()), 12.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.bySlot(type.getSlot()));
            s = s.withModifierAdded(PerkAttributes.SPELL_DAMAGE_BONUS, new AttributeModifier(ArsNouveau.prefix("spell_damage_bonus_armor_" + type.getName()), 3.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.bySlot(type.getSlot()));
        }
        return s;
    }
    @Override
    public boolean isEnchantable(ItemStack stack) {return true;}
    @Override
    public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slotId, boolean isSelected) {
        super.inventoryTick(stack, world, entity, slotId, isSelected);
        // Slots 36-39 are the armor slots
        if (slotId >= 36 && slotId < 40) {
            // Repair and perk ticking change stack and entity state, so they run only on the
            // server side.
            if (world.isClientSide()) {
                return;
            }
            if (entity instanceof LivingEntity livingEntity) {
                // A repair is attempted before the perk holder is checked, so it runs even on
                // stacks without perks.
                RepairingPerk.attemptRepair(stack, livingEntity);
                var holder = PerkUtil.getPerkHolder(stack);
                if (holder == null)
                    return;
                // Only perks that implement ITickablePerk are ticked, each once per inventory tick
                // while the piece sits in an armor slot.
                for (var instance : holder.getPerkInstances(stack)) {
                    var perk = instance.getPerk();
                    if (perk instanceof ITickablePerk tickable) {
                        tickable.tick(stack, world, livingEntity, instance);
                    }
                }
            }
        }
    }
    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        var data = stack.get(DataComponentRegistry.ARMOR_PERKS);
        if (data == null) {
            return;
        }
        // The stored tier counts from zero, so the tier 3 set in ModItems is shown as 4.
        tooltip.add(Component.translatable("ars_nouveau.tier", data.getTier() + 1).withStyle(ChatFormatting.GOLD));
        data.appendPerkTooltip(tooltip, stack);
    }
    @Override
    public boolean makesPiglinsNeutral(@NotNull ItemStack stack, @NotNull LivingEntity wearer) {return true;}
    /**
     * A stack that carries the UNBREAKING data component reports itself as not damageable, so it
     * takes no durability loss.
     */
    @Override
    public boolean isDamageable(ItemStack stack) {
        return !stack.has(DataComponentRegistry.UNBREAKING);
    }
}
