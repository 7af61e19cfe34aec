// gcore stand-in.
package com.calnorex.gcore.lib.command.argument;

import com.calnorex.gcore.lib.command.*;
import com.calnorex.gcore.lib.object.*;
import com.calnorex.gcore.lib.string.*;

public class ArgumentString extends Arg<String> {

	public ArgumentString(NeedType need, boolean hidden, String def, Text usage) { super(need, hidden, def, usage); }

	@Override public String parse(CommandCall call, String token) { return token; }

}
