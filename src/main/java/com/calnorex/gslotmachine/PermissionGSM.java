/*
 * Holds the admin permission node, reached through one shared instance.
 */
package com.calnorex.gslotmachine;

public class PermissionGSM {

	private static final PermissionGSM inst = new PermissionGSM();

	public static PermissionGSM inst() { return inst; }

	public final String gslotmachineAdmin = "gslotmachine.admin";

}
