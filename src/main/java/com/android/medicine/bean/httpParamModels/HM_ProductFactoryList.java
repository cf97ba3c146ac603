package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_ProductFactoryList extends HttpParamsModel {
	public String classId;
	public int mFactoryCurrentPage;
	public int mFactoryPageSize;

	public HM_ProductFactoryList(String classId, int mFactoryCurrentPage, int mFactoryPageSize) {
		this.classId = classId;
		this.mFactoryCurrentPage = mFactoryCurrentPage;
		this.mFactoryPageSize = mFactoryPageSize;
	}

	public HM_ProductFactoryList() {
	}
}
