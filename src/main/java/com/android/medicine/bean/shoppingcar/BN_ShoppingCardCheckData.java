/*
 * Request data pairing one branch id with a list of sync items. These are plain fields with no
 * checks, and items stays null until setItems is called.
 */
package com.android.medicine.bean.shoppingcar;

import java.util.List;

public class BN_ShoppingCardCheckData {

        private String branchId;
        private List<BN_SyncDataItem> items;
        public String getBranchId() {
            return branchId;
        }

        public void setBranchId(String branchId) {
            this.branchId = branchId;
        }

        public List<BN_SyncDataItem> getItems() {
            return items;
        }

        public void setItems(List<BN_SyncDataItem> items) {
            this.items = items;
        }

}
