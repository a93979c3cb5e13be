package com.app.androidtools.utils.file;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Paths found by search_video gather in one static list across calls until ClearList_video empties it.
 */
public class FileSearchTools_Video {
	private static List<String> list_Video = new ArrayList<String>();

	public static void ClearList_video() {
		list_Video.clear();
	}

	public static List<String> search_video(File file, String[] ext) {
		return FileSearchTools_File.search(file, ext, list_Video);
	}
}
