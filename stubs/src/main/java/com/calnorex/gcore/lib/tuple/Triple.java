// gcore stand-in.
package com.calnorex.gcore.lib.tuple;

public record Triple<A, B, C>(A getA, B getB, C getC) {

	public static <A, B, C> Triple<A, B, C> of(A a, B b, C c) { return new Triple<>(a, b, c); }

}
