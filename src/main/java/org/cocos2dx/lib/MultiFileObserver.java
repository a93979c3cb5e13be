/*
 * Watches a directory tree for file changes and keeps the media search lists in step.
 * startWatching walks the tree depth-first and starts one SingleFileObserver per directory found.
 * Each of these prefixes event paths with its directory and hands them to the outer onEvent. That
 * method logs every event; for CREATE and MOVED_TO it adds a new file to the list chosen by its
 * extension, and for DELETE and MOVED_FROM it removes the path. mObservers is null before
 * startWatching and after stopWatching, so a stopped watcher rescans the tree when started again.
 */
package org.cocos2dx.lib;

import android.os.FileObserver;
import android.util.Log;

import com.FensaFen.org.bean.SearchInfo;
import com.FensaFen.org.bean.SearchListData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class MultiFileObserver extends FileObserver
{
    /**
     * Log tag for every event line.
     */
    private static String TAG = MultiFileObserver.class.getSimpleName();
    /**
     * A mask of events that change files or the tree; ACCESS, ATTRIB, OPEN and CLOSE_NOWRITE are
     * left out. Callers can pass it to the two-argument constructor.
     */
    public static int CHANGES_ONLY = MODIFY | CLOSE_WRITE | MOVED_FROM | MOVED_TO | CREATE | DELETE | DELETE_SELF | MOVE_SELF;

    /* 取消监听时只将所有成员FileObserver置为null,这里保存该引用避免被回收 */
    private List<SingleFileObserver> mObservers;
    /**
     * Root directory that startWatching walks from.
     */
    private String mPath;
    /**
     * Mask given to every child observer, including those from addWatching.
     */
    private int mMask;

    /**
     * With this constructor every child observer watches all events.
     */
    public MultiFileObserver(String path) {
        this(path, ALL_EVENTS);
    }

    public MultiFileObserver(String path, int mask) {
        super(path, mask);
        mPath = path;
        mMask = mask;
    }

    public void addWatching(String path) {
        // Kept in mObservers while watching, so stopWatching stops it too.
        SingleFileObserver sfo = new SingleFileObserver(path, mMask);
        // Before startWatching, or after stopWatching, the list is null, so this observer runs
        // untracked and stopWatching can't stop it.
        if (mObservers != null)
            mObservers.add(sfo);
        sfo.startWatching();
    }

    //采取深度遍历的方式为所有目录都设置一个FileObserver
    @Override
    public void startWatching() 
    {
        // While watching, a second call does nothing.
        if (mObservers == null) {
            mObservers = new ArrayList<SingleFileObserver>();
            Stack<String> stack = new Stack<String>();
            stack.push(mPath);

            // Directories pop in reverse push order: for root /a whose listing gives b then c,
            // observers are made for /a, /a/c, /a/b. Only folders existing now are covered; later
            // ones need addWatching.
            while (!stack.isEmpty()) {
                String parent = stack.pop();
                mObservers.add(new SingleFileObserver(parent, mMask));
                File path = new File(parent);
                File[] files = path.listFiles();
                // An unlistable folder still keeps its own observer; only its children are
                // skipped.
                if (null == files)
                    continue;
                for (File f : files) {
                    if (f.isDirectory() && !f.getName().equals(".") && !f.getName().equals(".."))
                    {
                        stack.push(f.getPath());
                    }
                }
            }

            // Observers start only after the whole walk has built the list.
            for (int i = 0; i < mObservers.size(); i++) {
                SingleFileObserver sfo = mObservers.get(i);
                sfo.startWatching();
            }
        }
    }

    @Override
    public void stopWatching() {
        if (mObservers == null)
            return;

        for (int i = 0; i < mObservers.size(); i++) {
            SingleFileObserver sfo = mObservers.get(i);
            sfo.stopWatching();
        }
        // Clearing and nulling the list lets the next startWatching rebuild it from a fresh walk.
        mObservers.clear();
        mObservers = null;
    }

    @Override
    public void onEvent(int event, String path) {
        // Matches the exact event value, so a value combining several bits falls to default and is
        // only logged.
        switch (event) {
        case FileObserver.ACCESS:
            Log.i(TAG, "ACCESS(" + event + "): " + path);
            break;
        case FileObserver.MODIFY:
            Log.i(TAG, "MODIFY(" + event + "): " + path);
            break;
        case FileObserver.ATTRIB:
            Log.i(TAG, "ATTRIB(" + event + "): " + path);
            break;
        case FileObserver.CLOSE_WRITE:
            Log.i(TAG, "CLOSE_WRITE(" + event + "): " + path);
            break;
        case FileObserver.CLOSE_NOWRITE:
            Log.i(TAG, "CLOSE_NOWRITE(" + event + "): " + path);
            break;
        case FileObserver.OPEN:
            Log.i(TAG, "OPEN(" + event + "): " + path);
            break;
        case FileObserver.MOVED_FROM:                //文件或目录移走
            Log.i(TAG, "MOVED_FROM(" + event + "): " + path);
            // Moving a file out is handled like deleting it.
            deleteMediaFile(path);
            break;
        case FileObserver.DELETE_SELF:               //监视的文件或目录自己被删除      
            Log.i(TAG, "DELETE_SELF(" + event + "): " + path);
            break;
        case FileObserver.MOVE_SELF:                //监视的文件或目录自己被移走
            Log.i(TAG, "MOVE_SELF(" + event + "): " + path);
            break;
        case FileObserver.MOVED_TO:                //文件或目录移入
            Log.i(TAG, "MOVED_TO(" + event + "): " + path);
            addMediaFile(path);
            break;
        case FileObserver.CREATE:
            Log.i(TAG, "CREATE(" + event + "): " + path);
            addMediaFile(path);
            break;
        case FileObserver.DELETE:
            Log.i(TAG, "DELETE(" + event + "): " + path);
            deleteMediaFile(path);
            break;
        default:
            Log.i(TAG, "DEFAULT(" + event + "): " + path);
            break;
        }
    }
    
    /**
     * Acts only on an existing regular file with a dot in its path. The type lists are tried in
     * order (video, image, music, apk), and the first match wins. A path already in that list is
     * ignored. Otherwise the file is refreshed, the thread sleeps (3 s for apk, 1 s for the rest)
     * and the entry gets the next id. The sleep blocks the thread that delivered the event, so
     * later events wait.
     */
    private void addMediaFile(String path) 
    {
    	if(path!=null && path.length()>0)
    	{
	    	File pvfile = new File(path);
	    	if(pvfile!=null  && pvfile.isFile()){
		    	int dotIndex = path.lastIndexOf(".");
		    	if(dotIndex == -1){
		    		return;
		    	}
		    	// ext keeps the dot, e.g. "/sdcard/a.mp4" gives ".mp4". With a dot after it, it is
		    	// looked up in each extension list ending with a dot, so only whole extensions match.
		    	String ext = path.substring(dotIndex);
		    	
		    	int n=0;
		    	
		    	if((Cocos2dxAndroidManage.VideoType + ".").indexOf(ext + ".")!=-1 ){
		    		for(SearchInfo info :SearchListData.g_ListVideo){
		    			if(path.equals(info.filePath)){
		    				n=1;
		    				break;
		    			}
		    		}
		    		//不存在同名文件，则更新
		    		if(n==0){
		    			//更新文件夹索引
		    			Cocos2dxAndroidManage.refreshFile(path);
		    			try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
		    			// Next id is the last entry's id plus one, e.g. a last video id of 7 gives
		    			// 8, and 1 for an empty list.
		    			int id=1;
		    			if(SearchListData.g_ListVideo.size() == 0){
		    				id=1;
		    			}else{
		    				id=SearchListData.g_ListVideo.get(SearchListData.g_ListVideo.size()-1).id+1;
		    			}
		    			SearchInfo searchInfo=Cocos2dxAndroidManage.buildSearchInfo(path, id, "1");
		    			// Type codes 1 to 4 (video, image, music, apk) match those deleteMediaFile
		    			// passes as strings.
		    			SearchListData.AddList(1, searchInfo);
		    			Log.d(TAG,"=====添加文件：" + path);
		    		}
		    	}else if((Cocos2dxAndroidManage.ImgType + ".").indexOf(ext + ".")!=-1 ){
		    		for(SearchInfo info :SearchListData.g_ListImg){
		    			if(path.equals(info.filePath)){
		    				n=1;
		    				break;
		    			}
		    		}
		    		//不存在同名文件，则更新
		    		if(n==0){
		    			//更新文件夹索引
		    			Cocos2dxAndroidManage.refreshFile(path);
		    			try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
		    			int id=1;
		    			if(SearchListData.g_ListImg.size() == 0){
		    				id=1;
		    			}else{
		    				id=SearchListData.g_ListImg.get(SearchListData.g_ListImg.size()-1).id+1;
		    			}
		    			SearchInfo searchInfo=Cocos2dxAndroidManage.buildSearchInfo(path, id, "2");
		    			SearchListData.AddList(2, searchInfo);
		    		}
		    	}else if((Cocos2dxAndroidManage.MusicType + ".").indexOf(ext + ".")!=-1 ){
		    		for(SearchInfo info :SearchListData.g_ListMusic){
		    			if(path.equals(info.filePath)){
		    				n=1;
		    				break;
		    			}
		    		}
		    		//不存在同名文件，则更新
		    		if(n==0){
		    			//更新文件夹索引
		    			Cocos2dxAndroidManage.refreshFile(path);
		    			try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
		    			int id=1;
		    			if(SearchListData.g_ListMusic.size() == 0){
		    				id=1;
		    			}else{
		    				id=SearchListData.g_ListMusic.get(SearchListData.g_ListMusic.size()-1).id+1;
		    			}
		    			SearchInfo searchInfo=Cocos2dxAndroidManage.buildSearchInfo(path, id, "3");
		    			SearchListData.AddList(3, searchInfo);
		    		}
		    	}else if((Cocos2dxAndroidManage.ApkType + ".").indexOf(ext + ".")!=-1 ){
		    		for(SearchInfo info :SearchListData.g_ListApk){
		    			if(path.equals(info.filePath)){
		    				n=1;
		    				break;
		    			}
		    		}
		    		//不存在同名文件，则更新
		    		if(n==0){
		    			//更新文件夹索引
		    			Cocos2dxAndroidManage.refreshFile(path);
		    			try {
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
		    			int id=1;
		    			if(SearchListData.g_ListApk.size() == 0){
		    				id=1;
		    			}else{
		    				id=SearchListData.g_ListApk.get(SearchListData.g_ListApk.size()-1).id+1;
		    			}
		    			SearchInfo searchInfo=Cocos2dxAndroidManage.buildSearchInfo_apk(path, id, "4");
		    			SearchListData.AddList(4, searchInfo);
		    		}
		    	}
	    	}
    	}
    }
    
    /**
     * Goes by extension only, with no existence check, since the file is already gone. A dot in a
     * folder name, as in "/sd/my.dir/file", gives ".dir/file", which matches no list.
     */
    private void deleteMediaFile(String path) 
    {
    	if(path!=null && path.length() > 0)
    	{
    		int dotIndex = path.lastIndexOf(".");
    		if(dotIndex == -1){
    			return;
    		}
    		String ext = path.substring(dotIndex);
	    	if((Cocos2dxAndroidManage.VideoType + ".").indexOf(ext + ".")!=-1)
	    	{
	    		SearchListData.RemoveList("1",path);
	    		Log.d(TAG, "=====删除文件：" + path);
	    	}else if((Cocos2dxAndroidManage.ImgType + ".").indexOf(ext + ".")!=-1){
	    		SearchListData.RemoveList("2",path);
	    	}else if((Cocos2dxAndroidManage.MusicType + ".").indexOf(ext + ".")!=-1){
	    		SearchListData.RemoveList("3",path);
	    	}else if((Cocos2dxAndroidManage.ApkType + ".").indexOf(ext + ".")!=-1){
	    		SearchListData.RemoveList("4",path);
	    	}
    	}
    	
    }

    //监听单个目录，事件路径补全为完整路径后交给外层处理
    class SingleFileObserver extends FileObserver
    {
        /**
         * Directory this observer watches; used to make event paths full.
         */
        String mPath;

        public SingleFileObserver(String path) {
            this(path, ALL_EVENTS);
        }

        public SingleFileObserver(String path, int mask) {
            super(path, mask);
            mPath = path;
        }

        @Override
        public void onEvent(int event, String path) {
            // FileObserver gives a path relative to the watched directory, e.g. "dir" and "a.mp4"
            // give "dir/a.mp4"; for events on the directory itself the path can be null, giving
            // "dir/null".
            String newPath = mPath + "/" + path;
            MultiFileObserver.this.onEvent(event, newPath);
        }
    }
}
