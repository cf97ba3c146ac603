/*
 * An AndroidAnnotations subclass that inflates the item layout into itself and assigns the view
 * fields. The constructor registers this view as a listener on its own notifier. build then calls
 * onFinishInflate, which inflates the layout once and fires that notifier, and the notifier calls
 * onViewChanged to look up the children.
 */
package com.android.medicine.activity.my.familymedicine.jiarenyongyao;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_MemberMedicineDetail_ extends IV_MemberMedicineDetail implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public IV_MemberMedicineDetail_(Context context, String token) {
        super(context, token);
        init_();
    }

    /**
     * A view created in code is not inflated from XML, so this explicit onFinishInflate call is
     * what inflates it; without it, every child field stays null.
     */
    public static IV_MemberMedicineDetail build(Context context, String token) {
        IV_MemberMedicineDetail_ instance = new IV_MemberMedicineDetail_(context, token);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes the layout inflate only once, even if onFinishInflate is called again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_membermedicine_detail, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier so the registration lands there, then restores the
        // previous notifier so other views being built keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs only after inflation, and the ids here must match those in
        // item_membermedicine_detail, or the bind calls will meet null fields.
        teIv = (ImageView) hasViews.findViewById(R.id.teIv);
        spec_tv = (TextView) hasViews.findViewById(R.id.spec_tv);
        diIv = (ImageView) hasViews.findViewById(R.id.diIv);
        zengIv = (ImageView) hasViews.findViewById(R.id.zengIv);
        TvCompay = (TextView) hasViews.findViewById(R.id.TvCompay);
        imageView = (SketchImageView) hasViews.findViewById(R.id.imageImg);
        nameTv = (TextView) hasViews.findViewById(R.id.nameTv);
        zheIv = (ImageView) hasViews.findViewById(R.id.zheIv);
    }

}
