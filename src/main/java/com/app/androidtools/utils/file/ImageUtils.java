/*
 * Turns a Drawable into a Bitmap, and writes a Bitmap as a PNG under the app's private files
 * folder.
 */
package com.app.androidtools.utils.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
	//Drawable转Bitmap
	public static Bitmap drawable2Bitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables with no intrinsic size report -1, and createBitmap rejects sizes below 1, so
		// each side is raised to at least 1.
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Saves the bitmap as <files dir>/<folder>/<name>.png and returns its absolute path, or ""
	 * when it can't be written.
	 */
	public static String BitmapToImgFile(Context context, Bitmap bitmap, String name, String folder) {
		File dir = new File(context.getFilesDir(), folder);
		// The mkdirs result is not checked; a folder that can't be made shows up as an IOException
		// from the stream, and so as "".
		dir.mkdirs();
		File file = new File(dir, name + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality value 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return "";
		}
		return file.getAbsolutePath();
	}
}
