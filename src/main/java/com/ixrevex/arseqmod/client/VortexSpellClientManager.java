/*
 * Keeps a client-side list of vortex positions that each sync payload replaces wholesale. On every
 * level render it draws each vortex as a spinning translucent floor quad plus an animated beam
 * rising to the world's build limit. Each entry's age is the level game time minus the payload's
 * reference time minus that entry's delay, and pure functions map age to alpha and scale for the
 * spawn, laser fire, hold and fade phases. The hold length is the configured cast count times six
 * ticks, read anew each frame. Entries are drawn far to near and dropped after fifteen real
 * seconds or forty ticks past the fade end.
 */
package com.ixrevex.arseqmod.client;

import com.ixrevex.arseqmod.ArsVioletgoldEquipment;
import com.ixrevex.arseqmod.Config;
import com.ixrevex.arseqmod.network.VortexSpellSyncPayload;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;

/**
 * 客户端漩涡渲染管理器。
 * <p>
 * 漩涡平面缓慢旋转，激光柱在漩涡中心循环播放 4 帧动画，两者持续渲染直到施放结束。
 * <p>
 * 时间模型：
 * <pre>
 *   effectiveAge = gameTime - referenceTime - delay
 *
 *   [effectiveAge < 0]           不渲染
 *   [0 ≤ age < 20]               漩涡: scale 0→1 + alpha 0→0.3（20t）
 *   [20 ≤ age < 28]              激光: alpha 0→0.6, 宽度 scale 0.1→1.0（8t）
 *   [28 ≤ age < 施放结束]        漩涡: alpha=0.3 scale=1, 旋转
 *                                  激光: alpha=0.6 scale=1, 4帧动画
 *   [施放结束 ≤ age < +8]        漩涡: scale 1→0 + alpha 0.3→0（8t）
 *                                  激光: alpha 0.6→0, 宽度 scale 1.0→0（8t）
 *   [渐隐结束后 40t 或收到 15s 后] 移除
 * </pre>
 */
@EventBusSubscriber(modid = "ars_violetgold_equipment", value = Dist.CLIENT)
public class VortexSpellClientManager {

    /**
     * The beam cycles through these four textures, each shown for two ticks, so one loop of the
     * animation lasts eight ticks.
     */
    private static final int LASER_FRAMES      = 4;
    private static final int LASER_FRAME_TICKS = 2;

    /** 漩涡平面半径（方块） */
    private static final float VORTEX_RADIUS = 1.5f;
    /** 激光半宽（短边 0.6 方块 → 半宽 0.3） */
    private static final float LASER_HALF_WIDTH = 0.3f;

    /** 漩涡显示透明度上限 */
    private static final float VORTEX_MAX_ALPHA = 0.3f;
    /** 激光显示透明度上限 */
    private static final float LASER_MAX_ALPHA  = 0.6f;

    /** 出现阶段长度（ticks） */
    private static final int SPAWN_DURATION = 20;
    /** 激光施放阶段长度（ticks） */
    private static final int FIRE_TICKS     = 8;
    /** 每次施放间隔（ticks） */
    private static final int CAST_INTERVAL  = 6;
    /** 渐隐阶段长度（ticks） */
    private static final int FADE_DURATION  = 8;

    private static final ResourceLocation VORTEX_TEXTURE = ArsVioletgoldEquipment.prefix("textures/entity/vortex/vortex.png");
    /**
     * The static block below fills this with one path per frame index 0 to 3, and the render
     * handler indexes it with the frame it computes.
     */
    private static final ResourceLocation[] LASER_TEXTURES = new ResourceLocation[LASER_FRAMES];
    static {
        for (int i = 0; i < LASER_FRAMES; i++) {
            LASER_TEXTURES[i] = ArsVioletgoldEquipment.prefix("textures/entity/vortex/laser_" + i + ".png");
        }
    }

    /**
     * Each sync replaces its contents, and the render handler reorders it and prunes it each
     * frame.
     */
    private static final List<VortexRenderData> activeVortices = new ArrayList<>();

    /* ==================== 数据入口 ==================== */

