/*
 * Shows one tab of the user's orders, filtered by the tab title, and loads it ten rows at a time
 * through API_MyOrder. Requests carry a random task id, and results come back to the
 * onEventMainThread handlers, which use that id to pick the branch. Row buttons call back into
 * this fragment through AD_MyOrderPage.OnClickContentListener. Each callback stores the order id
 * in a shared field and then opens a confirm, reason or phone dialog, whose button sends the order
 * operation. A successful delete, cancel or receipt confirmation reloads the list from page one.
 * The shared state is list, page and orderId; title must be read in onCreate before any load can
 * map it to a status.
 */
package com.android.medicine.activity.my.myorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.my.mydrugremind.FG_Fragment_Contaner;
import com.android.medicine.activity.shoppingCard.FG_ShoppingCartRoot;
import com.android.medicine.api.API_MyOrder;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.my.myorder.BN_QueryOrderBody;
import com.android.medicine.bean.my.myorder.BN_QueryOrderBodyData;
import com.android.medicine.bean.my.myorder.BN_QueryRefuseReasonBody;
import com.android.medicine.bean.my.myorder.ET_MyOrder;
import com.android.medicine.bean.my.myorder.hm.HM_BuyAgin;
import com.android.medicine.bean.my.myorder.hm.HM_OrderOperator;
import com.android.medicine.bean.my.myorder.hm.HM_QueryReason4Cancel;
import com.android.medicine.bean.my.myorder.hm.HM_QureyOrder;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.ChoosePhoneView;
import com.android.medicine.widget.ChooseRefuseReason;
import com.android.medicine.widget.DialogWidget;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations generates FG_OrderPage_ from this class to inject the views and click
 * handlers, so instances must come from newInstance rather than new FG_OrderPage().
 */
