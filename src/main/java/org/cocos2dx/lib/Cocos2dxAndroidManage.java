/*
 * Exposes static, string-returning entry points that scan storage volumes for video, image, music,
 * APK and download files, list installed apps and folder contents, copy, move, delete and rename
 * files, and run memory, cache and leftover-file cleaning, reporting results as JSON or short
 * status codes. Slow work runs on worker threads that publish into public static string fields,
 * which callers poll through paired getters: Android_JG_getAllFileInfo with
 * Android_JG_getAllFileInfoBackJson, Clear_CallMethod_1 with Clear_GetInfo_2, and Clear_Execute_3
 * with Clear_ExecuteOver_4. Scan results are also appended to the shared SearchListData lists,
 * which the file operations update for filetype codes "1" to "4". The static context must be set
 * before any entry point that uses it is called.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import com.FensaFen.org.bean.FileInfoBean;
import com.FensaFen.org.bean.FolderInfoBean;
import com.FensaFen.org.bean.SearchInfo;
import com.FensaFen.org.bean.SearchListData;
import com.FensaFen.org.bean.StorageInfo;
import com.app.androidtools.bean.ApkBeanInfo;
import com.app.androidtools.bean.AppBeanInfo;
import com.app.androidtools.bean.FileBeanInfo;
import com.app.androidtools.data.CommonData;
import com.app.androidtools.utils.JsonUtils;
import com.app.androidtools.utils.file.ApkManage;
import com.app.androidtools.utils.file.ApkSearchUtils;
import com.app.androidtools.utils.file.AppSearchUtils;
import com.app.androidtools.utils.file.CleanData;
import com.app.androidtools.utils.file.CleanUtil;
import com.app.androidtools.utils.file.FileOpenUtil;
import com.app.androidtools.utils.file.FileOperations;
import com.app.androidtools.utils.file.FileSearchTools_Apk;
import com.app.androidtools.utils.file.FileSearchTools_File;
import com.app.androidtools.utils.file.FileSearchTools_Img;
import com.app.androidtools.utils.file.FileSearchTools_Music;
import com.app.androidtools.utils.file.FileSearchTools_Video;
import com.app.androidtools.utils.file.ImageUtils;
import com.app.androidtools.utils.file.SDCardHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class Cocos2dxAndroidManage {
	/**
	 * Used whole as the extension for APK searches and compared against "." plus a parsed
	 * extension when classifying single files.
	 */
	public static final String ApkType = ".apk";
	public static final String ImgType = ".jpg.gif.png.jpeg.bmp";
	public static final String MusicType = ".m4a.mp3.mid.xmf.ogg.wav";
	public static final String VideoType = ".3gp.mp4";
	/**
	 * Shared Android context used for the package manager, starting activities, broadcasts and
	 * every cleaning helper; no method here checks it, so it has to be assigned before those
	 * methods run.
	 */
	public static Context context;
	/**
	 * APK paths carried from the measurement step to the deletion step of the cleaning sequence;
	 * Clear_Execute_3 searches again when this is null or empty.
	 */
	private  static List<String> fList;
	/**
	 * Result slots for the scan and clean calls: "0" means no result yet or a run in progress, and
	 * any other value is the JSON or status string the last run stored.
	 */
	public static String mStrJson_Android_JG_OneKeyFastsuccess = "0";
	public static String mStrJson_Android_JG_DeepCleansuccess = "0";
	public static String mStrJson_Android_JG_GetAllVideo = "0";
	public static String mStrJson_Android_JG_GetAllImg = "0";
	public static String mStrJson_Android_JG_GetAllMusic = "0";
	public static String mStrJson_Android_JG_GetAllAPKFile = "0";
	public static String mStrJson_Android_JG_GetAllDownFile = "0";
	public static String mStrJson_Android_JG_GetInstallApp = "0";
	/**
	 * Measurement results written by the Clear_CallMethod_1 worker; each holds the empty string
	 * from the moment a measurement starts until the worker stores its value.
	 */
	public static String m_strNeiCunSize = "";
	public static String m_strHuanCunSize = "";
	public static String m_strCanLiuSize = "";
	public static String m_strApKFileSize = "";
	/**
	 * Completion flags written by the Clear_Execute_3 worker; they are the empty string until it
	 * sets them, normally to "1".
	 */
	public static String m_NeiCunSize_Over = "";
	public static String m_HuanCunSize_Over = "";
	public static String m_CanLiuSize_Over = "";
	public static String m_ApKFileSize_Over = "";
	/**
	 * Declared native, so their bodies come from a loaded native library; nothing in this class
	 * calls them.
	 */
	static  public native void OnDiskPush();
	static  public native void OnDiskPull();
	//快速清理
	public static String Android_JG_OneKeyFast(){
		// Runs on the caller's thread: clears cache files first, then leftover files of
		// uninstalled apps, on the main storage path. The result is "1" only when both helpers
		// return exactly "1", otherwise "0", and the public field is updated to the same value.
		mStrJson_Android_JG_OneKeyFastsuccess = "0";
		String sdCardPath = SDCardHelper.getSDCardPath();
		String clearCCFOver = CleanUtil.clearCacheFiles(context, sdCardPath);// 清理缓存
		String clearURFOver = CleanUtil.clearUninstallResidualFiles(context, sdCardPath);// 清理残留文件
		if(clearCCFOver.equals("1")&&clearURFOver.equals("1")){
		 mStrJson_Android_JG_OneKeyFastsuccess = "1";
		}
		return mStrJson_Android_JG_OneKeyFastsuccess;
	}
	
	//后台获取手机存储空间大小
	public static String Android_JG_PhoneSaveSize(){
		
		// Reads the capacity of the emulated storage path, where index 0 is the total and index 1
		// the free space in bytes, the same layout Android_JG_GetStorageInfo uses. For example
		// {64000000000, 12000000000} gives
		// {"extendCapacity":"64000000000","unusedextendCapacity":"12000000000"}; a null or empty
		// array gives "".
		String str = SDCardHelper.getEmulatedPath();
		 long [] dSize = SDCardHelper.getSdCardCapacity(str);
		 if(dSize!=null&&dSize.length>0){
			  String strJson = "{\"extendCapacity\":\""+dSize[0]+"\",\"unusedextendCapacity\":\""+dSize[1]+"\"}";
			 
			  return  strJson;
		 }
		return "";
		
	}
	//获取所有视频
	public static String Android_JG_GetAllVideo(){
		// Runs synchronously on the calling thread; the extensions carry no leading dot. When no
		// storage volumes are reported, it returns "" without touching the shared video list.
		String[] videoType = { "3gp", "mp4" };
		String[] SDCardArray = SDCardHelper.getSDCardPathToArray();
		String strJson = "";
		if(SDCardArray!=null&&SDCardArray.length>0){
			FileSearchTools_Video.ClearList_video();
			List<String> listPath = new ArrayList<String>();
			for (int i = 0; i < SDCardArray.length; i++) {
				File file_SDPath = new File(SDCardArray[i]);
				if (file_SDPath.exists()) {
					// search_video adds to one shared list and returns it, so listPath ends up
					// holding the files of every volume.
					listPath = FileSearchTools_Video.search_video(file_SDPath,videoType);
				}
			}

			// One formatter and one Calendar are reused for every file; the Calendar is reset to
			// each file's modification time before formatting.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Calendar date = Calendar.getInstance();
			String[] storage = SDCardHelper.getSDCardPathToArray();
			for (int i = 0; i < listPath.size(); i++) {
				SearchInfo sInfo = new SearchInfo();
				File file = new File(listPath.get(i));
				// Ids are 1-based positions in this scan's path list and restart at 1 on every
				// run.
				sInfo.id = i + 1;
				sInfo.size = FileOperations.getFormatSize(file.length());
				sInfo.sizenum = file.length() + "";
				// Takes the text after the last dot, in lower case: "Clip.MP4" gives "mp4". A name
				// without a dot gives lastIndexOf -1, so the whole name is used, lower-cased.
				sInfo.formate = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase();
				sInfo.name = file.getName();
				date.setTimeInMillis(file.lastModified());
				sInfo.date = df.format(date.getTime());
				sInfo.img = "";
				sInfo.filetype = "1";
				sInfo.filePath = file.getPath();
				sInfo.appPkgName = "";
				sInfo.rootdirectory = "";
				// Picks the first storage root that occurs anywhere in the path (indexOf, not a
				// prefix test); when none matches, rootdirectory stays "".
				for (String rootpath : storage) {
					if(sInfo.filePath.indexOf(rootpath)>-1){
						sInfo.rootdirectory = rootpath;
						break;
					}
				}
				SearchListData.g_ListVideo.add(sInfo);
			}
		
			// Serialises the whole shared g_ListVideo, so the JSON contains whatever the list
			// already held as well as the entries appended above.
			strJson = JsonUtils.objectToGson(SearchListData.g_ListVideo);
		}
		
			return strJson;
			
	}
	//后台获取所有图片
	public static  String Android_JG_GetAllImg() {
		// Same flow as the video scan, with filetype "2" and the shared image list; rootdirectory
		// is not preset here, so a path matching no root keeps SearchInfo's default value.
		String[] imgType = { "jpg", "gif", "png", "jpeg", "bmp" };
		String[] SDCardArray = SDCardHelper.getSDCardPathToArray();
		String strJson = "";
		if(SDCardArray!=null&&SDCardArray.length>0){
			List<String> listPath = new ArrayList<String>();
			FileSearchTools_Img.ClearList_Img();
			for (int i = 0; i < SDCardArray.length; i++) {
				File file_SDPath = new File(SDCardArray[i]);
				if (file_SDPath.exists()) {
					listPath = FileSearchTools_Img.searchImg(file_SDPath, imgType);
				}
			}

			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Calendar date = Calendar.getInstance();
			String[] storage = SDCardHelper.getSDCardPathToArray();
			for (int i = 0; i < listPath.size(); i++) {
				SearchInfo sInfo = new SearchInfo();
				File file = new File(listPath.get(i));
				sInfo.id = i + 1;
				sInfo.size = FileOperations.getFormatSize(file.length());
				sInfo.sizenum = file.length() + "";
				sInfo.formate = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase();
				sInfo.name = file.getName();
				date.setTimeInMillis(file.lastModified());
				sInfo.date = df.format(date.getTime());
				sInfo.img = "";
				sInfo.filetype = "2";
				sInfo.filePath = file.getPath();
				sInfo.appPkgName = "";
				for (String rootpath : storage) {
					if(sInfo.filePath.indexOf(rootpath)>-1){
						sInfo.rootdirectory = rootpath;
						break;
					}
				}
				SearchListData.g_ListImg.add(sInfo);
			}
		
			strJson = JsonUtils.objectToGson(SearchListData.g_ListImg);
		}
		
			return strJson;
	}
	//后台获取所有音乐
		public static String Android_JG_GetAllMusic() {
			// Same flow as the video scan, with filetype "3" and the shared music list; as in the
			// image scan, rootdirectory is not preset.
			String[] musicType = { "m4a", "mp3", "mid", "xmf", "ogg", "wav"};
			String[] SDCardArray = SDCardHelper.getSDCardPathToArray();
			String strJson = "";
			if(SDCardArray!=null&&SDCardArray.length>0){
				List<String> listPath = new ArrayList<String>();
				FileSearchTools_Music.ClearList_Music();
				for (int i = 0; i < SDCardArray.length; i++) {
					File file_SDPath = new File(SDCardArray[i]);
					if (file_SDPath.exists()) {
						listPath = FileSearchTools_Music.search_Music(file_SDPath, musicType);
					}
				}
				
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Calendar date = Calendar.getInstance();
				String[] storage = SDCardHelper.getSDCardPathToArray();
				for (int i = 0; i < listPath.size(); i++) {
					SearchInfo sInfo = new SearchInfo();
					File file = new File(listPath.get(i));
					sInfo.id = i + 1;
					sInfo.sizenum = file.length() + "";
					sInfo.size = FileOperations.getFormatSize(file.length());
					sInfo.formate = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase();
					sInfo.name = file.getName();
					date.setTimeInMillis(file.lastModified());
					sInfo.date = df.format(date.getTime());
					sInfo.img = "";
					sInfo.filetype = "3";
					sInfo.filePath = file.getPath();
					sInfo.appPkgName = "";
					for (String rootpath : storage) {
						if(sInfo.filePath.indexOf(rootpath)>-1){
							sInfo.rootdirectory = rootpath;
							break;
						}
					}
					SearchListData.g_ListMusic.add(sInfo);
				}
			
				strJson = JsonUtils.objectToGson(SearchListData.g_ListMusic);
			}
			
				return strJson;
				
		}
		//后台获取所有 APK文件
		public static String Android_JG_GetAllAPKFile(){
			// APK search returns parsed ApkBeanInfo objects rather than paths; listApkInfo ends up
			// holding what the call for the last existing volume returned.
			String[] SDCardArray = SDCardHelper.getSDCardPathToArray();
			String strJson = "";
			if(SDCardArray!=null&&SDCardArray.length>0){
				List<ApkBeanInfo> listApkInfo = new ArrayList<ApkBeanInfo>();
				FileSearchTools_Apk.ClearList_Apk();
				for (int i = 0; i < SDCardArray.length; i++) {
					File file_SDPath = new File(SDCardArray[i]);
					if (file_SDPath.exists()) {
						listApkInfo = ApkSearchUtils.searchFile(ApkType, file_SDPath, context);
					}
				}
				
				// Name, size, date, icon path, path and package name are copied from the parsed
				// bean; formate is fixed to "APK" and filetype to "4", and roots are matched
				// against the same volume array used for the search.
				for (int i = 0; i < listApkInfo.size(); i++) {
					SearchInfo sInfo = new SearchInfo();
					sInfo.id = i+1;
					sInfo.sizenum = listApkInfo.get(i).Sizenum + "";
					sInfo.size = listApkInfo.get(i).Size;
					sInfo.formate = "APK";
					sInfo.name = listApkInfo.get(i).strFileName;
					sInfo.date = listApkInfo.get(i).strTime;
					sInfo.img= listApkInfo.get(i).strAppIconPath;
					sInfo.filetype = "4";
					sInfo.filePath = listApkInfo.get(i).FilePath;
					sInfo.appPkgName = listApkInfo.get(i).strAppPackageName;
					for (String rootpath : SDCardArray) {
						if(sInfo.filePath.indexOf(rootpath)>-1){
							sInfo.rootdirectory = rootpath;
							break;
						}
					}
					SearchListData.g_ListApk.add(sInfo);
				}
				
				strJson = JsonUtils.objectToGson(SearchListData.g_ListApk);
			}
			
			return strJson;
		}
		//后台获取所有下载文件
		public static String Android_JG_GetAllDownFile(){
			
			// Looks only under the emulated storage path plus "/download/". It returns "" when
			// that folder is missing or when no file entries are found.
			String strDownDir = SDCardHelper.getEmulatedPath()+"/download/";
		    File strFileDownDir = new File(strDownDir);
		    String strJson = "";
		    if(strFileDownDir.exists()){
		    	FileSearchTools_File.ClearList_File();
			    //获取所有子文件	
		    	List<String> listFileInfo = FileSearchTools_File.search_File(strFileDownDir);
			    List<FileBeanInfo> list = new ArrayList<FileBeanInfo>();
				List<String> fileBeanInfoList = new ArrayList<String>();
				// Builds the entries from the parent folders of the found files, so each folder's
				// listing from getOpenDirFile supplies the entries rather than the search result
				// itself.
				for (int i = 0; i < listFileInfo.size(); i++) {
					if (listFileInfo.get(i) == null || listFileInfo.get(i).equals("")) {
						continue;
					}
					File mFile = new File(listFileInfo.get(i)).getParentFile();
					if (mFile != null) {
						boolean c = false;
						// Linear check against folders already listed: for /d/a.txt and /d/b.txt,
						// /d is listed for the first file and skipped for the second.
						for (String filepath :fileBeanInfoList ) {
							if (filepath.equals(mFile.getAbsolutePath())) {
								c = true;
								break;
							}
						}
						if (c) {
							continue;
						} else {
							List<FileBeanInfo> flist = FileOperations.getOpenDirFile(mFile);
							// A folder is marked as listed only if its listing returned entries,
							// so an empty listing is repeated for each later file found in that
							// folder.
							if (flist != null && flist.size() > 0) {
								fileBeanInfoList.add(mFile.getAbsolutePath());
								list.addAll(flist);
							}
						}
					}
				}
			if(list != null && list.size()>0){
				String[] storage = SDCardHelper.getSDCardPathToArray();
				List<SearchInfo> listSearchInfo  = new ArrayList<SearchInfo>();
				// Ids are positions in the combined listing, but only non-directory entries reach
				// the JSON, so ids can skip: for [folder, file] the single output entry has id 2.
				for (int i = 0; i < list.size(); i++) {
					SearchInfo sInfo = new SearchInfo();
					sInfo.id = i+1;
					sInfo.size = list.get(i).strFileSize;
					sInfo.sizenum = list.get(i).strFileSizenum + "";
					sInfo.formate = list.get(i).strFileSuffix;
					sInfo.name = list.get(i).strFileName;
					sInfo.date = list.get(i).strTime;
					sInfo.img= "";
					if(!list.get(i).bFileIsDir){
						// Maps the suffix to a filetype code through backFileType, so an unknown
						// suffix becomes "5".
						sInfo.filetype = backFileType(list.get(i).strFileSuffix)+"";
						sInfo.filePath = list.get(i).strFilePath;
						sInfo.appPkgName = "";	
						for (String rootpath : storage) {
							if(sInfo.filePath.indexOf(rootpath)>-1){
								sInfo.rootdirectory = rootpath;
								break;
							}
						}
						listSearchInfo.add(sInfo);
					}else{
						// Directory entries receive "6" here but are never added to
						// listSearchInfo.
						sInfo.filetype = "6";
					}
					
				}
			
				strJson = JsonUtils.objectToGson(listSearchInfo);
			}
			
		    }
			return strJson;
		}
		//后台获取所有应用程序
		public static String Android_JG_GetInstallApp(){	
			// Each app becomes an entry with formate "App", filetype "5" and an empty filePath;
			// the package name is what identifies it for Android_JG_OpenInstallApp. Returns ""
			// when no packages or no app details are found.
			List<PackageInfo> list = AppSearchUtils.getAllApps(context);
			String strInstallAppJson = "";
			if(list!=null&&list.size()>0){
				
				List<AppBeanInfo> listAppBean = AppSearchUtils.GetAppInformation(context, list);
				if(listAppBean!=null&&listAppBean.size()>0){
					List<SearchInfo> listSearchInfo  = new ArrayList<SearchInfo>();
					for (int i = 0; i < listAppBean.size(); i++) {
						SearchInfo sInfo = new SearchInfo();
						sInfo.id = i+1;
						sInfo.size = listAppBean.get(i).Size;
						sInfo.sizenum = listAppBean.get(i).Sizenum +"";
						sInfo.formate = "App";
						sInfo.name = listAppBean.get(i).strAppName;
						sInfo.date = listAppBean.get(i).strTime;
						sInfo.img= listAppBean.get(i).strAppIconPath;
						sInfo.filetype = "5";
						sInfo.filePath = "";	
						sInfo.appPkgName = listAppBean.get(i).strAppPackageName;
						listSearchInfo.add(sInfo);
					}
					
					strInstallAppJson = JsonUtils.objectToGson(listSearchInfo);
				}
				
			}
			
			return strInstallAppJson;
		}
		public static String Android_JG_OpenInstallApp(String pkgName){
			// Forwards the package name with two null arguments and returns ApkManage's result
			// string unchanged.
			return ApkManage.OpenApk(context, pkgName, null, null);
		}
		
		public static String Android_JG_OpenFile(String filePath){
			// Starts whatever activity FileOpenUtil builds for the path; the method returns null
			// in every case, and an exception from startActivity reaches the caller.
			Intent intent = FileOpenUtil.openFile(filePath);
			context.startActivity(intent);
			return null;
		}
		
		/**
		 * Starts the scan for nType on a worker thread and returns "1" at once. Poll
		 * Android_JG_getAllFileInfoBackJson with the same nType for the result. Codes are 1 video,
		 * 2 image, 3 music, 4 APK file, 5 download folder and 6 installed apps. A request waits
		 * for one that is running, so a second media or APK request re-lists the kept list.
		 */
		public static String Android_JG_getAllFileInfo(int nType){
			new Thread(){
				public void run() {
					// The lock is the class itself, so scans of every type run one at a time; a
					// request for one type waits while a scan of another type is running.
					synchronized (Cocos2dxAndroidManage.class) {
					if(nType == 1){
						// Clearing the slot to "0" before the work lets a poller treat "0" as not
						// ready. A slot that already holds a result, even "" from a run that found
						// no volumes, leads to re-serialising the kept list instead of a new scan.
						if(!mStrJson_Android_JG_GetAllVideo.equals("0")){
							mStrJson_Android_JG_GetAllVideo = "0";
							mStrJson_Android_JG_GetAllVideo=JsonUtils.objectToGson(SearchListData.g_ListVideo);
						}else{
							mStrJson_Android_JG_GetAllVideo = "0";
							mStrJson_Android_JG_GetAllVideo=Android_JG_GetAllVideo();
						}
					}else if(nType == 2){
						if(!mStrJson_Android_JG_GetAllImg.equals("0")){
							mStrJson_Android_JG_GetAllImg = "0";
							mStrJson_Android_JG_GetAllImg=JsonUtils.objectToGson(SearchListData.g_ListImg);
						}else{
							mStrJson_Android_JG_GetAllImg = "0";
							mStrJson_Android_JG_GetAllImg=Android_JG_GetAllImg();
						}
					}else if(nType == 3){
						if(!mStrJson_Android_JG_GetAllMusic.equals("0")){
							mStrJson_Android_JG_GetAllMusic = "0";
							mStrJson_Android_JG_GetAllMusic=JsonUtils.objectToGson(SearchListData.g_ListMusic);
						}else{
							mStrJson_Android_JG_GetAllMusic = "0";
							mStrJson_Android_JG_GetAllMusic=Android_JG_GetAllMusic();
						}
						
					}else if(nType == 4){
						if(!mStrJson_Android_JG_GetAllAPKFile.equals("0")){
							mStrJson_Android_JG_GetAllAPKFile = "0";
							mStrJson_Android_JG_GetAllAPKFile=JsonUtils.objectToGson(SearchListData.g_ListApk);
						}else{
							mStrJson_Android_JG_GetAllAPKFile = "0";
							mStrJson_Android_JG_GetAllAPKFile=Android_JG_GetAllAPKFile();
						}
					}else if(nType == 5){
						// Downloads and installed apps are scanned again on every request; they
						// keep no list between calls.
						mStrJson_Android_JG_GetAllDownFile = "0";
						mStrJson_Android_JG_GetAllDownFile=Android_JG_GetAllDownFile();
					}else if(nType == 6){
						mStrJson_Android_JG_GetInstallApp = "0";
						mStrJson_Android_JG_GetInstallApp=Android_JG_GetInstallApp();
					}
					}
				};
			}.start();
			return "1";
		}
		
		public static String Android_JG_getAllFileInfoBackJson(int nType){
			// Returns the slot for the code; an unknown code gives "0", the same value a pending
			// scan shows.
			if(nType == 1){
				return mStrJson_Android_JG_GetAllVideo;
			}else if(nType == 2){
				return mStrJson_Android_JG_GetAllImg;
			}else if(nType == 3){
				return mStrJson_Android_JG_GetAllMusic;
			}else if(nType == 4){
				return mStrJson_Android_JG_GetAllAPKFile;
			}else if(nType == 5){
				return mStrJson_Android_JG_GetAllDownFile;
			}else if(nType == 6){
				return mStrJson_Android_JG_GetInstallApp;
			}
			return "0";
		}
		
		
		
		//获取存储设备信息
		public static String Android_JG_GetStorageInfo(){
			// Builds one entry per volume with formatted and raw byte counts for total and free
			// space; returns "" when no volumes are reported.
			String[] storage = SDCardHelper.getSDCardPathToArray();
			String strJson = "";
			List<StorageInfo> sList = new ArrayList<StorageInfo>();
			if(storage!=null&&storage.length>0){
				int count = 1;
				for (int i = 0; i < storage.length; i++) {
					StorageInfo siInfo = new StorageInfo();
					siInfo.id =(i + 1)+"";
					siInfo.filepath = storage[i];
					// Index 0 is treated as total capacity and index 1 as remaining space, both in
					// bytes.
					long [] filesize = SDCardHelper.getSdCardCapacity(siInfo.filepath);
					 long total = filesize[0];
					 long residue = filesize[1];
					 siInfo.all = FileOperations.getFormatSize(total);
					 siInfo.last = FileOperations.getFormatSize(residue);
					 siInfo.allsizenum = total+"";
					 siInfo.lastsizenum = residue+"";
					 
					 // A path containing "emulated" is labelled as the device's own storage with
					 // type "0"; every other volume gets type "1" and a label numbered from 1 in
					 // order. For [/storage/emulated/0, X, Y], X gets 1 and Y gets 2.
					 if(siInfo.filepath.indexOf("emulated")>-1){
						 siInfo.name = "本机";
						 siInfo.type = "0";
					 }else{
						 siInfo.name = "移动设备"+count;
						 siInfo.type = "1";
						 count++;
					 }
					sList.add(siInfo);
				}
			
				strJson = JsonUtils.objectToGson(sList);
			}
		   return strJson;
		}
		//深度清理
		public static String Android_JG_DeepClean(final int deleApk){
			// The cleaning runs on a new thread; the worker sets the public success field to "0"
			// on start and to "1" once every step has returned.
			new Thread(){
				public void run() {
					mStrJson_Android_JG_DeepCleansuccess = "0";
					if(deleApk == 1){
						// When deleApk is 1, every volume is searched for ".apk" files, and each
						// path collected in FileSearchTools_Apk.list_Apk is deleted.
						String[] ext={ApkType};
						String[] storage = SDCardHelper.getSDCardPathToArray();
						for(int i=0 ;i<storage.length;i++){
							String path = storage[i];
							File file = new File(path);
							FileSearchTools_Apk.search_Apk(file, ext);
						}
						List<String> fList = FileSearchTools_Apk.list_Apk;
						for (String string : fList) {
							FileOperations.delSDFile(string);
						}
					}
					
					// Order: end background processes, then remove leftover files of uninstalled
					// apps, then clear cache files and the other caches. The helpers' return
					// values are ignored.
					CleanUtil.cleanUpTheMemory(context); // 杀死后台进程
					String sdCardPath = SDCardHelper.getSDCardPath();
					CleanUtil.clearUninstallResidualFiles(context, sdCardPath); // 清理残留文件
					CleanUtil.clearCacheFiles(context, sdCardPath); // 清理缓存
					CleanUtil.CleanAllCache(context); // 清理缓存

					mStrJson_Android_JG_DeepCleansuccess = "1";
				};
			}.start();
		   
		   // Returns whatever the success field holds right after the thread is started; callers
		   // that need the final state read the public field later.
		   return mStrJson_Android_JG_DeepCleansuccess;
		}
		//打开APK程序
		public static String Android_JG_OpenApk(String filepath){
			// Inverts the helper's code: InstallAPK returning "0" gives "1", and any other result
			// gives "0".
			return ApkManage.InstallAPK(context, filepath).equals("0")?"1":"0";
		}
		//拷贝文件
		public static String Android_JG_CopyFile(String filepath,String topath,String filetype){
			 // Returns "0" on success, "1" when the source is missing or the copy fails or throws
			 // IOException, and "2" for a folder copied into itself. The copy is named topath +
			 // "/" + the source's name.
			 boolean isSuccess = false;
			try {
				File file = new File(filepath);
				if(file.exists()){
					String strCopyName = file.getName();
					String s = topath + "/" + strCopyName;
					if(filetype.equals("6")){
						// "2" means the target is the source folder or lies inside it, and nothing
						// is copied. Example: filepath "/a/b" to topath "/a/b/c" gives s "/a/b/c/b",
						// which starts with "/a/b/"; topath "/a/bc" is copied.
						if((s + "/").startsWith(file.getPath() + "/")){
							return "2";
						}
						// Filetype "6" marks a folder, copied with copySDFilesTo; folder copies
						// are not recorded in SearchListData.
						isSuccess = FileOperations.copySDFilesTo(filepath, s);
					}else{
						isSuccess = FileOperations.copySDFileTo(filepath, s);
						// Only successful single-file copies of types "1" to "4" are passed to
						// SearchListData.AddCopyList with the source and target paths.
						if(isSuccess&&filetype.equals("1")){
							SearchListData.AddCopyList(filetype,filepath,s);
						}else if(isSuccess&&filetype.equals("2")){
							SearchListData.AddCopyList(filetype,filepath,s);
						}else if(isSuccess&&filetype.equals("3")){
							SearchListData.AddCopyList(filetype,filepath,s);
						}else if(isSuccess&&filetype.equals("4")){
							SearchListData.AddCopyList(filetype,filepath,s);
						}
					}
				}
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			return isSuccess?"0":"1";
		}
		//移动文件
		public static String Android_JG_MoveFile(String filepath,String topath,String filetype){
			 // Same target naming and return codes as Android_JG_CopyFile; for types "1" to "4", a
			 // successful move updates the stored path in SearchListData.
			 boolean isSuccess = false;
			try {
				File file = new File(filepath);
				if(file.exists()){
					String strCopyName = file.getName();
					String s = topath + "/" + strCopyName;
					if(filetype.equals("6")){
						if((s + "/").startsWith(file.getPath() + "/")){
							return "2";
						}
						// For folders, the copy's result is overwritten, so the reported status is
						// that of moveSDFilesTo alone.
						isSuccess = FileOperations.copySDFilesTo(filepath, s);							
						isSuccess =	FileOperations.moveSDFilesTo(filepath, s);			    	
					}else{
						isSuccess =	FileOperations.moveSDFileTo(filepath, s);
						if(isSuccess&&filetype.equals("1")){
							SearchListData.UpdateFilePath(filetype,filepath,s);
						}else if(isSuccess&&filetype.equals("2")){
							SearchListData.UpdateFilePath(filetype,filepath,s);
						}else if(isSuccess&&filetype.equals("3")){
							SearchListData.UpdateFilePath(filetype,filepath,s);
						}else if(isSuccess&&filetype.equals("4")){
							SearchListData.UpdateFilePath(filetype,filepath,s);
						}
					}
				}
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			return isSuccess?"0":"1";
		}
		//删除文件
		public static String Android_JG_DeleFile(String filepath,String filetype){
			 // Returns "0" on success and "1" when the path is missing or deletion fails; folders
			 // (type "6") are removed with delDir, and other files with delFile.
			 boolean isSuccess = false;
			File file = new File(filepath);
			if(file.exists()){
				if(filetype.equals("6")){
					isSuccess = FileOperations.delDir(file);
				}else{
					isSuccess =	FileOperations.delFile(file);
					// After a successful delete of types "1" to "4", the entry is removed from the
					// matching SearchListData list.
					if(isSuccess&&filetype.equals("1")){
						SearchListData.RemoveList(filetype,filepath);
					}else if(isSuccess&&filetype.equals("2")){
						SearchListData.RemoveList(filetype,filepath);
					}else if(isSuccess&&filetype.equals("3")){
						SearchListData.RemoveList(filetype,filepath);
					}else if(isSuccess&&filetype.equals("4")){
						SearchListData.RemoveList(filetype,filepath);
					}
				}
			}
			return isSuccess?"0":"1";
		}
		//更名文件
		public static String Android_JG_Rename(String filepath,String name,String filetype){
			// Renames through renameDataFile for any filetype, folders included; only types "1" to
			// "4" have their SearchListData entry renamed. Returns "0" on success, otherwise "1".
			boolean isSuccess = false;
			 File file = new File(filepath);
			if(file.exists()){
				isSuccess = FileOperations.renameDataFile(filepath, name);
				if(isSuccess&&filetype.equals("1")){
					SearchListData.UpdateFileName(filetype,filepath,name);
				}else if(isSuccess&&filetype.equals("2")){
					SearchListData.UpdateFileName(filetype,filepath,name);
				}else if(isSuccess&&filetype.equals("3")){
					SearchListData.UpdateFileName(filetype,filepath,name);
				}else if(isSuccess&&filetype.equals("4")){
					SearchListData.UpdateFileName(filetype,filepath,name);
				}
			}
			
			return isSuccess?"0":"1";
		}
		
		/**
		 * Maps a lower-case extension without a dot to a filetype code: 3 music, 1 video, 2 image,
		 * 4 APK, 5 anything else. Matching is exact and case-sensitive, so "MP3" gives 5.
		 */
		public static int backFileType(String end){
			   			
			        if (end.equals("m4a") || 
			        		end.equals("mp3") ||
			        		end.equals("mid") ||
			        		end.equals("xmf") ||
			        		end.equals("ogg") ||
			        		end.equals("wav") 
			        		) 
			        {
			        	return 3;
			        } 
			        else if (end.equals("3gp") || 
			        		end.equals("mp4") 
			        		) 
			        {
			        	return 1;
			        }
			        else if (end.equals("jpg") || 
			        		end.equals("gif") ||
			        		end.equals("png") ||
			        		end.equals("jpeg") ||
			        		end.equals("bmp") 
			        		) 
			        {
			        	return 2;
			        } 
			        else if (end.equals("apk"))
			        {
			        	return 4;
			        }
			        else {
			        	return 5;
			        }
		}
		
		public static String Android_JG_getFolderInfoByPath(String filepath){
			// Lists only the direct subfolders of filepath; returns "" for a null or empty
			// argument and "[]"-style JSON of an empty list when the path cannot be listed.
			String[] storage = SDCardHelper.getSDCardPathToArray();
			if(filepath == null ||filepath.equals("")){
				return "";
			}
					    String strJson = "";
					    List<FolderInfoBean> fiblist = new ArrayList<FolderInfoBean>();
					    FolderInfoBean folderInfoBean;
					    File file = new File(filepath);
					    File[] files = file.listFiles();
					    // listFiles() returns null for missing or unreadable paths
					    if(files == null){
					    	files = new File[0];
					    }
					    int c = 1;
					    // The counter advances only for folders, so ids run 1, 2, 3 over the
					    // folders even when files sit between them.
					    for (File folder :files ) {
							if(folder.isDirectory()){
								folderInfoBean = new FolderInfoBean();
								folderInfoBean.id = c + "";
								folderInfoBean.name = folder.getName();
								folderInfoBean.filepath = folder.getPath();
								folderInfoBean.parentpath = folder.getParent();
								for (String rootpath : storage) {
									// The root is matched against the parent path, with the same
									// first-substring-match rule used by the scans.
									if(folderInfoBean.parentpath.indexOf(rootpath)>-1){
										folderInfoBean.rootdirectory = rootpath;
										break;
									}
								}
								fiblist.add(folderInfoBean);
								c++;
							}
						}
					    strJson = JsonUtils.objectToGson(fiblist);
					   
					      return strJson;
				
		}
		public static String Android_JG_getFileInfoByPath(String filepath){
			// Lists every readable entry directly under filepath, folders and files, returns ""
			// for a null or empty argument, and classifies files by extension.
			String[] storage = SDCardHelper.getSDCardPathToArray();
			if(filepath == null ||filepath.equals("")){
				return "";
			}
					    String strJson = "";
					    List<FileInfoBean> fiblist = new ArrayList<FileInfoBean>();
					    FileInfoBean fileInfoBean;
					    File file = new File(filepath);
					    File[] files = file.listFiles();
					    // listFiles() returns null for missing or unreadable paths
					    if(files == null){
					    	files = new File[0];
					    }
					    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						Calendar date = Calendar.getInstance();
						String musicType="m4a,mp3,mid,xmf,ogg,wav";
						String imgType="jpg,gif,png,jpeg,bmp";
						String videoType="3gp,mp4";
					    int c = 1;
					    for (File folder :files ) {
							// Unreadable entries are skipped and take no id, so ids stay
							// consecutive over what is listed.
							if(folder.canRead()){
								fileInfoBean = new FileInfoBean();
							    fileInfoBean.id = c + "";
								fileInfoBean.name = folder.getName();
								date.setTimeInMillis(folder.lastModified());
								fileInfoBean.date = df.format(date.getTime());
								if(folder.isDirectory()){
									fileInfoBean.formate = "";	
									fileInfoBean.filetype = "6";
									try {
										// A folder's size comes from FileOperations.getFileSize;
										// if that throws, size and sizenum stay unset and the
										// folder is still listed.
										long filesize = FileOperations.getFileSize(folder);
										
										fileInfoBean.sizenum =  filesize+"";
										fileInfoBean.size = FileOperations.getFormatSize(filesize);
									} catch (Exception e) {
										e.printStackTrace();
									}
									
								}else{
									fileInfoBean.size = FileOperations.getFormatSize(folder.length());
									fileInfoBean.sizenum = folder.length()+"";
									// Names starting with a dot, such as ".nomedia", get an empty
									// formate and filetype "5" without further checks.
									if(!folder.getName().substring(0, 1).equals(".")){
								    	// "Photo.JPG" gives "jpg", which is then matched to
								    	// filetype "2"; "archive.tar.gz" gives "gz", which ends in
								    	// filetype "5".
								    	fileInfoBean.formate = folder.getName().substring(folder.getName().lastIndexOf(".") + 1, folder.getName().length()).toLowerCase();
								    	// Each check takes the whole extension, so "mp3" matches
								    	// musicType but "mp" matches nothing.
								    	if(ApkType.equals("." + fileInfoBean.formate)){
											 fileInfoBean.filetype = "4";
										 }else if(Arrays.asList(musicType.split(",")).contains(fileInfoBean.formate)){
											 fileInfoBean.filetype = "3";
										 }else if(Arrays.asList(imgType.split(",")).contains(fileInfoBean.formate)){
											 fileInfoBean.filetype = "2";
										 }else if(Arrays.asList(videoType.split(",")).contains(fileInfoBean.formate)){
											 fileInfoBean.filetype ="1";
										 }else{
											 fileInfoBean.filetype = "5";
										 }
								    }else{
								    	fileInfoBean.formate = "";
								    	fileInfoBean.filetype = "5";
								    }					
									 
								}
								fileInfoBean.filepath = folder.getPath();
								// The parent path feeds the root lookup below, so the root is
								// found the same way as in the folder listing.
								fileInfoBean.parentpath = folder.getParentFile().toString();
								for (String rootpath : storage) {
									if(fileInfoBean.parentpath.indexOf(rootpath)>-1){
										fileInfoBean.rootdirectory = rootpath;
										break;
									}
								}
								fiblist.add(fileInfoBean);
								c++;
							}
							
						}
					    strJson = JsonUtils.objectToGson(fiblist);
					    return strJson;
		}
		
		 /**
		  * The last nID that Clear_CallMethod_1 was called with; each worker thread keeps its own.
		  */
		 private static int nIDtype = 0;
		/*
		    更新除空闲内存和异常假死外的设备的各项数据 存放到函数Clear_GetInfo_2中  传递参数
			nID = 1 周期更新内存数据  2 更新缓存垃圾数据  3 更新残留文件垃圾数据  4更新安装包数据
		*/
		public static int Clear_CallMethod_1(final int nID) {
			// All eight result strings are cleared on the caller's thread before the worker
			// starts, so Clear_GetInfo_2 reads "" until the new value is stored, and earlier
			// completion flags from Clear_Execute_3 also read "".
			nIDtype = nID;
			m_strNeiCunSize = "";
			m_strHuanCunSize = "";
			m_strCanLiuSize = "";
			m_strApKFileSize = "";
			
			m_NeiCunSize_Over = "";
			m_HuanCunSize_Over = "";
			m_CanLiuSize_Over = "";
			m_ApKFileSize_Over = "";
			
			
			new Thread() {
				public void run() {
					if(nID == 1){
						// The memory freed is used memory before cleanUpTheMemory minus used
						// memory after it: 3000000000 then 2600000000 gives "400000000". This step
						// already ends background processes.
						long m_longNeiCunSize = CleanData.getTotalMemoryUnitB(context) - CleanData.getAvailMemoryUnitB(context);
						CleanUtil.cleanUpTheMemory(context);
						long m_longNeiCunSize_Over = CleanData.getTotalMemoryUnitB(context) - CleanData.getAvailMemoryUnitB(context);
						m_strNeiCunSize = (m_longNeiCunSize - m_longNeiCunSize_Over)+ "";
					}else if(nID == 2){
						String sdCardPath = SDCardHelper.getEmulatedPath();
						// Sums the system cache size and the cache size found under the emulated
						// path, stored as one decimal string.
						m_strHuanCunSize =( CleanData.GetSystemCacheSize(context)+CleanData.GetunderlyingClearCacheSize(context, sdCardPath))+"";
						
					}else if(nID == 3){
						String sdCardPath = SDCardHelper.getEmulatedPath();
						m_strCanLiuSize = CleanData.GetUninstallResidualSize(context, sdCardPath);
					}else if(nID == 4){
						    long filesize = 0;
							try{
								// The path list is replaced before the search so the total
								// reflects only this run, and the static fList is reset to an
								// empty list.
								fList = new ArrayList<String>();
								FileSearchTools_Apk.list_Apk = new ArrayList<String>();
								String[] ext = { ApkType};
								String[] storage = SDCardHelper.getSDCardPathToArray();
								for (int i = 0; i < storage.length; i++) {
									String path = storage[i];
									File file = new File(path);
									FileSearchTools_Apk.search_Apk(file, ext);
								}
								// This local fList hides the static field, which therefore keeps
								// the empty list set above; Clear_Execute_3 then runs its own APK
								// search.
								List<String> fList = FileSearchTools_Apk.list_Apk;
								for (String string : fList) {
									File apkfileFile = new File(string);
									filesize += apkfileFile.length();
								}
								
							} catch (Exception e) {
							}
						     // Any exception ends the summing early and is ignored, so the stored
						     // total covers the files counted up to that point.
						     m_strApKFileSize = (filesize)+"";
					}
					
				};
			}.start();
			return 1;
		}
		/*
			传参nID = 1 内存释放大小    2 缓存垃圾文件大小   3  残留文件大小  4 安装包文件大小 
		*/
		public static String Clear_GetInfo_2(int nID){
			// Returns the measurement for nID; "" means not finished yet or an unknown nID.
			if(nID == 1){
				return m_strNeiCunSize;
			}else if(nID == 2){
				return m_strHuanCunSize;
			}else if(nID == 3){
				return m_strCanLiuSize;
			}else if(nID == 4){
				return m_strApKFileSize;
			}
			return "";
			
		}
		/*
		   启动清理功能   nID = 1 周期内存      2 缓存垃圾     3 残留文件      4 安装包文件
		*/
		public static int Clear_Execute_3(final int nID){
			// Runs the chosen clean on a worker thread and returns 1 immediately; completion is
			// read through Clear_ExecuteOver_4.
			new Thread() {
				public void run() {
					if(nID == 1){
						// Only the flag is set; the memory was already freed during the nID 1
						// measurement.
						m_NeiCunSize_Over = "1";
					}else if(nID == 2){
							String sdCardPath = SDCardHelper.getEmulatedPath();
							CleanUtil.clearCacheFiles(context, sdCardPath);// 清理缓存
							CleanUtil.CleanAllCache(context); // 清理缓存
							m_HuanCunSize_Over = "1";
					}else if(nID == 3){
						String sdCardPath = SDCardHelper.getEmulatedPath();
						// The flag is the helper's own return string rather than a fixed "1".
						m_CanLiuSize_Over = CleanUtil.clearUninstallResidualFiles(context, sdCardPath);// 清理残留文件
					}else if(nID == 4){
						try{
							// Reuses kept paths when present; otherwise searches every volume and
							// takes FileSearchTools_Apk.list_Apk.
							if(fList == null || fList.size() == 0){
								String[] ext={ApkType};
								String[] storage = SDCardHelper.getSDCardPathToArray();
								for(int i=0 ;i<storage.length;i++){
									String path = storage[i];
									File file = new File(path);
									FileSearchTools_Apk.search_Apk(file, ext);
								}
								fList = FileSearchTools_Apk.list_Apk;
								
							}
							for (String string : fList) {
								FileOperations.delSDFile(string);
							}
						}catch (Exception e) {
						}
						// The flag becomes "1" even when deletion stopped on an exception, which
						// is ignored.
						m_ApKFileSize_Over = "1";
					}
					
					
				}
			}.start();
			return 1;
		}
		/*
			1 周期内存的清理结果   2 缓存垃圾文件的清理结果   3  残留文件的清理结果    4 安装包文件的清理结果 
		*/
		public static String Clear_ExecuteOver_4(int nID){
			// Returns the completion flag for nID; "" means not finished yet or an unknown nID.
			if(nID == 1){
				return m_NeiCunSize_Over;
			}else if(nID == 2){
				return m_HuanCunSize_Over;
			}else if(nID == 3){
				return m_CanLiuSize_Over;
			}else if(nID == 4){
				return m_ApKFileSize_Over;
			}
			return "";
		}
		
		public static void refreshFile(String filePath) {
			 // Broadcasts a media-scanner request for the file's URI so the system media index
			 // picks up the file's current state.
			 Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			 Uri uri = Uri.fromFile(new File(filePath));
			 intent.setData(uri);
			 context.sendBroadcast(intent);
			
		}
		
		public static SearchInfo buildSearchInfo(String filePath,int id,String filetype) {
			// Builds one entry for a single file with the same field rules as the scans; the
			// caller supplies the id and filetype, and rootdirectory stays "" when no root
			// matches.
			SearchInfo sInfo = new SearchInfo();
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Calendar date = Calendar.getInstance();
					File file = new File(filePath);
					sInfo.id = id;
					sInfo.size = FileOperations.getFormatSize(file.length());
					// Debug logs with an empty tag show the raw length, the formatted size and the
					// name.
					Log.d("", "=====文件大小file.length()："+file.length());
					Log.d("", "=====文件大小sInfo.size："+sInfo.size);
					sInfo.sizenum = file.length() + "";
					sInfo.formate = file.getName().substring(file.getName().lastIndexOf(".") + 1,file.getName().length()).toLowerCase();
					sInfo.name = file.getName();
					Log.d("", "=====sInfo.name："+sInfo.name);
					date.setTimeInMillis(file.lastModified());
					sInfo.date = df.format(date.getTime());
					sInfo.img = "";
					sInfo.filetype = filetype;
					sInfo.filePath = file.getPath();
					sInfo.appPkgName = "";	
					sInfo.rootdirectory = "";
					String[] storage = SDCardHelper.getSDCardPathToArray();
					for (String rootpath : storage) {
						if(sInfo.filePath.indexOf(rootpath)>-1){
							sInfo.rootdirectory = rootpath;
							break;
						}
					}
			return sInfo;
	}
		
		public static SearchInfo buildSearchInfo_apk(String filePath,int id,String filetype) {
			SearchInfo sInfo = new SearchInfo();
			if(filePath!=null){
		        // Starts "chmod -R 755" on the path without waiting for the process to finish; an
		        // IOException is printed and the method carries on.
		        Runtime runtime = Runtime.getRuntime();    
		        String[] command1={"chmod", "-R", "755", filePath};
		        try {
					runtime.exec(command1);
				} catch (IOException e) {
					e.printStackTrace();
				}    
			}
			
			// Every field except id and filetype comes from the parsed archive.
			ApkBeanInfo	apkBeanInfo = getApkInfo(filePath);
					sInfo.id = id;
					sInfo.sizenum = apkBeanInfo.Sizenum + "";
					sInfo.size = apkBeanInfo.Size;
					sInfo.formate = "APK";
					sInfo.name = apkBeanInfo.strFileName;
					sInfo.date = apkBeanInfo.strTime;
					sInfo.img= apkBeanInfo.strAppIconPath;
					sInfo.filetype = filetype;
					sInfo.filePath = apkBeanInfo.FilePath;	
					sInfo.appPkgName = apkBeanInfo.strAppPackageName;
					String[] storage = SDCardHelper.getSDCardPathToArray();
					for (String rootpath : storage) {
						if(sInfo.filePath.indexOf(rootpath)>-1){
							sInfo.rootdirectory = rootpath;
							break;
						}
					}

			return sInfo;
	}
		
		public static ApkBeanInfo getApkInfo(String filePath)
		{
			// Parses the archive with the package manager; when parsing returns null, the bean is
			// returned with none of its fields set.
			ApkBeanInfo ActInfo = new ApkBeanInfo();
			File file = new File(filePath);
			String apk_path = file.getAbsolutePath();
			PackageManager pm =context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageArchiveInfo(apk_path, PackageManager.GET_ACTIVITIES);
			 
			if(packageInfo!=null)
			{
				ApplicationInfo appInfo = packageInfo.applicationInfo;
				// Pointing both source directories at the archive lets loadIcon read the icon from
				// the APK file itself.
				appInfo.sourceDir=apk_path;
				appInfo.publicSourceDir=apk_path;
				Drawable apk_icon = appInfo.loadIcon(pm);
				
				String packageName = packageInfo.packageName;
				ActInfo.strAppPackageName = packageName;
				
				String versionName =packageInfo.versionName;
				ActInfo.Version = versionName;
				
				  int versionCode = packageInfo.versionCode;
				  ActInfo.VersionCode = versionCode+"";

				
				  Bitmap bm =  ImageUtils.drawable2Bitmap(apk_icon);
				  // The icon is saved under CommonData.g_utils_StrIconPath with a name of package
				  // name plus version name, and the returned path is stored.
				  String imgpath =ImageUtils.BitmapToImgFile(context, bm,packageName+versionName,CommonData.g_utils_StrIconPath);
				  ActInfo.strAppIconPath = imgpath;
				  
				String name_s = file.getName(); 	
				ActInfo.strFileName = name_s;
			
				String dir = packageInfo.applicationInfo.publicSourceDir;
				File file2 = new File(dir);					
				ActInfo.Size = FileOperations.getSize(file2.length());
				ActInfo.Sizenum = file2.length()+"";		
				
				// Unlike the scans, the date here holds only year, month and day.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); 
		        String hms=formatter.format(file2.lastModified());  
		        ActInfo.strTime = hms+"";
				ActInfo.FilePath = dir;
				
			}
			return ActInfo;
		}
		
		public static String  getApkPackageName(String filePath){
			
			// Returns the archive's package name, or "" when the package manager cannot parse the
			// file.
			String packageName = "";
			
			File file = new File(filePath);
			String apk_path = file.getAbsolutePath();
			PackageManager pm =context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageArchiveInfo(apk_path,PackageManager.GET_ACTIVITIES);
			 
			if(packageInfo!=null)
			{
				 packageName = packageInfo.packageName;
				 
			}
			
			return packageName;
			
		}
         
}
