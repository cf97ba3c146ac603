/*
 * Pairs two lists of branch entries, a reserve list and a plain branch list, and each entry names
 * a branch and its comma-separated product ids.
 */
package com.android.medicine.bean.shoppingcar;

import java.util.List;

public class BN_SyncDataWithoutLogin {
    /**
     * Either list stays null until it is set, and the getters return the stored list itself.
     */
    private List<BN_SyncDataWithoutLoginItem> reserveBranchList;
    private List<BN_SyncDataWithoutLoginItem> branchList;

    public List<BN_SyncDataWithoutLoginItem> getReserveBranchList() {
        return reserveBranchList;
    }

    public void setReserveBranchList(List<BN_SyncDataWithoutLoginItem> reserveBranchList) {
        this.reserveBranchList = reserveBranchList;
    }

    public List<BN_SyncDataWithoutLoginItem> getBranchList() {
        return branchList;
    }

    public void setBranchList(List<BN_SyncDataWithoutLoginItem> branchList) {
        this.branchList = branchList;
    }

}
