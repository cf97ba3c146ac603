/*
 * Pairs a member id with a keyword so the search is scoped to that one member; both values come in
 * through the single constructor.
 */
package com.android.medicine.bean.my.familymedicine.httpParams;

import com.android.devModel.HttpParamsModel;

// 私人药箱搜索药品(模糊匹配)
public class HM_QueryByKeyWords extends HttpParamsModel {
    public String memberId;// 	成员id
    public String keyword;// 	关键词

    public HM_QueryByKeyWords(String memberId, String keyword) {
        super();
        this.memberId = memberId;
        this.keyword = keyword;
    }
}
