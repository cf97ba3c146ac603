/*
 * Groups a token and a long point value as public fields, both set once by the single constructor.
 */
package com.android.medicine.bean.expiredMsg.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 
 * @ClassName: HM_QueryExpiredMessageList
 * @Description: 查询过期信息行
 */

public class HM_QueryExpiredMessageList extends HttpParamsModel {

    public String token;
    public long point; // 最后更新时间戳

    public HM_QueryExpiredMessageList(String token, long point) {
        this.token = token;
        this.point = point;
    }
}
