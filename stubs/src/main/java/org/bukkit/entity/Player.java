// Stand-in for Paper's Player; the server's part (join, chat, commands, death, quit) too.
package org.bukkit.entity;

import io.papermc.paper.event.player.AsyncChatEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class Player {

    public final List<String> messages = new ArrayList<>();
    public Player killer;
    public ItemStack itemInMainHand;
    private final String name;
    private final UUID uniqueId = UUID.randomUUID();

    public Player(String name) {
        this.name = name;
        Bukkit.getOnlinePlayers().add(this);
        Bukkit.broadcast(call(new PlayerJoinEvent(this, Component.text(name + " joined the game"))).joinMessage());
    }

    public String getName() { return name; }

    public UUID getUniqueId() { return uniqueId; }

    public Player getKiller() { return killer; }

    /**
     * Returns the player itself, unlike Paper's separate PlayerInventory.
     */
    public Player getInventory() { return this; }

    public ItemStack getItemInMainHand() { return itemInMainHand; }

    /**
     * Stores plain text in messages instead of sending it to a client.
     */
    public void sendMessage(Component message) { messages.add(PlainTextComponentSerializer.plainText().serialize(message)); }

    public void kick(Component reason) {
        sendMessage(reason);
        quit();
    }

    public void chat(String text) {
        AsyncChatEvent event = call(new AsyncChatEvent(Component.text(text)));
        Bukkit.getOnlinePlayers().forEach(viewer -> viewer.sendMessage(event.renderer().render(this, Component.text(name), event.message(), viewer)));
    }

    /**
     * Fires PlayerCommandPreprocessEvent and returns false when a listener cancels it, while
     * Paper's performCommand dispatches without that event.
     */
    public boolean performCommand(String text) { return !call(new PlayerCommandPreprocessEvent(this, text)).isCancelled(); }

    public void die(String message) { Bukkit.broadcast(call(new PlayerDeathEvent(this, Component.text(message))).deathMessage()); }

    public void quit() {
        Bukkit.getOnlinePlayers().remove(this);
        Bukkit.broadcast(call(new PlayerQuitEvent(Component.text(name + " left the game"))).quitMessage());
    }

    private static <T> T call(T event) { return Bukkit.getPluginManager().callEvent(event); }
}
