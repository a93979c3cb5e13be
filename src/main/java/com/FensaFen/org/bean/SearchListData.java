/*
 * Keeps four static lists of SearchInfo, one each for video, image, audio and archive files, and
 * edits them to match file operations. AddList picks a list by an int code from 1 to 4, while the
 * copy, remove and update methods take the same codes as the strings "1" to "4"; any other code
 * changes nothing. Each edit finds entries by an exact filePath match and acts only on the first
 * match.
 */
package com.FensaFen.org.bean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchListData {
	/**
	 * Public and mutable, so code outside this class can also add to these lists or replace them.
	 */
	static public List<SearchInfo> g_ListVideo = new ArrayList<SearchInfo>(); // 视频文件列表
	static public List<SearchInfo> g_ListImg = new ArrayList<SearchInfo>(); // 图片文件列表
	static public List<SearchInfo> g_ListMusic = new ArrayList<SearchInfo>(); // 音频文件列表
	static public List<SearchInfo> g_ListApk = new ArrayList<SearchInfo>(); // apk文件列表

	// 往不同的文件列表添加文件
	static public void AddList(int nType, SearchInfo sTemp) {
		if (nType == 1) {
			g_ListVideo.add(sTemp);
		} else if (nType == 2) {
			g_ListImg.add(sTemp);
		} else if (nType == 3) {
			g_ListMusic.add(sTemp);
		} else if (nType == 4) {
			g_ListApk.add(sTemp);
		}
	}
	
	//根据老地址复制后在不同的文件列表添加文件，复制动作
	static public void AddCopyList(String strType, String oldFilePath, String newFilePath) {
		// strType must be non-null, since equals is called on it.
		if (strType.equals("1")) {
			for (int i=0; i<g_ListVideo.size(); i++){
				if (oldFilePath.equals(g_ListVideo.get(i).filePath)) {
					//复制，返回新对象
					SearchInfo sInfo = null;
					try {
						// A shallow copy, so the new entry shares the original's field values
						// until id and filePath are reassigned below.
						sInfo = (SearchInfo)g_ListVideo.get(i).clone();
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
						break;
					}
					//修改id值，增加项
					int MaxId = g_ListVideo.get(g_ListVideo.size()-1).id;
					sInfo.id = MaxId + 1;
					//修改地址
					sInfo.filePath = newFilePath;
					//最后添加到列表
				    g_ListVideo.add(sInfo);
				    // Breaking here also keeps the loop from reaching the copy it just appended to
				    // the list it is iterating.
				    break;
				}
			}
		} else if (strType.equals("2")) {
			for (int i=0; i<g_ListImg.size(); i++){
				if (oldFilePath.equals(g_ListImg.get(i).filePath)) {
					SearchInfo sInfo = null;
					try {
						sInfo = (SearchInfo)g_ListImg.get(i).clone();
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
						break;
					}
					int MaxId = g_ListImg.get(g_ListImg.size()-1).id;
					sInfo.id = MaxId + 1;
					sInfo.filePath = newFilePath;
				    g_ListImg.add(sInfo);
				    break;
				}
			}
		} else if (strType.equals("3")) {
			for (int i=0; i<g_ListMusic.size(); i++){
				if (oldFilePath.equals(g_ListMusic.get(i).filePath)) {
					SearchInfo sInfo = null;
					try {
						sInfo = (SearchInfo)g_ListMusic.get(i).clone();
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
						break;
					}
					int MaxId = g_ListMusic.get(g_ListMusic.size()-1).id;
					sInfo.id = MaxId + 1;
					sInfo.filePath = newFilePath;
				    g_ListMusic.add(sInfo);
				    break;
				}
			}
		} else if (strType.equals("4")) {
			for (int i=0; i<g_ListApk.size(); i++){
				if (oldFilePath.equals(g_ListApk.get(i).filePath)) {
					try {
						// Here the whole copy sits inside the try, so a clone failure skips the
						// add and the shared break still ends the search.
						SearchInfo sInfo = (SearchInfo)g_ListApk.get(i).clone();
						int MaxId = g_ListApk.get(g_ListApk.size()-1).id;
						sInfo.id = MaxId + 1;
						sInfo.filePath = newFilePath;
						g_ListApk.add(sInfo);
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
					break;
				}
			}
		}
	}

	// 根据地址删除文件
	static public void RemoveList(String strType, String removeFilePath) {
		if (strType.equals("1")) {
			for (int i=0; i<g_ListVideo.size(); i++){
				if (removeFilePath.equals(g_ListVideo.get(i).filePath)) {
					// Only the first entry with this path is removed; any later entries with the
					// same path stay.
					g_ListVideo.remove(i);
					break;
				}
			}
		} else if (strType.equals("2")) {
			for (int i=0; i<g_ListImg.size(); i++){
				if (removeFilePath.equals(g_ListImg.get(i).filePath)) {
					g_ListImg.remove(i);
					break;
				}
			}
		} else if (strType.equals("3")) {
			for (int i=0; i<g_ListMusic.size(); i++){
				if (removeFilePath.equals(g_ListMusic.get(i).filePath)) {
					g_ListMusic.remove(i);
					break;
				}
			}
		} else if (strType.equals("4")) {
			for (int i=0; i<g_ListApk.size(); i++){
				if (removeFilePath.equals(g_ListApk.get(i).filePath)) {
					g_ListApk.remove(i);
					break;
				}
			}
		}
	}
	
	// 更新文件路径，含重命名、移动
	static public void UpdateFilePath(String strType, String oldFilePath, String newFilePath) {
		if (strType.equals("1")) {
			for (int i=0; i<g_ListVideo.size(); i++){
				if (oldFilePath.equals(g_ListVideo.get(i).filePath)) {
					// Changes the path only; name keeps its old value, unlike in UpdateFileName.
					g_ListVideo.get(i).filePath = newFilePath;
					break;
				}
			}
		} else if (strType.equals("2")) {
			for (int i=0; i<g_ListImg.size(); i++){
				if (oldFilePath.equals(g_ListImg.get(i).filePath)) {
					g_ListImg.get(i).filePath = newFilePath;
					break;
				}
			}
		} else if (strType.equals("3")) {
			for (int i=0; i<g_ListMusic.size(); i++){
				if (oldFilePath.equals(g_ListMusic.get(i).filePath)) {
					g_ListMusic.get(i).filePath = newFilePath;
					break;
				}
			}
		} else if (strType.equals("4")) {
			for (int i=0; i<g_ListApk.size(); i++){
				if (oldFilePath.equals(g_ListApk.get(i).filePath)) {
					g_ListApk.get(i).filePath = newFilePath;
					break;
				}
			}
		}
	}
	
	// 更新文件名称、路径，含重命名
	static public void UpdateFileName(String strType, String oldFilePath, String newFilePath) {
		if (strType.equals("1")) {
			for (int i=0; i<g_ListVideo.size(); i++){
				if (oldFilePath.equals(g_ListVideo.get(i).filePath)) {
					// For video, both path and name change only when the new path exists on disk,
					// and name becomes the last path segment, e.g. "/a/b.mp4" gives "b.mp4";
					// otherwise the loop keeps scanning for another match.
					File fNewPath = new File(newFilePath);
					if (fNewPath.exists()) {
						g_ListVideo.get(i).filePath = newFilePath;
						g_ListVideo.get(i).name = fNewPath.getName();
						break;
					}
				}
			}
		} else if (strType.equals("2")) {
			for (int i=0; i<g_ListImg.size(); i++){
				if (oldFilePath.equals(g_ListImg.get(i).filePath)) {
					// For images, audio and archives the path is set before the existence check
					// and the name only if the file exists; when it does not, the loop continues
					// without breaking.
					g_ListImg.get(i).filePath = newFilePath;
					File fNewPath = new File(newFilePath);
					if (fNewPath.exists()) {
						g_ListImg.get(i).name = fNewPath.getName();
						break;
					}
				}
			}
		} else if (strType.equals("3")) {
			for (int i=0; i<g_ListMusic.size(); i++){
				if (oldFilePath.equals(g_ListMusic.get(i).filePath)) {
					g_ListMusic.get(i).filePath = newFilePath;
					File fNewPath = new File(newFilePath);
					if (fNewPath.exists()) {
						g_ListMusic.get(i).name = fNewPath.getName();
						break;
					}
				}
			}
		} else if (strType.equals("4")) {
			for (int i=0; i<g_ListApk.size(); i++){
				if (oldFilePath.equals(g_ListApk.get(i).filePath)) {
					g_ListApk.get(i).filePath = newFilePath;
					File fNewPath = new File(newFilePath);
					if (fNewPath.exists()) {
						g_ListApk.get(i).name = fNewPath.getName();
						break;
					}
				}
			}
		}
	}
}
