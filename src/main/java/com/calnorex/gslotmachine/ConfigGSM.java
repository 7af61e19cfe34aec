/*
 * Reads the plugin's YAML settings into static fields that the rest of the plugin reads directly.
 * For example, Machine takes the edit alias from here and resolves its type id through
 * machineTypes. Each call to load replaces every field with newly built objects, and GSlotMachine
 * calls it before the machine board is loaded.
 */
package com.calnorex.gslotmachine;

import com.calnorex.gcore.lib.compatibility.particle.*;
import com.calnorex.gcore.lib.configuration.*;
import com.calnorex.gcore.lib.string.*;
import com.calnorex.gslotmachine.lib.machine.element.*;

import java.util.*;

public class ConfigGSM {

	/**
	 * Each list is taken as given; Machine.sendNextStepMessage shows element 0 of the edit list,
	 * so that list must not be empty.
	 */
	public static List<String> commandsAliasesCreateMachine, commandsAliasesDeleteMachine, commandsAliasesEditMachine, commandsAliasesListMachines;
	public static Map<String, ElementMachineType> machineTypes;
	public static int initialDelayTicks, totalDurationTicks, finalFreezeDurationTicks;
	// from the largest tick threshold down
	public static Map<Integer, Integer> changeDelays;
	public static List<ParticleEffect> caseParticles;
	public static Text notifyWin, notifyWinBroadcast, notifyLose;

	public static void load(YMLConfiguration config) {
		commandsAliasesCreateMachine = config.get("commands_aliases.createmachine");
		commandsAliasesDeleteMachine = config.get("commands_aliases.deletemachine");
		commandsAliasesEditMachine = config.get("commands_aliases.editmachine");
		commandsAliasesListMachines = config.get("commands_aliases.listmachines");
		machineTypes = new LinkedHashMap<>();
		// A LinkedHashMap keeps the types in config order, keyed by the YAML key that also becomes
		// the type id; a machine whose stored id is no longer listed here resolves to null and
		// counts as incomplete.
		config.<Map<String, Map<String, Object>>>get("machine_types").forEach((id, type) -> machineTypes.put(id, new ElementMachineType(id, type)));
		initialDelayTicks = config.get("animation.initial_delay_ticks");
		totalDurationTicks = config.get("animation.total_duration_ticks");
		finalFreezeDurationTicks = config.get("animation.final_freeze_duration_ticks");
		changeDelays = new TreeMap<>(Comparator.reverseOrder());
		// putAll sorts the entries by the reversed comparator whatever order the YAML uses, so
		// thresholds 20, 60 and 100 iterate as 100, 60, 20.
		changeDelays.putAll(config.get("animation.change_delays"));
		caseParticles = config.<List<String>>get("animation.case_particles").stream().map(ParticleEffect::new).toList();
		notifyWin = text(config, "notify.win");
		notifyWinBroadcast = text(config, "notify.win_broadcast");
		notifyLose = text(config, "notify.lose");
	}

	private static Text text(YMLConfiguration config, String path) { return Text.of(config.<List<String>>get(path).toArray(new String[0])); }

}
