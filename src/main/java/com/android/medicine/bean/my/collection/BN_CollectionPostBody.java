/*
 * A body holding a list of BN_Posts entries. The getter returns the stored list reference itself,
 * and the field is null until set.
 */
package com.android.medicine.bean.my.collection;

import com.android.medicine.bean.home.forum.BN_Posts;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_CollectionPostBody extends MedicineBaseModelBody {
    private List<BN_Posts> postInfoList;

    public List<BN_Posts> getPostInfoList() {
        return postInfoList;
    }

    public void setPostInfoList(List<BN_Posts> postInfoList) {
        this.postInfoList = postInfoList;
    }
}
