/*
 * Lays out common-ask items as IV_CommonAskItemView cells whose minimum width splits the screen
 * width by the item count, with at most four cells per screen width.
 */
package com.android.medicine.activity.home.commonask;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.MeasureUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.home.commonask.BN_CommonAskBodyList;

public class AD_MedicineCommonAsk extends AD_MedicineBase<BN_CommonAskBodyList> {
    private Context context;

    public AD_MedicineCommonAsk(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_CommonAskItemView itemView;
        // A recycled view is reused unchanged, so its width reflects the item count at the time it
        // was first built.
        if (convertView != null) {
            itemView = (IV_CommonAskItemView) convertView;
        } else {
            itemView = IV_CommonAskItemView_.build(context);
            //Android:根据listView的长度动态设置每个item的宽度
            if (ts.size() > 0) {
                // With 3 items on a 1080-pixel screen each cell gets 360; with 6 items the cap of
                // four gives 270. The outer size check keeps the division from dividing by zero.
                if (ts.size() > 4) {
                    itemView.setMinimumWidth(MeasureUtil.getInstance(context).getScreenWidth() / 4);
                } else {
                    itemView.setMinimumWidth(MeasureUtil.getInstance(context).getScreenWidth() / ts.size());
                }
            }
        }
        itemView.bind(getItem(position));

        return itemView;
    }

    @Override
    public BN_CommonAskBodyList getItem(int position) {
        return ts.get(position);
    }
}
