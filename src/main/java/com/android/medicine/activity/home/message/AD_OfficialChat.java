/*
 * List adapter for official chat messages. Each row view is reused or built, given the Handler
 * passed to the constructor, and then bound with its record and its position.
 */
package com.android.medicine.activity.home.message;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageInfo;

/**
 * 消息盒子---轨迹中的一个adapter(官方聊天消息列表)
 */
public class AD_OfficialChat extends  AD_MedicineBase<BN_QueryOfficialMessageInfo> {
    private Context context;
    private Handler handler;

    public AD_OfficialChat(Context context, Handler handler) {
        super(context);
        this.context = context;
        this.handler=handler;
    }

    @Override
    public BN_QueryOfficialMessageInfo getItem(int position) {
        // No bounds or null check, so ts must hold an entry at position.
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_OfficialChat iv;
        if (convertView != null) {
            iv = (IV_OfficialChat) convertView;
        } else {
            iv = IV_OfficialChat_.build(context);
        }

        // Set before bind, so the row already holds the handler while binding. Reused rows get it
        // again as well.
        iv.setHandler(handler);
        iv.bind(getItem(position), position);
        return iv;
    }
}
