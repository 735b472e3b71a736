/*
 * Checks what loading the mod leaves behind: registry entries, creative tab contents and order,
 * perk slot layouts, network payloads, key mappings, entity and item renderers, and the config
 * file and its screen. Registered content is read from BuiltInRegistries and from static
 * collections such as PayloadRegistrar.REGISTERED and RegisterKeyMappingsEvent.MAPPINGS. The
 * config test reads the written file, then sets values through TestHost.setConfig and reads them
 * back through Config and the configuration screen.
 */
package com.ixrevex.arseqmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hollingsworth.arsnouveau.api.perk.PerkSlot;
import com.hollingsworth.arsnouveau.api.registry.PerkRegistry;
import com.ixrevex.arseqmod.item.ModItems;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Loading the mod and its config. */
class LoadTest {
    /**
     * This helper builds an id in the mod's namespace.
     */
    private static ResourceLocation id(String path) {
        return ArsVioletgoldEquipment.prefix(path);
    }

    @BeforeEach
    void boot() {
        TestHost.boot();
    }

    @Test
    void loadingRegistersTheModsPartsInOrderAndRunsItsSetup() {
        assertTrue(BuiltInRegistries.DATA_COMPONENT_TYPE.containsKey(id("violetgold_wand_cast_interval")));
        assertTrue(BuiltInRegistries.ARMOR_MATERIAL.containsKey(id("violetgold")));
        assertTrue(BuiltInRegistries.ENTITY_TYPE.containsKey(id("magic_circle")));
        assertTrue(BuiltInRegistries.ENTITY_TYPE.containsKey(id("vortex_spell")));
        // Eleven items are in the mod's namespace, the same eleven that the creative tab lists
        // below.
        assertEquals(11, BuiltInRegistries.ITEM.keySet().stream().filter(key -> key.getNamespace().equals(ArsVioletgoldEquipment.MODID)).count());
        // Each supplier read a holder bound by an earlier registry: the wand's interval component, the armor's material.
        assertEquals(3, new ItemStack(ModItems.VIOLETGOLD_WAND.get()).get(ModDataComponents.WAND_CAST_INTERVAL));
        // The chestplate's first default modifier has an amount of 10, the same armor value the
        // chestplate keeps on its own.
        assertEquals(10, ModItems.VIOLETGOLD_CHESTPLATE.get().getDefaultAttributeModifiers(new ItemStack(ModItems.VIOLETGOLD_CHESTPLATE.get())).modifiers().get(0).modifier().amount());

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id("ars_ve_tab"));
        assertEquals("Ars Violetgold Equipment", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().is(ModItems.VIOLETGOLD_INGOT.get()));
        // The tab shows its items in exactly this order.
        assertEquals(List.of("violetgold_ingot", "violetgold_nugget", "violetgold_upgrade_smithing_template", "violetgold_helmet",
                        "violetgold_chestplate", "violetgold_leggings", "violetgold_boots", "violetgold_ring_of_discount",
                        "violetgold_amulet", "violetgold_blade", "violetgold_wand"),
                tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList());

        // "two" holds two THREE slots, and "three" adds a TWO slot to those. The helmet and boots
        // list four "two" entries, while the chestplate and leggings list four "three" entries.
        List<PerkSlot> two = List.of(PerkSlot.THREE, PerkSlot.THREE);
        List<PerkSlot> three = List.of(PerkSlot.THREE, PerkSlot.THREE, PerkSlot.TWO);
        assertEquals(List.of(two, two, two, two), PerkRegistry.getPerkProvider(ModItems.VIOLETGOLD_HELMET.get()));
        assertEquals(List.of(three, three, three, three), PerkRegistry.getPerkProvider(ModItems.VIOLETGOLD_CHESTPLATE.get()));
        assertEquals(List.of(three, three, three, three), PerkRegistry.getPerkProvider(ModItems.VIOLETGOLD_LEGGINGS.get()));
        assertEquals(List.of(two, two, two, two), PerkRegistry.getPerkProvider(ModItems.VIOLETGOLD_BOOTS.get()));

        // Four payload types are registered in the mod's namespace.
        assertEquals(4, PayloadRegistrar.REGISTERED.keySet().stream().filter(type -> type.id().getNamespace().equals(ArsVioletgoldEquipment.MODID)).count());
        assertEquals(List.of(GLFW.GLFW_KEY_N, GLFW.GLFW_KEY_Z, GLFW.GLFW_KEY_X),
                RegisterKeyMappingsEvent.MAPPINGS.stream().map(KeyMapping::getKey).distinct().toList());
        assertTrue(EntityRenderersEvent.RegisterRenderers.RENDERERS.keySet().containsAll(
                List.of(com.ixrevex.arseqmod.entity.ModEntities.MAGIC_CIRCLE.get(), com.ixrevex.arseqmod.entity.ModEntities.VORTEX_SPELL.get())));
        for (var provider : List.of(ModItems.VIOLETGOLD_HELMET.get().geoRenderProvider, ModItems.VIOLETGOLD_CHESTPLATE.get().geoRenderProvider,
                ModItems.VIOLETGOLD_LEGGINGS.get().geoRenderProvider, ModItems.VIOLETGOLD_BOOTS.get().geoRenderProvider,
                ModItems.VIOLETGOLD_BLADE.get().geoRenderProvider, ModItems.VIOLETGOLD_WAND.get().geoRenderProvider)) {
            // Every geo-rendered armor piece and both weapons must have a render provider that is
            // not null.
            assertNotNull(provider.getValue());
        }
    }

    @Test
    void theConfigIsWrittenWithDefaultsReadBackCorrectedAndListedOnItsScreen() throws Exception {
        String file = Files.readString(TestHost.config().getFullPath());
        for (String line : List.of("keepingHealthRate = 0.5", "manaConsumption = 15", "bladeManaConsumptionRate = 0.5",
                "bladeSkillRadius = 24", "bladeSkillCastCount = 3", "bladeSkillDensity = 3", "wandPenetrationDistance = 30",
                "allowVioletgoldWand = true", "allowWandBurstGlyph = false", "allowWandExplosionGlyph = false", "allowWandSensitiveGlyph = true",
                "#The mana that every health decrease point costs")) {
            // The file must hold each default and the comment for manaConsumption. The line itself
            // is the failure message.
            assertTrue(file.contains(line), line);
        }

        TestHost.setConfig("bladeSkillRadius", 10);
        assertEquals(10, Config.bladeSkillRadius.getAsInt());
        TestHost.setConfig("keepingHealthRate", 3.5);
        // A value of 3.5 is read back as 1.0, and the corrected 1.0 is also written to the file.
        assertEquals(1.0, Config.keepingHealthRate.getAsDouble());
        assertTrue(Files.readString(TestHost.config().getFullPath()).contains("keepingHealthRate = 1.0"));

        ModContainer mod = ModLoader.MODS.get(ArsVioletgoldEquipment.MODID);
        ConfigurationScreen screen = (ConfigurationScreen) mod.getCustomExtension(IConfigScreenFactory.class).get().createScreen(mod, null);
        // The screen lists the translated label with the value that was just set. On failure, the
        // message shows every line.
        assertTrue(screen.lines().contains(Component.translatable("config.bladeskillradius").getString() + ": 10"), screen.lines().toString());
    }
}
