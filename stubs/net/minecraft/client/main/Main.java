// Stand-in for Minecraft's client entry point: boots the stand-in client with the mods on the class path, joins a flat world,
// runs a few ticks and a frame and prints what was loaded.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;

public class Main {
    private static boolean booted;

    public static synchronized Minecraft boot() {
        if (!booted) {
            booted = true;
            ModLoader.load(Dist.CLIENT);
            Minecraft.getInstance().joinWorld();
        }
        return Minecraft.getInstance();
    }

    /**
     * The args are ignored in this stub, while Minecraft's Main parses its launch options from
     * them.
     */
    public static void main(String[] args) {
        Minecraft minecraft = boot();
        for (int i = 0; i < 20; i++) {
            minecraft.tick();
        }
        minecraft.render(0);
        for (ModContainer mod : ModLoader.MODS.values()) {
            System.out.println("Mod: " + mod.getModId());
            for (ModConfig config : mod.getConfigs()) {
                System.out.println("  config file: " + config.getFullPath());
            }
        }
        System.out.println("Items: " + BuiltInRegistries.ITEM.keySet());
        System.out.println("Entity types: " + BuiltInRegistries.ENTITY_TYPE.keySet());
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            System.out.println("Tab " + tab.getDisplayName().getString() + ": " + tab.getDisplayItems().stream().map(stack -> stack.getItem().getName(stack).getString()).toList());
        }
        System.out.println("World joined by " + minecraft.player.getName().getString() + ", game time " + minecraft.level.getGameTime());
    }
}
