// gcore stand-in.
package com.calnorex.gcore.lib.command.argument;

import com.calnorex.gcore.lib.command.*;
import com.calnorex.gcore.lib.object.*;
import com.calnorex.gcore.lib.string.*;

import java.util.*;

public abstract class Arg<T> {

	public final NeedType need;
	public final String usage;
	public final List<String> words;
	private final T def;

	protected Arg(NeedType need, boolean hidden, T def, Text usage, List<String> words) {
		this.need = need;
		this.def = def;
		this.usage = usage.getCurrentLines().get(0);
		this.words = words;
	}

	public Arg(NeedType need, boolean hidden, T def, Text usage) { this(need, hidden, def, usage, List.of()); }

	public abstract T parse(CommandCall call, String token);

	@SuppressWarnings("unchecked")
	public T get(CommandCall call) { return (T) call.getValue(this, def); }

}
