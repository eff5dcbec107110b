// Stand-in for the server API's plug-in class.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private File file;
    private FileConfiguration config;

    public void setName(String name) {
        file = new File("plugins/" + name, "config.yml");
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    public Logger getLogger() {
        return Logger.getLogger(getClass().getName());
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        try (InputStream in = new FileInputStream(file)) {
            config = new FileConfiguration(new Yaml().load(in));
        } catch (IOException e) {
            // A missing or unreadable file gives an empty configuration here, whereas Bukkit also
            // falls back to defaults from the bundled config.yml.
            config = new FileConfiguration(null);
        }
    }

    public void saveDefaultConfig() {
        if (file.exists()) return;
        config = new FileConfiguration(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
        saveConfig();
    }

    public void saveConfig() {
        try {
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), new Yaml().dumpAsMap(getConfig().values));
        } catch (IOException e) {
            getLogger().severe(e.toString());
        }
    }
}
