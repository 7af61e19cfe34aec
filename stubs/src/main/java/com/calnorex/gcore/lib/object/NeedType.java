// gcore stand-in.
package com.calnorex.gcore.lib.object;

public enum NeedType { REQUIRED, OPTIONAL }
