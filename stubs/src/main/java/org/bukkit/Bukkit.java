// Stand-in for Paper's Bukkit: players, bans, broadcasts; the server serves as plugin manager and scheduler.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {

    private static final List<Player> onlinePlayers = new ArrayList<>();
    private static final Bukkit server = new Bukkit();
    private static final BanList banList = new BanList();
    public final Set<String> enabledPlugins = new HashSet<>();
    public final List<Runnable> keptTasks = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();

    public static List<Player> getOnlinePlayers() { return onlinePlayers; }

    public static Bukkit getPluginManager() { return server; }

    public static Bukkit getScheduler() { return server; }

    public static BanList getBanList(BanList.Type type) { return banList; }

    public static void broadcast(Component message) {
        if (message != null) {
            onlinePlayers.forEach(player -> player.sendMessage(message));
        }
    }

    public boolean isPluginEnabled(String name) { return enabledPlugins.contains(name); }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    /**
     * Runs matching handlers in registration order, ignoring priority, and returns the event,
     * while Bukkit's callEvent orders them by priority and returns nothing.
     */
    public <T> T callEvent(T event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return event;
    }

    /**
     * Ignores the delay and only keeps the task, while Paper runs it itself later.
     */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { keptTasks.add(task); }
}
