/*
 * Binds a pharmacy detail screen's layout to the fields of its superclass and wires click
 * handlers, using the AndroidAnnotations view-notification API. During onCreate this fragment
 * registers itself with its own notifier. onCreateView keeps the root view in contentView_, and
 * findViewById searches only that view. After onViewCreated the notifier calls onViewChanged,
 * which looks up every view by id, stores it in a field, attaches listeners and then calls
 * afterViews. The nested builder creates instances of this subclass, so any fragment built through
 * it follows this lifecycle.
 */
package com.android.medicine.activity.pharmacies;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.widget.ShowAllDataListView;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("NewApi")
public final class FG_PharmacyDetail_Noopen_ extends FG_PharmacyDetail_Noopen
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners for this fragment only. init_ registers this fragment with it, and it
     * fires once per onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Non-null only between onCreateView and onDestroyView, and every id lookup goes through it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current static one and keeps the old one so it can be
        // restored once onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run while the swap is in effect. Registering after the restore would attach this
        // listener to the previous notifier, and onViewChanged would never run from onViewCreated.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view exists or after it is destroyed, instead of throwing. The
        // null checks in onViewChanged depend on this.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view wins, and the layout is inflated only when it returns null.
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_pharmacydetai_no_open, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass teardown, so lookups made during it see null and the old
        // hierarchy is no longer held.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView_ is set by now, so onViewChanged can resolve ids. Because this runs on every
        // view creation, the fields are rebound to each new hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null, and a view of another type throws ClassCastException
        // at the cast.
        evaluateEmptyTv = (TextView) hasViews.findViewById(R.id.evaluate_empty_tv);
        pharmacyIcon = (SketchImageView) hasViews.findViewById(R.id.pharmacy_icon);
        myScrollView = (ScrollView) hasViews.findViewById(R.id.myScrollView);
        exceptionMsg = (TextView) hasViews.findViewById(R.id.tv_abnormal_network1);
        exceptionIsg = (ImageView) hasViews.findViewById(R.id.imageView1);
        evaluateLv = (ShowAllDataListView) hasViews.findViewById(R.id.evaluate_listview);
        storeLl = (LinearLayout) hasViews.findViewById(R.id.ll_store_info);
        consultImg = (ImageView) hasViews.findViewById(R.id.consultImg);
        addrTv = (TextView) hasViews.findViewById(R.id.addrTv);
        evaluateMoreBtn = (TextView) hasViews.findViewById(R.id.evaluate_more_btn);
        consultLl = (LinearLayout) hasViews.findViewById(R.id.consultLl);
        toTimeTv = (TextView) hasViews.findViewById(R.id.toTimeTv);
        toLl = (LinearLayout) hasViews.findViewById(R.id.toLl);
        toLine = hasViews.findViewById(R.id.toLine);
        nameTv = (TextView) hasViews.findViewById(R.id.name_tv);
        addrRl = (RelativeLayout) hasViews.findViewById(R.id.addrRl);
        headViewRelativeLayout = (HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view);
        phoneLl = (LinearLayout) hasViews.findViewById(R.id.phoneLl);
        newworkExceptionLl = (LinearLayout) hasViews.findViewById(R.id.abnormal_network);
        taiduTv = (TextView) hasViews.findViewById(R.id.taiduTv);
        evaluateR1 = (RelativeLayout) hasViews.findViewById(R.id.evaluateRl);
        detailLl = (LinearLayout) hasViews.findViewById(R.id.detailLl);
        suduTv = (TextView) hasViews.findViewById(R.id.suduTv);
        phoneImg = (ImageView) hasViews.findViewById(R.id.phoneImg);
        collectImg = (TextView) hasViews.findViewById(R.id.collectImg);
        ratingBar = (RatingBar) hasViews.findViewById(R.id.rating_score);
        // A listener is attached only when its view exists, and each one forwards to a superclass
        // method.
        if (newworkExceptionLl != null) {
            newworkExceptionLl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_PharmacyDetail_Noopen_.this.networkExceptionLlClick();
                }
            });
        }
        if (evaluateMoreBtn != null) {
            evaluateMoreBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_PharmacyDetail_Noopen_.this.moreBtnClick(view);
                }
            });
        }
        if (addrRl != null) {
            addrRl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_PharmacyDetail_Noopen_.this.addressClick();
                }
            });
        }
        if (phoneLl != null) {
            phoneLl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_PharmacyDetail_Noopen_.this.telephoneClick();
                }
            });
        }
        if (evaluateR1 != null) {
            evaluateR1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_PharmacyDetail_Noopen_.this.evaluateRl_Click(view);
                }
            });
        }
        if (consultLl != null) {
            consultLl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_PharmacyDetail_Noopen_.this.consultClick();
                }
            });
        }
        if (collectImg != null) {
            collectImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_PharmacyDetail_Noopen_.this.collectLlClicked();
                }
            });
        }
        // Runs last, so it sees every field bound and every listener set.
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_PharmacyDetail_Noopen> {

        @Override
        public FG_PharmacyDetail_Noopen build() {
            // The arguments collected by the builder are set before the fragment is returned. The
            // declared type is the base class, but the instance is this subclass, so the binding
            // above still happens.
            FG_PharmacyDetail_Noopen_ fragment_ = new FG_PharmacyDetail_Noopen_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