    public static void receiveSync(VortexSpellSyncPayload payload) {
        // A sync discards every current vortex instead of adding to them. Entry i takes the i-th
        // element of each position and delay array, and all entries share one reference time.
        activeVortices.clear();
        long refTime = payload.referenceTime();
        for (int i = 0; i < payload.size(); i++) {
            activeVortices.add(new VortexRenderData(
                    payload.posX()[i], payload.posY()[i], payload.posZ()[i],
                    payload.delays()[i], refTime));
        }
        ArsVioletgoldEquipment.LOGGER.info("Client received vortex sync: {} vortices, refTime={}", payload.size(), refTime);
    }

    /* ==================== 事件处理 ==================== */

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // Every other stage returns at once, so the vortex work runs only once per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES) return;
        if (activeVortices.isEmpty()) return;

        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        // With no level loaded there is nothing to draw, and the list is left as it is.
        if (level == null) return;

        // 计算阶段边界
        int castCount = Config.bladeSkillCastCount.getAsInt();
        // With a cast count of 5, castDuration is 30, so laserStart=20, castStart=28, castEnd=58
        // and fadeEnd=66 ticks of age. With a count of 0, castEnd equals castStart, so the fade
        // begins at age 28.
        long castDuration  = (long) CAST_INTERVAL * castCount;
        long laserStart    = SPAWN_DURATION;
        long castStart     = laserStart + FIRE_TICKS;
        long castEnd       = castStart + castDuration;
        long fadeEnd       = castEnd + FADE_DURATION;

        Camera camera = mc.gameRenderer.getMainCamera();
        MultiBufferSource.BufferSource buffer = mc.renderBuffers().bufferSource();
        PoseStack poseStack = event.getPoseStack();
        poseStack.pushPose();

        double camX = camera.getPosition().x;
        double camY = camera.getPosition().y;
        double camZ = camera.getPosition().z;
        // Shifting by the negative camera position lets the render methods place vertices at plain
        // world coordinates. The matching pop comes after the loop.
        poseStack.translate(-camX, -camY, -camZ);

        long gameTime = level.getGameTime();
        int fullLight = LightTexture.FULL_BRIGHT;

        // Reorders the shared list itself far to near, using the same key as the copy below.
        activeVortices.sort(Comparator.comparingDouble((VortexRenderData d) -> {
            double dx = d.x - camX, dy = d.y - camY, dz = d.z - camZ;
            return -(dx * dx + dy * dy + dz * dz);
        }));

        // Wall-clock time, used only for the fifteen-second expiry. The phases count game ticks.
        long now = System.currentTimeMillis();
        List<VortexRenderData> toRemove = new ArrayList<>();

        // 按距离排序（远→近）
        List<VortexRenderData> sorted = new ArrayList<>(activeVortices);
        // Negating the squared distance makes the ascending sort put the farthest vortex first, so
        // nearer translucent layers are drawn over farther ones.
        sorted.sort(Comparator.comparingDouble((VortexRenderData d) -> {
            double dx = d.x - camX, dy = d.y - camY, dz = d.z - camZ;
            return -(dx * dx + dy * dy + dz * dz);
        })); // 最远排在前面

        for (VortexRenderData data : sorted) {
            // Age is negative until an entry's delay has passed. Every calc function returns 0
            // then, so nothing is drawn.
            long age = gameTime - data.referenceTime - data.delay;
            boolean didRender = false;

            // === 漩涡（全程持续显示，直到结束阶段前） ===
            float vortexA = calcVortexAlpha(age, castEnd);
            float vortexScale = calcVortexScale(age, castEnd);
            // Near-zero alpha skips the draw entirely, which also happens before spawn and after
            // the fade.
            if (vortexA > 0.005f) {
                // Spins 1.5 degrees per tick. At age 300 the product is 450, which wraps to 90.
                float rotY = (age * 1.5f) % 360f;
                renderVortex(poseStack, buffer, fullLight, data.x, data.y, data.z,
                        rotY, vortexA, vortexScale);
                didRender = true;
            }

            // === 激光（施放后启动，持续到结束阶段前） ===
            if (age >= laserStart) {
                // The laser begins at age 20, the moment the vortex reaches full size.
                float laserA = calcLaserAlpha(age, castEnd);
                float laserW = calcLaserWidthScale(age, castEnd);
                if (laserA > 0.005f && laserW > 0.005f) {
                    // The frame advances every 2 ticks, counted from the laser's start. Age 27
                    // gives (7/2)%4 = 3, and age 28 gives 4%4 = 0.
                    int frameIdx = (int) ((age - laserStart) / LASER_FRAME_TICKS % LASER_FRAMES);
                    // The beam runs from the vortex up to the level's maximum build height, so a
                    // higher vortex gets a shorter beam.
                    float beamHeight = level.getMaxBuildHeight() - (float) data.y;
                    renderLaser(poseStack, buffer, fullLight, data.x, data.y, data.z,
                            laserA, frameIdx, beamHeight, laserW);
                    didRender = true;
                }
            }

            if (didRender) {
                // Flushing after each vortex submits its translucent geometry in far-to-near
                // order, instead of as one mixed batch at the end.
                buffer.endBatch();
            }

            // 清理：超过 15 秒 或 渐隐结束后超过 40 ticks
            if (now - data.receivedAt > 15000L || age > fadeEnd + 40) {
                // Removed once received over 15000 ms ago or once age passes fadeEnd+40 (106 with
                // a cast count of 5), whichever comes first.
                toRemove.add(data);
            }
        }

