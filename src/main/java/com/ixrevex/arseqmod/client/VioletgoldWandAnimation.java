package com.ixrevex.arseqmod.client;

import com.ixrevex.arseqmod.item.VioletgoldPenetrationWandItem;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Shared wand-state animation for the violetgold penetration wand.
 * Idle speed 0; casting accelerates to max; release decelerates to 0.
 */
public final class VioletgoldWandAnimation {
    /** Max spin speed in rad/s (4π/3). */
    public static final double MAX_SPEED = 4.0 * Math.PI / 3.0;

    /** Acceleration in rad/s² (reach max in ~0.5 sec). */
    private static final double ACCELERATION = 2.0 * MAX_SPEED;
    /** Deceleration in rad/s² (stop from max in ~1 sec). */
    private static final double DECELERATION = MAX_SPEED;

    /** Seconds per tick. */
    private static final double TICK_TIME = 1.0 / 20.0;

    /** Gem rotation direction. */
    private static final int GEM_DIRECTION = -1;
    /** Circle rotation direction. */
    private static final int CIRCLE_DIRECTION = 1;

    /**
     * These fields are static, so every wand drawn on this client shares one state, and tick() is
     * the only method that writes it.
     */
    private static double speed = 0.0;
    private static double gemAngle = 0.0;
    private static double circleAngle = 0.0;

    private VioletgoldWandAnimation() {
    }

    /** Call once per client tick to update speed and angles. */
    public static void tick() {
        boolean using = isUsingWand();
        double target = using ? MAX_SPEED : 0.0;
        double accel = using ? ACCELERATION : DECELERATION;

        // Speed moves toward the target and is clamped at it. Speeding up adds 0.1·MAX_SPEED per
        // tick, which reaches the maximum in 10 ticks. Slowing down removes 0.05·MAX_SPEED per
        // tick, which stops in 20 ticks.
        if (speed < target) {
            speed = Math.min(speed + accel * TICK_TIME, target);
        } else {
            speed = Math.max(speed - accel * TICK_TIME, target);
        }

        // The angles are never wrapped, so they keep growing while the wand spins.
        double delta = speed * TICK_TIME;
        gemAngle += GEM_DIRECTION * delta;
        circleAngle += CIRCLE_DIRECTION * delta;
    }

    public static double getSpeed() {
        return speed;
    }

    /** Current gem arc rotation in radians. */
    public static double getGemAngle() {
        return gemAngle;
    }

    /** Current circle rotation in radians. */
    public static double getCircleAngle() {
        return circleAngle;
    }

    /** Gem arc rotation in rad/tick. */
    public static double getGemVelocityPerTick() {
        // Dividing by 20 equals multiplying by TICK_TIME, which matches the per-tick delta added
        // in tick().
        return GEM_DIRECTION * speed / 20.0;
    }

    /** Circle rotation in rad/tick. */
    public static double getCircleVelocityPerTick() {
        return CIRCLE_DIRECTION * speed / 20.0;
    }

    private static boolean isUsingWand() {
        Player player = Minecraft.getInstance().player;
        // player is null until the client has joined a world.
        if (player == null || !player.isUsingItem()) return false;
        ItemStack using = player.getUseItem();
        return using.getItem() instanceof VioletgoldPenetrationWandItem;
    }
}
