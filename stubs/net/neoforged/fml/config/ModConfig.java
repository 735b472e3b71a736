// Stand-in for FML's ModConfig: a config spec a mod registered, with its type and its file config/<modid>-<type>.toml.
package net.neoforged.fml.config;

import java.nio.file.Path;
import java.util.Locale;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    private final Type type;
    private final ModConfigSpec spec;
    private final String modId;

    public ModConfig(Type type, ModConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    public String getFileName() {
        return modId + "-" + type.extension() + ".toml";
    }

    /**
     * This is always under config in the working directory, while FML keeps server configs in each
     * world's serverconfig folder.
     */
    public Path getFullPath() {
        return Path.of("config", getFileName()).toAbsolutePath();
    }

    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP;

        public String extension() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
