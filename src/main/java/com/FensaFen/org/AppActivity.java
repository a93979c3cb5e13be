package com.FensaFen.org;

import android.app.Activity;
import android.os.Bundle;

import com.app.androidtools.utils.file.SDCardHelper;

import org.cocos2dx.lib.Cocos2dxAndroidManage;
import org.cocos2dx.lib.MultiFileObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher activity: hands itself to Cocos2dxAndroidManage as the context and watches each
 * storage root. The game draws its own view.
 */
public class AppActivity extends Activity {
	//保存监听对象，避免被回收后停止监听
	private List<MultiFileObserver> mObservers = new ArrayList<MultiFileObserver>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxAndroidManage.context = this;
		for (String root : SDCardHelper.getSDCardPathToArray()) {
			MultiFileObserver observer = new MultiFileObserver(root, MultiFileObserver.CHANGES_ONLY);
			observer.startWatching();
			mObservers.add(observer);
		}
	}

	@Override
	protected void onDestroy() {
		for (MultiFileObserver observer : mObservers) {
			observer.stopWatching();
		}
		super.onDestroy();
	}
}
