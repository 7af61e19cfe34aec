// gcore stand-in.
package com.calnorex.gcore.lib.wrapper;

public class WrapperInteger {

	private int value;

	public static WrapperInteger of(int value) {
		WrapperInteger wrapper = new WrapperInteger();
		wrapper.value = value;
		return wrapper;
	}

	public int get() { return value; }
	public void set(int value) { this.value = value; }
	public int alter(int delta) { return value += delta; }

}
