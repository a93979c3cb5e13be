/*
 * Serializable record of one storage entry whose eight fields, including all, last and their
 * sizenum forms, are all strings.
 */
package com.FensaFen.org.bean;

import java.io.Serializable;

public class StorageInfo implements Serializable{

	public String id;	
	public String name;	
	public String all;  
	public String allsizenum;
	public String last; 
	public String lastsizenum;
	public String filepath; 
	public String type;
}
