/*
 * Request parameters for saving a winner's postal details: the record id, the recipient's name,
 * phone and address, and a remark.
 */
package com.android.medicine.bean.my.winningrecord;

import com.android.devModel.HttpParamsModel;

/**
 * 功能描述: 实物奖品中奖用户邮寄地址维护
 */

public class HM_PostAddr extends HttpParamsModel {
    public String token;
    public String wId;// 中奖记录id
    public String postNick;// 收件人
    public String postMobile;// 收件人电话
    public String postAddr;// 收件人地址
    public String remark;// 备注

    /**
     * This constructor leaves token null, so callers must assign the public token field themselves
     * when the request needs it.
     */
    public HM_PostAddr(String wId, String postNick, String postMobile, String postAddr, String remark) {
        this.wId = wId;
        this.postNick = postNick;
        this.postMobile = postMobile;
        this.postAddr = postAddr;
        this.remark = remark;
    }
}
