/*
 * Carries just the user token; the single constructor requires it, so no empty instance can be
 * built.
 */
package com.android.medicine.bean.my.familymedicine.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_FamilyMedicineHasNew extends HttpParamsModel {
    public String token;// 	用户Token

    public HM_FamilyMedicineHasNew(String token) {
        super();
        this.token = token;
    }
}
