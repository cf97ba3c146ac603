package com.android.medicineCommon.bean.chat.params;

import com.android.devModel.HttpParamsModel;

/** Marks messages read (detail ids joined by "_#QZSP#_"; empty = all). */
public class HM_ConsultSetReadStatus extends HttpParamsModel {

	public long consultId;
	public String token;
	public String detailIds;

	public HM_ConsultSetReadStatus(long consultId, String token, String detailIds) {
		this.consultId = consultId;
		this.token = token;
		this.detailIds = detailIds;
	}

}
