/*
 * Extends MedicineBaseModelBody with a product name, spec and list of image reference strings.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_MmallProductByCodeBody extends MedicineBaseModelBody {
	public String name;
	public String spec;
	/**
	 * getImgUrls returns this list itself, which may be null.
	 */
	public List<String> imgUrls;

	public String getName() {
		return name;
	}

	public String getSpec() {
		return spec;
	}

	public List<String> getImgUrls() {
		return imgUrls;
	}
}
