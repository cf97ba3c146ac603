/*
 * Banner query parameters: a place code plus province and city, optionally with a channelId and v.
 */
package com.android.medicine.bean.banner;

import com.android.devModel.HttpParamsModel;

public class HM_QueryBanner extends HttpParamsModel{

    public int place;
    public String province;
    public String city;
    public String channelId;
    public String v;

    public HM_QueryBanner(int place, String province, String city, String channelId, String v) {
        super();
        this.place = place;
        this.province = province;
        this.city = city;
        this.channelId = channelId;
        this.v = v;
    }

    /**
     * With this shorter constructor, channelId and v keep their default of null.
     */
    public HM_QueryBanner(int place, String province, String city) {
        this.place = place;
        this.province = province;
        this.city = city;
    }
}
