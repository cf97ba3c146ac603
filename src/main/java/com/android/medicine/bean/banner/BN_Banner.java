/*
 * Wraps a banner response body. The body stays null until set, and toString then prints "Banner
 * [body=null]".
 */
package com.android.medicine.bean.banner;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * com.android.medicine.bean.banner
 */
public class BN_Banner extends MedicineBaseModel {

	private BN_BannerBody body;

    public BN_BannerBody getBody() {
        return body;
    }

    public void setBody(BN_BannerBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "Banner [body=" + body + "]";
    }

}
