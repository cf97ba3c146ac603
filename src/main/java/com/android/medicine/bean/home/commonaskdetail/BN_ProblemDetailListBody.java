/*
 * Response body for a paged problem detail list, holding an image url and the list content next to
 * paging fields inherited from the base body.
 */
package com.android.medicine.bean.home.commonaskdetail;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ProblemDetailListBody extends MedicineBaseModelBody {

	private String imgUrl;
	/**
	 * 内容
	 */
	private List<BN_ProblemDetailListBodyData> list;

	public BN_ProblemDetailListBody() {

	}

	/**
	 * Copies the arguments into inherited fields with different names. For example (2, 10, 35, 4,
	 * data) sets page 2, pageSize 10, totalRecords 35 and pageSum 4, while imgUrl stays null.
	 */
	public BN_ProblemDetailListBody(int currPage, int pageSize,
			int totalRecord, int totalPage,
			List<BN_ProblemDetailListBodyData> data) {
		super();
		this.page = currPage;
		this.pageSize = pageSize;
		this.totalRecords = totalRecord;
		this.pageSum = totalPage;
		this.list = data;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public List<BN_ProblemDetailListBodyData> getList() {
		return list;
	}

	public void setList(List<BN_ProblemDetailListBodyData> list) {
		this.list = list;
	}

}
