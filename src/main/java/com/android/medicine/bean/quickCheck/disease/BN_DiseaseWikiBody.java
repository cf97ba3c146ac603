/*
 * Holds one page of the disease wiki: the page number, and entries grouped under string keys.
 */
package com.android.medicine.bean.quickCheck.disease;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;
import java.util.TreeMap;

/**
 * 
 * 疾病维基
 * 
 */
public class BN_DiseaseWikiBody extends MedicineBaseModelBody {

	private int currPage;// 当前页
	/**
	 * TreeMap keeps its keys in natural String order, so iterating data gives the groups sorted by
	 * key, for example A before B before C.
	 */
	private TreeMap<String, List<BN_DiseaseWikiBodyData>> data;// 返回数据

	public int getCurrPage() {
		return currPage;
	}

	public void setCurrPage(int currPage) {
		this.currPage = currPage;
	}

	public TreeMap<String, List<BN_DiseaseWikiBodyData>> getData() {
		return data;
	}

	public void setData(TreeMap<String, List<BN_DiseaseWikiBodyData>> data) {
		this.data = data;
	}
}
