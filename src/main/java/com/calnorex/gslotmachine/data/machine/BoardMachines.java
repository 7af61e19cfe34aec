/*
 * Board of Machine objects keyed by machine_id, stored under data_v3/machines or, when mysql is
 * true, in table gslotmachine_machines_v3; each new board becomes inst.
 */
package com.calnorex.gslotmachine.data.machine;

import com.calnorex.gcore.lib.data.*;
import com.calnorex.gslotmachine.*;

public class BoardMachines extends Board<Machine> {

	private static BoardMachines inst;

	public static BoardMachines inst() { return inst; }

	public BoardMachines(boolean mysql) {
		super(GSlotMachine.inst(), Machine.class, "data_v3/machines", mysql ? "gslotmachine_machines_v3" : null, "machine_id");
		inst = this;
	}

}
