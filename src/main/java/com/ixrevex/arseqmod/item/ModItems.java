/*
 * Registers every item of the mod in one item register under the "ars_violetgold_equipment"
 * namespace. It covers the crafting materials, four armor pieces built by a shared helper, a blade
 * and a wand, each with its own inline Tier, and two Ars Nouveau mana curios with fixed bonuses.
 * registerArmorPerks is a separate step that gives each armor piece its perk slot layout through
 * Ars Nouveau's PerkRegistry.
 */
package com.ixrevex.arseqmod.item;

import com.ixrevex.arseqmod.ModDataComponents;
import com.hollingsworth.arsnouveau.api.perk.PerkSlot;
import com.hollingsworth.arsnouveau.api.registry.PerkRegistry;
import com.hollingsworth.arsnouveau.common.items.curios.AbstractManaCurio;
import com.hollingsworth.arsnouveau.common.items.curios.DiscountRing;
import com.hollingsworth.arsnouveau.common.items.data.ArmorPerkHolder;
import com.hollingsworth.arsnouveau.setup.registry.DataComponentRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jetbrains.annotations.Nullable;

public class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("ars_violetgold_equipment");

    public static final DeferredItem<Item> VIOLETGOLD_INGOT = ITEMS.register("violetgold_ingot",
            () -> new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredItem<Item> VIOLETGOLD_NUGGET = ITEMS.register("violetgold_nugget",
            () -> new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredItem<Item> VIOLETGOLD_TEMPLATE = ITEMS.register("violetgold_upgrade_smithing_template",
            () -> new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));

    /**
     * Each piece gets the violetgold material, a stack size of 1, durability 7500, fire resistance
     * and an ArmorPerkHolder at tier 3. VioletgoldArmor's tooltip shows that tier as 4. The
     * registry name is "violetgold_" plus the given name, so "helmet" becomes "violetgold_helmet".
     */
    public static DeferredItem<VioletgoldArmor> registerVGArmor(String name, ArmorItem.Type type) {
        return ITEMS.register("violetgold_" + name, () -> new VioletgoldArmor(
                ModMaterials.VIOLETGOLD, type,
                new Item.Properties().stacksTo(1).component(DataComponentRegistry.ARMOR_PERKS,
                        new ArmorPerkHolder()
                                .setTier(3)
                                        ).durability(7500).rarity(Rarity.UNCOMMON).fireResistant()));
    }
    public static final DeferredItem<VioletgoldArmor> VIOLETGOLD_HELMET = registerVGArmor("helmet", ArmorItem.Type.HELMET);
    public static final DeferredItem<VioletgoldArmor> VIOLETGOLD_CHESTPLATE = registerVGArmor("chestplate", ArmorItem.Type.CHESTPLATE);
    public static final DeferredItem<VioletgoldArmor> VIOLETGOLD_LEGGINGS = registerVGArmor("leggings", ArmorItem.Type.LEGGINGS);
    public static final DeferredItem<VioletgoldArmor> VIOLETGOLD_BOOTS = registerVGArmor("boots", ArmorItem.Type.BOOTS);

    /**
     * The inline Tier gives 6000 uses, an enchantment value of 30 and no extra speed or damage
     * bonus. The item properties also set the durability to 6000.
     */
    public static final DeferredItem<VioletgoldBladeItem> VIOLETGOLD_BLADE = ITEMS.register("violetgold_blade",
            () -> new VioletgoldBladeItem(new Tier() {
                @Override
                public int getUses() {return 6000;}
                @Override
                public float getSpeed() {return 0;}
                @Override
                public float getAttackDamageBonus() {return 0;}
                @Override
                public @Nullable TagKey<Block> getIncorrectBlocksForDrops() {return null;}
                @Override
                public int getEnchantmentValue() {return 30;}
                @Override
                public Ingredient getRepairIngredient() {return Ingredient.of(VIOLETGOLD_INGOT.get());}
            }, 13, -2.4f, new Item.Properties().rarity(Rarity.UNCOMMON).fireResistant().durability(6000).stacksTo(1)));

    /**
     * Each new wand stack carries the WAND_CAST_INTERVAL data component with a default value of 3.
     * The Tier matches the blade's, but the constructor gets 6 and -2.7f instead of 13 and -2.4f.
     */
    public static final DeferredItem<VioletgoldPenetrationWandItem> VIOLETGOLD_WAND = ITEMS.register("violetgold_wand",
            () -> new VioletgoldPenetrationWandItem(new Tier() {
                @Override
                public int getUses() {return 6000;}
                @Override
                public float getSpeed() {return 0;}
                @Override
                public float getAttackDamageBonus() {return 0;}
                @Override
                public @Nullable TagKey<Block> getIncorrectBlocksForDrops() {return null;}
                @Override
                public int getEnchantmentValue() {return 30;}
                @Override
                public Ingredient getRepairIngredient() {return Ingredient.of(VIOLETGOLD_INGOT.get());}
            }, 6, -2.7f, new Item.Properties().rarity(Rarity.UNCOMMON).fireResistant().durability(6000).stacksTo(1)
                    .component(ModDataComponents.WAND_CAST_INTERVAL, 3)));

    /**
     * An anonymous DiscountRing whose values are fixed for every stack: a 35 mana discount, 25
     * extra max mana and 2 extra mana regeneration.
     */
    public static final DeferredItem<Item> VIOLETGOLD_RING_OF_DISCOUNT = ITEMS.register("violetgold_ring_of_discount",
            () -> (new DiscountRing() {
                @Override
                public int getManaDiscount() {return 35;}
                @Override
                public int getMaxManaBoost(ItemStack stack) {return 25;}
                @Override
                public int getManaRegenBonus(ItemStack stack) {return 2;}
            }.withRarity(Rarity.UNCOMMON)));

    /**
     * An anonymous mana curio that adds 6 mana regeneration and 100 max mana, whatever the stack.
     */
    public static final DeferredItem<Item> VIOLETGOLD_AMULET = ITEMS.register("violetgold_amulet",
            () -> new AbstractManaCurio() {
                @Override
                public int getManaRegenBonus(ItemStack stack) {return 6;}
                @Override
                public int getMaxManaBoost(ItemStack stack) {return 100;}
            }.withRarity(Rarity.UNCOMMON));

    /**
     * Helmet and boots get two level-three slots. Chestplate and leggings get two level-three
     * slots plus one level-two slot. Each layout is repeated four times by provideSlotList.
     */
    public static void registerArmorPerks() {
        PerkRegistry.registerPerkProvider(VIOLETGOLD_HELMET, provideSlotList(Arrays.asList(PerkSlot.THREE, PerkSlot.THREE),4));
        PerkRegistry.registerPerkProvider(VIOLETGOLD_CHESTPLATE, provideSlotList(Arrays.asList(PerkSlot.THREE, PerkSlot.THREE, PerkSlot.TWO),4));
        PerkRegistry.registerPerkProvider(VIOLETGOLD_LEGGINGS, provideSlotList(Arrays.asList(PerkSlot.THREE, PerkSlot.THREE, PerkSlot.TWO),4));
        PerkRegistry.registerPerkProvider(VIOLETGOLD_BOOTS, provideSlotList(Arrays.asList(PerkSlot.THREE, PerkSlot.THREE),4));
    }
    /**
     * The result uses raw types and holds num references to the same list instance rather than
     * copies. For example, num 4 gives [list, list, list, list], so changing one entry changes all
     * four.
     */
    public static List provideSlotList(List list, int num){
        List slots = new ArrayList<>();
        // A num of zero or less skips the loop and returns an empty list.
        for (int x = 0; x < num; x++) {
            slots.add(list);
        }
        return slots;
    }
}
