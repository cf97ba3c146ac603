/*
 * Request data wrapping a list of sync items.
 */
package com.android.medicine.bean.shoppingcar;

import java.util.List;

public class BN_ShoppingCardSyncData {

    List<BN_SyncDataItem> items;

    /**
     * These accessors are named branchProIds but read and write the items field.
     */
    public List<BN_SyncDataItem> getBranchProIds() {
        return items;
    }

    public void setBranchProIds(List<BN_SyncDataItem> branchProIds) {
        this.items = branchProIds;
    }
}
