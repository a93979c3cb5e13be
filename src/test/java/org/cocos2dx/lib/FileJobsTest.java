/*
 * Checks copy, move, delete, rename and open on a small tree, pics/c.jpg and pics/inner/d.txt, and
 * checks that the image list filled in the set-up follows each change. The last argument is the
 * type code of the item, 2 for an image and 6 for a folder, and "0" is returned on success.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.FensaFen.org.bean.SearchListData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Copy, move, delete, rename and open, with the image list following. */
public class FileJobsTest extends StorageTestCase {
	private File pics;
	private File image;
	private File dest;

	@Before
	public void listAnImage() {
		pics = new File(root, "pics");
		image = write(pics, "c.jpg", 10);
		write(pics, "inner/d.txt", 5);
		dest = new File(root, "dest");
		dest.mkdirs();
		// Fills SearchListData.g_ListImg with c.jpg, its only image.
		Cocos2dxAndroidManage.Android_JG_GetAllImg();
	}

	@Test
	public void copyFileAddsTheCopyToItsList() {
		assertEquals("0", Cocos2dxAndroidManage.Android_JG_CopyFile(image.getPath(), dest.getPath(), "2"));
		assertTrue(image.exists());
		assertTrue(new File(dest, "c.jpg").isFile());
		assertEquals(2, SearchListData.g_ListImg.size());
		assertEquals(new File(dest, "c.jpg").getPath(), SearchListData.g_ListImg.get(1).filePath);
		// The copy is appended as the second entry, with id 2.
		assertEquals(2, SearchListData.g_ListImg.get(1).id);
		// A missing source returns "1".
		assertEquals("1", Cocos2dxAndroidManage.Android_JG_CopyFile(new File(root, "none.jpg").getPath(), dest.getPath(), "2"));
	}

	@Test
	public void copyFolderCopiesTheTreeButNotIntoItself() {
		assertEquals("0", Cocos2dxAndroidManage.Android_JG_CopyFile(pics.getPath(), dest.getPath(), "6"));
		assertTrue(new File(dest, "pics/c.jpg").isFile());
		assertEquals(5, new File(dest, "pics/inner/d.txt").length());
		// Copying a folder into its own subfolder returns "2" and writes nothing.
		assertEquals("2", Cocos2dxAndroidManage.Android_JG_CopyFile(pics.getPath(), new File(pics, "inner").getPath(), "6"));
		assertFalse(new File(pics, "inner/pics").exists());
		// pics2 begins with the same characters as pics, so this checks that only a real subfolder
		// is refused.
		File sibling = new File(root, "pics2");
		sibling.mkdirs();
		assertEquals("0", Cocos2dxAndroidManage.Android_JG_CopyFile(pics.getPath(), sibling.getPath(), "6"));
		assertTrue(new File(sibling, "pics/c.jpg").isFile());
	}

	@Test
	public void moveFileAndFolder() {
		assertEquals("0", Cocos2dxAndroidManage.Android_JG_MoveFile(image.getPath(), dest.getPath(), "2"));
		assertFalse(image.exists());
		// Moving keeps the single list entry and points it at the new path.
		assertEquals(new File(dest, "c.jpg").getPath(), SearchListData.g_ListImg.get(0).filePath);
		assertEquals("0", Cocos2dxAndroidManage.Android_JG_MoveFile(pics.getPath(), dest.getPath(), "6"));
		assertFalse(pics.exists());
		assertTrue(new File(dest, "pics/inner/d.txt").isFile());
	}

	@Test
	public void deleteFileAndFolder() {
		assertEquals("0", Cocos2dxAndroidManage.Android_JG_DeleFile(image.getPath(), "2"));
		assertFalse(image.exists());
		assertTrue(SearchListData.g_ListImg.isEmpty());
		assertEquals("0", Cocos2dxAndroidManage.Android_JG_DeleFile(pics.getPath(), "6"));
		assertFalse(pics.exists());
		// Deleting a path that is already gone returns "1".
		assertEquals("1", Cocos2dxAndroidManage.Android_JG_DeleFile(pics.getPath(), "6"));
	}

	@Test
	public void renameTakesTheNewFullPath() {
		File renamed = new File(pics, "e.jpg");
		assertEquals("0", Cocos2dxAndroidManage.Android_JG_Rename(image.getPath(), renamed.getPath(), "2"));
		assertTrue(renamed.isFile());
		assertEquals(renamed.getPath(), SearchListData.g_ListImg.get(0).filePath);
		assertEquals("e.jpg", SearchListData.g_ListImg.get(0).name);
	}

	@Test
	public void openFileViewsItWithItsType() {
		Cocos2dxAndroidManage.Android_JG_OpenFile(image.getPath());
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.fromFile(image), intent.getData());
		// The type comes from the jpg extension.
		assertEquals("image/jpeg", intent.getType());
	}
}
