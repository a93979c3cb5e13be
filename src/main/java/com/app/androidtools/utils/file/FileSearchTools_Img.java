package com.app.androidtools.utils.file;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Paths found by searchImg gather in one static list across calls until ClearList_Img empties it.
 */
public class FileSearchTools_Img {
	private static List<String> list_Img = new ArrayList<String>();

	public static void ClearList_Img() {
		list_Img.clear();
	}

	public static List<String> searchImg(File file, String[] ext) {
		return FileSearchTools_File.search(file, ext, list_Img);
	}
}
