/*
 * Shows the user's expired consultations, first from the local store and then from the server, and
 * lets the user open one in chat, delete one by long press, or clear all of them from the header
 * menu. Each load goes through loadData, and its network reply comes back as an EventBus event
 * handled by the matching onEventMainThread overload, which replaces the rows and marks expired
 * consults read in the local managers. A single deletion keeps the chosen id in consultId so the
 * reply event can be matched and the row found again. Clearing all updates the local stores before
 * the server call, and the list is emptied only when the server reports success.
 */
package com.android.medicine.activity.home.message.massConsult.expiredMsg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.chat.FG_ChatNewCustom;
import com.android.medicine.api.API_Consult;
import com.android.medicine.bean.expiredMsg.BN_ExpiredMsg;
import com.android.medicine.bean.expiredMsg.BN_ExpiredMsgBody;
import com.android.medicine.bean.expiredMsg.BN_RemoveExpiredMessageResult;
import com.android.medicine.bean.expiredMsg.BN_RemoveExpiredMessageResultBody;
import com.android.medicine.bean.expiredMsg.BN_RemoveSingleExpiredMessage;
import com.android.medicine.bean.expiredMsg.BN_RemoveSingleExpiredMessageBody;
import com.android.medicine.bean.expiredMsg.httpParams.HM_QueryExpiredMessageList;
import com.android.medicine.bean.expiredMsg.httpParams.HM_RemoveExpiredMessage;
import com.android.medicine.bean.expiredMsg.httpParams.HM_RemoveExpiredMessageList;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.db.consult_pharmacist_noti.ConsultPharmacistNotiManager;
import com.android.medicineCommon.db.consultpharmacist.ConsultPharmacistManager;
import com.android.medicineCommon.db.expiredMsg.BN_ExpiredMsgBodyData;
import com.android.medicineCommon.db.expiredMsg.ExpiredMessageListManager;
import com.android.medicineCommon.db.messageboxList.MessageBoxListManager;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

/**
 * 功能:大众版过期咨询
 */
@EFragment(R.layout.fg_expired_message)
public class FG_ExpiredMsg extends FG_MedicineBase implements XListView.IXListViewListener {
	private String TAG = getClass().getSimpleName();
	private FragmentActivity context;
	private AD_ExpiredMsg adapter;
	private List<BN_ExpiredMsgBodyData> listData;

	@ViewById(R.id.listView)
	XListView listView;
	@ViewById(R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	private NiftyDialogBuilder dialog;
	/**
	 * Shared between the long-click dialog and the single-delete reply, and it is also part of the
	 * request's event type; a newer long click overwrites it.
	 */
	private long consultId;// 单挑删除 呼叫回调成功以后 创建本地删除的数据

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this.getActivity();
		// Needed so the onEventMainThread overloads receive the server replies.
		setNeedEventBus(true);
		hideActionBar();

		listData = new ArrayList<BN_ExpiredMsgBodyData>();
		adapter = new AD_ExpiredMsg(context);

	}

