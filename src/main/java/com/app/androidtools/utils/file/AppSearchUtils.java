/*
 * Lists installed non-system packages and turns them into AppBeanInfo entries with label, package
 * name, size, version, saved icon path, id and install date. getAllApps supplies the package list
 * that GetAppInformation takes. GetAppInformation refills one static list and stores the package
 * manager in a static field, so each call clears the list returned by the previous call.
 */
package com.app.androidtools.utils.file;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;

import com.app.androidtools.bean.AppBeanInfo;
import com.app.androidtools.data.CommonData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class AppSearchUtils {
	public static PackageManager pManager;		//会返回一个包含所有安装的应用程序的信息PackageManager
	public static List<AppBeanInfo> appsItemInfoslist;	//应用信息列表
	
	/**
	 * 初始化应用信息列表
	 */
	private static void InitAppsItemInfoslist() {
		// Reuses the existing list object, so any caller still holding an earlier result sees it
		// emptied.
		if(appsItemInfoslist != null)
			appsItemInfoslist.clear();
		else 
			appsItemInfoslist = new ArrayList<AppBeanInfo>();
	}
	
	/**
	 * 清空应用信息列表
	 */	
	public static void Clear_ListAppsInfo()
	{
		if (appsItemInfoslist != null && appsItemInfoslist.size() > 0) {
			appsItemInfoslist.clear();
		}
	}
	
	/**
	 * 获取应用列表AppBeanInfo信息
	 * @param context
	 * @param apps
	 * @return 应用信息列表
	 */
	public static List<AppBeanInfo> GetAppInformation(Context context , List<PackageInfo> apps){
				
		InitAppsItemInfoslist();
    	pManager = context
    	        .getPackageManager();									//会返回一个包含所有安装的应用程序的信息
    	//遍历所有的应用程序
		for (int i = 0; i < apps.size(); i++) {
			PackageInfo pinfo = apps.get(i);
			AppBeanInfo shareItem = new AppBeanInfo();
			shareItem.strAppName = pManager.getApplicationLabel(pinfo.applicationInfo).toString();
			shareItem.strAppPackageName = pinfo.applicationInfo.packageName;
			// This app's own entry gets no fields and is not added.
			if (shareItem.strAppName != null && context != null
					&& !context.getPackageName().equals("")
					&& shareItem.strAppPackageName.equals(context.getPackageName())) 	
			{
			} else {
				// Size is the length of the installed archive file at publicSourceDir, stored both
				// formatted and as a raw number.
				String dir = pinfo.applicationInfo.publicSourceDir;
				shareItem.Size = FileOperations.getSize(new File(dir).length()); 		//Apk文件大小
				shareItem.Sizenum = new File(dir).length() + "";
				shareItem.Version = pinfo.versionName + "";	//应用版本
				shareItem.VersionCode = pinfo.versionCode + "";	//版本代号
				//保存应用图标到SD卡
				Bitmap bm =  ImageUtils.drawable2Bitmap(pManager.getApplicationIcon(pinfo.applicationInfo));
				String imgpath = ImageUtils.BitmapToImgFile(context, bm, pinfo.applicationInfo.packageName+pinfo.versionName, CommonData.g_utils_StrIconPath);
				shareItem.strAppIconPath = imgpath;
				// The id is the index in the input list plus one, so a skipped entry leaves a gap:
				// with this app at index 2, the ids run 1, 2, 4.
				shareItem.AppID = (i + 1) + ""; 
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
					long firstInstallTime = getApkTime(pinfo);
					// On newer systems a zero install time leaves strTime null; only older systems
					// get a single space.
					if(firstInstallTime > 0){
						//应用安装时间
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
						String hms = formatter.format(firstInstallTime);
						shareItem.strTime = hms;
					}
				}
				else
					shareItem.strTime=" ";
				appsItemInfoslist.add(shareItem);
			}
		}
		return appsItemInfoslist;
	}
	
	/**
	 * 获取应用安装时间 
	 */
	@SuppressLint("NewApi")
	private static long getApkTime(PackageInfo pinfo) {
		return pinfo.firstInstallTime;
	}
	
	public static List<PackageInfo> getAllApps(Context context) {
		List<PackageInfo> apps = new ArrayList<PackageInfo>();
		PackageManager pManager = context.getPackageManager();
		//获取手机内所有应用
		List<PackageInfo> packlist = pManager.getInstalledPackages(0);
		for (int i = 0; i < packlist.size(); i++) {
			PackageInfo pak = packlist.get(i);
			//判断是否为非系统预装的应用程序
			if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
				// customs applications
				apps.add(pak);
			}
		}
		return apps;
	}
}
