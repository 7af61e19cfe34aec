// gcore stand-in.
package com.calnorex.gcore.lib.number;

import java.util.concurrent.*;

public class NumberUtils {

	public static double random(double min, double max) { return ThreadLocalRandom.current().nextDouble(min, max); }

}
