/*
 * Generated subclass of FG_Panicbuying that owns the fragment's root view and fills the parent's
 * view fields once that view exists. onCreate makes this fragment's own notifier current so that
 * init_ registers the fragment as its listener, then puts the previous notifier back. onCreateView
 * keeps the root view, and onViewCreated fires the notifier so that onViewChanged looks up every
 * widget by id and wires the click handler. onDestroyView drops the root, so findViewById returns
 * null until a new view is created. FragmentBuilder_ is the way to get an instance with arguments
 * attached.
 */
package com.android.medicine.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_Panicbuying_
    extends FG_Panicbuying
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be current while init_ runs, because registerOnViewChangedListener
        // attaches to whichever notifier is current; restoring it afterwards leaves the caller's
        // notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so every lookup returns
        // null rather than throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the parent supplies no view, the fg_panicbuying layout is inflated without attaching
        // it to the container; the fragment framework adds the returned view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_panicbuying, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown so that later lookups through findViewById cannot
        // reach the destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged through the listener registered in onCreate, so the parent's
        // fields are filled only after super.onViewCreated has run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the widget type declared in the layout, or a ClassCastException is
        // thrown here; an id missing from the layout leaves its field null.
        coundDownLl = ((RelativeLayout) hasViews.findViewById(R.id.coundDownLl));
        product2Ll = ((LinearLayout) hasViews.findViewById(R.id.product2Ll));
        priceNowTv = ((TextView) hasViews.findViewById(R.id.priceNowTv));
        panicbuyingLl = ((LinearLayout) hasViews.findViewById(R.id.panicbuyingLl));
        productIv1 = ((SketchImageView) hasViews.findViewById(R.id.productIv1));
        priceNowTv1 = ((TextView) hasViews.findViewById(R.id.priceNowTv1));
        secondTv = ((TextView) hasViews.findViewById(R.id.secondTv));
        nameTv = ((TextView) hasViews.findViewById(R.id.nameTv));
        productIv = ((SketchImageView) hasViews.findViewById(R.id.productIv));
        priceOldTv2 = ((TextView) hasViews.findViewById(R.id.priceOldTv2));
        priceNowTv2 = ((TextView) hasViews.findViewById(R.id.priceNowTv2));
        nameTv1 = ((TextView) hasViews.findViewById(R.id.nameTv1));
        threeProductLl = ((LinearLayout) hasViews.findViewById(R.id.threeProductLl));
        priceOldTv = ((TextView) hasViews.findViewById(R.id.priceOldTv));
        oneProductLl = ((LinearLayout) hasViews.findViewById(R.id.oneProductLl));
        productIv2 = ((SketchImageView) hasViews.findViewById(R.id.productIv2));
        nameTv2 = ((TextView) hasViews.findViewById(R.id.nameTv2));
        dayTv = ((TextView) hasViews.findViewById(R.id.dayTv));
        product1Ll = ((LinearLayout) hasViews.findViewById(R.id.product1Ll));
        minuteTv = ((TextView) hasViews.findViewById(R.id.minuteTv));
        statusTv = ((TextView) hasViews.findViewById(R.id.statusTv));
        priceNowTv3 = ((TextView) hasViews.findViewById(R.id.priceNowTv3));
        nameTv3 = ((TextView) hasViews.findViewById(R.id.nameTv3));
        priceOldTv1 = ((TextView) hasViews.findViewById(R.id.priceOldTv1));
        product3Ll = ((LinearLayout) hasViews.findViewById(R.id.product3Ll));
        productIv3 = ((SketchImageView) hasViews.findViewById(R.id.productIv3));
        priceOldTv3 = ((TextView) hasViews.findViewById(R.id.priceOldTv3));
        hourTv = ((TextView) hasViews.findViewById(R.id.hourTv));
        {
            View view = hasViews.findViewById(R.id.panicbuyingLl);
            // The click handler is attached only if the panicbuyingLl view is present; each tap
            // calls the parent's click().
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        click();
                    }

                }
                );
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_ , FG_Panicbuying>
    {


        @Override
        public FG_Panicbuying build() {
            // The generated subclass is created rather than FG_Panicbuying itself, so that the
            // view binding above takes effect; args holds whatever the builder collected.
            FG_Panicbuying_ fragment_ = new FG_Panicbuying_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
