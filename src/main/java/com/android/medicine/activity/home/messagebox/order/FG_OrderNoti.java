/*
 * Screen that lists the current user's order notifications, with a header menu for mark-all-read
 * and going home. Each resume or pull-to-refresh first shows the rows cached in the local database
 * for PASSPORTID, then queries the server through API_MessageBox. The replies arrive as EventBus
 * events on the main thread, and a successful query refills mConsultList, the list the adapter
 * displays. Tapping a row opens the order detail screen. Long-pressing offers deletion: the row
 * index is stored in pos before the removal request, so the success event knows which row to drop
 * from both the database and the adapter.
 */
package com.android.medicine.activity.home.messagebox.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.my.myorder.FG_OrderDetail_;
import com.android.medicine.api.API_MessageBox;
import com.android.medicine.bean.eventtypes.ET_MessageBox;
import com.android.medicine.bean.eventtypes.ET_MessageBoxOrder;
import com.android.medicine.bean.eventtypes.ET_MessageRemoveByType;
import com.android.medicine.bean.messagebox.BN_RemoveByTypeBody;
import com.android.medicine.bean.messagebox.httpParams.HM_RemoveByType;
import com.android.medicine.bean.messagebox.order.BN_OrderQueryBody;
import com.android.medicine.bean.messagebox.order.BN_OrderRemoveByCustomerBody;
import com.android.medicine.bean.messagebox.order.HM_Order;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.db.order_noti.OrderNoti;
import com.android.medicineCommon.db.order_noti.OrderNotiManager;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_consult_pharmacist_noti)
public class FG_OrderNoti extends FG_MedicineBase implements
		XListView.IXListViewListener {
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;

	@ViewById(R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;

	@ViewById(R.id.lv_consult_pharmacist)
	XListView mListView;

	@ViewById(R.id.abnormal_network)
	View networkErrorView;

	/**
	 * 列表数据
	 */
	List<OrderNoti> mList;

	/**
	 * 订单通知数据
	 */
	List<OrderNoti> mConsultList = new ArrayList<OrderNoti>();

	/**
	 * 适配器
	 */
	AD_OrderNoti adapter;

	/**
	 * Host activity, captured in onCreate; used for API calls, dialogs, toasts and closing the
	 * screen.
	 */
	private FragmentActivity context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// The onEventMainThread handlers below receive API results only through this EventBus
		// registration.
		setNeedEventBus(true);
		hideActionBar();
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		// Back closes the whole host activity, not just this fragment.
		context.finish();
	}

	@AfterViews
	void afterViews() {
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads, first from the database and then from the server.
		sendHttpReq();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@ItemClick(R.id.lv_consult_pharmacist)
	void itemClick(OrderNoti data) {
		// The detail screen receives the message id, unread count and order id, plus fromTab
		// naming this screen as the caller.
		Bundle bundle = new Bundle();
		bundle.putLong("messageId", data.getMessageId());
		bundle.putInt("unreadCounts", data.getUnreadCounts());
		bundle.putString("orderId", data.getOrderId());
		bundle.putString("fromTab", "FG_OrderNoti");
		Intent it = AC_ContainFGBase.createIntent(context,
				FG_OrderDetail_.class.getName(),
				getString(R.string.fg_order_detail_title), bundle);
		startActivity(it);
	}

	/**
	 * 拉取数据刷新列表
	 */
	private void sendHttpReq() {
		// Called first because the lines below read TOKEN and PASSPORTID.
		getUserInfo();
		// Cached rows are shown at once, whether or not a network request follows.
		initLocalData();

		if (Utils_Net.isNetWorkAvailable(context)) {
			// With no token the screen closes instead of querying.
			if (!TextUtils.isEmpty(TOKEN)) {
				HM_Order hm = new HM_Order(TOKEN, 100);
				API_MessageBox.orderQuery(context, hm);
			} else {
				onBackEvent();
			}
		} else {
			// Offline, only the cached rows remain: the refresh indicators stop and a
			// network-error toast is shown.
			mRefreshLayout.setRefreshing(false);
			mListView.loadFinish();
			ToastUtil.toast(context, getString(R.string.network_error));
		}
	}

	/**
	 * 从数据库拉取数据
	 */
	private void initLocalData() {
		List<OrderNoti> consultList = OrderNotiManager.getInstance()
				.queryOrderListsByPassprot(context, PASSPORTID);
		// mConsultList is cleared and refilled in place, so the adapter is always handed the same
		// list instance.
		mConsultList.clear();
		mConsultList.addAll(consultList);
		refreshListView();
	}

	/**
	 * 结束拉取并刷新数据
	 */
	private void refreshListView() {
		// Ends both refresh indicators, stamps the current time as the last refresh time, and
		// pushes mConsultList to the adapter.
		mRefreshLayout.setRefreshing(false);
		mListView.loadFinish(getTime());
		adapter.setDatas(mConsultList);
	}

	private String getTime() {
		return Utils_Constant.getDateWithSpecialFormatChatActivity(""
				+ System.currentTimeMillis());
	}

	private void initView() {
		headViewRelativeLayout.setTitle(getString(R.string.order_noti_list_title));
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setHeadViewEvent(this);
		LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<String, Integer>();
		// Keys are string resource ids written as text, and onMessageForward switches on these
		// same ids. LinkedHashMap keeps the menu items in insertion order.
		otherItemMap.put(String.valueOf(R.string.item_viewflow_set_all_read),
				R.drawable.icon_mark_as_read);
		otherItemMap.put(String.valueOf(R.string.item_viewflow_home),
				R.drawable.icon_home_item);
		headViewRelativeLayout.setOtherItemMap(otherItemMap);

		// XListView's own pull-refresh and load-more are switched off, so refreshing comes only
		// from the surrounding PullRefreshLayout.
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(false);
		mListView.setAutoLoadEnable(false);
		mListView.setXListViewListener(this);
		mListView.setRefreshTime(getTime());
		adapter = new AD_OrderNoti(context);
		mListView.setAdapter(adapter);

		mRefreshLayout
				.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh() {
						sendHttpReq();
					}
				});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The header's EventBus registration is released together with the view.
		headViewRelativeLayout.unregisterEventBus();
	}

	@Override
	public void onRefresh() {
		sendHttpReq();
	}

	/**
	 * Left empty because load-more is disabled in initView.
	 */
	@Override
	public void onLoadMore() {
	}

	/**
	 * 头部菜单项点击回调
	 * 
	 * @param itemTextId
	 */
	@Override
	public void onMessageForward(int itemTextId) {
		super.onMessageForward(itemTextId);
		switch (itemTextId) {
		case R.string.item_viewflow_home:
			skipHome();
			break;
		// The result comes back in onEventMainThread(ET_MessageRemoveByType), or as an
		// ET_HttpError carrying the same task id on failure.
		case R.string.item_viewflow_set_all_read: // 标记为已读
			// 清理当前用户类型为2的未读状态
			API_MessageBox.clearUnReadStatusByType(getActivity(),
					new HM_RemoveByType(2, TOKEN),
					ET_MessageBox.TASKID_CLEAR_ALL_ORDER_NOTICE_UNREAD_COUNT);
			break;
		default:
			break;
		}
	}

	/**
	 * 长按删除订单信息
	 * 
	 * @param position 列表中的位置
	 */
	@ItemLongClick(R.id.lv_consult_pharmacist)
	void onItemLongClicked(int position) {
		if (position > 0) { // 列表头占用position 0，所以此处减一
			// Example: a long-press at list position 3 selects adapter index 2, which becomes the
			// index later stored in pos.
			final OrderNoti data = adapter.getTs().get(position - 1);
			showDeleteDialog(data, position - 1);
		}
	}

	/**
	 * 删除确认对话框
	 */
	private Dialog deleteMemberDialog;

	/**
	 * Adapter index of the row awaiting deletion, set by the Integer event and cleared after a
	 * successful removal response; null means no deletion is pending.
	 */
	private Integer pos;

	void showDeleteDialog(final OrderNoti mdata, final int position) {

		deleteMemberDialog = Utils_CustomDialog
				.getInstance(context)
				.createDialogNoTitle("确定删除吗？", "取消", "确定", null,
						new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								deleteMemberDialog.dismiss();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Utils_Dialog.showProgressDialog(context);
								// The index is posted before the request is sent. Because it is
								// posted from the main thread, it reaches
								// onEventMainThread(Integer) at once, so pos is set before the
								// removal result can arrive.
								EventBus.getDefault().post(position);
								API_MessageBox.orderRemoveByCustomer(context,
										new HM_Order(mdata.getMessageId()));
								deleteMemberDialog.dismiss();
							}
						});
		deleteMemberDialog.show();
	}

	private void notifyAllReaded() {
		// Nothing is marked when the list is null or empty. Otherwise the database is updated for
		// PASSPORTID and each in-memory row gets zero unread, so its dot is hidden when the list
		// redraws.
		if (adapter.getTs() != null && adapter.getTs().size() > 0) {
			OrderNotiManager.getInstance().setAllRead(context, PASSPORTID);
			for (OrderNoti pharmNoti : adapter.getTs()) {
				pharmNoti.setUnreadCounts(0);
			}
			adapter.notifyDataSetChanged();
		}

	}

	public void onEventMainThread(ET_MessageRemoveByType et) {
		if (et.taskId == ET_MessageBox.TASKID_CLEAR_ALL_ORDER_NOTICE_UNREAD_COUNT) {
			BN_RemoveByTypeBody body = (BN_RemoveByTypeBody) et.httpResponse;
			// apiStatus 0 means success; any other value leaves the rows and the database
			// untouched.
			if (body.getApiStatus() == 0) {
				notifyAllReaded();
			}
		}
	}

	/***
	 * 接口请求失败
	 */
	@Override
	public void onEventMainThread(ET_HttpError et) {
		// 清空全部订单通知未读数失败
		if (et.taskId == ET_MessageBox.TASKID_CLEAR_ALL_ORDER_NOTICE_UNREAD_COUNT) {
			ToastUtil.toast(getActivity(), et.errorDescription);
		}
	}

	@Override
	public void onEventMainThread(ET_MessageBoxOrder et) {
		if (et.taskId == ET_MessageBoxOrder.TASKID_ORDERQUERY) {
			BN_OrderQueryBody allbody = (BN_OrderQueryBody) et.httpResponse;
			// A successful query replaces the cached database rows with the server's messages.
			if (allbody.getApiStatus() == 0) {
				mConsultList.clear();
				mConsultList.addAll(allbody.getMessages());
				refreshListView();
			}
		} else if (et.taskId == ET_MessageBoxOrder.TASKID_ORDERREMOVEBYCUSTOMER) {
			BN_OrderRemoveByCustomerBody body = (BN_OrderRemoveByCustomerBody) et.httpResponse;
			if (body.getApiStatus() == 0) {
				// Needs a pending index and a non-empty list. The row is deleted from the database
				// by message id first, then from the adapter list.
				if (pos != null && adapter.getTs().size() > 0) {
					OrderNoti data = adapter.getTs().get(pos);
					OrderNotiManager.getInstance().removeOrderbyid(context,
							PASSPORTID, data.getMessageId());

					// intValue() selects List.remove(int), which removes by index; passing the
					// Integer itself would call remove(Object) and search for an equal element
					// instead.
					adapter.getTs().remove(pos.intValue());
					adapter.notifyDataSetChanged();
				}
				// pos is cleared on every successful removal response, even when nothing was
				// removed.
				pos = null;
			}
		}
	}

	public void onEventMainThread(Integer position) {
		// Runs when a delete is confirmed: it hides the progress dialog and records which row the
		// next removal result refers to.
		Utils_Dialog.dismissProgressDialog();
		pos = position;
	}
}
