package com.FensaFen.org.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class SearchInfo implements Serializable, Cloneable {
	public int id;
	public String filetype; //视频 图片 音频信息 软件
	public String img; //缩略图
	public String name; //文件名
	public String size; //文件大小
	public String sizenum; //文件大小数值
	public String date; //文件时间
	public String filePath; //文件详细路径
	public String rootdirectory; //所属二级目录
	public String formate; //文件格式
	public String appPkgName; //应用包的名字
	//浅复制
	protected Object clone() throws CloneNotSupportedException   {    
		// Shallow copy: the clone shares every String field with its source, and reassigning a
		// field on one object leaves the other unchanged.
		return super.clone();
} 
}
