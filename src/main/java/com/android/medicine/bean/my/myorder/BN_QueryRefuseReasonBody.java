/*
 * Wraps an ArrayList of reason Strings. The getter hands back the stored list itself, or null if
 * it was never set.
 */
package com.android.medicine.bean.my.myorder;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.ArrayList;

public class BN_QueryRefuseReasonBody extends MedicineBaseModelBody {
	public ArrayList<String> list;

	public ArrayList<String> getList() {
		return list;
	}
}
