/*
 * Shows two pages of guide messages in a ViewPager, with drug guidance on page 0 and disease
 * guidance on page 1, and a tab label above each. onCreate inflates both pages from the same list
 * layout before initViews attaches the pager adapter, so the adapter sees both pages. onResume
 * picks a page from the application's user name and binds guideListView, noRecordLayout and
 * emptyMsgView to that page. It then calls a tab switch method that resets paging and starts the
 * type list load on a worker thread. Stopping a scroll at the end of the list starts a further
 * list load on another thread.
 */
package com.qw.android.activity.guide;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.activity.home.HomeActivity;
import com.qw.android.util.ExitApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药指导
 *
 */
public class HealthGuideActivity extends BaseActivity implements OnScrollListener {

	/** url 用来查询大类 */
	String typeListUrl;

	/** 用来查询分页下的消息列表 */
	String guideListUrl;

	/** 用来删除消息记录 */
	String deleteGuideUrl;

	/** 加载第一页 */
	int pageIndex = 1;

	/** 设定每页加载数量 */
	int pageSize = 10;

	/** 退出类 */
	ExitApplication app;

	/** 消息大类集合 */
	ArrayList<bo.GuideType> guideTypes = new ArrayList<bo.GuideType>();

	/** 用药指导集合 */
	ArrayList<bo.DrugGuideInfo> drugGuides = new ArrayList<bo.DrugGuideInfo>();

	/** 疾病指导集合 */
	ArrayList<bo.DrugGuideInfo> diseaseGuides = new ArrayList<bo.DrugGuideInfo>();

	/** 是否还有下一页 */
	boolean hasMore = true;

	/** 当前的tab索引 */
	int currentTab = TAB_DRUG;

	/** 添加按钮 */
	private Button addButton;

	/** 用药指导 */
	private TextView drugTab;

	/** 疾病指导 */
	private TextView diseaseTab;

	/** 引导页索引 */
	int pageNumber;

	/** 消息标记红点 */
	ImageView drugRedDot, diseaseRedDot;

	/** 用药指引的索引 */
	private static final int TAB_DRUG = 1;
	/** 疾病指引的索引 */
	private static final int TAB_DISEASE = 2;

	/** tab处的小红点标记 */
	int drugHasMsg, diseaseHasMsg;

