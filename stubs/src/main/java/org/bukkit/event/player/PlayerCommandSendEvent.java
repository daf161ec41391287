// Stand-in for Paper's PlayerCommandSendEvent.
package org.bukkit.event.player;

import java.util.Collection;

/**
 * Has no player, unlike Paper's.
 */
public class PlayerCommandSendEvent {

    private final Collection<String> commands;

    public PlayerCommandSendEvent(Collection<String> commands) { this.commands = commands; }

    public Collection<String> getCommands() { return commands; }
}
