/*
 * Empty serializable response body for removing a notice; only the shared base's fields are
 * carried.
 */
package com.android.medicine.bean.messagebox;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;

public class BN_NoticeRemoveByCustomerBody extends MedicineBaseModelBody implements Serializable {

	private static final long serialVersionUID = 2955621467991739383L;

}
