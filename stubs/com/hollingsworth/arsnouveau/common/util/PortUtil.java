// Stand-in for Ars Nouveau's PortUtil: messages shown to a player, each kept (with its player) where a run reads it.
package com.hollingsworth.arsnouveau.common.util;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class PortUtil {
    public record Message(Entity player, Component message) {}

    public static final List<Message> MESSAGES = new ArrayList<>();

    public static void sendMessageNoSpam(Entity player, Component message) {
        MESSAGES.add(new Message(player, message));
    }
}
