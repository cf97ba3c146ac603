/*
 * A concrete subclass of FG_OrderDetail that supplies view lookup, layout inflation and click
 * wiring through the AndroidAnnotations notifier mechanism. onCreate temporarily installs this
 * instance's notifier so that init_ registers the fragment with it and loads a string resource
 * before the parent's onCreate runs. onCreateView keeps the root view, and onViewCreated fires the
 * notifier. That calls onViewChanged, which assigns every view field, attaches thirteen click
 * listeners that all forward to the inherited onClick, and finally calls initView.
 * FragmentBuilder_ creates this subclass with its arguments.
 */
package com.android.medicine.activity.my.myorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_OrderDetail_
    extends FG_OrderDetail
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this fragment alone. onViewCreated fires it, which calls back into onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The root view used by findViewById. It is null before onCreateView and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier makes the registration in init_ target this fragment's notifier.
        // The previous notifier is restored afterwards so later registrations elsewhere are not
        // sent here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ runs first, so the string field and the listener registration already exist when
        // FG_OrderDetail.onCreate executes.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // With no root view, every lookup returns null, so onViewChanged would leave all fields
        // null and attach no listeners.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent is kept as is. The layout is inflated only if the parent returns
        // null, and attachToRoot is false because the fragment manager attaches it to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_my_order_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The root view is cleared before the parent's teardown, so lookups made during or after
        // onDestroyView return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Loaded in onCreate through the activity's resources, before any view exists.
        item_viewflow_report = getActivity().getResources().getString(R.string.item_viewflow_report);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so this happens once the root view is stored. It
        // triggers onViewChanged, which fills the fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Callers should create the fragment through this builder. Constructing plain FG_OrderDetail
     * would skip all the view and click wiring below.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the root view. An id missing from the layout leaves
        // that field null, since casting null does not throw.
        tv_shipping_rates = ((TextView) hasViews.findViewById(R.id.tv_shipping_rates));
        bt_pay = ((Button) hasViews.findViewById(R.id.bt_pay));
        tv_name = ((TextView) hasViews.findViewById(R.id.tv_name));
        tv_card_name = ((TextView) hasViews.findViewById(R.id.tv_card_name));
        tv_openning_time = ((TextView) hasViews.findViewById(R.id.tv_openning_time));
        rl_user_msg = ((RelativeLayout) hasViews.findViewById(R.id.rl_user_msg));
        tv_spit = ((TextView) hasViews.findViewById(R.id.tv_spit));
        bt_check_logistics = ((Button) hasViews.findViewById(R.id.bt_check_logistics));
        tv_order_code = ((TextView) hasViews.findViewById(R.id.tv_order_code));
        sv_layout = ((ScrollView) hasViews.findViewById(R.id.sv_layout));
        tv_my_address = ((TextView) hasViews.findViewById(R.id.tv_my_address));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        activity_member_ll = ((LinearLayout) hasViews.findViewById(R.id.activity_member_ll));
        lv_gifts = ((MyListView) hasViews.findViewById(R.id.lv_gifts));
        tv_phone = ((TextView) hasViews.findViewById(R.id.tv_phone));
        tv_order_cost = ((TextView) hasViews.findViewById(R.id.tv_order_cost));
        tv_date = ((TextView) hasViews.findViewById(R.id.tv_date));
        tv_group_name = ((TextView) hasViews.findViewById(R.id.tv_group_name));
        tv_pay_way = ((TextView) hasViews.findViewById(R.id.tv_pay_way));
        bt_cancel_request = ((Button) hasViews.findViewById(R.id.bt_cancel_request));
        bt_verify = ((Button) hasViews.findViewById(R.id.bt_verify));
        tv_time_count_down = ((TextView) hasViews.findViewById(R.id.tv_time_count_down));
        tv_msg = ((TextView) hasViews.findViewById(R.id.tv_msg));
        tv_order_membercard = ((TextView) hasViews.findViewById(R.id.tv_order_membercard));
        tv_group_address = ((TextView) hasViews.findViewById(R.id.tv_group_address));
        lv_orders = ((MyListView) hasViews.findViewById(R.id.lv_orders));
        iv_icon_positioning = ((ImageView) hasViews.findViewById(R.id.iv_icon_positioning));
        activity_coupon_ll = ((LinearLayout) hasViews.findViewById(R.id.activity_coupon_ll));
        branch_coupon_ll = ((LinearLayout) hasViews.findViewById(R.id.branch_coupon_ll));
        iv_icon_code = ((ImageView) hasViews.findViewById(R.id.iv_icon_code));
        bt_delete_order = ((Button) hasViews.findViewById(R.id.bt_delete_order));
        ll_call_group = ((LinearLayout) hasViews.findViewById(R.id.ll_call_group));
        iv_ad = ((ImageView) hasViews.findViewById(R.id.iv_ad));
        ll_qr_code = ((LinearLayout) hasViews.findViewById(R.id.ll_qr_code));
        tv_order_coupon = ((TextView) hasViews.findViewById(R.id.tv_order_coupon));
        tv_order_info = ((TextView) hasViews.findViewById(R.id.tv_order_info));
        iv_lable_refund = ((ImageView) hasViews.findViewById(R.id.iv_lable_refund));
        bt_to_comment = ((Button) hasViews.findViewById(R.id.bt_to_comment));
        lv_order_combo = ((MyListView) hasViews.findViewById(R.id.lv_order_combo));
        tv_total_cast = ((TextView) hasViews.findViewById(R.id.tv_total_cast));
        v_qr_code = hasViews.findViewById(R.id.v_qr_code);
        ll_buttons = ((LinearLayout) hasViews.findViewById(R.id.ll_buttons));
        tv_order_branch_coupon = ((TextView) hasViews.findViewById(R.id.tv_order_branch_coupon));
        tv_qr_code = ((TextView) hasViews.findViewById(R.id.tv_qr_code));
        bt_cancel_order = ((Button) hasViews.findViewById(R.id.bt_cancel_order));
        lv_redemption_pro = ((MyListView) hasViews.findViewById(R.id.lv_redemption_pro));
        bt_buy_agin = ((Button) hasViews.findViewById(R.id.bt_buy_agin));
        tv_delivery = ((TextView) hasViews.findViewById(R.id.tv_delivery));
        tv_order_status = ((TextView) hasViews.findViewById(R.id.tv_order_status));
        {
            // iv_phone, ll_group_name and ll_group_position are looked up only to attach a
            // listener and are not stored in fields. The null check skips any id absent from the
            // layout.
            View view = hasViews.findViewById(R.id.iv_phone);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FG_OrderDetail_.this.onClick(view);
                    }
                });
            }
        }
        {
            // Buttons already stored in fields reuse that reference instead of a second lookup.
            // The null check again covers views missing from the layout.
            View view = bt_pay;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FG_OrderDetail_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = bt_cancel_request;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FG_OrderDetail_.this.onClick(view);
                    }
                });
            }
        }
        {
            // Every listener forwards to the same inherited onClick, which must tell the thirteen
            // views apart by the view passed in.
            View view = hasViews.findViewById(R.id.ll_group_name);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FG_OrderDetail_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = ll_call_group;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FG_OrderDetail_.this.onClick(view);
                    }
                });
            }
        }
        {
            // Like ll_group_name, this view is not stored, so only its click is wired.
            View view = hasViews.findViewById(R.id.ll_group_position);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FG_OrderDetail_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = iv_icon_code;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FG_OrderDetail_.this.onClick(view);
                    }
                });
            }
        }
        {
            // Cancelling an order and cancelling a request are separate views, and both go to the
            // shared handler.
            View view = bt_cancel_order;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FG_OrderDetail_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = bt_verify;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FG_OrderDetail_.this.onClick(view);
                    }
                });
            }
        }
        {
            // The comment button reaches the parent's onClick like the rest. The order comment
            // screen is opened from there.
            View view = bt_to_comment;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FG_OrderDetail_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = bt_delete_order;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FG_OrderDetail_.this.onClick(view);
                    }
                });
            }
        }
        {
            // The field name bt_buy_agin matches the view id and must stay as spelled for the id
            // lookup above.
            View view = bt_buy_agin;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FG_OrderDetail_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = bt_check_logistics;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FG_OrderDetail_.this.onClick(view);
                    }
                });
            }
        }
        // initView runs last, after every field and click listener is assigned, so the parent's
        // setup code can rely on them.
        initView();
    }

    /**
     * FragmentBuilder supplies the args bundle that build attaches. It is typed to FG_OrderDetail
     * so callers get the parent type.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_OrderDetail>
    {


        @Override
        public FG_OrderDetail build() {
            FG_OrderDetail_ fragment_ = new FG_OrderDetail_();
            // Arguments are set on the new instance before it is returned, so they are available
            // once the fragment is added.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
