/*
 * Extends FG_MallOrderDeatile to bind its views and to build instances of it. onCreate swaps in
 * this fragment's own OnViewChangedNotifier so that init_ registers this fragment as its listener.
 * onCreateView keeps the view from super, or inflates fg_mallorder_detaile when super returns
 * none. onViewCreated fires the notifier, which calls onViewChanged; that fills the view fields,
 * wires the ly_pro click and then runs afterViews. FragmentBuilder_ creates the subclass with the
 * builder's arguments.
 */
package com.android.medicine.activity.scoremall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_MallOrderDeatile_
        extends FG_MallOrderDeatile
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that init_ registers this fragment on its own
        // notifier; restoring the previous one afterwards leaves other fragments' registrations
        // untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // This returns null before onCreateView and after onDestroyView, so view lookups only
        // succeed while contentView_ holds the inflated hierarchy.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by super takes priority; the layout is inflated only when super returns
        // null, with attachToRoot false because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_mallorder_detaile, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference makes later findViewById calls return null and releases the
        // destroyed view hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This calls onViewChanged with this fragment as HasViews, so every lookup there goes
        // through contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; a view of a different type would
        // throw ClassCastException at the cast.
        tv_exchange_status = (TextView)hasViews.findViewById(R.id.tv_exchange_status);
        tv_use_score = (TextView)hasViews.findViewById(R.id.tv_use_score);
        tv_exchange_code = (TextView)hasViews.findViewById(R.id.tv_exchange_code);
        tv_pro_name = (TextView)hasViews.findViewById(R.id.tv_pro_name);
        ly_dhzt = (LinearLayout)hasViews.findViewById(R.id.ly_dhzt);
        ly_cz = (LinearLayout)hasViews.findViewById(R.id.ly_cz);
        tv_cz_status = (TextView)hasViews.findViewById(R.id.tv_cz_status);
        ly_echange_yxsj = (LinearLayout)hasViews.findViewById(R.id.ly_echange_yxsj);
        tv_cz_title = (TextView)hasViews.findViewById(R.id.tv_cz_title);
        tv_yf_name = (TextView)hasViews.findViewById(R.id.tv_yf_name);
        tv_reciver_ads = (TextView)hasViews.findViewById(R.id.tv_reciver_ads);
        exceptionTxt = (TextView)hasViews.findViewById(R.id.exceptionTxt);
        exceptionImg = (ImageView)hasViews.findViewById(R.id.exceptionImg);
        tv_exchange_time = (TextView)hasViews.findViewById(R.id.tv_exchange_time);
        tv_bz = (TextView)hasViews.findViewById(R.id.tv_bz);
        ly_content = (LinearLayout)hasViews.findViewById(R.id.ly_content);
        exceptionRl = (LinearLayout)hasViews.findViewById(R.id.exceptionRl);
        line_status = hasViews.findViewById(R.id.line_status);
        tv_reciver_phone = (TextView)hasViews.findViewById(R.id.tv_reciver_phone);
        mHeadViewRelativeLayout = (HeadViewRelativeLayout)hasViews.findViewById(R.id.custom_head_view);
        ly_pro = (LinearLayout)hasViews.findViewById(R.id.ly_pro);
        ly_sw_exchange = (LinearLayout)hasViews.findViewById(R.id.ly_sw_exchange);
        tv_yf_address = (TextView)hasViews.findViewById(R.id.tv_yf_address);
        ly_ads = (LinearLayout)hasViews.findViewById(R.id.ly_ads);
        tv_reciver_name = (TextView)hasViews.findViewById(R.id.tv_reciver_name);
        tv_exchange_yxsj = (TextView)hasViews.findViewById(R.id.tv_exchange_yxsj);
        tv_cz_number = (TextView)hasViews.findViewById(R.id.tv_cz_number);
        iv_pro = (SimpleDraweeView)hasViews.findViewById(R.id.iv_pro);
        // The click handler is attached only when ly_pro exists in the layout.
        if (ly_pro!= null) {
            ly_pro.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_MallOrderDeatile_.this.onClick();
                }

            }
            );
        }
        // afterViews runs last, so the superclass code sees every field already assigned.
        afterViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FG_MallOrderDeatile> {


        @Override
        public FG_MallOrderDeatile build() {
            // build returns this subclass so the view binding above takes part in the lifecycle;
            // the builder's args become the fragment arguments.
            FG_MallOrderDeatile_ fragment_ = new FG_MallOrderDeatile_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
