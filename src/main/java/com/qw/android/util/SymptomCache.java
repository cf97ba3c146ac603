/*
 * Holds process-wide static lists that pages fill and read directly, all created empty at class
 * load. It also looks up a drug type id's position and name in typeList.
 */
package com.qw.android.util;

import java.util.ArrayList;

import bo.DrugBox;
import bo.SourceItem;
import model.Disease;
import model.DiseaseCategory;
import model.SpmInfo;

/**
 * 药箱、症状、疾病页面在进程内共享的已加载数据（为空时页面才去请求）。
 */
public class SymptomCache {

	public static ArrayList<SpmInfo> items = new ArrayList<SpmInfo>();
	public static ArrayList<SpmInfo> cachedSymptoms = new ArrayList<SpmInfo>();
	/** 症状详情的各项属性（名称 + 内容），按显示顺序 */
	public static ArrayList<SpmInfo> properties = new ArrayList<SpmInfo>();
	public static ArrayList<Disease> cachedDiseases = new ArrayList<Disease>();
	public static ArrayList<DiseaseCategory> diseaseGroups = new ArrayList<DiseaseCategory>();
	/** 当前用户的药箱 */
	public static ArrayList<DrugBox> userDrugBoxes = new ArrayList<DrugBox>();
	public static ArrayList<DrugBox> drugBoxes = new ArrayList<DrugBox>();
	/** 药品类别（id + 名称） */
	public static ArrayList<SourceItem> typeList = new ArrayList<SourceItem>();
	/** 药品单位 */
	public static ArrayList<String> unitList = new ArrayList<String>();
	/**
	 * Same list object as unitList, so changes made through either name show in both. Assigning a
	 * new list to one field leaves the other on the old list.
	 */
	public static ArrayList<String> units = unitList;

	/** 类别 id 在 typeList 中的下标，找不到为 -1 */
	public static int getTypeIndex(String typeId) {
		for (int i = 0; i < typeList.size(); i++) {
			// Entries with a null id are skipped, and a null typeId never matches and yields -1.
			// The first matching entry wins.
			if (typeList.get(i).getId() != null && typeList.get(i).getId().equals(typeId)) {
				return i;
			}
		}
		return -1;
	}

	/** 类别 id 对应的名称，找不到为空串 */
	public static String getTypeName(String typeId) {
		int index = getTypeIndex(typeId);
		return index < 0 ? "" : typeList.get(index).getName();
	}
}
