/*
 * Binds each BN_CategoriesListBodyData in the adapter's list to an IV_CommonAskQuestionItemView,
 * and builds a new view only when there is none to recycle.
 */
package com.android.medicine.activity.home.commonask;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.home.commonaskdetail.BN_CategoriesListBodyData;

public class AD_MedicineCommonAskQuestion extends
        AD_MedicineBase<BN_CategoriesListBodyData> {

    private Context mContext;

    public AD_MedicineCommonAskQuestion(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_CommonAskQuestionItemView itemView;
        if (convertView != null) {
            itemView = (IV_CommonAskQuestionItemView) convertView;
        } else {
            itemView = IV_CommonAskQuestionItemView_.build(mContext);
        }
        // The row reads the list directly instead of going through getItem, so the position must
        // be within the list.
        BN_CategoriesListBodyData data = ts.get(position);
        itemView.bind(data);
        return itemView;
    }

}
