/*
 * Shows the product and coupon from a scanned promotion, lets the user enter a quantity, unit
 * price and optional inviter phone, and turns them into a QR code. The promotion arrives in the
 * fragment arguments and initData lays out the screen from its status code. The QR button
 * validates the inputs and calls getOrderVerifyCode, whose reply comes back on the EventBus to
 * onEventMainThread. A good reply opens FG_QrCode for a result, and onActivityResult closes the
 * host activity when that screen reports RESULT_OK. Replies only reach this fragment between
 * onResume and onPause, because that is when it is registered on the bus.
 */
package com.android.medicine.activity.home.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.preferential.FG_PreferentialDrugActivity;
import com.android.medicine.api.API_Scan;
import com.android.medicine.bean.home.scan.BN_CreateVerifyCodeResponse;
import com.android.medicine.bean.httpParamModels.HM_CreateVerifyCode;
import com.android.medicine.bean.quickCheck.product.BN_PromotionData;
import com.android.medicine.bean.quickCheck.search.BN_DrugQueryProductByKwIdBodyData;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.utils.Utils_Pattern;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * AndroidAnnotations builds a generated subclass from this class that inflates fg_coupon_info,
 * fills the ViewById and StringRes fields, and wires the Click, TextChange and AfterTextChange
 * handlers, so screens create that subclass rather than this class.
 */
@EFragment(R.layout.fg_coupon_info)
public class FG_ScanDrugWithCoupon extends FG_MedicineBase {

	/**
	 * Host activity captured in onCreate; getOrderVerifyCode shows its progress dialog against it.
	 */
	private Activity context;

	@ViewById
	TextView spec_tv;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById
	LinearLayout coupon_layout;

	@ViewById
	LinearLayout coupon_status_normal_layout;
	@ViewById
	LinearLayout coupon_status_unnormal_layout;
	@ViewById
	TextView coupon_status_unnormal_tv;

	@ViewById
	TextView name_tv;// 商品名称
	@ViewById
	TextView makeplace_tv;// 厂家
	@ViewById
	TextView coupon_describe;// 优惠券描述
	@ViewById
	TextView coupon_market_price;// 优惠券参考市场价
	@ViewById
	TextView coupon_useTimes;// 人数使用次数
	@ViewById
	LinearLayout coupon_useTimes_layout;// 人数使用次数布局
	@ViewById(R.id.promotionTv)
	TextView promotionTv;
	@ViewById(R.id.zheIv) // 为打折2
	ImageView zheIv;
	@ViewById(R.id.teIv) // 特
	ImageView teIv;
	@ViewById(R.id.diIv) // 抵
	ImageView diIv;
	@ViewById(R.id.zengIv)
	// 赠
	ImageView zengIv;
	@ViewById
	SketchImageView product_iv;// 商品图片
	@ViewById
	EditText coupon_num_et;// 购买数量
	@ViewById
	EditText coupon_price_et;// 商品单价
	@ViewById
	Button qr_code_btn;// 生成二维码按钮
	@ViewById
	ClearEditText inviter_et;

	@ViewById
	View divide_normal_coupon;

	@StringRes
	String title_Qr;// 二维码标题
	@StringRes
	String detailTitle;// 优惠券详情标题
	@StringRes
	String input_num;
	@StringRes
	String input_price;
	@StringRes
	String input_telephone;
	@StringRes
	String login;
	@StringRes
	String no_equal_login_mobile;
	@StringRes
	String no_product;

	/**
	 * Starts as the promotion's remaining count when the status is 0, with values below 1 raised
	 * to 1. The field itself is not capped at 999; only the text shown is.
	 */
	int number;// 商品的购买数量

	/**
	 * Set once in afterviews from the arguments and read by every handler below, which assume it
	 * is non-null.
	 */
	private BN_PromotionData promotion;

	/**
	 * Request code for the QR screen; onActivityResult only reacts to this code.
	 */
	public static final int REQUEST = 1;
	/**
	 * When this equals "imSearchPage", initData hides all four promotion badges.
	 */
	private String fromPage;

