/*
 * Parameters for a rating submission, in two shapes: one keyed by consultId with branchId and
 * remark, and one keyed by orderId with content.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.devModel.HttpParamsModel;

/**
 * 点评药师
 */
public class HM_OrderBaseComment extends HttpParamsModel {
    public HM_OrderBaseComment(String token, int star, String branchId, String remark, String consultId){
        this.token = token;
        this.star = star;
        this.branchId = branchId;
        this.remark = remark;
        this.consultId = consultId;
    }


    /**
     * Sets only orderId, star, content and token. consultId, branchId and remark stay null, and
     * star is stored as given with no range check.
     */
    public HM_OrderBaseComment(String orderId, int star, String content, String token) {
        this.orderId = orderId;
        this.star = star;
        this.content = content;
        this.token = token;
    }
    public String orderId;
    public int star;
    public String content;
    public String token;

    public String consultId;
    public String branchId;

    public String remark;
}
