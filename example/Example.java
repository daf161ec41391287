/*
 * Runs the plugin once on the stub server and prints the result. It enables the plugin and marks
 * TAB as enabled, then has two players join, named by args[0] and args[1]. The first player chats
 * args[2] and runs command args[3], and the second holds an item named args[4] and kills the
 * first. It prints the first player's shown nick and skin, tab list name and ban state, and each
 * player's messages. It needs at least five arguments, or reading args throws
 * ArrayIndexOutOfBoundsException.
 */
import me.antigravity.unknownsmp.UnknownSMP;
import me.neznamy.tab.api.TabAPI;

import net.kyori.adventure.text.Component;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import xyz.haoshoku.nick.api.NickAPI;

public class Example {

    public static void main(String[] args) {
        new UnknownSMP().onEnable();
        Bukkit.getPluginManager().enabledPlugins.add("TAB");
        Player first = new Player(args[0]);
        Player second = new Player(args[1]);
        // Runs every task kept by runTaskLater so far, because the stub scheduler never runs them
        // itself.
        Bukkit.getScheduler().keptTasks.forEach(Runnable::run);
        first.chat(args[2]);
        first.performCommand(args[3]);
        second.itemInMainHand = new ItemStack(Component.text(args[4]));
        // The killer is set before die so that getKiller returns it while the death event is
        // handled.
        first.killer = second;
        first.die(args[0] + " was slain by " + args[1]);
        System.out.println("nick, skin: " + NickAPI.shownNickAndSkin.get(first) + ", tab list name: "
                + TabAPI.getInstance().getPlayer(first.getUniqueId()).tabListName + ", banned: "
                + Bukkit.getBanList(BanList.Type.NAME).isBanned(args[0])
                + "\nto " + args[0] + ": " + first.messages + "\nto " + args[1] + ": " + second.messages);
    }
}
