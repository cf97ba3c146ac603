/*
 * Lists the user's past coupon orders page by page in an XListView and opens a detail screen when
 * a row is tapped. initDoTask and onLoadMore both move the request object's page forward through
 * parsePage and then send the request. The reply comes back in onEventMainThread, which rolls the
 * page back on failure, replaces or extends the adapter data and stops paging once every page is
 * loaded. It also switches between the list, empty and error views.
 */
package com.android.medicine.activity.my.mycouponorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_MyCouponOrder;
import com.android.medicine.bean.my.order.BN_OrderQueryCustomer;
import com.android.medicine.bean.my.order.BN_OrderQueryCustomerBodyList;
import com.android.medicine.bean.my.order.httpParams.HM_OrderQueryCustomer;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 历史优惠单
 * 
 *
 */
@EFragment(R.layout.fg_my_coupon_order)
public class FG_MyCouponOrder extends FG_MedicineBase implements XListView.IXListViewListener {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.coupon_order_lv)
	XListView listView;
	@ViewById(R.id.no_record_rl)
	RelativeLayout rLayout;
	@ViewById(R.id.exceptionImg)
	ImageView exceptionIsg;
	@ViewById(R.id.exceptionTxt)
	TextView exceptionMsg;
	@ViewById(R.id.exceptionRl)
	LinearLayout exceptionRl;

	/**
	 * Request parameters. Its page field holds the last page requested; parsePage moves it forward
	 * and a failed reply moves it back.
	 */
	private HM_OrderQueryCustomer hmOrderQueryCustomer;
	private AD_MyCouponOrder ad_MyCouponOrder;
	private Activity context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		this.hideActionBar();
		ad_MyCouponOrder = new AD_MyCouponOrder(getActivity());
		context = getActivity();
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
		headViewRelativeLayout.setTitle(getString(R.string.my_coupon_order));
		headViewRelativeLayout.setHeadViewEvent(FG_MyCouponOrder.this);
		headViewRelativeLayout.setShowMessageItem(true);

		// Only bottom load-more is used; pulling down does nothing and onRefresh is empty.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setAdapter(ad_MyCouponOrder);

		// A new request object is built each time afterViews runs, including on retry from the
		// error view, so paging starts over from the page value this new object holds.
		hmOrderQueryCustomer = new HM_OrderQueryCustomer(TOKEN);
		initDoTask();
	}

	/**
	 * 列表项点击，打开订单详情（列表有头部，位置减一）
	 * 
	 * @param position
	 */
	@ItemClick(R.id.coupon_order_lv)
	public void onItemClick(int position) {
		BN_OrderQueryCustomerBodyList item = ad_MyCouponOrder.getItem(position - 1);
		Bundle b = new Bundle();
		b.putSerializable("orderDetail", item);
		Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_OrderDetail.class.getName(),
				getString(R.string.fg_order_detail_title), b);
		startActivity(it);
	}

	private void initDoTask() {
		parsePage();
		// The first load shows a progress dialog, which onEventMainThread dismisses.
		Utils_Dialog.showProgressDialog(getActivity());
		API_MyCouponOrder.promotionOrderQueryCustomer(getActivity(), hmOrderQueryCustomer, true);
	}

	private void onRefreshDoTask() {
		parsePage();
		// 加载更多时不显示进度框
		API_MyCouponOrder.promotionOrderQueryCustomer(hmOrderQueryCustomer);
	}

	/**
	 * 设置分页数据
	 */
	private void parsePage() {
		int currentPager = hmOrderQueryCustomer.page;
		// A page of 0 becomes 1, and any other value moves to the next page: 0 gives 1, 1 gives 2,
		// 2 gives 3. Page size stays at 10, which the page count in onEventMainThread also
		// assumes.
		hmOrderQueryCustomer.page = (currentPager == 0 ? 1 : currentPager + 1);
		hmOrderQueryCustomer.pageSize = 10;
	}

	public void onEventMainThread(BN_OrderQueryCustomer orderQueryCustomer) {
		loadFinished();
		// A failed request did not load its page, so the next request asks for it again.
		if (orderQueryCustomer.getResultCode() != 0 || orderQueryCustomer.getBody().getApiStatus() != 0) {
			hmOrderQueryCustomer.page = hmOrderQueryCustomer.page - 1;
		}
		Utils_Dialog.dismissProgressDialog();
		if (orderQueryCustomer.getResultCode() == 0) {
			showNoDataUI(false);
			if (orderQueryCustomer.getBody().getApiStatus() == 0) {
				List<BN_OrderQueryCustomerBodyList> lists = orderQueryCustomer.getBody().getList();
				if (lists != null && lists.size() > 0) {
					// Page 1 replaces the adapter data. Later pages put the items already shown in
					// front of the new ones, so the full list is set again in order.
					if (hmOrderQueryCustomer.page != 1) {
						lists.addAll(0, ad_MyCouponOrder.getTs());
					}
					ad_MyCouponOrder.setDatas(lists);
				}

				// Counts loaded pages from the item total at 10 per page, rounding up. For
				// example, 23 items give 2 full pages plus 3 left over, so 3 pages. When that
				// equals the server's pageSum, no more loads are offered.
				int temp = ad_MyCouponOrder.getTs().size() % 10;
				int currentPage = ad_MyCouponOrder.getTs().size() / 10;
				if (temp > 0) {
					currentPage = currentPage + 1;
				}

				if (currentPage == orderQueryCustomer.getBody().getPageSum()) {
					listView.setNoMoreData(true);
				}
			} else {
				ToastUtil.toast(getActivity(), orderQueryCustomer.getBody().getApiMessage());
			}

			// When there is nothing to show, the error view appears if there is no network, and
			// the empty-record view appears otherwise.
			if (ad_MyCouponOrder.getTs().size() == 0) {
				if (!Utils_Net.isNetWorkAvailable(context)) {
					showOfflineUI();
				} else {
					showNoDataUI(true);
				}
			}

		} else if (orderQueryCustomer.getResultCode() == 3) {
			// For result code 3, items already loaded stay visible; only an empty list with no
			// network switches to the error view.
			if (ad_MyCouponOrder.getTs().size() == 0) {
				// 本地没有数据，无网络
				if (!Utils_Net.isNetWorkAvailable(context)) {
					showOfflineUI();
					return;
				}
			}

			showNoDataUI(false);
		} else if (orderQueryCustomer.getResultCode() == 2 || orderQueryCustomer.getResultCode() == 4) {
			// Codes 2 and 4 reuse the offline layout but swap in the no-content image and the
			// server error text.
			showOfflineUI();
			exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
			exceptionMsg.setText(getResources().getString(R.string.server_error));
		}
	}

	private void showOfflineUI() {
		exceptionRl.setVisibility(View.VISIBLE);
		exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
		exceptionMsg.setText(getResources().getString(R.string.network_error_notice));
		rLayout.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
	}

	private void showNoDataUI(boolean isNodata) {
		exceptionRl.setVisibility(View.GONE);
		rLayout.setVisibility(isNodata ? View.VISIBLE : View.GONE);
		listView.setVisibility(!isNodata ? View.VISIBLE : View.GONE);
	}

	@Click(R.id.exceptionRl)
	void onOffineLayoutClicked() {
		// Retry from the error view reruns the full setup, which rebuilds the request object and
		// sends a fresh request with the progress dialog.
		afterViews();
	}

	private void loadFinished() {
		listView.loadFinish();
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Called by the list at the bottom, since auto-load is on, and fetches the next page
		// through onRefreshDoTask.
		onRefreshDoTask();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		SubMenu subMenu = menu.addSubMenu(Menu.NONE, Menu.NONE, Menu.NONE, R.string.item_viewflow_home);

		subMenu.add(Menu.NONE, Menu.NONE, 1, R.string.item_viewflow_home).setIcon(R.drawable.icon_home);

		MenuItem menuItem = subMenu.getItem();
		menuItem.setIcon(R.drawable.more);
		menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items are told apart by the order set in onCreateOptionsMenu, because both menu entries
		// use Menu.NONE as their id.
		switch (item.getOrder()) {
		case 1: // 回到首页
			skipHome();
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);

	}
}
