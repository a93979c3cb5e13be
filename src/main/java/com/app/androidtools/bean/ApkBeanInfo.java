package com.app.androidtools.bean;

import java.io.Serializable;

/**
 * ApkSearchUtils fills every field except Status. AppID is the file's position within a single
 * directory, counted from 0.
 */
public class ApkBeanInfo  implements Serializable{
	public String strAppPackageName;	//应用包名
	public String Version;				//应用版本
	public String VersionCode;			//应用代号
	public String strAppIconPath;		//应用图标
	public String strFileName;			//文件名
	public String strTime;				//文件创建时间		
	public String Size; 				//应用大小  如8.37M
	public String Sizenum;				//应用数字大小
	public String AppID;				//应用ID
	public String FilePath;				//文件绝对路径
	public String Status;				//安装状态

}
