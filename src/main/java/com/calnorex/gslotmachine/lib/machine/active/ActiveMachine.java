/*
 * Runs one spin of a slot machine for one player. start() picks the prize by weighted chance and
 * decides what each case will finally show. It then swaps the case blocks for air and registers a
 * repeating task that shows random prize items over the cases. Each case locks onto its final
 * prize in turn, and stop() runs once the configured total duration is reached. stop() hands out
 * the reward or sends the lose message, removes the items, restores the blocks and clears the
 * machine's active slot so it can be played again.
 */
package com.calnorex.gslotmachine.lib.machine.active;

import com.calnorex.gcore.lib.collection.CollectionUtils;
import com.calnorex.gcore.lib.compatibility.material.CommonMats;
import com.calnorex.gcore.lib.compatibility.material.Mat;
import com.calnorex.gcore.lib.compatibility.sound.Sound;
import com.calnorex.gcore.lib.item.ItemUtils;
import com.calnorex.gcore.lib.number.NumberUtils;
import com.calnorex.gcore.lib.player.PlayerUtils;
import com.calnorex.gcore.lib.string.Text;
import com.calnorex.gcore.lib.string.placeholder.Replacer;
import com.calnorex.gcore.lib.tuple.Triple;
import com.calnorex.gcore.lib.wrapper.WrapperInteger;
import com.calnorex.gslotmachine.ConfigGSM;
import com.calnorex.gslotmachine.GSlotMachine;
import com.calnorex.gslotmachine.data.machine.Machine;
import com.calnorex.gslotmachine.lib.machine.element.ElementMachinePrize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class ActiveMachine {

	private final Machine machine;
	private final OfflinePlayer player;
	private final Replacer replacer;
	private final String taskId;
	/**
	 * Maps a case number to the dropped item entity shown over it; setCase creates each entity
	 * once and reuses it after that.
	 */
	private final Map<Integer, Item> currentItems = new HashMap<>();
	/**
	 * Maps a case number to the block material it had before start() set it to air, so stop() can
	 * put it back.
	 */
	private final Map<Integer, Mat> ogCases = new HashMap<>();
	/**
	 * The prize won on this spin, or null for a loss.
	 */
	private ElementMachinePrize result;

	public ActiveMachine(Machine machine, OfflinePlayer player) {
		this.machine = machine;
		this.player = player;
		this.replacer = Replacer.ofPlayer(() -> player.getPlayer()).with("{player}", () -> player.getName());
		this.taskId = "machine_" + machine.getId();
	}

	public void start() {
		// determine prize
		List<Triple<Double, Double, ElementMachinePrize>> parsed = new ArrayList<>(); // min, max, prize
		// Each prize gets a half-open range [lastMin, lastMin + chance); for chances 20 and 30 the
		// ranges are [0,20) and [20,50).
		double lastMin = 0d;
		for (ElementMachinePrize prize : machine.getTypeElement().getPrizes().values()) {
			double chance = prize.getChance().parseGeneric().orElse(0d);
			parsed.add(Triple.of(lastMin, lastMin + chance, prize));
			lastMin += chance;
		}

		// The roll is drawn from 0 up to at least 100. With the 20/30 example, a roll of 70
		// matches no range, so result stays null and the spin is lost; if the chances add up past
		// 100, the roll covers their whole total.
		double chance = NumberUtils.random(0d, lastMin < 100d ? 100d : lastMin);
		Triple<Double, Double, ElementMachinePrize> found = parsed.stream().filter(p -> chance >= p.getA() && chance < p.getB()).findFirst().orElse(null);
		this.result = found != null ? found.getC() : null;

		// determine all cases result, all the same prize if there is one, otherwise not all equal
		Map<Integer, ElementMachinePrize> tendTo = new HashMap<>();

		if (this.result == null) {
			int tries = 0;

			// A losing spin redraws random prizes for every case until they are not all equal,
			// with at most 26 draws; if every draw is equal, the last one is kept.
			do {
				machine.getCases().forEach((nb, loc) -> tendTo.put(nb, CollectionUtils.random(machine.getTypeElement().getPrizes().values())));
			} while (++tries <= 25 && CollectionUtils.allEqual(tendTo.values()));
		} else {
			machine.getCases().forEach((nb, loc) -> tendTo.put(nb, result));
		}

		// set all cases to air
		machine.getCases().forEach((nb, loc) -> {
			Block block = loc.getBlock();
			ogCases.put(nb, Mat.fromBlock(block).orAir());
			CommonMats.AIR.setBlock(block);
		});

		// max time / case so cases are freezing
		int caseFixTime = Math.floorDiv(ConfigGSM.totalDurationTicks - ConfigGSM.finalFreezeDurationTicks, machine.getCases().size());

		// start
		Sound animationSound = machine.getTypeElement().getAnimationSound().parse(replacer).orNull();
		WrapperInteger elapsedTicks = WrapperInteger.of(0);
		WrapperInteger remainingDelayTicks = WrapperInteger.of(ConfigGSM.initialDelayTicks);
		GSlotMachine.inst().registerTask(taskId, false, 1, () -> {
			// end
			if (elapsedTicks.alter(+1) >= ConfigGSM.totalDurationTicks) {
				stop(false);
				return;
			}

			// change cases
			if (remainingDelayTicks.alter(-1) <= 0) {
				machine.getCases().forEach((nb, loc) -> {
					// The multiplier is the case's rank among the case numbers, so in the example
					// the cases lock at ticks 20, 40, 60 and 80. Before its lock tick a case shows
					// a random prize.
					int fixTime = caseFixTime * (int) machine.getCases().keySet().stream().filter(n -> n <= nb).count();
					ElementMachinePrize casePrize = elapsedTicks.get() >= fixTime ? tendTo.get(nb) : CollectionUtils.random(machine.getTypeElement().getPrizes().values());
					setCase(nb, casePrize);
				});
				// sound
				if (animationSound != null && player.isOnline()) {
					animationSound.play(player.getPlayer());
				}
				// delay
				for (int afterTicks : ConfigGSM.changeDelays.keySet()) {
					if (elapsedTicks.get() >= afterTicks) {
						remainingDelayTicks.set(ConfigGSM.changeDelays.get(afterTicks));
						break;
					}
				}
			}
		});
	}

	private void setCase(int nb, ElementMachinePrize prize) {
		if (prize == null) {
			return;
		}
		Location loc = machine.getCase(nb);
		ItemStack stack = prize.getDisplayType().parse(replacer).filter(m -> m.canHaveItem()).ifPresentMap(m -> m.newStack()).orNull();
		if (loc == null || stack == null) {
			return;
		}

		Item item = currentItems.get(nb);

		if (item == null) {
			item = loc.getWorld().dropItem(loc, stack);
			// The huge pickup delay and the zero velocity keep the display item from being picked
			// up and from drifting.
			item.setPickupDelay(Integer.MAX_VALUE);
			item.setVelocity(new Vector(0, 0, 0));
			currentItems.put(nb, item);
		} else {
			// Later changes swap the stack on the existing entity instead of dropping a new one.
			item.setItemStack(stack);
		}

		List<Player> players = loc.getWorld().getPlayers();
		ConfigGSM.caseParticles.forEach(particle -> particle.send(players, loc));
	}

	public void stop(boolean cancel) {
		GSlotMachine.inst().stopTask(taskId);

		Player playerOnline = player.getPlayer();

		// give result
		if (!cancel && playerOnline != null) {
			if (result != null) {
				result.getGiveItems().parse(replacer).ifPresentForEach(it -> ItemUtils.give(playerOnline, it, false)); playerOnline.updateInventory();
				result.getExecuteCommands().parse(replacer).ifPresentForEach(cmd -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd));
				// {prize} is filled with the prize description's lines, or with empty text if
				// there is no description.
				Replacer rep = replacer.cloneReplacer().with("{prize}", () -> result.getDescription().parse(replacer).orElse(Text.of("")).getCurrentLines());
				ConfigGSM.notifyWin.sendAll(playerOnline, rep);
				ConfigGSM.notifyWinBroadcast.sendAll(PlayerUtils.getOnline(), rep);

			} else ConfigGSM.notifyLose.sendAll(playerOnline, replacer);
		}

		// remove items
		currentItems.values().forEach(it -> it.remove());
		ogCases.forEach((nb, type) -> {
			Location loc = machine.getCases().get(nb);
			if (loc != null) {
				type.setBlock(loc.getBlock());
			}
		});

		// Clearing the active slot lets the button start a new spin.
		machine.setActive(null);
	}

}
