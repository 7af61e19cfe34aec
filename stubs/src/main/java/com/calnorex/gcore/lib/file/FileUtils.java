// gcore stand-in.
package com.calnorex.gcore.lib.file;

import java.io.*;

public class FileUtils {

	public static String getSimpleName(File file) { return file.getName().replaceFirst("\\.[^.]*$", ""); }

	public static void reset(File file) throws IOException {
		file.delete();
		file.createNewFile();
	}

}
