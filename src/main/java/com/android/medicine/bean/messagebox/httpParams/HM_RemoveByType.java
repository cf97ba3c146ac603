/*
 * Request parameters for removing messages of a given type, optionally narrowed by an id string.
 */
package com.android.medicine.bean.messagebox.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_RemoveByType extends HttpParamsModel {

    public HM_RemoveByType() {
    }

    public HM_RemoveByType(int type, String id, String token) {
        this.type = type;
        this.id = id;
        this.token = token;
    }


    /**
     * Leaves id null, so only type and token are filled; use the three-argument constructor when
     * an id must be sent.
     */
    public HM_RemoveByType(int type, String token) {
        this.type = type;
        this.token = token;
    }

    public String token;
    /**
     * 消息类型
     */
    public int type;
    /**
     * 不同消息类型对应的不同id
     */
    public String id;

}
