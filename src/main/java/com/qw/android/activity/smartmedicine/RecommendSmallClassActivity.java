/*
 * Shows a recommended class as two swipeable pages in a ViewPager: a paged drug list, loaded from
 * onCreate, and a health-knowledge question and answer list, loaded the first time its page is
 * selected while empty. Each load either starts a background runnable when the network is
 * connected or, offline, parses cached content for the intent's classId and posts a message code
 * to uiHandler. Scroll listeners on both lists record the last visible position and request the
 * next page when scrolling stops at the bottom and more data is flagged. Tab headers follow the
 * pager through the page-change listener, and tab clicks move the pager.
 */
package com.qw.android.activity.smartmedicine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.adapter.MyViewPagerAdapter;
import com.qw.android.util.ImageLoader;
import com.qw.android.util.Logger;
import com.qw.android.widget.MenuPopupWindow;
import com.umeng.analytics.MobclickAgent;

import bo.DrugInfo;
import cache.ActivityDataLoader;
import parser.DrugParser;
import parser.HealthLoreParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RecommendSmallClassActivity extends BaseActivity
		implements AbsListView.OnScrollListener, MenuPopupWindow.MenuItemListener {
	private Button backButton = null;

	/**
	 * Backs DrugAdapter; the drug scroll check compares the last visible position against its
	 * size.
	 */
	ArrayList<DrugInfo> drugList = new ArrayList<DrugInfo>();
	DrugAdapter drugAdapter;
	/**
	 * Filled only on the offline path, where the parsed cache replaces the list as a whole rather
	 * than appending to it.
	 */
	ArrayList<DrugInfo> cachedDrugs = new ArrayList<DrugInfo>();
	ArrayList<DrugInfo> cachedHealthLore = new ArrayList<DrugInfo>();

	private int lastVisibleItem;
	private int lastItem;
	private static final int STATE_0 = 0;
	private static final int STATE_1 = 1;
	private static final int STATE_3 = 3;
	private static final int STATE_4 = 4;
	private static final int STATE_5 = 5;

	private TextView alwaysDrugTv;
	private TextView healthLoreTv;
	private LinearLayout alwaysDrugLl;
	private LinearLayout healthLoreLl;
	private ViewPager healthPlanPager;
	ListView drugListView;
	ListView loreListView;
	HealthLoreAdapter healthLoreAdapter;

	View footView;
	RelativeLayout noRecordLayout;

	ArrayList<DrugInfo> healthLoreList = new ArrayList<DrugInfo>();

	/**
	 * Field initializers run once at construction, so both URLs keep the apiServerUrl value seen
	 * at that moment.
	 */
	String drugClassUrl = apiServerUrl + "drug/queryRecommendClass";
	String healthLoreUrl = apiServerUrl + "drug/queryRecommendKnowledge";

	/**
	 * Paging starts at page 1, with 10 drugs or 15 lore entries per page.
	 */
	int drugPageIndex = 1;
	int drugPageSize = 10;
	int lorePageIndex = 1;
	int lorePageSize = 15;

	private List<View> pageViews = new ArrayList<View>();

	/**
	 * Together these pick at most one lore row whose answer is shown: initially row 0, and only
	 * while answerVisible is true.
	 */
	boolean answerVisible = true;
	int expandedPosition = 0;
	AlertDialog.Builder dialogBuilder;
	private Dialog dialog;

	private ImageView moreButton;

	boolean drugReady = true;
	boolean loreReady = true;

	/**
	 * These flags gate further paging; once false, reaching the bottom of that list no longer
	 * starts a load.
	 */
	boolean hasMoreDrugs = true;
	boolean hasMoreLore = true;
	ActivityDataLoader dataLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_medical_box_recommend);
		// Must be created before loadDrugs, because the offline path reads cached content through
		// it.
		dataLoader = new ActivityDataLoader(this, null);
		initViews();
		loadDrugs();
	}

	/**
	 * As a field initializer this runs before onCreate, so the handler already exists when
	 * loadDrugs posts to it.
	 */
	Handler uiHandler = new RecommendHandler(this);

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		moreButton = (ImageView) findViewById(R.id.more_btn);
		moreButton.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		alwaysDrugTv = (TextView) findViewById(R.id.always_drug_Tv);
		alwaysDrugLl = (LinearLayout) findViewById(R.id.always_drug_ll);

		healthLoreTv = (TextView) findViewById(R.id.health_lore_Tv);
		healthLoreLl = (LinearLayout) findViewById(R.id.health_lore_ll);

		alwaysDrugLl.setOnClickListener(this);
		healthLoreLl.setOnClickListener(this);

		healthPlanPager = (ViewPager) findViewById(R.id.health_plan_pager_view);
		// Both pages inflate the same layout, so each page's list is found under the same
		// R.id.listView but is a separate view.
		View pageDrug = getLayoutInflater()
				.inflate(R.layout.always_drug, null);
		View pageLore = getLayoutInflater()
				.inflate(R.layout.always_drug, null);
		pageViews.add(pageDrug);
		pageViews.add(pageLore);

		MyViewPagerAdapter pagerAdapter = new MyViewPagerAdapter(pageViews);
		healthPlanPager.setAdapter(pagerAdapter);

		drugListView = (ListView) pageDrug.findViewById(R.id.listView);

		loreListView = (ListView) pageLore.findViewById(R.id.listView);
		// The lore list writes lastItem through this inner listener while the drug list writes
		// lastVisibleItem through the activity, keeping the two scroll positions apart.
		ListScrollListener scrollListener = new ListScrollListener();
		loreListView.setOnScrollListener(scrollListener);

		healthPlanPager.setOnPageChangeListener(new PageChangeListener());

		TextView titleView = (TextView) findViewById(R.id.title);
		String className = "";
		// A missing extras bundle throws here and is caught, leaving the title empty instead of
		// failing startup.
		try {
			className = getIntent().getExtras().getString("className");
		} catch (Exception e) {
			e.printStackTrace();
		}
		titleView.setText(className);

		footView = LayoutInflater.from(RecommendSmallClassActivity.this)
				.inflate(R.layout.listview_foot_view, null);
		// The activity itself is the drug list's scroll listener, through its onScroll and
		// onScrollStateChanged.
		drugListView.setOnScrollListener(this);
		drugListView.setOnItemClickListener(new DrugItemClickListener(this));

		noRecordLayout = (RelativeLayout) findViewById(R.id.no_record_rl);
	}

	private final class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Page 0 is the drug tab; the selected tab gets the focused background and green text,
			// the other the plain background and secondary text colour.
			if (arg0 == 0) {
				Logger.d("11", "11");
				alwaysDrugTv.setBackgroundDrawable(
						getResources().getDrawable(R.drawable.tabfoc2));
				healthLoreTv.setBackgroundDrawable(
						getResources().getDrawable(R.drawable.tabno2));
				alwaysDrugTv.setTextColor(
						getResources().getColor(R.color.green));
				healthLoreTv.setTextColor(
						getResources().getColor(R.color.second_text_color));
				if (drugList != null && drugList.size() == 0) {
				}
			} else {
				Logger.d("22", "22");
				healthLoreTv.setBackgroundDrawable(
						getResources().getDrawable(R.drawable.tabfoc2));
				alwaysDrugTv.setBackgroundDrawable(
						getResources().getDrawable(R.drawable.tabno2));
				healthLoreTv.setTextColor(
						getResources().getColor(R.color.green));
				alwaysDrugTv.setTextColor(
						getResources().getColor(R.color.second_text_color));
				// Lore is fetched lazily and only while its list is empty, so returning to this
				// page after data has arrived does not reload it.
				if (healthLoreList == null || healthLoreList.size() == 0) {
					Logger.d("asdfasdf",
							"123123123=====" + healthLoreList.size());
					loadHealthLore();
				}
			}
		}

	}

	private final class ListScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
			Logger.d("lastItem1====", lastItem + "");
			// One past the index of the last visible row: with first visible 10 and 6 visible
			// rows, lastItem is 16.
			lastItem = arg1 + arg2;
		}

		@Override
		public void onScrollStateChanged(AbsListView arg0, int arg1) {
			Logger.d("lastItem1", lastItem + "");
			// The check expects one row beyond the data and an idle scroll state (0): with 15
			// entries, stopping with rows 10 to 15 visible gives 16 - 1 == 15 and loads the next
			// page.
			if (lastItem - 1 == healthLoreList.size() && arg1 == 0 && hasMoreLore) {
				footView.setVisibility(View.VISIBLE);
				loadHealthLore();
			}
		}
	}

	private void loadDrugs() {
		if (checkNetworkConnected()) {
			loadingDialog.show();
			new Thread(new DrugLoadRunnable(this)).start();
		} else {
			// Offline, classId selects which cached recommendation text to read; unlike initViews,
			// a missing extras bundle is not caught here.
			String classId = getIntent().getExtras().getString("classId");
			Logger.d("classId",classId);
			String recommendDrugContent = dataLoader.getRecommendDrugContent(classId);
			Logger.d("=====recommendDrugContent", recommendDrugContent);
			// Null or empty cache text leaves cachedDrugs unchanged.
			if (recommendDrugContent != null
					&& !"".equals(recommendDrugContent)) {
				cachedDrugs = DrugParser
						.parseRecommendDrugs(recommendDrugContent);
			}
			if (cachedDrugs != null && cachedDrugs.size() > 0) {
				// STATE_4 is posted only when the cache yielded at least one drug; otherwise
				// nothing is posted and no list update is requested.
				uiHandler.sendEmptyMessage(STATE_4);
			}
		}
	}

	private void loadHealthLore() {
		// Read before the branch because both the network runnable and the cache lookup need it.
		String classId = getIntent().getExtras().getString("classId");
		if (checkNetworkConnected()) {
			loadingDialog.show();
			new Thread(new HealthLoadRunnable(this, classId)).start();
		} else {
			Logger.d("classId2",classId);
			String recommendHealthContent = dataLoader.getHealthLoreContent(classId);
			Logger.d("=====healthLoreContent", recommendHealthContent);
			if (recommendHealthContent != null
					&& !"".equals(recommendHealthContent)) {
				cachedHealthLore = HealthLoreParser.parseHealthLore(recommendHealthContent);
			}
			if (cachedHealthLore != null && cachedHealthLore.size() > 0) {
				// The offline lore path posts code 888 rather than one of the STATE constants.
				uiHandler.sendEmptyMessage(888);
			}
		}
	}

	/**
	 * Offline this does nothing: later drug pages have no cache fallback.
	 */
	final void loadMoreDrugs() {
		if (checkNetworkConnected()) {
			loadingDialog.show();
			new Thread(new MoreDrugLoadRunnable(this)).start();
		}
	}

	/** Adapter for the recommended drug list. **/
	class DrugAdapter extends BaseAdapter {
		/**
		 * Each adapter owns its own ImageLoader, built from the context passed in.
		 */
		private ImageLoader imageLoader;

		public DrugAdapter(Context context) {
			imageLoader = new ImageLoader(context);
		}

		@Override
		public int getCount() {
			return drugList.size();
		}

		@Override
		public Object getItem(int position) {
			return drugList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DrugViewHolder viewHolder;

			// Recycled rows reuse the views stored in their tag, so findViewById runs only when a
			// row is first inflated.
			if (convertView == null) {
				viewHolder = new DrugViewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.listview_family_box_recommend2, null);
				viewHolder.image = (ImageView) convertView
						.findViewById(R.id.estimate_iv);
				viewHolder.name = (TextView) convertView
						.findViewById(R.id.name);
				viewHolder.content = (TextView) convertView
						.findViewById(R.id.content);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (DrugViewHolder) convertView.getTag();
			}

			DrugInfo drugInfo = drugList.get(position);

			System.out.println("drugInfo.getImgPath()" + drugInfo.getImgPath());
			// If loadBitmap returns null, the row's previous image is cleared at this point.
			// ImageLoadCallback2 is handed the request.
			Bitmap bitmap = imageLoader.loadBitmap(drugInfo.getImgPath(),
					viewHolder.image, false, 0, 0,
					new ImageLoadCallback2(this));
			if (bitmap != null) {
				viewHolder.image.setImageBitmap(bitmap);
			} else {
				viewHolder.image.setImageDrawable(null);
			}

			// Name and content must be non-null, since toString is called on each.
			viewHolder.name.setText(drugInfo.getName().toString());
			viewHolder.content.setText(drugInfo.getContent().toString());

			return convertView;
		}
	}

	/**
	 * Holds the list passed to its constructor; getItem returns the position itself, not the
	 * DrugInfo.
	 */
	class HealthLoreAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;
		private List<DrugInfo> items = null;

		public HealthLoreAdapter(Context context, List<DrugInfo> items) {
			super();
			this.items = items;
			inflater = (LayoutInflater) context
					.getSystemService(LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored, so each row's
			// visibility and listeners are always set fresh.
			View view = inflater.inflate(R.layout.item_health_lore, null,
					false);

			final TextView healthQuestionTv = (TextView) view
					.findViewById(R.id.health_question_tv);
			healthQuestionTv.setText(items.get(position).getQuestion()
					.toString());

			final TextView healthAnswerTv = (TextView) view
					.findViewById(R.id.health_answer_tv);
			healthAnswerTv.setText(Html.fromHtml(items.get(position)
					.getAnswer().toString()));

			if (expandedPosition == position && answerVisible) {
				healthAnswerTv.setVisibility(View.VISIBLE);
			} else {
				healthAnswerTv.setVisibility(View.GONE);
			}

			// The answer's listener is given the question view, the question's listener the row
			// position, each with this adapter.
			healthAnswerTv
					.setOnClickListener(new AnswerToggleListener(this,
							healthQuestionTv));
			healthQuestionTv
					.setOnClickListener(new QuestionClickListener(this,
							position));

			return view;
		}
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first; the switch then handles this screen's own ids.
		super.onClick(v);

		switch (v.getId()) {
			case R.id.more_btn:
				// LinkedHashMap keeps menu entries in insertion order; a single entry with the
				// home icon is passed to the popup.
				LinkedHashMap<String, Integer> map = new LinkedHashMap<String, Integer>();
				map.put("2131296564", R.drawable.icon_home);
				MenuPopupWindow menu_popupWindow = new MenuPopupWindow(this, map,
						this);
				menu_popupWindow.showAsDropDown(moreButton);
				break;
			case R.id.back:
				finish();
				applyTransition("out");
				break;
			case R.id.always_drug_ll:
				// Moving the pager fires PageChangeListener, which restyles the tabs and may start
				// the first lore load.
				healthPlanPager.setCurrentItem(0);
				break;
			case R.id.health_lore_ll:
				healthPlanPager.setCurrentItem(1);
				break;
			default:
				break;
		}
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
		// Same arithmetic as the lore listener: first visible 0 with 11 visible rows gives 11.
		lastVisibleItem = arg1 + arg2;
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		// With 10 drugs loaded, stopping idle at lastVisibleItem 11 passes the check and requests
		// the next page.
		if (lastVisibleItem - 1 == drugList.size() && arg1 == 0 && hasMoreDrugs) {
			footView.setVisibility(View.VISIBLE);
			loadMoreDrugs();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking ACTION_DOWN makes the back key finish the screen once per press.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			applyTransition("out");
			return true;
		}
		// Only BACK is consumed here, by finishing with the "out" transition. Other keys go to
		// the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onMenuItemSelected(int itemId, int resId) {

	}

	/**
	 * Builds the dialog with its positive and negative listeners and stores it in dialog without
	 * showing it.
	 */
	private void buildRetryDialog() {
		dialogBuilder = new AlertDialog.Builder(this).setTitle("").setMessage("无更多记录");
		dialogBuilder.setPositiveButton("重试", new RetryClickListener(this));
		dialogBuilder.setNegativeButton("取消", new CancelClickListener(this));
		dialog = dialogBuilder.create();
	}

	/**
	 * Caches one drug row's subviews in the row's tag so recycled rows skip repeated lookups.
	 */
	static class DrugViewHolder {
		ImageView image;
		TextView name;
		TextView content;
	}
}
