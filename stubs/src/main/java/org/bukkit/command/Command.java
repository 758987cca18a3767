// Stand-in for org.bukkit.command.Command: the command handed to a plug-in's onCommand.
package org.bukkit.command;

public class Command {
}