	/**
	 * Bundle key under which callers pass the serializable BN_PromotionData.
	 */
	public static final String PROMOTION = "PROMOTION";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored here because getOrderVerifyCode needs an activity for the dialog outside the view
		// callbacks.
		this.context = getActivity();
	}

	@AfterViews
	public void afterviews() {

		headViewRelativeLayout.setTitle(getString(R.string.products));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);

		Bundle bundle = getArguments();
		if (bundle != null) {

			// If there are no arguments or no promotion under this key, initData never runs and
			// the views keep their layout defaults.
			promotion = (BN_PromotionData) bundle.getSerializable(PROMOTION);
			fromPage = bundle.getString("fromPage");

			if (promotion != null) {
				initData();
			}
		}

	}

	/**
	 * 显示扫码出来的进行和不显示优惠券信息
	 */
	public void initData() {

		ImageLoader.getInstance().displayImage(promotion.getImgUrl(), product_iv, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);

		name_tv.setText(promotion.getProName());
		spec_tv.setText(promotion.getSpec());
		makeplace_tv.setText(promotion.getFactory());

		// Each badge icon follows one boolean flag on the promotion. Coming from the search page
		// forces all four off.
		if (!"imSearchPage".equals(fromPage)) {
			if (promotion.isGift()) {
				zengIv.setVisibility(View.VISIBLE);
			} else {
				zengIv.setVisibility(View.GONE);
			}

			if (promotion.isDiscount2()) {
				zheIv.setVisibility(View.VISIBLE);
			} else {
				zheIv.setVisibility(View.GONE);
			}

			if (promotion.isVoucher()) {
				diIv.setVisibility(View.VISIBLE);
			} else {
				diIv.setVisibility(View.GONE);
			}

			if (promotion.isSpecial()) {
				teIv.setVisibility(View.VISIBLE);
			} else {
				teIv.setVisibility(View.GONE);
			}
		} else {
			teIv.setVisibility(View.GONE);
			diIv.setVisibility(View.GONE);
			zheIv.setVisibility(View.GONE);
			zengIv.setVisibility(View.GONE);
		}

		promotionTv.setText(promotion.getLabel());

		// The status chooses one of eight layouts. Only 0 fills the quantity box and hides the
		// product image. Statuses -1, -2, -10 and -11 fill the status text but leave both status
		// layouts gone, so only the product image shows. Statuses -14 and -13 show the coupon
		// block with the status text. Any other code hides the coupon block.
		if (promotion.getStatus() == 0) { // 正常优惠券

			divide_normal_coupon.setVisibility(View.VISIBLE);

			coupon_layout.setVisibility(View.VISIBLE);
			product_iv.setVisibility(View.GONE);

			coupon_status_normal_layout.setVisibility(View.VISIBLE);
			coupon_status_unnormal_layout.setVisibility(View.GONE);

			coupon_describe.setText(promotion.getDesc());

			// Example: getOver() of 1500 shows "999" while number stays 1500; 0 shows "1" and sets
			// number to 1; 42 shows "42".
			number = promotion.getOver();

			if (number > 999) {

				coupon_num_et.setText("999");

			} else if (number < 1) {

				number = 1;
				coupon_num_et.setText("1");

			} else {

				coupon_num_et.setText(number + "");
			}

			// The resource string carries a "str1" placeholder that is swapped for the value. The
			// same pattern fills the per-person limit below.
			coupon_market_price.setText(getString(R.string.refer_price).replace("str1", promotion.getPrice() + ""));

			coupon_useTimes.setText(getString(R.string.each_times).replace("str1", promotion.getLimitPersonTimes() + ""));

			if (promotion.getLimitPersonTimes() == -0) {// 每人限购0次的时候，就不显示

				coupon_useTimes_layout.setVisibility(View.GONE);

			}

		} else if (promotion.getStatus() == -1) { // 已过期优惠券

			coupon_layout.setVisibility(View.GONE);
			product_iv.setVisibility(View.VISIBLE);

			coupon_status_normal_layout.setVisibility(View.GONE);
			coupon_status_unnormal_layout.setVisibility(View.GONE);
			coupon_status_unnormal_tv.setText(getString(R.string.act_expired));

			coupon_describe.setText(promotion.getDesc());

			coupon_useTimes.setText(getString(R.string.each_times).replace("str1", promotion.getLimitPersonTimes() + ""));

			if (promotion.getLimitPersonTimes() == -0) {// 每人限购0次的时候，就不显示

				coupon_useTimes_layout.setVisibility(View.GONE);

			}

		} else if (promotion.getStatus() == -2) {// 活动未开始

			coupon_layout.setVisibility(View.GONE);
			product_iv.setVisibility(View.VISIBLE);

			coupon_status_normal_layout.setVisibility(View.GONE);
			coupon_status_unnormal_layout.setVisibility(View.GONE);
			coupon_status_unnormal_tv.setText(getString(R.string.not_act_start));

			coupon_describe.setText(promotion.getDesc());

			coupon_useTimes.setText(getString(R.string.each_times).replace("str1", promotion.getLimitPersonTimes() + ""));

			if (promotion.getLimitPersonTimes() == -0) {// 每人限购0次的时候，就不显示

				coupon_useTimes_layout.setVisibility(View.GONE);

			}

		} else if (promotion.getStatus() == -10) {

			coupon_layout.setVisibility(View.GONE);
			product_iv.setVisibility(View.VISIBLE);

			coupon_status_normal_layout.setVisibility(View.GONE);
			coupon_status_unnormal_layout.setVisibility(View.GONE);
			coupon_status_unnormal_tv.setText(getString(R.string.pro_no_coupon));
			coupon_describe.setText(promotion.getDesc());

			coupon_useTimes.setText(getString(R.string.each_times).replace("str1", promotion.getLimitPersonTimes() + ""));

			if (promotion.getLimitPersonTimes() == -0) {// 每人限购0次的时候，就不显示

				coupon_useTimes_layout.setVisibility(View.GONE);

			}

		} else if (promotion.getStatus() == -11) { // 该商品无优惠券

			coupon_layout.setVisibility(View.GONE);
			product_iv.setVisibility(View.VISIBLE);

			coupon_status_normal_layout.setVisibility(View.GONE);
			coupon_status_unnormal_layout.setVisibility(View.GONE);
			coupon_status_unnormal_tv.setText(getString(R.string.pro_no_coupon));
			coupon_describe.setText(promotion.getDesc());
			coupon_useTimes.setText(getString(R.string.each_times).replace("str1", promotion.getLimitPersonTimes() + ""));

			if (promotion.getLimitPersonTimes() == -0) {// 每人限购0次的时候，就不显示

				coupon_useTimes_layout.setVisibility(View.GONE);

			}

		} else if (promotion.getStatus() == -14) { // 使用次数已使用完

			// Here the product image keeps whatever visibility it already had, since this branch
			// does not set it.
			coupon_layout.setVisibility(View.VISIBLE);

			coupon_status_normal_layout.setVisibility(View.GONE);
			coupon_status_unnormal_layout.setVisibility(View.VISIBLE);
			coupon_status_unnormal_tv.setText(getString(R.string.promotion_use_up));
			coupon_describe.setText(promotion.getDesc());
			coupon_useTimes.setText(getString(R.string.each_times).replace("str1", promotion.getLimitPersonTimes() + ""));

			if (promotion.getLimitPersonTimes() == -0) {// 每人限购0次的时候，就不显示

				coupon_useTimes_layout.setVisibility(View.GONE);

			}

		} else if (promotion.getStatus() == -13) { // 总使用次数已使用完

			coupon_layout.setVisibility(View.VISIBLE);

			coupon_status_normal_layout.setVisibility(View.GONE);
			coupon_status_unnormal_layout.setVisibility(View.VISIBLE);
			coupon_status_unnormal_tv.setText(getString(R.string.promotion_total_use_up));
			coupon_describe.setText(promotion.getDesc());
			coupon_useTimes.setText(getString(R.string.each_times).replace("str1", promotion.getLimitPersonTimes() + ""));

			if (promotion.getLimitPersonTimes() == -0) {// 每人限购0次的时候，就不显示

				coupon_useTimes_layout.setVisibility(View.GONE);

			}

		} else {

			coupon_layout.setVisibility(View.GONE);

			product_iv.setVisibility(View.VISIBLE);

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// FG_QrCode was started with REQUEST. RESULT_OK from it closes the whole scan screen, not
		// just the QR screen.
		if (requestCode == REQUEST) {
			if (Activity.RESULT_OK == resultCode) {
				getActivity().finish();
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		headViewRelativeLayout.initUnreadCount();

		// greenrobot EventBus throws if a subscriber registers twice, so any leftover registration
		// is removed before registering again.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		EventBus.getDefault().register(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		// After this, replies to a verify-code request still in flight are not delivered here, and
		// its progress dialog stays until the next reply that arrives while registered.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The header view keeps its own bus registration for the unread count, and this releases
		// it with the view.
		headViewRelativeLayout.unregisterEventBus();
	};

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		getActivity().finish();
	}

	// 请求生成二维码所需的验证码
	public void getOrderVerifyCode() {

		Utils_Dialog.showProgressDialog(context);
		// Sends the trimmed price and quantity text unchanged. The click handler has already made
		// sure they are non-empty. The tag "createVerifyCode" comes back on the response so
		// onEventMainThread can tell this reply from other posts of the same type.
		API_Scan.createVerifyCode(new HM_CreateVerifyCode(TOKEN, promotion.getProId(), coupon_price_et.getText().toString().trim(), coupon_num_et.getText().toString()
				.trim(), this.promotion.getId(), inviter_et.getText().toString().trim()), "createVerifyCode");
	}

	/**
	 * Runs on the main thread for every BN_CreateVerifyCodeResponse posted while registered. Ones
	 * with another event type are ignored and leave the dialog up.
	 */
	public void onEventMainThread(BN_CreateVerifyCodeResponse orderCheckResponse) {
		if ("createVerifyCode".equals(orderCheckResponse.getEventType())) {
			Utils_Dialog.dismissProgressDialog();
			// Result code 0 means the call completed, and apiStatus 0 means the server accepted
			// it. Code 3 shows a fixed network message, and 2 or 4 show the server's message. Any
			// other code only closes the dialog.
			if (orderCheckResponse.getResultCode() == 0) { // 成功
				if (orderCheckResponse.getBody().getApiStatus() == 0) {
					String orderVerifyCode = orderCheckResponse.getBody().getCode();

					Bundle bundle = new Bundle();
					// The bundle passes the server's allowed use count, the inviter phone, the
					// verify code and the promotion id to FG_QrCode.
					bundle.putInt("use_time", orderCheckResponse.getBody().getViews()); // 设置卡券可以使用的次数
					bundle.putString("inviter_tel", inviter_et.getText().toString().trim());
					bundle.putString("verify_code", orderVerifyCode);
					bundle.putString("promotionId", this.promotion.getId());

					Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_QrCode.class.getName(), title_Qr, bundle);
					startActivityForResult(intent, REQUEST);

				} else { // 报错误提示
					ToastUtil.toast(getActivity(), orderCheckResponse.getBody().getApiMessage());
				}

			} else if (orderCheckResponse.getResultCode() == 3) { // 网络异常
				ToastUtil.toast(getActivity(), R.string.network_error);
			} else if (orderCheckResponse.getResultCode() == 4 || orderCheckResponse.getResultCode() == 2) {
				ToastUtil.toast(getActivity(), orderCheckResponse.getBody().getApiMessage());
			}
		}

	}

	@Click({ R.id.coupon_num_add_btn, R.id.coupon_num_subtract_btn, R.id.qr_code_btn, R.id.product_layout })
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.qr_code_btn: // 生成二维码按钮的点击事件

			// Checks run in order and stop at the first failure: quantity empty, price empty,
			// inviter given but not a valid phone, and inviter equal to the logged-in MOBILE. Only
			// then is login checked, and a user who is not logged in is sent to log in instead of
			// making the request.
			if (TextUtils.isEmpty(coupon_num_et.getText().toString().trim())) {

				ToastUtil.toast(getActivity(), input_num);

			} else if (TextUtils.isEmpty(coupon_price_et.getText().toString().trim())) {

				ToastUtil.toast(getActivity(), input_price);

			} else if (!TextUtils.isEmpty(inviter_et.getText().toString().trim())
					&& !Utils_Pattern.checkPhoneNumber(inviter_et.getText().toString().trim())) {

				ToastUtil.toast(getActivity(), input_telephone);

			} else if (!TextUtils.isEmpty(inviter_et.getText().toString().trim()) && MOBILE.trim().equals(inviter_et.getText().toString().trim())) {

				ToastUtil.toast(getActivity(), no_equal_login_mobile);

			} else {

				if (!ISLOGIN) {
					toLogin();
				} else {
					getOrderVerifyCode();
				}
			}
			break;

		case R.id.coupon_num_add_btn: // 优惠券数量增加按钮的点击事件

			// Parses with Double, so a decimal such as "3.7" becomes 4.7 and is cut to "4".
			// Example: "998" becomes "999", while "999" gives 1000, which is over 999, so the
			// three_nine string is shown.
			if (TextUtils.isEmpty(coupon_num_et.getText().toString().trim())) {

				coupon_num_et.setText(getString(R.string.one));

			} else if (Double.parseDouble(coupon_num_et.getText().toString().trim()) + 1 > 999) {

				coupon_num_et.setText(getString(R.string.three_nine));

			} else {

				coupon_num_et.setText((int) (Double.parseDouble(coupon_num_et.getText().toString().trim()) + 1) + "");

			}

			break;

		case R.id.coupon_num_subtract_btn: // 优惠券数量减少按钮的点击事件

			// An empty box is left as is. Otherwise: "2" gives 1, which is at most 1, so "1";
			// "1500" gives 1499, so "999"; "10" becomes "9".
			if (!TextUtils.isEmpty(coupon_num_et.getText().toString().trim())) {
				if (Double.parseDouble(coupon_num_et.getText().toString().trim()) - 1 <= 1) {

					coupon_num_et.setText("1");

				} else if (Double.parseDouble(coupon_num_et.getText().toString().trim()) - 1 > 999) {

					coupon_num_et.setText("999");

				} else {

					coupon_num_et.setText((int) (Double.parseDouble(coupon_num_et.getText().toString().trim()) - 1) + "");

				}
			}

			break;

		case R.id.product_layout: // 点击进入商品，点击商品图片的事件处理

			String proid = promotion.getProId();
			String promotionId = promotion.getPromotionId();

			if (!TextUtils.isEmpty(proid)) {
				// Status -999 sends the product back to the caller instead of opening it. The
				// product fields are copied into the shared static object in Utils_Constant, which
				// is created on first use. The "im_search_drug_result" string is then posted for
				// the caller to read, and this activity closes.
				if(promotion.getStatus()==-999){		
					if(Utils_Constant.bn_DrugQueryProductByKwIdBodyData==null){
						Utils_Constant.bn_DrugQueryProductByKwIdBodyData=new BN_DrugQueryProductByKwIdBodyData();
					}
					
					Utils_Constant.bn_DrugQueryProductByKwIdBodyData.setFactory(promotion.getFactory());
					Utils_Constant.bn_DrugQueryProductByKwIdBodyData.setProId(promotion.getProId());
					Utils_Constant.bn_DrugQueryProductByKwIdBodyData.setProName(promotion.getProName());
					Utils_Constant.bn_DrugQueryProductByKwIdBodyData.setSpec(promotion.getSpec());
					Utils_Constant.bn_DrugQueryProductByKwIdBodyData.setPrice(promotion.getPrice());
					Utils_Constant.bn_DrugQueryProductByKwIdBodyData.setImgUrl(promotion.getImgUrl());
					
					EventBus.getDefault().post("im_search_drug_result");
					getActivity().finish();
				}else{
					// A product with several promotions opens the promotion list. Otherwise the H5
					// product page opens for this promotion's id.
					if (promotion.isMultiPromotion()) { // 多促销
						Intent it = FG_PreferentialDrugActivity.createIntent(getActivity(), proid);
						startActivity(it);
					}else{
						
						H5_PageForward.h5ForwardToProductPage(getActivity(), getString(R.string.prederential_drug_detail_title), proid, promotion.getPromotionId(), true, 
								"", 4);
					}
				}
				

			} else {

				ToastUtil.toast(getActivity(), no_product);
			}

			break;

		default:
			break;
		}
	}

	@AfterTextChange(R.id.coupon_num_et)
	public void afterTextChanged(Editable s) {

		try {
			String editable = s.toString();

			// A lone "0" is cleared so the quantity cannot start with zero. clear() fires this
			// listener again with empty text, which does nothing. Text such as "05" is not touched
			// here.
			if (s.toString().length() == 1 && editable.equals("0")) {// 第一次输入0，则输入框为空
				s.clear();
			}

		} catch (Exception e) {
		}
	}

	@TextChange(R.id.coupon_price_et)
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		if (s.toString().contains(".")) {
			// Keeps at most two decimals. Example: "12.345" has 6 chars and its dot is at index 2,
			// so 6-1-2=3 is over 2 and the text is cut to index 2+3, giving "12.34". setText fires
			// this listener again with the shortened text, and the checks below use the cut value
			// too.
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
				coupon_price_et.setText(s);
				coupon_price_et.setSelection(s.length());
			}
		}
		// A bare "." becomes "0." with the cursor after the dot.
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			coupon_price_et.setText(s);
			coupon_price_et.setSelection(2);
		}

		// A leading zero may only be followed by a dot. Example: "05" is reset to "0" with the
		// cursor at 1, while "0.5" is kept.
		if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				coupon_price_et.setText(s.subSequence(0, 1));
				coupon_price_et.setSelection(1);
				return;
			}
		}

	}

}
