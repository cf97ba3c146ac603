/*
 * Holds a hot-keyword request with a city name and an int pos, both set by the constructor.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.devModel.HttpParamsModel;

public class HM_HotKeyRequest extends HttpParamsModel {

    public String city; //现定位城市

    public int pos;

    public HM_HotKeyRequest(String city, int pos) {
        this.city = city;
        this.pos = pos;
    }
}
