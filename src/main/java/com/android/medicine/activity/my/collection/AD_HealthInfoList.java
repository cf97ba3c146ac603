/*
 * List adapter for collected health articles, showing each channel-content bean in a health-info
 * collection view. A view handed back through convertView is cast and reused rather than built
 * anew, and every row is rebound to its position's bean.
 */
package com.android.medicine.activity.my.collection;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.healthInfo.BN_ChannelContentListBodyData;

/**
 * @description： 健康资讯收藏列表
 */
public class AD_HealthInfoList extends AD_MedicineBase<BN_ChannelContentListBodyData>{

    private Context context;

    public AD_HealthInfoList(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_HealthInfoCollection item = null;
        if (convertView != null) {
            item = (IV_HealthInfoCollection) convertView;
        } else {
            item = IV_HealthInfoCollection_.build(context);
        }
        item.bind(getItem(position));
        return item;
    }

    @Override
    public BN_ChannelContentListBodyData getItem(int position) {
        // No bounds or null check here; callers are expected to stay below getCount.
        return ts.get(position);
    }

    @Override
    public int getCount() {
        return ts == null ? 0 : ts.size();
    }
}
