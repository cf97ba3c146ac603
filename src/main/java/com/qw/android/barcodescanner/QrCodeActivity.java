/*
 * Shows a coupon QR code generated from the intent's QrString extra, with the number of uses and
 * an optional inviter phone number. When an order_code extra is present, a Timer runs refreshTask
 * at once and then every 4 seconds. The poll stops when the back button or Back key cancels the
 * task, or when onDestroy cancels the Timer. showCouponDialog shows a dialog that touching outside
 * does not close, with a special text for the already-used status.
 */
package com.qw.android.barcodescanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.DensityUtil;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.Logger;
import com.qw.android.util.QrCodeUtil;
import com.qw.android.widget.PopupMenu;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 二维码显示页面
 */
public class QrCodeActivity extends BaseActivity implements
		PopupMenu.MenuItemListener {

	private final static int STATUS_USED = 1;//使用过该优惠
	private final static int STATUS_EXPIRED = 2;
	ImageView qrCodeImage, qrLogo;
	TextView couponNumText;
	TextView inviterText;

	int useTime;
	String orderCode;
	private ImageView moreButton;
	public final static String EXTRA_QR_STRING = "QrString";
	public final static String EXTRA_USE_TIME = "use_time";//使用的优惠次数
	public final static String EXTRA_ORDER_CODE = "order_code";//订单号
	public final static String EXTRA_INVITER_TEL = "inviter_tel";//推荐人手机号

	String qrString;
	String inviterTel;
	Timer timer;

	String checkInfoUrl = apiServerUrl + "promotion/order/branch/check/info";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_coupon_qr_code);  
		// getExtras() returns null when the intent carries no extras, so this activity must be
		// started with them; a missing use_time reads as 0.
		qrString = getIntent().getExtras().getString(EXTRA_QR_STRING);
		useTime = getIntent().getExtras().getInt(EXTRA_USE_TIME);
		orderCode = getIntent().getExtras().getString(EXTRA_ORDER_CODE);

		qrCodeImage = (ImageView) findViewById(R.id.qr_code_iv);
		qrLogo = (ImageView) findViewById(R.id.qr_code_logo);
		qrLogo.setImageResource(R.drawable.logo);
		moreButton = (ImageView) findViewById(R.id.more_btn);
		moreButton.setOnClickListener(this);
		couponNumText = (TextView) findViewById(R.id.coupon_num);// 优惠券次数
		inviterText = (TextView) findViewById(R.id.inviter_tv);// 推荐人
		String inviter = getIntent().getExtras().getString(EXTRA_INVITER_TEL);
		// A missing or empty inviter clears the text.
		if (inviter != null && !inviter.equals("")) {
			inviterText.setText("推荐人手机号:" + inviter);
		} else {
			inviterText.setText("");
		}
		couponNumText.setText("您可享受" + useTime + "次优惠！");

		Logger.error("", "QrString:" + qrString);
		if (qrString != null && !qrString.equals("")) {
			// The code is drawn 250 dp wide, converted to pixels for this screen; a
			// WriterException leaves the image empty.
			try {
				// 生成二维码
				Bitmap qrBitmap = QrCodeUtil.createQrCode(qrString,
						DensityUtil.toPx(this, 250.0F));
				qrCodeImage.setImageBitmap(qrBitmap);
			} catch (com.google.zxing.WriterException e) {
				e.printStackTrace();
			}
		}

		if (orderCode != null && !orderCode.equals("")) {
			timer = new Timer();
			// Runs refreshTask at once and then every 4000 ms, on the Timer's own thread.
			timer.schedule(refreshTask, 0, 4000);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			// Cancelling the Timer stops any further polls once the activity is gone.
			timer.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_btn:
			// Only the task is cancelled here; the Timer itself is cancelled in onDestroy.
			if (refreshTask != null) {
				refreshTask.cancel();
			}
			this.finish();
			break;
		case R.id.more_btn:
			// The menu holds one entry, shown with the home icon.
			LinkedHashMap<String, Integer> aItems = new LinkedHashMap<String, Integer>();
			aItems.put("2131296564", R.drawable.icon_home);
			PopupMenu moreMenu = new PopupMenu(this, aItems, this);
			moreMenu.show(moreButton);
			break;
		default:
			break;
		}
	}

	final void dialPhone(String phoneNumber) {
		new Thread(new ScrollToEndTask(this,phoneNumber)).start();
	}

	public void showCouponDialog(int status) {
		View dialogView = LayoutInflater.from(this).inflate(
				R.layout.dialog_coupon_unnormal, null);

		TextView couponTextView = (TextView) dialogView
				.findViewById(R.id.coupon_unnormal_tv);
		// Only STATUS_USED changes the text; any other status keeps the layout's default message.
		if(status == STATUS_USED){
			couponTextView.setText("您已享受该优惠");
		}
		DialogUtil.showDialog(this, dialogView);
		// Touching outside the dialog does not close it, so the user must press the confirm text.
		DialogUtil.getDialog().setCanceledOnTouchOutside(false);
		TextView sure_tv = (TextView) dialogView.findViewById(R.id.sure_tv);

		sure_tv.setOnClickListener(new ReportTouchListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key stops the poll and sends ACTION_REFRESH_DATA.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (refreshTask != null) {
			refreshTask.cancel();
		}
		// The broadcast goes out before the base class handles the key.
		Intent intent = new Intent("ACTION_REFRESH_DATA");
		sendBroadcast(intent);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onMenuItemSelected(int menuView, int position) {

	}

	/**
	 * 轮询任务
	 */
	TimerTask refreshTask = new ImageLoadCallback(this);

	Handler refreshHandler = new ReportTextWatcher(this);


}