        activeVortices.removeAll(toRemove);

        // Restores the pose pushed above before the final flush of anything still buffered.
        poseStack.popPose();
        buffer.endBatch();
    }

    /* ==================== 透明度/缩放计算 ==================== */

    /**
     * 漩涡水平缩放：建立 0→1，渐隐 1→0
     */
    private static float calcVortexScale(long age, long castEnd) {
        if (age < 0) return 0f;

        // 阶段1：建立
        if (age < SPAWN_DURATION) {
            // At age 10, t=0.5 and easeOutCubic gives 0.875, so the vortex is near full size
            // halfway through spawning.
            float t = (float) age / SPAWN_DURATION;
            return easeOutCubic(clamp(t));
        }

        // 阶段2~3：持续显示
        if (age < castEnd) {
            return 1f;
        }

        // 阶段4：渐隐
        long fadeStart = castEnd;
        if (age < fadeStart + FADE_DURATION) {
            // The fade runs for 8 ticks from castEnd. Four ticks in, t=0.5 and the scale is
            // 1-0.125 = 0.875, so the ease-in keeps it large early and shrinks it fast at the end.
            float t = clamp((float) (age - fadeStart) / FADE_DURATION);
            return 1f - easeInCubic(t);
        }

        return 0f;
    }

    /**
     * 漩涡 alpha：建立 0→0.3，渐隐 0.3→0
     */
    private static float calcVortexAlpha(long age, long castEnd) {
        if (age < 0) return 0f;

        // 阶段1：建立
        if (age < SPAWN_DURATION) {
            float t = (float) age / SPAWN_DURATION;
            // Same curve as the scale, times 0.3. Age 10 gives 0.2625.
            return easeOutCubic(clamp(t)) * VORTEX_MAX_ALPHA;
        }

        // 阶段2~3：完全显示
        if (age < castEnd) {
            return VORTEX_MAX_ALPHA;
        }

        // 阶段4：渐隐
        long fadeStart = castEnd;
        if (age < fadeStart + FADE_DURATION) {
            float t = clamp((float) (age - fadeStart) / FADE_DURATION);
            return VORTEX_MAX_ALPHA * (1f - easeInCubic(t));
        }

        return 0f;
    }

    /**
     * 激光 alpha：建立 0→0.6，渐隐 0.6→0
     */
    private static float calcLaserAlpha(long age, long castEnd) {
        if (age < SPAWN_DURATION) return 0f;

        // 阶段1：施放（同时宽度 scale 0.1→1 + alpha 0→0.6，各占 8 ticks）
        long fireEnd = SPAWN_DURATION + FIRE_TICKS;
        if (age < fireEnd) {
            float t = clamp((float) (age - SPAWN_DURATION) / FIRE_TICKS);
            // Rises linearly. Age 24 gives t=0.5 and an alpha of 0.3.
            return t * LASER_MAX_ALPHA;
        }

        // 阶段2~3：完全显示
        if (age < castEnd) {
            return LASER_MAX_ALPHA;
        }

        // 阶段4：渐隐
        long fadeStart = castEnd;
        if (age < fadeStart + FADE_DURATION) {
            float t = clamp((float) (age - fadeStart) / FADE_DURATION);
            // A linear fade, unlike the vortex's cubic one. Four ticks into the fade, alpha is
            // 0.3.
            return LASER_MAX_ALPHA * (1f - t);
        }

        return 0f;
    }

    /**
     * 激光 XZ 平面缩放：0.1→1（施放），渐隐 1→0
     */
    private static float calcLaserWidthScale(long age, long castEnd) {
        if (age < SPAWN_DURATION) return 0f;

        // 施放时：scale 从 0.1 → 1.0
        long fireEnd = SPAWN_DURATION + FIRE_TICKS;
        if (age < fireEnd) {
            float t = clamp((float) (age - SPAWN_DURATION) / FIRE_TICKS);
            // Starts at 0.1 rather than 0, so the beam appears as a thin line. Age 20 gives 0.1,
            // and age 24 gives 0.1+0.875*0.9 = 0.8875.
            return 0.1f + easeOutCubic(t) * 0.9f;
        }

        // 阶段2~3：完全显示
        if (age < castEnd) {
            return 1f;
        }

        // 阶段4：渐隐
        long fadeStart = castEnd;
        if (age < fadeStart + FADE_DURATION) {
            float t = clamp((float) (age - fadeStart) / FADE_DURATION);
            return 1f - easeInCubic(t);
        }

        return 0f;
    }

    /* ==================== 渲染方法 ==================== */

    /**
     * 渲染漩涡平面（y=0 的方形 quad，绕 Y 轴旋转）。
     * xzScale 控制漩涡 XZ 平面缩放（0→1 建立，1→0 渐隐）。
     */
    private static void renderVortex(PoseStack ps, MultiBufferSource buf, int light,
                                     double x, double y, double z, float rotY, float alpha, float xzScale) {
        ps.pushPose();
        // 微抬起 0.015 方块避免 Z-fighting
        ps.translate(x, y + 0.015, z);
        // Rotation is applied before the scale, and the scale touches only X and Z, so the
        // spinning square shrinks or grows about its own centre.
        ps.mulPose(Axis.YP.rotationDegrees(rotY));
        // 水平缩放：建立时从 0 扩展，渐隐时缩为 0
        ps.scale(xzScale, 1f, xzScale);

        float r = VORTEX_RADIUS;

        // The emissive translucent type, together with the full-bright light passed in, draws the
        // texture lit the same wherever the vortex is.
        VertexConsumer c = buf.getBuffer(
                RenderType.entityTranslucentEmissive(VORTEX_TEXTURE));

        // Captured after the translate, rotate and scale, so the ±r corners become a 3-block
        // square turned and scaled about the vortex position.
        Matrix4f m = ps.last().pose();

        // 4 个顶点，四角对称
        float y0 = 0f;
        float u0 = 0f, v0 = 1f;
        float u1 = 1f, v1 = 1f;
        float u2 = 1f, v2 = 0f;
        float u3 = 0f, v3 = 0f;

        // All four vertices are white with an upward normal, so only the texture and the phase
        // alpha decide what shows.
        c.addVertex(m, -r, y0, -r).setColor(1f, 1f, 1f, alpha).setUv(u0, v0).setOverlay(OverlayTexture.NO_OVERLAY).setLight(light).setNormal(0f, 1f, 0f);
        c.addVertex(m,  r, y0, -r).setColor(1f, 1f, 1f, alpha).setUv(u1, v1).setOverlay(OverlayTexture.NO_OVERLAY).setLight(light).setNormal(0f, 1f, 0f);
        c.addVertex(m,  r, y0,  r).setColor(1f, 1f, 1f, alpha).setUv(u2, v2).setOverlay(OverlayTexture.NO_OVERLAY).setLight(light).setNormal(0f, 1f, 0f);
        c.addVertex(m, -r, y0,  r).setColor(1f, 1f, 1f, alpha).setUv(u3, v3).setOverlay(OverlayTexture.NO_OVERLAY).setLight(light).setNormal(0f, 1f, 0f);

        ps.popPose();
    }

    /**
     * 渲染激光柱（截面 0.6×0.6 的四个侧面）。
     * widthScale 控制 XZ 平面缩放（激光从施放扩展 / 渐隐时收缩为点）。
     */
    private static void renderLaser(PoseStack ps, MultiBufferSource buf, int light,
                                    double x, double y, double z, float alpha, int frameIdx,
                                    float height, float widthScale) {
        ps.pushPose();
        // 放在漩涡中心，微抬起避免 z-fighting
        ps.translate(x, y + 0.015, z);

        // The half width is 0.3 times widthScale. At a scale of 0.1 the beam is 0.06 blocks
        // across.
        float hw = LASER_HALF_WIDTH * widthScale;

        // frameIdx must lie in 0 to 3. The modulo in the render handler keeps it there for any
        // non-negative age past laserStart.
        VertexConsumer c = buf.getBuffer(
                RenderType.entityTranslucentEmissive(LASER_TEXTURES[frameIdx]));

        Matrix4f m = ps.last().pose();

        // 侧面 UV 映射：U = 横（水平沿侧面宽度），V = 纵（竖直沿塔高度）
        // V 的最大值等于塔高度，贴图沿高度方向重复
        float vTop = height;

        // 各侧底边 V=vTop、顶边 V=0
        // North (-Z)
        quad(c, m, -hw, hw, -hw, -hw,  0f, height, vTop,  0,0,1,  alpha, light);
        // South (+Z)
        quad(c, m, hw, -hw, hw, hw,  0f, height, vTop,  0,0,-1, alpha, light);
        // West (-X)
        quad(c, m, -hw, -hw, -hw, hw,  0f, height, vTop,  -1,0,0, alpha, light);
        // East (+X)
        quad(c, m, hw, hw, hw, -hw,  0f, height, vTop,  1,0,0, alpha, light);

        // Pops the pose pushed at the start, so the caller's camera offset is left unchanged for
        // the next vortex.
        ps.popPose();
    }

    /**
     * 渲染矩形侧面 quad（UV 水平：U 0→1 沿 x0/z0 → x1/z1 展开；竖直：底边 v1，顶边 0）
     */
    private static void quad(VertexConsumer c, Matrix4f m,
                             float x0, float x1, float z0, float z1,
                             float y0, float y1,
                             float v1,
                             float nx, float ny, float nz,
                             float alpha, int light) {
        // The vertices go bottom-start, bottom-end, top-end, top-start. With a height of 100, V
        // spans 100 down to 0, so the texture tiles once per block of beam.
        c.addVertex(m, x0, y0, z0).setColor(1f, 1f, 1f, alpha).setUv(0f, v1).setOverlay(OverlayTexture.NO_OVERLAY).setLight(light).setNormal(nx, ny, nz);
        c.addVertex(m, x1, y0, z1).setColor(1f, 1f, 1f, alpha).setUv(1f, v1).setOverlay(OverlayTexture.NO_OVERLAY).setLight(light).setNormal(nx, ny, nz);
        c.addVertex(m, x1, y1, z1).setColor(1f, 1f, 1f, alpha).setUv(1f, 0f).setOverlay(OverlayTexture.NO_OVERLAY).setLight(light).setNormal(nx, ny, nz);
        c.addVertex(m, x0, y1, z0).setColor(1f, 1f, 1f, alpha).setUv(0f, 0f).setOverlay(OverlayTexture.NO_OVERLAY).setLight(light).setNormal(nx, ny, nz);
    }

    /* ==================== 辅助 ==================== */

    private static float clamp(float v) {
        // Keeps every easing input in 0 to 1, even if an age falls outside its phase.
        return Math.clamp(v, 0f, 1f);
    }

    private static float easeOutCubic(float t) {
        // Rises fast, then flattens: f(0)=0, f(0.5)=0.875, f(1)=1.
        return 1f - (1f - t) * (1f - t) * (1f - t);
    }

    private static float easeInCubic(float t) {
        // Starts slow and ends fast: f(0.5)=0.125.
        return t * t * t;
    }

    /**
     * One vortex from a sync. The position is in world coordinates, and the delay is a tick offset
     * from the shared reference game time.
     */
    private static class VortexRenderData {
        final double x, y, z;
        final int delay;
        final long referenceTime;
        final long receivedAt;

        VortexRenderData(double x, double y, double z, int delay, long referenceTime) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.delay = delay;
            this.referenceTime = referenceTime;
            // Stamped with wall-clock time at creation, for the 15-second expiry in the render
            // handler.
            this.receivedAt = System.currentTimeMillis();
        }
    }
}
