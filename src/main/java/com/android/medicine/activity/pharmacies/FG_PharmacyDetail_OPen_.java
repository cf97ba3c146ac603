/*
 * Binds the open-pharmacy detail layout to the fields of its superclass and wires its click
 * handlers through the AndroidAnnotations notifier API. onCreate registers this fragment with its
 * own notifier while that notifier is temporarily the current one. onCreateView stores the root
 * view in contentView_, which every findViewById call searches. onViewCreated triggers
 * onViewChanged, which assigns fields by id, attaches listeners and finally calls afterViews. Some
 * clickable views, such as report, phone, back and products, are looked up only to attach
 * listeners and are not kept in fields. The nested builder returns this subclass with the
 * builder's arguments attached.
 */
package com.android.medicine.activity.pharmacies;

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

import com.android.medicine.widget.AlwaysMarqueeTextView;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_PharmacyDetail_OPen_ extends FG_PharmacyDetail_OPen
        implements HasViews, OnViewChangedListener {

    /**
     * Only this fragment is registered here, through init_, and it notifies once per
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view between onCreateView and onDestroyView, and null outside that window.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier and returns the one that was current, so it can be put
        // back after creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration goes to whichever notifier is current, so it has to happen between the swap
        // and the restore.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring here limits the swap to this onCreate call.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView, every lookup returns null, so onViewChanged
        // then leaves fields null and attaches no listeners.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only if the superclass returns no view. It is not attached to the
        // container, because the fragment framework does that with the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_pharmacydetai_open, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Nulling before the superclass teardown makes lookups during teardown return null and
        // drops the reference to the old views.
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * Only registers the listener and does not read the Bundle.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass callback, when contentView_ is already set, so each recreated
        // view rebinds all fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The builder collects arguments and build attaches them to a new instance of this subclass.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Some field names differ from their ids: exceptionIsg comes from exceptionImg,
        // exceptionMsg from exceptionTxt, collectIv from collectImg and shareImg from shareIv. An
        // id absent from the layout leaves its field null, and a view of a different type throws
        // ClassCastException.
        toLl = (LinearLayout) hasViews.findViewById(R.id.toLl);
        exceptionRl = (LinearLayout) hasViews.findViewById(R.id.exceptionRl);
        expressLl = (LinearLayout) hasViews.findViewById(R.id.expressLl);
        expressLine = hasViews.findViewById(R.id.expressLine);
        expressFeeTv = (TextView) hasViews.findViewById(R.id.expressFeeTv);
        toTimeTv = (TextView) hasViews.findViewById(R.id.toTimeTv);
        exceptionIsg = (ImageView) hasViews.findViewById(R.id.exceptionImg);
        tv_ckgdpj = (TextView) hasViews.findViewById(R.id.tv_ckgdpj);
        ly_psfw = (LinearLayout) hasViews.findViewById(R.id.ly_psfw);
        nameTv = (TextView) hasViews.findViewById(R.id.nameTv);
        addrTv = (TextView) hasViews.findViewById(R.id.addrTv);
        rt_psfwtd = (RatingBar) hasViews.findViewById(R.id.rt_psfwtd);
        tv_pjnr = (TextView) hasViews.findViewById(R.id.tv_pjnr);
        pharmacyRl = (RelativeLayout) hasViews.findViewById(R.id.pharmacyRl);
        noticeRl = (RelativeLayout) hasViews.findViewById(R.id.noticeRl);
        toLine = hasViews.findViewById(R.id.toLine);
        ly_sjhf = (LinearLayout) hasViews.findViewById(R.id.ly_sjhf);
        line_yhpj = hasViews.findViewById(R.id.line_yhpj);
        rl_title = (RelativeLayout) hasViews.findViewById(R.id.rl_title);
        myScrollView = (ScrollView) hasViews.findViewById(R.id.myScrollView);
        addrRl = (RelativeLayout) hasViews.findViewById(R.id.addrRl);
        doorFeeTv = (TextView) hasViews.findViewById(R.id.doorFeeTv);
        doorLine = hasViews.findViewById(R.id.doorLine);
        tv_time = (TextView) hasViews.findViewById(R.id.tv_time);
        expressNoticeTv = (TextView) hasViews.findViewById(R.id.expressNoticeTv);
        tv_sjhf = (TextView) hasViews.findViewById(R.id.tv_sjhf);
        collectIv = (ImageView) hasViews.findViewById(R.id.collectImg);
        noticeTv = (AlwaysMarqueeTextView) hasViews.findViewById(R.id.noticeTv);
        app_ratingbar = (RatingBar) hasViews.findViewById(R.id.app_ratingbar);
        doorLl = (LinearLayout) hasViews.findViewById(R.id.doorLl);
        doorNoticeTv = (TextView) hasViews.findViewById(R.id.doorNoticeTv);
        doorTimeTv = (TextView) hasViews.findViewById(R.id.doorTimeTv);
        consultLl = (LinearLayout) hasViews.findViewById(R.id.consultLl);
        paymentMethodRl = (RelativeLayout) hasViews.findViewById(R.id.paymentMethodRl);
        rt_pjfwtd = (RatingBar) hasViews.findViewById(R.id.rt_pjfwtd);
        tv_user_name = (TextView) hasViews.findViewById(R.id.tv_user_name);
        ly_ckzzzm = (LinearLayout) hasViews.findViewById(R.id.ly_ckzzzm);
        shareImg = (ImageView) hasViews.findViewById(R.id.shareIv);
        ly_yhpj = (LinearLayout) hasViews.findViewById(R.id.ly_yhpj);
        exceptionMsg = (TextView) hasViews.findViewById(R.id.exceptionTxt);
        expressTimeTv = (TextView) hasViews.findViewById(R.id.expressTimeTv);
        pharmacyIv = (SketchImageView) hasViews.findViewById(R.id.pharmacyIv);
        // The view that was clicked is passed to evaluateRl_Click, the same handler name the
        // closed-pharmacy screen wires to its evaluation row.
        if (tv_ckgdpj != null) {
            tv_ckgdpj.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_PharmacyDetail_OPen_.this.evaluateRl_Click(view);
                }
            });
        }
        // The report row is not kept in a field, so only this listener refers to it.
        View view_reportRlClick = hasViews.findViewById(R.id.reportRl);
        if (view_reportRlClick != null) {
            view_reportRlClick.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_PharmacyDetail_OPen_.this.reportRlClick();
                }
            });
        }
        if (collectIv != null) {
            collectIv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_PharmacyDetail_OPen_.this.collectrIvClick();
                }
            });
        }
        if (pharmacyRl != null) {
            pharmacyRl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_PharmacyDetail_OPen_.this.gotoPharmacyPage();
                }
            });
        }
        if (ly_ckzzzm != null) {
            ly_ckzzzm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_PharmacyDetail_OPen_.this.view_branch_certifile();
                }
            });
        }
        // The phone view is looked up only to attach the call handler and is not stored.
        View view_telephoneClick = hasViews.findViewById(R.id.phoneImg);
        if (view_telephoneClick != null) {
            view_telephoneClick.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_PharmacyDetail_OPen_.this.telephoneClick();
                }
            });
        }
        if (shareImg != null) {
            shareImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_PharmacyDetail_OPen_.this.shareClick();
                }
            });
        }
        // The back view is looked up only to forward clicks to gobackClick.
        View view_gobackClick = hasViews.findViewById(R.id.backIv);
        if (view_gobackClick != null) {
            view_gobackClick.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_PharmacyDetail_OPen_.this.gobackClick();
                }
            });
        }
        if (addrRl != null) {
            addrRl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_PharmacyDetail_OPen_.this.addressClick();
                }
            });
        }
        // The products view gets a listener but no field, so other code cannot reach it by field.
        View view_productsLlClick = hasViews.findViewById(R.id.productsLl);
        if (view_productsLlClick != null) {
            view_productsLlClick.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_PharmacyDetail_OPen_.this.productsLlClick();
                }
            });
        }
        // Each listener is set only when its view was found, so a missing view silently gets no
        // click handling.
        if (noticeRl != null) {
            noticeRl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_PharmacyDetail_OPen_.this.setNoticeRlClick();
                }
            });
        }
        if (consultLl != null) {
            consultLl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_PharmacyDetail_OPen_.this.consultClick();
                }
            });
        }
        // Called last, after all fields are assigned and listeners attached, so it can use any
        // bound view.
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_PharmacyDetail_OPen> {

        @Override
        public FG_PharmacyDetail_OPen build() {
            // Although the declared return type is the base fragment, this instance runs the
            // binding lifecycle above.
            FG_PharmacyDetail_OPen_ fragment_ = new FG_PharmacyDetail_OPen_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
