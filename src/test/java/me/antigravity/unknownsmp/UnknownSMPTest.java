/*
 * Tests the plugin's anonymity rules on the stub server: join and quit messages, chat, refused
 * commands, filtering of sent commands, and death messages with banning. The static block enables
 * the plugin and TAB once for the class. Online players and bans are static in the stubs, so
 * players from earlier tests stay online. Each new Player starts with an empty message list, so
 * the indices below count from that player's own join.
 */
package me.antigravity.unknownsmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.neznamy.tab.api.TabAPI;

import net.kyori.adventure.text.Component;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandSendEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import xyz.haoshoku.nick.api.NickAPI;

public class UnknownSMPTest {

    static {
        new UnknownSMP().onEnable();
        Bukkit.getPluginManager().enabledPlugins.add("TAB");
    }

    @Test
    public void joinAndQuitAreAnonymous() {
        Player alice = new Player("Alice");
        // Nick and skin are already shown right after the join, before any kept task runs.
        assertEquals(List.of("Player", "Steve"), NickAPI.shownNickAndSkin.get(alice));
        Bukkit.getScheduler().keptTasks.forEach(Runnable::run);
        // The tab list name is checked only after the kept tasks have run.
        assertEquals("Player", TabAPI.getInstance().getPlayer(alice.getUniqueId()).tabListName);
        new Player("Bob").quit();
        // Alice's own join comes first because the stub adds a player to the online list before it
        // broadcasts the join message.
        assertEquals("[Player joined the game, Player joined the game, Player left the game]", alice.messages.toString());
    }

    @Test
    public void chatShowsTheAnonymousName() {
        Player alice = new Player("Alice");
        new Player("Bob").chat("hi");
        assertEquals("Player: hi", alice.messages.get(2));
    }

    @Test
    public void blockedCommandsAreRefused() {
        Player alice = new Player("Alice");
        // Refused despite upper case, so command matching ignores case.
        assertFalse(alice.performCommand("/MSG Bob hi"));
        // Accepted although it starts with "msg", so the match is on the whole command word and
        // not on a prefix.
        assertTrue(alice.performCommand("/msgall hi"));
        // Index 0 is Alice's join and 1 is the refusal, so the accepted command sent no notice.
        assertEquals("You cannot use this command in anonymity mode.", alice.messages.get(1));
    }

    @Test
    public void commandsNamingAnOnlinePlayerAreNotSent() {
        new Player("Alice");
        // A mutable ArrayList is needed because the listener removes entries, and List.of would
        // throw UnsupportedOperationException.
        PlayerCommandSendEvent event = new PlayerCommandSendEvent(new ArrayList<>(List.of("msg Alice", "spawn")));
        assertEquals(List.of("spawn"), Bukkit.getPluginManager().callEvent(event).getCommands());
    }

    @Test
    public void deathIsAnonymousAndNamingTheVictimBansThem() {
        Player alice = new Player("Alice");
        Player bob = new Player("Bob");
        BanList bans = Bukkit.getBanList(BanList.Type.NAME);
        alice.killer = bob;
        alice.die("Alice was slain by Bob");
        // Index 0 is Bob's own join, because Alice joined before Bob did.
        assertEquals("Player was slain by Player", bob.messages.get(1));
        // With nothing in the killer's hand, the death does not ban the victim.
        assertFalse(bans.isBanned("Alice"));
        // The item names the victim with its letter case changed, and the victim is still banned,
        // so the name match ignores case.
        bob.itemInMainHand = new ItemStack(Component.text("aLICE"));
        alice.die("Alice was slain by Bob");
        assertTrue(bans.isBanned("Alice"));
    }
}
