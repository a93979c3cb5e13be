/*
 * Checks the APK jobs of Cocos2dxAndroidManage under Robolectric: listing APK files on storage
 * with their package names, listing installed apps without system ones, opening an app by its
 * launcher intent or by an explicit component, and starting the install and uninstall screens.
 * Started activities are read back from the shadow application one at a time, in start order.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.FensaFen.org.bean.SearchInfo;
import com.app.androidtools.utils.file.ApkManage;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/** APK files, installed apps, and opening, installing, uninstalling. */
public class ApkJobsTest extends StorageTestCase {
	private final Gson gson = new Gson();
	private final ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());

	@Test
	public void apkFilesListTheirPackages() throws Exception {
		File apk = new File(root, "apps/sample.apk");
		apk.getParentFile().mkdirs();
		Files.copy(new File("target/sample.apk").toPath(), apk.toPath());
		// These are 100 bytes that are not an APK, so the listing must leave the file out and the
		// package name lookup must give "".
		File broken = write(root, "broken.apk", 100);
		// Kind 4 is the APK list. The request returns "1" at once, and the JSON is fetched later
		// by polling until the result is no longer "0".
		assertEquals("1", Cocos2dxAndroidManage.Android_JG_getAllFileInfo(4));
		String json = await(() -> Cocos2dxAndroidManage.Android_JG_getAllFileInfoBackJson(4), result -> !result.equals("0"));
		SearchInfo[] apks = gson.fromJson(json, SearchInfo[].class);
		assertEquals(1, apks.length);
		assertEquals("com.example.sample", apks[0].appPkgName);
		assertEquals("sample.apk", apks[0].name);
		assertEquals(apk.getPath(), apks[0].filePath);
		assertEquals(apk.length() + "", apks[0].sizenum);
		// date keeps only the day, in yyyy-MM-dd.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(apk.lastModified()), apks[0].date);
		// rootdirectory is the storage root, not the apps folder that holds the file.
		assertEquals(root.getPath(), apks[0].rootdirectory);
		assertTrue(new File(apks[0].img).isFile());
		assertEquals("com.example.sample", Cocos2dxAndroidManage.getApkPackageName(apk.getPath()));
		assertEquals("", Cocos2dxAndroidManage.getApkPackageName(broken.getPath()));
	}

	@Test
	public void installedAppsLeaveOutSystemApps() {
		install("com.example.notes", "Notes", 0);
		// FLAG_SYSTEM marks the second app as a system app, which must be absent from the result.
		install("com.example.system", "System", ApplicationInfo.FLAG_SYSTEM);
		Map<String, SearchInfo> apps = new HashMap<String, SearchInfo>();
		for (SearchInfo info : gson.fromJson(Cocos2dxAndroidManage.Android_JG_GetInstallApp(), SearchInfo[].class)) {
			apps.put(info.appPkgName, info);
		}
		SearchInfo notes = apps.get("com.example.notes");
		assertEquals("Notes", notes.name);
		assertEquals("2048", notes.sizenum);
		assertEquals("5", notes.filetype);
		assertTrue(new File(notes.img).isFile());
		assertNull(apps.get("com.example.system"));
	}

	@Test
	public void openInstalledAppStartsItsLaunchIntent() {
		install("com.example.notes", "Notes", 0);
		// With no launcher activity registered for the package, the call returns "0". The
		// ResolveInfo below, for ACTION_MAIN with CATEGORY_LAUNCHER, makes it return "1" and start
		// that activity.
		assertEquals("0", Cocos2dxAndroidManage.Android_JG_OpenInstallApp("com.example.notes"));
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = shadowOf(Cocos2dxAndroidManage.context.getPackageManager())
				.addActivityIfNotPresent(new ComponentName("com.example.notes", "com.example.notes.Main"));
		shadowOf(Cocos2dxAndroidManage.context.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.notes"), launcher);
		assertEquals("1", Cocos2dxAndroidManage.Android_JG_OpenInstallApp("com.example.notes"));
		assertEquals("com.example.notes.Main", application.getNextStartedActivity().getComponent().getClassName());
		File doc = write(root, "doc.txt", 1);
		// Opens the file in a named activity of the package, so the intent carries both the
		// component and the file Uri.
		assertEquals("1", ApkManage.OpenApk(Cocos2dxAndroidManage.context, "com.example.notes", "com.example.notes.Viewer", doc.getPath()));
		Intent view = application.getNextStartedActivity();
		assertEquals(new ComponentName("com.example.notes", "com.example.notes.Viewer"), view.getComponent());
		assertEquals(Uri.fromFile(doc), view.getData());
	}

	@Test
	public void installAndUninstallStartTheSystemScreens() {
		// The file is never written; only its path goes into the install intent.
		String path = new File(root, "sample.apk").getPath();
		assertEquals("0", Cocos2dxAndroidManage.Android_JG_OpenApk(path));
		Intent install = application.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.parse("file://" + path), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("1", ApkManage.UninstAPK(Cocos2dxAndroidManage.context, "1", "com.example.notes"));
		Intent uninstall = application.getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		// Uninstall uses ACTION_DELETE on a package: Uri.
		assertEquals(Uri.parse("package:com.example.notes"), uninstall.getData());
	}
}
