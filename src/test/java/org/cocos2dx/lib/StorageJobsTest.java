/*
 * Checks the storage jobs on a phone root and a card. It covers the volume list with sizes, the
 * phone's total and available bytes, and the video, image and music lists across both volumes. It
 * also covers the kept list behind a second request, a single scan for requests made together, and
 * the download folder. Results are JSON, read back by name through byName.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.FensaFen.org.bean.SearchInfo;
import com.FensaFen.org.bean.SearchListData;
import com.FensaFen.org.bean.StorageInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Storage volumes, phone size, media lists and the download folder. */
public class StorageJobsTest extends StorageTestCase {
	private final Gson gson = new Gson();

	@Test
	public void storageInfoListsThePhoneThenTheCard() {
		// The numbers are block count, free blocks and available blocks. With 4096-byte blocks,
		// the root has 1000 × 4096 = 4096000 bytes in all and 500 × 4096 = 2048000 available.
		ShadowStatFs.registerStats(root, 1000, 600, 500);
		ShadowStatFs.registerStats(card, 100, 50, 40);
		StorageInfo[] volumes = gson.fromJson(Cocos2dxAndroidManage.Android_JG_GetStorageInfo(), StorageInfo[].class);
		assertEquals(2, volumes.length);
		assertEquals(root.getPath(), volumes[0].filepath);
		assertEquals("本机", volumes[0].name);
		assertEquals("0", volumes[0].type);
		assertEquals("4096000", volumes[0].allsizenum);
		// 4096000 / 1024 / 1024 = 3.906..., shown as "3.91MB".
		assertEquals("3.91MB", volumes[0].all);
		assertEquals("2048000", volumes[0].lastsizenum);
		assertEquals(card.getPath(), volumes[1].filepath);
		assertEquals("移动设备1", volumes[1].name);
		assertEquals("1", volumes[1].type);
	}

	@Test
	public void unmountedPhoneStorageLeavesOnlyTheCard() {
		// With the phone storage not mounted, only the card is listed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		StorageInfo[] volumes = gson.fromJson(Cocos2dxAndroidManage.Android_JG_GetStorageInfo(), StorageInfo[].class);
		assertEquals(1, volumes.length);
		assertEquals(card.getPath(), volumes[0].filepath);
	}

	@Test
	public void phoneSaveSizeGivesTotalAndAvailableBytes() {
		ShadowStatFs.registerStats(root, 1000, 600, 500);
		// The second value comes from the available blocks, not the free ones: 500, not 600.
		assertEquals("{\"extendCapacity\":\"4096000\",\"unusedextendCapacity\":\"2048000\"}",
				Cocos2dxAndroidManage.Android_JG_PhoneSaveSize());
	}

	@Test
	public void mediaListsGatherEveryVolume() {
		write(root, "a.mp4", 1536);
		write(root, "sub/B.MP4", 10);
		write(card, "c.3gp", 512);
		write(root, "d.jpg", 10);
		write(root, "e.mp3", 10);
		write(root, "f.txt", 10);
		Map<String, SearchInfo> videos = byName(Cocos2dxAndroidManage.Android_JG_GetAllVideo());
		assertEquals(3, videos.size());
		// 1536 / 1024 = 1.5 gives "1.50KB"; 512 is below 1024 and stays "512B".
		assertEquals("1.50KB", videos.get("a.mp4").size);
		assertEquals("1", videos.get("a.mp4").filetype);
		assertEquals(root.getPath(), videos.get("a.mp4").rootdirectory);
		// The upper-case file in a subfolder is still found, and its format is lowercased.
		assertEquals("mp4", videos.get("B.MP4").formate);
		assertEquals(new File(root, "sub/B.MP4").getPath(), videos.get("B.MP4").filePath);
		assertEquals("512B", videos.get("c.3gp").size);
		assertEquals(card.getPath(), videos.get("c.3gp").rootdirectory);
		Map<String, SearchInfo> images = byName(Cocos2dxAndroidManage.Android_JG_GetAllImg());
		assertEquals(1, images.size());
		assertEquals("2", images.get("d.jpg").filetype);
		Map<String, SearchInfo> music = byName(Cocos2dxAndroidManage.Android_JG_GetAllMusic());
		assertEquals(1, music.size());
		assertEquals("3", music.get("e.mp3").filetype);
	}

	@Test
	public void secondRequestRelistsTheKeptList() throws Exception {
		File video = write(root, "a.mp4", 10);
		assertEquals("1", Cocos2dxAndroidManage.Android_JG_getAllFileInfo(1));
		assertEquals(1, byName(await(() -> Cocos2dxAndroidManage.Android_JG_getAllFileInfoBackJson(1), json -> !json.equals("0"))).size());
		write(root, "b.mp4", 10);
		// b.mp4 is written after the first scan, and deleting a.mp4 empties the kept list, so the
		// second request returns "[]" without picking up b.mp4.
		Cocos2dxAndroidManage.Android_JG_DeleFile(video.getPath(), "1");
		Cocos2dxAndroidManage.Android_JG_getAllFileInfo(1);
		assertEquals("[]", await(() -> Cocos2dxAndroidManage.Android_JG_getAllFileInfoBackJson(1), "[]"::equals));
	}

	@Test
	public void requestsMadeTogetherScanOnce() throws Exception {
		for (int i = 0; i < 500; i++) {
			write(root, i + ".mp4", 1);
		}
		Cocos2dxAndroidManage.Android_JG_getAllFileInfo(1);
		Cocos2dxAndroidManage.Android_JG_getAllFileInfo(1);
		// Waits up to 10 seconds on each thread whose class is nested in Cocos2dxAndroidManage, so
		// the scans have ended before the count.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getEnclosingClass() == Cocos2dxAndroidManage.class) {
				thread.join(10000);
			}
		}
		// The count must be 500, not 1000, since a second scan would have added each file again.
		assertEquals(500, SearchListData.g_ListVideo.size());
	}

	@Test
	public void downloadFolderTypesEachFileBySuffix() {
		write(root, "download/a.MP3", 10);
		write(root, "download/b.jpg", 10);
		write(root, "download/sub/c.txt", 10);
		Map<String, SearchInfo> files = byName(Cocos2dxAndroidManage.Android_JG_GetAllDownFile());
		assertEquals(3, files.size());
		// In the download folder, the upper-case MP3 file is typed "5" and keeps its suffix as
		// written.
		assertEquals("5", files.get("a.MP3").filetype);
		assertEquals("MP3", files.get("a.MP3").formate);
		assertEquals("2", files.get("b.jpg").filetype);
		assertEquals("5", files.get("c.txt").filetype);
	}

	/**
	 * Later entries with the same name replace earlier ones.
	 */
	private Map<String, SearchInfo> byName(String json) {
		Map<String, SearchInfo> map = new HashMap<String, SearchInfo>();
		for (SearchInfo info : gson.fromJson(json, SearchInfo[].class)) {
			map.put(info.name, info);
		}
		return map;
	}
}
