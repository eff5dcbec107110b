/*
 * Bukkit plugin that sets every online player's maximum no-damage ticks (the pause between hits)
 * from a configured value. The value and a join-message flag are cached in fields by
 * loadConfigValues, then applied on enable, on each join and after admin subcommands. Subcommands
 * change the fields, write them back with saveConfig and reapply the delay at once.
 */
package hu.mivobex;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Tick count given to setMaximumNoDamageTicks; it is never range-checked, so any integer
     * parsed from config or the command is used.
     */
    private int hitDelay;
    private boolean joinMessage;

    @Override
    public void onEnable() {
        // Writes the bundled config only when no file exists, so getConfig in loadConfigValues has
        // keys to read.
        saveDefaultConfig();
        loadConfigValues();
        Bukkit.getPluginManager().registerEvents(this, this);

        // Apply to currently online players
        for (Player p : Bukkit.getOnlinePlayers()) {
            p.setMaximumNoDamageTicks(hitDelay);
        }

        // Startup log
        getLogger().info("MivobexHitDelay bekapcsolva");
    }

    @Override
    public void onDisable() {
        getLogger().info("MivobexHitDelay kikapcsolva");
    }

    private void loadConfigValues() {
        FileConfiguration cfg = getConfig();
        // Missing keys fall back to a 7-tick delay and no join message.
        hitDelay = cfg.getInt("hit-delay", 7);
        joinMessage = cfg.getBoolean("join-msg", false);
    }

    // ====== Hit delay (no-damage ticks) ======
    private void applyHitDelayToAllPlayers() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            p.setMaximumNoDamageTicks(hitDelay);
        }
    }

    // ====== Join event ======
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // Players joining after enable missed the startup loop, so each join sets the cached
        // delay.
        p.setMaximumNoDamageTicks(hitDelay);

        // Sends a plain line, then a separate component whose click opens a link and whose hover
        // shows a hint.
        if (joinMessage) {
            // Simple informational message
            p.sendMessage("§8[§eMivobexHitDelay§8] §eEz a szerver az §6MivobexHitDelay§e-t használja!");

            // Clickable Modrinth link on a new line
            TextComponent msg = new TextComponent("§8[§aLetöltés a Modrinth-ről§8]");
            msg.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL,
                    "https://modrinth.com/plugin/MivobexHitDelay"));
            msg.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                    new ComponentBuilder("§eKattints a megnyitáshoz!").create()));
            p.spigot().sendMessage(msg);
        }
    }

    // ====== /olcsahitdelay ======
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Returning false for other command names lets Bukkit show its usage text.
        if (!cmd.getName().equalsIgnoreCase("olcsahitdelay")) return false;
        if (!sender.hasPermission("olcsahitdelay.admin")) {
            sender.sendMessage("§8[§eMivobexHitDelay§8] §cNincs jogod ehhez!");
            return true;
        }

        if (args.length == 0) {
            sender.sendMessage("§e/olcsahitdelay setdelay <tick>");
            sender.sendMessage("§e/olcsahitdelay joinmessage <true/false>");
            sender.sendMessage("§e/olcsahitdelay reload");
            return true;
        }

        // setdelay
        if (args[0].equalsIgnoreCase("setdelay") && args.length == 2) {
            try {
                // On a parse failure the assignment never happens, so "abc" leaves the old delay
                // in place and nothing is saved.
                hitDelay = Integer.parseInt(args[1]);
            } catch (NumberFormatException e) {
                sender.sendMessage("§8[§eMivobexHitDelay§8] §cEz nem szám!");
                return true;
            }
            getConfig().set("hit-delay", hitDelay);
            saveConfig();
            applyHitDelayToAllPlayers(); // apply immediately to all online
            sender.sendMessage("§8[§eMivobexHitDelay§8] §aHit delay beállítva: §e" + hitDelay);
            return true;
        }

        // joinmessage
        if (args[0].equalsIgnoreCase("joinmessage") && args.length == 2) {
            // Only "true" in any case gives true, so "yes" or "1" turns the message off.
            joinMessage = Boolean.parseBoolean(args[1]);
            getConfig().set("join-msg", joinMessage);
            saveConfig();
            sender.sendMessage("§8[§eMivobexHitDelay§8] §aJoin message: §e" + joinMessage);
            return true;
        }

        // reload
        if (args[0].equalsIgnoreCase("reload")) {
            // Rereads the file, dropping in-memory edits, and the fields must then be refreshed
            // before the delay is reapplied; extra arguments are ignored.
            reloadConfig();
            loadConfigValues();
            applyHitDelayToAllPlayers(); // ensure latest hit-delay is applied
            sender.sendMessage("§8[§eMivobexHitDelay§8] §aConfig újratöltve!");
            return true;
        }

        sender.sendMessage("§8[§eMivobexHitDelay§8] §cIsmeretlen parancs.");
        return true;
    }
}
