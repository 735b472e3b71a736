// Stand-in for Minecraft's LocalPlayer: the user's player on the client, sharing the server player's inventory.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemCooldowns;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, String name, UUID uuid, Inventory inventory, ItemCooldowns cooldowns) {
        super(level, name, uuid, inventory, cooldowns);
    }
}
