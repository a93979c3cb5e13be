package com.app.androidtools.utils.file;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Paths found by search_Apk gather in one static list across calls until ClearList_Apk empties it.
 */
public class FileSearchTools_Apk {
	public static List<String> list_Apk = new ArrayList<String>();

	public static void ClearList_Apk() {
		list_Apk.clear();
	}

	public static List<String> search_Apk(File file, String[] ext) {
		return FileSearchTools_File.search(file, ext, list_Apk);
	}
}
