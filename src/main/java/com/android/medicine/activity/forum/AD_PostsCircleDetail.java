/*
 * Adapter over the posts inside a circle, binding each row through IV_PostsCircleDetail with the
 * origin tag and a circle type. setReadCount raises one post's read count locally so the list
 * shows the new count at once.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.home.forum.BN_Posts;

public class AD_PostsCircleDetail extends AD_MedicineBase<BN_Posts> {
    private Context mContext;

    private int tagFrom;

    /**
     * Defaults to 0 until setCircleType is called. The setter does not redraw, so set it before
     * the list is shown.
     */
    private int circleType = 0;

    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    public AD_PostsCircleDetail(Context context, int fromPosts) {
        super(context);
        mContext = context;
        this.tagFrom = fromPosts;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IV_PostsCircleDetail iV_Posts;
        if (view == null) {
            iV_Posts = IV_PostsCircleDetail_.build(mContext);
        } else {
            iV_Posts = (IV_PostsCircleDetail) view;
        }
        iV_Posts.bind(getItem(i), tagFrom, circleType);
        return iV_Posts;
    }

    public void setReadCount(int posotion) {
        getItem(posotion).setReadCount(getItem(posotion).getReadCount() + 1);
        notifyDataSetChanged();
    }
}
