/*
 * Assigns a tag to one medicine box; the box key is named boxId here, while other box requests
 * here use boId.
 */
package com.android.medicine.bean.my.familymedicine.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_UpdateTag extends HttpParamsModel {
    public String boxId;// 	药品盒id
    public String tag;// 	标签

    public HM_UpdateTag() {
        super();
    }

    public HM_UpdateTag(String boxId, String tag) {
        super();
        this.boxId = boxId;
        this.tag = tag;
    }
}
