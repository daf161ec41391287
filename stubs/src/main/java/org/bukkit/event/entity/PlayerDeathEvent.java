// Stand-in for Paper's PlayerDeathEvent.
package org.bukkit.event.entity;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

/**
 * Unlike Paper's, extends no event class and holds no drops.
 */
public class PlayerDeathEvent {

    private final Player entity;
    private Component deathMessage;

    public PlayerDeathEvent(Player entity, Component deathMessage) {
        this.entity = entity;
        this.deathMessage = deathMessage;
    }

    public Player getEntity() { return entity; }

    public Component deathMessage() { return deathMessage; }

    public void deathMessage(Component deathMessage) { this.deathMessage = deathMessage; }
}
