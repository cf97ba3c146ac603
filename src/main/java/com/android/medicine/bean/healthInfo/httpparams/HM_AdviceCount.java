/*
 * Holds one adviceId as an HttpParamsModel subclass; the constructor sets it and the setter can
 * replace it before the object is used.
 */
package com.android.medicine.bean.healthInfo.httpparams;

import com.android.devModel.HttpParamsModel;

/**
 * 点赞总数增加
 */
public class HM_AdviceCount extends HttpParamsModel {
    public String adviceId; //每日建议ID

    public HM_AdviceCount(String adviceId) {
        this.adviceId = adviceId;
    }

    public String getAdviceId() {
        return adviceId;
    }

    public void setAdviceId(String adviceId) {
        this.adviceId = adviceId;
    }
}
