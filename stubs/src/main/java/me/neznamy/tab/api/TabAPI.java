// Stand-in for TAB's API; it serves as its own managers.
package me.neznamy.tab.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TabAPI {

    private static final TabAPI instance = new TabAPI();
    private final Map<UUID, TabPlayer> players = new HashMap<>();

    public static TabAPI getInstance() { return instance; }

    /**
     * Creates one for any id, while TAB gives null for players it doesn't know.
     */
    public TabPlayer getPlayer(UUID uniqueId) { return players.computeIfAbsent(uniqueId, id -> new TabPlayer()); }

    public TabAPI getTabListFormatManager() { return this; }

    public TabAPI getNameTagManager() { return this; }

    public void setName(TabPlayer player, String name) { player.tabListName = name; }

    public void setPrefix(TabPlayer player, String prefix) { player.prefix = prefix; }

    public void setSuffix(TabPlayer player, String suffix) { player.suffix = suffix; }
}
