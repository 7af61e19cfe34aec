/*
 * Subcommand that edits one machine's setup: its type, its button location and its numbered case
 * locations, or lists the cases. The five optional action arguments are registered as
 * incompatible, and perform checks them in a fixed order, handles the first one present and
 * returns. With none given, it prints the current settings and whether the machine is complete.
 * Block positions come from the block the sender's player is looking at, and distances are
 * measured from that player.
 */
package com.calnorex.gslotmachine.command.machine;

import com.calnorex.gcore.lib.collection.CollectionUtils;
import com.calnorex.gcore.lib.command.CommandCall;
import com.calnorex.gcore.lib.command.Subcommand;
import com.calnorex.gcore.lib.command.argument.Arg;
import com.calnorex.gcore.lib.command.argument.ArgumentFixed;
import com.calnorex.gcore.lib.command.argument.ArgumentPairFixedStringDynamicFakeEnum;
import com.calnorex.gcore.lib.command.argument.ArgumentPairFixedStringInteger;
import com.calnorex.gcore.lib.compatibility.material.Mat;
import com.calnorex.gcore.lib.object.NeedType;
import com.calnorex.gcore.lib.serialization.Serializer;
import com.calnorex.gcore.lib.string.StringUtils;
import com.calnorex.gcore.lib.string.Text;
import com.calnorex.gslotmachine.ConfigGSM;
import com.calnorex.gslotmachine.PermissionGSM;
import com.calnorex.gslotmachine.TextGSM;
import com.calnorex.gslotmachine.data.machine.Machine;
import com.calnorex.gslotmachine.lib.command.ArgumentMachine;
import com.calnorex.gslotmachine.lib.machine.element.ElementMachineType;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class CmdEditMachine extends Subcommand {

	private final ArgumentMachine argMachine = addArgument(new ArgumentMachine(NeedType.REQUIRED, false, null, Text.of("machine")));
	/**
	 * Valid settype values are the machine types in ConfigGSM, supplied through a lambda so the
	 * choices follow the map's contents when the argument is resolved.
	 */
	private final ArgumentPairFixedStringDynamicFakeEnum<ElementMachineType> argSetType = addArgument(new ArgumentPairFixedStringDynamicFakeEnum<>(NeedType.OPTIONAL, false, null, Text.of("settype <type>"), CollectionUtils.asList("settype"), ElementMachineType.class, () -> CollectionUtils.asList(ConfigGSM.machineTypes.values())));
	private final ArgumentFixed argSetButton = addArgumentFixed(NeedType.OPTIONAL, false, null, "setbutton");
	private final ArgumentFixed argCaseList = addArgumentFixed(NeedType.OPTIONAL, false, null, "caselist");
	private final ArgumentPairFixedStringInteger argSetCase = addArgument(new ArgumentPairFixedStringInteger(NeedType.OPTIONAL, false, null, Text.of("setcase 1"), CollectionUtils.asList("setcase")));
	private final ArgumentPairFixedStringInteger argDelCase = addArgument(new ArgumentPairFixedStringInteger(NeedType.OPTIONAL, false, null, Text.of("delcase 1"), CollectionUtils.asList("delcase")));

	public CmdEditMachine() {
		super(true, PermissionGSM.inst().gslotmachineAdmin, TextGSM.commandDescriptionGslotmachineEditMachine, ConfigGSM.commandsAliasesEditMachine);
		// Even with these marked incompatible, perform acts only on the first argument it finds in
		// its own order: settype, setbutton, caselist, setcase, delcase.
		setIncompatible(new Arg[] { argCaseList, argSetType, argSetButton, argSetCase, argDelCase });
	}

	@Override
	public void perform(CommandCall call) {
		Machine machine = argMachine.get(call);
		Player sender = call.getSenderPlayer();

		ElementMachineType type = argSetType.get(call);
		if (type != null) {
			machine.setType(type);
			Text.of("&7Set type to &a" + type + "&7 for machine &a" + machine.getId() + "&7.").send(call);
			machine.sendNextStepMessage(sender);
			return;
		}

		if (argSetButton.get(call) != null) {
			// Bukkit treats a null transparent set as air only, so this is the first non-air block
			// within 5 blocks along the player's line of sight.
			Block button = sender.getTargetBlock(null, 5);
			// The button test is by name: any material whose data name contains BUTTON passes,
			// whatever it is made of.
			if (!Mat.fromBlock(button).orAir().getData().getDataName().contains("BUTTON")) {
				Text.of("&7You must be looking at a button block.").send(call);
			} else {
				machine.setButton(button.getLocation());
				Text.of("&7Set button &7for machine &a" + machine.getId() + "&7.").send(call);
				machine.sendNextStepMessage(sender);
			}
			return;
		}

		if (argCaseList.get(call) != null) {
			if (machine.getCases().isEmpty()) {
				Text.of("&7Machine &e" + machine.getId() + "&7 has no case.").send(call);
			} else {
				Text.of("&7Machine &a" + machine.getId() + "&7 has " + StringUtils.pluralizeAmountDesc("case", machine.getCases().size()) + " :").send(call);
				machine.getCases().forEach((id, loc) -> {
					// The distance suffix is shown only for cases in the sender's world, because
					// Location.distance throws for two different worlds. It is cut to whole
					// metres, so 12.8 shows as 12m.
					Text.of("&7- &a" + id + "&7 : &a" + Serializer.LOCATION.serialize(loc) + (loc.getWorld().equals(sender.getWorld()) ? "&7 (" + ((int) loc.distance(sender.getLocation())) + "m)" : "")).send(call);
				});
			}
			return;
		}

		Integer caseNumber = argSetCase.get(call);
		if (caseNumber != null) {
			// Case numbers start at 1. Zero and negatives are refused before any block is
			// targeted.
			if (caseNumber <= 0) {
				Text.of("&7Case number must be at least 1.").send(call);
			} else {
				Block caseBlock = sender.getTargetBlock(null, 5);
				// The player must be looking at a solid block: air, including the result when
				// nothing lies within 5 blocks, is rejected.
				if (Mat.fromBlock(caseBlock).orAir().isAir()) {
					Text.of("&7You must be looking at a block.").send(call);
				} else {
					// Centres the stored point on the block horizontally and keeps its y. A block
					// at (10, 64, -3) is stored as (10.5, 64, -2.5).
					machine.setCase(caseNumber, caseBlock.getLocation().clone().add(0.5D, 0D, 0.5D));
					Text.of("&7Set case location &a" + caseNumber + "&7 for machine &a" + machine.getId() + "&7.").send(call);
					machine.sendNextStepMessage(sender);
				}
			}
			return;
		}

		caseNumber = argDelCase.get(call);
		if (caseNumber != null) {
			// A case number with no stored location is only reported. removeCase is called only
			// for a number that exists.
			if (machine.getCase(caseNumber) == null) {
				Text.of("&7There's no case location &c" + caseNumber + "&7 for machine &c" + machine.getId() + "&7.").send(call);
			} else {
				machine.removeCase(caseNumber);
				Text.of("&7Removed case location &e" + caseNumber + "&7 for machine &e" + machine.getId() + "&7.").send(call);
				machine.sendNextStepMessage(sender);
			}
			return;
		}

		// Reached only when no action argument was given. Type, button and cases are each printed
		// only if they are set.
		Text.of("&7Use arguments to edit machine &e" + machine.getId() + "&7. Current settings :").send(call);
		if (machine.getTypeElement() != null) {
			Text.of("&7- Type : &e" + machine.getTypeElement().getId()).send(call);
		}
		if (machine.getButton() != null) {
			// Same world check as for the cases: the button's distance is added only when it is in
			// the sender's world.
			Text.of("&7- Button location : &e" + Serializer.LOCATION.serialize(machine.getButton()) + (machine.getButton().getWorld().equals(sender.getWorld()) ? "&7 (" + ((int) machine.getButton().distance(sender.getLocation())) + "m)" : "")).send(call);
		}
		if (!machine.getCases().isEmpty()) {
			Text.of("&7- Case" + StringUtils.pluralize(machine.getCases().size()) + " :").send(call);
			machine.getCases().forEach((id, loc) -> {
				Text.of("&7  > &a" + id + "&7 : &a" + Serializer.LOCATION.serialize(loc) + (loc.getWorld().equals(sender.getWorld()) ? "&7 (" + ((int) loc.distance(sender.getLocation())) + "m)" : "")).send(call);
			});
		}
		Text.of("&7... this machine is " + (machine.isComplete() ? "&acomplete" : "&cnot complete")).send(call);
		// The next-step hint is shown only while the machine is incomplete.
		if (!machine.isComplete()) {
			machine.sendNextStepMessage(sender);
		}
	}

}
