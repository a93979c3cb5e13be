/*
 * Measures storage and memory on the device. It sums the folders under the card's Android/data
 * whose path matches no installed package, sums the cache and files folders of installed packages,
 * and asks the package manager through reflection for each package's cache size. It also reads
 * available and total RAM. Every folder size comes from the recursive getFolderSize.
 * GetSystemCacheSize must assign the static pm before getPackageCacheSize reads it, and each
 * reported cache size passes through the static cachesize field.
 */
package com.app.androidtools.utils.file;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.RemoteException;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class CleanData
{
	/**
	 * Shared with getPackageCacheSize; null until GetSystemCacheSize has run once.
	 */
	private static PackageManager pm;
	/**
	 * Last cache size written by an observer; if a lookup throws before the observer runs, the
	 * value left by an earlier package is returned again.
	 */
	private static long cachesize=0;
	/**
	 * Returns the byte total as a decimal string: with children "com.a" (installed), ".x" and
	 * "com.gone" holding 10240 bytes, the result is "10240"; a null or empty path, or an
	 * unlistable folder, gives "0".
	 */
	public static String GetUninstallResidualSize(Context mContext,String sdCardPath)
	{
		//取得先前已卸载程序残余文件的大小
		long PackAppAllSize = 0;
		PackageManager tempPm = mContext.getPackageManager();
		List<PackageInfo> listPackageManager = tempPm.getInstalledPackages(0);
		String StrSDPath = sdCardPath;
		if(StrSDPath!=null && StrSDPath.length() > 0){
			String strAppPath = StrSDPath + "/Android/data/";
			File mAppDirectory = new File(strAppPath);
			File[] filesarray = mAppDirectory.listFiles();
			if(filesarray!=null && filesarray.length > 0){
				for(File file : filesarray){
					int mark=0;
					for(PackageInfo info : listPackageManager)
					{
						String packname = StrSDPath + "/Android/data/" + info.packageName;
						// Only a readable directory at exactly that path counts as owned, so an
						// installed app's folder that can't be read is summed as residue.
						if(file.isDirectory() && !packname.equals("") && file.canRead() && packname.equals(file.getPath())){
							mark = 1;
						}
					}
					
					//如果不在已安装的程序包名下面，就返回其大小,也就是垃圾文件。
					if(mark==0){
						String filename = file.getName();
						// Names starting with a dot are never counted.
						if(!filename.substring(0,1).equals(".")){
							try {
								// A plain file here adds 0, because getFolderSize only totals the
								// contents of a listable folder.
								long lPackageSize=getFolderSize(file);
								PackAppAllSize=PackAppAllSize+lPackageSize;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		return PackAppAllSize+"";
	}
	
	/**
	 * Sums each installed package's cache and files folders; if one package throws, the rest of
	 * that package is skipped and the loop goes on.
	 */
	public static long GetunderlyingClearCacheSize(Context mContext,String sdCardPath){
		long PackAppAllSize = 0;
		PackageManager tempPm = mContext.getPackageManager();
		List<PackageInfo> listPackageManager = tempPm.getInstalledPackages(0);
		String StrSDPath = sdCardPath;
		if(StrSDPath!=null && StrSDPath.length() > 0){
			for(PackageInfo info : listPackageManager){
				String pkgName = info.packageName;
				try{
					//data下的缓存目录
					String strPackageCachePath = StrSDPath + "/Android/data/" + pkgName + "/cache";
					File fPackageCachePath = new File(strPackageCachePath);
					if(fileIsExists(fPackageCachePath.getPath())){
						long lPackageSizeCache=getFolderSize(fPackageCachePath);
						PackAppAllSize=PackAppAllSize+lPackageSizeCache;
					}
					
					//data下的文件目录
					String strPackageFilesPath = StrSDPath + "/Android/data/" + pkgName + "/files";
					File fPackageFilesPath = new File(strPackageFilesPath);
					if(fileIsExists(fPackageFilesPath.getPath())){
						long lPackageFilesSize=getFolderSize(fPackageFilesPath);
						PackAppAllSize=PackAppAllSize+lPackageFilesSize;
					}
				}catch(Exception ex){
					
				}
				
			}
		}
		return PackAppAllSize;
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
	 * 取得文件夹大小
	 * @param f
	 * @return
	 * @throws Exception
	 */
	public static long getFolderSize(File f)throws Exception
	{
		// Recurses into subfolders: a folder with a.txt of 100 bytes and sub/b.txt of 50 gives
		// 150. listFiles is null for a plain file or unlistable folder, and the resulting
		// exception is caught, so the size gathered so far (often 0) is returned.
		long size = 0;
		try
		{
			File flist[] = f.listFiles();
			for (int i = 0; i < flist.length; i++)
			{
				if (flist[i].isDirectory())
				{
					size = size + getFolderSize(flist[i]);
				}
				else
				{
					size = size + flist[i].length();
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return size;
	}
	
	//取的系统缓存大小
	public static long GetSystemCacheSize(Context mContext) {
		// getPackageCacheSize reads the static pm, so it must be assigned before the loop.
		pm = mContext.getPackageManager();  
		// One reflective lookup per installed package; the total is the sum of each value
		// returned.
		List<PackageInfo> infos = pm.getInstalledPackages(0); 
		long totalsize=0;
		for (PackageInfo info : infos) {  
			String packname = info.packageName;
			totalsize=totalsize+getPackageCacheSize(packname,mContext);
		}
		return totalsize;
	}
	
	private static long getPackageCacheSize(String packname,Context mContext){
		// Only the first public method named getPackageSizeInfo is tried, because of the break. It
		// is invoked with a package name and an observer, which may report later on another thread.
		Method[] methods = pm.getClass().getMethods();  
		final CountDownLatch reported = new CountDownLatch(1);
        for (Method method : methods) {  
            if (method.getName().equals("getPackageSizeInfo")) {  
                try {  
                    // Called with exactly two arguments; if the method's parameters differ, invoke
                    // throws, the error is printed and cachesize keeps its old value.
                    method.invoke(pm, packname, new IPackageStatsObserver.Stub() {  
                    	  
                        @Override  
                        public void onGetStatsCompleted(PackageStats pStats,  
                                boolean succeeded) throws RemoteException {  
                        	// The observer writes the reported cache size into the shared static
                        	// field. getPackageCacheSize waits for it, then returns that field's value.
                        	cachesize=pStats.cacheSize;
                        	reported.countDown();
                        }  
                    });  
                    // No timeout: this returns only after onGetStatsCompleted has counted down.
                    reported.await();
                } catch (Exception e) {  
                    e.printStackTrace();  
                }
                break;  
            }  
        }
		return cachesize;
	}
	
	
	/**
	 * 获得可用内存(单位：B)
	 * @param context
	 * @return
	 */
	public static long getAvailMemoryUnitB(Context context) {
		  // Available bytes as reported by ActivityManager; the printed figure is whole MB, so
		  // 1610612736 bytes prints 1536.
		  ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		  ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		  am.getMemoryInfo(mi);
		  System.out.println("可用内存---->>>"+mi.availMem/(1024*1024));
		  return mi.availMem;
	}
	
	/**
	 * 获得总内存(单位：B)
	 * @param context
	 * @return
	 */
	public static long getTotalMemoryUnitB(Context context) {
		 // Reads only the first line of /proc/meminfo, such as "MemTotal: 3882156 kB". tokens[1]
		 // is the kB figure and times 1024L gives bytes as a long, here 3975327744. Any exception
		 // leaves 0.
		 long initial_memory   = 0;
		     String meminfoPath = "/proc/meminfo";
		        try {
		         FileReader fileReader = new FileReader(meminfoPath);
		         BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
		         String line = bufferedReader.readLine();
		         String[] tokens=line.split("\\s+");
		 for(String token:tokens){
		          // Each token is logged with the whole line as the tag.
		          Log.i(line,token+"\t");
		         }
		         initial_memory   = Integer.parseInt(tokens[1]) * 1024L;
		 bufferedReader.close();
		        } catch (Exception e) {
		        }
		         System.out.println("总运存--->>>"+initial_memory/(1024*1024));
		        return initial_memory;
	}
	
	
}
