/*
 * Holds one member id for a tag request; the only constructor needs that id.
 */
package com.android.medicine.bean.my.familymedicine.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_QueryTag extends HttpParamsModel {
    public String memberId;// 	成员id

    public HM_QueryTag(String memberId) {
        super();
        this.memberId = memberId;
    }
}
