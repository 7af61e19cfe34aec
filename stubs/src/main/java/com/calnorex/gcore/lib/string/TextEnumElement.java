// gcore stand-in.
package com.calnorex.gcore.lib.string;

public interface TextEnumElement {

	String getId();
	TextElement getText();

}
