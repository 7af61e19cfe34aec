/*
 * Subcommand that lists every cached machine and whether it is complete. For a player sender,
 * machines are ordered by the whole-metre distance from the player to their button, and machines
 * with no button or a button in another world come last. Any other sender gets the machines
 * ordered by id. The same distance map sets each line's suffix: the distance in metres, otherwise
 * the button's world name, otherwise nothing.
 */
package com.calnorex.gslotmachine.command.machine;

import com.calnorex.gcore.lib.command.CommandCall;
import com.calnorex.gcore.lib.command.Subcommand;
import com.calnorex.gcore.lib.string.Text;
import com.calnorex.gslotmachine.ConfigGSM;
import com.calnorex.gslotmachine.PermissionGSM;
import com.calnorex.gslotmachine.TextGSM;
import com.calnorex.gslotmachine.data.machine.BoardMachines;
import com.calnorex.gslotmachine.data.machine.Machine;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CmdListMachines extends Subcommand {

	public CmdListMachines() {
		super(false, PermissionGSM.inst().gslotmachineAdmin, TextGSM.commandDescriptionGslotmachineListMachines, ConfigGSM.commandsAliasesListMachines);
	}

	@Override
	public void perform(CommandCall call) {
		// get machines lists and sort them
		List<Machine> machines = BoardMachines.inst().copyCacheValues();
		Map<Machine, Integer> distanceToPlayer = new HashMap<>();  // if sender is player
		Player player = call.getSenderPlayer();
		if (player != null) {
			Location loc = player.getLocation();
			machines.forEach(m -> {
				// Only machines whose button is in the player's world get a distance, since
				// Location.distance needs both points in the same world.
				if (m.getButton() != null && loc.getWorld().equals(m.getButton().getWorld())) {
					// The distance is truncated, so buttons 4.2 and 4.9 metres away both count as
					// 4 and sort equal.
					distanceToPlayer.put(m, (int) loc.distance(m.getButton()));
				}
			});
			// machines without a known distance go last
			machines.sort(Comparator.comparing((Machine m) -> distanceToPlayer.get(m), Comparator.nullsLast(Comparator.<Integer>naturalOrder())));
		} else {
			// For non-player senders distanceToPlayer stays empty, so every line with a button
			// falls back to showing its world name.
			machines.sort(Comparator.comparing(m -> m.getId()));
		}
		// send
		if (machines.isEmpty()) {
			Text.of("&7There is no machine.").send(call);
		} else {
			// Exactly one machine gets the singular wording. Three give "There are 3 machines :".
			Text.of("&7" + (machines.size() == 1 ? "There is 1 machine" : "There are " + machines.size() + " machines") + " :").send(call);
			machines.forEach(m -> {
				Integer distance = distanceToPlayer.get(m);
				Text.of("&7- &e" + m.getId() + "&7: " + (m.isComplete() ? "&acomplete" : "&cnot complete") + (distance == null ? (m.getButton() != null ? "&7 (in world " + m.getButton().getWorld().getName() + ")" : "") : "&7 (" + distance + "m)")).send(call);
			});
		}
	}

}
