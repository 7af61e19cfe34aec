// Server API stand-in.
package org.bukkit.command;

import java.util.*;

public class CommandSender {

	private final String name;
	private boolean op;
	public final List<String> messages = new ArrayList<>();

	public CommandSender(String name) { this.name = name; }

	public String getName() { return name; }
	public void setOp(boolean op) { this.op = op; }
	/**
	 * Permission equals op status here; Bukkit also grants default-true permissions.
	 */
	public boolean hasPermission(String permission) { return op; }

	public void sendMessage(String message) {
		message = message.replaceAll("§.", "");
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

}
