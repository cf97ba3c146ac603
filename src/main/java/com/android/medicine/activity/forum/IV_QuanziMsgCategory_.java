/*
 * Builds the message-category list item in code: the constructor registers this view with its own
 * notifier, and build then calls onFinishInflate, which inflates item_quanzi_msg_category into
 * this view once and fires the notifier. The notifier calls onViewChanged, which finds each child
 * view by id and stores it in the fields inherited from IV_QuanziMsgCategory, so those fields are
 * null until onFinishInflate has run.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_QuanziMsgCategory_
    extends IV_QuanziMsgCategory
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that a repeat call does not add a second copy of the
     * layout's children.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_QuanziMsgCategory_(Context context) {
        super(context);
        init_();
    }

    /**
     * The constructor alone leaves the view empty, so build runs the inflate and the field binding
     * before it returns the instance.
     */
    public static IV_QuanziMsgCategory build(Context context) {
        IV_QuanziMsgCategory_ instance = new IV_QuanziMsgCategory_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // With this as root, the layout's children are attached directly under this view.
            inflate(getContext(), R.layout.item_quanzi_msg_category, this);
            // Runs onViewChanged only after the children exist.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier swaps the shared current notifier and returns the old one. Registering
        // in between attaches this view to its own notifier, and restoring afterwards leaves the
        // shared one as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match that view's type in the layout or a ClassCastException is thrown.
        // An id absent from the layout leaves its field null.
        tv_new_comment = ((TextView) hasViews.findViewById(R.id.tv_new_comment));
        tv_reply_comment = ((TextView) hasViews.findViewById(R.id.tv_reply_comment));
        tv_content_comment_my = ((TextView) hasViews.findViewById(R.id.tv_content_comment_my));
        ll_root_comment = ((LinearLayout) hasViews.findViewById(R.id.ll_root_comment));
        tv_check_zan = ((TextView) hasViews.findViewById(R.id.tv_check_zan));
        tv_post_zan_title = ((TextView) hasViews.findViewById(R.id.tv_post_zan_title));
        tv_content_system = ((TextView) hasViews.findViewById(R.id.tv_content_system));
        tv_content_zan = ((TextView) hasViews.findViewById(R.id.tv_content_zan));
        tv_further_system_title = ((TextView) hasViews.findViewById(R.id.tv_further_system_title));
        tv_time_system = ((TextView) hasViews.findViewById(R.id.tv_time_system));
        tv_type_system = ((TextView) hasViews.findViewById(R.id.tv_type_system));
        ll_root_mention = ((LinearLayout) hasViews.findViewById(R.id.ll_root_mention));
        tv_content_mention = ((TextView) hasViews.findViewById(R.id.tv_content_mention));
        ll_root_zan = ((LinearLayout) hasViews.findViewById(R.id.ll_root_zan));
        tv_username_mention = ((TextView) hasViews.findViewById(R.id.tv_username_mention));
        tv_time_comment = ((TextView) hasViews.findViewById(R.id.tv_time_comment));
        tv_time_mention = ((TextView) hasViews.findViewById(R.id.tv_time_mention));
        ll_post_comment = ((LinearLayout) hasViews.findViewById(R.id.ll_post_comment));
        ll_post_zan = ((LinearLayout) hasViews.findViewById(R.id.ll_post_zan));
        tv_time_zan = ((TextView) hasViews.findViewById(R.id.tv_time_zan));
        ll_content_comment_my = ((LinearLayout) hasViews.findViewById(R.id.ll_content_comment_my));
        tv_post_mention_title = ((TextView) hasViews.findViewById(R.id.tv_post_mention_title));
        tv_post_comment_title = ((TextView) hasViews.findViewById(R.id.tv_post_comment_title));
        tv_system_upload = ((TextView) hasViews.findViewById(R.id.tv_system_upload));
        tv_content_comment = ((TextView) hasViews.findViewById(R.id.tv_content_comment));
        ll_root_system = ((LinearLayout) hasViews.findViewById(R.id.ll_root_system));
        ll_post_mention = ((LinearLayout) hasViews.findViewById(R.id.ll_post_mention));
        rl_further_system = ((RelativeLayout) hasViews.findViewById(R.id.rl_further_system));
    }

}
