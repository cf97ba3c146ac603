/*
 * Builds and submits a purchase order from the selected cart items: it asks the server for an
 * order preview, renders the returned prices, coupons, delivery options and prescription fields,
 * and then posts the final order. getData sends the current delivery type, address, coupon, pay
 * type and member-discount choice, and each response arrives as an EventBus event that
 * onEventMainThread hands to setData. Every user action (delivery tabs, coupon picker, pay-way
 * dialog, member/coupon toggle, address events) only changes these fields and calls getData again,
 * so the screen is always redrawn from the latest preview held in body. setData works in two
 * passes after any reset: the first adopts the server's recommended coupon and asks again, and
 * only the second draws the page. Submission checks the notice, delivery type, delivery hours and
 * ID fields before posting, and a success response opens the next page by pay type, finishes the
 * activity and removes the ordered items from the local cart.
 */
package com.android.medicine.activity.shoppingCard;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.my.coupon.AD_CouponList;
import com.android.medicine.activity.my.myorder.FG_PayOrder;
import com.android.medicine.activity.pharmacies.address.FG_ChangeAddress;
import com.android.medicine.activity.pharmacies.address.FG_ChangeAddressForOrder;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_PaySpecailLogic;
import com.android.medicine.bean.eventtypes.ET_SelectCoupon;
import com.android.medicine.bean.pharmacies.BN_DiscountPackage;
import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.android.medicine.bean.shoppingcar.BN_CartBranch;
import com.android.medicine.bean.shoppingcar.BN_CartOrderActRule;
import com.android.medicine.bean.shoppingcar.BN_CartProduct;
import com.android.medicine.bean.shoppingcar.BN_CartRedemption;
import com.android.medicine.bean.shoppingcar.BN_ConfirmOrderBody;
import com.android.medicine.bean.shoppingcar.BN_DeliveryType;
import com.android.medicine.bean.shoppingcar.BN_QueryAdderssBody;
import com.android.medicine.bean.shoppingcar.BN_SubmitOrderBody;
import com.android.medicine.bean.shoppingcar.HM_CartComplete;
import com.android.medicine.bean.shoppingcar.HM_ConfirmOrder;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.AlwaysMarqueeTextView;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Pattern;
import com.android.medicineCommon.widgetview.MyListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_confirm_order)
public class FG_ConfirmOrder extends FG_MedicineBase {

	@ViewById
	TextView tv_trip_title, tv_mddz, tv_mdyysj, tv_jsd_title, tv_jsd_desc,
			 tv_wlkd_title, tv_wlkd_desc;

	 @ViewById(R.id.tv_submit)
	 TextView tv_submit;

	@ViewById
	LinearLayout ly_ddqh, ly_jsd, ly_wlkd, ly_wlps, ly_address, ly_add_address, ly_tab_one,
			ly_tab_two, ly_shsm_type;

	@ViewById
	 TextView tv_reciver_name, tv_reciver_phone, tv_address, tv_add_address, tv_tab_one,
			tv_tab_two,tv_ckdt;

	@ViewById
	ImageView iv_jsd, iv_wlkd;

	@ViewById(R.id.tv_cfy_deal)
	TextView tv_cfy_deal;

	@ViewById(R.id.iv_promotion_arrow)
	ImageView iv_promotion_arrow;

	@ViewById(R.id.tv_coupon_title)
	TextView tv_coupon_title;

	@ViewById(R.id.lv_orders)
	ListView lv_orders;

	@ViewById(R.id.lv_order_combo)
	ListView lv_order_combo;

	@ViewById(R.id.ly_cfy_ts)
	LinearLayout ly_cfy_ts;

	@ViewById(R.id.ly_cfy)
	LinearLayout ly_cfy;

	@ViewById(R.id.ly_cfy_xx)
	LinearLayout ly_cfy_xx;

	@ViewById(R.id.et_cfy_name)
	ClearEditText et_cfy_name;

	@ViewById(R.id.et_cfy_code)
	ClearEditText et_cfy_code;

	@ViewById(R.id.tv_pay_01)
	TextView tv_pay_01;

	@ViewById(R.id.sv_layout)
	ScrollView sv_layout;

	@ViewById
	LinearLayout activity_coupon_ll,activity_member_ll,branch_coupon_ll;

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;

	/*分组优惠布局*/
	@ViewById(R.id.ll_group_privilege)
	LinearLayout ll_group_privilege;

	@ViewById(R.id.tv_group_name)
	TextView tv_group_name;

	@ViewById(R.id.tv_group_privilege)
	TextView tv_group_privilege;

	@ViewById(R.id.tv_order_branch_coupon)
	TextView tv_order_branch_coupon;
	
	@ViewById(R.id.tv_order_coupon)
	TextView tv_order_coupon;

	@ViewById(R.id.tv_order_cost)
	TextView tv_order_cost;

	@ViewById(R.id.tv_total_cast)
	TextView tv_total_cast;

	@ViewById(R.id.tv_shipping_rates)
	TextView tv_shipping_rates;

	@ViewById(R.id.tv_coupon_count)
	TextView tv_coupon_count;

	@ViewById(R.id.tv_title_fee)
	TextView tv_title_fee;

	@ViewById(R.id.ll_pay_way)
	LinearLayout ll_pay_way;

	@ViewById(R.id.ly_use_mbm)
	LinearLayout ly_use_mbm;

	@ViewById(R.id.iv_select_yhq)
	ImageView iv_select_yhq;
	@ViewById(R.id.iv_select_hyyh)
	ImageView iv_select_hyyh;

	@ViewById(R.id.ly_select_yhq)
	LinearLayout ly_select_yhq;

    @ViewById(R.id.ly_select_hyyh)
    LinearLayout ly_select_hyyh;

    @ViewById(R.id.tv_title_member)
    TextView tv_title_member;

    @ViewById(R.id.tv_order_member)
    TextView tv_order_member;

	@ViewById(R.id.tv_user_msg)
	TextView tv_user_msg;

	@ViewById(R.id.tv_ydj)
	TextView tv_ydj;

	/*提示*/
	@ViewById(R.id.ly_ts)
	LinearLayout ly_ts;

	@ViewById(R.id.rl_close)
	RelativeLayout rl_close;

	@ViewById(R.id.tv_ts)
	AlwaysMarqueeTextView tv_ts;

	@ViewById(R.id.view_space)
	View view_space;

	@ViewById(R.id.tv_gift_tip)
	TextView tv_gift_tip;

	@ViewById(R.id.lv_redemption_pro)
	ListView lv_redemption_pro;

	/**
	 * Holds the latest preview response. It stays null until the first response arrives, and both
	 * click handlers ignore taps while it is null, so nothing can act on missing data.
	 */
	private BN_ConfirmOrderBody body;
	/**
	 * Starts from the fragment arguments but is overwritten by every preview. It picks the submit
	 * button text, the analytics event and which local cart deleteLocalOrder clears.
	 */
	private boolean reserve;
	/**
	 * Cart selection JSON from the arguments; it is passed unchanged to both the preview and the
	 * completion request.
	 */
	private String productsJson;
	/**
	 * Null until an address event or setAddress sets it. It is sent with every preview and submit
	 * request, and it is cleared to "" when that address is deleted.
	 */
	private String addressId;

	/**
	 * Random per instance so that this fragment reacts only to its own HTTP responses; the two ids
	 * tell preview replies apart from submit replies in the shared event handlers.
	 */
	public int confirmOrderTask = UUID.randomUUID().hashCode();
	public int submitOrderTask = UUID.randomUUID().hashCode();

	/**
	 * Ids of the items in the rendered order. They are rebuilt on every rendered preview and
	 * passed to deleteLocalOrder after a successful submit.
	 */
	List<String> proIds = new ArrayList<String>();
	List<String> comboIds = new ArrayList<String>();
	List<String> redemptionIds = new ArrayList<String>();
	List<String> redemptionProIds = new ArrayList<String>();
	private String branchId, branchName;
	private NiftyDialogBuilder dialog;
	
	/**
	 * Set when the user taps the courier option. It stops setDeliveryType and setTabView from
	 * switching straight back to home delivery whenever that is available, and it is cleared when
	 * a new address arrives.
	 */
	private boolean isSelfClick;

