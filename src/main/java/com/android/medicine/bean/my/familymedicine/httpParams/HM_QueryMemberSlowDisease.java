/*
 * Carries only a member id, without any token, for asking about that member's chronic diseases;
 * there is no no-arg constructor.
 */
package com.android.medicine.bean.my.familymedicine.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_QueryMemberSlowDisease extends HttpParamsModel {

    public String memberId;// 	成员id

    public HM_QueryMemberSlowDisease(String memberId) {
        super();
        this.memberId = memberId;
    }
}
