/*
 * Collects the mod's common options on one ModConfigSpec builder and freezes them into SPEC, which
 * the main mod class registers as a COMMON config so each typed value can be read through its
 * static field. Java runs the static initializers top to bottom, so BUILDER must exist before the
 * options and SPEC must be built after them. An option declared below SPEC would not be part of
 * the built spec. Each option chains a comment, a translation key and a define call that sets its
 * key, its default and, for numbers, the allowed range.
 */
package com.ixrevex.arseqmod;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.ModConfigSpec;

// Config class that keeps the mod's config options organized, using Neo's config APIs
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // Constant rate violetgold armor keeps health
    public static final ModConfigSpec.DoubleValue keepingHealthRate = BUILDER
            .comment("The rate of max health that the armor trys to keep your health by consuming mana")
            .translation("config.keepinghealthrate")
            .defineInRange("keepingHealthRate", 0.5D, 0.0D,1.0D);

    // Mana consumption when losing health
    public static final ModConfigSpec.IntValue manaConsumption = BUILDER
            .comment("The mana that every health decrease point costs")
            .translation("config.manaconsumption")
            .defineInRange("manaConsumption", 15,1,Integer.MAX_VALUE);

    // Blade skill mana consumption rate
    public static final ModConfigSpec.DoubleValue bladeManaConsumptionRate = BUILDER
            .comment("The rate of the spell's mana consumed when using violetgold blade.")
            .translation("config.blademanaconsumptionrate")
            .defineInRange("bladeManaConsumptionRate", 0.5D, 0.0D, 1.0D);

    // Blade skill radius
    public static final ModConfigSpec.IntValue bladeSkillRadius = BUILDER
            .comment("The radius of the violetgold blade skill.")
            .translation("config.bladeskillradius")
            .defineInRange("bladeSkillRadius", 24, 1, Integer.MAX_VALUE);

    // Blade skill cast spell times
    public static final ModConfigSpec.IntValue bladeSkillCastCount = BUILDER
            .comment("The times of the violetgold blade skill cast spell.")
            .translation("config.bladeskillcastcount")
            .defineInRange("bladeSkillCastCount", 3, 1, Integer.MAX_VALUE);

    // Blade skill density
    public static final ModConfigSpec.IntValue bladeSkillDensity = BUILDER
            .comment("Average blocks between each vortex spawn point in the skill area.")
            .translation("config.bladeskilldensity")
            .defineInRange("bladeSkillDensity", 3, 1, Integer.MAX_VALUE);

    /**
     * Whole-number distance with a default of 30; the lower bound of 1 keeps it positive and the
     * upper bound is Integer.MAX_VALUE.
     */
    public static final ModConfigSpec.IntValue wandPenetrationDistance = BUILDER
            .comment("The maximum distance at which the violetgold wand casts spells on targets along the line of sight.")
            .translation("config.wandpenetrationdistance")
            .defineInRange("wandPenetrationDistance", 30, 1, Integer.MAX_VALUE);

    /**
     * Defaults to true, so the wand may cast unless the config file turns this off.
     */
    public static final ModConfigSpec.BooleanValue allowVioletgoldWand = BUILDER
            .comment("Allow the violetgold penetration wand to cast spells. If disabled, the wand cannot cast at all.")
            .translation("config.allowvioletgoldwand")
            .define("allowVioletgoldWand", true);

    /**
     * Burst and Explosion default to false and Sensitive to true, so a fresh config blocks only
     * the first two glyphs.
     */
    public static final ModConfigSpec.BooleanValue allowWandBurstGlyph = BUILDER
            .comment("Allow the violetgold wand to cast inscribed spells containing the Burst glyph. If disabled, spells that include Burst are not cast (and no mana is consumed).")
            .translation("config.allowwandburstglyph")
            .define("allowWandBurstGlyph", false);

    public static final ModConfigSpec.BooleanValue allowWandExplosionGlyph = BUILDER
            .comment("Allow the violetgold wand to cast inscribed spells containing the Explosion glyph. If disabled, spells that include Explosion are not cast (and no mana is consumed).")
            .translation("config.allowwandexplosionglyph")
            .define("allowWandExplosionGlyph", false);

    public static final ModConfigSpec.BooleanValue allowWandSensitiveGlyph = BUILDER
            .comment("Allow the violetgold wand to cast inscribed spells containing the Sensitive glyph. If disabled, spells that include Sensitive are not cast (and no mana is consumed).")
            .translation("config.allowwandsensitiveglyph")
            .define("allowWandSensitiveGlyph", true);


    /**
     * Built once, after every option above is defined; the main mod class passes it to
     * registerConfig as the COMMON spec.
     */
    static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Returns true only when the value is a String naming a key already in the item registry; the
     * short-circuit && returns false for any other type before parsing is attempted.
     */
    private static boolean validateItemName(final Object obj) {
        return obj instanceof String itemName && BuiltInRegistries.ITEM.containsKey(ResourceLocation.parse(itemName));
    }
}
