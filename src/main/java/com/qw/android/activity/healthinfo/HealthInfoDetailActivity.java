/*
 * Displays one health advice item handed over in the launching Intent under the key "HealthInfo":
 * its header fields, a title image stretched to the screen width, and its body loaded into a
 * WebView from the content URL plus the advice id. onCreate must call requireLogin first, because
 * that method reads the item and binds every view the rest of onCreate touches. Praise and collect
 * taps pass a login check and then a network check before starting their background tasks, and
 * each resume starts a read task. Leaving through the back button or the back key broadcasts the
 * item so the list that opened it can update.
 */
package com.qw.android.activity.healthinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.LoginActivity;
import com.qw.android.util.DateFormatter;
import com.qw.android.util.ImageLoader;
import com.qw.android.util.NetworkUtil;
import com.qw.android.util.ShareHelper;
import com.qw.android.widget.PopupMenu;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;

public class HealthInfoDetailActivity extends BaseActivity implements PopupMenu.MenuItemListener {

	private static final int CODE_99 = 99;
	private static final int CODE_100 = 100;
	private static final int CODE_101 = 101;
	private static final int CODE_102 = 102;
	private static final int CODE_103 = 103;

	private Button backButton;
	private TextView titleText;
	private TextView timeText;
	private TextView sourceText;
	private ImageView readCountImage;
	LinearLayout abnormalNetworkLayout;
	private LinearLayout contentLayout;
	private LinearLayout goodCountLayout;
	private LinearLayout collectionCountLayout;
	ImageView titleImage;
	TextView goodCountText;
	TextView collectionCountText;

	/**
	 * Set from the Intent in requireLogin; the JS bridge writes page content into it and both exit
	 * paths broadcast it, so whatever state it holds at exit is what the list receives.
	 */
	model.HealthInfo healthInfo;
	ImageLoader imageLoader2;
	LinearLayout healthInfoLayout;
	int readCount;
	TextView readCountText;
	WebView webView;
	private boolean flagW = false;
	private boolean flagX = false;
	private boolean flagY = false;

	/**
	 * These URLs are built once, when the instance is created, from apiServerUrl as it stands
	 * then; the ones ending in "=" get the advice id appended later.
	 */
	String checkAdviceUrl = apiServerUrl + "healthinfo/checkAdvice";
	private String praiseAdviceUrl = apiServerUrl + "healthinfo/praiseAdvice";
	private String cancelPraiseAdviceUrl = apiServerUrl
			+ "healthinfo/cancelPraiseAdvice";
	String readAdviceUrl = apiServerUrl + "healthinfo/readAdvice";
	String collectUrl = apiServerUrl + "favorite/collect";
	ImageView collectionImage;
	ImageView goodCountImage;
	Animation goodAnimation;
	String adviceContentUrl = apiServerUrl
			+ "healthinfo/getAdviceContent?adviceId=";

	private ImageView moreButton;
	private String shareUrl = apiServerUrl + "healthinfo/share?adviceId=";
	String shareAdviceUrl = apiServerUrl + "healthinfo/shareAdvice";

