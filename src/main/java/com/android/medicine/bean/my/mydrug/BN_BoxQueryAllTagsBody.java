/*
 * Wraps a list of tag Strings. getList returns the stored reference, or null if the list was never
 * set.
 */
package com.android.medicine.bean.my.mydrug;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_BoxQueryAllTagsBody extends MedicineBaseModelBody {
	public List<String> list;

	public List<String> getList() {
		return list;
	}
}
