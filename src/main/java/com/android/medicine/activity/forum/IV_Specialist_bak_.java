/*
 * Makes IV_Specialist_bak usable from code. The constructor registers this view with its own
 * notifier, and build calls onFinishInflate, which inflates item_specialist once and fires the
 * notifier so that onViewChanged fills the nine inherited view fields by id. bind must only be
 * called after this, because the fields are null until then.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_Specialist_bak_
    extends IV_Specialist_bak
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps repeated onFinishInflate calls from adding the layout's children a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_Specialist_bak_(Context context) {
        super(context);
        init_();
    }

    public static IV_Specialist_bak build(Context context) {
        IV_Specialist_bak_ instance = new IV_Specialist_bak_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_specialist, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier the current one so the registration attaches to it, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_group = ((TextView) hasViews.findViewById(R.id.tv_group));
        tv_name = ((TextView) hasViews.findViewById(R.id.tv_name));
        // civ_head must be a SketchImageView in item_specialist; any other view type fails this
        // cast.
        civ_head = ((SketchImageView) hasViews.findViewById(R.id.civ_head));
        tv_shop = ((TextView) hasViews.findViewById(R.id.tv_shop));
        tv_praise_num = ((TextView) hasViews.findViewById(R.id.tv_praise_num));
        ll_specialist = ((LinearLayout) hasViews.findViewById(R.id.ll_specialist));
        tv_recommend_num = ((TextView) hasViews.findViewById(R.id.tv_recommend_num));
        tv_attention = ((TextView) hasViews.findViewById(R.id.tv_attention));
        tv_field = ((TextView) hasViews.findViewById(R.id.tv_field));
    }

}
