// Stand-in for the Curios slots Ars Nouveau reads: the stacks each entity wears as curios; a run puts items in the list.
package com.hollingsworth.arsnouveau.api.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class CuriosUtil {
    private static final Map<UUID, List<ItemStack>> WORN = new HashMap<>();

    public static List<ItemStack> getWorn(LivingEntity entity) {
        return WORN.computeIfAbsent(entity.getUUID(), id -> new ArrayList<>());
    }
}
