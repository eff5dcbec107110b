// Stand-in for the server: loads the plug-in that plugin.yml names, then reads console lines.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    private static final Map<String, Player> players = new LinkedHashMap<>();
    private static PluginManager pluginManager;

    public static Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static class PluginManager {
        private final List<Listener> listeners = new ArrayList<>();

        public void registerEvents(Listener listener, JavaPlugin plugin) {
            // The plug-in argument is ignored here, whereas Bukkit ties each listener to its
            // plug-in.
            listeners.add(listener);
        }

        public void callEvent(Object event) throws ReflectiveOperationException {
            for (Listener listener : listeners)
                for (Method method : listener.getClass().getMethods())
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                        method.invoke(listener, event);
        }
    }

    public static void main(String[] online) throws Exception {
        players.clear();
        pluginManager = new PluginManager();
        for (String name : online) players.put(name, new Player(name));
        Map<String, ?> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.setName((String) description.get("name"));
        plugin.onEnable();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            LinkedList<String> words = new LinkedList<>(List.of(in.nextLine().trim().split("\\s+")));
            if (words.peek().equals("stop")) break;
            if (words.peek().equals("join") && words.size() == 2) {
                players.put(words.get(1), new Player(words.get(1)));
                pluginManager.callEvent(new PlayerJoinEvent(players.get(words.get(1))));
                continue;
            }
            CommandSender sender = players.containsKey(words.peek()) ? players.get(words.poll()) : new CommandSender("CONSOLE");
            String label = words.poll();
            if (((Map<?, ?>) description.get("commands")).containsKey(label))
                plugin.onCommand(sender, new Command(label), label, words.toArray(new String[0]));
            else sender.sendMessage("Unknown command");
        }
        plugin.onDisable();
    }
}
