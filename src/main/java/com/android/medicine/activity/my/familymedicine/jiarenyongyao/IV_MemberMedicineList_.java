/*
 * Subclass of IV_MemberMedicineList that inflates the row layout and fills the injected view
 * fields. Create it through build, which calls onFinishInflate. That call inflates
 * item_jiarenyongyaolist into this view once and fires the notifier set up in init_. The notifier
 * then calls onViewChanged, which finds each view by id.
 */
package com.android.medicine.activity.my.familymedicine.jiarenyongyao;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_MemberMedicineList_
    extends IV_MemberMedicineList
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice, because onFinishInflate runs from build and may
     * also run again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_MemberMedicineList_(Context context, String token) {
        super(context, token);
        init_();
    }

    /**
     * Returns a view that is already inflated and has its view fields set, so bind can be called
     * right away.
     */
    public static IV_MemberMedicineList build(Context context, String token) {
        IV_MemberMedicineList_ instance = new IV_MemberMedicineList_(context, token);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_jiarenyongyaolist, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous notifier is swapped out so this listener registers with this instance's own
        // notifier, then put back so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        guigeTv = (TextView) hasViews.findViewById(R.id.guigeTv);
        effectTagBtn = (Button) hasViews.findViewById(R.id.effectTagBtn);
        iv_tag_effect = (ImageView) hasViews.findViewById(R.id.iv_tag_effect);
        userTagBtn = (Button) hasViews.findViewById(R.id.userTagBtn);
        nameTv = (TextView) hasViews.findViewById(R.id.nameTv);
        imageView = (SketchImageView) hasViews.findViewById(R.id.imageImg);
    }

}
