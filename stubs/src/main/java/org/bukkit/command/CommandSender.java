// Stand-in for the server API's command sender: the console, with every permission.
package org.bukkit.command;

public class CommandSender {
    protected final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    /**
     * Always true here, unlike Bukkit, which checks the sender's permissions.
     */
    public boolean hasPermission(String permission) {
        return true;
    }

    public void sendMessage(String message) {
        System.out.println(name + ": " + message);
    }
}
