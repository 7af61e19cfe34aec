// gcore stand-in: a thread-safe hash map.
package com.calnorex.gcore.lib.concurrency;

import java.util.concurrent.*;

public class RWHashMap<K, V> extends ConcurrentHashMap<K, V> {

	public RWHashMap() {}
	public RWHashMap(int capacity, float loadFactor) { super(capacity, loadFactor); }

}
