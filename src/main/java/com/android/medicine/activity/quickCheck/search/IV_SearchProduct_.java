/*
 * Subclass of IV_SearchProduct that inflates item_product into itself and assigns every @ViewById
 * field, so a row built through build is ready for bind. The constructor registers the instance
 * with its own OnViewChangedNotifier. onFinishInflate then inflates once and fires that notifier,
 * which calls onViewChanged to look up the child views.
 */
package com.android.medicine.activity.quickCheck.search;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_SearchProduct_ extends IV_SearchProduct implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_SearchProduct_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view created in code is not finished by LayoutInflater, so build calls onFinishInflate
     * itself to inflate and bind the children before returning.
     */
    public static IV_SearchProduct build(Context context) {
        IV_SearchProduct_ instance = new IV_SearchProduct_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops the layout from being inflated a second time if onFinishInflate is called
        // again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_product, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this instance's notifier in as the current one just long enough to register the
        // listener, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        makeplaceTv = (TextView) hasViews.findViewById(R.id.makeplace_tv);
        iv_voucher = (ImageView) hasViews.findViewById(R.id.diIv);
        specTv = (TextView) hasViews.findViewById(R.id.spec_tv);
        iv_special = (ImageView) hasViews.findViewById(R.id.teIv);
        iv_gift = (ImageView) hasViews.findViewById(R.id.zengIv);
        preferentialIv = (ImageView) hasViews.findViewById(R.id.iv_preferential);
        nameTv = (TextView) hasViews.findViewById(R.id.name_tv);
        iv_discount = (ImageView) hasViews.findViewById(R.id.zheIv);
        imageView = (SketchImageView) hasViews.findViewById(R.id.product_iv);
    }

}
