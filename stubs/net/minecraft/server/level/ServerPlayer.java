// Stand-in for Minecraft's ServerPlayer: the user's player on the integrated server; it counts the shared cooldowns down.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemCooldowns;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name, UUID uuid, Inventory inventory, ItemCooldowns cooldowns) {
        super(level, name, uuid, inventory, cooldowns);
    }

    @Override
    public void tick() {
        super.tick();
        getCooldowns().tick();
    }
}
