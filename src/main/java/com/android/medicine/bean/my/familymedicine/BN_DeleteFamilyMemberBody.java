/*
 * Declares no fields beyond MedicineBaseModelBody and is Serializable. Its fixed serialVersionUID
 * keeps the stream version stable across recompiles.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;

public class BN_DeleteFamilyMemberBody extends MedicineBaseModelBody implements Serializable{
	private static final long serialVersionUID = 2955621467991739383L;
}
