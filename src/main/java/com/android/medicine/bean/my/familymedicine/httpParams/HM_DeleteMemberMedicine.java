/*
 * Wraps only the box id of the medicine entry to delete and carries no token field.
 */
package com.android.medicine.bean.my.familymedicine.httpParams;

import com.android.devModel.HttpParamsModel;

// 删除药品
public class HM_DeleteMemberMedicine extends HttpParamsModel {
    public String boId;    // 药品盒子id

    public HM_DeleteMemberMedicine(String boId) {
        super();
        this.boId = boId;
    }
}
