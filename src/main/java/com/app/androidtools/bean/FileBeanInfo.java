package com.app.androidtools.bean;

import java.io.File;

/**
 * Not Serializable, unlike the other beans; fileParentFile holds a File object rather than a path
 * string.
 */
public class FileBeanInfo {
	public String strFileName;		//文件名
	public String strFilePath;		//文件路径
	public String strFileType;		//文件类型
	public String strFileSize;		//文件大小
	public String strFileSizenum;	//文件大小数值
	public String strFileSuffix;	//文件后缀名
	public String strTime;			//创建时间
	public boolean bFileIsDir;		//是否文件夹
	public File fileParentFile;		//父目录
}