	/**
	 * These type codes share their values 1 and 2 with TAB_DRUG and TAB_DISEASE.
	 */
	static final int TYPE_DRUG = 1;
	static final int TYPE_DISEASE = 2;
	/** 消息大类加载完成 */
	private static final int MSG_TYPE_LOADED = 17;
	/** 消息记录列表加载完成 */
	private static final int MSG_LIST_LOADED = 18;
	/** 消息记录列表加载失败 */
	private static final int MSG_LIST_FAILED = 19;
	/** 刷新完成 */
	private static final int MSG_REFRESH_DONE = 20;
	/** 下拉加载数据 */
	private static final int MSG_SCROLL_LOAD = 21;
	/** 删除完成 */
	private static final int MSG_DELETE_DONE = 22;
	/** 有错误发生 */
	private static final int MSG_ERROR = 23;
	GuideListAdapter listAdapter;
	/** 消息列表 */
	ListView guideListView;
	ViewPager viewPager;
	/** 加载条 */
	View footerView;
	/**
	 * Built from this activity during construction; onResume posts its delayed tab switch tasks to
	 * it.
	 */
	Handler handler = new GuideHandler(this);
	/** 数据为空时显示 */
	RelativeLayout noRecordLayout;
	/**
	 * Refers to the empty-state message view of whichever page onResume last bound; each tab
	 * switch method sets its text.
	 */
	TextView emptyMsgView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medical_guide);

		// Defaults the user name to "drug" when it is unset, which makes onResume open the drug
		// page.
		app = (ExitApplication) getApplication();
		if (app.getUserName() == null) {
			app.setUserName("drug");
		}
		// 初始化两个界面
		View pageGuide = getLayoutInflater().inflate(
				R.layout.medical_guide_listview, null);
		View pageDisease = getLayoutInflater().inflate(
				R.layout.medical_guide_listview, null);

		// The order of these calls fixes the pager positions: 0 is drug guidance and 1 is disease
		// guidance. Both pages must be added before initViews sets the adapter, whose count reads
		// pageViews.
		pageViews.add(pageGuide);
		pageViews.add(pageDisease);

		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		MobclickAgent.onEvent(this, "zhidao");

		// A user name of null or "drug" selects the drug page, and any other value selects the
		// disease page. If the pager already shows the wanted page, that page's list, empty layout
		// and message views are bound and the tab switches at once. Otherwise a switch task is
		// posted 100 ms later.
		if (app.getUserName() == null || app.getUserName().equals("drug")) {
			if (viewPager.getCurrentItem() == 0) {
				guideListView = (ListView) pageViews.get(0).findViewById(
						R.id.guidelistview);
				// Every bind registers this activity as the scroll listener again, so scrollEnd
				// tracks the list of the current page.
				guideListView.setOnScrollListener(this);
				noRecordLayout = (RelativeLayout) pageViews.get(0)
						.findViewById(R.id.no_record_rl);
				emptyMsgView = (TextView) pageViews.get(0).findViewById(
						R.id.msg);

				// The method called here restyles the tabs for drug guidance and starts the type
				// list load.
				createProgressDialog();
			} else {
				handler.postDelayed(new DrugTabSwitchTask(this), 100);
			}
		} else {
			if (viewPager.getCurrentItem() == 1) {
				guideListView = (ListView) pageViews.get(1).findViewById(
						R.id.guidelistview);
				guideListView.setOnScrollListener(this);
				noRecordLayout = (RelativeLayout) pageViews.get(1)
						.findViewById(R.id.no_record_rl);
				emptyMsgView = (TextView) pageViews.get(1).findViewById(
						R.id.msg);
				showDiseaseTab();
			} else {
				handler.postDelayed(new ListTabSwitchTask(this), 100);
			}
		}
	}

	/** 切换到用药指导tab */
	public void createProgressDialog() {
		// Needs guideListView and emptyMsgView already bound to the drug page, as onResume does
		// before calling this. Setting currentTab to 1 (TAB_DRUG) makes onClick ignore taps on the
		// drug label and makes onScrollStateChanged compare against drugGuides.
		emptyMsgView.setText(R.string.no_drug_guide_info);
		currentTab = 1;

		// 更改tab背景
		drugTab.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tabfoc2));
		diseaseTab.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tabno2));
		drugTab.setTextColor(getResources().getColor(R.color.zise));
		diseaseTab.setTextColor(getResources().getColor(
				R.color.second_text_color));

		// Paging restarts at page 1 with more pages assumed, and the footer is taken off the list;
		// ListView ignores removing a footer it does not hold.
		hasMore = true;
		pageIndex = 1;
		guideListView.removeFooterView(footerView);
		loadGuideTypes();
	}

	/** 切换到疾病指导tab */
	public void showDiseaseTab() {
		// Mirrors the drug tab switch with the colours swapped and currentTab set to 2
		// (TAB_DISEASE), so the scroll check then uses diseaseGuides.
		emptyMsgView.setText(R.string.no_disease_info);
		currentTab = 2;

		drugTab.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tabno2));
		diseaseTab.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tabfoc2));
		drugTab.setTextColor(getResources().getColor(R.color.second_text_color));
		diseaseTab.setTextColor(getResources().getColor(R.color.zise));

		hasMore = true;
		pageIndex = 1;
		guideListView.removeFooterView(footerView);

		loadGuideTypes();
	}

	/** 初始化界面控件 */
	private void initViews() {
		// All three endpoints are appended to the inherited url once, when onCreate runs.
		typeListUrl = url + "/dguide/getDrugGuideTypeList";
		guideListUrl = url + "/dguide/getDrugGuideList";
		deleteGuideUrl = url + "/dguide/deleteMsgDrugGuide";

		viewPager = (ViewPager) findViewById(R.id.guide_pager_view);
		GuidePagerAdapter pageAdapter = new GuidePagerAdapter();
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
		viewPager.setAdapter(pageAdapter);
		// Starts on page 0; onResume then either binds that page directly or posts a switch task.
		viewPager.setCurrentItem(0);

		addButton = (Button) findViewById(R.id.addBtn);
		addButton.setOnClickListener(new AddButtonClickListener(this));

		drugTab = (TextView) findViewById(R.id.drugTv);
		diseaseTab = (TextView) findViewById(R.id.diseaseTv);
		drugRedDot = (ImageView) findViewById(R.id.redDot_drug);
		diseaseRedDot = (ImageView) findViewById(R.id.redDot_disease);
		// 给tab按钮添加点击滑动事件
		drugTab.setOnClickListener(this);
		diseaseTab.setOnClickListener(this);

		// Inflated once and shared by both page lists; it is made visible when a further page is
		// requested.
		footerView = LayoutInflater.from(this).inflate(
				R.layout.listview_foot_view, null);
	}

	/** 加载大类 */
	private void loadGuideTypes() {
		// Without a network nothing is shown or started; with one, the progress dialog opens
		// before the worker thread starts.
		if (checkNetwork()) {
			progressDialog.show();
			new Thread(new GuideTypeLoadTask(this)).start();
		}
	}

	/** 显示进度条并加载指导列表 */
	final void refreshGuides() {
		// Uses the same network gate and dialog as the type load but goes straight to the list
		// load.
		if (checkNetwork()) {
			progressDialog.show();
			loadMoreGuides();
		}
	}

	/** 加载指导列表 */
	private void loadMoreGuides() {
		// Has no network check and no dialog, so a scroll-triggered load shows only the footer.
		new Thread(new GuideListLoadTask(this)).start();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.back:
			launchActivity(this, HomeActivity.class, true, "out");
			break;
		case R.id.drugTv:
			// A label moves the pager only when its tab is not already current; tapping the
			// current tab's label does nothing.
			if (currentTab != TAB_DRUG) {
				viewPager.setCurrentItem(0);
			}
			break;
		case R.id.diseaseTv:
			if (currentTab != TAB_DISEASE) {
				viewPager.setCurrentItem(1);
			}
			break;
		}
	}

	/**
	 * One past the index of the last visible row, updated on every scroll callback.
	 */
	private int scrollEnd;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: first visible row 5 with 6 rows visible gives 11.
		scrollEnd = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (currentTab == TAB_DRUG) {
			// Loads more only when scrolling has stopped and the row just past the last guide is
			// in view. Example: with 10 drug guides and scrollEnd 11, 11 - 1 = 10 matches, so the
			// footer is shown and a load starts.
			if (scrollEnd - 1 == drugGuides.size()
					&& scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				footerView.setVisibility(View.VISIBLE);
				loadMoreGuides();
			}
		} else if (currentTab == TAB_DISEASE) {
			// The same check is made against the disease list.
			if (scrollEnd - 1 == diseaseGuides.size()
					&& scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				footerView.setVisibility(View.VISIBLE);
				loadMoreGuides();
			}
		}
	}

	/**
	 * Serves the two prebuilt page views instead of creating new ones. A view is added to the
	 * container when its page is instantiated and removed when it is destroyed. Each view is
	 * returned as its own key, which is why isViewFromObject can compare identity.
	 */
	class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pageViews.get(position));
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}

	}

	/**
	 * Filled in onCreate; its indices are the pager positions that onResume checks.
	 */
	List<View> pageViews = new ArrayList<View>();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to HomeActivity and is consumed; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			launchActivity(this, HomeActivity.class, true, "out");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds the rows for one guide list. It keeps a reference to the list it is given, so entries
	 * added to that list are shown after the adapter is notified.
	 */
	class GuideListAdapter extends BaseAdapter {

		ArrayList<bo.DrugGuideInfo> guides = new ArrayList<bo.DrugGuideInfo>();

		GuideListAdapter(ArrayList<bo.DrugGuideInfo> guides) {
			this.guides = guides;
		}

		@Override
		public int getCount() {
			return guides.size();
		}

		@Override
		public Object getItem(int position) {
			return guides.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Recycled rows are reused as they are, so every field and both listeners are set
			// again below for this position.
			if (convertView == null) {
				convertView = LayoutInflater.from(HealthGuideActivity.this)
						.inflate(R.layout.item_guide, null);
			}

			TextView date = (TextView) convertView.findViewById(R.id.date);
			date.setText(guides.get(position).getDate());

			ImageView redDot = (ImageView) convertView.findViewById(R.id.redDot);
			// Any non-zero unread value shows the dot; INVISIBLE rather than GONE keeps the row
			// layout from shifting.
			if (guides.get(position).getUnread() != 0) {
				redDot.setVisibility(View.VISIBLE);
			} else {
				redDot.setVisibility(View.INVISIBLE);
			}

			TextView title = (TextView) convertView.findViewById(R.id.title);
			title.setText(guides.get(position).getTitle().toString());

			TextView content = (TextView) convertView.findViewById(R.id.content);
			// The content is parsed as HTML so its markup renders as styled text.
			content.setText(Html.fromHtml(guides.get(position).getContent()
					.toString()));

			// The long-press and tap listeners receive this adapter and the row position.
			convertView
					.setOnLongClickListener(new CategoryPopupClickListener(this,
							position));

			convertView.setOnClickListener(new GuideItemClickListener(this,
					position));

			return convertView;
		}

	}
}
