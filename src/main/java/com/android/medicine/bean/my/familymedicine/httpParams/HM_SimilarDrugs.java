/*
 * Describes a paged request for drugs similar to one product, narrowed by province and city.
 */
package com.android.medicine.bean.my.familymedicine.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_SimilarDrugs extends HttpParamsModel {
    public String proId;        // 药品id
    public String province;    //  省份

    public String city;    //    城市
    /**
     * Paging values are plain ints with no range check here, so zero or negative values pass
     * straight through.
     */
    public int currPage;    //  当前页
    public int pageSize;    //    每页显示条数

    public HM_SimilarDrugs(String proId, String province, String city,
                           int currPage, int pageSize) {
        super();
        this.proId = proId;
        this.province = province;
        this.city = city;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
