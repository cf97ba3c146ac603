/*
 * Builds one circle-message list row: it inflates item_quanzi_msg_box into itself once, then fills
 * the parent's view fields from that layout. The constructor registers the row as a listener on
 * its own notifier, swapping the global notifier in and back out. onFinishInflate then inflates
 * the layout and fires that notifier, which calls onViewChanged to look up each child view before
 * the parent's onFinishInflate runs. build creates a row in code and calls onFinishInflate by
 * hand, since no XML inflation triggers it.
 */
package com.android.medicine.activity.easychat;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_QuanziMsgList_
    extends IV_QuanziMsgList
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_QuanziMsgList_(Context context) {
        super(context);
        init_();
    }

    public static IV_QuanziMsgList build(Context context) {
        IV_QuanziMsgList_ instance = new IV_QuanziMsgList_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_quanzi_msg_box, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Called after binding, so the fields are already set when the parent's method runs.
        super.onFinishInflate();
    }

    private void init_() {
        // This row's notifier is swapped in only for registration, then the previous one is
        // restored so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_p2p_name = ((TextView) hasViews.findViewById(R.id.tv_p2p_name));
        tv_p2P_content = ((TextView) hasViews.findViewById(R.id.tv_p2P_content));
        ll_p2p_msg = ((LinearLayout) hasViews.findViewById(R.id.ll_p2p_msg));
        tv_branch_name = ((TextView) hasViews.findViewById(R.id.tv_branch_name));
        tv_quanzi_content = ((TextView) hasViews.findViewById(R.id.tv_quanzi_content));
        tv_quanzi_time = ((TextView) hasViews.findViewById(R.id.tv_quanzi_time));
        tv_p2p_time = ((TextView) hasViews.findViewById(R.id.tv_p2p_time));
        tv_pharmcy_name = ((TextView) hasViews.findViewById(R.id.tv_pharmcy_name));
        iv_p2p_msg_new = ((ImageView) hasViews.findViewById(R.id.iv_p2p_msg_new));
        ll_quanzi_msg = ((LinearLayout) hasViews.findViewById(R.id.ll_quanzi_msg));
        iv_p2p_user_head = ((SketchImageView) hasViews.findViewById(R.id.iv_p2p_user_head));
        iv_quanzi_msg_new = ((ImageView) hasViews.findViewById(R.id.iv_quanzi_msg_new));
        tv_quanzi_title = ((TextView) hasViews.findViewById(R.id.tv_quanzi_title));
    }

}
