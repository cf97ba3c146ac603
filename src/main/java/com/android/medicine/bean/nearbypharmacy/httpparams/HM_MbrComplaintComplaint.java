/*
 * Carries a complaint: object type and id, token, reason, a free-text reasonRemark and a title.
 * Unlike HM_Collect, the constructor takes objType first, so callers must follow this order.
 */
package com.android.medicine.bean.nearbypharmacy.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_MbrComplaintComplaint extends HttpParamsModel {
    public int objType;
    public String objId;
    public String token;
    public String reason;
    public String reasonRemark;
    public String title;

    public HM_MbrComplaintComplaint(int objType, String objId, String token, String reason, String reasonRemark,String title) {
        this.objType = objType;
        this.objId = objId;
        this.token = token;
        this.reason = reason;
        this.reasonRemark = reasonRemark;
        this.title=title;
    }
}