	/**
	 * Filled from the preview's delivery types by type code (2 here, 3 for kd, 1 for ddqh) in
	 * setDeliveryType. They are only overwritten there, never reset to null, so a value from an
	 * earlier preview remains if a later one omits that type.
	 */
	private BN_DeliveryType shsm_deliveryType;
	private BN_DeliveryType kd_deliveryType;
	private BN_DeliveryType ddqh_deliveryType;
	private Drawable timeDrawable;
	private Drawable orderDrawable;
	private boolean supportOnlineTrading;
	/**
	 * One reference shared by the coupon, pay-way, message and notice dialogs. Opening any of them
	 * replaces it, so each dialog's close listener dismisses whichever dialog was opened last.
	 */
	private AlertDialog alertDialog;

	// 配送方式
	private int deliveryType = 2;
	// 支付方式
	private int payType = 0,choosePayType=-1;
	// 使用优惠券获取到的
	private String couponId = "";
	/** 更改前使用的优惠券 */
	private String previousCouponId = "";
	/** 是否需要重新计算推荐优惠券 */
	private boolean isFirstExecSetDataFunction = true;
	/** 是否更改支付方式 */
	private boolean changePayType = false;
	/** 是否更改会员优惠项 */
	private boolean changeMembDiscountType = false;

	/**
	 * The invoice flag and the raw message text from the buyer-message dialog. The flag and
	 * choosePayType change as soon as a box is tapped, even if the dialog is then closed without
	 * pressing submit.
	 */
	private boolean isNeedBill=false;

	private String msg;

	/**
	 * Event posted when an address is deleted; onEventMainThread(ET_DeleteAddress) clears the
	 * shown address only if its id matches the one in use.
	 */
	public static class ET_DeleteAddress extends ET_SpecialLogic {
		public static final int deleteAddressTask = UUID.randomUUID().hashCode();
		public String deleteAdID;

		public ET_DeleteAddress(int taskId, String deleteAdID) {
			this.taskId = taskId;
			this.deleteAdID = deleteAdID;
		}
	}


	/** 折叠 */
	private boolean isShow = true;
	/**
	 * Lets setData fill the prescription name and ID fields from the server only once, so later
	 * previews do not overwrite what the user typed.
	 */
	boolean isFirstShow = true;
	/** 更改选择会员优惠项或者优惠券项 */
	private String chooseMemberDiscount = "Y";
	/**
	 * Carries the address id chosen on an address page back to this fragment through EventBus.
	 */
	public static class ET_GetAddress extends ET_SpecialLogic {
		public static int getCodeTask = UUID.randomUUID().hashCode();
		public String  addressId="";

		public ET_GetAddress( int taskId ,String  addressId) {
			this.taskId = taskId;
			this.addressId = addressId;
		}
	}

	/**
	 * Carries the buyer-message dialog's raw text, its formatted summary and the checkbox choices
	 * back to the fragment, where onEventMainThread(ET_GetMsg) stores them.
	 */
	static class ET_GetMsg extends ET_SpecialLogic {
		public static final int getMsg = UUID.randomUUID().hashCode();
		private int choosePayType=-1;
		private String msg;
		private  boolean isNeedBill=false;
		private String leaveMsg;

		public ET_GetMsg(int taskId, String msg,String leaveMsg ,int choosePayType,boolean isNeedBill) {
			this.taskId = taskId;
			this.msg = msg;
			this.choosePayType=choosePayType;
			this.isNeedBill = isNeedBill;
			this.leaveMsg = leaveMsg;
		}
	}

