/*
 * Drives a magic circle that grows while charging, stays at full size while held, then either
 * shrinks away on cancel or flares outward on release. The server advances the state in tick and
 * keeps the state, spawn time, state start time and owner in synced entity data. The client reads
 * the same data and turns elapsed game time plus partial tick into scale and alpha through the
 * easing helpers. Callers set the owner and call initTimers right after creation, then later call
 * startCancelling or startReleasing. The circle discards itself when its owner is gone or when an
 * exit transition finishes.
 */
package com.ixrevex.arseqmod.entity;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * 法阵实体。
 * <p>
 * 支持蓄力、持续释放、撤销取消、施放脱离四种状态，带缩放/透明度/旋转动画。
 */
public class MagicCircleEntity extends Entity {

    /**
     * State codes stored in DATA_STATE; any other value makes both visual getters return 0.
     */
    public static final int STATE_CHARGING = 0;
    public static final int STATE_HOLDING = 1;
    public static final int STATE_CANCELLING = 2;
    public static final int STATE_RELEASING = 3;

    /** 蓄力动画持续 tick 数 */
    public static final int MAX_CHARGE_TICKS = 40;
    /** 撤销过渡动画 tick 数 */
    public static final int CANCEL_TRANSITION_TICKS = 8;
    /** 释放过渡动画 tick 数 */
    public static final int RELEASE_TRANSITION_TICKS = 12;
    /** 法阵最大不透明度 */
    public static final float MAX_ALPHA = 0.45f;
    /** 释放时法阵最大放大倍数（基于初始大小）*/
    public static final float RELEASE_MAX_SCALE = 2.5f;
    /** 法阵初始缩放（从小到大蓄力展开）*/
    public static final float MIN_SCALE = 0.15f;

