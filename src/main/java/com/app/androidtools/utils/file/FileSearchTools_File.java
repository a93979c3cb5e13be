package com.app.androidtools.utils.file;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the paths of every file under a folder. Its walk serves the other FileSearchTools
 * classes, each with its own list and endings.
 */
public class FileSearchTools_File {
	private static List<String> list_File = new ArrayList<String>();

	public static void ClearList_File() {
		list_File.clear();
	}

	public static List<String> search_File(File file) {
		return search(file, null, list_File);
	}

	/**
	 * Walks dir recursively and adds to list each file whose name ends, ignoring case, with one
	 * of ends; with ends null, every file.
	 */
	static List<String> search(File dir, String[] ends, List<String> list) {
		File[] files = dir.listFiles();
		if (files == null) {
			return list;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				search(file, ends, list);
			} else if (ends == null) {
				list.add(file.getPath());
			} else {
				String name = file.getName().toLowerCase();
				for (String end : ends) {
					if (name.endsWith(end.toLowerCase())) {
						list.add(file.getPath());
						break;
					}
				}
			}
		}
		return list;
	}
}
