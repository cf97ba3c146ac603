/*
 * Same shape as the keyword search request but carries a tag instead of a keyword; both values
 * arrive through the constructor.
 */
package com.android.medicine.bean.my.familymedicine.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_SearchByTag extends HttpParamsModel {

    public String memberId;// 	成员id
    public String tag;// 	搜索标签

    public HM_SearchByTag(String memberId, String tag) {
        super();
        this.memberId = memberId;
        this.tag = tag;
    }
}
