package com.FensaFen.org.bean;

import java.io.Serializable;

/**
 * Every field is a String, including the numeric size in sizenum, so callers must parse values
 * themselves.
 */
public class FileInfoBean implements Serializable{

	public String id;		//ID
	public String name;		//文件名
	public String size;  	//文件大小	
	public String sizenum; 	//文件大小数值
	public String date;		//修改日期
	public String filepath; //文件详细路径
	public String rootdirectory; //所属二级目录
	public String filetype; //所属一级目录
	public String formate; //文件格式
	public String parentpath; //文件父路径
}
