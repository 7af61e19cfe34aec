/*
 * Enum of text keys for the slot machine subcommand descriptions, each handed to a Subcommand
 * constructor. Each constant owns one TextElement and uses its constant name as its id.
 */
package com.calnorex.gslotmachine;

import com.calnorex.gcore.lib.string.TextElement;
import com.calnorex.gcore.lib.string.TextEnumElement;

public enum TextGSM implements TextEnumElement {

	// commands
	commandDescriptionGslotmachineEdit,
	commandDescriptionGslotmachineCreateMachine,
	commandDescriptionGslotmachineEditMachine,
	commandDescriptionGslotmachineDeleteMachine,
	commandDescriptionGslotmachineListMachines,

	;

	private TextElement text = new TextElement();
	@Override public String getId() { return name(); }
	@Override public TextElement getText() { return text; }

}
