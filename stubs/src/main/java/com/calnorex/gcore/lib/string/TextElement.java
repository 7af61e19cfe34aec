// gcore stand-in.
package com.calnorex.gcore.lib.string;

import java.util.*;

public class TextElement extends Text {

	public TextElement() { super(List.of()); }

	public void set(Object value) { lines = value instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of(String.valueOf(value)); }

}
