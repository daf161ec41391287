// Stand-in for Paper's PlayerQuitEvent.
package org.bukkit.event.player;

import net.kyori.adventure.text.Component;

/**
 * Holds no player, unlike Paper's getPlayer.
 */
public class PlayerQuitEvent {

    private Component quitMessage;

    public PlayerQuitEvent(Component quitMessage) { this.quitMessage = quitMessage; }

    public Component quitMessage() { return quitMessage; }

    public void quitMessage(Component quitMessage) { this.quitMessage = quitMessage; }
}
