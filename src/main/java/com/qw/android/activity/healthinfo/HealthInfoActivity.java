/*
 * Hosts the health-information screen: a row of channel tabs above a ViewPager with one
 * HealthInfoFragment per channel plus a final subscription page. Channels come from
 * ActivityDataLoader's cache and, when online, from a ChannelLoadRunnable thread. rebuildTabs
 * turns channelList into tab buttons, and showLoadingDialog then builds the matching fragments and
 * picks the starting page. The activity also serves its fragments through the AdviceSelectListener
 * and SubscribeHost callbacks: it loads or reads cached guide messages, opens detail screens and
 * confirms deletes. moveUnderline sizes the tab underline and sends MSG_RESET_POSITION to the same
 * handler.
 */
package com.qw.android.activity.healthinfo;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.LoginActivity;
import com.qw.android.adapter.HealthInfoViewPagerAdapter;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import model.ChannelInfo;
import model.ChannelItem;
import model.GuideMessage;
import model.HealthInfo;
import cache.ActivityDataLoader;
import store.LogoutTask;

/**
 * 健康咨询Activity
 */
public class HealthInfoActivity extends BaseActivity implements HealthInfoFragment.AdviceSelectListener,SlowDieaseSubscribeFragment.SubscribeHost {
	
	private static final int MSG_TYPES_READY = 1;
	private static final int MSG_TABS_READY = 2;
	private static final int MSG_SELECT_FIRST = 5;
	private static final int MSG_RESET_TAB = 6;
	
	/**
	 * Id of the pseudo-channel behind the subscription page; rebuildTabs appends it when
	 * channelList lacks it.
	 */
	private static final String SLOW_DISEASE_KEY = "slowDiseaseId";
	
	private LinearLayout container;
	Button[] tabButtons;
	HorizontalScrollView tabScrollView;
	ViewPager pager;
	HealthInfoViewPagerAdapter pagerAdapter;
	
	/**
	 * Left and right margin of each tab button in pixels, also used as the underline's left
	 * margin.
	 */
	int tabMargin = 20;
	
	ArrayList<ChannelItem> allChannels = new ArrayList<ChannelItem>();
	ArrayList<ChannelInfo> channelList = new ArrayList<ChannelInfo>();
	
	String channelListUrl = apiServerUrl+"healthinfo/queryChannelList";
	String drugGuideListUrl = apiServerUrl+"healthinfo/getDrugGuideList";
	String deleteMsgDrugGuideUrl = apiServerUrl+"healthinfo/deleteMsgDrugGuide";
	
	LogoutTask guideStore;
	ActivityDataLoader channelStore;
	
	private boolean isFromTab;
	private Button backButton;
	
	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	/**
	 * Index of the page and tab to show; showLoadingDialog may move it to the last page, and
	 * selectTab sets it to the chosen button's id.
	 */
	int selectedPosition = 0;
	
	Handler handler = new ChannelHandler(this);
	/** The subscription page's cache name: the member's secondary passport. */
	static String cacheName;
	LoginStatus loginState = new LoginStatus();
	
