// gcore stand-in.
package com.calnorex.gcore.lib.command;

import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.*;

public class CommandCall {

	private final CommandSender sender;
	final Map<Object, Object> values = new HashMap<>();

	CommandCall(CommandSender sender) { this.sender = sender; }

	public CommandSender getSender() { return sender; }
	public Player getSenderPlayer() { return sender instanceof Player player ? player : null; }
	public Object getValue(Object argument, Object def) { return values.getOrDefault(argument, def); }

}
