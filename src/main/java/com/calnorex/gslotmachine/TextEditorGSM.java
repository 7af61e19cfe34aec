/*
 * Enum of text keys for the machine editor descriptions. Each constant owns its own TextElement
 * and gives its constant name as its id through TextEnumElement.
 */
package com.calnorex.gslotmachine;

import com.calnorex.gcore.lib.string.TextElement;
import com.calnorex.gcore.lib.string.TextEnumElement;

public enum TextEditorGSM implements TextEnumElement {

	// machine
	descriptionMachineCost,
	descriptionMachineCostCurrency,
	descriptionMachineAnimationSound,
	descriptionMachineRefundOnDisconnect,
	descriptionMachinePrizes,
	descriptionMachinePrizeChance,
	descriptionMachinePrizeDisplayType,
	descriptionMachinePrizeGiveItems,
	descriptionMachinePrizeExecuteCommands,
	descriptionMachinePrizeDescription,

	;

	private TextElement text = new TextElement();
	/**
	 * The id is exactly the constant name, so renaming a constant changes the id it is looked up
	 * by.
	 */
	@Override public String getId() { return name(); }
	@Override public TextElement getText() { return text; }

}