@EFragment(R.layout.fg_layout_order_page)
public class FG_OrderPage extends FG_MedicineBase implements XListView.IXListViewListener,
		AD_MyOrderPage.OnClickContentListener {

	// 类型，1:待配药(未完成)，2:待评价订单
	/** 页面，全部，未完成、待评价 */
	private String title;
	/** 第几页 */
	private int page;

	/**
	 * Captured in onCreate and reused for API calls, toasts and dialogs built after that point.
	 */
	private Context context;
	

	/**
	 * Receives the same list object through setDatas, so adding to list and calling setDatas again
	 * redraws the rows.
	 */
	private AD_MyOrderPage adapter;

	@ViewById(R.id.lv_my_order)
	XListView lv_my_order;
	@ViewById(R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;// 下拉刷新控件
	@ViewById(R.id.abnormal_network)
	LinearLayout abnormal_network;// 无网络
	@ViewById(R.id.ll_no_data)
	LinearLayout ll_no_data;// 无数据

	/** 刷新列表 */
	public static int refreshTask = UUID.randomUUID().hashCode();
	/** 查询订单 */
	public int queryOrdersTask = UUID.randomUUID().hashCode();
	/** 确认收货 */
	public int verifyOrderTask = UUID.randomUUID().hashCode();
	/** 删除订单 */
	public int deleteOrderTask = UUID.randomUUID().hashCode();
	/** 申请取消订单 */
	public int cancelRequestTask = UUID.randomUUID().hashCode();
	/** 取消订单、 */
	public int cancelOrderTask = UUID.randomUUID().hashCode();

	/** 查询取消订单原因 */
	public int queryCancelReasonTask = UUID.randomUUID().hashCode();
	/** 再次购买 */
	public int buyAginTask = UUID.randomUUID().hashCode();
	/**
	 * Shared by the delete, receipt and comment dialogs. Each open replaces the field, and their
	 * buttons dismiss whatever the field holds when clicked.
	 */
	NiftyDialogBuilder dialog;
	/**
	 * Holds every page loaded so far, in order. A refresh clears it, and item clicks index it with
	 * the list position minus one.
	 */
	private List<BN_QueryOrderBodyData> list = new ArrayList<BN_QueryOrderBodyData>();

	/**
	 * Sent with every query; page is a page number, not a row offset.
	 */
	private int pageSize = 10;// 每页显示个数

	/**
	 * Mirrors the user-visible hint; loadContent sends a query only while it is true.
	 */
	protected boolean isVisible;
	/** 订单id */
	private String orderId;

	/** 电话call */
	NiftyDialogBuilder telDialog;

	/**
	 * The title string is matched against three string resources in loadContent to choose the
	 * status filter. A title matching none of them falls back to status 1.
	 */
	public static FG_OrderPage newInstance(String title) {
		FG_OrderPage pageFragment = new FG_OrderPage_();
		Bundle mBundle = new Bundle();
		mBundle.putString("title", title);
		pageFragment.setArguments(mBundle);
		return pageFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = new ArrayList<BN_QueryOrderBodyData>();
		setNeedEventBus(true);
		// getArguments is expected to be the bundle set by newInstance; without it this line would
		// throw.
		title = getArguments().getString("title");
		context = getContext();
	}

	/**
	 * Runs once the injected views exist. It wires paging and pull-down refresh and binds the
	 * empty list to the adapter.
	 */
	@AfterViews
	public void afterViews() {
		// listview 默认从第一页開始
		page = 1;
		// The list's own pull-down is off; pull-down is handled by mRefreshLayout below, which
		// reloads page one.
		lv_my_order.setPullRefreshEnable(false);// 禁掉下拉刷新
		lv_my_order.setPullLoadEnable(true);
		// Reaching the bottom triggers onLoadMore, which requests the next page without clearing.
		lv_my_order.setAutoLoadEnable(true);// 自动加载更多
		lv_my_order.setXListViewListener(this);
		lv_my_order.setPullRefreshLayout(mRefreshLayout);
		mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadContent(true);
			}
		});
		adapter = new AD_MyOrderPage(getContext());
		adapter.setOnClickContentListener(this);
		lv_my_order.setAdapter(adapter);
		adapter.setDatas(list);
		// page was set to 1 just above, so this clear always runs.
		if (page == 1) {
			list.clear();
		}

		// ----------------------- 数据统计----------------------
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Analytics event recording which tab title this instance shows.
		map.put("全部、未完成、待评价", title);
		Utils_Data.clickDataByAttributes(getContext(),
				ZhuGeIOStatistics.x_wddd, map, true);

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Every time the tab becomes visible it reloads from page one. isVisible is set first
		// because loadContent checks it.
		if (getUserVisibleHint()) {// 可见
			isVisible = true;
			loadContent(true);
		} else {
			isVisible = false;
		}
	}

	/**
	 * With isRefresh true it empties list, resets page to 1 and shows a progress dialog; with
	 * false it keeps both and asks for the current page. Title maps to status: unfinished 1,
	 * to-comment 2, all 0. After two successful loads page is 3, so a load-more asks for rows
	 * 21–30 with pageSize 10.
	 */
	private void loadContent(boolean isRefresh) {
		if (isRefresh) {
			list.clear();
			page = 1;
			if (getActivity() != null) {
				Utils_Dialog.showProgressDialog(getActivity());
			}
		}
		// The clear and reset above happen even when the tab is hidden; only the request is
		// skipped.
		if (isVisible) {
			int status = 1;
			if (getString(R.string.str_unfinished).equals(title)) {
				status = 1;
			} else if (getString(R.string.str_unconment).equals(title)) {
				status = 2;
			} else if (getString(R.string.str_all).equals(title)) {
				status = 0;
			}
			HM_QureyOrder paramsModel = new HM_QureyOrder(TOKEN, status, page,
					pageSize);
			// The task id on the event is what onEventMainThread compares to route the response.
			ET_MyOrder et = new ET_MyOrder(queryOrdersTask,
					new BN_QueryOrderBody());
			API_MyOrder.getOrdersByPage(context, paramsModel, et);
		}
	}

	/*
	 * 是否显示无数据ui
	 */
	private void showNoDataUI(boolean noData) {
		// Shows the empty-state view in place of the list, or the reverse. The network error view
		// is hidden in both cases.
		mRefreshLayout.setVisibility(noData ? View.GONE : View.VISIBLE);
		lv_my_order.setVisibility(noData ? View.GONE : View.VISIBLE);
		ll_no_data.setVisibility(noData ? View.VISIBLE : View.GONE);
		abnormal_network.setVisibility(View.GONE);
	}

	/*
	 * 刷新ListView
	 */
	private void refreshListView(BN_QueryOrderBody body) {
		// Appends the page; setDatas redraws, and loadFinish ends the list's bottom loading state.
		list.addAll(body.getBody());
		adapter.setDatas(list);
		lv_my_order.loadFinish();
	}

	/**
	 * Stops the pull-down spinner for every task id, then branches. For a query, a page with
	 * apiStatus 0 sets the empty state and paging. Example: page 1 returns 10 rows, so list has 10
	 * and page becomes 2. Page 2 then returns 0 rows, so no-more-data is set and list stays at 10.
	 * The empty view stays hidden because list is not empty.
	 */
	public void onEventMainThread(ET_MyOrder response) {
		mRefreshLayout.setRefreshing(false);
		if (response.taskId == queryOrdersTask) {
			// list表示所有数据
			Utils_Dialog.dismissProgressDialog();
			// May be null; that case only records the "no" analytics value and leaves the views
			// unchanged.
			BN_QueryOrderBody body = (BN_QueryOrderBody) response.httpResponse;
			// ----------------------- 数据统计----------------------
			HashMap<String, Object> map = new HashMap<String, Object>();
			if (body != null) {
				map.put("是否有内容", "有");
			} else {
				map.put("是否有内容", "否");
			}
			Utils_Data.clickDataByAttributes(getActivity(),
					ZhuGeIOStatistics.x_wd_wddd, map, true);

			if (body != null && body.getApiStatus() == 0) {
				// list.size() is checked before this page is appended, so only an empty first page
				// shows the empty view.
				if (list.size() == 0 && body.getBody().size() == 0) {
					showNoDataUI(true);
				} else {
					showNoDataUI(false);
				}

				if (body.getBody().size() == 0) {
					lv_my_order.setNoMoreData(true);
					loadFinish();
				} else {
					lv_my_order.setNoMoreData(false);
					refreshListView(body);
					// Advances only after a non-empty page, so a later load-more retries the next
					// page.
					page++;
				}
			}
		} else if (response.taskId == verifyOrderTask) {
			// 确认收货
			// 刷新
			loadContent(true);
			// Reloads, then offers to go to the comment page for the order stored in orderId.
			showToCommentDialog();
		} else if (response.taskId == deleteOrderTask) {
			// 删除订单
			loadContent(true);
		} else if (response.taskId == cancelOrderTask) {
			// 取消订单
			loadContent(true);
		} else if (response.taskId == queryCancelReasonTask) {
			// Reply to the reason query started in cancelOrder; orderId was already stored there
			// for the dialog's confirm button.
			BN_QueryRefuseReasonBody body = (BN_QueryRefuseReasonBody) response.httpResponse;
			showCancelOrderDialog(body.getList());
		} else if (response.taskId == buyAginTask) {
			// 再次购买
			Intent intent = FG_ShoppingCartRoot.createIntent(
					getActivity(), 0, false, "商品详情");
			// Buy-again succeeded, so the shopping cart is opened.
			startActivity(intent);

		}
	}

	/**
	 * For the order query it also stops the progress dialog. Code 9001 shows the network error
	 * view, and any other non-zero code hides list, empty view and error view after a toast. Code
	 * 0 changes nothing. Failures of confirm, delete, cancel and buy-again only show the server's
	 * description.
	 */
	@Override
	public void onEventMainThread(ET_HttpError etHttpError) {
		mRefreshLayout.setRefreshing(false);
		if (etHttpError.taskId == queryOrdersTask) {
			Utils_Dialog.dismissProgressDialog();
			// The comparison codes live in string resources and are parsed on each error; a
			// resource that is not an integer would throw here.
			if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {// 没有网络
				abnormal_network.setVisibility(View.VISIBLE);
				lv_my_order.setVisibility(View.GONE);
				ll_no_data.setVisibility(View.GONE);
				ToastUtil.toast(getActivity(), etHttpError.errorDescription);
			} else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
				abnormal_network.setVisibility(View.GONE);
				lv_my_order.setVisibility(View.GONE);
				ll_no_data.setVisibility(View.GONE);
				ToastUtil.toast(getActivity(), etHttpError.errorDescription);
			} else if (etHttpError.errorCode != 0) {
				ToastUtil.toast(getActivity(), etHttpError.errorDescription);
				abnormal_network.setVisibility(View.GONE);
				lv_my_order.setVisibility(View.GONE);
				ll_no_data.setVisibility(View.GONE);
			}
		} else if (etHttpError.taskId == verifyOrderTask) {
			ToastUtil.toast(context, etHttpError.errorDescription);
		} else if (etHttpError.taskId == deleteOrderTask) {
			ToastUtil.toast(context, etHttpError.errorDescription);
		} else if (etHttpError.taskId == cancelOrderTask) {
			ToastUtil.toast(context, etHttpError.errorDescription);
		} else if (etHttpError.taskId == buyAginTask) {
			ToastUtil.toast(context, etHttpError.errorDescription);
		}
	}

	/**
	 * refreshTask is static, so every instance receiving an ET_Refresh with that id clears its
	 * list. Only a visible one then re-queries.
	 */
	public void onEventMainThread(ET_Refresh response) {
		if (response.taskId == refreshTask) {
			// 刷新
			loadContent(true);
		}
	}

	/**
	 * Never reached for pull-down, since the list's own pull-down is disabled in afterViews.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		loadContent(false);
	}

	/*
	 * 底部加載完成时调用
	 */
	private void loadFinish() {
		lv_my_order.loadFinish();
	}

	/**
	 * List positions sit one above list indices, so position 1 opens list.get(0). The same row
	 * feeds the analytics for pharmacy name and price.
	 */
	@ItemClick(R.id.lv_my_order)
	void onItemClicked(int position) {
		if (list != null && list.size() > 0) {
			// 跳转到订单详情
			Intent intent = AC_ContainFGBase.createIntent(getActivity(),
					FG_OrderDetail_.class.getName(),
					getString(R.string.fg_order_detail_title),
					FG_OrderDetail.createBundle(list.get(position - 1)
							.getOrderId(), ""));
			startActivity(intent);
			// ----------------------- 数据统计----------------------
			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("药房名", list.get(position - 1).getBranchName());
			map2.put("价格", list.get(position - 1).getFinalAmount());
			Utils_Data.clickDataByAttributes(getContext(),
					ZhuGeIOStatistics.x_wddd_dd, map2, true);
		}
	}

	@Override
	/** AD_MyOrderPage中控件的回调 */
	public void verify(String orderId) {
		// Stored so the confirm dialog's button knows which order to send.
		this.orderId = orderId;
		// 确认收货
		showConfirmOrderDialog();
	}

	@Override
	/** 查看物流 */
	public void checkLogistics(String name, String code) {
		// Opens the logistics page with the carrier name and tracking code from the row.
		Intent uploadInvoiceIntent = AC_ContainFGBase.createAnotationIntent(
				getActivity(), FG_LogisticsDetails.class.getName(),
				getString(R.string.expressage_msg),
				FG_LogisticsDetails.createBundle(name, code));
		startActivity(uploadInvoiceIntent);
	}

	private DialogWidget cancelDialog;

	/*
	 * 申請取消
	 */
	private void cancelRequestCallPhone(String msg, final String phone) {
		// Does nothing for a null or empty phone. The call button first sends operation code 6 for
		// the stored orderId, then dials. A dial failure is only printed, and by then the request
		// has already gone out.
		if (phone != null && !TextUtils.isEmpty(phone)) {
			telDialog = Utils_CustomDialog.getInstance(
					context).createDialog(
					null,
					null,
					msg,
					getResources().getString(R.string.cancel),
					getResources().getString(R.string.dialog_tel),
					null,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							telDialog.dismiss();
						}
					},
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							telDialog.dismiss();
							// ---------------申請取消请求-------------------
							HM_OrderOperator paramsModel = new HM_OrderOperator(
									TOKEN, orderId, 6, "");
							ET_MyOrder et = new ET_MyOrder(cancelRequestTask,
									new MedicineBaseModelBody());
							API_MyOrder.orderOperator(context, paramsModel, et);
							// -------------------打电话----------------
							try {
								Utils_Base.callPhone(context, phone);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			telDialog.show();
		}
	}

	/*
	 * 拨打电话提示
	 */
	private void callPhoneWarning(String msg, final String phone) {
		// Same dialog without the order request; both callers pass the number itself as the
		// message.
		if (phone != null && !TextUtils.isEmpty(phone)) {
			telDialog = Utils_CustomDialog.getInstance(
					context).createDialog(
					null,
					null,
					msg,
					getResources().getString(R.string.cancel),
					getResources().getString(R.string.dialog_tel),
					null,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							telDialog.dismiss();
						}
					},
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							telDialog.dismiss();
							// -------------------打电话----------------
							try {
								Utils_Base.callPhone(context, phone);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					});
			telDialog.show();
		}

	}

	/*
	 * 去支付
	 */
	@Override
	public void toPayOrder(String orderId, double finalAmount,
			String branchName, String orderCode) {
		// 跳转到支付页面
		Bundle bundle = new Bundle();
		// The amount becomes text by concatenation, e.g. 12.5 becomes "12.5".
		bundle.putString("orderId", orderId);// 订单id
		bundle.putString("orderPrice", finalAmount + "");// 总价格
		bundle.putString("orderCode", orderCode);// 订单号
		bundle.putString("branchName", branchName);// 支付成功页面使用
		bundle.putString("pageFrom", "orderList");
		Intent intent = AC_ContainFGBase.createAnotationIntent(
				getActivity(), FG_PayOrder.class.getName(), "", bundle);
		startActivity(intent);
	}

	@Override
	public void toBuyAgin(String orderId) {
		// 再次购买，买相同药品
		this.orderId = orderId;
		// Success is routed by buyAginTask to open the shopping cart.
		HM_BuyAgin param = new HM_BuyAgin(TOKEN, this.orderId);
		ET_MyOrder et = new ET_MyOrder(buyAginTask, new MedicineBaseModelBody());
		API_MyOrder.buyAgin(context, param, et);
	}

	/*
	 * 添加到用药提醒
	 */
	@Override
	public void addProRemind(String orderId) {
		// Opens the reminder container with only the order id.
		Bundle bundle = new Bundle();
		bundle.putString("orderId", orderId);// 订单id
		Intent intent = AC_ContainFGBase.createAnotationIntent(
				getActivity(), FG_Fragment_Contaner.class.getName(), "", bundle);
		startActivity(intent);
	}

	/**
	 * Confirm sends operation code 3 for orderId, as stored by deleteOrder, and closes the dialog.
	 * Success reloads the list.
	 */
	private void showConfirmDeleteOrderDialog() {
		dialog = Utils_CustomDialog.getInstance(
				getContext()).createDialogNoTitle(getString(R.string.msg_delete),
				getString(R.string.cancel), getString(R.string.ok), null,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// -----------确认删除订单----------------
						HM_OrderOperator paramsModel = new HM_OrderOperator(
								TOKEN, orderId, 3, "");
						ET_MyOrder et = new ET_MyOrder(deleteOrderTask,
								new MedicineBaseModelBody());
						API_MyOrder.orderOperator(context, paramsModel, et);

						dialog.dismiss();
					}
				});
		dialog.show();
	}

	/*
	 * 确认收货
	 */
	private void showConfirmOrderDialog() {
		// Confirm sends operation code 1 for the stored orderId; success reloads and then opens
		// the comment prompt.
		dialog = Utils_CustomDialog.getInstance(
				getActivity()).createDialogNoTitle(getString(R.string.msg_finished),
				getString(R.string.cancel), getString(R.string.ok), null,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// -----------确认收货----------------
						HM_OrderOperator paramsModel = new HM_OrderOperator(
								TOKEN, orderId, 1, "");
						ET_MyOrder et = new ET_MyOrder(verifyOrderTask,
								new MedicineBaseModelBody());
						API_MyOrder.orderOperator(context, paramsModel, et);
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	/*
	 * 去評價
	 */
	private void showToCommentDialog() {
		dialog = Utils_CustomDialog.getInstance(getContext())
				.createDialogNoTitle(getString(R.string.msg_to_comment),
						getString(R.string.cancel),
						getString(R.string.btn_to_commint), null,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Default used when the order is not in list at click time, for
								// instance while the reload started after receipt confirmation is
								// still empty.
								int deliver = 1;
								for (BN_QueryOrderBodyData item : list) {
									if (item.getOrderId().equals(orderId)) {
										deliver = item.getDeliver();
										break;
									}
								}
								// -------------------------跳转到订单评价页面-----------------------------
								Intent intent = AC_ContainFGBase
										.createAnotationIntent(
												getContext(),
												FG_OrderComment.class.getName(),
												getString(R.string.comment_title),
												FG_OrderComment.createBundel(
														orderId, deliver,
														refreshTask));
								startActivity(intent);

								dialog.dismiss();
							}
						});
		dialog.show();
	}

	@Override
	/** 拨打电话 */
	public void callPhone(String phone) {
		// Several numbers come comma separated. One number is dialled after a warning, and more
		// than one opens a chooser. An empty or null phone, or "," alone, shows the no-phone toast.
		String[] s = TextUtils.isEmpty(phone) ? null : phone.split(",");
		// s is null for null or empty input, and "," alone splits to a zero-length array; both
		// reach the toast.
		if(s!=null&&s.length!=0){
			if(s.length==1){
				// 拨打电话
				callPhoneWarning(s[0], s[0]);
			}else{
				// Two or more numbers open a chooser; a picked number goes through the same
				// warning dialog as a single one.
				showPhonesDialog(s);
			}
		}else{
			ToastUtil.toast(context, "商家没有设置电话");
		}
	}

	private DialogWidget phonesDialog;

	private void showPhonesDialog(String[] item) {
		// -----------显示电话选择框----------------
		ChoosePhoneView.OnChooseListener listener = new ChoosePhoneView.OnChooseListener() {
			@Override
			public void clickSure(String s) {
				// 拨打电话
				callPhoneWarning(s, s);
			}

			@Override
			public void clickCancel() {
				phonesDialog.dismiss();
			}
		};

		phonesDialog = DialogWidget.getInstance(getActivity(),
				ChoosePhoneView.getInstance(getActivity(), listener, item)
						.getView());
		phonesDialog.show();
	}

	/**
	 * 显示取消理由框
	 **/
	private void showCancelOrderDialog(ArrayList<String> items) {
		// -----------显示取消理由框----------------
		ChooseRefuseReason.OnChooseListener listener = new ChooseRefuseReason.OnChooseListener() {
			// The chosen reason is sent with operation code 2 for the stored orderId, and success
			// reloads the list. The reason is also recorded for analytics.
			@Override
			public void clickSure(String s) {
				// ---------------取消订单-------------------
				HM_OrderOperator paramsModel = new HM_OrderOperator(TOKEN,
						orderId, 2, s);
				ET_MyOrder et = new ET_MyOrder(cancelOrderTask,
						new MedicineBaseModelBody());
				API_MyOrder.orderOperator(context, paramsModel, et);
				cancelDialog.dismiss();
				// ----------------------- 数据统计----------------------
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("理由", s);
				Utils_Data.clickDataByAttributes(getContext(),
						ZhuGeIOStatistics.x_wddd_qxqd, map, true);
			}

			@Override
			public void clickCancel() {
				cancelDialog.dismiss();

				// ----------------------- 数据统计----------------------
				Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_wddd_qxqx, true);
			}
		};

		// The reason list comes straight from the server reply that triggered this dialog.
		cancelDialog = DialogWidget.getInstance(
				getActivity(),
				ChooseRefuseReason.getInstance(getActivity(), listener, items)
						.getView());
		cancelDialog.show();

	}

	/*
	 * 取消订单
	 */
	@Override
	public void cancelOrder(String orderId) {
		// Cancelling takes two steps: this fetches the reasons, and the reply opens
		// showCancelOrderDialog, whose confirm sends the cancel.
		this.orderId = orderId;
		// -------查询取消订单理由 ----------
		HM_QueryReason4Cancel param = new HM_QueryReason4Cancel(1);
		ET_MyOrder et = new ET_MyOrder(queryCancelReasonTask,
				new BN_QueryRefuseReasonBody());
		API_MyOrder.queryCancelReason(context, param, et);
	}

	@Override
	public void cancelRequest(String orderId, String serverTel) {
		// The hotline number is shown in the message and also used as the number to dial.
		this.orderId = orderId;
		// 申请取消订单，需打电话
		cancelRequestCallPhone("申请取消订单需联系客服热线\n" + serverTel,
				serverTel);
	}

	@Click(R.id.abnormal_network)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.abnormal_network:
			// Tapping the network error view retries from page one.
			loadContent(true);
			break;

		default:
			break;
		}
	}

	/**
	 * Hands refreshTask to the comment page; an ET_Refresh carrying that id reloads these lists.
	 */
	@Override
	public void toComment(String orderId, int deliver) {
		// ----------跳转到评论页面-----------------
		Intent intent = AC_ContainFGBase.createAnotationIntent(
				getActivity(), FG_OrderComment.class.getName(),
				getString(R.string.comment_title),
				FG_OrderComment.createBundel(orderId, deliver, refreshTask));
		startActivity(intent);

	}

	/** 删除订单 */
	@Override
	public void deleteOrder(String orderId) {
		// The delete dialog reads this field when its confirm button is pressed.
		this.orderId = orderId;
		showConfirmDeleteOrderDialog();
	}

	/**
	 * Event whose taskId is compared with refreshTask in onEventMainThread(ET_Refresh).
	 */
	public static class ET_Refresh extends ET_SpecialLogic {
		public ET_Refresh(int taskId) {
			this.taskId = taskId;
		}
	}

}
