/*
 * Turns a command token into a Machine by looking up the lowercased id in the board's cache, so
 * Foo and FOO both find foo; an unknown id parses to null.
 */
package com.calnorex.gslotmachine.lib.command;

import com.calnorex.gcore.lib.command.*;
import com.calnorex.gcore.lib.command.argument.*;
import com.calnorex.gcore.lib.object.*;
import com.calnorex.gcore.lib.string.*;
import com.calnorex.gslotmachine.data.machine.*;

public class ArgumentMachine extends Arg<Machine> {

	public ArgumentMachine(NeedType need, boolean hidden, Machine def, Text usage) { super(need, hidden, def, usage); }

	@Override public Machine parse(CommandCall call, String token) { return BoardMachines.inst().getCachedValue(token.toLowerCase()); }

}
