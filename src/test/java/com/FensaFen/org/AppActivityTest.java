/*
 * Starts AppActivity under Robolectric and checks that its storage watchers keep the static media
 * lists in SearchListData in step with files created and deleted on disk. Images, music and APKs
 * each land in their own list with their type code, an unknown extension lands in none, and
 * deletes remove entries. Each check goes through awaitSize, which asserts the size that await
 * returns once it matches.
 */
package com.FensaFen.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.FensaFen.org.bean.SearchInfo;
import com.FensaFen.org.bean.SearchListData;

import org.cocos2dx.lib.Cocos2dxAndroidManage;
import org.cocos2dx.lib.MultiFileObserver;
import org.cocos2dx.lib.StorageTestCase;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.List;

/** The start, and the watcher keeping the media lists in step with storage. */
public class AppActivityTest extends StorageTestCase {

	@Test
	public void startSetsTheContextAndWatchesStorage() throws Exception {
		File folder = new File(root, "Media");
		folder.mkdirs();
		// setup runs onCreate, which stores the activity as the context and starts one observer
		// per storage root.
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		assertSame(controller.get(), Cocos2dxAndroidManage.context);

		File image = write(folder, "a.jpg", 10);
		awaitSize(SearchListData.g_ListImg, 1);
		SearchInfo info = SearchListData.g_ListImg.get(0);
		assertEquals(image.getPath(), info.filePath);
		assertEquals("a.jpg", info.name);
		assertEquals("2", info.filetype);

		// c.xyz matches no list, so only b.mp3 is expected in the music list, and the video list
		// stays empty at the end.
		write(folder, "c.xyz", 10);
		File music = write(folder, "b.mp3", 10);
		awaitSize(SearchListData.g_ListMusic, 1);
		assertEquals(music.getPath(), SearchListData.g_ListMusic.get(0).filePath);
		assertEquals("3", SearchListData.g_ListMusic.get(0).filetype);

		File apk = new File(folder, "sample.apk");
		// Needs a built APK at target/sample.apk, relative to the working folder.
		Files.copy(new File("target/sample.apk").toPath(), apk.toPath());
		awaitSize(SearchListData.g_ListApk, 1);
		assertEquals("com.example.sample", SearchListData.g_ListApk.get(0).appPkgName);
		assertEquals(apk.getPath(), SearchListData.g_ListApk.get(0).filePath);
		// The APK is made readable to all, but not writable by others.
		StorageTestCase.await(() -> Files.getPosixFilePermissions(apk.toPath()), p -> p.contains(PosixFilePermission.OTHERS_READ) && p.contains(PosixFilePermission.OTHERS_EXECUTE));
		assertFalse(Files.getPosixFilePermissions(apk.toPath()).contains(PosixFilePermission.OTHERS_WRITE));

		image.delete();
		apk.delete();
		awaitSize(SearchListData.g_ListImg, 0);
		awaitSize(SearchListData.g_ListApk, 0);
		// Only the image and the APK were deleted, so the music entry stays.
		assertEquals(1, SearchListData.g_ListMusic.size());
		assertTrue(SearchListData.g_ListVideo.isEmpty());
		// destroy runs onDestroy, which stops every observer the activity started.
		controller.destroy();
	}

	@Test
	public void observerMadeWithThePathAloneWatchesEveryEvent() throws Exception {
		// Unlike the activity, which passes CHANGES_ONLY, this observer is given only the path.
		MultiFileObserver observer = new MultiFileObserver(root.getPath());
		observer.startWatching();
		File video = write(root, "a.mp4", 10);
		awaitSize(SearchListData.g_ListVideo, 1);
		assertEquals(video.getPath(), SearchListData.g_ListVideo.get(0).filePath);
		observer.stopWatching();
	}

	private static void awaitSize(List<SearchInfo> list, int size) throws Exception {
		assertEquals(size, (int) StorageTestCase.await(list::size, n -> n == size));
	}
}
