/*
 * One machine type from machine_types, holding its cost, currency and animation sound as Values
 * parsed when read. Its prizes are keyed by prize id in config order. toString gives the id, which
 * is the text shown and matched when a type is picked, as in Valid values : [classic].
 */
package com.calnorex.gslotmachine.lib.machine.element;

import com.calnorex.gcore.lib.compatibility.sound.*;
import com.calnorex.gcore.lib.configuration.*;
import com.calnorex.gcore.lib.economy.Currency;

import java.util.*;

public class ElementMachineType {

	private final String id;
	private final Value<Double> cost;
	private final Value<Currency> costCurrency;
	private final Value<Sound> animationSound;
	private final Map<String, ElementMachinePrize> prizes = new LinkedHashMap<>();

	/**
	 * A config without a prizes section makes the forEach below throw NullPointerException.
	 */
	public ElementMachineType(String id, Map<String, Object> config) {
		this.id = id;
		cost = new Value<>(config.get("cost"), Double::valueOf);
		costCurrency = new Value<>(config.get("cost_currency"), Currency::valueOf);
		animationSound = new Value<>(config.get("animation_sound"), Sound::new);
		((Map<String, Map<String, Object>>) config.get("prizes")).forEach((prizeId, prize) -> prizes.put(prizeId, new ElementMachinePrize(prize)));
	}

	public String getId() { return id; }
	public Value<Double> getCost() { return cost; }
	public Value<Currency> getCostCurrency() { return costCurrency; }
	public Value<Sound> getAnimationSound() { return animationSound; }
	public Map<String, ElementMachinePrize> getPrizes() { return prizes; }
	@Override public String toString() { return id; }

}
