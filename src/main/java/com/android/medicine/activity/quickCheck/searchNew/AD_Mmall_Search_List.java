/*
 * Shows mall product search results as IV_Mmall_Search_List rows. getView reuses recycled rows and
 * binds each product bean with the entry page fixed at construction.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.searchNew.BN_MmallSearchBodyMicroMallProductSearch;

public class AD_Mmall_Search_List extends AD_MedicineBase<BN_MmallSearchBodyMicroMallProductSearch> {
    private Context mContext;
    private String fromPage;// 入口

    public AD_Mmall_Search_List(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Use this form when rows need the entry page; the one-argument constructor leaves it null.
     */
    public AD_Mmall_Search_List(Context context,String from) {
        super(context);
        this.mContext = context;
        this.fromPage = from;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_Mmall_Search_List iv_Mmall_Search_List;
        if (convertView == null) {
            iv_Mmall_Search_List = IV_Mmall_Search_List_.build(mContext);
        } else {
            // The cast relies on the list recycling only rows this adapter built.
            iv_Mmall_Search_List = (IV_Mmall_Search_List) convertView;
        }
        iv_Mmall_Search_List.bind(getItem(position),fromPage);
        return iv_Mmall_Search_List;
    }
}
