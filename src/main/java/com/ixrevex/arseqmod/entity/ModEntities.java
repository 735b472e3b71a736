/*
 * Declares the deferred entity-type registrations for the magic circle and the invisible vortex
 * spell entity. Each supplier resolves only after ENTITIES is attached and the registry fills.
 * Both types use a 0.1-block box and the MISC category, with the same tracking range and an update
 * interval of 1, so positions sync every tick.
 */
package com.ixrevex.arseqmod.entity;

import com.ixrevex.arseqmod.ArsVioletgoldEquipment;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    /**
     * Both entries below go into this single register, so attaching it once covers both entity
     * types.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "ars_violetgold_equipment");

    /**
     * 法阵实体。
     */
    public static final Supplier<EntityType<MagicCircleEntity>> MAGIC_CIRCLE =
            ENTITIES.register("magic_circle", () ->
                    EntityType.Builder.of(MagicCircleEntity::new, MobCategory.MISC)
                            .sized(0.1F, 0.1F)
                            .clientTrackingRange(256)
                            .updateInterval(1)
                            .build(ArsVioletgoldEquipment.prefix("magic_circle").toString()));

    /**
     * 车旋法阵实体。
     * <p>
     * 每 6 tick 对激光范围内 LivingEntity 施放刀中存储的法术。
     * 持续时间 = 28 + 6 * Config.bladeSkillCastCount + 8 ticks。
     */
    public static final Supplier<EntityType<VortexSpellEntity>> VORTEX_SPELL =
            ENTITIES.register("vortex_spell", () ->
                    EntityType.Builder.of(VortexSpellEntity::new, MobCategory.MISC)
                            .sized(0.1F, 0.1F)
                            .clientTrackingRange(256)
                            .updateInterval(1)
                            .build(ArsVioletgoldEquipment.prefix("vortex_spell").toString()));
}
