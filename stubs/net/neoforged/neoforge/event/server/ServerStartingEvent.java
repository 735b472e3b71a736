// Stand-in for NeoForge's ServerStartingEvent: posted on the game bus once the integrated server's world exists.
package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

public class ServerStartingEvent extends Event {
}
