// Stand-in for Minecraft's IntegratedServer: the single-player server with its level and the user's server player.
package net.minecraft.client.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class IntegratedServer {
    private final ServerLevel level = new ServerLevel();
    private ServerPlayer player;

    public ServerLevel overworld() {
        return level;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public void setPlayer(ServerPlayer player) {
        this.player = player;
        level.addFreshEntity(player);
    }

    public void tick() {
        level.tick();
    }
}
