/*
 * Runs the home screen. It shows a looping banner carousel and a dot row that tracks the current
 * banner, and a Timer task advances the carousel every 3 seconds. The banner image URLs come from
 * a background thread when online. When offline they come from the comma-joined "picUrls"
 * preference, which setupBanner writes after each build. A list of guide messages is shown through
 * MessageAdapter, which groups rows that share the same month and day under one date header.
 * onResume reloads data when the stored passport id changes, the network comes back, or
 * LoginState.changed is set. Two of the tiles open login instead when the user is not logged in.
 */
package com.qw.android.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import bo.BannerItem;
import bo.DrugGuideInfo;
import bo.DrugInfo;

import com.qw.android.R;
import com.qw.android.activity.drugmanager.DrugManagerActivity;
import com.qw.android.activity.guide.HealthInfoActivity;
import com.qw.android.activity.login.LoginActivity;
import com.qw.android.activity.remind.RemindActivity;
import com.qw.android.activity.selector.MedicalInfoSearchActivity;
import com.qw.android.activity.selector.SelectDrugHelperActivity;
import com.qw.android.adapter.ViewPagerAdapter;
import com.qw.android.barcodescanner.CaptureActivity;
import com.android.medicine.widget.MyListView;
import com.qw.android.util.AppState;
import com.qw.android.util.AsyncImageLoader;
import com.qw.android.util.DateUtil;
import com.qw.android.util.ExitApplication;
import com.qw.android.util.LoginState;
import com.qw.android.util.MessageService;
import com.qw.android.util.NetworkUtil;
import com.qw.android.util.UpdateChecker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPageActivity extends BaseActivity implements
		OnPageChangeListener, android.view.View.OnClickListener {
	private final static int MSG_INIT = 0;
	private final static int MSG_REFRESH = 1;
	private final static int MSG_NOTIFY = 7;
	private final static int MSG_SYNC = 2;
	private final static int MSG_SHOW_BANNER = 3;
	private final static int MSG_UPDATE_DOTS = 4;
	private final static int MSG_ERROR = 5;
	private final static int MSG_MESSAGE_SERVICE_READY = 6;

	/**
	 * Dot marker drawn in every message row that repeats the previous row's date. It is decoded
	 * once in onCreate, and getView decodes it again if it has been recycled.
	 */
	private Bitmap dianBitmap;

	String themeListUrl;
	/**
	 * Null or empty means setupBanner shows a single default image with no extra wrap pages.
	 */
	ArrayList<BannerItem> bannerList;
	ViewPager bannerPager;
	/**
	 * One dot per real banner; the disabled dot marks the banner that is showing.
	 */
	private ImageView[] dotViews;
	int currentDot;
	/**
	 * Number of real banners, or 1 for the default image; with real banners the pager holds
	 * bannerCount + 2 pages.
	 */
	int bannerCount;

	ArrayList<DrugGuideInfo> recentMessages;
	ArrayList<DrugInfo> recordList;

	String pushMsgListUrl;
	String pushSendUrl;
	String recentMsgLogUrl;
	MessageAdapter messageAdapter;
	MyListView messageListView;
	LinearLayout progressLayout;
	ScrollView mainScrollView;

	ExitApplication app;

	/**
	 * Pager index after wrap correction, so it always points at a real banner page.
	 */
	int currentPage;

	private LinearLayout drugManagerLayout;
	private LinearLayout medicalInfoLayout;
	private LinearLayout medicalGuideLayout;
	private LinearLayout medicalNotifyLayout;
	private RelativeLayout searchLayout;
	private ImageView scannerView;

	private boolean pageLocked = false;
	/**
	 * When true, selectPage delays the wrap jump by 300 ms instead of jumping at once; it is
	 * cleared when a selected page needs no jump.
	 */
	boolean needsReset = false;
	int maxItems = 10;

	boolean autoPlay = true;
	ArrayList<DrugGuideInfo> messages = new ArrayList<DrugGuideInfo>();
	/**
	 * The same list object is handed to MessageAdapter, so the adapter reads whatever this list
	 * holds.
	 */
	private List<DrugGuideInfo> messageItems = new ArrayList<DrugGuideInfo>();
	/**
	 * Passport id seen at the previous onResume; a different id on the next resume triggers
	 * loadData.
	 */
	private String lastPassportId = "";
	/**
	 * Network state at the last onCreate or onResume; going from offline to online triggers
	 * loadData.
	 */
	private boolean wasOnline = false;
	/**
	 * Drives AutoSlideTask; setupBanner replaces it and onDestroy cancels it.
	 */
	private Timer adTime;

	Handler mainHandler = new MainHandler(this);
	View.OnClickListener dotClickListener = new DotClickListener(this);
	Handler pageHandler = new PageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_fragment_main);

		JSONObject jb = new JSONObject();
		try {
			jb.put("name", "jordan");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Requires the application class to be ExitApplication, otherwise this cast throws.
		app = (ExitApplication) getApplication();
		dianBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dian);
		// Runs first because it looks up the views and URLs that later steps and resumes use;
		// offline it also builds the banner at once from the cached URLs.
		initViews();
		checkUpdate();
		sendInitMessage();
		startMessageService();
		wasOnline = checkNetwork();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loggedIn = prefs.getBoolean("isLogin", false);
		passportId = prefs.getString("passportId", "");
		// An empty passport id means no user, so the message list is hidden and nothing is loaded.
		if (!passportId.equals("")) {
			// The three checks are independent, so one resume can start more than one load; for
			// example, on the first resume after login with network, lastPassportId is "" and
			// differs from the new id.
			if (checkNetwork() && LoginState.changed) {
				LoginState.changed = false;
				loadData();
			}
			if (!wasOnline && checkNetwork()) {
				loadData();
			}
			if (!lastPassportId.equals(passportId)) {
				loadData();
			}
			if (app != null && app.getActive()) {
				// Posted only when the application was already marked active before this resume;
				// the flag is then set for later resumes.
				pageHandler.post(new LoginSyncRunnable(this));
			}
			app.setActive(true);
		} else {
			messageListView.setVisibility(View.GONE);
		}
		// Stored after the checks so the next resume compares against this one.
		lastPassportId = passportId;
		wasOnline = checkNetwork();

		MobclickAgent.onResume(this);
		MobclickAgent.onEvent(this, "shouye");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Stops the slide task from touching the pager after the activity is gone.
		if (adTime != null)
			adTime.cancel();
		super.onDestroy();
	}

	private void createProgressDialog() {
		// Offline, the banner list is rebuilt from the cached URLs. If nothing is cached,
		// bannerList keeps its current value, which is null on a first run, and the default image
		// is shown. Online, the banners are loaded on a background thread.
		if (!checkNetwork()) {
			String numsStr = prefs.getString("picUrls", "");
			if (!numsStr.equals("")) {
				bannerList = new ArrayList<BannerItem>();
				// For example, a cached "a,b" yields two banner items, a and b.
				String[] nums = numsStr.split(",");
				// 获取图片url
				for (int i = 0; i < nums.length; i++) {
					BannerItem bnr = new BannerItem();
					bnr.setUrl(nums[i]);
					bannerList.add(bnr);
				}
			}
			setupBanner();
		} else
			new Thread(new LoadBannersThread(this)).start();
	}

	final void startSyncTask() {
		// Uses the shared NetworkUtil.connected flag rather than checkNetwork.
		if (NetworkUtil.connected)
			new SyncThread(this).start();
	}

	final void startRefreshTask() {
		if (NetworkUtil.connected)
			new RefreshThread(this).start();
	}

	private void sendInitMessage() {
		mainHandler.sendEmptyMessage(MSG_INIT);
	}

	private void startMessageService() {
		startService(new Intent(this, MessageService.class));
		// Posted right after startService returns, without waiting for the service to start.
		mainHandler.sendEmptyMessage(MSG_MESSAGE_SERVICE_READY);
	}

	private void checkUpdate() {
		String date = DateUtil.formatDate(Calendar.getInstance().getTime());
		// prevDate defaults to today, so the update check runs when no date is stored or the
		// stored date is today.
		String prevDate = prefs.getString(getString(R.string.updateDate), date);
		if (date.equals(prevDate))
			UpdateChecker.getInstance().check(this, false);
	}

	private void initViews() {
		String appUrl = getResources().getString(R.string.url);
		themeListUrl = appUrl + "/other/themeList";
		recentMsgLogUrl = appUrl + "/dguide/fetchRecentMsgLog";
		pushMsgListUrl = appUrl + "/dguide/fetchPushMsgList";
		pushSendUrl = appUrl + "/dbox/pushValidSendMsg";

		progressLayout = (LinearLayout) findViewById(R.id.progressLl);
		messageListView = (MyListView) findViewById(R.id.trackservice_list);
		messageAdapter = new MessageAdapter(this, messageItems);
		messageListView.setAdapter(messageAdapter);
		messageListView.setOnItemClickListener(new ListItemClickListener(this));

		bannerPager = (ViewPager) findViewById(R.id.viewPager);

		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = getWindow().getWindowManager();
		Display d = wm.getDefaultDisplay();
		d.getMetrics(metrics);
		int width = metrics.widthPixels;
		// Keeps the banner at an 800:330 aspect ratio; a width of 1080 px gives 356400 / 800 =
		// 445.5, which is truncated to 445.
		int height = (int) (width * 330 / 800f);

		// The cast requires the pager's parent to be a FrameLayout.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bannerPager.getLayoutParams();
		lp.height = height;
		bannerPager.setLayoutParams(lp);

		mainScrollView = (ScrollView) findViewById(R.id.main_page_scrollview);
		mainScrollView.setOnTouchListener(new ScrollTouchListener(this));

		drugManagerLayout = (LinearLayout) findViewById(R.id.ll_drugManager);
		medicalInfoLayout = (LinearLayout) findViewById(R.id.ll_medical_info);
		medicalGuideLayout = (LinearLayout) findViewById(R.id.ll_medical_guide);
		medicalNotifyLayout = (LinearLayout) findViewById(R.id.ll_medical_notify);
		searchLayout = (RelativeLayout) findViewById(R.id.search_rl);
		scannerView = (ImageView) findViewById(R.id.scanner);

		searchLayout.setOnClickListener(this);
		scannerView.setOnClickListener(this);
		drugManagerLayout.setOnClickListener(this);
		medicalInfoLayout.setOnClickListener(this);
		medicalGuideLayout.setOnClickListener(this);
		medicalNotifyLayout.setOnClickListener(this);

		createProgressDialog();
	}

	/**
	 * With real banners, page 0 repeats the last image and the final page repeats the first, so
	 * three banners fill pages 0 to 4 with images 2, 0, 1, 2, 0.
	 */
	final void setupBanner() {
		List<View> views = new ArrayList<View>();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (bannerList == null || bannerList.size() == 0) {
			// 默认
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(R.drawable.img_default_bg_big);
			imageView.setScaleType(ScaleType.FIT_XY);
			views.add(imageView);

			// 默认一张
			bannerCount = 1;
		} else {
			bannerCount = bannerList.size();

			// 首尾各多放一页，用于循环滚动
			for (int i = 0; i < bannerCount + 2; ++i) {
				ImageView imageView = new ImageView(this);
				imageView.setLayoutParams(params);
				// A null return means the bitmap is not ready yet, so the default image stays
				// until ImageLoadCallback receives the result.
				AsyncImageLoader asyncImageLoader = new AsyncImageLoader();

				int n = 0;
				// 第 0 页放最后一张图片
				if (i == 0) {
					n = bannerCount - 1;
				}
				// 最后一页放第一张图片
				else if (i == bannerCount + 1) {
					n = 0;
				}
				// 正常情况
				else {
					n = i - 1;
				}

				Bitmap bitmap = asyncImageLoader.loadBitmap(imageView, bannerList.get(n).getUrl(), new ImageLoadCallback(this));
				// 默认
				if (bitmap == null) {
					imageView.setImageResource(R.drawable.img_default_bg_big);
				}
				else {
					imageView.setImageBitmap(bitmap);
				}
				imageView.setScaleType(ScaleType.FIT_XY);
				views.add(imageView);
			}
		}

		ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(this,
				bannerList, views);
		bannerPager.setAdapter(pagerAdapter);
		// Page 1 holds the first real image.
		bannerPager.setCurrentItem(1);
		bannerPager.setOnPageChangeListener(this);

		// add dots
		createDots();

		// Cancels any earlier timer so that repeated setups do not run two slide tasks.
		if (adTime != null)
			adTime.cancel();
		adTime = new Timer();
		adTime.schedule(new AutoSlideTask(this), 3000, 3000);

		// Caches the URLs joined by commas for the offline path in createProgressDialog; URLs a
		// and b are stored as "a,b".
		if (bannerList != null && bannerList.size() > 0) {
			int n = bannerList.size();
			StringBuffer nstring = new StringBuffer();
			for (int i = 0; i < n; i++) {
				if (i + 1 == bannerList.size()) {
					nstring.append(bannerList.get(i).getUrl());
				} else {
					nstring.append(bannerList.get(i).getUrl() + ",");
				}
			}
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("picUrls", nstring.toString());
			editor.commit();
		}
	}

	/**
	 * Adds bannerCount clickable dots to R.id.ll, each tagged with its banner index, and marks dot
	 * 0 as current.
	 */
	private void createDots() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
		dotViews = new ImageView[bannerCount];
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < bannerCount; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(R.drawable.dot_main);
			imageView.setClickable(true);
			imageView.setPadding(0, 0, 15, 0);
			imageView.setLayoutParams(params);
			ll.addView(imageView);
			imageView.setEnabled(true);
			imageView.setOnClickListener(dotClickListener);
			imageView.setTag(i);
			dotViews[i] = imageView;
		}
		currentDot = 1;
		dotViews[0].setEnabled(false);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		selectPage(index);
	}

	/**
	 * Maps a pager index to a real banner and jumps across the wrap pages. With three banners,
	 * index 0 sets currentPage to 3 and dot 2, index 4 sets currentPage to 1 and dot 0, and index
	 * 2 only updates dot 1.
	 */
	public void selectPage(int index) {
		currentPage = index;
		if (index == 0) {
			currentPage = bannerList.size();
			updateDots(bannerCount - 1);
		} else if (index == bannerList.size() + 1) {
			currentPage = 1;
			updateDots(0);
		} else {
			updateDots(index - 1);
		}
		// The jump is made without animation so the wrap is not visible; while needsReset is set,
		// the jump is handed to PageSwitchRunnable after 300 ms.
		if (index != currentPage) {
			if (needsReset) {
				pageHandler.postDelayed(new PageSwitchRunnable(this), 300);
			} else
				bannerPager.setCurrentItem(currentPage, false);
		} else
			needsReset = false;
	}

	/**
	 * Exactly one dot is disabled, the one at index; all the others are enabled.
	 */
	private void updateDots(int index) {
		for (int i = 0; i < bannerCount; i++) {
			if (index == i)
				dotViews[i].setEnabled(false);
			else
				dotViews[i].setEnabled(true);
		}
	}

	void loadData() {
		if (checkNetwork()) {
			progressLayout.setVisibility(View.VISIBLE);
			Thread t = new Thread(new DataLoadRunnable(this));
			// Minimum priority keeps the loader from competing with the UI thread.
			t.setPriority(Thread.MIN_PRIORITY);
			t.start();
		} else {
			dialNumber("亲，网络不良，稍后重试");
		}
	}

	private void dialNumber(String number) {
	}

	/**
	 * Returns a new list copied from messages over [start, end), with end clamped to the size.
	 * With 25 messages, (20, 30) gives items 20 to 24. A null list, or a start at or past the
	 * size, gives an empty list.
	 */
	public List<DrugGuideInfo> getItemsRange(int start, int end) {
		List<DrugGuideInfo> allItems = new ArrayList<DrugGuideInfo>();
		if (messages != null && start < messages.size())
			allItems = end < messages.size() ? messages.subList(start, end) : messages.subList(start, messages.size());
		List<DrugGuideInfo> list = new ArrayList<DrugGuideInfo>();
		for (DrugGuideInfo item : allItems) {
			list.add(item);
		}
		return list;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_rl:
			launchActivity(this, MedicalInfoSearchActivity.class, false, "in");
			break;
		case R.id.scanner:
			launchActivityWithFlag(this, CaptureActivity.class, false,
					"in", "MainPageActivity");
			break;
		case R.id.ll_drugManager:// 我的药箱，未登录时进入登录界面
			if (loggedIn) {
				MobclickAgent.onEvent(this, "S-yaopinguanli");// 用友盟统计一个点击次数【Show】
				launchActivity(this, DrugManagerActivity.class, false,
						"in");
			} else {
				showLongToast("请先登录");
				AppState.pendingCode = 22;
				launchActivity(this, LoginActivity.class, false,
						"in");
			}
			break;
		case R.id.ll_medical_info:// 查病问药
			MobclickAgent.onEvent(this, "S-chabingwenyao");// 用友盟统计一个点击次数【Show】
			launchActivity(this, SelectDrugHelperActivity.class, false,
					"in");
			break;
		case R.id.ll_medical_guide:// 健康咨询
			MobclickAgent.onEvent(this, "S-jiankangzixun");// 用友盟统计一个点击次数【Show】
			launchActivity(this, HealthInfoActivity.class, false,
					"in");
			break;
		case R.id.ll_medical_notify:
			if (loggedIn) {
				MobclickAgent.onEvent(this, "S-yongyaonaozhong");// 用友盟统计一个点击次数【Show】
				// 跳转至闹钟界面
				launchActivity(this, RemindActivity.class, false,
						"in");
			} else {
				showToast("请先登录", 3000);
				AppState.pendingCode = 14;
				launchActivity(this, LoginActivity.class, false,
						"in");
			}
			break;

		}
	}

	/**
	 * Keeps a reference to the list it is given rather than a copy; setItems swaps that reference.
	 */
	class MessageAdapter extends BaseAdapter {
		private List<DrugGuideInfo> items = new ArrayList<DrugGuideInfo>();
		private LayoutInflater inflater = null;

		public MessageAdapter(Context context, List<DrugGuideInfo> items) {
			this.items = items;
			inflater = (LayoutInflater) context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}

		public List<DrugGuideInfo> getItems() {
			return items;
		}

		public void setItems(List<DrugGuideInfo> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			// 设置显示的内容并返回
			ViewHolder holder;

			// A recycled row reuses the ViewHolder stored in its tag and skips the lookups.
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.listview_item_home, null);
				holder.dayText = (TextView) view.findViewById(R.id.dayTv);
				holder.monthText = (TextView) view.findViewById(R.id.monthTv);
				holder.dianImage = (ImageView) view.findViewById(R.id.dianImg);
				holder.shortLine = (TextView) view.findViewById(R.id.line_short);
				holder.longLine = (TextView) view.findViewById(R.id.line_long);
				holder.titleText = (TextView) view.findViewById(R.id.titleTv);
				holder.contentText = (TextView) view.findViewById(R.id.contentTv);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			if (dianBitmap != null && dianBitmap.isRecycled()) {
				dianBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dian);
			}
			holder.dianImage.setImageBitmap(dianBitmap);

			String dataStr = items.get(position).getDate();
			// 截取月日（如 06-20），月份去掉前导 0
			String currentDay = "";
			String currentMonth = "";
			String currentDate = "";
			// Needs more than 10 characters and takes characters 5 to 9 as MM-dd. A leading zero
			// is dropped from the month but kept in the day, so 03-05 gives 3月 and 05. Shorter
			// values leave all three strings empty.
			if (dataStr != null && dataStr.length() > 10) {
				currentDate = dataStr.substring(5, 10);
				currentMonth = currentDate.substring(0, 1).equals("0") ? (currentDate.substring(1, 2) + "月") : currentDate.substring(0, 2) + "月";
				currentDay = currentDate.substring(3, 5);
			}

			// The first row always shows its date header. A later row hides the header and shows
			// the dot and long line when its month and day match the previous row's.
			if (position == 0) {
				holder.dayText.setText(currentDay);
				holder.monthText.setText(currentMonth);
				holder.dayText.setVisibility(View.VISIBLE);
				holder.monthText.setVisibility(View.VISIBLE);
				holder.dianImage.setVisibility(View.GONE);
				holder.shortLine.setVisibility(View.VISIBLE);
				holder.longLine.setVisibility(View.GONE);
			} else {
				String previousDate = items.get(position - 1).getDate();
				String temp = previousDate != null && previousDate.length() > 10 ? previousDate.substring(5, 10) : "";
				if (currentDate.equals(temp)) {
					holder.dayText.setVisibility(View.GONE);
					holder.monthText.setVisibility(View.GONE);
					holder.dianImage.setVisibility(View.VISIBLE);
					holder.shortLine.setVisibility(View.GONE);
					holder.longLine.setVisibility(View.VISIBLE);
				} else {
					holder.dayText.setText(currentDay);
					holder.monthText.setText(currentMonth);
					holder.dayText.setVisibility(View.VISIBLE);
					holder.monthText.setVisibility(View.VISIBLE);
					holder.dianImage.setVisibility(View.GONE);
					holder.shortLine.setVisibility(View.VISIBLE);
					holder.longLine.setVisibility(View.GONE);
				}
			}
			holder.titleText.setText(items.get(position).getTitle().toString());
			// Content is rendered as HTML.
			holder.contentText.setText(Html.fromHtml(items.get(position).getContent()));
			return view;
		}

		/**
		 * Caches the row's child views so getView does not look them up again.
		 */
		class ViewHolder {
			TextView dayText;
			TextView monthText;
			ImageView dianImage;
			TextView shortLine;
			TextView longLine;
			TextView titleText;
			TextView contentText;
		}
	}
}
