// Stand-in for Minecraft's Level: blocks on a flat floor, game time, and the entities found by box. The client and server levels share one world.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public static final int FLOOR_TOP = 63;
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    protected final List<Entity> entities;
    protected final List<Player> players = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks;
    private final long[] gameTime;

    protected Level(boolean isClientSide, Level shared) {
        this.isClientSide = isClientSide;
        this.entities = shared == null ? new ArrayList<>() : shared.entities;
        this.blocks = shared == null ? new HashMap<>() : shared.blocks;
        this.gameTime = shared == null ? new long[1] : shared.gameTime;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public long getGameTime() {
        return gameTime[0];
    }

    protected void advanceTime() {
        gameTime[0]++;
    }

    /**
     * This and the maximum below are fixed here, while Minecraft takes the build limits from the
     * level's dimension type.
     */
    public int getMinBuildHeight() {
        return -64;
    }

    public int getMaxBuildHeight() {
        return 320;
    }

    /**
     * This is always the empty lookup here, unlike Minecraft, which gives the level's registries.
     */
    public HolderLookup.Provider registryAccess() {
        return HolderLookup.Provider.EMPTY;
    }

    public BlockState getBlockState(BlockPos pos) {
        BlockState placed = blocks.get(pos);
        if (placed != null) return placed;
        return (pos.getY() <= FLOOR_TOP ? Blocks.STONE : Blocks.AIR).defaultBlockState();
    }

    /**
     * This stores any position and always returns true, while Minecraft returns false outside the
     * build height and notifies neighbouring blocks.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        if (entity instanceof Player player) {
            players.add(player);
        } else {
            entities.add(entity);
        }
        return true;
    }

    public List<Entity> getAllEntities() {
        List<Entity> all = new ArrayList<>(players);
        all.addAll(entities);
        all.removeIf(Entity::isRemoved);
        return all;
    }

    public Entity getEntity(int id) {
        for (Entity entity : getAllEntities()) {
            if (entity.getId() == id) return entity;
        }
        return null;
    }

    public Player getPlayerByUUID(UUID uuid) {
        for (Player player : players) {
            if (player.getUUID().equals(uuid)) return player;
        }
        return null;
    }

    public List<Entity> getEntities(Entity except, AABB box) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (entity != except && entity.getBoundingBox().intersects(box)) found.add(entity);
        }
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getEntities(null, box)) {
            if (type.isInstance(entity) && filter.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }
}
