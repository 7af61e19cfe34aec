/*
 * A machine's saved setup: a type id, numbered case locations and a button, plus the spin in
 * progress. The type is kept as an id and looked up in ConfigGSM on every call. isComplete and
 * sendNextStepMessage test the same three steps in the same order.
 */
package com.calnorex.gslotmachine.data.machine;

import com.calnorex.gcore.lib.concurrency.*;
import com.calnorex.gcore.lib.string.*;
import com.calnorex.gslotmachine.*;
import com.calnorex.gslotmachine.lib.machine.active.*;
import com.calnorex.gslotmachine.lib.machine.element.*;

import org.bukkit.*;
import org.bukkit.command.*;

/**
 * Each setter saves the machine; the running spin is never saved.
 */
public class Machine {

	private final String id;
	private String type;
	/**
	 * Case numbers are the keys, so gaps are allowed, as with cases 1 and 9 in the tests; setting
	 * a number that already exists overwrites its location.
	 */
	private RWHashMap<Integer, Location> cases = new RWHashMap<>();
	private Location button;
	private transient ActiveMachine active;

	/**
	 * Starts with no type, no button and no cases, so the machine stays incomplete until all three
	 * are set.
	 */
	public Machine(String id) { this.id = id; }

	public Machine(String id, String type, RWHashMap<Integer, Location> cases, Location button) {
		this.id = id;
		this.type = type;
		this.cases = cases;
		this.button = button;
	}

	public String getId() { return id; }
	public String getType() { return type; }
	public ElementMachineType getTypeElement() { return ConfigGSM.machineTypes.get(type); }
	public void setType(ElementMachineType type) { this.type = type.getId(); save(); }
	public Location getButton() { return button; }
	public void setButton(Location button) { this.button = button; save(); }
	public RWHashMap<Integer, Location> getCases() { return cases; }
	public Location getCase(int number) { return cases.get(number); }
	public void setCase(int number, Location location) { cases.put(number, location); save(); }
	public void removeCase(int number) { cases.remove(number); save(); }
	public boolean isComplete() { return getTypeElement() != null && button != null && !cases.isEmpty(); }
	public ActiveMachine getActive() { return active; }
	public void setActive(ActiveMachine active) { this.active = active; }
	private void save() { BoardMachines.inst().putValue(id, this); }

	public void sendNextStepMessage(CommandSender sender) {
		// Picks the first missing step: with a type set but no button the hint is setbutton, and
		// null means all steps are done.
		String next = getTypeElement() == null ? "settype <type>" : button == null ? "setbutton &7while looking at a button" : cases.isEmpty() ? "setcase 1 &7while looking at a block" : null;
		Text.of(next == null ? "&7Machine &a" + id + " &7is complete." : "&7Next step : &e/gslotmachine " + ConfigGSM.commandsAliasesEditMachine.get(0) + " " + id + " " + next).send(sender);
	}

}
