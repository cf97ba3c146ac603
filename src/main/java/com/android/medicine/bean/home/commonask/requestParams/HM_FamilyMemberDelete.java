/*
 * Request parameters holding the one member id that picks which family member to delete.
 */
package com.android.medicine.bean.home.commonask.requestParams;

import com.android.devModel.HttpParamsModel;

/**
 * @ClassName HM_FamilyMemberDelete
 *  删除家庭成员
 */
public class HM_FamilyMemberDelete extends HttpParamsModel {

    public String memberId; //家庭成员id

    public HM_FamilyMemberDelete(String memberId) {
        this.memberId = memberId;
    }
}
