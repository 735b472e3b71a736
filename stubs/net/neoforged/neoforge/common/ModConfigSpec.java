// Stand-in for NeoForge's ModConfigSpec: typed values defined through a builder, read from and written to a TOML file with night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleSupplier;
import java.util.function.Function;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModConfigSpec {
    private static final Logger LOGGER = LoggerFactory.getLogger(ModConfigSpec.class);
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    // Reads the file when present, puts each value into its range (a missing or mistyped one back to its default)
    // and writes the file, with comments, when it was missing or anything was corrected.
    public void load(Path file) throws IOException {
        // NeoForge's spec has no such method: its config tracker reads and corrects the file and
        // then posts ModConfigEvent, which nothing here posts.
        boolean exists = Files.exists(file);
        CommentedConfig read = exists ? TomlFormat.instance().createParser().parse(Files.readString(file)) : TomlFormat.newConfig();
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        boolean dirty = !exists;
        for (ConfigValue<?> value : values) {
            Object raw = read.get(value.path);
            Object fixed = value.load(raw);
            if (exists && !Objects.equals(raw, fixed)) {
                LOGGER.warn("Config {}: {} = {} corrected to {}", file.getFileName(), value.path, raw, fixed);
                dirty = true;
            }
            out.set(value.path, fixed);
            out.setComment(value.path, value.comment);
        }
        if (dirty) {
            Files.createDirectories(file.toAbsolutePath().getParent());
            TomlFormat.instance().createWriter().write(out, file, WritingMode.REPLACE);
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";
        private String translation;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder translation(String key) {
            this.translation = key;
            return this;
        }

        public DoubleValue defineInRange(String path, double def, double min, double max) {
            return add(new DoubleValue(this, path, def, min, max));
        }

        public IntValue defineInRange(String path, int def, int min, int max) {
            return add(new IntValue(this, path, def, min, max));
        }

        public BooleanValue define(String path, boolean def) {
            return add(new BooleanValue(this, path, def));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = "";
            translation = null;
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class ConfigValue<T extends Comparable<? super T>> implements Supplier<T> {
        private final String path;
        private final String comment;
        private final String translation;
        private final T def;
        private final T min;
        private final T max;
        private final Function<Object, T> reader;
        private T value;

        ConfigValue(Builder builder, String path, T def, T min, T max, Function<Object, T> reader) {
            this.path = path;
            this.translation = builder.translation;
            this.comment = min == null ? builder.comment : builder.comment + "\nRange: " + min + " ~ " + max;
            this.def = def;
            this.min = min;
            this.max = max;
            this.reader = reader;
        }

        T load(Object raw) {
            T read = reader.apply(raw);
            if (read == null) {
                read = def;
            } else if (min != null && read.compareTo(min) < 0) {
                read = min;
            } else if (max != null && read.compareTo(max) > 0) {
                read = max;
            }
            return value = read;
        }

        public String getPath() {
            return path;
        }

        public String getTranslationKey() {
            return translation;
        }

        @Override
        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return value;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> implements DoubleSupplier {
        DoubleValue(Builder builder, String path, double def, double min, double max) {
            super(builder, path, def, min, max, raw -> raw instanceof Number n ? n.doubleValue() : null);
        }

        @Override
        public double getAsDouble() {
            return get();
        }
    }

    public static class IntValue extends ConfigValue<Integer> implements IntSupplier {
        IntValue(Builder builder, String path, int def, int min, int max) {
            super(builder, path, def, min, max,
                    raw -> raw instanceof Integer || raw instanceof Long ? Math.clamp(((Number) raw).longValue(), Integer.MIN_VALUE, Integer.MAX_VALUE) : null);
        }

        @Override
        public int getAsInt() {
            return get();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> implements BooleanSupplier {
        BooleanValue(Builder builder, String path, boolean def) {
            super(builder, path, def, null, null, raw -> raw instanceof Boolean b ? b : null);
        }

        @Override
        public boolean getAsBoolean() {
            return get();
        }
    }
}
