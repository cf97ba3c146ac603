/*
 * Subclasses FG_MemberCardDeatile so that it inflates the fg_membercard_detaile layout, copies its
 * child views into the parent's fields, attaches click handlers, and then runs afterViews().
 * onCreate registers this object on a private OnViewChangedNotifier. onCreateView keeps the root
 * view in contentView_. onViewCreated fires the notifier, which calls onViewChanged, and every
 * lookup there goes through findViewById against that root. The fields are therefore filled only
 * after the framework has called onCreate, onCreateView and onViewCreated in that order.
 */
package com.android.medicine.activity.membercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_MemberCardDeatile_ extends FG_MemberCardDeatile
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current notifier; notifyViewChanged in
     * onViewCreated calls them back.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier makes this instance's notifier current and returns the previous one. The
        // registration in init_ goes to whichever notifier is current, so it must happen inside
        // this swap.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that later registrations do not land on this fragment's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public View findViewById(int id)
    {
        // There is no root before onCreateView or after onDestroyView, so every lookup made then
        // returns null.
        if (contentView_ == null)
        {
            return null;
        } else
        {
            return contentView_.findViewById(id);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A root built by the parent class takes priority. The layout is inflated only when super
        // returns null, with attachToRoot false because the framework adds the view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null)
        {
            contentView_ = inflater.inflate(R.layout.fg_membercard_detaile, container, false);
        }
        return contentView_;
    }

    public void onDestroyView()
    {
        // Once the root is dropped, later lookups return null instead of views from the destroyed
        // hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super. This call reaches onViewChanged(this), which does the field binding
        // and then afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasviews)
    {
        // A lookup gives null if the id is missing from the layout, and the cast throws
        // ClassCastException if the widget type differs. line_yhq, line_hyjf and line_by are kept
        // as plain View.
        tv_ljgw = (TextView)hasviews.findViewById(R.id.tv_ljgw);
        tv_more = (TextView)hasviews.findViewById(R.id.tv_more);
        tv_yhq = (TextView)hasviews.findViewById(R.id.tv_yhq);
        sv_content = (ScrollView)hasviews.findViewById(R.id.sv_content);
        lv_lqtj = (MyListView)hasviews.findViewById(R.id.lv_lqtj);
        ly_ljcz = (LinearLayout)hasviews.findViewById(R.id.ly_ljcz);
        tv_syxz = (TextView)hasviews.findViewById(R.id.tv_syxz);
        lv_lqtj_gw = (MyListView)hasviews.findViewById(R.id.lv_lqtj_gw);
        iv_logo = (SimpleDraweeView)hasviews.findViewById(R.id.iv_logo);
        line_yhq = hasviews.findViewById(R.id.line_yhq);
        tv_hyjf = (TextView)hasviews.findViewById(R.id.tv_hyjf);
        exceptionRl = (LinearLayout)hasviews.findViewById(R.id.exceptionRl);
        mHeadViewRelativeLayout = (HeadViewRelativeLayout)hasviews.findViewById(R.id.custom_head_view);
        ly_member_bg = (LinearLayout)hasviews.findViewById(R.id.ly_member_bg);
        tv_title_ljgw = (TextView)hasviews.findViewById(R.id.tv_title_ljgw);
        ly_lqtj = (LinearLayout)hasviews.findViewById(R.id.ly_lqtj);
        ly_hyjf = (LinearLayout)hasviews.findViewById(R.id.ly_hyjf);
        ly_yhq = (LinearLayout)hasviews.findViewById(R.id.ly_yhq);
        tv_by = (TextView)hasviews.findViewById(R.id.tv_by);
        iv_card_leval = (TextView)hasviews.findViewById(R.id.iv_card_leval);
        line_hyjf = hasviews.findViewById(R.id.line_hyjf);
        tv_hyzk = (TextView)hasviews.findViewById(R.id.tv_hyzk);
        tv_card_name = (TextView)hasviews.findViewById(R.id.tv_card_name);
        line_by = hasviews.findViewById(R.id.line_by);
        tv_ljcz = (TextView)hasviews.findViewById(R.id.tv_ljcz);
        ly_ljgw = (LinearLayout)hasviews.findViewById(R.id.ly_ljgw);
        exceptionTxt = (TextView)hasviews.findViewById(R.id.exceptionTxt);
        tv_hyjf2 = (TextView)hasviews.findViewById(R.id.tv_hyjf2);
        tv_date = (TextView)hasviews.findViewById(R.id.tv_date);
        tv_group_name = (TextView)hasviews.findViewById(R.id.tv_group_name);
        tv_yhq2 = (TextView)hasviews.findViewById(R.id.tv_yhq2);
        ly_by = (LinearLayout)hasviews.findViewById(R.id.ly_by);
        tv_title_ljcz = (TextView)hasviews.findViewById(R.id.tv_title_ljcz);
        ly_hyzk = (LinearLayout)hasviews.findViewById(R.id.ly_hyzk);
        exceptionImg = (ImageView)hasviews.findViewById(R.id.exceptionImg);
        // Each listener is attached only when its view was found. All three forward the tapped
        // view to the same onClick(View).
        if (tv_more != null)
        {
            tv_more.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCardDeatile_.this.onClick(view);
                }

            });
        }
        if (tv_ljcz != null)
        {
            tv_ljcz.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCardDeatile_.this.onClick(view);
                }

            });
        }
        if (tv_ljgw != null)
        {
            tv_ljgw.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCardDeatile_.this.onClick(view);
                }

            });
        }
        // Called last, so afterViews sees every field and listener already set.
        afterViews();
    }

    private View contentView_;

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_MemberCardDeatile>
    {

        /**
         * Returns the subclass typed as its parent, carrying the builder's arguments, so the view
         * binding still runs.
         */
        public FG_MemberCardDeatile build()
        {
            FG_MemberCardDeatile_ fg_membercarddeatile_ = new FG_MemberCardDeatile_();
            fg_membercarddeatile_.setArguments(args);
            return fg_membercarddeatile_;
        }

    }

}
