package org.cocos2dx.lib;

import android.os.Environment;

import com.FensaFen.org.bean.SearchListData;
import com.app.androidtools.utils.file.FileSearchTools_Apk;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's part: external storage mounted on a temp folder ending in emulated/0, an empty
 * second volume at SECONDARY_STORAGE, the app's context, and the static lists emptied.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StorageTestCase {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	protected File root;
	protected File card;

	@Before
	public void mountStorage() {
		root = new File(tmp.getRoot(), "storage/emulated/0");
		root.mkdirs();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowEnvironment.setExternalStorageDirectory(root.toPath());
		card = new File(System.getenv("SECONDARY_STORAGE"));
		delete(card);
		card.mkdirs();
		Cocos2dxAndroidManage.context = RuntimeEnvironment.getApplication();
		SearchListData.g_ListVideo.clear();
		SearchListData.g_ListImg.clear();
		SearchListData.g_ListMusic.clear();
		SearchListData.g_ListApk.clear();
		FileSearchTools_Apk.ClearList_Apk();
		Cocos2dxAndroidManage.mStrJson_Android_JG_GetAllVideo = "0";
		Cocos2dxAndroidManage.mStrJson_Android_JG_GetAllAPKFile = "0";
	}

	/** Writes size bytes to dir/name, making the folders, and returns the file. */
	protected static File write(File dir, String name, int size) {
		File file = new File(dir, name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[size]);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		return file;
	}

	private static void delete(File file) {
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				delete(f);
			}
		}
		file.delete();
	}
}
