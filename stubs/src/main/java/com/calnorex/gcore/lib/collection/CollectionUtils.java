// gcore stand-in.
package com.calnorex.gcore.lib.collection;

import java.util.*;
import java.util.concurrent.*;

public class CollectionUtils {

	@SafeVarargs public static <T> Set<T> asSet(T... values) { return new HashSet<>(List.of(values)); }
	@SafeVarargs public static <T> List<T> asList(T... values) { return new ArrayList<>(List.of(values)); }
	public static <T> List<T> asList(Collection<T> values) { return new ArrayList<>(values); }
	public static <T> T random(Collection<T> values) { return asList(values).get(ThreadLocalRandom.current().nextInt(values.size())); }
	public static boolean allEqual(Collection<?> values) { return values.stream().distinct().count() <= 1; }

}
