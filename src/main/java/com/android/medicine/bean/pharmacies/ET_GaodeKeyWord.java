package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

public class ET_GaodeKeyWord extends ET_Base {
	public String keyWord;

	public ET_GaodeKeyWord(String keyword) {
	}

	public String getKeyWord() {
		return keyWord;
	}
}
