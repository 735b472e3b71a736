// Stand-in for NeoForge's ConfigurationScreen: lists a mod's config values by their translated names.
package net.neoforged.neoforge.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;

    /**
     * The parent screen is dropped here, while NeoForge keeps it to return to when this screen
     * closes.
     */
    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.literal(mod.getModId()));
        this.mod = mod;
    }

    public List<String> lines() {
        List<String> lines = new ArrayList<>();
        for (ModConfig config : mod.getConfigs()) {
            for (ModConfigSpec.ConfigValue<?> value : config.getSpec().getValues()) {
                lines.add(Component.translatable(value.getTranslationKey()).getString() + ": " + value.get());
            }
        }
        return lines;
    }
}
