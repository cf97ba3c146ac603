/*
 * Keyed by the user token alone, with no member id, unlike the member-scoped query requests
 * alongside it.
 */
package com.android.medicine.bean.my.familymedicine.httpParams;

import com.android.devModel.HttpParamsModel;

// 获取不完善的药品列表
public class HM_QueryNoCompleteMedicine extends HttpParamsModel {
    public String token;        // 用户token

    public HM_QueryNoCompleteMedicine(String token) {
        super();
        this.token = token;
    }
}
