// Stand-in for the server API's command.
package org.bukkit.command;

/**
 * Bukkit's Command is an abstract class; this keeps only the name.
 */
public record Command(String getName) {
}