	/**
	 * Handed to the static ShareHelper.callbackHandler before each share so that share results
	 * reach DetailHandler for this activity.
	 */
	Handler shareHandler = new DetailHandler(this);
	private String healthType;
	Bitmap titleBitmap;
	cache.ActivityDataLoader dataLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.healthinfo_detail);
		moreButton=(ImageView) findViewById(R.id.more_btn);
		moreButton.setOnClickListener(this);

		healthType = getIntent().getStringExtra("health_type");
		dataLoader = new cache.ActivityDataLoader(this, null);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		 // Screen width in pixels, used for the immediate scale below and also passed to
		 // TitleImageCallback and NetworkRetryListener.
		 final int width = metrics.widthPixels;
		goodAnimation = AnimationUtils
				.loadAnimation(this, R.anim.good_bigger);
		// Must run before the image load and the network branch, since it assigns healthInfo,
		// titleImage, webView and both layouts used below.
		requireLogin();
		imageLoader2 = new ImageLoader(this);
		// A non-null result is scaled and shown right away; TitleImageCallback is constructed with
		// the same width.
		titleBitmap = imageLoader2.load(healthInfo.getImageUrl(), titleImage, false, 0,
				0, new TitleImageCallback(this, width));
		if (titleBitmap != null) {
			titleImage.setImageBitmap(scaleBitmap(titleBitmap, width, titleBitmap.getWidth(), titleBitmap.getHeight()));
		}
		// Online, the body page is loaded into the WebView; offline, the error layout replaces the
		// content and a tap on it goes to NetworkRetryListener with the screen width.
		if (NetworkUtil.isNetworkAvailable(this)) {
			abnormalNetworkLayout.setVisibility(View.GONE);
			healthInfoLayout.setVisibility(View.VISIBLE);
			String url = adviceContentUrl + healthInfo.getAdviceId();
			if (url != null && !url.equals("")) {
				webView.loadUrl(url);
			}
		} else {
			abnormalNetworkLayout.setVisibility(View.VISIBLE);
			healthInfoLayout.setVisibility(View.GONE);
			abnormalNetworkLayout.setOnClickListener(new NetworkRetryListener(this, width));
		}
	}
	/*
	 * 缩放图片
	 */
	private Bitmap scaleBitmap(Bitmap bitmap, int screenWidth, int srcWidth, int srcHeight) {
		// Keeps the aspect ratio at full screen width with integer math, so the height truncates:
		// a 600x301 image on a 1080-pixel screen gives 1080*301/600 = 541 (541.8 cut down).
		// srcWidth must be non-zero.
		int fillWidth = screenWidth;
		int fillHeight = fillWidth * srcHeight / srcWidth;
		bitmap = Bitmap.createScaledBitmap(bitmap, fillWidth, fillHeight, true);
		return bitmap;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume so that a login finished in LoginActivity takes effect when the
		// user comes back here.
		isLogin = infoPrefs.getBoolean("isLogin", false);
		// Starts ReadTask on every resume that finds a connection, not only the first one.
		bindAppService();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/*JS通信接口*/
	class JsHandler {

		@JavascriptInterface
		public void setContent(String content) {
			// Called from page script through the "handler" bridge on a WebView background thread,
			// not the UI thread; it only stores the text in healthInfo.
			healthInfo.setContent(content);
		}
	}

	@SuppressLint("JavascriptInterface") 
	private void requireLogin() {

		Bundle bundle = getIntent().getExtras();
		// The launching Intent must carry a model.HealthInfo under "HealthInfo"; every field shown
		// below is read from it.
		healthInfo = (model.HealthInfo) bundle.get("HealthInfo");

		healthInfoLayout = (LinearLayout) findViewById(R.id.ll_healthy_infomation);
		abnormalNetworkLayout = (LinearLayout) findViewById(R.id.abnormal_network);
		goodCountLayout = (LinearLayout) findViewById(R.id.good_count_layout);
		
		collectionCountLayout = (LinearLayout) findViewById(R.id.collection_count_layout);
		goodCountLayout.setOnClickListener(this);
		collectionCountLayout.setOnClickListener(this);
		collectionImage = (ImageView) findViewById(R.id.collection_img);

		
		goodCountImage = (ImageView) findViewById(R.id.good_count_img);
		
		collectionCountText = (TextView) findViewById(R.id.collection_count_tv);
		goodCountText = (TextView) findViewById(R.id.good_count_tv);

		// Collect status "0" shows the not-yet-collected label and any other value the collected
		// one; the same "0" test chooses add or cancel in onClick.
		collectionCountText
				.setText("0".equals(healthInfo.getCollectStatus()) ? getString(R.string.collection_txt)
						: getString(R.string.have_collection_txt));
		goodCountText.setText(healthInfo.getGoodCount() + "");

		titleImage = (ImageView) findViewById(R.id.health_detail_title_img);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.titleTv);
		titleText.setText(healthInfo.getTitle().toString());

		timeText = (TextView) findViewById(R.id.timeTv);
		String date = DateFormatter.format(healthInfo.getTime().toString(),
				DateFormatter.SOURCE_PATTERN, DateFormatter.TARGET_PATTERN);
		timeText.setText(date);
		sourceText = (TextView) findViewById(R.id.source_txt);
		// An empty source hides the line entirely instead of showing the bare prefix.
		if("".equals(healthInfo.getSource())){
			sourceText.setVisibility(View.GONE);
		}else{
			sourceText.setText("来源："+healthInfo.getSource());
		}
		readCountText = (TextView) findViewById(R.id.read_count_txt);
		readCountImage = (ImageView) findViewById(R.id.read_count_img);
		readCount = healthInfo.getReadCount();
		// A zero read count shows blank text rather than "0".
		if (readCount == 0) {
			readCountText.setText("");
		} else {
			readCountText.setText(readCount + "");
		}

		webView = (WebView) findViewById(R.id.webView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);

		settings.setTextSize(WebSettings.TextSize.NORMAL);

		// The bridge is added only on API 17 and up, where methods need @JavascriptInterface to be
		// reachable; on older devices the page can never call setContent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(new JsHandler(), "handler");
		}

		webView.setWebViewClient(new DetailWebViewClient(this));

	}

	@Override
	public void onClick(View v) {
		// The superclass handles the click first; the cases here then act only on this screen's
		// own view ids.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			// Same broadcast as the back-key path; HealthInfoFragment registers a receiver for
			// this action and gets the item and its channel type back.
			Intent backIntent = new Intent("com.qz.android.health.update");
			backIntent.putExtra("HealthInfo", healthInfo);
			backIntent.putExtra("health_type", healthType);
			sendBroadcast(backIntent);
			finish();
			applyTransition("out");
			break;
		case R.id.good_count_layout:
			// Good status "0" sends a praise request with flag true, and any other status sends a
			// cancel with flag false. Without login the user is sent to LoginActivity, and
			// onResume picks up the new login state on return.
			if(isLogin){
				System.out.println("info status is "+healthInfo.getGoodStatus());
				if(healthInfo.getGoodStatus().equals("0")){
					requestPraise(praiseAdviceUrl, healthInfo.getAdviceId(),true);
				}else{
					requestPraise(cancelPraiseAdviceUrl, healthInfo.getAdviceId(),false);
				}
			}else{
				showToast("请先登录",3000);
				startActivityWithAnim(HealthInfoDetailActivity.this,LoginActivity.class,false, "in");
			}
			
			break;
		case R.id.collection_count_layout:
			// Collection uses the same "0" status rule: type "2" with flag true to add, type "3"
			// with flag false to remove.
			if(isLogin){
				System.out.println("info collection status is "+healthInfo.getCollectStatus());
				if(healthInfo.getCollectStatus().equals("0")){
					requestCollect("2",true);//加入收藏
				}else{
					requestCollect("3",false);//取消收藏
				}
			}else{
				showToast("请先登录",3000);
				startActivityWithAnim(HealthInfoDetailActivity.this,LoginActivity.class,false, "in");
			}
			
			break;
			
		case R.id.more_btn:
			// Insertion order sets the menu order; onPopupItemSelected switches on the drawable id
			// paired with each key, not on the key itself.
			LinkedHashMap<String, Integer> menuItems = new LinkedHashMap<String, Integer>();
			menuItems.put("2131296564",R.drawable.icon_home);
			menuItems.put("2131296565",R.drawable.icon_share);
			PopupMenu moreMenu = new PopupMenu(this, menuItems, this);
			moreMenu.show(moreButton);
			break;
		}
	}

	/*收藏*/
	private void requestCollect(String type, boolean flag) {
		// With no connection no task starts, so the status held in healthInfo stays unchanged.
		if(checkNetworkConnected()){
			new CollectTask(HealthInfoDetailActivity.this, type, flag).start();
		}
	}
	/*点赞*/
	private void requestPraise(String url, String adviceId, boolean flag) {
		if(checkNetworkConnected()){
			new PraiseTask(HealthInfoDetailActivity.this, url, adviceId, flag).start();
		}
	}

	private void bindAppService() {
		if(checkNetworkConnected()){
			new ReadTask(HealthInfoDetailActivity.this).start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the background drawable's callback stops it referencing the view, and the
		// isRecycled check keeps the title bitmap from being recycled twice.
		if (titleImage != null && titleImage.getBackground() != null) {
			titleImage.getBackground().setCallback(null);
		}
		if (titleBitmap != null && !titleBitmap.isRecycled()) {
			titleBitmap.recycle();
			titleBitmap=null;
		}
	}

	/*
	 * 返回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Requiring a repeat count of 0 means only the first event of a held key runs this, so the
		// broadcast and finish happen once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent backIntent = new Intent("com.qz.android.health.update");
			backIntent.putExtra("HealthInfo", healthInfo);
			backIntent.putExtra("health_type", healthType);
			sendBroadcast(backIntent);
			finish();
			applyTransition("out");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/*
	 * 弹出菜单
	 * @see com.qw.android.widget.PopupMenu.MenuItemListener#onPopupItemSelected(int, int)
	 */
	@Override
	public void onPopupItemSelected(int itemId, int drawableId) {
		// Only the share icon has a case, so choosing the other item does nothing here. Sharing
		// needs both the item and a connection, and the share result handler is set before each
		// share call.
		switch (drawableId) {
		case R.drawable.icon_share:
			if(healthInfo==null||!checkNetworkConnected())
				break;
			String url = shareUrl + healthInfo.getAdviceId();
			ShareHelper.callbackHandler = shareHandler;
			ShareHelper.share(this,  healthInfo.getTitle(),healthInfo.getShareContent(), url);//分享
			break;
		}
	}
	
}
