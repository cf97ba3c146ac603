/*
 * Lists mall product-branch beans as IV_IndexSearch rows. Unlike its sibling adapters, it passes
 * itself to each newly built row, and it passes the row and a display type to bind. That type is
 * fixed per adapter and is 2 unless the caller chose another.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.nearbypharmacy.BN_MmallProductByCodeBodyMicroMallProductBranch;

public class AD_IndexSearch extends AD_MedicineBase<BN_MmallProductByCodeBodyMicroMallProductBranch> {
    private Context context;
    private int type = 2;//默认为2

    public AD_IndexSearch(Context context, int type) {// 索引搜索
        super(context);
        this.context = context;
        this.type = type;
    }

    public AD_IndexSearch(Context context) {
        // Delegates with 2, the same value as the field initializer, so an adapter built this way
        // always binds with type 2.
        this(context, 2);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {//卖场搜索列表
        IV_IndexSearch iv_SearchList;
        if (convertView == null) {
            iv_SearchList = IV_IndexSearch_.build(context, this);
        } else {
            iv_SearchList = (IV_IndexSearch) convertView;
        }
        iv_SearchList.bind(getItem(position), iv_SearchList,type);
        return iv_SearchList;
    }

}
