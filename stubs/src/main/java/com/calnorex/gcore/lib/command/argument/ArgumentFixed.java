// gcore stand-in.
package com.calnorex.gcore.lib.command.argument;

import com.calnorex.gcore.lib.command.*;
import com.calnorex.gcore.lib.object.*;
import com.calnorex.gcore.lib.string.*;

import java.util.*;

public class ArgumentFixed extends Arg<String> {

	public ArgumentFixed(NeedType need, boolean hidden, String def, String word) { super(need, hidden, def, Text.of(word), List.of(word)); }

	@Override public String parse(CommandCall call, String token) { return token; }

}
