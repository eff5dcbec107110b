// Stand-in for the server API's player, who holds no permission.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    public Player(String name) {
        super(name);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Always false here, unlike Bukkit, where ops and granted permissions pass.
        return false;
    }

    public void setMaximumNoDamageTicks(int ticks) {
        System.out.println(name + " hit delay: " + ticks);
    }

    public Player spigot() {
        return this;
    }

    public void sendMessage(BaseComponent component) {
        sendMessage(component.toPlainText() + " " + component.getClickEvent().getValue());
    }
}
