/*
 * Holds the user token, a product JSON string and a group id for syncing the cart, and all three
 * are stored exactly as passed.
 */
package com.android.medicine.bean.shoppingcar;

import com.android.devModel.HttpParamsModel;

public class HM_SyncShoppingCard extends HttpParamsModel {

    public String token;
    public String proJson;
    public String groupId;

    public HM_SyncShoppingCard(String token, String proJson, String groupId) {
        super();
        this.token = token;
        this.proJson = proJson;
        this.groupId = groupId;
    }
}
