// Stand-in for TAB's TabPlayer.
package me.neznamy.tab.api;

public class TabPlayer {

    public String tabListName;
    public String prefix;
    public String suffix;
}
