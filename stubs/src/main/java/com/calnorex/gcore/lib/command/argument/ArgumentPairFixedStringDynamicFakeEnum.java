// gcore stand-in.
package com.calnorex.gcore.lib.command.argument;

import com.calnorex.gcore.lib.command.*;
import com.calnorex.gcore.lib.object.*;
import com.calnorex.gcore.lib.string.*;

import java.util.*;
import java.util.function.*;

public class ArgumentPairFixedStringDynamicFakeEnum<T> extends Arg<T> {

	private final Supplier<List<T>> values;

	public ArgumentPairFixedStringDynamicFakeEnum(NeedType need, boolean hidden, T def, Text usage, List<String> words, Class<T> type, Supplier<List<T>> values) {
		super(need, hidden, def, usage, words);
		this.values = values;
	}

	@Override
	public T parse(CommandCall call, String token) {
		T value = values.get().stream().filter(v -> v.toString().equalsIgnoreCase(token)).findFirst().orElse(null);
		if (value == null) Text.of("&7Valid values : &e" + values.get()).send(call);
		return value;
	}

}
