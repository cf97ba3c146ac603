/*
 * Shows one promotion for a scanned product and turns it into a QR code for the coupon. onCreate
 * binds the views in bindAppService and reads the Promotion passed under EXTRA_PROMOTION. When one
 * is present, requireLogin fills the views according to its status and attaches the quantity and
 * price watchers. Tapping the QR button checks quantity, price and the optional inviter number,
 * then either opens LoginActivity or calls stopLocationUpdates, which runs CouponRequestRunnable
 * on a worker thread. showLoadingDialog joins the order, promotion and form values into a
 * '#'-separated string and opens QrCodeActivity for a result; onActivityResult finishes the
 * activity for request code 200 with RESULT_OK.
 */
package com.qw.android.barcodescanner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bo.DrugInfo;
import model.Order;
import model.Promotion;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.LoginActivity;
import com.qw.android.activity.quickcheck.ProductDetailActivity;
import com.qw.android.util.Logger;
import com.qw.android.util.PhoneValidator;
import com.qw.android.util.RecommendHandler;
import com.qw.android.widget.ClearEditText;
import com.qw.android.widget.MenuView;

import java.util.ArrayList;

public class ScanDrugWithCouponActivity extends BaseActivity implements MenuView.MenuItemListener {
	/**
	 * Intent extra key under which onCreate reads the Promotion.
	 */
	public static final String EXTRA_PROMOTION = "PROMOTION";
	@Override
	public void onMenuItemSelected(int featureId, int itemId) {
		
	}
	/**
	 * 药品图片
	 */
	ImageView productImage;
	/**
	 * 药品名称
	 */
	TextView nameView;
	/**
	 * 药品规格
	 */
	TextView specView;
	/**
	 * 药品产地
	 */
	TextView makePlaceView;
	/**
	 * 优惠券布局
	 */
	LinearLayout couponLayout;
	/**
	 * 正常优惠券
	 */
	LinearLayout normalStatusLayout;
	/**
	 * 优惠券文字提示
	 */
	TextView abnormalStatusText;
	/**
	 * 优惠券异常状态布局
	 */
	LinearLayout abnormalStatusLayout;
	/**
	 * 优惠券描述
	 */
	TextView describeView;
	/**
	 * Shows the per-person usage limit as "每人N次"; its row is hidden when the limit is 0.
	 */
	TextView useTimesView;
	/**
	 * 标题
	 */
	TextView titleView;
	/**
	 * 使用限制次数的布局
	 */
	LinearLayout useTimesLayout;
	/**
	 * 优惠数量编辑框
	 */
	EditText numEdit;
	/**
	 * 单价编辑框
	 */
	EditText priceEdit;
	/**
	 * 邀请人手机号编辑框
	 */
	ClearEditText inviterEdit;
	/**
	 * 生成二维码按钮
	 */
	Button qrButton;
	/**
	 * 分隔线
	 */
	View dividerView;
	/**
	 * 订单信息
	 */
	Order order;
	/**
	 * 优惠券件数
	 */
	int quantity;
	
