/*
 * Holds only the user token for a request; its one constructor takes that token, leaving no no-arg
 * form.
 */
package com.android.medicine.bean.my.familymedicine.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_FamilyMedicineIsChronicDiseaseUser extends HttpParamsModel {

    public String token;// 	用户Token

    public HM_FamilyMedicineIsChronicDiseaseUser(String token) {
        super();
        this.token = token;
    }
}
