/*
 * Shows mall branch results from a scan search as IV_MmallSearch_Scan rows. getView builds or
 * reuses a row and binds the branch bean at that position together with the row itself.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.searchNew.BN_MmallSearchBodyMicroMallBranch;

public class AD_MmallSearch_Scan extends AD_MedicineBase<BN_MmallSearchBodyMicroMallBranch> {
    private Context context;
    public AD_MmallSearch_Scan(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {//卖场搜索列表
        IV_MmallSearch_Scan iv_ShopList;
        if (convertView == null) {
            iv_ShopList = IV_MmallSearch_Scan_.build(context);
        } else {
            iv_ShopList = (IV_MmallSearch_Scan) convertView;
        }
        // The row is passed as its own second argument, so bind receives the same object it is
        // called on.
        iv_ShopList.bind(getItem(position), iv_ShopList);
        return iv_ShopList;
    }
}
