/*
 * Declares no fields beyond MedicineBaseModelBody and is Serializable. Its fixed serialVersionUID
 * keeps the serialized version stable across recompiles.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;

public class BN_FamilyMedicineIntoBody extends MedicineBaseModelBody implements Serializable {
	private static final long serialVersionUID = -7622166423663661148L;
}