	@AfterViews
	void afterViews() {
		DebugLog.i(TAG, "--> afterViews()");
		// The key is the string resource id written as text, and onMessageForward later compares
		// the clicked item against that same id.
		LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<String, Integer>();
		otherItemMap.put(String.valueOf(R.string.item_viewflow_remove_all_message),
				R.drawable.icon_remove_all_unread_count);

		headViewRelativeLayout.setOtherItemMap(otherItemMap);
		headViewRelativeLayout.setTitle(getString(R.string.tv_label_expired_consults));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);// 不显示咨询消息
		initListView();
	}

	private void initListView() {
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		// Built-in pull and load-more are turned off, so refreshing comes only from
		// mRefreshLayout, which calls loadData.
		listView.setAutoLoadEnable(false);
		listView.setXListViewListener(this);

		mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadData();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		headViewRelativeLayout.initUnreadCount();
		// Reloads each time the fragment resumes, so a consult read or changed in chat shows its
		// new state on return.
		loadData();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		headViewRelativeLayout.unregisterEventBus();
	}

	/** 初始化本地数据 */
	private void initLocalData() {
		List<BN_ExpiredMsgBodyData> localExpiredList = ExpiredMessageListManager.getInstance().getExpiredMessageList(
				context, PASSPORTID);

		RemoveListAndInflaterUI(localExpiredList);
	}

	/**
	 * Rows are copied into the fragment's own listData, so the caller's list can change later
	 * without affecting the adapter.
	 */
	private void RemoveListAndInflaterUI(List<BN_ExpiredMsgBodyData> localExpiredList) {
		listData.clear();
		listData.addAll(localExpiredList);

		adapter.setDatas(listData);
	}

	/** 删除所有咨询消息 **/
	public void onEventMainThread(BN_RemoveExpiredMessageResult result) {
		DebugLog.v(TAG, "获取到过期问题列表");
		// Only a result code of 0 is handled, and any other code is ignored without a message; the
		// list is cleared only after the server reports success, never before.
		if (result.getResultCode() == 0) {
			handleRemoveExpiredMessageResult(result.getBody());
		}
	}

	/** 处理删除所有咨询信息结果 **/
	private void handleRemoveExpiredMessageResult(BN_RemoveExpiredMessageResultBody body) {
		DebugLog.i(TAG, "--> handleRemoveExpiredMessageResult()");
		if (body.getApiStatus() == 0) {
			listData.clear();
			adapter.setDatas(listData);
		} else {
			ToastUtil.toast(context, body.getApiMessage());
		}
	}

	/** 查询过期问题列表 **/
	public void onEventMainThread(BN_ExpiredMsg expiredMsg) {
		DebugLog.v(TAG, "获取到过期问题列表");
		// The refresh indicator is stopped before the result code is checked, so a failed query
		// still ends the spinner.
		loadFinish();
		if (expiredMsg.getResultCode() == 0) {

			handleQueryExpiredMsgResult(expiredMsg.getBody());
		}
	}

	/** 处理查询过期问题列表结果 **/
	private void handleQueryExpiredMsgResult(BN_ExpiredMsgBody body) {
		DebugLog.i(TAG, "--> handleQueryExpiredMsgResult()");
		if (body.getApiStatus() == 0) {
			// Server rows replace the local rows that loadData showed first.
			RemoveListAndInflaterUI(body.getConsults());

			// The unread count is read before the consult records are changed by the calls below,
			// and it is then passed on to the message box.
			int expiredUnradCount = ConsultPharmacistManager.getInstance().getExpiredUnreadCount(context, PASSPORTID);
			// 第一次查询,更新未读消息
			MessageBoxListManager.getInstance().setAllExpiredConsultsRead(context, PASSPORTID, expiredUnradCount);

			// 清除消息盒子和咨询来自的未读消息
			ConsultPharmacistManager.getInstance().initMassExpiredConsults(context, PASSPORTID, 3);

			// 清除多条过期回复消息
			ConsultPharmacistNotiManager.getInstance().setAllExpiredConusltRead(context, PASSPORTID);
		} else {
			ToastUtil.toast(context, body.getApiMessage());
		}
	}

	// Item 项长点击
	@ItemLongClick(value = R.id.listView)
	void onItemLongClicked(final int position) {
		// List positions are offset by one, so position 0 is ignored and a tap at position 3 reads
		// adapter row 2.
		if (position > 0) {
			BN_ExpiredMsgBodyData expiredMessage = adapter.getTs().get(position - 1);
			consultId = expiredMessage.getConsultId();
			dialog = Utils_CustomDialog.getInstance(context).createDialogNoTitle(
					getString(R.string.tv_confirm_delete_single_message), getString(R.string.ok),
					getString(R.string.cancel), null, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							selectedPosition = position;
							// The event type TAG plus consultId lets the reply handler accept only
							// the answer to this request.
							API_Consult.removeSingleExpired(
									new HM_RemoveExpiredMessage(TOKEN, consultId),
									TAG+consultId);
							dialog.dismiss();
						}
					}, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
			dialog.show();
		}
	}

	private int selectedPosition; // 被选中的位置

	// Item 项的短点击
	@ItemClick(R.id.listView)
	void onItemClicked(int position) {
		if (position > 0) {
			BN_ExpiredMsgBodyData expiredMsg = adapter.getTs().get(position - 1);
			Bundle bundle = FG_ChatNewCustom.createBundle(expiredMsg.getPharShortName(), expiredMsg.getConsultId(), "",
					expiredMsg.getConsultStatus(), expiredMsg.getPharPassport());
			Intent it = AC_Chat.createIntent(context, FG_ChatNewCustom.class.getName(), expiredMsg.getPharShortName(),
					bundle, AC_Chat.class);
			startActivity(it);

		}

	}

	/** 删除单条过期回复消息 **/
	public void onEventMainThread(BN_RemoveSingleExpiredMessage result) {
		String eventType = result.getEventType();
		// A reply is handled only when its event type matches TAG plus the current consultId, for
		// example the TAG followed by 42 when consultId is 42.
		if (!TextUtils.isEmpty(eventType)&&eventType.equals(TAG+consultId)) {
			DebugLog.v(TAG, "获取到删除单条过期问题结果");
			if (result.getResultCode() == 0) {

				handleRemoveSingleExpiredMessageResult(result.getBody());
			}
		}
	}

	/** 删除单条过期问题结果 */
	private void handleRemoveSingleExpiredMessageResult(BN_RemoveSingleExpiredMessageBody body) {
		if (body.getApiStatus() == 0) {
			// The list may have been reloaded while the request was pending, so the row is found
			// by consultId rather than by position.
			// 删除本地数据
			removeLocalExpiredConsult(consultId);
			// Removes only the first row with the matching id and refreshes once, and it does
			// nothing if the row is already gone.
			for (int i = 0; i < adapter.getTs().size(); i++) {
				if (adapter.getTs().get(i).getConsultId() == consultId) {
					adapter.getTs().remove(i);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		} else {
			ToastUtil.toast(context, body.getApiMessage());
		}
	}

	/** 删除单条过期咨询 */
	protected void removeLocalExpiredConsult(long consultId) {
		ExpiredMessageListManager.getInstance().removeExpiredConuslt(context, PASSPORTID, consultId);
	}

	// 全删
	private void removeLocalExpiredConsultList() {
		// 清除多条过期回复数据库
		ConsultPharmacistNotiManager.getInstance().setAllExpiredConusltRead(context, PASSPORTID);
		// 清除咨询来自数据库
		ConsultPharmacistManager.getInstance().removeExpiredConsultList(context, PASSPORTID);
		// 清除消息盒子数据库
		MessageBoxListManager.getInstance().setAllExpiredConsultsRead(context, PASSPORTID, adapter.getTs().size());

	}

	/** 下拉刷新 */
	@Override
	public void onRefresh() {
		DebugLog.i(TAG, "--> onRefresh()");
		loadData();
	}

	/** 加载更多 */
	@Override
	public void onLoadMore() {
	}

	/**
	 * Shows the stored list at once and then asks the server for the latest list from offset 0;
	 * the reply arrives as a BN_ExpiredMsg event.
	 */
	private void loadData() {
		DebugLog.i(TAG, "--> loadData()");
		getUserInfo();
		initLocalData();

		// 查询最新的消息
		if (Utils_Net.isNetWorkAvailable(context)) {
			if (!TextUtils.isEmpty(TOKEN)) {
				API_Consult.getExpiredMsgList(new HM_QueryExpiredMessageList(TOKEN, 0L));
			} else {
				// With no token the query cannot run, so the screen is closed through onBackEvent.
				onBackEvent();
			}
		} else {
			// With no network, only the local list stays on screen and the refresh indicator is
			// stopped.
			loadFinish();
		}
	}

	private void loadFinish() {
		listView.setRefreshTime(Utils_Date.getTime());
		listView.loadFinish();
		mRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onMessageForward(int itemTextId) {
		super.onMessageForward(itemTextId);
		// 全部清空
		if (itemTextId == R.string.item_viewflow_remove_all_message) {
			// 修改本地数据为已读
			removeLocalExpiredConsultList();
			// 全删
			API_Consult.removeExpiredMsgList(new HM_RemoveExpiredMessageList(TOKEN));
		}
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		// Closes the whole host activity, not only this fragment.
		context.finish();
	}

}
