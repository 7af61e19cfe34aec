// gcore stand-in.
package com.calnorex.gcore.lib.migration;

public enum BackupBehavior { NONE }
