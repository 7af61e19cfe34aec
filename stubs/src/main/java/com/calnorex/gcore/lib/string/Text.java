// gcore stand-in.
package com.calnorex.gcore.lib.string;

import com.calnorex.gcore.lib.command.*;
import com.calnorex.gcore.lib.string.placeholder.*;

import java.util.*;
import java.util.function.*;

import org.bukkit.command.*;
import org.bukkit.entity.*;

public class Text {

	protected List<String> lines;

	protected Text(List<String> lines) { this.lines = lines; }

	public static Text of(String... lines) { return new Text(List.of(lines)); }
	public List<String> getCurrentLines() { return lines; }
	public Text replace(String key, Supplier<?> value) { return new Text(lines.stream().map(line -> line.replace(key, String.valueOf(value.get()))).toList()); }
	public void send(CommandCall call) { send(call.getSender()); }
	public void send(CommandSender sender) { lines.forEach(line -> sender.sendMessage(color(line))); }
	public void sendAll(Player player, Replacer replacer) { sendAll(List.of(player), replacer); }
	public void sendAll(Collection<? extends Player> players, Replacer replacer) { players.forEach(player -> lines.forEach(line -> player.sendMessage(color(replacer.apply(line))))); }
	private static String color(String line) { return line.replaceAll("&([0-9a-fk-or])", "§$1"); }

}
