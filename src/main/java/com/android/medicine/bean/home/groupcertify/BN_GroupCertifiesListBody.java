/*
 * Response body for the group certification list, adding a single list of certification entries to
 * the shared body base.
 */
package com.android.medicine.bean.home.groupcertify;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 主页:群认证列表请求返回body
 */
public class BN_GroupCertifiesListBody extends MedicineBaseModelBody {

	/**
	 * Null until setCertifies is called, so callers should check for null before iterating.
	 */
	private List<BN_GroupCertifiesInfo> certifies;

	public List<BN_GroupCertifiesInfo> getCertifies() {
		return certifies;
	}

	public void setCertifies(List<BN_GroupCertifiesInfo> certifies) {
		this.certifies = certifies;
	}
}
