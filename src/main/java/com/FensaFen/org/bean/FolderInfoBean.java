/*
 * Serializable string record for one folder: id, name, path, second-level directory and parent
 * path.
 */
package com.FensaFen.org.bean;

import java.io.Serializable;

public class FolderInfoBean implements Serializable{

	public String id;		//ID
	public String name;		//文件名
	public String filepath; //文件详细路径
	public String rootdirectory; //所属二级目录
	public String parentpath; 	//父目录
}
