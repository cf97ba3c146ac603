/*
 * Turns channel content entries into recycled item views and binds each to its entry. Every row
 * gets the same image display options, built once with the goods default drawable and no rounded
 * corners.
 */
package com.android.medicine.activity.healthInfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.healthInfo.BN_ChannelContentListBodyData;
import com.qw.android.R;

import me.xiaopan.sketch.DisplayOptions;

public class AD_ChannelContent extends AD_MedicineBase<BN_ChannelContentListBodyData> {
    private Context context;
    private DisplayOptions options;

    public AD_ChannelContent(Context context) {
        super(context);
        this.context = context;
        // Created once here and shared by every row instead of being rebuilt on each getView call.
        options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        IV_ChannelContent itemView;
        if (view != null) {
            itemView = (IV_ChannelContent) view;
        } else {
            itemView = IV_ChannelContent_.build(context);
        }
        itemView.bind(getItem(position), options);
        return itemView;
    }

    @Override
    public BN_ChannelContentListBodyData getItem(int position) {
        return ts.get(position);
    }

    @Override
    public int getCount() {
        // Reports zero rows while ts is null, so the list view can be shown before any data is
        // set.
        return ts == null ? 0 : ts.size();
    }

}