	/**
	 * Reads the cart selection and flags from the arguments, turns on EventBus delivery for the
	 * handlers below and records the page-view analytics events.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);

		Bundle b = getArguments();
		if (b != null) {
			productsJson = b.getString("checkJson", "");
			supportOnlineTrading = b.getBoolean("supportOnlineTrading", false);
			reserve = b.getBoolean("reserve");
		}

		HashMap<String,Object>map=new HashMap<>();
		map.put("上级页面","FG_ShoppingCart");
		Utils_Data.clickDataByAttributes(getContext(), ZhuGeIOStatistics.x_qrdd_cx,map,true);
		Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_tjyd,true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Selecting the tip view again on resume lets its marquee text keep scrolling after the
		// fragment returns to the foreground.
		tv_ts.setSelected(true);
	}

	@AfterViews
	public void afterView() {
		// setBounds gives each drawable a size equal to its intrinsic minimum, so it could be used
		// as a compound drawable.
		timeDrawable = getResources().getDrawable(R.drawable.icon_time_dingdan);
		timeDrawable.setBounds(0, 0, timeDrawable.getMinimumWidth(),timeDrawable.getMinimumHeight());
		orderDrawable = getResources().getDrawable(R.drawable.icon_dingdan_small);
		orderDrawable.setBounds(0, 0, orderDrawable.getMinimumWidth(), orderDrawable.getMinimumHeight());

		headViewRelativeLayout.setVisibility(View.VISIBLE);
		headViewRelativeLayout.setTitle(getString(R.string.confirm_order_title));
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		headViewRelativeLayout.showScannerItem(View.GONE, "help");
		headViewRelativeLayout.setTitleBg(R.drawable.bg_title_order);
		// First preview request; nothing on the page is filled until its response reaches setData.
		getData();
		/*点击业务选择会员优惠项*/
		ly_select_hyyh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!"Y".equals(chooseMemberDiscount)) {
					iv_select_hyyh.setBackgroundResource(R.drawable.img_selected);
					iv_select_yhq.setBackgroundResource(R.drawable.img_no_select);
					isFirstExecSetDataFunction = true;
					changeMembDiscountType = true;
					previousCouponId = couponId;
					couponId = "";
					chooseMemberDiscount = "Y";
					getData();
				}
			}
		});

		ly_select_yhq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("Y".equals(chooseMemberDiscount)) {
					iv_select_yhq.setBackgroundResource(R.drawable.img_selected);
					iv_select_hyyh.setBackgroundResource(R.drawable.img_no_select);
					isFirstExecSetDataFunction = true;
					changeMembDiscountType = true;
					previousCouponId = couponId;
					couponId = "";
					chooseMemberDiscount = "N";
					getData();

				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		headViewRelativeLayout.unregisterEventBus();
	}

	/**
	 * Builds a fresh request from the current field values on every call. The reply comes back as
	 * an ET_Base event tagged confirmOrderTask, and calls that overlap each lead to their own
	 * setData pass.
	 */
	private void getData() {
		ET_Base et = new ET_Base(confirmOrderTask, new BN_ConfirmOrderBody());
		HM_ConfirmOrder hm = new HM_ConfirmOrder(TOKEN, deliveryType, addressId, couponId, productsJson, payType, chooseMemberDiscount);
		API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(), HttpType.GET, HttpUrl.QUERY_PREVIEW, hm, et));
	}

	/** 点击事件：tab页切换和物流配送切换 */
	@Click({ R.id.rl_close, R.id.tv_tab_two,R.id.tv_tab_one,R.id.iv_jsd,R.id.iv_wlkd})
	 void vv_click(View v) {
		if (body != null) {
			switch (v.getId()) {
			case R.id.rl_close:
				ly_ts.setVisibility(View.GONE);
				isShowTs = false;
				break;
				
			// The delivery tab prefers home delivery when it is available and otherwise falls back
			// to courier. For example, home delivery listed but unavailable together with courier
			// sets deliveryType to the courier code.
			case R.id.tv_tab_two:
				if (shsm_deliveryType != null && kd_deliveryType != null) {
					if (shsm_deliveryType.isAvailable()) {
						deliveryType = shsm_deliveryType.getType();
					} else {
						deliveryType = kd_deliveryType.getType();
					}
				} else if (shsm_deliveryType == null) {
					deliveryType = kd_deliveryType.getType();
				} else if(kd_deliveryType==null){
					deliveryType= shsm_deliveryType.getType();
				}
				getData();
				break;

			case R.id.tv_tab_one:
				if (deliveryType != 1) {
					deliveryType = 1;
					getData();
				}
				break;

			case R.id.iv_jsd:
				if (deliveryType != 2) {
					deliveryType = 2;
					getData();
				}
				break;

			// isSelfClick is set even when courier is already chosen, so the next render does not
			// move the selection back to home delivery.
			case R.id.iv_wlkd:
				isSelfClick = true;
				if (deliveryType != 3) {
					deliveryType = 3;
					getData();
				}
				break;

			}
		}

	}

	private boolean isShowTs = true;

	private String giftPckStrs = "";

	@Click({ R.id.tv_cfy_deal, R.id.ll_pay_way, R.id.ll_group_privilege, R.id.tv_submit, R.id.tv_ckdt, R.id.tv_add_address,R.id.ly_address,R.id.ll_user_msg})
	public void onClick(View v) {
		if (body != null) {
			switch (v.getId()) {

				case R.id.tv_ckdt:
					// The coordinates arrive as strings and may contain the literal text "(null)",
					// so they are checked before parseDouble, which would throw on such text.
					if (TextUtils.isEmpty(body.getLat()) ||
							TextUtils.isEmpty(body.getLng()) ||
							body.getLat().contains("(null)") ||
							body.getLng().contains("(null)")) {
						ToastUtil.toast(getActivity(), "位置获取失败");
						return;
					}

					Utils_CustomDialog.showChooseMapDialog(getContext(),
							Double.parseDouble(body.getLat()),
							Double.parseDouble(body.getLng()),
							body.getProvinceName() + body.getCityName() + body.getCountyName() + body.getBranchAddress());
					break;
				//使用折叠业务
				case R.id.tv_cfy_deal:
					isShow = !isShow;
					if (isShow) {
						ly_cfy_xx.setVisibility(View.VISIBLE);
						tv_cfy_deal.setText("收起");
					} else {
						ly_cfy_xx.setVisibility(View.GONE);
						tv_cfy_deal.setText("查看");
					}
					break;

				case R.id.ll_group_privilege:
					// The coupon sheet lists usable and unusable coupons. Choosing one, or "no
					// use", posts ET_SelectCoupon, and the handler for that event updates couponId
					// and asks for a new preview.
					alertDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
					View dialog_coupon_view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_coupon, null);

					ImageView iv_coupon_close = (ImageView) dialog_coupon_view.findViewById(R.id.iv_close);
					LinearLayout ll_can_use = (LinearLayout) dialog_coupon_view.findViewById(R.id.ll_can_use);
					TextView tv_no_use = (TextView) dialog_coupon_view.findViewById(R.id.tv_no_use);
					TextView tv_can_use = (TextView) dialog_coupon_view.findViewById(R.id.tv_can_use);
					MyListView lv_coupon = (MyListView) dialog_coupon_view.findViewById(R.id.hListView);
					LinearLayout ll_cannot_use = (LinearLayout) dialog_coupon_view.findViewById(R.id.ll_cannot_use);
					TextView tv_cannot_use = (TextView) dialog_coupon_view.findViewById(R.id.tv_cannot_use);
					MyListView lv_cannot_use = (MyListView) dialog_coupon_view.findViewById(R.id.lv_cannot_use);

					iv_coupon_close.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
						}
					});
					tv_no_use.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							EventBus.getDefault().post(
									new ET_SelectCoupon(
											ET_SelectCoupon.SELECTCOUPON,
											""));
							alertDialog.dismiss();
						}
					});
					lv_coupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							BN_CouponBodyNew couponBody = (BN_CouponBodyNew) parent.getItemAtPosition(position);
							EventBus.getDefault().post(
									new ET_SelectCoupon(ET_SelectCoupon.SELECTCOUPON, couponBody.getCouponId()));
							alertDialog.dismiss();
						}
					});

					// The adapter gets payType and couponId, so the list it builds can depend on
					// the current pay type and the coupon in use.
					if (body.getNewCoupons() != null && body.getNewCoupons().size() > 0) {
						ll_can_use.setVisibility(View.VISIBLE);
						lv_coupon.setVisibility(View.VISIBLE);
						AD_CouponList adapter = new AD_CouponList(getActivity());
						adapter.setSource(2);
						adapter.setPayType(payType);
						adapter.setCouponId(couponId);
						adapter.setDatas(body.getNewCoupons());
						lv_coupon.setAdapter(adapter);
						tv_can_use.setText("可使用优惠券(" +body.getNewCoupons().size() + "张)");
					} else {
						ll_can_use.setVisibility(View.GONE);
						lv_coupon.setVisibility(View.GONE);
					}

					if (body.getDisableCoupons() != null && body.getDisableCoupons().size() > 0) {
						ll_cannot_use.setVisibility(View.VISIBLE);
						tv_cannot_use.setText("不可使用优惠券(" + body.getDisableCoupons().size() + "张)");
						AD_CouponInvalid ad_couponInvalid = new AD_CouponInvalid(getContext());
						ad_couponInvalid.setDatas(body.getDisableCoupons());
						lv_cannot_use.setAdapter(ad_couponInvalid);
					} else {
						ll_cannot_use.setVisibility(View.GONE);
						lv_cannot_use.setVisibility(View.GONE);
					}

					Window couponWindow = alertDialog.getWindow();
					couponWindow.setGravity(Gravity.BOTTOM);
					couponWindow.setWindowAnimations(R.style.share_board_animation);
					alertDialog.setCanceledOnTouchOutside(true);
					// The content view and full width are applied after show(), because
					// AlertDialog installs its own layout when it is first shown and would replace
					// content set earlier.
					alertDialog.show();
					alertDialog.setContentView(dialog_coupon_view);
					WindowManager.LayoutParams couponParams = couponWindow.getAttributes();
					couponParams.width = WindowManager.LayoutParams.MATCH_PARENT;
					alertDialog.getWindow().setAttributes(couponParams);

					HashMap<String,Object> map=new HashMap<>();
					Utils_Data.clickDataByAttributes(getContext(),ZhuGeIOStatistics.x_qrdd_dpyj,map,true);
					break;

				// 展开支付方式页卡
				case R.id.ll_pay_way:
					// The pay-way sheet opens only when the number of pay types is not exactly
					// one; with one type, tapping the row does nothing.
					if (body.getPayTypes().size()!=1) {
						alertDialog = new AlertDialog.Builder(getActivity(),
								R.style.share_board).create();
						LayoutInflater cashInflater = LayoutInflater
								.from(getActivity());
						View main = cashInflater.inflate(
								R.layout.dialog_select_paymethed, null);

						ImageView iv_close = (ImageView) main
								.findViewById(R.id.iv_close);
						RelativeLayout rl_zxzf = (RelativeLayout) main
								.findViewById(R.id.rl_zxzf);
						ImageView iv_zxzf = (ImageView) main
								.findViewById(R.id.iv_zxzf);
						RelativeLayout rl_dmzf = (RelativeLayout) main
								.findViewById(R.id.rl_dmzf);
						ImageView iv_dmzf = (ImageView) main
								.findViewById(R.id.iv_dmzf);

						//初始化支付方式
						if (payType==1) {
							iv_dmzf.setBackgroundResource(R.drawable.icon_dialog_selected);
							iv_zxzf.setBackgroundResource(R.drawable.icon_dialog_quan);
						}else if (payType==2){
							iv_dmzf.setBackgroundResource(R.drawable.icon_dialog_quan);
							iv_zxzf.setBackgroundResource(R.drawable.icon_dialog_selected);
						}

						iv_close.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								alertDialog.dismiss();
							}
						});

						rl_zxzf.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// A new preview is requested only when the choice actually
								// changes; picking the current pay type just closes the sheet.
								if (payType==1) {
									reSelectPromotion(2);
								}
								alertDialog.dismiss();
							}
						});

						rl_dmzf.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (payType==2) {
									reSelectPromotion(1);
								}
								alertDialog.dismiss();
							}
						});
						Window cashWindow = alertDialog.getWindow();
						cashWindow.setGravity(Gravity.BOTTOM);
						cashWindow.setWindowAnimations(R.style.share_board_animation);
						alertDialog.setCanceledOnTouchOutside(true);
						alertDialog.show();
						alertDialog.setContentView(main);
						WindowManager.LayoutParams cashParams = cashWindow.getAttributes();
						cashParams.width = WindowManager.LayoutParams.MATCH_PARENT;
						alertDialog.getWindow().setAttributes(cashParams);
					}
					break;

				case R.id.ll_user_msg:
					alertDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
					// A placeholder EditText makes the dialog window accept the soft keyboard,
					// which the message field set later with setContentView needs.
					alertDialog.setView(new EditText(getActivity()));

					View dialog_msg_view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_buyperson_msg, null);

					ImageView iv_msg_close = (ImageView) dialog_msg_view.findViewById(R.id.iv_close);
					CheckBox rb_swiping_card = (CheckBox) dialog_msg_view.findViewById(R.id.rb_swiping_card);
					CheckBox rb_cash = (CheckBox) dialog_msg_view.findViewById(R.id.rb_cash);
					CheckBox rb_mobile_payment = (CheckBox) dialog_msg_view.findViewById(R.id.rb_mobile_payment);
					RadioButton rb_pay_01 = (RadioButton) dialog_msg_view.findViewById(R.id.rb_pay_01);
					EditText et_user_msg = (EditText) dialog_msg_view.findViewById(R.id.et_user_msg);
					Button bt_submit = (Button) dialog_msg_view.findViewById(R.id.bt_submit);

					// 判断RadioButton按钮选中状态并设置显示颜色
					if (choosePayType==0){
						payTypeChoose(0,rb_swiping_card,rb_cash,rb_mobile_payment);
					}else if (choosePayType==1){
						payTypeChoose(1,rb_swiping_card,rb_cash,rb_mobile_payment);
					}else if (choosePayType==2){
						payTypeChoose(2,rb_swiping_card,rb_cash,rb_mobile_payment);
					}else {
						payTypeChoose(-1,rb_swiping_card,rb_cash,rb_mobile_payment);
					}
					if (isNeedBill){
						rb_pay_01.setTextColor(getResources().getColor(R.color.color_04));
						rb_pay_01.setChecked(true);
					}else {
						rb_pay_01.setTextColor(getResources().getColor(R.color.color_01));
						rb_pay_01.setChecked(false);
					}
					// Prefills the dialog with the raw text from the last submit, not with the
					// formatted summary shown on the page.
					et_user_msg.setText(msg);
					// 关闭弹出框
					iv_msg_close.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
						}
					});

					// 刷卡点击
					rb_swiping_card.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (choosePayType==0){
								choosePayType = -1;
								payTypeChoose(-1,rb_swiping_card,rb_cash,rb_mobile_payment);
							}else {
								choosePayType =0;
								payTypeChoose(0,rb_swiping_card,rb_cash,rb_mobile_payment);
							}
						}
					});

					// 现金选择
					rb_cash.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (choosePayType==1){
								choosePayType = -1;
								payTypeChoose(-1,rb_swiping_card,rb_cash,rb_mobile_payment);
							}else {
								choosePayType =1;
								payTypeChoose(1,rb_swiping_card,rb_cash,rb_mobile_payment);
							}
						}
					});

					rb_mobile_payment.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (choosePayType==2){
								choosePayType = -1;
								payTypeChoose(-1,rb_swiping_card,rb_cash,rb_mobile_payment);
							}else {
								choosePayType =2;
								payTypeChoose(2,rb_swiping_card,rb_cash,rb_mobile_payment);
							}
						}
					});

					//需要发票点击
					rb_pay_01.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (isNeedBill){
								isNeedBill = false;
								rb_pay_01.setTextColor(getResources().getColor(R.color.color_01));
								rb_pay_01.setChecked(false);
							}else {
								isNeedBill = true;
								rb_pay_01.setTextColor(getResources().getColor(R.color.color_04));
								rb_pay_01.setChecked(true);
							}
						}
					});

					// Builds the summary text from the current choices and posts both it and the
					// raw text; the ET_GetMsg handler stores them and shows the summary in
					// tv_user_msg.
					bt_submit.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String leaveMsg = leaveMsg(et_user_msg.getText().toString());
							EventBus.getDefault().post(
									new ET_GetMsg(ET_GetMsg.getMsg, et_user_msg.getText().toString(),leaveMsg, choosePayType,isNeedBill));
							alertDialog.dismiss();
						}
					});

					Window buyMsgWindow = alertDialog.getWindow();
					buyMsgWindow.setGravity(Gravity.BOTTOM);
					buyMsgWindow.setWindowAnimations(R.style.share_board_animation);
					alertDialog.setCanceledOnTouchOutside(true);
					alertDialog.show();
					alertDialog.setContentView(dialog_msg_view);
					WindowManager.LayoutParams buyMsgParams = buyMsgWindow.getAttributes();
					buyMsgParams.width = WindowManager.LayoutParams.MATCH_PARENT;
					alertDialog.getWindow().setAttributes(buyMsgParams);

					Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_qrdd_mjly,true);

					break;

				case R.id.tv_submit:
					// Checks run in this order: a pending notice is shown again and blocks submit,
					// then a missing delivery type, then the delivery-hours window (home delivery
					// only), and only after these submitFunction's own ID checks.
					if (!TextUtils.isEmpty(body.getNoticeId())) {
						showBdPw();
						return;
					}
					
					if (deliveryType == 0) {
						showNoDeliveryType();
						return;
					}

					// 检查送货时间
					if (deliveryType == 2) {
						if (!checkDeliverTime()) {
							showDeliverTimeWarning();
							return;
						}
					}


					submitFunction();
					break;


				/*选页卡切换地址*/
				case R.id.tv_add_address:
				// Without a home-delivery type the general address picker opens; otherwise the
				// order address picker opens, limited to the first branch in the preview.
				case R.id.ly_address:
					Intent intent = null;
					Bundle b = new Bundle();
					if (shsm_deliveryType == null) {
						b.putInt("from", 0);
						b.putString("pageFrom", "ConfirmOrder");
						b.putString("pharmacyCityName", "");
						intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ChangeAddress.class.getName(), "", b);
					} else {
						b.putString("branchId", body.getBranchs().get(0).getBranchId());
						intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ChangeAddressForOrder.class.getName(), "", b);
					}
					startActivity(intent);
					Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_qrdd_dz,true);

					break;

			}
		}

	}

	/**
	 * Stores the dialog results; tv_user_msg shows the formatted summary, while msg keeps the raw
	 * text used to prefill the dialog next time.
	 */
	public void onEventMainThread(ET_GetMsg et) {
		if (et.taskId == ET_GetMsg.getMsg) {
			choosePayType = et.choosePayType;
			msg = et.msg;
			isNeedBill = et.isNeedBill;
			String displayContent = et.leaveMsg;
			tv_user_msg.setText(displayContent);
		}
	}


	/**
	 * Dispatches HTTP responses by task id: preview replies are drawn by setData, and submit
	 * replies close the progress dialog and then move on according to payType.
	 */
	public void onEventMainThread(ET_Base httpRespnose) {
		if (httpRespnose.taskId == confirmOrderTask) {
			BN_ConfirmOrderBody body = (BN_ConfirmOrderBody) httpRespnose.httpResponse;
			setData(body);
		} else if (httpRespnose.taskId == submitOrderTask) {// 正常
			Utils_Dialog.dismissProgressDialog();
			BN_SubmitOrderBody body = (BN_SubmitOrderBody) httpRespnose.httpResponse;

			// Pay type 1 goes to the submit-success page and 2 to the online payment page with the
			// order's amount and code; any other value only finishes the screen.
			if (payType == 1) {
				ToastUtil.toast(getContext(), getString(R.string.order_pay_success));
				Bundle b = new Bundle();
				b.putString("orderId", body.getOrderId());
				Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SubmitOrderSuccess.class.getName(), "", b);
				startActivity(intent);
			} else if (payType == 2) {//在线支付

				Bundle bundle = new Bundle();
				bundle.putString("orderId", body.getOrderId());
				bundle.putString("orderPrice", body.getPayableAccounts() + "");
				bundle.putString("orderCode", body.getOrderCode());
				bundle.putString("branchName", branchName);
				bundle.putString("pageFrom", "confirmOrder");
				Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PayOrder.class.getName(), "", bundle);
				startActivity(intent);
			}

			// Local cart lines are removed only here, after a successful submit, using the id
			// lists built by the last rendered preview.
			getActivity().finish();

			deleteLocalOrder();
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError etHttpError) {
		if (etHttpError.taskId == confirmOrderTask) {
			ToastUtil.toast(getActivity(), etHttpError.errorDescription);
		} else if (etHttpError.taskId == submitOrderTask) {
			Utils_Dialog.dismissProgressDialog();
			if (etHttpError.errorCode == 2019009) {//收货地址不在门店配送服务范围内。
				showWarning(getString(R.string.msg_address_warning));
			} else if (etHttpError.errorCode == 2019010) {
				showWarning(etHttpError.errorDescription);
			} else if (etHttpError.errorCode == 2019008) {
				showPayChangeWarning(etHttpError.errorDescription);
			} else {
				ToastUtil.toast(getActivity(), etHttpError.errorDescription);
			}
		}
	}

	/**
	 * With no address the page shows the add-address row and hides the delivery options; otherwise
	 * it shows the address and adopts its id for later requests.
	 */
	private void  setAddress(BN_QueryAdderssBody addressBody){
			if (addressBody==null){
				ly_add_address.setVisibility(View.VISIBLE);
				ly_address.setVisibility(View.GONE);
				ly_shsm_type.setVisibility(View.GONE);
			}else {
				ly_add_address.setVisibility(View.GONE);
				ly_address.setVisibility(View.VISIBLE);
				ly_shsm_type.setVisibility(View.VISIBLE);

				tv_reciver_name.setText(addressBody.getNick());
				tv_reciver_phone.setText(addressBody.getMobile());
				tv_address.setText(addressBody.getCityName() + addressBody.getCountyName() + addressBody.getVillage() + addressBody.getAddress());
				addressId = addressBody.getId();
			}
	}

	/**
	 * On the first pass after a reset (startup, member/coupon toggle or pay-type change), this
	 * method only adopts the recommended coupon and asks again. For example, toggling to coupons
	 * with previousCouponId "c0" and a recommended "c1" shows the toast, sets couponId to "c1" and
	 * requests a new preview, which the second pass then draws.
	 */
	private void setData(final BN_ConfirmOrderBody body) {
		this.body = body;
		reserve=body.isReserve();
		tv_submit.setText(reserve?R.string.confirm_order:R.string.confirm_order_shoppingcart);
		// 活动提示信息
		if (isShowTs&&body.getOrderActRules() != null && body.getOrderActRules().size() > 0) {
			String strs="";
			for (BN_CartOrderActRule bn : body.getOrderActRules()) {
				strs = strs + bn.getActDesc()+"  ";
			}
			ly_ts.setVisibility(View.VISIBLE);
			tv_ts.setText(strs);
			tv_ts.setSelected(true);
			view_space.setVisibility(View.VISIBLE);
		}

		/*使用计算默认推荐优惠券的数据（当为展开更改支付方式之后可以重新计算）*/
		if (isFirstExecSetDataFunction) {
			//清除isFirstExecSetDataFunction的状态，防止重复调用
			isFirstExecSetDataFunction = false;
			BN_CouponBodyNew couponBody = body.getRecommendCoupon();
			//改变再次进来之后推荐优惠券，并且当已经有选择非推荐优惠券的时候提示更改
			if (couponBody != null) {
				String tempCouponId=couponBody.getCouponId();
				tv_group_privilege.setText(couponBody.getTitle());
				//当以前已经更改并且两张优惠券不一样的时候才提示
				if (changePayType&&!previousCouponId.equals(tempCouponId)) {
					ToastUtil.toast(getContext(), "已为您重新选择优惠券");
				}
				//当以前已经更改并且两张优惠券不一样的时候才提示
				if (changeMembDiscountType&&!previousCouponId.equals(tempCouponId)) {
					ToastUtil.toast(getContext(), "已为您重新选择优惠券");
				}
				couponId = tempCouponId;
			} else {
				tv_group_privilege.setText(getString(R.string.no_coupon));
			}
			changePayType = false;
			changeMembDiscountType = false;
			getData();
		} else {
			// An empty card name means no membership. Coupons are then forced, and
			// chooseMemberDiscount becomes "N" for all later requests.
			if (TextUtils.isEmpty(body.getCardName())) {
				//当前无会员资格
				iv_select_yhq.setBackgroundResource(R.drawable.img_selected);
				iv_select_hyyh.setBackgroundResource(R.drawable.img_no_select);
				// Counts usable and unusable coupons. For example, 2 usable and 1 unusable give 3,
				// so only the member option row is hidden; with 0 the whole discount choice block
				// is hidden.
				int couponsCount =
						(body.getNewCoupons() == null ? 0 : body.getNewCoupons().size())
								+ (body.getDisableCoupons() == null ? 0 : body.getDisableCoupons().size());
				if (couponsCount == 0) {
					ly_use_mbm.setVisibility(View.GONE);
				} else {
                    ly_select_hyyh.setVisibility(View.GONE);
                }
				chooseMemberDiscount = "N";
			} else {//会员优惠逻辑 有会员资格
				chooseMemberDiscount = body.isChooseMemberDiscount() ? "Y" : "N";
				if ("Y".equals(chooseMemberDiscount)) {
					iv_select_yhq.setBackgroundResource(R.drawable.img_no_select);
					iv_select_hyyh.setBackgroundResource(R.drawable.img_selected);

				} else {
					iv_select_yhq.setBackgroundResource(R.drawable.img_selected);
					iv_select_hyyh.setBackgroundResource(R.drawable.img_no_select);
				}
			}

			// When the member discount is chosen and no coupon is usable, the coupon row is hidden
			// completely; otherwise it shows the usable count or a plain coupon title.
			if (body.getNewCoupons() != null && body.getNewCoupons().size() > 0) {
				if ("Y".equals(chooseMemberDiscount)) {
					tv_coupon_title.setText("可叠加优惠");
				} else {
					tv_coupon_title.setText("优惠券");
				}
				tv_coupon_count.setVisibility(View.VISIBLE);
				tv_coupon_count.setText(body.getNewCoupons().size() + "张可用");
				ll_group_privilege.setVisibility(View.VISIBLE);
			} else {
				if ("Y".equals(chooseMemberDiscount)) {//已经选择了会员优惠项，不允许展示优惠券列表顺序
					ll_group_privilege.setVisibility(View.GONE);
				} else {
					tv_coupon_title.setText("优惠券");
					ll_group_privilege.setVisibility(View.VISIBLE);
					tv_coupon_count.setVisibility(View.GONE);
				}
			}

			//配送方式
			setDeliveryType();

			//处方
			if (body.isCertification() && body.isRxOrderMerge()) {
				/*展示处方信息*/
				ly_cfy.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(body.getIc())) {
					tv_ydj.setVisibility(View.GONE);
				} else {
					tv_ydj.setVisibility(View.VISIBLE);
					if (isFirstShow) {
						/*设置展开信息*/
						isFirstShow = false;
						//处方相关
						et_cfy_name.setText(body.getRealName());
						et_cfy_code.setText(body.getIcShow());
					}
				}

			} else {
				ly_cfy.setVisibility(View.GONE);
			}
			//支付方式
			payType = body.getSelectedPayType().getType();

			//是否是处方推出
			if (body.isCertification() && !body.isRxOrderMerge()) {
				ly_cfy_ts.setVisibility(View.VISIBLE);
			} else {
				ly_cfy_ts.setVisibility(View.GONE);
			}
			tv_pay_01.setText(body.getSelectedPayType().getTitle());

			//优惠信息
			if (TextUtils.isEmpty(body.getCouponDiscountAccounts())) {
				branch_coupon_ll.setVisibility(View.GONE);
			} else {
				branch_coupon_ll.setVisibility(View.VISIBLE);
			}


			if (TextUtils.isEmpty(body.getProDiscountAccounts())) {
				activity_coupon_ll.setVisibility(View.GONE);
			} else {
				activity_coupon_ll.setVisibility(View.VISIBLE);
			}

			tv_order_branch_coupon.setText(body.getCouponDiscountAccounts());
			tv_order_coupon.setText(body.getProDiscountAccounts());

			//商品金额
			tv_order_cost.setText("￥" + body.getAccounts() + "");
			tv_total_cast.setText(getResources().getString(R.string.dollarStr, body.getPayableAccounts() + ""));

			//商品信息
			tv_group_name.setText(body.getBranchs().get(0).getBranchName());

			//会员优惠
            if (body.getMemberDiscountAccounts()==0) {
                activity_member_ll.setVisibility(View.GONE);
            }else {
                activity_member_ll.setVisibility(View.VISIBLE);
                tv_title_member.setText("["+body.getCardName()+"]会员优惠");
                tv_order_member.setText("-￥"+body.getMemberDiscountAccounts());
            }


			//配送标题
			if (body.isDeliveryFeeFlag()) {
				tv_title_fee.setText("[" + body.getDeliveryFeeTitie() + "]免配送费");
			} else {
				tv_title_fee.setText("配送费");
			}

			//配送费
			tv_shipping_rates.setText("￥"+body.getDeliveryFee());

			//循环加载数据
			AD_ConfirmOrder adapter = new AD_ConfirmOrder(getContext());
			AD_Combo ad_combo = new AD_Combo(getContext());
			AD_Redemption ad_redemption = new AD_Redemption(getContext());

			// The three lists and the id lists are rebuilt from every branch on each render.
			// Gift-package products are left out of the order list and the ids, and only their
			// names are collected for the tip.
			ArrayList<BN_CartProduct> list = new ArrayList<>();
			ArrayList<BN_DiscountPackage> comboList = new ArrayList<>();
			ArrayList<BN_CartRedemption> redemptionList = new ArrayList<>();

			branchId = body.getBranchs().get(0).getBranchId();
			branchName = body.getBranchs().get(0).getBranchName();
			proIds.clear();
			comboIds.clear();
			redemptionIds.clear();
			redemptionProIds.clear();

			giftPckStrs = "";
			for (BN_CartBranch item : body.getBranchs()) {
				for (BN_CartProduct p : item.getProducts()) {
					if (!p.isGiftPkgFlag()) {
						list.add(p);
						proIds.add(p.getId());
					}else {
						giftPckStrs=giftPckStrs+p.getName()+";";
					}
				}

				for (BN_DiscountPackage item1 : item.getCombos()) {
					comboList.add(item1);
					comboIds.add(item1.getPackageId());
				}
				for (BN_CartRedemption item2 : item.getCartRedemptions()) {
					redemptionList.add(item2);
					redemptionIds.add(item2.getActRuleId());
					redemptionProIds.add(item2.getBranchProId());
				}
			}
			adapter.setDatas(list);
			lv_orders.setAdapter(adapter);

			ad_combo.setDatas(comboList);
			lv_order_combo.setAdapter(ad_combo);

			ad_redemption.setDatas(redemptionList);
			lv_redemption_pro.setAdapter(ad_redemption);

			//赠品提示显示，格式为：礼包：订单完成后，可免费领取【...】
			if(!TextUtils.isEmpty(giftPckStrs)){
				tv_gift_tip.setVisibility(View.VISIBLE);
				// Removes the last separator. For example, "A;B;" becomes "A;B" inside the
				// brackets.
				tv_gift_tip.setText("礼包：订单完成后，可免费领取【"+giftPckStrs.substring(0,giftPckStrs.lastIndexOf(";"))+"】");
			}else {
				tv_gift_tip.setVisibility(View.GONE);
			}
			sv_layout.smoothScrollTo(0, 0);

			//判断是否需要弹出公告
			if (!TextUtils.isEmpty(body.getNoticeId())) {
				showBdPw();
			}
		}
	}

	/**
	 * The reserve flag from the latest preview picks which local cart the ordered products,
	 * packages and redemptions are removed from.
	 */
	private void deleteLocalOrder() {
		ShoppingcartHelperFactory.getInstance().create(reserve).deleteShoppingcartProductInTx(getActivity(), proIds, comboIds, redemptionIds, redemptionProIds, branchId);
	}

	/**
	 * The name and ID number must be both filled or both empty. An ID field that contains '*'
	 * holds the masked display value, so the full number from the preview is sent instead. For
	 * example, a name with an empty ID shows the ID toast and stops.
	 */
	private void submitFunction() {
		/** 处方的姓名和身份证号码 */
		String realName = et_cfy_name.getText().toString();
		String icNo = "";
		if (et_cfy_code.getText().toString().trim().contains("*")) {
			icNo = body.getIc();
		} else {
            icNo = et_cfy_code.getText().toString();
        }

		if (TextUtils.isEmpty(realName)) {
			if (!TextUtils.isEmpty(icNo)) {
				ToastUtil.toast(getActivity(), "请输入真实姓名");
				return;
			}
		} else {
			if (TextUtils.isEmpty(icNo)) {
				ToastUtil.toast(getActivity(), "请输入身份证号码");
				return;
			}
		}

		// A non-empty ID number must pass the format check before anything is sent.
		if (!TextUtils.isEmpty(icNo) && !Utils_Pattern.checkPersonICCard(icNo)) {
			ToastUtil.toast(getActivity(), R.string.iccard_identity_error);
			return;
		}

		HashMap<String,Object> cartMap=new HashMap<>();
		cartMap.put("哪个页面", reserve?"不带返回键购物车":"带返回键购物车");
		Utils_Data.clickDataByAttributes(getContext(),reserve?ZhuGeIOStatistics.x_tijiaoyuding_tijiaoyuding:ZhuGeIOStatistics.x_querendingdan_tijiaodingdan,cartMap,true);

		// The progress dialog stays open until the submit response or error handler closes it.
		Utils_Dialog.showProgressDialog(getActivity());
		ET_Base et = new ET_Base(submitOrderTask, new BN_SubmitOrderBody());
		HM_CartComplete hm = new HM_CartComplete(TOKEN, payType, deliveryType,
				addressId, couponId, productsJson,
				getDeviceId(getActivity()), tv_user_msg.getText() + "",
				body.getPayableAccounts(), currentBranchId, realName, icNo,chooseMemberDiscount);

		API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.COMPLETE_ORDER, hm, et));
	}

	//改变支付方式
	private void reSelectPromotion(int selectPayType) {
		HashMap<String,Object> map=new HashMap<>();
		map.put("确认订单-支付方式",selectPayType==1?"当天":"在线");
		Utils_Data.clickDataByAttributes(getContext(),ZhuGeIOStatistics.x_qrdd_zffs,map,true);

		isFirstExecSetDataFunction = true;
		previousCouponId = couponId;
		couponId = "";
		changePayType = true;
		payType = selectPayType;
		//更改支付方式，优惠券
		getData();
	}

	/**
	 * All warning dialogs share the dialog field; each listener dismisses whatever that field
	 * holds when it is clicked.
	 */
	private void showWarning(String msg) {
		dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(msg, null, getString(R.string.msg_ok), null, null, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void showDeliverTimeWarning() {
		dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(getString(R.string.msg_deliver_time_warning), getString(R.string.cancel)
				, null, null, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				}, null);
		dialog.show();
	}

	/**
	 * The confirm button submits again with the payable amount set to -1.0 in place of the preview
	 * total.
	 */
	private void showPayChangeWarning(String msg) {
		dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(msg, getString(R.string.cancel), getString(R.string.btn_still_submit)
				, null, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						body.setPayableAccounts(-1.0);
						submitFunction();
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	private void showNoDeliveryType() {
		dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(getString(R.string.show_no_delivery_ype), null, getString(R.string.msg_ok), null, null, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void onBackEvent() {
		Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_qrdd_fh,true);
		getActivity().finish();
	}

	//获取地址
	public void onEventMainThread(final ET_GetAddress response) {
		this.addressId = response.addressId;
		isSelfClick = false;
		showWarning(getString(R.string.mg_ad_reminder));
		getData();
	}

	/**
	 * 验证配送时间
	 */
	private boolean checkDeliverTime() {
		boolean flag = true;
		Date dt = Calendar.getInstance().getTime();
		String beginStr = body.getDeliveryBegin().replace(":", "");
		String endStr = body.getDeliveryEnd().replace(":", "");
		if (!beginStr.isEmpty() && !endStr.isEmpty()) {
			int begin = Integer.parseInt(beginStr);
			int end = Integer.parseInt(endStr);
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			int now = Integer.parseInt(sdf.format(dt).replace(":", ""));

			if (now < begin || now > end) {
				flag = false;
			}
		}

		return flag;
	}

	// 支付异常推出
	public void onEventMainThread(ET_PaySpecailLogic paySpecailLogic) {
		if (paySpecailLogic.taskId == ET_PaySpecailLogic.TASKID_PAY_END) {
			finishActivity();
		}
	}

	/**
	 * Sets couponId only if the id matches a usable coupon; an unknown id leaves the old coupon in
	 * place. A new preview is requested in every case.
	 */
	public void onEventMainThread(ET_SelectCoupon et) {
		if (et.taskId == ET_SelectCoupon.SELECTCOUPON) {
			if (!TextUtils.isEmpty(et.couponId)) {
				for (BN_CouponBodyNew couponBody : body.getNewCoupons()) {
					if (couponBody.getCouponId().equals(et.couponId)) {
						tv_group_privilege.setText(couponBody.getTitle());
						couponId = couponBody.getCouponId();
						HashMap<String,Object> couponMap=new HashMap<>();
						couponMap.put("优惠名称",couponBody.getCouponTitle());
						Utils_Data.clickDataByAttributes(getContext(), ZhuGeIOStatistics.x_qrdd_yh_qd,couponMap,true);
						break;
					}
				}
			} else {
				tv_group_privilege.setText("不使用优惠券");
				couponId = "";
			}
			getData();
		}
	}

	/**
	 * addressId + "" turns a null id into "null", so the comparison cannot throw here.
	 */
	public void onEventMainThread(ET_DeleteAddress et) {
		if (et.taskId == ET_DeleteAddress.deleteAddressTask && et.deleteAdID.equals(addressId + "")) {
			ly_add_address.setVisibility(View.VISIBLE);
			ly_address.setVisibility(View.GONE);
			addressId = "";
		}
	}

	// 配置配送方式逻辑方法
	private void setDeliveryType() {
		for (BN_DeliveryType deliveryType : body.getDeliveryTypes()) {
			if (deliveryType.getType() == 1) {
				ddqh_deliveryType = deliveryType;
			} else if (deliveryType.getType() == 2) {
				shsm_deliveryType = deliveryType;
			} else if (deliveryType.getType() == 3) {
				kd_deliveryType = deliveryType;
			}
		}
		String splitStr;
		if (body.getDeliveryTypes().size() == 1) {
			deliveryType = body.getDeliveryTypes().get(0).getType();
			ly_tab_one.setVisibility(View.VISIBLE);
			if (ddqh_deliveryType != null) {
				tv_trip_title.setText("到店取货");
				ly_ddqh.setVisibility(View.VISIBLE);
				tv_mddz.setText(body.getProvinceName() + body.getCityName() + body.getCountyName() + body.getBranchAddress() + "（门店地址）");
				tv_mdyysj.setText(ddqh_deliveryType.getTimeSliceTip());
			} else {
				tv_trip_title.setText("送货上门");
				ly_wlps.setVisibility(View.VISIBLE);
				setAddress(body.getAddress());
				if (shsm_deliveryType != null) {
					ly_jsd.setVisibility(View.VISIBLE);
					tv_jsd_title.setText(shsm_deliveryType.getTitle());
					ly_wlkd.setVisibility(View.GONE);

					if (shsm_deliveryType.isAvailable()) {
						// When home delivery is available and was not chosen by the user, the type
						// switches to it and a new preview is requested before anything is drawn.
						if (deliveryType != shsm_deliveryType.getType()&&!isSelfClick) {
							deliveryType = shsm_deliveryType.getType();
							getData();
						} else {
							iv_jsd.setBackgroundResource(R.drawable.img_selected);
							iv_jsd.setClickable(false);
							splitStr = TextUtils.isEmpty(shsm_deliveryType.getManTip())
									? "" : ",";
							tv_jsd_desc.setText(shsm_deliveryType.getTimeSliceTip() + splitStr + shsm_deliveryType.getManTip());
							tv_jsd_desc.setTextColor(getResources().getColor(R.color.color_t5));
						}
					} else {
						iv_jsd.setBackgroundResource(R.drawable.notoptional);
						iv_jsd.setClickable(false);
						tv_jsd_desc.setText(shsm_deliveryType.getTip());
						tv_jsd_desc.setTextColor(getResources().getColor(R.color.jinggao_text_color));
					}
				} else if (kd_deliveryType != null) {
					deliveryType = kd_deliveryType.getType();
					ly_jsd.setVisibility(View.GONE);
					ly_wlkd.setVisibility(View.VISIBLE);
					tv_wlkd_title.setText(kd_deliveryType.getTitle());
					iv_wlkd.setBackgroundResource(R.drawable.img_selected);
					iv_wlkd.setClickable(false);
					splitStr = TextUtils.isEmpty(kd_deliveryType.getManTip())
                            ? "" : ",";
					tv_wlkd_desc.setText(kd_deliveryType.getTimeSliceTip() + splitStr + kd_deliveryType.getManTip() + "下单后2-4日到达，请耐心等待，谢谢客官~");
				}
			}
		} else if (body.getDeliveryTypes().size() == 2) {
			if (ddqh_deliveryType != null) {
				ly_tab_two.setVisibility(View.VISIBLE);
				if (deliveryType != 1) {
					if (shsm_deliveryType != null) {
						deliveryType = shsm_deliveryType.getType();
					} else if (kd_deliveryType != null) {
						deliveryType = kd_deliveryType.getType();
					}
				}
				setTabView(deliveryType);
			} else {
				ly_tab_one.setVisibility(View.VISIBLE);
				tv_trip_title.setText("送货上门");
				ly_wlps.setVisibility(View.VISIBLE);
				setAddress(body.getAddress());
				deliveryType = body.getSelectedDeliveryType().getType();

				if (shsm_deliveryType != null) {
					ly_jsd.setVisibility(View.VISIBLE);
					tv_jsd_title.setText(shsm_deliveryType.getTitle());

					if (shsm_deliveryType.isAvailable()) {
						if (deliveryType != shsm_deliveryType.getType()&&!isSelfClick) {
							deliveryType = shsm_deliveryType.getType();
							getData();
							return;
						} else {
							if (deliveryType == 2) {
								iv_jsd.setBackgroundResource(R.drawable.img_selected);
							} else {
								iv_jsd.setBackgroundResource(R.drawable.img_no_select);
							}
							iv_jsd.setClickable(true);
							splitStr = TextUtils.isEmpty(shsm_deliveryType.getManTip())
									? "" : ",";
							tv_jsd_desc.setText(shsm_deliveryType.getTimeSliceTip() + splitStr + shsm_deliveryType.getManTip());
							tv_jsd_desc.setTextColor(getResources().getColor(R.color.color_t5));
						}
					} else {
						// If the selected home delivery is unavailable, the type switches to
						// courier and a new preview is requested, so the unavailable option is
						// never submitted.
						if (deliveryType == shsm_deliveryType.getType()) {
							deliveryType = kd_deliveryType.getType();
							getData();
							return;
						}
						iv_jsd.setBackgroundResource(R.drawable.notoptional);
						iv_jsd.setClickable(false);
						tv_jsd_desc.setText(shsm_deliveryType.getTip());
						tv_jsd_desc.setTextColor(getResources().getColor(R.color.jinggao_text_color));
					}
				}

				if (kd_deliveryType != null) {
					ly_wlkd.setVisibility(View.VISIBLE);
					tv_wlkd_title.setText(kd_deliveryType.getTitle());
					if (deliveryType == 3) {
						iv_wlkd.setBackgroundResource(R.drawable.img_selected);
					} else {
						iv_wlkd.setBackgroundResource(R.drawable.img_no_select);
					}
					iv_wlkd.setClickable(true);
					splitStr = TextUtils.isEmpty(kd_deliveryType.getManTip())
							? "" : ",";
					tv_wlkd_desc.setText(kd_deliveryType.getTimeSliceTip() + splitStr + kd_deliveryType.getManTip() + "下单后2-4日到达，请耐心等待，谢谢客官~");
				}

			}
		} else {
			ly_tab_two.setVisibility(View.VISIBLE);

			deliveryType = body.getSelectedDeliveryType().getType();
			setTabView(deliveryType);
		}
	}

	/**
	 * 根据传过来的tab标记作相关选中处理
	 */
	private void setTabView(int tab) {
		String splitStr;
		if (tab == 1) {
			tv_tab_one.setBackgroundResource(R.drawable.placeorder_tab_checked_right);
			tv_tab_one.setTextColor(getResources().getColor(R.color.color_z));
			tv_tab_one.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tv_tab_one.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

			tv_tab_two.setBackgroundResource(R.drawable.placeorder_tab_unchecked_left);
			tv_tab_two.setTextColor(getResources().getColor(R.color.color_t5));
			tv_tab_two.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			tv_tab_two.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

			ly_ddqh.setVisibility(View.VISIBLE);
			ly_wlps.setVisibility(View.GONE);

			tv_mddz.setText(body.getProvinceName() + body.getCityName() + body.getCountyName() + body.getBranchAddress() + "（门店地址）");
			tv_mdyysj.setText(ddqh_deliveryType.getTimeSliceTip());
		} else {
			tv_tab_one.setBackgroundResource(R.drawable.placeorder_tab_logistica_unchecked_right);
			tv_tab_one.setTextColor(getResources().getColor(R.color.color_t5));
			tv_tab_one.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			tv_tab_one.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

			tv_tab_two.setBackgroundResource(R.drawable.placeorder_tab_checked_left);
			tv_tab_two.setTextColor(getResources().getColor(R.color.color_z));
			tv_tab_two.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tv_tab_two.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

			setAddress(body.getAddress());
			ly_ddqh.setVisibility(View.GONE);
			ly_wlps.setVisibility(View.VISIBLE);

			if (shsm_deliveryType != null) {
				ly_jsd.setVisibility(View.VISIBLE);
				tv_jsd_title.setText(shsm_deliveryType.getTitle());

				if (shsm_deliveryType.isAvailable()) {
					if (deliveryType != shsm_deliveryType.getType()&&!isSelfClick) {
						deliveryType = shsm_deliveryType.getType();
						getData();
						return;
					} else {
						if (deliveryType == 2) {
							iv_jsd.setBackgroundResource(R.drawable.img_selected);
						} else {
							iv_jsd.setBackgroundResource(R.drawable.img_no_select);
						}
						iv_jsd.setClickable(true);
						splitStr = TextUtils.isEmpty(shsm_deliveryType.getManTip())
								? "" : ",";
						tv_jsd_desc.setText(shsm_deliveryType.getTimeSliceTip() + splitStr + shsm_deliveryType.getManTip());
						tv_jsd_desc.setTextColor(getResources().getColor(R.color.color_t5));
					}
				} else {
					// Falls back to courier only when it exists; without courier, the unavailable
					// home-delivery option stays selected and is drawn as not selectable.
					if (deliveryType == shsm_deliveryType.getType()) {
						if (kd_deliveryType != null) {
							deliveryType = kd_deliveryType.getType();
							getData();
							return;
						}
					}
					iv_jsd.setBackgroundResource(R.drawable.notoptional);
					iv_jsd.setClickable(false);
					// Without a saved address the normal time and threshold text is shown instead
					// of the unavailability warning.
					if (body.getAddress()==null){
						splitStr = TextUtils.isEmpty(shsm_deliveryType.getManTip())
                                ? "" : ",";
						tv_jsd_desc.setText(shsm_deliveryType.getTimeSliceTip()+splitStr+shsm_deliveryType.getManTip());
					}else {
						tv_jsd_desc.setText(shsm_deliveryType.getTip());
						tv_jsd_desc.setTextColor(getResources().getColor(R.color.jinggao_text_color));
					}

				}
			}

			if (kd_deliveryType != null) {
				ly_wlkd.setVisibility(View.VISIBLE);

				tv_wlkd_title.setText(kd_deliveryType.getTitle());

				if (deliveryType == 3) {
					iv_wlkd.setBackgroundResource(R.drawable.img_selected);
				} else {
					iv_wlkd.setBackgroundResource(R.drawable.img_no_select);
				}
				iv_wlkd.setClickable(true);
				splitStr = TextUtils.isEmpty(kd_deliveryType.getManTip())
						? "" : ",";
				tv_wlkd_desc.setText(kd_deliveryType.getTimeSliceTip() + splitStr + kd_deliveryType.getManTip() + "下单后2-4日到达，请耐心等待，谢谢客官~");
			}
		}
	}

	/*处理留言和默认选中支付方式和发票*/
	private String leaveMsg(String msg){
		StringBuffer s=new StringBuffer();
		if (choosePayType==0){
			s.append(this.getResources().getString(R.string.str_swiping_card));
		}else if (choosePayType==1){
			s.append(this.getResources().getString(R.string.str_cash));
		}else if (choosePayType==2){
			s.append(this.getResources().getString(R.string.str_mobile_payment));
		}

		if (isNeedBill){
			if (TextUtils.isEmpty(s)) {
				s.append(this.getResources().getString(R.string.str_need_bill));
			} else {
				s.append("/" + this.getResources().getString(R.string.str_need_bill));
			}
		}

		if (!TextUtils.isEmpty(msg)) {
			if (!TextUtils.isEmpty(s.toString())) {
				s.append("/" + msg);
			} else {
				s.append(msg);
			}
		}

		return s.toString();
	}

	//支付方式进行选择
	private void payTypeChoose(int type,CheckBox rb_swiping_card,CheckBox rb_cash,CheckBox rb_mobile_payment){
		if (type==0){
			rb_swiping_card.setTextColor(getResources().getColor(R.color.color_04));
			rb_swiping_card.setChecked(true);
			rb_cash.setTextColor(getResources().getColor(R.color.color_01));
			rb_mobile_payment.setTextColor(getResources().getColor(R.color.color_01));
			rb_mobile_payment.setChecked(false);
			rb_cash.setChecked(false);
		}else if (type==1){
			rb_cash.setTextColor(getResources().getColor(R.color.color_04));
			rb_cash.setChecked(true);
			rb_mobile_payment.setTextColor(getResources().getColor(R.color.color_01));
			rb_swiping_card.setTextColor(getResources().getColor(R.color.color_01));
			rb_mobile_payment.setChecked(false);
			rb_swiping_card.setChecked(false);
		}else if (type==2){
			rb_mobile_payment.setTextColor(getResources().getColor(R.color.color_04));
			rb_mobile_payment.setChecked(true);
			rb_swiping_card.setTextColor(getResources().getColor(R.color.color_01));
			rb_cash.setTextColor(getResources().getColor(R.color.color_01));
			rb_cash.setChecked(false);
			rb_swiping_card.setChecked(false);
		}else {
			rb_swiping_card.setTextColor(getResources().getColor(R.color.color_01));
			rb_cash.setTextColor(getResources().getColor(R.color.color_01));
			rb_mobile_payment.setTextColor(getResources().getColor(R.color.color_01));
			rb_mobile_payment.setChecked(false);
			rb_cash.setChecked(false);
			rb_swiping_card.setChecked(false);
		}
	}

	//公告弹窗展示
	private void showBdPw(){
		alertDialog = new AlertDialog.Builder(getActivity(),
				R.style.share_board).create();

		LayoutInflater cashInflater = LayoutInflater
				.from(getActivity());
		View main = cashInflater.inflate(
				R.layout.pw_qw_gonggao, null);

		ImageView iv_close = (ImageView) main
				.findViewById(R.id.iv_close);
		TextView tv_title=(TextView)main.findViewById(R.id.tv_title);
		TextView tv_content=(TextView)main.findViewById(R.id.tv_content);
		//初始化内容
		tv_title.setText(body.getTitle());

		tv_content.setText(Html.fromHtml(body.getContent()));

		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		Window cashWindow = alertDialog.getWindow();
		cashWindow.setGravity(Gravity.CENTER);
		cashWindow.setWindowAnimations(R.style.share_board_animation);
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
		alertDialog.setContentView(main);
		WindowManager.LayoutParams cashParams = cashWindow.getAttributes();
		cashParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		alertDialog.getWindow().setAttributes(cashParams);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		tv_ts.setSelected(false);
	}
}
