/*
 * Sizes, lists, copies, moves, deletes and renames files and folders through java.io.File. Sizes
 * are summed recursively and formatted into 1024-based units. Folder copy and delete walk the tree
 * by recursion over the single-file methods, and a move is a copy followed by a delete of the
 * source. The copy methods report failure by returning false or throwing IOException; the rest
 * return the boolean that File gives.
 */
package com.app.androidtools.utils.file;

import com.app.androidtools.bean.FileBeanInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * File sizes and the copy, move, delete and rename of files and folders on storage.
 */
public class FileOperations {
	private static final String[] FORMAT_UNITS = { "B", "KB", "MB", "GB", "TB" };
	private static final String[] SIZE_UNITS = { "B", "K", "M", "G", "T" };

	//格式化文件大小，如 8.37MB
	public static String getFormatSize(long size) {
		return formatSize(size, FORMAT_UNITS);
	}

	//格式化文件大小，如 8.37M
	public static String getSize(long size) {
		return formatSize(size, SIZE_UNITS);
	}

	/**
	 * Divides by 1024 until the value drops below 1024 or the last unit is reached, then prints
	 * two decimals with Locale.US so the separator is always a dot. Example: 4096000 becomes 4000,
	 * then 3.906..., giving "3.91MB"; 1536 gives "1.50KB".
	 */
	private static String formatSize(long size, String[] units) {
		// Below 1024, negatives included, the raw count is printed with the byte unit, as in
		// "512B".
		if (size < 1024) {
			return size + units[0];
		}
		double value = size;
		int unit = 0;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return String.format(Locale.US, "%.2f", value) + units[unit];
	}

	//文件大小，文件夹为其下所有文件之和
	public static long getFileSize(File file) {
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		// listFiles gives null for an unreadable folder, which then counts as 0 bytes.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getFileSize(f);
			}
		}
		return size;
	}

	//目录下直接的文件和文件夹
	public static List<FileBeanInfo> getOpenDirFile(File dir) {
		List<FileBeanInfo> list = new ArrayList<FileBeanInfo>();
		File[] files = dir.listFiles();
		if (files == null) {
			return list;
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (File file : files) {
			FileBeanInfo info = new FileBeanInfo();
			String name = file.getName();
			// Each folder entry walks its whole subtree to get its size, so listing a large folder
			// costs a full scan.
			long size = getFileSize(file);
			info.strFileName = name;
			info.strFilePath = file.getPath();
			info.strFileSize = getFormatSize(size);
			info.strFileSizenum = size + "";
			info.bFileIsDir = file.isDirectory();
			// Folders and dotless names get an empty suffix; otherwise it is the text after the
			// last dot, as typed, so "a.tar.gz" gives "gz".
			info.strFileSuffix = (info.bFileIsDir || name.lastIndexOf(".") == -1) ? "" : name.substring(name.lastIndexOf(".") + 1);
			info.strTime = df.format(file.lastModified());
			info.fileParentFile = file.getParentFile();
			list.add(info);
		}
		return list;
	}

	//复制文件
	public static boolean copySDFileTo(String fromFile, String toFile) throws IOException {
		InputStream in = new FileInputStream(fromFile);
		// The nested try blocks close the output before the input, and still close the input when
		// the output can't be opened; an existing target is truncated.
		try {
			OutputStream out = new FileOutputStream(toFile);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
		// Always true when it returns; every failure arrives as an IOException.
		return true;
	}

	//复制文件夹及其下所有内容
	public static boolean copySDFilesTo(String fromDir, String toDir) throws IOException {
		File to = new File(toDir);
		// A target that exists as a plain file fails here, since it is not a folder and mkdirs
		// can't create it.
		if (!to.isDirectory() && !to.mkdirs()) {
			return false;
		}
		File[] files = new File(fromDir).listFiles();
		if (files == null) {
			return false;
		}
		for (File file : files) {
			String target = toDir + "/" + file.getName();
			// Stops at the first failure, leaving whatever was copied so far.
			boolean done = file.isDirectory() ? copySDFilesTo(file.getPath(), target) : copySDFileTo(file.getPath(), target);
			if (!done) {
				return false;
			}
		}
		return true;
	}

	//移动文件
	public static boolean moveSDFileTo(String fromFile, String toFile) throws IOException {
		// The && runs the delete only after a copy that returned true.
		return copySDFileTo(fromFile, toFile) && delFile(new File(fromFile));
	}

	//移动文件夹
	public static boolean moveSDFilesTo(String fromDir, String toDir) throws IOException {
		return copySDFilesTo(fromDir, toDir) && delDir(new File(fromDir));
	}

	public static boolean delFile(File file) {
		return file.delete();
	}

	//删除文件夹及其下所有内容
	public static boolean delDir(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					// Child results are ignored; a child that stays makes the final delete of dir
					// fail and return false.
					delDir(file);
				} else {
					delFile(file);
				}
			}
		}
		return dir.delete();
	}

	public static boolean delSDFile(String path) {
		return delFile(new File(path));
	}

	//重命名，newPath为新的完整路径
	public static boolean renameDataFile(String filePath, String newPath) {
		return new File(filePath).renameTo(new File(newPath));
	}
}
