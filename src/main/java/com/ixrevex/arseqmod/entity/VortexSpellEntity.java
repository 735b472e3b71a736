/*
 * Runs a short-lived, invisible, server-only timeline that repeatedly casts a blade's stored Ars
 * Nouveau spell on living entities in a vertical column. A spawner picks a spot with
 * findVortexSpawnPos and calls init with a reference time, a per-entity delay, the caster and the
 * blade. tick turns game time into an effective age, casts on the interval schedule and discards
 * the entity once the fade window passes. Each cast builds a fresh spell context and a resolver
 * that skips mana checks and costs.
 */
package com.ixrevex.arseqmod.entity;

import com.ixrevex.arseqmod.Config;
import com.hollingsworth.arsnouveau.api.item.ICasterTool;
import com.hollingsworth.arsnouveau.api.spell.AbstractCaster;
import com.hollingsworth.arsnouveau.api.spell.SpellContext;
import com.hollingsworth.arsnouveau.api.spell.SpellResolver;
import com.hollingsworth.arsnouveau.api.spell.wrapped_caster.IWrappedCaster;
import com.hollingsworth.arsnouveau.api.spell.wrapped_caster.PlayerCaster;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.NotNull;

/**
 * Vortex Spell Entity — casts the blade's stored spell on all living entities
 * within the laser column every CAST_INTERVAL ticks for a configurable number of casts.
 * Rendered invisibly (no visual effect).
 *
 * <h3>Timeline</h3>
 * <pre>
 * effective_age = game_time - reference_time - delay
 *
 *   0–20        spawn phase: no casting
 *   20–28       pre-cast: 8 ticks with no casting
 *   28–castEnd  cast phase: castSpellOnLaserTargets every 6 ticks × Config.bladeSkillCastCount
 *   castEnd+8   fade-out: 8 ticks, then discard
 * </pre>
 */
public class VortexSpellEntity extends Entity {

    /** Spawning phase duration (ticks). */
    public static final int SPAWN_DURATION = 20;

    /** Ticks after the spawn phase before casting begins. */
    public static final int FIRE_TICKS = 8;

    /** Laser beam hitbox half-width. */
    public static final float LASER_RADIUS = 0.3F;

    /** Ticks between successive spellResolver.onCastOnEntity calls. */
    public static final int CAST_INTERVAL = 6;

    /** Fade-out duration after casting completes. */
    public static final int FADE_DURATION = 8;

    // ======================== 数据 ========================

    private long referenceTime;
    /**
     * Shifts this entity's whole timeline later by this many ticks relative to referenceTime.
     */
    private int delay;
    private int age;
    private UUID casterUUID;
    /**
     * Starts empty so castSpellOnLaserTargets does nothing until init supplies a blade.
     */
    private ItemStack bladeStack = ItemStack.EMPTY;

    // ======================== 构造 ========================

