/*
 * Adapter over the replies to a post, binding each row through IV_PostDetailReply with its
 * position and the passport id given at construction. setUpStatus toggles a reply's like state
 * locally and keeps its vote count in step.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.home.forum.BN_PostsDetailReply;

public class AD_PostsDetailReply extends AD_MedicineBase<BN_PostsDetailReply> {
    private Context context;
    private String passportid;

    public AD_PostsDetailReply(Context context, String passportid) {
        super(context);
        this.context = context;
        this.passportid = passportid;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IV_PostDetailReply iV_Posts;
        if (view == null) {
            iV_Posts = IV_PostDetailReply_.build(context);
        } else {
            iV_Posts = (IV_PostDetailReply) view;
        }
        iV_Posts.bind(getItem(i), i, passportid);
        return iV_Posts;
    }

    /**
     * The flag and the count move together: liked with 5 votes becomes unliked with 4, and unliked
     * with 4 becomes liked with 5.
     */
    public void setUpStatus(int posotion) {
        if (getItem(posotion).isFlagZan()) {
            getItem(posotion).setFlagZan(false);
            getItem(posotion).setUpVoteCount(getItem(posotion).getUpVoteCount() - 1);
        } else {
            getItem(posotion).setFlagZan(true);
            getItem(posotion).setUpVoteCount(getItem(posotion).getUpVoteCount() + 1);
        }
        notifyDataSetChanged();
    }
}
