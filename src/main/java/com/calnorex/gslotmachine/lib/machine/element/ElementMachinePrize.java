/*
 * One prize of a machine type, built from its config map. Each setting is wrapped in a Value that
 * holds the raw text and the function that parses it when read. Chance becomes a Double, display
 * and item names become materials, and commands stay unchanged. The description lines become one
 * Text, which is empty when the key is absent.
 */
package com.calnorex.gslotmachine.lib.machine.element;

import com.calnorex.gcore.lib.compatibility.material.*;
import com.calnorex.gcore.lib.configuration.*;
import com.calnorex.gcore.lib.string.*;

import java.util.*;

import org.bukkit.inventory.*;

public class ElementMachinePrize {

	private final Value<Double> chance;
	private final Value<Mat> displayType;
	private final Value<ItemStack> giveItems;
	private final Value<String> executeCommands;
	private final Value<Text> description;

	public ElementMachinePrize(Map<String, Object> config) {
		chance = new Value<>(config.get("chance"), Double::valueOf);
		displayType = new Value<>(config.get("display_type"), Mat::of);
		// Each entry names a material that becomes a new stack of it.
		giveItems = new Value<>(config.get("give_items"), item -> Mat.of(item).newStack());
		executeCommands = new Value<>(config.get("execute_commands"), command -> command);
		// the lines are parsed together, as one text
		description = new Value<>(String.join("\n", (List<String>) config.getOrDefault("description", List.of())), lines -> Text.of(lines.split("\n")));
	}

	public Value<Double> getChance() { return chance; }
	public Value<Mat> getDisplayType() { return displayType; }
	public Value<ItemStack> getGiveItems() { return giveItems; }
	public Value<String> getExecuteCommands() { return executeCommands; }
	public Value<Text> getDescription() { return description; }

}
