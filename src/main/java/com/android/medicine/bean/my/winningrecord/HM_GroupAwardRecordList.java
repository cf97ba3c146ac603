/*
 * Request parameters for a paged award-record query. The constructor takes token, page and
 * pageSize, and it fixes type to "1".
 */
package com.android.medicine.bean.my.winningrecord;

import com.android.devModel.HttpParamsModel;

/**
 * 功能描述: 我的自提奖励列表查询
 */
public class HM_GroupAwardRecordList extends HttpParamsModel {
    public String token;
    public int page;// 页索引
    public int pageSize;// 每页条数
    public String type;// 1：用户自提的实物订单奖励

    public HM_GroupAwardRecordList(String token, int page, int pageSize) {
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
        // The only constructor hard-codes this value, but the public field can still be
        // overwritten after construction.
        this.type = "1";
    }
}
