package com.app.androidtools.bean;

import java.io.Serializable;

/**
 * AppSearchUtils never sets strOpenActivityName. strTime stays null when no install time above 0
 * is found.
 */
public class AppBeanInfo implements Serializable{
	public String strAppName;			//应用名
	public String strAppPackageName;	//包名
	public String Version;				//应用版本
	public String VersionCode;			//应用代号
	public String strAppIconPath;		//应用图标
	public String Size; 				//应用大小 如8.37M
	public String Sizenum;				//数字大小
	public String strTime;				//安装时间
	public String AppID;				//应用ID
	public String strOpenActivityName;  //打开应用的类名
}
