// Stand-in for Paper's AsyncChatEvent and its chat renderer.
package io.papermc.paper.event.player;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

public class AsyncChatEvent {

    public interface ChatRenderer {
        Component render(Player source, Component sourceDisplayName, Component message, Player viewer);
    }

    private final Component message;
    /**
     * Null until set, unlike Paper, which starts with a default renderer.
     */
    private ChatRenderer renderer;

    public AsyncChatEvent(Component message) { this.message = message; }

    public Component message() { return message; }

    public ChatRenderer renderer() { return renderer; }

    public void renderer(ChatRenderer renderer) { this.renderer = renderer; }
}