    /**
     * Times are game-time ticks truncated to int. Visuals and tick both measure durations as
     * differences against them, so client and server agree without syncing a counter.
     */
    private static final EntityDataAccessor<Integer> DATA_STATE =
            SynchedEntityData.defineId(MagicCircleEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_SPAWN_TIME =
            SynchedEntityData.defineId(MagicCircleEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_STATE_START_TIME =
            SynchedEntityData.defineId(MagicCircleEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Optional<UUID>> DATA_OWNER =
            SynchedEntityData.defineId(MagicCircleEntity.class, EntityDataSerializers.OPTIONAL_UUID);

    /**
     * Local tick counter that is not synced and is used only for rotation; client and server each
     * count their own.
     */
    private int age;

    public MagicCircleEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        this.noPhysics = true;
        // noCulling keeps the tiny 0.1-block box from being frustum-culled, so a large circle
        // still draws when its centre is off screen.
        this.noCulling = true;
    }

    // ── 所有者 ──

    public void setOwner(Player player) {
        this.entityData.set(DATA_OWNER, Optional.of(player.getUUID()));
    }

    @Nullable
    public UUID getOwnerUUID() {
        return this.entityData.get(DATA_OWNER).orElse(null);
    }

    @Nullable
    public Player getOwner() {
        // Looks the UUID up among the players in this level, so an owner who has left or changed
        // dimension yields null, and the server tick then discards the circle.
        return this.entityData.get(DATA_OWNER)
                .map(uuid -> this.level().getPlayerByUUID(uuid))
                .orElse(null);
    }

    // ── 状态 ──

    public int getMagicState() {
        return this.entityData.get(DATA_STATE);
    }

    /**
     * Call this right after spawning. With the default times of 0, elapsedSinceSpawn equals the
     * whole game time, so charging would end on the first server tick.
     */
    public void initTimers() {
        int now = (int) this.level().getGameTime();
        this.entityData.set(DATA_SPAWN_TIME, now);
        this.entityData.set(DATA_STATE_START_TIME, now);
    }

    /**
     * Resetting the start time here restarts elapsedInState from 0 and fixes the instant that
     * getCancelChargeTicks measures against.
     */
    private void enterState(int state) {
        this.entityData.set(DATA_STATE, state);
        this.entityData.set(DATA_STATE_START_TIME, (int) this.level().getGameTime());
    }

    private int now() {
        return (int) this.level().getGameTime();
    }

    private int elapsedSinceSpawn() {
        return now() - this.entityData.get(DATA_SPAWN_TIME);
    }

    private int elapsedInState() {
        return now() - this.entityData.get(DATA_STATE_START_TIME);
    }

    public void startCancelling() {
        enterState(STATE_CANCELLING);
    }

    public void startReleasing() {
        enterState(STATE_RELEASING);
    }

    // ── 客户端视觉计算 ──

    /** 法阵放大倍数（1.0 = 正常大小；2.0 = 两倍；0.0 = 不可见）。 */
    public float getVisualScale(float partialTick) {
        int state = getMagicState();
        return switch (state) {
            case STATE_CHARGING -> {
                // Example: 20 ticks after spawn, p is 0.5 and easeOutCubic gives 0.875, so the
                // scale is 0.15 + 0.875 × 0.85 ≈ 0.894.
                float p = (elapsedSinceSpawn() + partialTick) / MAX_CHARGE_TICKS;
                yield MIN_SCALE + easeOutCubic(clampProgress(p)) * (1.0f - MIN_SCALE);
            }
            case STATE_HOLDING -> 1.0f;
            case STATE_CANCELLING -> {
                // The shrink starts from the scale the circle had reached when cancelled, so there
                // is no jump. Cancelling at tick 20 starts from about 0.894, while cancelling from
                // HOLDING clamps to 40 ticks and starts from 1.0.
                int cancelStartTick = Math.min(getCancelChargeTicks(), MAX_CHARGE_TICKS);
                float chargeRatio = clampProgress(cancelStartTick / (float) MAX_CHARGE_TICKS);
                float startScale = MIN_SCALE + easeOutCubic(chargeRatio) * (1.0f - MIN_SCALE);
                float p = clampProgress((elapsedInState() + partialTick) / CANCEL_TRANSITION_TICKS);
                // easeInCubic shrinks slowly at first and then fast, reaching 0 after 8 ticks, the
                // same tick on which the server discards the circle.
                yield startScale * (1.0f - easeInCubic(p));
            }
            case STATE_RELEASING -> {
                float p = clampProgress((elapsedInState() + partialTick) / RELEASE_TRANSITION_TICKS);
                // easeOutExpo front-loads the growth. At 6 of 12 ticks it is 1 − 2^-5 ≈ 0.969,
                // giving a scale of about 2.45.
                yield 1.0f + easeOutExpo(p) * (RELEASE_MAX_SCALE - 1.0f);
            }
            default -> 0.0f;
        };
    }

    /** 法阵不透明度 [0, 1]。 */
    public float getVisualAlpha(float partialTick) {
        int state = getMagicState();
        return switch (state) {
            case STATE_CHARGING -> {
                float p = (elapsedSinceSpawn() + partialTick) / MAX_CHARGE_TICKS;
                yield easeOutCubic(clampProgress(p)) * MAX_ALPHA;
            }
            case STATE_HOLDING -> MAX_ALPHA;
            case STATE_CANCELLING -> {
                int cancelStartTick = Math.min(getCancelChargeTicks(), MAX_CHARGE_TICKS);
                float chargeRatio = clampProgress(cancelStartTick / (float) MAX_CHARGE_TICKS);
                float startAlpha = easeOutCubic(chargeRatio) * MAX_ALPHA;
                float p = clampProgress((elapsedInState() + partialTick) / CANCEL_TRANSITION_TICKS);
                yield startAlpha * (1.0f - easeInQuad(p));
            }
            case STATE_RELEASING -> {
                float p = clampProgress((elapsedInState() + partialTick) / RELEASE_TRANSITION_TICKS);
                // The 1.6 factor makes the alpha reach 0 when p is 0.625, after 7.5 of the 12
                // ticks, so the circle is already invisible before it finishes growing.
                float fp = Math.min(p * 1.6f, 1.0f);
                yield MAX_ALPHA * (1.0f - easeInQuad(fp));
            }
            default -> 0.0f;
        };
    }

    /**
     * Ticks spent charging before cancellation. It is meaningful only while cancelling, because
     * enterState stamped the start time at that moment; cancelling from HOLDING gives at least 40,
     * which the callers clamp.
     */
    private int getCancelChargeTicks() {
        return this.entityData.get(DATA_STATE_START_TIME) - this.entityData.get(DATA_SPAWN_TIME);
    }

    public float getVisualRotation(float partialTick) {
        // Turns 1.5 degrees per tick, one full turn every 240 ticks; the modulo keeps the angle
        // within [0, 360).
        return (this.age + partialTick) * 1.5f % 360.0f;
    }

    // ── 生命周期 ──

    @Override
    public void tick() {
        super.tick();
        this.age++;

        // The client only counts age. State changes happen on the server and reach the client
        // through the synced data.
        if (this.level().isClientSide) return;

        Player owner = getOwner();
        if (owner == null || !owner.isAlive() || owner.isRemoved()) {
            this.discard();
            return;
        }

        // There is no HOLDING case, so tick never leaves that state itself; only startCancelling,
        // startReleasing or losing the owner end it.
        switch (getMagicState()) {
            case STATE_CHARGING -> {
                if (elapsedSinceSpawn() >= MAX_CHARGE_TICKS) {
                    enterState(STATE_HOLDING);
                }
            }
            case STATE_CANCELLING -> {
                if (elapsedInState() >= CANCEL_TRANSITION_TICKS) {
                    // By this point the shrink curve has reached scale 0, so removal is not
                    // visible.
                    this.discard();
                }
            }
            case STATE_RELEASING -> {
                if (elapsedInState() >= RELEASE_TRANSITION_TICKS) {
                    this.discard();
                }
            }
        }
    }

    // ── 数据同步 ──

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_STATE, STATE_CHARGING);
        builder.define(DATA_SPAWN_TIME, 0);
        builder.define(DATA_STATE_START_TIME, 0);
        builder.define(DATA_OWNER, Optional.empty());
    }

