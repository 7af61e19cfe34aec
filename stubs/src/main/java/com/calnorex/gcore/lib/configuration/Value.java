// gcore stand-in.
package com.calnorex.gcore.lib.configuration;

import com.calnorex.gcore.lib.string.placeholder.*;

import java.util.*;
import java.util.function.*;

public class Value<T> {

	private final List<String> raw;
	private final Function<String, T> parser;

	public Value(Object raw, Function<String, T> parser) {
		this.raw = raw == null ? List.of() : raw instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of(String.valueOf(raw));
		this.parser = parser;
	}

	public Parsed<T> parseGeneric() { return parse(new Replacer()); }

	public Parsed<T> parse(Replacer replacer) {
		List<T> values = new ArrayList<>();
		for (String line : raw) try {
			values.add(parser.apply(replacer.apply(line)));
		} catch (RuntimeException exception) {}
		return new Parsed<>(values);
	}

	public static class Parsed<T> {
		private final List<T> values;
		Parsed(List<T> values) { this.values = values; }
		public T orElse(T def) { return values.isEmpty() ? def : values.get(0); }
		public T orNull() { return orElse(null); }
		public Parsed<T> filter(Predicate<T> filter) { return new Parsed<>(values.stream().filter(filter).toList()); }
		public <R> Parsed<R> ifPresentMap(Function<T, R> mapper) { return new Parsed<>(values.stream().map(mapper).toList()); }
		public void ifPresentForEach(Consumer<T> action) { values.forEach(action); }
	}

}
