// Stand-in for Minecraft's DataComponents: the vanilla item stack components the host uses.
package net.minecraft.core.component;

import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Tool;

public class DataComponents {
    /**
     * None of these carry codecs here, so codec() and streamCodec() give null; Minecraft's vanilla
     * components have both.
     */
    public static final DataComponentType<Integer> MAX_STACK_SIZE = DataComponentType.<Integer>builder().build();
    public static final DataComponentType<Integer> MAX_DAMAGE = DataComponentType.<Integer>builder().build();
    public static final DataComponentType<Integer> DAMAGE = DataComponentType.<Integer>builder().build();
    public static final DataComponentType<Rarity> RARITY = DataComponentType.<Rarity>builder().build();
    public static final DataComponentType<Boolean> FIRE_RESISTANT = DataComponentType.<Boolean>builder().build();
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = DataComponentType.<ItemAttributeModifiers>builder().build();
    public static final DataComponentType<Tool> TOOL = DataComponentType.<Tool>builder().build();
}