	private ArrayList<DrugInfo> products = new ArrayList<DrugInfo>();
	private ImageView couponImage;
	private String scanUrl = apiServerUrl + "promotion/scan";
	private String queryUrl = apiServerUrl + "drug/queryProductByBarCode";
	/**
	 * Stays null when the extra is missing; requireLogin is then skipped, so the views keep their
	 * layout defaults and no text watchers are attached.
	 */
	Promotion promotion;
	private final int STATE_VALID = 0;
	private final int STATE_EXPIRED = 1;
	private final int STATE_NOT_STARTED = 2;
	private final int STATE_NO_CREDIT = 3;
	private final int STATE_USED_UP = 4;
	private final int STATE_LIMIT_REACHED = 5;
	String accountUrl=apiServerUrl +"promotion/account";
	Handler handler = new CouponHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_info);
		// bindAppService has to run before requireLogin, which writes into the views that
		// bindAppService looks up.
		bindAppService();
		promotion = (Promotion) getIntent().getSerializableExtra(EXTRA_PROMOTION);
		if (promotion != null)
			requireLogin();
	}

	/**
	 * Maps promotion.getStatus() onto the views. Status 0 shows the coupon block with its normal
	 * panel and quantity. Statuses -1, -2, -10 and -11 hide the coupon block. Statuses -13 and -14
	 * show it with the abnormal panel and its message. Any other value hides only couponLayout.
	 * Every listed status also fills the description and the per-person limit, and hides the limit
	 * row when the limit is 0.
	 */
	public void requireLogin() {
		nameView.setText(promotion.getProductName());
		specView.setText(promotion.getSpec());
		makePlaceView.setText(promotion.getMakePlace());
		titleView.setText(promotion.getProductName());
		if (promotion.getStatus() == 0) {//有效
			dividerView.setVisibility(View.VISIBLE);
			couponLayout.setVisibility(View.VISIBLE);
			normalStatusLayout.setVisibility(View.VISIBLE);
			abnormalStatusLayout.setVisibility(View.GONE);
			describeView.setText(promotion.getDescription());
			// Only the shown text is capped at 999, while below 1 both quantity and the text
			// become 1; for example 1500 shows "999", 0 becomes 1 and "1", and 5 shows "5".
			quantity = promotion.getQuantity();
			if (quantity > 999) {
				numEdit.setText("999");
			} else if(quantity < 1){
				quantity = 1;
				numEdit.setText("1");
			}else {
				numEdit.setText(""+quantity);
			}
			useTimesView.setText("每人" + promotion.getLimitPersonTimes() + "次");
			Logger.e("", "promotion.getLimitPersonTimes():"+promotion.getLimitPersonTimes());
			if (promotion.getLimitPersonTimes() == 0) {
				useTimesLayout.setVisibility(View.GONE);
			}
		} else if (promotion.getStatus() == -1) {//过期
			couponLayout.setVisibility(View.GONE);
			normalStatusLayout.setVisibility(View.GONE);
			abnormalStatusLayout.setVisibility(View.GONE);
			abnormalStatusText.setText("活动已经过期!");
			describeView.setText(promotion.getDescription());
			useTimesView.setText("每人" + promotion.getLimitPersonTimes() + "次");
			if (promotion.getLimitPersonTimes() == 0) {
				useTimesLayout.setVisibility(View.GONE);
			}
		} else if (promotion.getStatus() == -2) {//未开始
			couponLayout.setVisibility(View.GONE);
			normalStatusLayout.setVisibility(View.GONE);
			abnormalStatusLayout.setVisibility(View.GONE);
			abnormalStatusText.setText("活动还未开始!");
			describeView.setText(promotion.getDescription());
			useTimesView.setText("每人" + promotion.getLimitPersonTimes() + "次");
			if (promotion.getLimitPersonTimes() == 0) {
				useTimesLayout.setVisibility(View.GONE);
			}
		} else if (promotion.getStatus() == -10) {//无优惠活动
			couponLayout.setVisibility(View.GONE);
			normalStatusLayout.setVisibility(View.GONE);
			abnormalStatusLayout.setVisibility(View.GONE);
			abnormalStatusText.setText("该商品无优惠活动!");
			describeView.setText(promotion.getDescription());
			useTimesView.setText("每人" + promotion.getLimitPersonTimes() + "次");
			if (promotion.getLimitPersonTimes() == 0) {
				useTimesLayout.setVisibility(View.GONE);
			}
		} else if (promotion.getStatus() == -11) {//无优惠活动
			couponLayout.setVisibility(View.GONE);
			normalStatusLayout.setVisibility(View.GONE);
			abnormalStatusLayout.setVisibility(View.GONE);
			abnormalStatusText.setText("该商品无优惠活动!");
			describeView.setText(promotion.getDescription());
			useTimesView.setText("每人" + promotion.getLimitPersonTimes() + "次");
			if (promotion.getLimitPersonTimes() == 0) {
				useTimesLayout.setVisibility(View.GONE);
			}
		}else if (promotion.getStatus() == -14) {//优惠次数已用完
			couponLayout.setVisibility(View.VISIBLE);
			normalStatusLayout.setVisibility(View.GONE);
			abnormalStatusLayout.setVisibility(View.VISIBLE);
			abnormalStatusText.setText("对不起，您的优惠次数已用完!");
			describeView.setText(promotion.getDescription());
			useTimesView.setText("每人" + promotion.getLimitPersonTimes() + "次");
			if (promotion.getLimitPersonTimes() == 0) {
				useTimesLayout.setVisibility(View.GONE);
			}
		}else if (promotion.getStatus() == -13) {//优惠活动参与次数已用完
			couponLayout.setVisibility(View.VISIBLE);
			normalStatusLayout.setVisibility(View.GONE);
			abnormalStatusLayout.setVisibility(View.VISIBLE);
			abnormalStatusText.setText("对不起，优惠活动参与次数已用完!");
			describeView.setText(promotion.getDescription());
			useTimesView.setText("每人" + promotion.getLimitPersonTimes() + "次");
			if (promotion.getLimitPersonTimes() == 0) {
				useTimesLayout.setVisibility(View.GONE);
			}
		}else{
			// Unlisted statuses change only couponLayout; the description, limit and status panels
			// keep whatever the layout defines.
			couponLayout.setVisibility(View.GONE);
		}
		// Watchers are added after the initial setText calls, so filling in the starting quantity
		// does not trigger them.
		addTextWatchers();
	}


	/**
	 * Looks up every view used later; only qrButton and priceEdit get this activity as their click
	 * listener here.
	 */
	public void bindAppService() {
		qrButton = (Button) findViewById(R.id.qr_code_btn);
		qrButton.setOnClickListener(this);// 生成二维码
		productImage = (ImageView) findViewById(R.id.product_iv);
		nameView = (TextView) findViewById(R.id.name_tv);
		specView = (TextView) findViewById(R.id.spec_tv);
		makePlaceView = (TextView) findViewById(R.id.makeplace_tv);
		couponLayout = (LinearLayout) findViewById(R.id.coupon_layout);
		normalStatusLayout = (LinearLayout) findViewById(R.id.coupon_status_normal_layout);
		abnormalStatusText = (TextView) findViewById(R.id.coupon_status_unnormal_tv);
		abnormalStatusLayout = (LinearLayout) findViewById(R.id.coupon_status_unnormal_layout);
		describeView = (TextView) findViewById(R.id.coupon_describe);
		useTimesView = (TextView) findViewById(R.id.coupon_useTimes);
		useTimesLayout = (LinearLayout) findViewById(R.id.coupon_useTimes_layout);
		titleView = (TextView) findViewById(R.id.title_tv);
		numEdit =  (EditText) findViewById(R.id.coupon_num_et);
		priceEdit = (EditText) findViewById(R.id.coupon_price_et);
		inviterEdit = (ClearEditText) findViewById(R.id.inviter_et);
		dividerView = findViewById(R.id.divide_normal_coupon);
		priceEdit.setOnClickListener(this);
	}

	/**
	 * Builds the QR payload from order code, promotion id, secondaryPassportId, product id,
	 * quantity, price and inviter number joined by '#'. The product id field is left empty when
	 * the id is null or "". For example, code "A1", promotion 7, passport "p", no product id,
	 * quantity "2", price "9.5" and no inviter give "A1#7#p##2#9.5#". order must be set before
	 * this is called.
	 */
	public void showLoadingDialog() {
		//生成二维码二维信息
		StringBuilder qrStr = new StringBuilder();
		qrStr.append(order.getOrderCode() + "#");
		qrStr.append(promotion.getId() + "#");
		qrStr.append(secondaryPassportId + "#");
		if (promotion.getProductId() != null && !promotion.getProductId().equals("")) {
			qrStr.append(promotion.getProductId() + "#");
		} else {
			qrStr.append("" + "#");
		}
		qrStr.append(numEdit.getText().toString().trim() + "#");
		qrStr.append(priceEdit.getText().toString().trim() + "#");
		qrStr.append(inviterEdit.getText().toString().trim());
    	//查看二维码
		Bundle args = new Bundle();
		args.putString("QrString", qrStr.toString().trim());
		// Use time, inviter and order code are passed as separate extras next to the payload.
		args.putInt("use_time", order.getUseTime());
		args.putString("inviter_tel",inviterEdit.getText().toString().trim());
		args.putString("order_code", order.getOrderCode());
		startActivityForResultWithAnim(this, QrCodeActivity.class, false, "in",args);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 200 with RESULT_OK closes this activity; other results leave it open.
		if (requestCode == 200 && resultCode == RESULT_OK) {
			Logger.d("", "onActivityResult scanDrugWithCoupon");
			finish();
		}
	}
	
	
	/**
	 * 在后台线程中提交优惠券请求
	 */
	public void stopLocationUpdates() {
		// Without a connection nothing is sent and no dialog appears; otherwise the dialog is
		// shown once and the request runs on a new thread.
		if(checkNetworkConnected()){
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
			new Thread(new CouponRequestRunnable(this)).start();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.back_btn:
				finish();
				applyTransition("out");
				break;
			case R.id.product_layout:
				// The detail screen opens only for a non-empty product id.
				String productId = promotion.getProductId();
				if (productId != null && !productId.equals("")) {
					Bundle args = new Bundle();
					args.putString("productId", productId);
					args.putString("from", "MainPageActivity");
					startActivityWithExtras(this, ProductDetailActivity.class, false, "in", args);
				}
				break;
			case R.id.coupon_num_subtract_btn:
				if(numEdit.getText().toString().trim() != null && !numEdit.getText().toString().trim().equals("")){
					// Parses the text as a double, subtracts 1, floors the result at 1 and caps it
					// at 999: "5" becomes "4", "2" and "1" become "1", and "1500" becomes "999".
					if(Double.parseDouble(numEdit.getText().toString().trim()) - 1 <= 1){
						numEdit.setText("1");
					}else if(Double.parseDouble(numEdit.getText().toString().trim())-1 > 999){
						numEdit.setText("999");
					}else{
						numEdit.setText((int)(Double.parseDouble(numEdit.getText().toString().trim())-1)+"");
					}
				}
				break;
			case R.id.coupon_num_add_btn:
				// Empty text starts at 1; otherwise this adds 1 and caps at 999: "5" becomes "6",
				// "999" stays "999" and "2.5" becomes "3".
				if(numEdit.getText().toString().trim() == null || numEdit.getText().toString().trim().equals("")){
					numEdit.setText("1");
				}else{
					if(Double.parseDouble(numEdit.getText().toString().trim())+1 > 999){
						numEdit.setText("999");
					}else{
						numEdit.setText((int)(Double.parseDouble(numEdit.getText().toString().trim())+1)+"");
					}
				}
				break;
			case R.id.qr_code_btn://获取二维码
				// Checks run in this order: quantity is present, price is present, and the inviter
				// is either empty or accepted by PhoneValidator.isMobile. A non-empty inviter must
				// also differ from the "mobile" value stored in the "QzAppInfo" preferences. The
				// first failure shows its toast and stops.
				if(numEdit.getText().toString().trim() == null || numEdit.getText().toString().trim().equals("")){
					RecommendHandler.showToast(ScanDrugWithCouponActivity.this, "请输入数量!");
				}else{
					if(priceEdit.getText().toString().trim() == null || priceEdit.getText().toString().trim().equals("")){
						RecommendHandler.showToast(ScanDrugWithCouponActivity.this, "请输入单价!");
					}else{
						if(inviterEdit.getText().toString().trim() == null 
								|| inviterEdit.getText().toString().trim().equals("")
								|| (inviterEdit.getText().toString().trim() != null 
								&& !inviterEdit.getText().toString().trim().equals("") 
									&& PhoneValidator.isMobile(inviterEdit.getText().toString().trim()))){

							String mobileLogin=getSharedPreferences("QzAppInfo", MODE_PRIVATE).getString("mobile","");
							Logger.e("", "mobileLogin:"+mobileLogin);
							if(inviterEdit.getText().toString().trim() != null && !inviterEdit.getText().toString().trim().equals("")
									&& mobileLogin.trim().equals(inviterEdit.getText().toString().trim())){
									RecommendHandler.showToast(ScanDrugWithCouponActivity.this,
											"输入手机号不能与登录账号一致");
							}else {
								// When not logged in, only LoginActivity is opened and no request
								// is sent; isLogin is read again, so the request goes out only if
								// it is true.
								if(!isLogin){
									startActivityWithAnim(ScanDrugWithCouponActivity.this,LoginActivity.class,false,"in");
								}
								if(isLogin){
									stopLocationUpdates();
								}
							}
						}else{
							RecommendHandler.showToast(ScanDrugWithCouponActivity.this, "请输入正确的手机号!");
						}
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Each call attaches a new pair of watchers; requireLogin calls it at its end.
	 */
	public void addTextWatchers() {
		numEdit.addTextChangedListener(new QuantityWatcher(this));
		priceEdit.addTextChangedListener(new PriceWatcher(this));
	}
}
