package com.android.medicine.bean.im;

import java.io.Serializable;

//图片信息
public class BN_MarketingActivitiesBodyDataImgs implements Serializable{

	/**
	 * Keep this value fixed; changing it stops earlier serialized instances from deserializing
	 * into this class.
	 */
	private static final long serialVersionUID = -8957258459604770072L;
	//	sort	是	int	字段顺序
//	normalImg	是	String	 图片路径
	private String normalImg;// 图片路径
	private int sort;// 字段顺序

	public String getNormalImg() {
		return normalImg;
	}

	public void setNormalImg(String normalImg) {
		this.normalImg = normalImg;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

}
