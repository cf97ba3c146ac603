/*
 * Response body reporting, through one flag, whether an order status change succeeded.
 */
package com.android.medicine.bean.my.myorder;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_OrderCommentBody extends MedicineBaseModelBody {
	//修改订单状态 true：修改成功，false：修改失败
	private boolean taskChanged;

	/**
	 * Returns false until set to true, as a boolean field defaults to false.
	 */
	public boolean isTaskChanged() {
		return taskChanged;
	}

	public void setTaskChanged(boolean taskChanged) {
		this.taskChanged = taskChanged;
	}
	
}
