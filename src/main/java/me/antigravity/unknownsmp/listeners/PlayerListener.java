package me.antigravity.unknownsmp.listeners;

import io.papermc.paper.event.player.AsyncChatEvent;

import java.util.List;

import me.antigravity.unknownsmp.UnknownSMP;
import me.neznamy.tab.api.TabAPI;
import me.neznamy.tab.api.TabPlayer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerCommandSendEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

import xyz.haoshoku.nick.api.NickAPI;

public class PlayerListener implements Listener {

    private final UnknownSMP plugin;

    public PlayerListener(UnknownSMP plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.HIGHEST) // Run late to catch other plugins
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Config is read on every event, so a config reload takes effect without re-registering
        // this listener.
        String anonymousName = plugin.getConfig().getString("anonymous-name", "Player");

        // Force Nick and Skin via NickAPI
        NickAPI.setNick(player, anonymousName);
        NickAPI.setSkin(player, "Steve");
        NickAPI.refreshPlayer(player); // Ensure changes are sent to client

        // Give other plugins (like TAB) a moment to register the player
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            if (Bukkit.getPluginManager().isPluginEnabled("TAB")) {
                try {
                    // TAB classes are touched only inside TabHook, so they load only when this
                    // call runs. NoClassDefFoundError is caught if they cannot be found.
                    TabHook.updateName(player, anonymousName);
                } catch (NoClassDefFoundError | Exception e) {
                    // Ignore if plugin missing or error during hook
                }
            }
        }, 10L); // Run slightly after join

        // Anonymous Join Message
        if (plugin.getConfig().getBoolean("disable-join-quit-messages", false)) {
            event.joinMessage(null);
        } else {
            event.joinMessage(Component.text(anonymousName + " joined the game").color(NamedTextColor.YELLOW));
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onChat(AsyncChatEvent event) {
        // Enforce anonymous chat: everyone sees the same anonymous name.
        String anonymousName = plugin.getConfig().getString("anonymous-name", "Player");

        // Override the renderer and build a new component ignoring the sender's name.
        event.renderer((source, sourceDisplayName, message, viewer) -> {
            // Every viewer gets the same line because the source and display name are ignored.
            return Component.text(anonymousName + ": ").color(NamedTextColor.WHITE)
                    .append(message);
        });
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        String anonymousName = plugin.getConfig().getString("anonymous-name", "Player");

        // Anonymous Quit Message
        if (plugin.getConfig().getBoolean("disable-join-quit-messages", false)) {
            event.quitMessage(null);
        } else {
            event.quitMessage(Component.text(anonymousName + " left the game").color(NamedTextColor.YELLOW));
        }
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent event) {
        String message = event.getMessage().toLowerCase();
        List<String> blocked = plugin.getConfig().getStringList("blocked-commands");

        for (String cmd : blocked) {
            // Only the lowercased message is compared, so blocked-commands entries must be
            // lowercase and include the leading slash. The trailing space makes "/msg" block "/msg
            // x" but not "/msgall".
            if (message.startsWith(cmd + " ") || message.equals(cmd)) {
                event.setCancelled(true);
                event.getPlayer().sendMessage(Component.text("You cannot use this command in anonymity mode.", NamedTextColor.RED));
                return;
            }
        }
    }

    @EventHandler
    public void onTabComplete(PlayerCommandSendEvent event) {
        // Remove commands sent to the client that contain an online player's name
        event.getCommands().removeIf(cmd -> {
            // Check if the command (cmd) contains any player name (case-sensitive)
            for (Player player : Bukkit.getOnlinePlayers()) {
                // Only whole words count, so a short name does not strip commands that contain it.
                if (List.of(cmd.split("\\W")).contains(player.getName())) {
                    return true;
                }
            }
            return false;
        });
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        String anonymousName = plugin.getConfig().getString("anonymous-name", "Player");
        
        // Anonymize Death Message (Vanilla)
        Component originalMessage = event.deathMessage();
        if (originalMessage != null) {
            String legacyMsg = LegacyComponentSerializer.legacySection().serialize(originalMessage);
            
            // Replace all online player names with our anonymous name
            for (Player p : Bukkit.getOnlinePlayers()) {
                // This is plain text replacement on the legacy string, so the victim's own name is
                // replaced too, along with any other text that happens to contain a player's name.
                legacyMsg = legacyMsg.replace(p.getName(), anonymousName);
            }
            
            // Re-apply
            event.deathMessage(LegacyComponentSerializer.legacySection().deserialize(legacyMsg));
        }

        // Death Ban Logic
        if (!plugin.getConfig().getBoolean("death-ban.enabled", false)) {
            return;
        }

        Player victim = event.getEntity();
        Player killer = victim.getKiller();

        // Deaths without a player killer never lead to a ban.
        if (killer == null) {
            return;
        }

        // Check if killer is holding an item named after the victim
        ItemStack item = killer.getInventory().getItemInMainHand();
        
        if (item != null && item.hasItemMeta() && item.getItemMeta().displayName() != null) {
            // Serialize display name to a legacy string
            String itemName = LegacyComponentSerializer.legacySection().serialize(item.getItemMeta().displayName());
            // Remove colors (simple approach for matching)
            itemName = itemName.replaceAll("§[0-9a-fk-or]", "");

            // Compare with the victim's real name
            if (itemName.equalsIgnoreCase(victim.getName())) {
                String banMessage = plugin.getConfig().getString("death-ban.message", "Your identity was discovered!");
                
                // The ban is by name with a null expiry, which makes it permanent. The kick below
                // is still needed because a ban does not remove a player who is already online.
                Bukkit.getBanList(BanList.Type.NAME).addBan(victim.getName(), banMessage, null, "Project Unknown");
                victim.kick(Component.text(banMessage, NamedTextColor.RED));
                
                if (plugin.getConfig().getBoolean("death-ban.broadcast", true)) {
                    // Both placeholders are filled with the fixed word "Player", not the
                    // configured anonymous name, so the broadcast never reveals who was involved.
                    String broadcast = plugin.getConfig().getString("death-ban.broadcast-message", "%victim%'s identity was discovered!")
                            .replace("%victim%", "Player")
                            .replace("%killer%", "Player");
                    Bukkit.broadcast(Component.text(broadcast).color(NamedTextColor.RED));
                }
            }
        }
    }

    // Inner class to isolate TAB API usage to prevent crashes if TAB is missing
    private static class TabHook {
        static void updateName(Player player, String anonymousName) {
            TabPlayer tabPlayer = TabAPI.getInstance().getPlayer(player.getUniqueId());
            // This is null if TAB has not registered the player within the delay. In that case
            // nothing is changed and there is no retry.
            if (tabPlayer != null) {
                // Set tab list name
                TabAPI.getInstance().getTabListFormatManager().setName(tabPlayer, anonymousName);
                
                // Clear name tag prefix and suffix
                TabAPI.getInstance().getNameTagManager().setPrefix(tabPlayer, "");
                TabAPI.getInstance().getNameTagManager().setSuffix(tabPlayer, "");
            }
        }
    }

}
