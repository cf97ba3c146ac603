/*
 * Adapter over reply entries that binds each row through IV_Reply with the entry, a type and an
 * origin tag, both fixed at construction and unchanged afterward.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.home.forum.BN_Reply;

public class AD_Reply extends AD_MedicineBase<BN_Reply> {
    private Context context;

    private int type;

    private int tagFrom;

    public AD_Reply(Context context, int type, int fromReplys) {
        super(context);
        this.context = context;
        this.type = type;
        this.tagFrom = fromReplys;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is cast back to IV_Reply, which holds because this adapter builds every
        // row it returns.
        IV_Reply iV_Posts;
        if (view == null) {
            iV_Posts = IV_Reply_.build(context);
        } else {
            iV_Posts = (IV_Reply) view;
        }
        iV_Posts.bind(getItem(i), type, tagFrom);
        return iV_Posts;
    }
}
