/*
 * Checks the violetgold blade's charged skill. Holding use shows a magic circle. Letting go after
 * 40 ticks starts a cooldown, raises vortices around the player and syncs their positions and
 * delays to the client, while letting go earlier cancels. Other tests cover the vortices' casts on
 * mobs, the client drawing of the circle, vortices and lasers read back as recorded quads, the
 * spawn-position rule, and circle replacement and removal. Every test sets radius 8 and density 4
 * before it runs. With these settings the full release in these tests yields 13 vortices.
 */
package com.ixrevex.arseqmod;

import static com.ixrevex.arseqmod.TestHost.*;
import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.api.spell.SpellResolver;
import com.hollingsworth.arsnouveau.common.spell.effect.EffectHarm;
import com.hollingsworth.arsnouveau.setup.registry.AttachmentsRegistry;
import com.ixrevex.arseqmod.entity.MagicCircleEntity;
import com.ixrevex.arseqmod.entity.VortexSpellEntity;
import com.ixrevex.arseqmod.item.ModItems;
import com.ixrevex.arseqmod.network.VortexSpellSyncPayload;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource.BufferSource;
import net.minecraft.client.renderer.MultiBufferSource.Quad;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BladeSkillTest {
    Minecraft mc;

    @BeforeEach
    void start() {
        mc = boot();
        setConfig("bladeSkillRadius", 8);
        setConfig("bladeSkillDensity", 4);
    }

    void charge(int slot, InteractionHand hand, int ticks) {
        // The slot gets a blade scribed with Harm, use starts with the given hand, and the given
        // number of ticks then runs while use is held.
        mc.player.getInventory().setItem(slot, scribed(ModItems.VIOLETGOLD_BLADE.get(), EffectHarm.INSTANCE));
        mc.startUseItem(hand);
        ticks(ticks);
    }

    <T> List<T> all(Class<T> type) {
        return level().getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    List<Quad> frame(String texture) {
        // The recorded quads are cleared first, so only this frame's quads are returned. The frame
        // is drawn at partial tick 0.
        BufferSource.QUADS.clear();
        mc.render(0);
        return BufferSource.QUADS.stream().filter(q -> q.texture().getPath().endsWith(texture)).toList();
    }

    Vec3 camera() {
        return mc.gameRenderer.getMainCamera().getPosition();
    }

    // The quad's first corner, expected from its centre in the world, turn (degrees), size and half width.
    void assertCorner(Quad q, double x, double y, double z, float deg, float scale, float half) {
        Vec3 cam = camera();
        // Rendered positions are relative to the camera. The expected corner is built in the
        // renderer's own order: move to the centre, turn about Y, scale X and Z, then take the
        // (-half, 0, -half) corner, which is the first vertex.
        Vector3f want = new Matrix4f().translate((float) (x - cam.x), (float) (y - cam.y), (float) (z - cam.z)).rotateY((float) Math.toRadians(deg))
                .scale(scale, 1, scale).transformPosition(-half, 0, -half, new Vector3f());
        assertEquals(0, want.distance(q.positions().get(0)), 1e-3);
    }

    @Test
    void releaseAt40RaisesVorticesAndSyncs() {
        charge(0, MAIN_HAND, 40);
        MagicCircleEntity circle = all(MagicCircleEntity.class).get(0);
        assertEquals(MagicCircleEntity.STATE_HOLDING, circle.getMagicState());
        mc.releaseUseItem();
        // Releasing at 40 ticks starts an 1800-tick cooldown and sends exactly one sync packet.
        assertEquals(1800, mc.player.getCooldowns().getRemaining(ModItems.VIOLETGOLD_BLADE.get()));
        assertEquals(1, PacketDistributor.SENT_TO_PLAYER.size());
        VortexSpellSyncPayload sync = (VortexSpellSyncPayload) PacketDistributor.SENT_TO_PLAYER.get(0);
        assertEquals(level().getGameTime(), sync.referenceTime());
        int[] delays = sync.delays().clone();
        // The delays are sorted on a copy so the check does not depend on the order of the
        // entries. There is one 0, for the centre, and four each of 10, 14 and 20.
        Arrays.sort(delays);
        assertArrayEquals(new int[]{0, 10, 10, 10, 10, 14, 14, 14, 14, 20, 20, 20, 20}, delays);
        Set<String> synced = new HashSet<>();
        // Positions are joined into strings so the synced set can be compared with the spawned
        // vortex entities. 8.5 on X is the radius of 8 out from the centre at 0.5.
        for (int i = 0; i < sync.size(); i++) synced.add(sync.posX()[i] + "," + sync.posY()[i] + "," + sync.posZ()[i]);
        assertEquals(synced, new HashSet<>(all(VortexSpellEntity.class).stream().map(v -> v.getX() + "," + v.getY() + "," + v.getZ()).toList()));
        assertTrue(synced.contains("8.5,64.0,0.5"));
        ticks(11);
        assertTrue(circle.isAlive());
        ticks(1);
        // After release the circle lives through 11 ticks and is removed on the 12th.
        assertTrue(circle.isRemoved());
    }

    @Test
    void vortexCastsOnMobsInItsColumn() {
        // The first zombie stands in the column of the vortex at (4.5, 0.5) but 6 blocks above the
        // ground. The second stands off to one side.
        Zombie inColumn = zombie(4.5, 70, 0.5), outside = zombie(2.5, 64, 2.5);
        server().getData(AttachmentsRegistry.MANA_ATTACHMENT).setMana(50);
        charge(0, MAIN_HAND, 40);
        mc.releaseUseItem();
        // Ages are counted from the release time plus 10, the delay taken here for the vortex at
        // distance 4.
        long start = level().getGameTime() + 10;
        VortexSpellEntity vortex = all(VortexSpellEntity.class).stream().filter(v -> v.getX() == 4.5 && v.getZ() == 0.5).findFirst().get();
        List<Long> ages = new ArrayList<>();
        for (int i = 0; i < 99 && vortex.isAlive(); i++) {
            ticks(1);
            long age = level().getGameTime() - start;
            SpellResolver.CASTS.forEach(c -> {
                assertSame(inColumn, c.target());
                assertTrue(c.spell().unsafeList().contains(EffectHarm.INSTANCE));
                ages.add(age);
            });
            SpellResolver.CASTS.clear();
        }
        // That vortex casts only on the zombie in its column, at ages 28, 34 and 40, six ticks
        // apart. It is gone by age 54, and the casts leave the player's mana at 50.
        assertEquals(List.of(28L, 34L, 40L), ages);
        assertEquals(54, level().getGameTime() - start);
        assertEquals(50, server().getData(AttachmentsRegistry.MANA_ATTACHMENT).getMana());
    }

    @Test
    void clientDrawsSyncedVortices() {
        charge(0, MAIN_HAND, 40);
        mc.releaseUseItem();
        ticks(10);
        List<Quad> vortices = frame("vortex.png");
        assertEquals(1, vortices.size());
        // Ten ticks after release only the centre vortex, with delay 0, is drawn: alpha 0.2625,
        // scale 0.875, turned 15 degrees, 0.015 above the ground.
        assertEquals(0.2625f, vortices.get(0).colours().get(0).w, 1e-4);
        assertCorner(vortices.get(0), 0.5, 64.015, 0.5, 15, 0.875f, 1.5f);
        ticks(18);
        List<Quad> laser = frame("laser_0.png");
        assertEquals(4, laser.size());
        assertEquals(0.6f, laser.get(0).colours().get(0).w, 1e-4);
        // Eighteen ticks later the lasers show as 4 quads at alpha 0.6, with a corner reaching y
        // 320.015. Two ticks after that they use the next texture frame.
        assertEquals(320.015 - camera().y, laser.get(0).positions().get(2).y, 1e-3);
        ticks(2);
        assertEquals(4, frame("laser_1.png").size());
    }

    @Test
    void vorticesDrawFarToNearFromTheCameraAtThePlayersEyes() {
        // Both client and server players are moved so that the camera is away from the origin the
        // other tests use.
        for (Player player : new Player[]{mc.player, server()}) player.moveTo(-6.5, 64, 9.5, 0, 0);
        charge(0, MAIN_HAND, 40);
        mc.releaseUseItem();
        ticks(30);
        List<Quad> vortices = frame("vortex.png");
        assertEquals(13, vortices.size());
        assertEquals(List.of(-6.5, 64.0 + 1.62f, 9.5), List.of(camera().x, camera().y, camera().z));
        Vector3f centre = new Vector3f();
        vortices.get(12).positions().forEach(centre::add);
        // The camera sits at the player's eye height of 1.62. The last of the 13 quads is the
        // vortex right under the player, the nearest one, which shows that they are drawn from far
        // to near.
        assertEquals(0, centre.div(4).distance(0, (float) (64.015 - camera().y), 0), 1e-3); // the one under the player
    }

    @Test
    void circleDrawnWhileCharging() {
        charge(0, MAIN_HAND, 20);
        List<Quad> circle = frame("magic_circle.png");
        assertEquals(1, circle.size());
        assertEquals(0.394f, circle.get(0).colours().get(0).w, 1e-3);
        // After 20 ticks of charging the circle has alpha 0.394, scale 0.894 and a turn of 30
        // degrees. It sits at the renderer's 0.02 lift, with a half width equal to the radius of
        // 2.
        assertCorner(circle.get(0), 0.5, 64.02, 0.5, 30, 0.894f, 2f);
    }

    @Test
    void spawnPosIsNullOnASolidBaseAndSkipsNonFullBlocks() {
        level().setBlockAndUpdate(new BlockPos(100, 66, 0), Blocks.STONE.defaultBlockState());
        level().setBlockAndUpdate(new BlockPos(102, 64, 0), Blocks.STONE_SLAB.defaultBlockState());
        // A full stone block at y 66 in the column gives null. In the other column the slab at y
        // 64 is passed over, and its own position is returned.
        assertNull(VortexSpellEntity.findVortexSpawnPos(level(), 100.5, 0.5, 64));
        assertEquals(new BlockPos(102, 64, 0), VortexSpellEntity.findVortexSpawnPos(level(), 102.5, 0.5, 64));
    }

    @Test
    void shortReleaseCancelsWithoutCooldown() {
        charge(0, MAIN_HAND, 39);
        mc.releaseUseItem();
        MagicCircleEntity circle = all(MagicCircleEntity.class).get(0);
        // One tick short of 40 gives the cancelling state, no cooldown and no vortices. The circle
        // lives through 7 ticks and is removed on the 8th.
        assertEquals(MagicCircleEntity.STATE_CANCELLING, circle.getMagicState());
        assertFalse(mc.player.getCooldowns().isOnCooldown(ModItems.VIOLETGOLD_BLADE.get()));
        assertEquals(List.of(), all(VortexSpellEntity.class));
        ticks(7);
        assertTrue(circle.isAlive());
        ticks(1);
        assertTrue(circle.isRemoved());
    }

    @Test
    void newPressReplacesCircleOffHandPassesOwnerlessCircleGoes() {
        charge(0, MAIN_HAND, 5);
        MagicCircleEntity first = all(MagicCircleEntity.class).get(0);
        mc.startUseItem(MAIN_HAND);
        // A new press removes the old circle, so only one exists.
        assertTrue(first.isRemoved());
        assertEquals(1, all(MagicCircleEntity.class).size());
        // Once its owner dies, the circle is gone after one tick.
        server().setHealth(0);
        ticks(1);
        assertEquals(List.of(), all(MagicCircleEntity.class));
        boot();
        // Slot 40 is the off hand, and there using the blade neither starts nor shows a circle.
        charge(40, OFF_HAND, 1);
        assertFalse(mc.player.isUsingItem());
        assertEquals(List.of(), all(MagicCircleEntity.class));
    }

    @Test
    void clientEntriesExpireAndNewSyncReplacesThem() {
        charge(0, MAIN_HAND, 40);
        mc.releaseUseItem();
        ticks(95);
        // After 95 ticks the client draws none of the vortices.
        assertEquals(0, frame("vortex.png").size());
        setConfig("bladeSkillCastCount", 20);
        // After the cast count is raised, 12 vortices are drawn again, so how long the client
        // draws them depends on the config at draw time.
        assertEquals(12, frame("vortex.png").size());
        // A sync with a single entry and a reference time 30 ticks back replaces every earlier
        // entry.
        PacketDistributor.sendToPlayer(server(), new VortexSpellSyncPayload(level().getGameTime() - 30, new double[]{5.5}, new double[]{64}, new double[]{5.5}, new int[]{0}));
        List<Quad> replaced = frame("vortex.png");
        assertEquals(1, replaced.size());
        assertCorner(replaced.get(0), 5.5, 64.015, 5.5, 45, 1, 1.5f);
    }
}
