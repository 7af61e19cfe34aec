/*
 * Gson target for one v2 machine file read during the JSON migration.
 */
package com.calnorex.gslotmachine.migration.v3_0;

import java.util.Map;

public class V2Machine {

	public String id;
	public String type;
	public Map<String, String> cases;
	public String button;

}
