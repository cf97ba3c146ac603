/*
 * Response wrapper whose typed body is a notice array with a timestamp; the nested LoadType
 * interface defines -1 and 1 as direction constants for loading records.
 */
package com.android.medicine.bean.messagebox.message;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_QueryHealthyMessage extends MedicineBaseModel {

	/**
	 * 数据类型
	 *
	 */
	public interface LoadType {
		/**
		 * 以前消息-消息倒序
		 */
		public final static int Former_Record = -1;

		/**
		 * 这是最新消息-消息顺序
		 */
		public final static int New_Record = 1;

	}

	/**
	 * Null until setBody assigns it.
	 */
	private BN_QwNoticeArrayVo body;

	public BN_QwNoticeArrayVo getBody() {
		return body;
	}

	public void setBody(BN_QwNoticeArrayVo body) {
		this.body = body;
	}

}
