/*
 * Checks the folder and file listings of one path as JSON. The folder listing holds only
 * subfolders, and the file listing types each direct entry. A missing path gives "[]", and an
 * empty or null path gives "". Type codes seen here: 1 video, 2 image, 3 music, 4 APK, 5 other, 6
 * folder.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;

import com.FensaFen.org.bean.FileInfoBean;
import com.FensaFen.org.bean.FolderInfoBean;
import com.google.gson.Gson;

import org.junit.Test;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Browsing folders and files. */
public class BrowseJobsTest extends StorageTestCase {
	private final Gson gson = new Gson();

	@Test
	public void folderInfoListsOnlyTheSubfolders() {
		new File(root, "a").mkdirs();
		new File(root, "b").mkdirs();
		write(root, "f.txt", 10);
		FolderInfoBean[] folders = gson.fromJson(Cocos2dxAndroidManage.Android_JG_getFolderInfoByPath(root.getPath()), FolderInfoBean[].class);
		assertEquals(2, folders.length);
		assertEquals(root.getPath(), folders[0].parentpath);
		assertEquals(root.getPath(), folders[0].rootdirectory);
		assertEquals("[]", Cocos2dxAndroidManage.Android_JG_getFolderInfoByPath(new File(root, "missing").getPath()));
		assertEquals("", Cocos2dxAndroidManage.Android_JG_getFolderInfoByPath(""));
	}

	@Test
	public void fileInfoTypesEachEntry() {
		// write creates dir on the way, so dir is a direct entry while x.mp4 and y.mp4 are not.
		write(root, "dir/x.mp4", 10);
		write(root, "dir/y.mp4", 20);
		write(root, ".nomedia", 1);
		write(root, "g.apk", 1);
		write(root, "h.mp3", 1);
		write(root, "i.PNG", 1);
		write(root, "j.mp4", 1);
		write(root, "k.txt", 1);
		Map<String, FileInfoBean> files = new HashMap<String, FileInfoBean>();
		for (FileInfoBean info : gson.fromJson(Cocos2dxAndroidManage.Android_JG_getFileInfoByPath(root.getPath()), FileInfoBean[].class)) {
			files.put(info.name, info);
		}
		// There are seven direct entries: dir plus the six files at the root.
		assertEquals(7, files.size());
		assertEquals("6", files.get("dir").filetype);
		// A folder's size is the sum of its files, 10 + 20.
		assertEquals("30", files.get("dir").sizenum);
		assertEquals("5", files.get(".nomedia").filetype);
		assertEquals("", files.get(".nomedia").formate);
		assertEquals("4", files.get("g.apk").filetype);
		assertEquals("3", files.get("h.mp3").filetype);
		assertEquals("2", files.get("i.PNG").filetype);
		// The format is lowercased from the PNG suffix, while .nomedia gets none.
		assertEquals("png", files.get("i.PNG").formate);
		assertEquals("1", files.get("j.mp4").filetype);
		assertEquals("5", files.get("k.txt").filetype);
		assertEquals("txt", files.get("k.txt").formate);
		assertEquals("[]", Cocos2dxAndroidManage.Android_JG_getFileInfoByPath(new File(root, "missing").getPath()));
		assertEquals("", Cocos2dxAndroidManage.Android_JG_getFileInfoByPath(null));
	}
}
