/*
 * Subcommand that removes a machine. It first stops the machine's active run if there is one, then
 * deletes the machine's id from BoardMachines on the async thread and reports to the sender from
 * the completion callback.
 */
package com.calnorex.gslotmachine.command.machine;

import com.calnorex.gcore.lib.bukkit.BukkitThread;
import com.calnorex.gcore.lib.collection.CollectionUtils;
import com.calnorex.gcore.lib.command.CommandCall;
import com.calnorex.gcore.lib.command.Subcommand;
import com.calnorex.gcore.lib.object.NeedType;
import com.calnorex.gcore.lib.string.Text;
import com.calnorex.gslotmachine.ConfigGSM;
import com.calnorex.gslotmachine.PermissionGSM;
import com.calnorex.gslotmachine.TextGSM;
import com.calnorex.gslotmachine.data.machine.BoardMachines;
import com.calnorex.gslotmachine.data.machine.Machine;
import com.calnorex.gslotmachine.lib.command.ArgumentMachine;

public class CmdDeleteMachine extends Subcommand {

	private final ArgumentMachine argMachine = addArgument(new ArgumentMachine(NeedType.REQUIRED, false, null, Text.of("machine")));

	public CmdDeleteMachine() {
		super(true, PermissionGSM.inst().gslotmachineAdmin, TextGSM.commandDescriptionGslotmachineDeleteMachine, ConfigGSM.commandsAliasesDeleteMachine);
	}

	@Override
	public void perform(CommandCall call) {
		// stop if active
		Machine machine = argMachine.get(call);
		// Stopping happens right away, before the deletion is queued, so a running machine is
		// stopped even though its removal from the board finishes later.
		if (machine.getActive() != null) {
			machine.getActive().stop(true);
		}

		// delete
		BoardMachines.inst().deleteElements(BukkitThread.ASYNC, CollectionUtils.asSet(machine.getId()), () -> {
			Text.of("&7Machine &e" + machine.getId() + " &7was deleted.").send(call);
		});
	}

}
