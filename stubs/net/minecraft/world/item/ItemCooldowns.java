// Stand-in for Minecraft's ItemCooldowns: per-item cooldowns that count down each tick.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> remaining = new HashMap<>();

    public boolean isOnCooldown(Item item) {
        return remaining.containsKey(item);
    }

    public int getRemaining(Item item) {
        return remaining.getOrDefault(item, 0);
    }

    /**
     * No start callback fires here, unlike Minecraft's, whose server side syncs it to the client.
     */
    public void addCooldown(Item item, int ticks) {
        remaining.put(item, ticks);
    }

    public void removeCooldown(Item item) {
        remaining.remove(item);
    }

    public void tick() {
        remaining.replaceAll((item, ticks) -> ticks - 1);
        remaining.values().removeIf(ticks -> ticks <= 0);
    }
}
