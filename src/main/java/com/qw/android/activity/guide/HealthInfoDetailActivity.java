/*
 * Shows one health advice item passed in the HealthInfo extra: a title image scaled to screen
 * width, the title, date and like count, and a WebView that loads the item's detail URL.
 * createProgressDialog has to run first, because the image load, the like-status request and the
 * web load all read the item it stores. The like-status check and each like toggle run on their
 * own task thread after serverUrl is reset, while a tap from a logged-out user opens LoginActivity
 * instead. onResume rereads the login flag, and onDestroy recycles the loaded title bitmap.
 */
package com.qw.android.activity.guide;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bo.HealthInfoItem;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.activity.login.LoginActivity;
import com.qw.android.util.AppState;
import com.qw.android.util.AsyncImageLoader;
import com.qw.android.util.ShareHelper;
import com.umeng.analytics.MobclickAgent;

public class HealthInfoDetailActivity extends BaseActivity {

	HealthInfoItem info;

	private Button backButton, shareButton;
	private AsyncImageLoader imageLoader;
	private ImageView titleImage;
	private Bitmap titleBitmap;
	private TextView titleView, timeView;
	TextView loveCountView;
	ImageView loveIcon;
	private LinearLayout loveLayout;
	WebView webView;

	int loveCount;

	/**
	 * isLiked decides whether a tap on the like area calls minusLike or plusLike.
	 */
	boolean isLiked = false;
	boolean isLiking = false;
	boolean isCancelling = false;

	/**
	 * Built once, at construction, from serverUrl; the later assignments to serverUrl in
	 * loadDetail, plusLike and minusLike do not change these strings.
	 */
	String checkLikeUrl = serverUrl + "/mbr/checkLike";
	String likePlusUrl = serverUrl + "/theme/likeHealthCountsPlus";
	String likeDecreaseUrl = serverUrl + "/theme/likeHealthCountsDecrease";
	String shareUrl = "";

	Handler handler = new DetailMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.healthinfo_detail);

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		int titleWidth = dm.widthPixels;

		// Must run before the image load below, since that load reads info from the intent.
		createProgressDialog();

		imageLoader = new AsyncImageLoader();

		// If the loader returns a bitmap straight away, it is scaled and shown here; otherwise the
		// callback, which is given the screen width, receives the result.
		titleBitmap = imageLoader.loadBitmap(titleImage, info.getImageUrl(), new DetailBitmapCallback(this, titleWidth));
		if (titleBitmap != null) {
			Bitmap bitmap = null;
			bitmap = scaleBitmap(titleBitmap, titleWidth, titleBitmap.getWidth(), titleBitmap.getHeight());
			titleImage.setImageBitmap(bitmap);
		}

		loadDetail();

		if (checkNetwork()) {

			// The page is loaded only with network and a non-empty detail URL.
			String htmlUrl = info.getDetailUrl();
			if (htmlUrl != null && !htmlUrl.equals("")) {

				webView.loadUrl(htmlUrl);

			}

		}
	}

	private Bitmap scaleBitmap(Bitmap bitmap, int titleWidth, int originWidth, int originHeight) {
		// Keeps the aspect ratio using integer arithmetic: a 600x400 image scaled to 1080 wide
		// gives 1080*400/600 = 720 high. originWidth must be non-zero.
		return Bitmap.createScaledBitmap(bitmap, titleWidth, titleWidth * originHeight / originWidth, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reread on every resume, so a login completed in LoginActivity takes effect when this
		// screen returns.
		loggedIn = prefs.getBoolean("isLogin", false);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@SuppressLint("JavascriptInterface")
	private void createProgressDialog() {

		// Requires extras holding a HealthInfoItem under the HealthInfo key, since every later
		// step reads info.
		info = (HealthInfoItem) getIntent().getExtras().get("HealthInfo");

		titleImage = (ImageView) findViewById(R.id.health_detail_title_img);

		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.titleTv);
		titleView.setText(info.getTitle().toString());

		timeView = (TextView) findViewById(R.id.timeTv);
		timeView.setText(info.getDate().toString());

		shareButton = (Button) findViewById(R.id.shareBtn);
		shareButton.setOnClickListener(this);

		loveCountView = (TextView) findViewById(R.id.loveTv);
		loveIcon = (ImageView) findViewById(R.id.loveIv);

		loveLayout = (LinearLayout) findViewById(R.id.loveLl);
		loveLayout.setOnClickListener(this);

		loveCount = info.getLikeCount();

		if (loveCount == 0) {
			loveCountView.setText("");
		} else {
			loveCountView.setText("" + loveCount);
		}

		webView = (WebView) findViewById(R.id.webView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setTextSize(WebSettings.TextSize.NORMAL);
		// The JsBridge object is exposed to page scripts under the name demo only on API 17 and
		// above; older versions get no bridge.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(new JsBridge(this), "demo");
		}
		webView.setWebViewClient(new DetailWebViewClient(this));

	}

	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			overrideTransition("out");
			break;
		case R.id.shareBtn:
			if (info != null) {
				String content = info.getContent();

				// The share link is built from the url string resource plus the item id, not from
				// info's detail URL.
				String url = getResources().getString(R.string.url) + "/redirectNew/" + "3?id="
						+ info.getId();
				System.out.println("url is " + url);
				ShareHelper.share(this, info.getTitle(), content, url);
			}
			break;
		case R.id.loveLl:
			// loggedIn holds the value read in the most recent onResume.
			if (loggedIn) {
				if (isLiked) {
					minusLike();
				} else {
					plusLike();
				}
			} else {
				showToast("请先登录", 3000);
				// AppState.loginSource is set before LoginActivity is opened.
				AppState.loginSource = 23;
				launchActivity(HealthInfoDetailActivity.this, LoginActivity.class, false, "in");
			}
			break;
		}
	}

	private void loadDetail() {

		if (checkNetwork()) {

			// serverUrl is reset from the url resource before each task starts.
			serverUrl = getString(R.string.url);
			new LikeStatusTask(this).start();
		}
	}

	private void plusLike() {
		if (checkNetwork()) {

			serverUrl = getString(R.string.url);
			new LikePlusTask(this).start();
		}
	}

	private void minusLike() {
		if (checkNetwork()) {

			serverUrl = getString(R.string.url);
			new LikeDecreaseTask(this).start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Clearing the background drawable's callback stops the drawable holding a reference back
		// to the view.
		if (titleImage != null && titleImage.getBackground() != null) {
			titleImage.getBackground().setCallback(null);
		}

		// Recycles the loader's bitmap once and clears the field, so a second recycle cannot
		// happen.
		if (titleBitmap != null && !titleBitmap.isRecycled()) {
			titleBitmap.recycle();
			titleBitmap = null;
		}

	}

}
