/*
 * Response body for saving personal info, holding two flags and a package record id, each with its
 * own getter and setter.
 */
package com.android.medicine.bean.my.personinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 修改个人信息返回
 * 
 *
 */
@SuppressWarnings("serial")
public class BN_SaveMemberInfoBody extends MedicineBaseModelBody {
	/**
	 * Both booleans are false and pkgRecordId is null until their setters are called.
	 */
	private boolean full;

	public boolean isFull() {
		return full;
	}

	public void setFull(boolean full) {
		this.full = full;
	}
	
	private boolean taskChanged;

	public boolean isTaskChanged() {
		return taskChanged;
	}

	public void setTaskChanged(boolean taskChanged) {
		this.taskChanged = taskChanged;
	}
	
	private String pkgRecordId;

	public String getPkgRecordId() {
		return pkgRecordId;
	}

	public void setPkgRecordId(String pkgRecordId) {
		this.pkgRecordId = pkgRecordId;
	}
	
}
