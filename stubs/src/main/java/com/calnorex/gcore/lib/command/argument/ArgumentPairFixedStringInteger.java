// gcore stand-in.
package com.calnorex.gcore.lib.command.argument;

import com.calnorex.gcore.lib.command.*;
import com.calnorex.gcore.lib.object.*;
import com.calnorex.gcore.lib.string.*;

import java.util.*;

public class ArgumentPairFixedStringInteger extends Arg<Integer> {

	public ArgumentPairFixedStringInteger(NeedType need, boolean hidden, Integer def, Text usage, List<String> words) { super(need, hidden, def, usage, words); }

	@Override
	public Integer parse(CommandCall call, String token) {
		try {
			return Integer.parseInt(token);
		} catch (NumberFormatException exception) {
			return null;
		}
	}

}
