/*
 * Adapter over posts that binds each row through IV_Posts with the origin tag fixed at
 * construction and a highlight key the owner can change at any time.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.home.forum.BN_Posts;

public class AD_Posts extends AD_MedicineBase<BN_Posts> {
    private Context context;

    private int tagFrom;

    /**
     * Starts empty rather than null. A new key takes effect only as rows are bound again, because
     * the setter does not redraw.
     */
    private String highLightKey = "";

    public void setHighLightKey(String highLightKey) {
        this.highLightKey = highLightKey;
    }

    public AD_Posts(Context context, int fromPosts) {
        super(context);
        this.context = context;
        this.tagFrom = fromPosts;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IV_Posts iV_Posts;
        if (view == null) {
            iV_Posts = IV_Posts_.build(context);
        } else {
            iV_Posts = (IV_Posts) view;
        }
        iV_Posts.bind(getItem(i), tagFrom, highLightKey);
        return iV_Posts;
    }
}
