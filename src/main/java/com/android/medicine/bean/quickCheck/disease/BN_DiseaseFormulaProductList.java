/*
 * Declares a type that adds no members and only inherits what MedicineBaseModel provides.
 */
package com.android.medicine.bean.quickCheck.disease;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DiseaseFormulaProductList extends MedicineBaseModel {

}
