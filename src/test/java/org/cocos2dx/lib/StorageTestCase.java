package org.cocos2dx.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import com.FensaFen.org.bean.SearchListData;
import com.app.androidtools.utils.file.FileSearchTools_Apk;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

/**
 * The device's part: external storage mounted on a temp folder ending in emulated/0, an empty
 * second volume at SECONDARY_STORAGE, an activity as the context, and the static lists emptied.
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
		Cocos2dxAndroidManage.context = Robolectric.buildActivity(Activity.class).setup().get();
		SearchListData.g_ListVideo.clear();
		SearchListData.g_ListImg.clear();
		SearchListData.g_ListMusic.clear();
		SearchListData.g_ListApk.clear();
		FileSearchTools_Apk.ClearList_Apk();
		Cocos2dxAndroidManage.mStrJson_Android_JG_GetAllVideo = "0";
		Cocos2dxAndroidManage.mStrJson_Android_JG_GetAllAPKFile = "0";
	}

	/**
	 * Installs a package as a device does: a label, flags, a process name and source dirs pointing
	 * at an apk file of 2048 bytes outside the storage root.
	 */
	protected PackageInfo install(String packageName, String label, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionName = "2.0";
		info.versionCode = 2;
		info.firstInstallTime = 1700000000000L;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.processName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = flags;
		info.applicationInfo.sourceDir = write(new File(tmp.getRoot(), "app"), packageName + ".apk", 2048).getPath();
		info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		return info;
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

	/**
	 * Polls value until done accepts it, for ten seconds at most, and returns the last value. The
	 * main thread's queue runs between polls, as it does on a device.
	 */
	public static <T> T await(Callable<T> value, Predicate<T> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		T result = value.call();
		while (!done.test(result) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			result = value.call();
		}
		return result;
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
