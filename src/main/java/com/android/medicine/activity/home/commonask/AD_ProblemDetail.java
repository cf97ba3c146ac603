/*
 * Renders problem-detail entries in two layouts. Entries whose role is 2 use
 * IV_ProblemDetailLeftItemView, and every other role uses IV_ProblemDetailRightItemView.
 * getViewTypeCount and getItemViewType report the same split, so the list only hands getView a
 * recycled view of the matching kind.
 */
package com.android.medicine.activity.home.commonask;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.home.commonaskdetail.BN_ProblemDetailListBodyData;

public class AD_ProblemDetail extends
        AD_MedicineBase<BN_ProblemDetailListBodyData> {
    private Context context;

    public AD_ProblemDetail(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return ts.size();
    }

    @Override
    public BN_ProblemDetailListBodyData getItem(int position) {
        return ts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an entry's id changes when entries are inserted or removed
        // before it.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Role 2 maps to type 0 and any other role to type 1. This must match the role test in
     * getView, or the casts of convertView there would fail.
     */
    @Override
    public int getItemViewType(int position) {
        BN_ProblemDetailListBodyData entity = ts.get(position);
        if (entity.getRole() == 2) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BN_ProblemDetailListBodyData entity = ts.get(position);
        int role = entity.getRole();
        LinearLayout itemView = null;
        IV_ProblemDetailLeftItemView leftItemView = null;
        IV_ProblemDetailRightItemView rightItemView = null;
        // The view is built or cast by role. Here itemView is set only for the left view; it gets
        // the right view after binding.
        if (convertView == null) {
            if (role == 2) {
                leftItemView = IV_ProblemDetailLeftItemView_.build(context);
                itemView = leftItemView;
            } else {
                rightItemView = IV_ProblemDetailRightItemView_.build(context);
            }
        } else {
            if (role == 2) {
                leftItemView = (IV_ProblemDetailLeftItemView) convertView;
                itemView = leftItemView;
            } else {
                rightItemView = (IV_ProblemDetailRightItemView) convertView;
            }
        }

        if (role == 2) {
            leftItemView.bind(role, getItem(position));
        } else {
            rightItemView.bind(role, getItem(position));
            itemView = rightItemView;
        }

        return itemView;
    }

}
