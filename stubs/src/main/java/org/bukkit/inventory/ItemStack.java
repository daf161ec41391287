// Stand-in for Paper's ItemStack; it serves as its own meta.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

public class ItemStack {

    private final Component displayName;

    public ItemStack(Component displayName) { this.displayName = displayName; }

    public boolean hasItemMeta() { return displayName != null; }

    public ItemStack getItemMeta() { return this; }

    public Component displayName() { return displayName; }
}
