/*
 * Plugin entry point: enabling it registers one PlayerListener, built with this plugin, for the
 * events it handles.
 */
package me.antigravity.unknownsmp;

import me.antigravity.unknownsmp.listeners.PlayerListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class UnknownSMP extends JavaPlugin {

    @Override
    public void onEnable() {
        Bukkit.getPluginManager().registerEvents(new PlayerListener(this), this);
    }
}
