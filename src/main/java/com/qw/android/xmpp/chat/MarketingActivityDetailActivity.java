/*
 * Shows the details of a ChatMessage passed as the "marketing_activity" extra: its title, its
 * content, a time formatted from its millisecond string, and an image. A loading dialog opens
 * first. When the message has a picUrl, picture loading moves to a background PicLoadRunnable and
 * the picture container replaces the single image view. Otherwise the dialog is dismissed and a
 * failure toast is shown. DetailHandler receives message 101 after a 100 ms delay.
 */
package com.qw.android.xmpp.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import model.MarketingActivity;
import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.DateFormatter;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.ImageLoader;
import com.qw.android.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MarketingActivityDetailActivity extends BaseActivity {
	private Button backButton;
	TextView titleTv, contentTv, timeTv, sourceTv;
	ScrollView scrollView;
	ImageView marketingImg;
	LinearLayout picContainer;
	int contentWidth;

	Bitmap bitmap;
	MarketingActivity marketingActivity;
	String title, content, groupId;
	String time;
	String picUrl;

	private ImageLoader imageLoader5;

	private ChatMessage activity;

	ImageView deletedIcon;

	Handler handler66 = new DetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.marketing_activity_detail);

		DialogUtil.showLoading(this);
		imageLoader5 = new ImageLoader(this);
		// The width is the screen width minus the left title margin on both sides, for example
		// 1080 - 2 * 30 = 1020 px. It is passed to the image loader.
		contentWidth = (int) (screenWidth - getResources().getDimension(
				R.dimen.activity_detail_title_marginleft) * 2);

		// The extra must be present, because getPicUrl and toString are called on it right away.
		activity = (ChatMessage) getIntent().getSerializableExtra(
				"marketing_activity");
		picUrl = activity.getPicUrl();
		groupId = getIntent().getStringExtra("groupId");
		Logger.e("", "entity: " + activity.toString());

		picContainer = (LinearLayout) findViewById(R.id.pic_container);

		backButton = (Button) findViewById(R.id.back);
		titleTv = (TextView) findViewById(R.id.title_tv);
		contentTv = (TextView) findViewById(R.id.contentTv);
		sourceTv = (TextView) findViewById(R.id.tv_source);
		marketingImg = (ImageView) findViewById(R.id.marketing_activity_img);

		deletedIcon = (ImageView) findViewById(R.id.iv_activity_deleted);

		backButton.setOnClickListener(this);

		scrollView = (ScrollView) findViewById(R.id.scrollview);
		timeTv = (TextView) findViewById(R.id.act_time_tv);

		title = activity.getTitle();
		content = activity.getContent();
		time = activity.getTime();
		titleTv.setText(title);
		contentTv.setText(content);

		// time must hold a millisecond count as decimal text, or Long.parseLong throws.
		timeTv.setText(DateFormatter.format(new Date(Long.parseLong(time))));

		if (!TextUtils.isEmpty(activity.getImageUrl())) {
			// The returned bitmap is set on the view at once, and ImageLoadCallback is also handed
			// to the loader.
			bitmap = imageLoader5.load(activity.getImageUrl(), marketingImg,
					false, 0, contentWidth, new ImageLoadCallback(this));
			if (marketingImg != null) {
				marketingImg.setImageBitmap(bitmap);
			}
		} else {
			marketingImg.setVisibility(View.GONE);
		}

		handler66.sendEmptyMessageDelayed(101, 100);

		// This branch sets the final visibility of both views and overrides the choice made just
		// above.
		if (!TextUtils.isEmpty(picUrl)) {
			picContainer.setVisibility(View.VISIBLE);
			marketingImg.setVisibility(View.GONE);
			new Thread(new PicLoadRunnable(this)).start();
		} else {
			picContainer.setVisibility(View.GONE);
			marketingImg.setVisibility(View.VISIBLE);

			DialogUtil.dismissLoading();

			showShortToast(getResources().getString(
					R.string.toast_get_activity_detail_failed));
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			applyTransition("out");
			break;

		default:
			break;
		}
	}

	/**
	 * 判断活动是否过期
	 * 
	 * @param endDate
	 *            活动结束时间(格式：yyyy-MM-dd)
	 * @return true:过期，false：未过期
	 */
	protected boolean dialPhone(String endDate) {
		// Returns true only when the end of endDate's day lies before the saved timestamp. An
		// empty date or a parse failure returns false.
		boolean result = false;
		if (!TextUtils.isEmpty(endDate)) {
			// 获取活动结束时间
			String endTime = endDate + " 23:59:59";
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd hh:mm:ss");
			long time;
			try {
				time = format.parse(endTime).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
				return result;
			} catch (NullPointerException e) {
				e.printStackTrace();
				return result;
			}
			// 获取保存的时间戳，没有则取系统当前时间
			SharedPreferences preferences = getSharedPreferences("QzAppInfo",
					Context.MODE_PRIVATE);
			// The stored string must be numeric text, or Long.valueOf throws
			// NumberFormatException.
			Long timestamp = Long.valueOf(preferences.getString("timestamp",
					String.valueOf(System.currentTimeMillis())));
			// Equal values count as not expired, because the test is strictly greater.
			if (timestamp > time) {
				result = true;
			}
		}
		return result;
	}

	private static final int MAX_LENGTH = 100;
	private static final int MAX_SELECTION = 49;
	protected int ivTop;
	protected int ivMiddle;
	protected int ivBottom;
	protected int ivExtra;

}
