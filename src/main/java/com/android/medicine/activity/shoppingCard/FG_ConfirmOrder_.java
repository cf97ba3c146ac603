/*
 * Extends FG_ConfirmOrder with the AndroidAnnotations view wiring. onCreate installs this
 * instance's notifier, registers the fragment with it, runs the base onCreate and then restores
 * the previous notifier. onCreateView takes the base class's view or inflates fg_confirm_order.
 * onViewCreated then fires the notifier, which calls onViewChanged: that method assigns every view
 * field, attaches click listeners that forward to onClick or vv_click, and finally calls
 * afterView. The nested builder creates instances of this class with their arguments already set.
 */
package com.android.medicine.activity.shoppingCard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.widget.AlwaysMarqueeTextView;
import com.android.medicine.widget.ClearEditText;
import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_ConfirmOrder_ extends FG_ConfirmOrder
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view that backs findViewById. It is null before onCreateView and after onDestroyView,
     * so lookups in those periods return null.
     */
    private View contentView_;
    /**
     * Each fragment owns its notifier, so notifyViewChanged reaches only the listeners registered
     * while this notifier was installed.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. registerOnViewChangedListener is a static call that goes to
        // whichever notifier is current, so this fragment's notifier must be installed before
        // init_ runs. It is swapped back afterwards so that later registrations elsewhere do not
        // land on this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Implements HasViews for onViewChanged. With no content view it returns null, so the null
        // checks in onViewChanged skip every listener.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class wins. The layout is inflated only when the base
        // returns null, with attachToRoot false because the fragment manager attaches the view
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_confirm_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown, so lookups after destruction return null and this
        // field no longer holds the old hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * Runs only while this fragment's own notifier is installed in onCreate, so the registration
     * attaches to it.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base onViewCreated runs first, so any code there sees the view fields before they
        // are assigned and before afterView runs.
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged for this fragment. This happens each time the view is created, so
        // fields, listeners and afterView are all redone whenever the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment with arguments through FragmentBuilder_.
     */
    public static FG_ConfirmOrder_ .FragmentBuilder_ builder() {
        return new FG_ConfirmOrder_ .FragmentBuilder_();
    }

    /**
     * Assigns each field from the current content view. An id missing from the layout leaves its
     * field null, and later code must allow for that.
     */
    public void onViewChanged(HasViews hasViews) {
        tv_pay_01 = ((TextView) hasViews.findViewById(R.id.tv_pay_01));
        tv_address = ((TextView) hasViews.findViewById(R.id.tv_address));
        ly_cfy = ((LinearLayout) hasViews.findViewById(R.id.ly_cfy));
        activity_coupon_ll = ((LinearLayout) hasViews.findViewById(R.id.activity_coupon_ll));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        tv_tab_two = ((TextView) hasViews.findViewById(R.id.tv_tab_two));
        tv_ts = ((AlwaysMarqueeTextView) hasViews.findViewById(R.id.tv_ts));
        ly_shsm_type = ((LinearLayout) hasViews.findViewById(R.id.ly_shsm_type));
        tv_cfy_deal = ((TextView) hasViews.findViewById(R.id.tv_cfy_deal));
        tv_trip_title = ((TextView) hasViews.findViewById(R.id.tv_trip_title));
        iv_select_hyyh = ((ImageView) hasViews.findViewById(R.id.iv_select_hyyh));
        iv_jsd = ((ImageView) hasViews.findViewById(R.id.iv_jsd));
        tv_ckdt = ((TextView) hasViews.findViewById(R.id.tv_ckdt));
        iv_wlkd = ((ImageView) hasViews.findViewById(R.id.iv_wlkd));
        ly_ts = ((LinearLayout) hasViews.findViewById(R.id.ly_ts));
        ly_add_address = ((LinearLayout) hasViews.findViewById(R.id.ly_add_address));
        tv_coupon_title = ((TextView) hasViews.findViewById(R.id.tv_coupon_title));
        et_cfy_code = ((ClearEditText) hasViews.findViewById(R.id.et_cfy_code));
        ly_select_hyyh = ((LinearLayout) hasViews.findViewById(R.id.ly_select_hyyh));
        ly_use_mbm = ((LinearLayout) hasViews.findViewById(R.id.ly_use_mbm));
        tv_jsd_desc = ((TextView) hasViews.findViewById(R.id.tv_jsd_desc));
        ly_address = ((LinearLayout) hasViews.findViewById(R.id.ly_address));
        activity_member_ll = ((LinearLayout) hasViews.findViewById(R.id.activity_member_ll));
        tv_order_member = ((TextView) hasViews.findViewById(R.id.tv_order_member));
        tv_add_address = ((TextView) hasViews.findViewById(R.id.tv_add_address));
        ly_tab_one = ((LinearLayout) hasViews.findViewById(R.id.ly_tab_one));
        ly_cfy_ts = ((LinearLayout) hasViews.findViewById(R.id.ly_cfy_ts));
        ll_group_privilege = ((LinearLayout) hasViews.findViewById(R.id.ll_group_privilege));
        ll_pay_way = ((LinearLayout) hasViews.findViewById(R.id.ll_pay_way));
        tv_wlkd_desc = ((TextView) hasViews.findViewById(R.id.tv_wlkd_desc));
        lv_orders = ((ListView) hasViews.findViewById(R.id.lv_orders));
        tv_total_cast = ((TextView) hasViews.findViewById(R.id.tv_total_cast));
        tv_title_member = ((TextView) hasViews.findViewById(R.id.tv_title_member));
        ly_wlkd = ((LinearLayout) hasViews.findViewById(R.id.ly_wlkd));
        tv_submit = ((TextView) hasViews.findViewById(R.id.tv_submit));
        tv_order_coupon = ((TextView) hasViews.findViewById(R.id.tv_order_coupon));
        tv_coupon_count = ((TextView) hasViews.findViewById(R.id.tv_coupon_count));
        lv_order_combo = ((ListView) hasViews.findViewById(R.id.lv_order_combo));
        iv_select_yhq = ((ImageView) hasViews.findViewById(R.id.iv_select_yhq));
        rl_close = ((RelativeLayout) hasViews.findViewById(R.id.rl_close));
        tv_user_msg = ((TextView) hasViews.findViewById(R.id.tv_user_msg));
        tv_wlkd_title = ((TextView) hasViews.findViewById(R.id.tv_wlkd_title));
        ly_select_yhq = ((LinearLayout) hasViews.findViewById(R.id.ly_select_yhq));
        tv_shipping_rates = ((TextView) hasViews.findViewById(R.id.tv_shipping_rates));
        tv_reciver_phone = ((TextView) hasViews.findViewById(R.id.tv_reciver_phone));
        iv_promotion_arrow = ((ImageView) hasViews.findViewById(R.id.iv_promotion_arrow));
        tv_reciver_name = ((TextView) hasViews.findViewById(R.id.tv_reciver_name));
        sv_layout = ((ScrollView) hasViews.findViewById(R.id.sv_layout));
        tv_group_name = ((TextView) hasViews.findViewById(R.id.tv_group_name));
        tv_mddz = ((TextView) hasViews.findViewById(R.id.tv_mddz));
        ly_tab_two = ((LinearLayout) hasViews.findViewById(R.id.ly_tab_two));
        ly_jsd = ((LinearLayout) hasViews.findViewById(R.id.ly_jsd));
        tv_jsd_title = ((TextView) hasViews.findViewById(R.id.tv_jsd_title));
        lv_redemption_pro = ((ListView) hasViews.findViewById(R.id.lv_redemption_pro));
        tv_title_fee = ((TextView) hasViews.findViewById(R.id.tv_title_fee));
        branch_coupon_ll = ((LinearLayout) hasViews.findViewById(R.id.branch_coupon_ll));
        // This one is kept as a plain View with no cast.
        view_space = hasViews.findViewById(R.id.view_space);
        ly_cfy_xx = ((LinearLayout) hasViews.findViewById(R.id.ly_cfy_xx));
        tv_mdyysj = ((TextView) hasViews.findViewById(R.id.tv_mdyysj));
        tv_group_privilege = ((TextView) hasViews.findViewById(R.id.tv_group_privilege));
        ly_wlps = ((LinearLayout) hasViews.findViewById(R.id.ly_wlps));
        ly_ddqh = ((LinearLayout) hasViews.findViewById(R.id.ly_ddqh));
        tv_tab_one = ((TextView) hasViews.findViewById(R.id.tv_tab_one));
        tv_ydj = ((TextView) hasViews.findViewById(R.id.tv_ydj));
        tv_order_branch_coupon = ((TextView) hasViews.findViewById(R.id.tv_order_branch_coupon));
        tv_gift_tip = ((TextView) hasViews.findViewById(R.id.tv_gift_tip));
        tv_order_cost = ((TextView) hasViews.findViewById(R.id.tv_order_cost));
        et_cfy_name = ((ClearEditText) hasViews.findViewById(R.id.et_cfy_name));
        {
            View view = hasViews.findViewById(R.id.ll_pay_way);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_ConfirmOrder_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_group_privilege);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_ConfirmOrder_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            // ll_user_msg has no field of its own. It is looked up only here, to attach the click
            // handler.
            View view = hasViews.findViewById(R.id.ll_user_msg);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_ConfirmOrder_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_add_address);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_ConfirmOrder_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ly_address);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_ConfirmOrder_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_submit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_ConfirmOrder_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_cfy_deal);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_ConfirmOrder_.this.onClick(view);
                    }

                }
                );
            }
        }
        // From here on, the listeners reuse fields already assigned above instead of looking the
        // views up again.
        if (tv_ckdt!= null) {
            tv_ckdt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ConfirmOrder_.this.onClick(view);
                }

            }
            );
        }
        // The tab, icon and close views forward to vv_click rather than onClick, so their handling
        // lives in a separate method.
        if (tv_tab_one!= null) {
            tv_tab_one.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ConfirmOrder_.this.vv_click(view);
                }

            }
            );
        }
        if (tv_tab_two!= null) {
            tv_tab_two.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ConfirmOrder_.this.vv_click(view);
                }

            }
            );
        }
        if (iv_jsd!= null) {
            iv_jsd.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ConfirmOrder_.this.vv_click(view);
                }

            }
            );
        }
        if (iv_wlkd!= null) {
            iv_wlkd.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ConfirmOrder_.this.vv_click(view);
                }

            }
            );
        }
        if (rl_close!= null) {
            rl_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ConfirmOrder_.this.vv_click(view);
                }

            }
            );
        }
        // Called last, so afterView can rely on every field and listener above being in place.
        afterView();
    }

    /**
     * Collects arguments in the inherited args bundle. build returns the typed base class, but the
     * instance is this subclass, so the view wiring above still happens.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FG_ConfirmOrder_.FragmentBuilder_, FG_ConfirmOrder>
    {


        @Override
        public FG_ConfirmOrder build() {
            FG_ConfirmOrder_ fragment_ = new FG_ConfirmOrder_();
            // Arguments are attached before the fragment is handed out, which the platform
            // requires to happen before the fragment is added.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
