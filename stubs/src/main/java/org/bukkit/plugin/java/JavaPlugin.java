// Stand-in for Paper's JavaPlugin: its config is the config.yml on the plugin's classpath.
package org.bukkit.plugin.java;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public abstract class JavaPlugin {

    private final YamlConfiguration config = YamlConfiguration.loadConfiguration(
            new InputStreamReader(getClass().getResourceAsStream("/config.yml"), StandardCharsets.UTF_8));

    public abstract void onEnable();

    public YamlConfiguration getConfig() { return config; }
}
