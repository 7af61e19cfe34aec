/*
 * Subcommand that registers a new, empty machine under a lowercase id in the BoardMachines cache.
 * It refuses ids already cached, then tells the sender the next setup step.
 */
package com.calnorex.gslotmachine.command.machine;

import com.calnorex.gcore.lib.command.CommandCall;
import com.calnorex.gcore.lib.command.Subcommand;
import com.calnorex.gcore.lib.command.argument.ArgumentString;
import com.calnorex.gcore.lib.object.NeedType;
import com.calnorex.gcore.lib.string.Text;
import com.calnorex.gslotmachine.ConfigGSM;
import com.calnorex.gslotmachine.PermissionGSM;
import com.calnorex.gslotmachine.TextGSM;
import com.calnorex.gslotmachine.data.machine.BoardMachines;
import com.calnorex.gslotmachine.data.machine.Machine;

public class CmdCreateMachine extends Subcommand {

	private final ArgumentString argId = addArgumentString(NeedType.REQUIRED, false, null, Text.of("id"));

	public CmdCreateMachine() {
		super(true, PermissionGSM.inst().gslotmachineAdmin, TextGSM.commandDescriptionGslotmachineCreateMachine, ConfigGSM.commandsAliasesCreateMachine);
	}

	@Override
	public void perform(CommandCall call) {
		// Lowercasing before the lookup makes ids case-insensitive: after "Alpha" is created as
		// "alpha", a later "ALPHA" is reported as taken.
		String id = argId.get(call).toLowerCase();
		if (BoardMachines.inst().getCachedValue(id) != null) {
			Text.of("&7Id &c" + id + " &7is already taken.").send(call);
			return;
		}

		// create machine
		Machine machine = new Machine(id);
		// The machine starts with only its id set, so the next-step message below guides the
		// sender through the rest of its setup.
		BoardMachines.inst().putValue(id, machine);

		// send message
		Text.of("&7Machine &a" + id + " &7was created.").send(call);
		machine.sendNextStepMessage(call.getSender());
	}

}
