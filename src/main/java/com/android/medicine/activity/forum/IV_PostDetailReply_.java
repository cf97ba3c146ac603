/*
 * Builds a reply item view by inflating the item_reply layout into itself and then filling the
 * parent class's view fields from it. The constructor registers this object as the listener on its
 * own notifier. onFinishInflate inflates the layout once and fires that notifier, which calls back
 * into onViewChanged to look up each child view by id. build creates an instance and calls
 * onFinishInflate itself, so the fields are set by the time it returns.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_PostDetailReply_
        extends IV_PostDetailReply
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against adding the layout twice, because onFinishInflate can run both from build and
     * again through a later call.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_PostDetailReply_(Context context) {
        super(context);
        init_();
    }

    public static IV_PostDetailReply build(Context context) {
        IV_PostDetailReply_ instance = new IV_PostDetailReply_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation and the notify step happen only on the first call, but super.onFinishInflate
        // runs on every call.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_reply, this);
            // The view fields stay null until this call, which invokes onViewChanged on this
            // object.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier so the static register call attaches the listener to it,
        // then puts the previous notifier back for whoever was using it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_commendtime = (TextView) hasViews.findViewById(R.id.tv_commendtime);
        tv_comment_in_content = (TextView) hasViews.findViewById(R.id.tv_comment_in_content);
        tv_praise_num = (TextView) hasViews.findViewById(R.id.tv_praise_num);
        tv_lv = (TextView) hasViews.findViewById(R.id.tv_lv);
        tv_pharmcy_name = (TextView) hasViews.findViewById(R.id.tv_pharmcy_name);
        iv_comment = (ImageView) hasViews.findViewById(R.id.iv_comment);
        tv_comment_in_name = (TextView) hasViews.findViewById(R.id.tv_comment_in_name);
        tv_commend = (TextView) hasViews.findViewById(R.id.tv_commend);
        tv_name = (TextView) hasViews.findViewById(R.id.tv_name);
        tv_branch_name = (TextView) hasViews.findViewById(R.id.tv_branch_name);
        ll_reply_in = (LinearLayout) hasViews.findViewById(R.id.ll_reply_in);
        tv_expand_in = (TextView) hasViews.findViewById(R.id.tv_expand_in);
        tv_floor = (TextView) hasViews.findViewById(R.id.tv_floor);
        civ_user = (SketchImageView) hasViews.findViewById(R.id.civ_user);
        tv_expand = (TextView) hasViews.findViewById(R.id.tv_expand);
        ll_reply = (LinearLayout) hasViews.findViewById(R.id.ll_reply);
    }

}
