/*
 * Shows the details of one coupon order, passed in the arguments Bundle under the key
 * "orderDetail", the same key FG_MyCouponOrder uses. afterViews reads the item and its
 * EU_OrderType. When the device is connected it fills the views through loadOrderDetailData;
 * otherwise it shows the network error layout. Tapping retry checks the network again and fills
 * the same views. No request is made, because every value comes from the passed item.
 */
package com.android.medicine.activity.my.mycouponorder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.bean.my.order.BN_OrderQueryCustomerBodyList;
import com.android.medicine.utils.Utils_Net;
import com.qw.android.R;

import java.text.DecimalFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_order_detail)
public class FG_OrderDetail extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.abnormal_network)
	LinearLayout abnormal_network;
	@ViewById(R.id.order_content_ll)
	LinearLayout order_content_ll;
	@ViewById(R.id.activity_title_tv)
	TextView activity_title_tv;
	@ViewById(R.id.activity_type_tv)
	TextView activity_type_tv;
	@ViewById(R.id.activity_desc_tv)
	TextView activity_desc_tv;
	@ViewById(R.id.buy_num_tv)
	TextView buy_num_tv;
	@ViewById(R.id.price_tv)
	TextView price_tv;
	@ViewById(R.id.buy_drug_branch_tv)
	TextView buy_drug_branch_tv;
	@ViewById(R.id.buy_drug_time_tv)
	TextView buy_drug_time_tv;
	@ViewById(R.id.desc_info_tv)
	TextView desc_info_tv;
	@ViewById(R.id.desc_content_tv)
	TextView desc_content_tv;
	@ViewById(R.id.order_desc_tv)
	TextView order_desc_tv;
	@ViewById(R.id.inviter_Ll)
	LinearLayout inviter_Ll;
	@ViewById(R.id.recommend_tv)
	TextView recommend_tv;

	/**
	 * Set once in afterViews from the arguments and read by every later fill.
	 */
	private BN_OrderQueryCustomerBodyList orderQueryCustomerBodyList;
	/**
	 * Null when the item's type matches no constant; the fill then takes the non-gift branch.
	 */
	private EU_OrderType eu_OrderType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false); // 设置这句，不显示系统菜单
		this.hideActionBar();
	}

	@Override
	public void onResume() {
		super.onResume();
		headViewRelativeLayout.initUnreadCount();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		headViewRelativeLayout.unregisterEventBus();
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		getActivity().finish();
	}

	@AfterViews
	public void afterViews() {
		headViewRelativeLayout.setTitle(getString(R.string.fg_order_detail_title));
		headViewRelativeLayout.setHeadViewEvent(FG_OrderDetail.this);
		headViewRelativeLayout.setShowMessageItem(true);

		Bundle b = getArguments();
		// Without arguments nothing is filled and neither layout's visibility is changed.
		if (b != null) {
			orderQueryCustomerBodyList = (BN_OrderQueryCustomerBodyList) b.getSerializable("orderDetail");
			eu_OrderType = EU_OrderType.getOrderType(orderQueryCustomerBodyList.getType());
			// When offline, the content stays unfilled and hidden until the retry in loadOrder
			// succeeds.
			if (Utils_Net.isConnected(getActivity())) {
				loadOrderDetailData();
				order_content_ll.setVisibility(View.VISIBLE);
				abnormal_network.setVisibility(View.GONE);
			} else {
				order_content_ll.setVisibility(View.GONE);
				abnormal_network.setVisibility(View.VISIBLE);
			}
		}
	}

	private void loadOrderDetailData() {
		activity_title_tv.setText(orderQueryCustomerBodyList.getTitle());
		activity_type_tv.setText(orderQueryCustomerBodyList.getRemark());
		activity_desc_tv.setText(orderQueryCustomerBodyList.getDesc());
		// The int cast drops any fractional part of the quantity before display.
		buy_num_tv.setText(String.valueOf((int) orderQueryCustomerBodyList.getQuantity()));
		// Always two decimals with at least one integer digit: 5 gives 5.00, 0.5 gives 0.50 and
		// 3.456 gives 3.46. The discount below uses the same format.
		java.text.DecimalFormat df = new java.text.DecimalFormat("######0.00");
		price_tv.setText(df.format(orderQueryCustomerBodyList.getPrice()) + getString(R.string.fg_order_detail_y));
		buy_drug_branch_tv.setText(orderQueryCustomerBodyList.getBranch());
		buy_drug_time_tv.setText(orderQueryCustomerBodyList.getDate());

		// Type THREE shows the gift line, made of the total gift count plus a unit string, and an
		// order note built around the use count. Any other type, including an unmatched one, hides
		// the gift views and puts the discount in the note in the same two-decimal format.
		if (eu_OrderType == EU_OrderType.THREE) {
			desc_info_tv.setText(getString(R.string.fg_order_detail_zssp));
			desc_content_tv
					.setText(orderQueryCustomerBodyList.getTotalLargess() + getString(R.string.fg_order_detail_j));
			order_desc_tv.setText(getString(R.string.fg_order_detail_bddyxs) + orderQueryCustomerBodyList.getUseTimes()
					+ getString(R.string.fg_order_detail_cyh));
		} else {
			desc_info_tv.setVisibility(View.GONE);
			desc_content_tv.setVisibility(View.GONE);
			order_desc_tv.setText(getString(R.string.fg_order_detail_bddyyh)
					+ df.format(orderQueryCustomerBodyList.getDiscount()) + getString(R.string.fg_order_detail_y));
		}

		// The recommender row appears only when an inviter name is present; otherwise the whole
		// row is hidden.
		if (isInviterEmpty(orderQueryCustomerBodyList.getInviter())) {
			inviter_Ll.setVisibility(View.VISIBLE);
			recommend_tv.setText(orderQueryCustomerBodyList.getInviter());
		} else {
			inviter_Ll.setVisibility(View.GONE);
		}

	}

	// 推荐人不为空时返回true
	private boolean isInviterEmpty(String inviter) {
		return (inviter != null && !"".equals(inviter));
	}

	@Click(R.id.loadOrder)
	void loadOrder() {
		// Retry does nothing while the network is still unavailable, so the error layout stays up.
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			abnormal_network.setVisibility(View.GONE);
			order_content_ll.setVisibility(View.VISIBLE);
			loadOrderDetailData();
		}
	}
}
