/*
 * Walks a directory tree and reads each file whose name ends with the keyword as a package
 * archive. For each archive it collects the package name, version, saved icon path, size, date and
 * path into ApkBeanInfo entries. Results go into one static list that the method returns and never
 * clears, so repeated scans append to earlier results. Recursive calls add to that same list, and
 * failures are caught per file, so a bad archive skips only itself.
 */
package com.app.androidtools.utils.file;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;

import com.app.androidtools.bean.ApkBeanInfo;
import com.app.androidtools.data.CommonData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ApkSearchUtils {
	/**
	 * Shared across every call and every recursion level; callers get this same list reference
	 * back each time.
	 */
	private static List<ApkBeanInfo> ActInfos = new ArrayList<ApkBeanInfo>();
	private static final int UNINSTALLED = 0;			// 没有安装
	private static final int INSTALLED = 1;				// 已经安装，可卸载
	private static final int INSTALLED_UPDATE = 2;		// 需要升级，可更新、卸载
	
	public static List<ApkBeanInfo> searchFile(String keyword, File filepath, Context context) {
        try {
        	// 判断SD卡是否存在
        	if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                // Without mounted external storage nothing is scanned, and whatever earlier scans
                // collected is returned.
                return ActInfos;
            }
        	
    		// Local to each call, so ids restart at 0 in every directory; two archives in
    		// different folders can both get id 0.
    		int fileid = 0;	//列表id
    		File[] filesarray = filepath.listFiles();
            if (filesarray != null && filesarray.length > 0) {
                for (File file : filesarray) {
                    if (file.isDirectory()) {
                        if (file.canRead()) {
                        	// The returned list is ignored because the recursive call appends
                        	// directly to the shared static list.
                        	searchFile(keyword, file, context); // 由于是递归调用，所以是可以实现的
                        }
                    } else {
                        try {
	                        	// A plain, case-sensitive suffix test on the name: e.g. the
	                        	// keyword ".apk" matches "game.apk" but not "game.APK".
	                        	if (file.getName().endsWith(keyword)) {
	                        		//文件名
	                        		String name_s = file.getName();
	                        		ApkBeanInfo ActInfo = new ApkBeanInfo();
	                        		String apk_path = file.getAbsolutePath();
	        		                PackageManager pm = context.getPackageManager();
	        		                PackageInfo packageInfo = pm.getPackageArchiveInfo(apk_path, PackageManager.GET_ACTIVITIES);
	        		                // Files the package manager cannot parse come back null and
	        		                // are skipped, with no entry added and no id used.
	        		                if (packageInfo != null) {
	        		                	ApplicationInfo appInfo = packageInfo.applicationInfo;
	        		                    // Pointing both source paths at the archive lets loadIcon
	        		                    // read the icon from a file that is not installed.
	        		                    appInfo.sourceDir = apk_path;
	        		                    appInfo.publicSourceDir = apk_path;
	        		                    //应用图标
	        	                    	Drawable apk_icon = appInfo.loadIcon(pm);
	        		                    //应用包名
	        		                    String packageName = packageInfo.packageName;
	        		                    ActInfo.strAppPackageName = packageName;
	        		                    //应用版本
	        		                    String versionName = packageInfo.versionName;
	        		                    ActInfo.Version = versionName;
	        		                    //应用代号
	        		                    int versionCode = packageInfo.versionCode;
	        		                    ActInfo.VersionCode = versionCode + "";
	        	                        //保存应用的Bitmap到本地
	        		                    Bitmap bm = ImageUtils.drawable2Bitmap(apk_icon);
	        		                    String imgpath = ImageUtils.BitmapToImgFile(context, bm, packageName+versionName, CommonData.g_utils_StrIconPath);
	        		                    ActInfo.strAppIconPath = imgpath;
	        		                    //应用安装状态
	        		                    doType(pm, packageName, versionCode);
	        		                    
	        		                    //文件名
	        		                    ActInfo.strFileName = name_s;
	        		                    //文件大小
	        		                    String dir = packageInfo.applicationInfo.publicSourceDir;
	        		                    File file2 = new File(dir);
	        		                    ActInfo.Size = FileOperations.getSize(file2.length());
	        		                    ActInfo.Sizenum = file2.length()+"";
	                                    //文件修改时间
	        		                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	        		                    String hms = formatter.format(file2.lastModified());
	        		                    ActInfo.strTime = hms + "";
		                        		//id
	        		                    ActInfo.AppID = fileid+"";
	        		                    //文件绝对路径
	        		                    ActInfo.FilePath = dir;
	        		                    // Incremented only after a parsed archive, so ids are
	        		                    // consecutive among the entries from one directory.
	        		                    fileid = fileid + 1;
	        		                    ActInfos.add(ActInfo);
	        		                }
	                        	}
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return ActInfos;
    }
	
	//判断该应用安装状态
	private static int doType(PackageManager pm, String packageName, int versioncode) {
		// Scans installed packages, where a match is an installed package name that the archive's
		// package name ends with. Equal version codes give INSTALLED, and a newer archive (e.g. 5
		// against 3) gives INSTALLED_UPDATE. An older archive keeps the scan going, which ends in
		// UNINSTALLED if nothing else matches.
		List<PackageInfo> pakageinfos = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		for (PackageInfo pi : pakageinfos) {
			String pi_packageName = pi.packageName;
			int pi_versionCode = pi.versionCode;
			if (packageName.endsWith(pi_packageName)) {
				if (versioncode == pi_versionCode) {
					Log.i("test", "已经安装，不用更新，可以卸载该应用");
					return INSTALLED;
				} else if (versioncode > pi_versionCode) {
					Log.i("test", "已经安装，有更新");
					return INSTALLED_UPDATE;
				}
			}
		}
		Log.i("test", "未安装该应用，可以安装");
		return UNINSTALLED;
	}
}
