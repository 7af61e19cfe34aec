/*
 * Starts a slot machine when a player right-clicks a block whose material name contains BUTTON and
 * whose location matches a machine's button. The machine must have a valid type, be complete and
 * not already be running. If the type has a positive cost in a currency that can be resolved, the
 * player must hold enough of it, and the cost is taken before an ActiveMachine is created, stored
 * on the machine and started.
 */
package com.calnorex.gslotmachine.listeners;

import com.calnorex.gcore.TextGeneric;
import com.calnorex.gcore.lib.compatibility.material.Mat;
import com.calnorex.gcore.lib.economy.Currency;
import com.calnorex.gcore.lib.string.placeholder.Replacer;
import com.calnorex.gslotmachine.GSlotMachine;
import com.calnorex.gslotmachine.data.machine.BoardMachines;
import com.calnorex.gslotmachine.data.machine.Machine;
import com.calnorex.gslotmachine.lib.machine.active.ActiveMachine;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerEvents implements Listener {

	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
	public void run(PlayerInteractEvent event) {
		if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			return;
		}

		Block block = event.getClickedBlock();
		if (!Mat.fromBlock(block).orAir().getData().getDataName().contains("BUTTON")) {
			return;
		}

		Location loc = block.getLocation();
		// The machine is found by exact equality of the block location with the machine's button
		// location.
		Machine machine = BoardMachines.inst().streamResultValues(stream -> stream.filter(m -> loc.equals(m.getButton())).findAny().orElse(null));
		if (machine == null) {
			return;
		}

		Player player = event.getPlayer();

		// check
		if (machine.getTypeElement() == null) {
			GSlotMachine.inst().getMainLogger().error(player.getName() + " tried to play with machine " + machine.getId() + " but it has an invalid type '" + machine.getType() + "'");
			return;
		}
		if (!machine.isComplete()) {
			GSlotMachine.inst().getMainLogger().error(player.getName() + " tried to play with machine " + machine.getId() + " but it's not complete");
			return;
		}
		// A click while a spin is running is ignored with no message.
		if (machine.getActive() != null) {
			return;
		}
		
		// cost check
		Replacer replacer = Replacer.of(player);
		// A missing cost counts as zero, which makes the machine free to play.
		double cost = machine.getTypeElement().getCost().parse(replacer).orElse(0d);
		if (cost > 0d) {
			Currency currency = machine.getTypeElement().getCostCurrency().parse(replacer).orNull();
			// If the currency cannot be resolved, the click is ignored even though there is a
			// cost.
			if (currency == null) {
				return;
			}

			double balance = currency.get(player);
			if (balance < cost) {
				TextGeneric.messageMustHaveCurrency
				.replace("{money}", () -> cost)
				.replace("{balance}", () -> balance)
				.send(player);
				return;
			}

			currency.take(player, cost);
		}

		// start
		ActiveMachine active = new ActiveMachine(machine, player);
		// The machine is marked active before start(), so later clicks stop at the getActive
		// check.
		machine.setActive(active);
		active.start();
	}

}
