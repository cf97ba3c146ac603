/*
 * Holds just a member id, with no token, naming whose medicine list is asked for; set through the
 * only constructor.
 */
package com.android.medicine.bean.my.familymedicine.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_QueryMemberMedicines extends HttpParamsModel {

    public String memberId;    // 成员id

    public HM_QueryMemberMedicines(String memberId) {
        super();
        this.memberId = memberId;
    }
}
