// Stand-in for Paper's BanList: keeps the banned names.
package org.bukkit;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class BanList {

    public enum Type { NAME }

    private final Set<String> banned = new HashSet<>();

    /**
     * Ignores reason, expiry and source, which Paper stores.
     */
    public void addBan(String target, String reason, Date expires, String source) { banned.add(target); }

    public boolean isBanned(String target) { return banned.contains(target); }
}
