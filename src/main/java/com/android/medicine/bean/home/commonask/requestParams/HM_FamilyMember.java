/*
 * Request parameters carrying only the session token, used to ask for all of the user's family
 * members.
 */
package com.android.medicine.bean.home.commonask.requestParams;

import com.android.devModel.HttpParamsModel;

/**
 * @ClassName HM_FamilyMember
 *  用户所有家庭成员
 */
public class HM_FamilyMember extends HttpParamsModel {

    public String token;

    public HM_FamilyMember(String token) {
        this.token = token;
    }
}
