/*
 * Links one branch id to its product ids, which are kept as one comma-separated string such as
 * "12,34" rather than as a list.
 */
package com.android.medicine.bean.shoppingcar;

public class BN_SyncDataWithoutLoginItem {
    // 分店ID
    private String branchId;
    // 以逗号分隔
    private String proIds;

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getProIds() {
        return proIds;
    }

    public void setProIds(String proIds) {
        this.proIds = proIds;
    }
}
