/*
 * Builds an intent that views the file at a path, with a MIME type chosen from its extension.
 */
package com.app.androidtools.utils.file;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileOpenUtil {
	//按文件类型打开文件的Intent
	public static Intent openFile(String filePath) {
		File file = new File(filePath);
		String name = file.getName();
		// With no dot in the name, lastIndexOf gives -1, so the whole name, such as "readme", is
		// looked up as the extension.
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf(".") + 1).toLowerCase());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		return intent;
	}
}
