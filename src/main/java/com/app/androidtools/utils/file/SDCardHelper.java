package com.app.androidtools.utils.file;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage roots of the phone: its own storage first, then the removable cards that the
 * SECONDARY_STORAGE variable announces.
 */
public class SDCardHelper {
	//手机自带存储的根目录
	public static String getEmulatedPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	//已挂载时返回存储根目录，否则返回""
	public static String getSDCardPath() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return getEmulatedPath();
		}
		return "";
	}

	//所有已挂载存储的根目录
	public static String[] getSDCardPathToArray() {
		List<String> list = new ArrayList<String>();
		String sdCardPath = getSDCardPath();
		if (sdCardPath.length() > 0) {
			list.add(sdCardPath);
		}
		String secondary = System.getenv("SECONDARY_STORAGE");
		if (secondary != null) {
			for (String path : secondary.split(":")) {
				if (path.length() > 0 && new File(path).isDirectory()) {
					list.add(path);
				}
			}
		}
		return list.toArray(new String[list.size()]);
	}

	//存储容量 {总大小, 可用大小}，单位B
	public static long[] getSdCardCapacity(String path) {
		StatFs stat = new StatFs(path);
		return new long[] { stat.getTotalBytes(), stat.getAvailableBytes() };
	}
}