    @Override
    protected void readAdditionalSaveData(@NotNull CompoundTag tag) {
        if (tag.contains("State")) this.entityData.set(DATA_STATE, tag.getInt("State"));
        if (tag.contains("SpawnTime")) this.entityData.set(DATA_SPAWN_TIME, tag.getInt("SpawnTime"));
        if (tag.contains("StateStartTime")) this.entityData.set(DATA_STATE_START_TIME, tag.getInt("StateStartTime"));
        if (tag.hasUUID("Owner")) this.entityData.set(DATA_OWNER, Optional.of(tag.getUUID("Owner")));
        // Age is read without a presence check, so a missing key yields 0.
        this.age = tag.getInt("Age");
    }

    @Override
    protected void addAdditionalSaveData(@NotNull CompoundTag tag) {
        tag.putInt("State", getMagicState());
        tag.putInt("SpawnTime", this.entityData.get(DATA_SPAWN_TIME));
        tag.putInt("StateStartTime", this.entityData.get(DATA_STATE_START_TIME));
        this.entityData.get(DATA_OWNER).ifPresent(uuid -> tag.putUUID("Owner", uuid));
        tag.putInt("Age", this.age);
    }

    // ── 标志 ──

    @Override
    public boolean shouldBeSaved() {
        // Returning false keeps the circle out of chunk saves, so it does not survive a reload.
        return false;
    }

    @Override
    public boolean shouldRenderAtSqrDistance(double distance) {
        return distance < 65536.0; // 256 绝对块范围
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

    // ── 缓动函数 ──

    private static float clampProgress(float p) {
        // Progress is clamped to [0, 1] so the easing curves never go negative or overshoot before
        // or after a transition.
        return Math.clamp(p, 0.0f, 1.0f);
    }

    private static float easeOutCubic(float p) {
        return 1.0f - (1.0f - p) * (1.0f - p) * (1.0f - p);
    }

    private static float easeInCubic(float p) {
        return p * p * p;
    }

    private static float easeInQuad(float p) {
        return p * p;
    }

    private static float easeOutExpo(float p) {
        // The explicit 1 at p = 1 is needed because 1 − 2^-10 alone would stop just short of 1.
        return p >= 1.0f ? 1.0f : 1.0f - (float) Math.pow(2.0, -10.0f * p);
    }
}