	private BroadcastReceiver newMessageReceiver = new NewMessageReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_info_page);
		// Set here so that the first moveUnderline call delays MSG_RESET_POSITION by 100 ms.
		firstLayout = true;
		channelStore = new ActivityDataLoader(this, null);
		guideStore = new LogoutTask(this, secondaryPassportId);
		cacheName = secondaryPassportId;
		// Registered here and unregistered in onDestroy, pairing the receiver with the activity's
		// lifetime.
		this.registerReceiver(this.newMessageReceiver, new IntentFilter("com.qz.android.health_new_message_forward"));
		// The extra defaults to true, so without it the back button is hidden and the last page is
		// chosen only for a logged-in user.
		isFromTab = getIntent().getBooleanExtra("isFromTab", true);
		backButton = (Button)findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		if (isFromTab) {
			backButton.setVisibility(View.GONE);
		} else {
			backButton.setVisibility(View.VISIBLE);
		}
		pager = (ViewPager)findViewById(R.id.health_info_pager_view);
		tabScrollView = (HorizontalScrollView)findViewById(R.id.scroll_view);
		container = (LinearLayout)findViewById(R.id.container);
		underlineView = (ImageView)findViewById(R.id.under_line_img);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(this.newMessageReceiver);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		Logger.log("jc","11111111111111111111:"+channelList.size());
			// With more than one channel the tabs are taken as built, so only the saved tab is
			// reselected; otherwise the whole load runs again, including when the list holds just
			// the subscription entry.
			if(channelList!=null && channelList.size()>1){
				selectTab(selectedPosition);
			}else{
				bindAppService();
			}
	}
    
	final void bindAppService() {
		try {
			Logger.log("jc","2222222222222");
			if (checkNetworkConnected()) {
				// If apiServerUrl was null when the instance was constructed, the initializer
				// produced a URL starting with "null", so the channel URL is rebuilt after
				// setupResources.
				if (apiServerUrl == null) {
					setupResources();
					channelListUrl = apiServerUrl+"healthinfo/queryChannelList";
				}
				// Cached channels, when present, are shown at once through MSG_TYPES_READY, and
				// the network load still starts afterwards.
				channelList = channelStore.getChannels();
				if (channelList.size() > 0) {
					handler.sendEmptyMessage(MSG_TYPES_READY);
				}
				new Thread(new ChannelLoadRunnable(this)).start();
			} else {
				// Offline, MSG_TYPES_READY is sent even when the cache is empty.
				channelList = channelStore.getChannels();
				System.out.println("types is "+channelList.size());
				handler.sendEmptyMessage(MSG_TYPES_READY);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			loadingDialog.dismiss();
		}
		
	}
	
	/**
	 * When clear is true, channelList is emptied first; in either case the tab views are rebuilt
	 * from scratch. Both here and in showLoadingDialog, the last entry is treated as the
	 * subscription tab.
	 */
	void rebuildTabs(boolean clear) {
		if (clear) {
			channelList.clear();
		}
		container.removeAllViews();
		
		ChannelInfo slowDiseaseInfo = new ChannelInfo();
		slowDiseaseInfo.setId(SLOW_DISEASE_KEY);
		slowDiseaseInfo.setName(getResources().getString(R.string.disease_info));
		boolean isAdd = false;
		for(int m =0 ;m<channelList.size();m++){
			if(SLOW_DISEASE_KEY.equals(channelList.get(m).getId())){
				isAdd = true;
			}
		}
		
		if(!isAdd){
			channelList.add(slowDiseaseInfo);	
		}
		
		tabButtons = new Button[channelList.size()];
		FrameLayout.LayoutParams underlineParams = (FrameLayout.LayoutParams)underlineView.getLayoutParams();
		if (channelList != null && channelList.size() > 0) {
		for (int i=0; i<channelList.size(); i++) {
			Button tabButton = new Button(this);
			//订阅病情加ID  但不传值
			if(i != channelList.size()-1){
				tabButton.setTag(channelList.get(i).getId());
			}
			String tabText = channelList.get(i).getName().toString();
			// Labels longer than five characters are cut to their first five; a seven-character
			// name keeps characters one to five.
			if (tabText != null && tabText.length() > 5) {
				tabText = tabText.substring(0, 5);
			}
			tabButton.setText(tabText);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					   LinearLayout.LayoutParams.FILL_PARENT, (int)getResources().getDimension(R.dimen.activity_head_height));
			params.setMargins(tabMargin, 0, tabMargin, 0);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			tabButton.setLayoutParams(params);
			// The button id is the tab index, which selectTab reads back into selectedPosition.
			tabButton.setId(i);
			tabButton.setTextSize(15);
			tabButton.setBackgroundDrawable(null);
			tabButton.requestLayout();
			// measure(0, 0) measures without constraints, so getMeasuredWidth is usable before
			// layout for sizing the underline.
			tabButton.measure(0, 0);
			tabButton.setGravity(Gravity.CENTER);
			tabButton.invalidate();
			container.addView(tabButton);
			if (i == 0) {
				// The underline starts under the first tab: its measured width plus 10 px, 6 px
				// tall, with the tab's left margin. For example, a 120 px button gives a 130 px
				// underline at left margin 20.
				indicatorWidth = tabButton.getMeasuredWidth() + 10;
				underlineParams.width = indicatorWidth;
				underlineParams.height = 6;
				underlineParams.leftMargin = params.leftMargin;
				underlineView.setLayoutParams(underlineParams);
				tabButton.setTextColor(getResources().getColor(R.color.app_style_color));
			}
			
			tabButtons[i] = tabButton;
			tabButton.setOnClickListener(new TabClickListener(this));
		}
		}
		showLoadingDialog();
	}	

	/**
	 * Adds one HealthInfoFragment per channel except the last, then the subscription fragment, so
	 * the page count matches channelList.size() as built by rebuildTabs.
	 */
	private void showLoadingDialog() {
		fragments.clear();
		for (int i = 0; i < channelList.size(); i++) {
			if (i != channelList.size() - 1) {
				fragments.add(HealthInfoFragment.newInstance(channelList.get(i).getId()));
			}
		}
		
		fragments.add(SlowDieaseSubscribeFragment.newInstance());
		pagerAdapter = new HealthInfoViewPagerAdapter(getSupportFragmentManager(), pager, fragments);
		pagerAdapter.setPageListener(new PagerPageListener(this));
		pager.setAdapter(pagerAdapter);
		//是否已经登陆了好用户
		if (loginState.isLoggedIn()) {
			selectedPosition = pagerAdapter.getCount()-1;
			sendBroadcast(new Intent("com.qz.android.check.health_new_message"));
		}
		if (!isFromTab) {
			selectedPosition = pagerAdapter.getCount()-1;
			sendBroadcast(new Intent("com.qz.android.check.health_new_message"));
		}
		pager.setCurrentItem(selectedPosition);
		selectTab(selectedPosition);
	}
	
	
	private int indicatorWidth;
	
	private void selectTab(int position) {
		// The tab-strip scroll is posted to run later; new Handler() binds to the calling thread's
		// looper.
		new Handler().post(new ScrollToTabRunnable(this, position));
		try {
			// Since ids equal indices, this stores position; an out-of-range position or null
			// tabButtons lands in the catch, leaving selectedPosition and the colors as they were.
			selectedPosition = tabButtons[position].getId();
			for (Button button : tabButtons) {
				if (button.getId() == selectedPosition) {
					button.setTextColor(getResources().getColor(R.color.app_style_color));
				}else{
					button.setTextColor(getResources().getColor(R.color.first_text_color));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requireLogin() {
		startActivityWithAnim(this, LoginActivity.class, false, "in");
	}
	
	
	@Override
	public void setHandler(Handler handler) {
		// Online, GuideLoadRunnable2 loads guides for the fragment's handler; offline,
		// guideStore's cached guides go to that handler at once as message 150.
		if (checkNetworkConnected()) {
			new Thread(new GuideLoadRunnable2(this, handler)).start();
		} else {
			List<GuideMessage> data = guideStore.getGuides();
			Message msg = new Message();
			msg.what = 150;
			msg.obj = data;
			handler.sendMessage(msg);
		}
	}
	
	@Override
	public void showItems(List<GuideMessage> items, int position) {
		// Does nothing offline or for an empty list; position must be a valid index into items.
		if (checkNetworkConnected()) {
			if (items.size() > 0) {
				try {
					// Recording the flag is best-effort: a failure is only logged and the detail
					// screen still opens.
					guideStore.recordGuide(items.get(position).getFlag());	
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				Bundle bundle = new Bundle();
				// flg2 carries the title that HealthGuideDetailListActivity shows in its header.
				bundle.putString("flg", items.get(position).getFlag());
				bundle.putString("flg2", items.get(position).getTitle());
				bundle.putInt("type", 2);
				startActivityWithExtras(this, HealthGuideDetailListActivity.class, false, "in", bundle);
			}
		}
	}
	
	@Override
	public void openItem(GuideMessage selectedGuide) {
		// Deletion runs only through DeleteGuideListener on confirm; the cancel button has no
		// listener and just closes the dialog.
		AlertDialog dialog = DialogUtil.createDialogBuilder(HealthInfoActivity.this)
				.setTitle(selectedGuide.getTitle())
				.setMessage("确定删除吗？")
				.setPositiveButton("确定", new DeleteGuideListener(this, selectedGuide))
				.setNegativeButton("取消", null)
				.create();
		dialog.show();
	}
	
	@Override
	public void onAdviceSelected(HealthInfo info) {
		System.out.println("item click forward............");
		try {
			if (checkNetworkConnected()) {
				Bundle data = new Bundle();
				data.putSerializable("HealthInfo", info);
				startActivityWithExtras(this, HealthInfoDetailActivity.class, false, "in", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			applyTransition("out");
			break;
		default:
			break;
		}
	}
	
	private boolean firstLayout = false;
	private static final int MSG_RESET_POSITION = 222;
	ImageView underlineView;
	
	int currentTab;
	int targetTab;
	
	public void moveUnderline(int position) {
		targetTab = position;
		// When position equals currentTab, currentTab first moves one ahead, but only when
		// tabButtons has an entry at currentTab + 1.
		if (targetTab == currentTab && currentTab + 1 < tabButtons.length) {
			currentTab = currentTab + 1;
		}
		// indicatorWidth follows currentTab, while the underline's width follows the requested
		// position. Example: with three tabs and position 0 equal to currentTab 0, currentTab
		// becomes 1, so indicatorWidth comes from tab 1 and the underline width from tab 0.
		indicatorWidth = tabButtons[currentTab].getMeasuredWidth() + 10;
		FrameLayout.LayoutParams underlineParams = (FrameLayout.LayoutParams)underlineView.getLayoutParams();
		underlineParams.width = tabButtons[position].getMeasuredWidth() + 10;
		underlineParams.height = 6;
		underlineView.setLayoutParams(underlineParams);
		// Only the first call after onCreate waits 100 ms before MSG_RESET_POSITION; later calls
		// send it without delay.
		int delay = 0;
		if(firstLayout){
			firstLayout = false;
			delay = 100;
		}
		handler.sendEmptyMessageDelayed(MSG_RESET_POSITION, delay);
		try {
			selectTab(position);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


}
