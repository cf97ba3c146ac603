/*
 * Request parameters holding the member id of the family member whose details are queried.
 */
package com.android.medicine.bean.home.commonask.requestParams;

import com.android.devModel.HttpParamsModel;

/**
 * @ClassName HM_FamilyMemberInfo
 * 查询家庭成员信息
 */
public class HM_FamilyMemberInfo extends HttpParamsModel {

    public String memberId;

    public HM_FamilyMemberInfo(String memberId) {
        this.memberId = memberId;
    }
}
