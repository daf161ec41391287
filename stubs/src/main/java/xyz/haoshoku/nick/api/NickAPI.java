// Stand-in for NickAPI: a kept nick and skin are shown once refreshed.
package xyz.haoshoku.nick.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

public class NickAPI {

    public static final Map<Player, List<String>> shownNickAndSkin = new HashMap<>();
    private static final Map<Player, String> nicks = new HashMap<>();
    private static final Map<Player, String> skins = new HashMap<>();

    public static void setNick(Player player, String nick) { nicks.put(player, nick); }

    public static void setSkin(Player player, String skin) { skins.put(player, skin); }

    /**
     * Only records the pair here, while the real NickAPI changes how others see the player.
     */
    public static void refreshPlayer(Player player) { shownNickAndSkin.put(player, List.of(nicks.get(player), skins.get(player))); }
}
