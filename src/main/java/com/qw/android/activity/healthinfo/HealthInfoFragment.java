/*
 * Shows one channel of health advice: a looping banner pager above a list whose tapped items open
 * HealthInfoDetailActivity. newInstance stores the channel in the arguments, onAttach requires a
 * HealthInfoActivity host, and onCreateView builds the request URLs and views that onResume then
 * fills. Each loading resume fetches banners, from the network or from a comma-joined URL list
 * cached in preferences per channel, schedules message 120 on refreshHandler after 500 ms, and
 * registers UpdateReceiver for the broadcast the detail screen sends on exit. Banner pages
 * auto-advance from a Timer, and list loads run on minimum-priority threads.
 */
package com.qw.android.activity.healthinfo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.adapter.ViewPagerAdapter;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.ImageLoader;
import com.qw.android.util.Logger;
import com.qw.android.widget.ScrollBottomScrollView;
import com.android.medicine.widget.ShowAllDataListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class HealthInfoFragment extends Fragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, ScrollBottomScrollView.OnScrollBottomListener {
	private static final int CODE_2 = 2;
	private static final int CODE_3 = 3;
	private static final int CODE_4 = 4;
	private static final int CODE_5 = 5;

	/**
	 * Implemented by the host activity, which onAttach stores as this fragment's listener.
	 */
	public static interface AdviceSelectListener {
		public void onAdviceSelected(model.HealthInfo advice);// 选中资讯
	}

	int pageSize = 5;
	View footerView;
	View rootView;

	ViewPager bannerPager;
	private Timer bannerTimer;
	/**
	 * Pager index of the shown page, counted with the leading wrap copy, so real banners sit at
	 * 1..bannerCount.
	 */
	int currentBannerIndex;
	int listPage = 1;
	boolean smoothScrolling = false;
	String bannerUrl;
	/**
	 * Null until banners load or cached URLs are restored; setupBanner shows a default image while
	 * it is null or empty.
	 */
	ArrayList<bean.BannerInfo> bannerList;

	private ImageView[] dotViews;
	int selectedDot;
	/**
	 * Number of real banners, or 1 for the default image; it sizes the dot array and bounds every
	 * dot loop.
	 */
	int bannerCount;

	ShowAllDataListView listView;
	LinearLayout warningLayout;
	com.qw.android.adapter.HealthInfoAdapter adapter;
	private ScrollBottomScrollView scrollView;
	HealthInfoActivity activity;
	String adviceUrl;
	private String baseUrl;
	String listUrl;
	private task.LogoutTask listLoader;
	cache.ActivityDataLoader bannerLoader;
	/**
	 * Only consulted when the adapter already holds items; an empty adapter always reloads on
	 * resume.
	 */
	boolean needsLoad = true;
	List<model.HealthInfo> adviceList = new ArrayList<model.HealthInfo>();
	/**
	 * Channel from the arguments, "" when absent; it also suffixes the preference key for cached
	 * banner URLs.
	 */
	String channelType = "";
	int pageNumber;
	boolean hasMore = true;
	private model.HealthInfo selectedAdvice = null;
	int selectedPosition = 0;
	private AdviceSelectListener adviceSelectListener;

	/**
	 * scrollHandler is given to the pager adapter and also carries the delayed smooth-scroll
	 * posts.
	 */
	Handler refreshHandler = new RefreshHandler(this);

	Handler scrollHandler = new ScrollHandler(this);

	/**
	 * Stores the index as the "type" argument, which onCreateView reads back as channelType.
	 */
	static HealthInfoFragment newInstance(String index) {
		HealthInfoFragment fragment = new HealthInfoFragment();
		Bundle args = new Bundle();
		args.putString("type", index);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host is any other activity.
		this.activity = (HealthInfoActivity) activity;
		this.adviceSelectListener = this.activity;
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.info("jc", "3333333333333333:" + adapter.getCount());
		// Both branches load and register the same way; a non-empty adapter skips all of it when
		// needsLoad is false.
		if (adapter.getCount() != 0) {
			if (needsLoad) {
				refreshBanners();
				// Message 120 reaches refreshHandler 500 ms after the banner request starts.
				refreshHandler.sendEmptyMessageDelayed(120, 500);
				
				// Registered on each loading resume, for the action HealthInfoDetailActivity
				// broadcasts on exit.
				getActivity().registerReceiver(updateReceiver,new IntentFilter("com.qz.android.health.update"));// 注册广播
			}
		} else {
			
			refreshBanners();
			refreshHandler.sendEmptyMessageDelayed(120, 500);
			getActivity().registerReceiver(updateReceiver,new IntentFilter("com.qz.android.health.update"));// 注册广播
		}
	}

	/**
	 * 加载轮显图信息
	 */
	private void refreshBanners() {
		// Offline, the footer is removed and banners are rebuilt from the saved string:
		// "a.jpg,b.jpg" gives two BannerInfo items with only the image URL set, so titles are not
		// restored. An empty saved string leaves bannerList as it was.
		if (!activity.checkNetworkConnected()) {//网络不可用，重新设置banner
			try {
				listView.removeFooterView(footerView);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String picUrls = activity.infoPrefs.getString("picUrls"+ channelType, "");
			if(!picUrls.equals("")){
				bannerList = new ArrayList<bean.BannerInfo>();
				String str [] = picUrls.split(",");
				for(int i = 0;i < str.length;i++){
					bean.BannerInfo bannerInfo = new bean.BannerInfo();
					bannerInfo.setImageUrl(str[i]);
					bannerList.add(bannerInfo);
				}
			}
			setupBanner(rootView);
		} else {//加载新的banner
			// Online, LoadBannerTask runs on a plain new thread.
			Thread t = new Thread(new LoadBannerTask(this));
			t.start();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			listView.requestFocus();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		listLoader = new task.LogoutTask(activity, null);
		bannerLoader = new cache.ActivityDataLoader(activity, null);
		// Read before any URL or preference key is built; a missing argument becomes "".
		channelType = getArguments().getString("type");
		if (channelType == null)
			channelType = "";

		baseUrl = activity.apiServerUrl;
		listUrl = baseUrl + "healthinfo/queryHealthAdviceList";// 资讯列表
		bannerUrl = baseUrl + "healthinfo/queryChannelBanner";// 轮显控件信息
		adviceUrl = baseUrl + "healthinfo/getHealthAdvice";// 获取某条资讯

		rootView = inflater.inflate(R.layout.healthinfo_listview, null);
		footerView = inflater.inflate(R.layout.listview_foot_view, null);
		
		scrollView = (ScrollBottomScrollView) rootView.findViewById(R.id.health_info_scrollview);
		listView = (ShowAllDataListView) rootView.findViewById(R.id.mylistView);
		scrollView.setOnScrollBottomListener(new ListScrollBottomListener(this));
		// The footer is added before setAdapter, which older ListView versions require, and stays
		// hidden until shown elsewhere.
		listView.addFooterView(footerView);
		footerView.setVisibility(View.GONE);

		listView.setOnItemClickListener(this);
		warningLayout = (LinearLayout) rootView.findViewById(R.id.rl_warning);

		adapter = new com.qw.android.adapter.HealthInfoAdapter(activity);
		listView.setAdapter(adapter);

		// 轮显界面初始化
		bannerPager = (ViewPager) rootView.findViewById(R.id.viewPager);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Paging restarts at page 1 with an empty local list, so a recreated view begins from the
		// first page.
		listPage = 1;
		adviceList.clear();
		listView.setVisibility(View.VISIBLE);
		warningLayout.setVisibility(View.GONE);
		// The passport id defaults to null when none is stored, and that null is passed straight
		// to LogoutTask.
		SharedPreferences sp = getActivity().getSharedPreferences("QzAppInfo", Context.MODE_PRIVATE);
		String passportId = sp.getString("passportId2", null);
		new task.LogoutTask(getActivity(), passportId);
	}

	@Override
	public void  onDestroy(){
		super.onDestroy();
		try {
			// unregisterReceiver throws when the receiver was never registered, such as when no
			// resume reached a registration, so the exception is caught.
			getActivity().unregisterReceiver(updateReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 加载资讯列表
	 */
	final synchronized void loadAdviceList() {
		// The lock only covers starting a thread; the actual loading runs on that new thread after
		// this method returns.
		try {
			Logger.info("jc", "44444444444444444:" + adapter.getCount());

			if (activity.checkNetworkConnected()) {

				// Rebuilds the list URL if onCreateView has not yet set baseUrl.
				if (baseUrl == null) {
					baseUrl = activity.apiServerUrl;
					listUrl = baseUrl + "healthinfo/queryHealthAdviceList";
				}
				Thread t = new Thread(new LoadAdviceTask(this));
				t.setPriority(Thread.MIN_PRIORITY);
				t.start();
			} else {
				// Offline, the list stays visible and LoadLocalAdviceTask supplies items instead
				// of the network.
				listView.setVisibility(View.VISIBLE);
				warningLayout.setVisibility(View.GONE);
				Thread t = new Thread(new LoadLocalAdviceTask(this));
				t.setPriority(Thread.MIN_PRIORITY);
				t.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while starting a load dismisses the shared progress dialog.
			DialogUtil.dismiss();
		}

	}

	/**
	 * 设置banner轮显图
	 */
	void setupBanner(View v) {
		List<View> views = new ArrayList<View>();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		ViewPagerAdapter adapter;
		// With two or more banners the pages wrap: page 0 copies the last banner and page n+1
		// copies the first. For n = 3 the loop maps i = 0..4 to banners 2,0,1,2,0. A single banner
		// gets one page and no copies.
		if (bannerList != null && bannerList.size() != 0) {
			bannerCount = bannerList.size();
			if (bannerCount == 1) {
				addBannerItem(bannerList.get(0), views);
			} else {
				for (int i = 0; i < bannerCount + 2; i++) {
					int j;
					if (i == 0) {
						j = bannerCount - 1;
					} else if (i == bannerCount + 1) {
						j = 0;
					} else {
						j = i - 1;
					}
					addBannerItem(bannerList.get(j), views);
				}
			}
		} else {
			// With no banners, one default image page is shown and counted as one banner for the
			// dots.
			ImageView imageView = new ImageView(activity);
			imageView.setImageResource(R.drawable.img_default_bg_big);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			views.add(imageView);
			bannerCount = 1;
		}
		adapter = new ViewPagerAdapter(activity, bannerList, views);
		adapter.setHandler(scrollHandler);
		bannerPager.setAdapter(adapter);
		// Starts on the first real banner; with a one-page adapter ViewPager clamps this to page
		// 0.
		bannerPager.setCurrentItem(1);
		bannerPager.setOnPageChangeListener(this);
		setupDots(v);

		// Any earlier timer is cancelled so repeated setups leave one BannerTimerTask running,
		// first after 3 s and then every 3 s.
		if (bannerTimer != null)
			bannerTimer.cancel();
		bannerTimer = new Timer();
		bannerTimer.schedule(new BannerTimerTask(this), 3000, 3000);

		// 保存轮显图地址，供无网络时使用
		if (bannerList != null && bannerList.size() > 0) {
			// URLs are joined with commas and no trailing comma, the exact format refreshBanners
			// splits when offline.
			int size = bannerList.size();
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < size; i++) {
				if ((i + 1) == bannerList.size()) {
					buffer.append(bannerList.get(i).getImageUrl());
				} else {
					buffer.append(bannerList.get(i).getImageUrl() + ",");
				}
			}
			SharedPreferences.Editor editor = activity.infoPrefs.edit();
			editor.putString("picUrls" + channelType, buffer.toString());
			editor.commit();
		}
	}

	/**
	 * Each call builds its own ImageLoader; a null result from load shows the default image, and
	 * ImageLoadCallback is constructed with this fragment.
	 */
	private void addBannerItem(bean.BannerInfo bannerInfo, List<View> views) {
		View v = LayoutInflater.from(activity).inflate(R.layout.item_banner, null);
		ImageView bannerImage = (ImageView) v.findViewById(R.id.iv_banner);
		TextView tv = (TextView) v.findViewById(R.id.tv_banner_title);
		ImageLoader imageLoader = new ImageLoader(activity);
		Bitmap bitmap = imageLoader.load(bannerInfo.getImageUrl(), bannerImage,
				false, 0, 0,new ImageLoadCallback(this));//加载轮显图图片
		if (bitmap == null) {
			bannerImage.setImageResource(R.drawable.img_default_bg_big);
		} else {
			bannerImage.setImageBitmap(bitmap);
		}
		bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
		tv.setText(bannerInfo.getTitle());
		views.add(v);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/*
	 * 选中一个轮显图
	 */
	@Override
	public void onPageSelected(int position) {
		// Page 0 reaches scrollToBanner from here only when the wrap copies exist.
		if (position > 0 || bannerCount > 1) {
			scrollToBanner(position);
		}
	}

	public void scrollToBanner(int position) {
		// Wrap copies map to real pages: with 3 banners, page 0 jumps to 3 and lights dot 2, page
		// 4 jumps to 1 and lights dot 0, and page 2 stays put and lights dot 1.
		currentBannerIndex = position;
		if (position == 0) {
			currentBannerIndex = bannerList.size();
			selectDot(bannerCount - 1);
		} else if (position == bannerList.size() + 1) {
			currentBannerIndex = 1;
			selectDot(0);
		} else {
			selectDot(position - 1);
		}
		// A jump happens only when the index changed: posted 300 ms later through SmoothScrollTask
		// while smoothScrolling is set, otherwise made at once without animation. Landing on a
		// real page clears smoothScrolling.
		if (position != currentBannerIndex) {
			if (smoothScrolling) {// 滑标过渡
				scrollHandler.postDelayed(new SmoothScrollTask(this), 300);
			} else {
				bannerPager.setCurrentItem(currentBannerIndex, false);
			}
		} else {
			smoothScrolling = false;
		}
	}

	/*
	 * 设置轮显图的小圆点
	 */
	private void setupDots(View v) {
		// A disabled dot marks the selected banner; dot 0 starts disabled to match the first real
		// page.
		LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll);
		ll.setVisibility(View.GONE);
		dotViews = new ImageView[bannerCount];
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < bannerCount; i++) {
			ImageView dotView = new ImageView(activity);
			dotView.setImageResource(R.drawable.dot_main);
			dotView.setClickable(true);
			dotView.setPadding(0, 0, 15, 0);
			dotView.setLayoutParams(params);
			ll.addView(dotView);
			dotView.setEnabled(true);
			dotView.setOnClickListener(dotClickListener);
			dotView.setTag(i);
			dotViews[i] = dotView;
		}
		selectedDot = 1;
		dotViews[0].setEnabled(false);
	}

	View.OnClickListener dotClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is the dot's banner index; the pager page is one higher because of the
			// leading wrap copy.
			int postion = (Integer) v.getTag();
			if (selectedDot == postion)
				return;
			bannerPager.setCurrentItem(postion + 1);
			selectDot(postion);
		}
	};

	private void selectDot(int idx) {
		// Exactly one dot, idx, ends disabled; idx must be below bannerCount to be marked.
		for (int i = 0; i < bannerCount; i++) {
			if (idx == i) {
				dotViews[i].setEnabled(false);
			} else {
				dotViews[i].setEnabled(true);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelled with the view so BannerTimerTask stops firing into a pager that no longer
		// exists.
		if (bannerTimer != null)
			bannerTimer.cancel();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		// position indexes the adapter's items directly; the extras use the same keys
		// HealthInfoDetailActivity reads and sends back in its broadcast.
		List<model.HealthInfo> list = adapter.getItems();
		selectedAdvice = list.get(position);
		System.out.println("health read count is "+ selectedAdvice.getTime()+" , "+selectedAdvice.getReadCount());
		selectedPosition = position;
		try {
			Intent intent = new Intent();
			intent.setClass(getActivity(), HealthInfoDetailActivity.class);//资讯详情
			intent.putExtra("HealthInfo", selectedAdvice);
			intent.putExtra("health_type", channelType);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onScrollBottom() {
	}


	// 更新数据
	private BroadcastReceiver updateReceiver = new UpdateReceiver(this);
}
