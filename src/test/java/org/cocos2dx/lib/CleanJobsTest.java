/*
 * Checks the cleaning jobs on a fixed layout under Android/data. It holds the cache and files of
 * an installed app, a folder of an app that is not installed, a hidden folder and a com.android
 * one, plus APK files on the phone and on the card. Each job starts with one call and is awaited
 * by polling a second one. measure and clean follow the numbered call order 1 to 4.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.Arrays;

/** Quick clean, deep clean, and the cleaner's measure and clean steps. */
public class CleanJobsTest extends StorageTestCase {
	private File cache;
	private File files;
	private File residual;
	private File hidden;
	private File system;
	private File apk;
	private File cardApk;

	@Before
	public void fillStorage() {
		// com.example.notes is installed and com.gone.app is not, which makes the second folder
		// residual.
		install("com.example.notes", "Notes", 0);
		File data = new File(root, "Android/data");
		cache = write(data, "com.example.notes/cache/c1", 100);
		files = write(data, "com.example.notes/files/f1", 200);
		residual = write(data, "com.gone.app/r1", 300);
		hidden = write(data, ".hidden/h1", 5);
		system = write(data, "com.android.keep/k1", 7);
		apk = write(root, "old.apk", 400);
		cardApk = write(card, "x.apk", 50);
	}

	@Test
	public void quickCleanEmptiesCachesAndResidualFiles() {
		assertEquals("1", Cocos2dxAndroidManage.Android_JG_OneKeyFast());
		assertFalse(cache.exists());
		assertFalse(files.exists());
		assertFalse(residual.exists());
		assertTrue(hidden.exists());
		assertTrue(system.exists());
		assertTrue(apk.exists());
	}

	@Test
	public void deepCleanDeletesApkFilesOnlyWhenAsked() throws Exception {
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.example.notes", 42, new String[] { "com.example.notes" });
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		ActivityManager am = (ActivityManager) Cocos2dxAndroidManage.context.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Arrays.asList(process));
		// The flag is reset before each run so that await sees the "1" of this run, not the one
		// left by an earlier run.
		Cocos2dxAndroidManage.mStrJson_Android_JG_DeepCleansuccess = "0";
		Cocos2dxAndroidManage.Android_JG_DeepClean(0);
		await(() -> Cocos2dxAndroidManage.mStrJson_Android_JG_DeepCleansuccess, "1"::equals);
		assertTrue(apk.exists());
		assertFalse(cache.exists());
		assertFalse(residual.exists());
		// The cached process of the installed app is expected to be killed as a background
		// package.
		assertEquals("com.example.notes", shadowOf(am).getBackgroundPackage());
		Cocos2dxAndroidManage.mStrJson_Android_JG_DeepCleansuccess = "0";
		Cocos2dxAndroidManage.Android_JG_DeepClean(1);
		await(() -> Cocos2dxAndroidManage.mStrJson_Android_JG_DeepCleansuccess, "1"::equals);
		assertFalse(apk.exists());
		assertFalse(cardApk.exists());
	}

	@Test
	public void measureGivesTheBytesOfEachKind() throws Exception {
		// The system reports each package's cache size; here it is the length of its name.
		PackageManager pm = Cocos2dxAndroidManage.context.getPackageManager();
		long reported = 0;
		for (PackageInfo info : pm.getInstalledPackages(0)) {
			PackageStats stats = new PackageStats(info.packageName);
			stats.cacheSize = info.packageName.length();
			shadowOf(pm).addPackage(info, stats);
			reported += stats.cacheSize;
		}
		// 300 is the cache and files of com.example.notes, 100 + 200, and reported is the sum of
		// the name lengths given as cache sizes.
		assertEquals((300 + reported) + "", measure(2));
		// Residual folders are measured whatever their name, but for hidden ones.
		assertEquals("307", measure(3));
		// 450 = 400 from old.apk + 50 from the card's x.apk.
		assertEquals("450", measure(4));
		// For kind 1, only an integer, possibly negative, is checked.
		assertTrue(measure(1).matches("-?\\d+"));
	}

	@Test
	public void cleanEmptiesEachKind() throws Exception {
		// Each clean comes after a measure of the same kind.
		measure(2);
		clean(2);
		assertFalse(cache.exists());
		assertFalse(files.exists());
		assertTrue(residual.exists());
		measure(3);
		clean(3);
		assertFalse(residual.exists());
		// Kind 3 counts com.android.keep when measured, yet cleaning keeps it.
		assertTrue(system.exists());
		measure(4);
		clean(4);
		assertFalse(apk.exists());
		assertFalse(cardApk.exists());
	}

	private static String measure(int nID) throws Exception {
		assertEquals(1, Cocos2dxAndroidManage.Clear_CallMethod_1(nID));
		return await(() -> Cocos2dxAndroidManage.Clear_GetInfo_2(nID), result -> !result.isEmpty());
	}

	private static void clean(int nID) throws Exception {
		assertEquals(1, Cocos2dxAndroidManage.Clear_Execute_3(nID));
		assertEquals("1", await(() -> Cocos2dxAndroidManage.Clear_ExecuteOver_4(nID), "1"::equals));
	}
}
