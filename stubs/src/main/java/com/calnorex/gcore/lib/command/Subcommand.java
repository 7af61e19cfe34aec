// gcore stand-in.
package com.calnorex.gcore.lib.command;

import com.calnorex.gcore.lib.command.argument.*;
import com.calnorex.gcore.lib.object.*;
import com.calnorex.gcore.lib.string.*;

import java.util.*;
import java.util.stream.*;

import org.bukkit.command.*;
import org.bukkit.entity.*;

public abstract class Subcommand {

	private final boolean playerOnly;
	private final String permission;
	private final TextEnumElement description;
	private final List<String> aliases;
	private final List<Arg<?>> arguments = new ArrayList<>();
	private Arg<?>[] incompatible = {};

	public Subcommand(boolean playerOnly, String permission, TextEnumElement description, List<String> aliases) {
		this.playerOnly = playerOnly;
		this.permission = permission;
		this.description = description;
		this.aliases = aliases;
	}

	public abstract void perform(CommandCall call);

	protected <A extends Arg<?>> A addArgument(A argument) {
		arguments.add(argument);
		return argument;
	}

	protected ArgumentString addArgumentString(NeedType need, boolean hidden, String def, Text usage) { return addArgument(new ArgumentString(need, hidden, def, usage)); }
	protected ArgumentFixed addArgumentFixed(NeedType need, boolean hidden, String def, String word) { return addArgument(new ArgumentFixed(need, hidden, def, word)); }
	protected void setIncompatible(Arg<?>[] arguments) { incompatible = arguments; }

	public static void dispatch(List<Subcommand> subcommands, CommandSender sender, String label, String[] args) {
		Subcommand sub = subcommands.stream().filter(s -> args.length > 0 && s.aliases.contains(args[0].toLowerCase())).findFirst().orElse(null);
		if (sub != null) sub.run(sender, label, Arrays.copyOfRange(args, 1, args.length));
		else subcommands.forEach(s -> Text.of("&6/" + label + " " + s.aliases.get(0) + " &7: " + String.join(" ", s.description.getText().getCurrentLines())).send(sender));
	}

	private void run(CommandSender sender, String label, String[] tokens) {
		CommandCall call = new CommandCall(sender);
		String error;
		if (permission != null && !sender.hasPermission(permission)) Text.of("&cYou don't have the permission.").send(sender);
		else if (playerOnly && !(sender instanceof Player)) Text.of("&cOnly a player can do this.").send(sender);
		else if ((error = parse(call, tokens)) == null) perform(call);
		else Text.of(error, "&7Usage : /" + label + " " + aliases.get(0) + arguments.stream().map(a -> a.need == NeedType.REQUIRED ? " <" + a.usage + ">" : " [" + a.usage + "]").collect(Collectors.joining())).send(sender);
	}

	private String parse(CommandCall call, String[] tokens) {
		int i = 0;
		for (Arg<?> a : arguments) {
			boolean word = !a.words.isEmpty();
			if (i >= tokens.length || word && !a.words.contains(tokens[i].toLowerCase())) {
				if (a.need == NeedType.REQUIRED) return "&cMissing " + a.usage + ".";
				continue;
			}
			if (word && !(a instanceof ArgumentFixed) && ++i >= tokens.length) return "&cMissing " + a.usage + ".";
			Object value = a.parse(call, tokens[i]);
			if (value == null) return "&cInvalid " + a.usage + " : &4" + tokens[i];
			call.values.put(a, value);
			i++;
		}
		if (i < tokens.length) return "&cToo many arguments.";
		return Arrays.stream(incompatible).filter(call.values::containsKey).count() > 1 ? "&cUse only one of these options." : null;
	}

}
