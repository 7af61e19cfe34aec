// gcore stand-in.
package com.calnorex.gcore.lib.string;

public class StringUtils {

	public static String pluralize(int amount) { return amount == 1 ? "" : "s"; }
	public static String pluralizeAmountDesc(String word, int amount) { return amount + " " + word + pluralize(amount); }

}
