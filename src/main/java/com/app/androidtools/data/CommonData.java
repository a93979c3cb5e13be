/*
 * Holds one shared, mutable icon-path string that both search utilities pass when saving icons.
 */
package com.app.androidtools.data;

public class CommonData{
	public static String g_utils_StrIconPath = "iconPath"; //应用图标存放的全局路径
}
