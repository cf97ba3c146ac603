/*
 * Builds the member row by inflating its layout and finding its views. build creates the instance
 * and calls onFinishInflate, which inflates the layout into this view and then notifies the
 * listener registered in the constructor. That listener is this object, and onViewChanged fills
 * each view field of the parent class by id. Rows should be made through build, because the plain
 * constructor never inflates and leaves those fields null.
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

public final class IV_ZanMbr_ extends IV_ZanMbr
    implements HasViews, OnViewChangedListener
{

    public IV_ZanMbr_(Context context) {
        super(context);
        init_();
    }

    public static IV_ZanMbr build(Context context) {
        IV_ZanMbr_ instance = new IV_ZanMbr_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * alreadyInflated_ stops a second inflate when this is also called after XML inflation. The
     * parent's onFinishInflate still runs every time.
     */
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_zan_mbr, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Puts this view's own notifier into the shared static slot just long enough to register
     * itself, then restores the previous notifier. This runs in the constructor after field
     * initializers, so onViewChangedNotifier_ is already set.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Each lookup is by id in the inflated layout; a missing id leaves that field null.
     */
    public void onViewChanged(HasViews hasViews) {
        tv_attention = ((TextView) hasViews.findViewById(R.id.tv_attention));
        tv_posts_num = ((TextView) hasViews.findViewById(R.id.tv_posts_num));
        ll_attention = ((LinearLayout) hasViews.findViewById(R.id.ll_attention));
        tv_attention_num = ((TextView) hasViews.findViewById(R.id.tv_attention_num));
        tv_pharmcy_name = ((TextView) hasViews.findViewById(R.id.tv_pharmcy_name));
        tv_branch_name = ((TextView) hasViews.findViewById(R.id.tv_branch_name));
        civ_master = ((SketchImageView) hasViews.findViewById(R.id.civ_master));
        tv_specialist_name = ((TextView) hasViews.findViewById(R.id.tv_specialist_name));
        tv_lv = ((TextView) hasViews.findViewById(R.id.tv_lv));
    }

    private boolean alreadyInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

}
