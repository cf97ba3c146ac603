/*
 * Static, process-wide disease list and side-bar index letters shared between screens.
 */
package com.qw.android.util;

import java.util.ArrayList;

import model.Disease;

/**
 * 疾病分类页在进程内共享的疾病列表和它的索引字母。
 */
public class GlobalData {

	public static ArrayList<Disease> diseaseList = new ArrayList<Disease>();
	public static ArrayList<String> sideBarLetters = new ArrayList<String>();
}
