/*
 * Frees memory and storage. It kills background processes of running non-system apps, deletes the
 * direct children of Android/data folders that belong to no installed package, empties the cache
 * and files folders of installed packages, asks the package manager through reflection to free
 * storage, and deletes a single file. All folder clearing goes through deleteFilesByDirectory,
 * which removes only direct children. The clearing methods return "1" whatever happens; DelAPK
 * alone reports success or failure.
 */
package com.app.androidtools.utils.file;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

public class CleanUtil {
	/**
	 * For each installed package without FLAG_SYSTEM, looks for running processes with the same
	 * process name, excluding this app's own, and kills their packages.
	 */
	public static void cleanUpTheMemory(Context context) {
		ActivityManager activityManagers = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManagers.getRunningAppProcesses();

		PackageManager myPackageManager = context.getPackageManager();

		List<PackageInfo> packageList = myPackageManager.getInstalledPackages(0);
		for (int i = 0; i < packageList.size(); i++) {
			PackageInfo pak = packageList.get(i);
			if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
				for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : appProcessList) {
					if (!runningAppProcessInfo.processName.equals(context
							.getPackageName())
							&& runningAppProcessInfo.processName.equals(pak.applicationInfo.processName)) {
						String[] pkgList = runningAppProcessInfo.pkgList;
						// Larger importance means less important, so anything below foreground
						// (visible, service, cached) is killed; foreground processes are left
						// alone.
						if (runningAppProcessInfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
							for (int j = 0; j < pkgList.length; j++) {
								activityManagers
										.killBackgroundProcesses(pkgList[j]);

							}
						}
					}
				}

			}

		}
	}

	
	/**
	 * String.valueOf turns a null sdCardPath into "null", so the check below passes and the
	 * relative folder "null/Android/data/" is listed.
	 */
	public static String clearUninstallResidualFiles(Context mContext,String sdCardPath)
	{
		PackageManager tempPm = mContext.getPackageManager();
		List<PackageInfo> listPackageManager = tempPm.getInstalledPackages(0);
		String StrSDPath = String.valueOf(sdCardPath);
		
		if(StrSDPath!=null && StrSDPath.length() > 0)
		   {
			String strAppPath = StrSDPath + "/Android/data/";
			File mAppDirectory = new File(strAppPath);
			File[] filesarray = mAppDirectory.listFiles();
			if(filesarray!=null && filesarray.length > 0)
			{
				for(File file : filesarray){
					int mark=0;
					for(PackageInfo info : listPackageManager){
						//根据app的packagename得到完整的应用程序数据目录
						String packname = StrSDPath + "/Android/data/" + info.packageName;
						// Here ownership needs a writable directory, not a readable one as when
						// measuring, so an installed app's folder that isn't writable is emptied
						// as residue.
						if(file.isDirectory() && !packname.equals("") && file.canWrite() && packname.equals(file.getPath())){
							mark = 1;
						}
					}
					
					//如果不在已安装的程序包名下面
					if(mark==0){
						String filename = file.getName();
						// Dot-prefixed names and any name containing "com.android." are kept.
						if(!filename.substring(0,1).equals(".") && filename.indexOf("com.android.") == -1){
							try {
								if(fileIsExists(file.getPath())){
									//清空目录文件夹
									CleanUtil.deleteFilesByDirectory(file);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
				return "1";
			}
			return "1";
		   }
		return "1";
	}
	
	
	/**
	 * Empties the cache and files folders of each installed package; a null or empty path does
	 * nothing.
	 */
	public static String clearCacheFiles(Context mContext,String sdCardPath)
	{
		PackageManager tempPm = mContext.getPackageManager();
		List<PackageInfo> listPackageManager = tempPm.getInstalledPackages(0);
		String StrSDPath = sdCardPath;
		
		if(StrSDPath!=null && StrSDPath.length() > 0)
		   {
			
			for(PackageInfo info : listPackageManager){
				String pkgName = info.packageName;
				//data下的缓存目录
				String strPackageCachePath = StrSDPath + "/Android/data/" + pkgName + "/cache";
				File fPackageCachePath = new File(strPackageCachePath);
				if(fileIsExists(fPackageCachePath.getPath())){
					CleanUtil.deleteFilesByDirectory(fPackageCachePath);
				}
				
				String strPackageFilesPath = StrSDPath + "/Android/data/" + pkgName + "/files";
				File fPackageFilesPath = new File(strPackageFilesPath);
				if(fileIsExists(fPackageFilesPath.getPath())){
					CleanUtil.deleteFilesByDirectory(fPackageFilesPath);
				}
			}
			return "1";
		   }
		return "1";
	}
	
	
	//清空所有缓存
	/**清除缓存*/
	public static void CleanAllCache(final Context context){
		// Only the first public method named freeStorageAndNotify is called, with Long.MAX_VALUE
		// as the byte amount; a parameter mismatch throws and is printed.
		PackageManager pm = context.getPackageManager();
		try {
			Method[] methods = pm.getClass().getMethods();
			for (Method m : methods) {
				if (m.getName().equals("freeStorageAndNotify")) {
					long ROM_TOTAL_SIZE = Long.MAX_VALUE;
					m.invoke(pm, ROM_TOTAL_SIZE, new IPackageDataObserver.Stub() {
						@Override
						public void onRemoveCompleted(String packageName,
								boolean succeeded) throws RemoteException {
							System.out.println("已经全部清除垃圾");
						}
					});
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Returns "1" only when the file existed and delete returned true; a missing file or failed
	 * delete gives "0".
	 */
	public static String DelAPK(String filepath)
	{
		String strSuccess ="0";
		boolean bFlag = false;
		try
		{
			File apkFile = new File(filepath); 
			if(apkFile.exists()){ 
				bFlag = apkFile.delete(); 
			} 
			if(bFlag){
				strSuccess="1";
			}
		}catch(Exception ex){
		}
		return strSuccess;
	}
	
	
	/**
	  * 功能说明：检查文件是否存在
	  * 调用方式：fileIsExists(String filePath)
	  * @param filePath 路径
	  * @return 存在：true 不存在：false
	 */
	public static boolean fileIsExists(String filePath) {
		// True only when the path exists, whether it is a file or a folder.
		try {
			File f = new File(filePath);
			if (f.exists()) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
	
		/**  
	     * 删除目录下的文件及空文件夹
	     * @param directoryDir  
	    */  
	    public static void deleteFilesByDirectory(File directoryDir) {           
	        // 删除目录下的直接子项，非空子目录不会被删除
	        if (directoryDir != null && directoryDir.exists() && directoryDir.isDirectory()) {  
	            File[] subFiles = directoryDir.listFiles();
	            // listFiles() returns null for a folder that can't be listed, such as another app's
	            if (subFiles == null) {
	                subFiles = new File[0];
	            }
	            // Failures of delete are ignored, and the given folder itself is always kept.
	            for (File subFile : subFiles) {  
	                subFile.delete();  
	            }
	        } 
	    } 
}
