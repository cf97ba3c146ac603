/*
 * Adds no fields to MedicineBaseModelBody and is Serializable. Its fixed serialVersionUID keeps
 * serialized instances compatible across recompiles.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;

public class BN_DeleteMemberMedicineBody extends MedicineBaseModelBody implements Serializable {
	private static final long serialVersionUID = 2955621467991739383L;
}
