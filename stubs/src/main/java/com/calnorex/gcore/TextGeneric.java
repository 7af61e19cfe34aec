// gcore stand-in.
package com.calnorex.gcore;

import com.calnorex.gcore.lib.string.*;

public class TextGeneric {

	public static final Text messageMustHaveCurrency = Text.of("&cYou need &4{money} &cto do this, you have &4{balance}&c.");

}