    public VortexSpellEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        this.noPhysics = true;
        this.noCulling = true;
    }

    /**
     * 初始化实体参数。
     *
     * @param referenceTime 参考游戏时间
     * @param delay         该实体的延迟 tick
     * @param caster        释放者
     * @param blade         刀的 ItemStack（复制后保存）
     */
    public void init(long referenceTime, int delay, Player caster, ItemStack blade) {
        // Must run before the first tick. If referenceTime stayed 0, the effective age would equal
        // the whole game time, which in most worlds is already past fadeEnd, so the entity would
        // discard at once.
        this.referenceTime = referenceTime;
        this.delay = delay;
        this.age = 0;
        this.casterUUID = caster.getUUID();
        // The copy means later changes to the player's own stack do not alter the spell being
        // cast.
        this.bladeStack = blade.copy();
    }

    // ======================== 阶段判定 ========================

    /** 有效时间 = 游戏时间 - 参考时间 - 延迟 */
    public long getEffectiveAge() {
        // Example: reference 1000, delay 5 and game time 1010 give 5. The value is negative before
        // reference plus delay, and no phase acts then.
        return this.level().getGameTime() - referenceTime - delay;
    }

    /** 当前是否处于施法阶段 */
    public boolean isCasting() {
        // This mirrors tick's casting window and reads the config on every call.
        long ea = getEffectiveAge();
        long castStart = SPAWN_DURATION + FIRE_TICKS;
        int castCount = Config.bladeSkillCastCount.getAsInt();
        long castEnd = castStart + (long) CAST_INTERVAL * castCount;
        return ea >= castStart && ea < castEnd;
    }

    @Override
    public void tick() {
        super.tick();
        this.age++;

        if (this.level().isClientSide) return;

        long ea = getEffectiveAge();
        long castStart = SPAWN_DURATION + FIRE_TICKS; // 28
        // The config is read each tick, so changing it moves castEnd and fadeEnd for entities
        // already alive.
        int castCount = Config.bladeSkillCastCount.getAsInt();
        long castEnd = castStart + (long) CAST_INTERVAL * castCount;
        long fadeEnd = castEnd + FADE_DURATION;

        // 每 CAST_INTERVAL tick 施法一次（×castCount 次）
        if (ea >= castStart && ea < castEnd) {
            // With a castCount of 3, castStart is 28 and castEnd is 46, so casts happen at
            // effective ages 28, 34 and 40, and the entity discards at 54.
            if ((ea - castStart) % CAST_INTERVAL == 0) {
                long castIndex = (ea - castStart) / CAST_INTERVAL;
                if (castIndex < castCount) {
                    castSpellOnLaserTargets();
                }
            }
        }

        // A castCount of 0 makes castEnd 28, so nothing is cast and the entity discards at
        // effective age 36.
        if (ea >= fadeEnd) {
            this.discard();
        }
    }

    // ======================== 服务端逻辑 ========================

    /**
     * 对激光范围内所有 LivingEntity 施加 castOnEntity（不检查、不消耗 mana）。
     */
    private void castSpellOnLaserTargets() {
        if (!(this.level() instanceof ServerLevel serverLevel)) return;
        if (this.bladeStack.isEmpty()) return;

        // The caster is looked up at every cast. A caster who is offline or dead skips that cast,
        // but the timeline continues and still discards on schedule.
        Player caster = this.casterUUID != null
                ? serverLevel.getPlayerByUUID(this.casterUUID) : null;
        if (caster == null || !caster.isAlive()) return;

        // This assumes the blade's item implements ICasterTool; any other item throws a
        // ClassCastException here.
        ICasterTool casterTool = (ICasterTool) this.bladeStack.getItem();
        AbstractCaster<?> storedCaster = casterTool.getSpellCaster(this.bladeStack);
        if (storedCaster == null) return;

        // 获取激光范围内所有 LivingEntity（caster 除外）
        List<LivingEntity> targets = getLivingEntitiesInLaser();

        for (LivingEntity target : targets) {
            // Compared by reference; this keeps the caster from hitting themself when standing in
            // the column.
            if (target == caster) continue;

            // A new wrapper, context and modified spell are built for each target, so no resolver
            // state is shared between targets.
            IWrappedCaster currentCaster = new PlayerCaster(caster);

            SpellContext spellContext = new SpellContext(
                    serverLevel,
                    storedCaster.modifySpellBeforeCasting(
                            serverLevel, caster, InteractionHand.MAIN_HAND,
                            storedCaster.getSpell()),
                    caster,
                    currentCaster,
                    this.bladeStack);

            // 不检查mana、不消耗mana
            SpellResolver spellResolver = new SpellResolver(spellContext) {
                @Override
                protected boolean enoughMana(LivingEntity castingEntity) {
                    return true;
                }

                @Override
                public void expendMana() {
                    // 覆盖为空——车旋法阵不扣除mana
                }
            };

            spellResolver.onCastOnEntity(this.bladeStack, target, InteractionHand.MAIN_HAND);
        }
    }

    // ======================== 辅助方法 ========================

    /** 获取激光上下范围内所有 LivingEntity。 */
    public List<LivingEntity> getLivingEntitiesInLaser() {
        // A 0.6-block-wide column centred on the entity's XZ, from its own Y up to the level's
        // maximum build height; an entity at Y 64 scans from 64 to the top.
        AABB box = new AABB(
                this.getX() - LASER_RADIUS, this.getY(), this.getZ() - LASER_RADIUS,
                this.getX() + LASER_RADIUS, this.level().getMaxBuildHeight(), this.getZ() + LASER_RADIUS);
        return this.level().getEntitiesOfClass(LivingEntity.class, box, Entity::isAlive);
    }

    /**
     * 找到给定 XZ 坐标处玩家头顶上方的全方块 Y 坐标，向下扫描。
     * <p>
     * 从基准位置（玩家头顶 + 2 方块）向下扫描，寻找第一个全方块（isCollisionShapeFullBlock）。
     * 返回该全方块的 Y+1（即紧接在全方块之上的空间），不破坏/穿透非全方块。
     * 如果未找到满足条件的方块，回退到玩家所在高度。
     *
     * @return 应使用的方块坐标（含 Y），基准方块为实心时返回 null
     */
    @Nullable
    public static BlockPos findVortexSpawnPos(Level level, double x, double z, double playerY) {
        // floor, unlike an int cast, maps negative coordinates to the correct block: −0.5 gives
        // −1, whereas a cast would give 0.
        int bx = (int) Math.floor(x);
        int bz = (int) Math.floor(z);
        // Example: a player Y of 64.4 rounds 66.4 to a base of 66.
        int initialY = (int) Math.round(playerY + 2.0);

        BlockPos checkPos = new BlockPos(bx, initialY, bz);
        // 如果基准方块已是实心，不放置法阵（避免嵌入墙壁）
        if (level.getBlockState(checkPos).isSolid()) {
            return null;
        }

        // 从基准位置向下扫描，只跳过非全方块，直到找到第一个全方块
        // 返回该全方块的 Y+1 使法阵贴在方块上方
        for (int y = initialY; y >= level.getMinBuildHeight(); y--) {
            BlockPos pos = new BlockPos(bx, y, bz);
            BlockState state = level.getBlockState(pos);

            // 找到首个全方块，返回该全方块之上的空间
            if (state.isCollisionShapeFullBlock(level, pos)) {
                // Example: with a base of 66 and the first full block at Y 63, the result is Y 64.
                return pos.above();
            }
        }
        // 未找到全方块，使用玩家所在高度
        return new BlockPos(bx, (int) Math.floor(playerY), bz);
    }

    // ======================== 实体生命周期 ========================

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // no synced data needed — invisible entity
    }

    @Override
    protected void readAdditionalSaveData(@NotNull CompoundTag tag) {
        // Absent keys leave the current field values unchanged.
        if (tag.contains("RefTime")) this.referenceTime = tag.getLong("RefTime");
        if (tag.contains("Delay")) this.delay = tag.getInt("Delay");
        if (tag.contains("Age")) this.age = tag.getInt("Age");
        if (tag.hasUUID("Caster")) this.casterUUID = tag.getUUID("Caster");
    }

    @Override
    protected void addAdditionalSaveData(@NotNull CompoundTag tag) {
        tag.putLong("RefTime", this.referenceTime);
        tag.putInt("Delay", this.delay);
        tag.putInt("Age", this.age);
        if (this.casterUUID != null) {
            tag.putUUID("Caster", this.casterUUID);
        }
    }

    @Override
    public boolean shouldBeSaved() {
        // Returning false keeps the entity out of chunk saves, so a reload drops it mid-timeline.
        return false;
    }

    @Override
    public boolean shouldRenderAtSqrDistance(double distance) {
        return distance < 65536.0; // 256 blocks
    }

    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }
}
