/*
 * Holds lists that query screens fill once and read again for the life of the process; each starts
 * empty, and an empty list is the signal to load it again.
 */
package com.qw.android.util;

import java.util.ArrayList;

import bo.DrugBox;
import model.CityItem;
import model.Disease;
import model.GuideMessage;
import model.SpmInfo;

/**
 * 查询页面在进程内共享的已加载数据，第二次进入时不再请求（为空才重新加载）。
 */
public class AppCache {

	public static ArrayList<SpmInfo> spmInfoList = new ArrayList<SpmInfo>();
	public static ArrayList<SpmInfo> symptomEntries = new ArrayList<SpmInfo>();
	/** 症状详情的各项属性（标题 + 内容），按显示顺序 */
	public static ArrayList<GuideMessage> symptomProperties = new ArrayList<GuideMessage>();
	public static ArrayList<Disease> diseaseList = new ArrayList<Disease>();
	/** diseaseList 按首字母分组后的条目 */
	public static ArrayList<CityItem> diseaseLetterList = new ArrayList<CityItem>();
	public static ArrayList<DrugBox> drugBoxList = new ArrayList<DrugBox>();
}
