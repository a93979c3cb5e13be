package com.app.androidtools.utils.file;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Paths found by search_Music gather in one static list across calls until ClearList_Music empties it.
 */
public class FileSearchTools_Music {
	private static List<String> list_Music = new ArrayList<String>();

	public static void ClearList_Music() {
		list_Music.clear();
	}

	public static List<String> search_Music(File file, String[] ext) {
		return FileSearchTools_File.search(file, ext, list_Music);
	}
}
