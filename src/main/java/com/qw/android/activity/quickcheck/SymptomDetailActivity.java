/*
 * Shows one symptom's details on two swipeable pages: a basic-information page built from cached
 * property entries and a page listing possible diseases. The symptom name arrives in the intent.
 * Each page fetches its data only when nothing is cached yet. The fetch runs on a background
 * thread with a loading dialog. Otherwise a message is posted to symptomHandler, which renders
 * what is already held. The tabs, the pager and onPageSelected are wired together, so tapping a
 * tab and swiping both go through onPageSelected. Text size, expand/collapse of each property and
 * collect/uncollect through the popup menu all act on these pages.
 */
package com.qw.android.activity.quickcheck;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import model.Disease;
import model.SpmInfo;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.LoginActivity;
import com.qw.android.adapter.SymptomDetailViewPagerAdapter;
import com.qw.android.application.QZAPPApplication;
import com.qw.android.util.AppCache;
import com.qw.android.util.DensityUtil;
import com.qw.android.util.NetworkUtil;
import com.qw.android.widget.PopupMenu;
import com.qw.android.widget.PopupMenu.MenuItemListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SymptomDetailActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, MenuItemListener {

	private final String TAG = SymptomDetailActivity.class.getSimpleName();

	LinearLayout symptomInfoLayout;
	LinearLayout abnormalNetworkLayout;
	TextView textSizeButton;
	TextView nameTextView;
	TextView descTextView;
	private String symptomName;
	private TextView basicInfoTab;
	private TextView possibleDiseaseTab;
	private Button backButton;
	private LinearLayout propertiesLayout;
	private ViewPager viewPager;
	/**
	 * The two pager pages, in order: index 0 is the basic-info page and index 1 is the
	 * possible-disease page; initViews and onPageSelected look up child views by these positions.
	 */
	private List<View> pageViews = new ArrayList<View>();
	private QZAPPApplication app;
	ImageView moreButton;
	/**
	 * Chooses the popup menu's collect entry: when true the menu offers cancel-collection and
	 * onClick sends operation "3", otherwise it offers collection and sends "2".
	 */
	boolean collected = false;
	/**
	 * Current sizes used when building property titles and disease rows; toggleTextSize cycles
	 * them in step between 17/20/23 and 15/18/21.
	 */
	private float titleTextSize = 17;
	private float descTextSize = 15;
	String spmInfoUrl = apiServerUrl + "spm/spmInfoDetail";
	String collectUrl = apiServerUrl + "favorite/collect";
	String flag;
	/**
	 * What codes symptomHandler receives: MSG_BASIC_INFO and MSG_DISEASES are posted here when
	 * data is already cached, so the handler renders it without a new fetch.
	 */
	private static final int MSG_DISEASES = 0;
	private static final int MSG_NO_DISEASES = 1;
	private static final int MSG_THREE = 3;
	private static final int MSG_BASIC_INFO = 4;
	private static final int MSG_FIVE = 5;
	String extraValue;
	SpmInfo spmInfo;
	ListView diseaseListView;
	RelativeLayout noDataLayout;
	/**
	 * Shared with SymptomListAdapter by reference; an empty list makes showDiseaseTab fetch again
	 * each time the tab is shown.
	 */
	ArrayList<Disease> diseases = new ArrayList<Disease>();
	SymptomListAdapter symptomListAdapter;
	String associationUrl = apiServerUrl + "spm/queryAssociationDisease";
	Handler symptomHandler = new SymptomDetailHandler(this);

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.qw.android.activity.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.symptomdetail);
		app = (QZAPPApplication) getApplication();

		if (app.getHeadImageUrl() == null) {
			app.setHeadImageUrl("basic_info");
		}
		// Both pages are inflated and stored before initViews runs, because initViews looks up
		// descTv and propertiesLl inside pageViews.get(0).
		LayoutInflater mLi = getLayoutInflater();
		View view1 = mLi.inflate(R.layout.basicinfo, null);
		pageViews.add(view1);
		View view2 = mLi.inflate(R.layout.possibledisease, null);
		pageViews.add(view2);
		initViews();

		// Must follow initViews, which reads symptomName from the "flg2" extra and finds
		// nameTextView.
		nameTextView.setText(symptomName);

		// Without a network only the retry layout is shown and the text-size button is disabled;
		// no load or collect-status query is started.
		if (NetworkUtil.isNetworkAvailable(SymptomDetailActivity.this)) {
			abnormalNetworkLayout.setVisibility(View.GONE);
			symptomInfoLayout.setVisibility(View.VISIBLE);
			textSizeButton.setEnabled(true);
			// 查询症状基本信息
			if (spmInfo != null) {
				symptomHandler.sendEmptyMessage(MSG_BASIC_INFO);
			} else {
				loadBasicInfo();
			}
			// 查询收藏信息
			if (isLogin) {
				// Operation "1" is the collect-status query; it runs only for a logged-in user so
				// the menu can show the right collect entry.
				sendCollectAction("1");
			}
		} else {
			abnormalNetworkLayout.setVisibility(View.VISIBLE);
			symptomInfoLayout.setVisibility(View.GONE);
			textSizeButton.setEnabled(false);
			abnormalNetworkLayout.setOnClickListener(new NoNetworkClickListener(
					this));
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume so that returning from the login screen updates the login state
		// the collect actions check.
		isLogin = infoPrefs.getBoolean("isLogin", false);
		passportId = infoPrefs.getString("passportId", "");
	}

	private void initViews() {
		// Intent extras: "flg" goes into flag and "flg2" carries the symptom name shown in the
		// title.
		flag = getIntent().getStringExtra("flg");
		symptomName = getIntent().getStringExtra("flg2");

		symptomInfoLayout = (LinearLayout) SymptomDetailActivity.this
				.findViewById(R.id.ll_sympton_info);
		abnormalNetworkLayout = (LinearLayout) SymptomDetailActivity.this
				.findViewById(R.id.abnormal_network);
		viewPager = (ViewPager) SymptomDetailActivity.this
				.findViewById(R.id.symptom_pager_view);

		// This activity is both the page-change listener and the click target for the tabs, so
		// onClick and onPageSelected keep tab styling and page position in sync.
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(new SymptomDetailViewPagerAdapter(pageViews));
		viewPager.setCurrentItem(0);

		descTextView = (TextView) pageViews.get(0).findViewById(
				R.id.descTv);
		makeTextSelectable(descTextView);
		propertiesLayout = (LinearLayout) pageViews.get(0).findViewById(R.id.propertiesLl);

		backButton = (Button) SymptomDetailActivity.this
				.findViewById(R.id.back);
		backButton.setOnClickListener(this);
		nameTextView = (TextView) SymptomDetailActivity.this
				.findViewById(R.id.nameTv);
		makeTextSelectable(nameTextView);
		moreButton = (ImageView) SymptomDetailActivity.this
				.findViewById(R.id.btn_more);
		moreButton.setOnClickListener(this);
		basicInfoTab = (TextView) SymptomDetailActivity.this
				.findViewById(R.id.basicInfoTv);
		makeTextSelectable(basicInfoTab);
		basicInfoTab.setOnClickListener(this);
		possibleDiseaseTab = (TextView) SymptomDetailActivity.this
				.findViewById(R.id.possibleDiseaseTv);
		makeTextSelectable(possibleDiseaseTab);
		possibleDiseaseTab.setOnClickListener(this);
		textSizeButton = (TextView) this.findViewById(R.id.txtSizeTv);
		textSizeButton.setOnClickListener(this);

	}

	/**
	 * Highlights the basic-info tab and dims the other, then either re-renders the held spmInfo
	 * through the handler or fetches it.
	 */
	public void showBasicInfoTab() {
		basicInfoTab.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tabfoc2));
		basicInfoTab.setTextColor(getResources().getColor(R.color.green));
		possibleDiseaseTab.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tabno2));
		possibleDiseaseTab.setTextColor(getResources().getColor(
				R.color.second_text_color));
		if (spmInfo != null) {
			symptomHandler.sendEmptyMessage(MSG_BASIC_INFO);
		} else {
			loadBasicInfo();
		}
	}

	/**
	 * 加载基础信息。
	 */
	final void loadBasicInfo() {
		// Nothing happens when checkNetworkConnected fails; otherwise the dialog is shown only if
		// not already visible, so overlapping loads don't stack dialogs.
		if (checkNetworkConnected()) {
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
			new Thread(new BasicInfoLoader(this)).start();
		}

	}

	public void showDiseaseTab() {
		possibleDiseaseTab.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tabfoc2));
		possibleDiseaseTab.setTextColor(getResources().getColor(R.color.green));
		basicInfoTab.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tabno2));
		basicInfoTab.setTextColor(getResources().getColor(
				R.color.second_text_color));
		// A null or empty list counts as not loaded, so the disease list is fetched.
		if (diseases != null && diseases.size() > 0)
			symptomHandler.sendEmptyMessage(MSG_DISEASES);
		else
			loadDiseases();
	}

	private void loadDiseases() {
		if (checkNetworkConnected()) {
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
			new Thread(new DiseaseLoader(this)).start();
		}
	}

	/**
	 * 基本信息各属性赋值。
	 */
	final void renderProperties() {
		// Clears and rebuilds every property card, which is how a new text size reaches existing
		// cards, since sizes are applied only when views are created.
		propertiesLayout.removeAllViews();
		// One dp in pixels, used as the unit for every margin below, rounded to whole pixels. For
		// example, density 1.5 gives topMargin 1.5 * 12 = 18 px.
		float marginLeft = getDensity();

		// Each entry becomes a white card: top separator, title, inset separator, HTML content, a
		// "more" footer with an arrow, and a bottom separator.
		for (int index = 0; index < AppCache.symptomProperties.size(); index++) {
			LinearLayout layout = new LinearLayout(this);
			LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// The + 0.5f rounds to the nearest pixel before the int cast; density 2 gives 2 * 12 +
			// 0.5 = 24.5, cast to 24.
			layoutParam.topMargin = (int) (marginLeft * 12 + 0.5f);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundColor(Color.WHITE);
			propertiesLayout.addView(layout, layoutParam);

			TextView seperator = new TextView(this);
			LinearLayout.LayoutParams seperatorParam = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT,
					DensityUtil.dip2px(this, 0.5f));
			seperator.setBackgroundResource(R.drawable.home_h);
			layout.addView(seperator, seperatorParam);

			final TextView title = new TextView(this);
			makeTextSelectable(title);
			LinearLayout.LayoutParams tp3 = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			tp3.leftMargin = (int) (marginLeft * 10 + 0.5f);
			tp3.topMargin = (int) (marginLeft * 10 + 0.5f);
			tp3.bottomMargin = (int) (marginLeft * 10 + 0.5f);
			title.setTextColor(getResources().getColor(
					R.color.first_text_color));
			title.setTextSize(titleTextSize);
			title.setText(AppCache.symptomProperties.get(index).getTitle().toString());
			layout.addView(title, tp3);

			TextView seperator3 = new TextView(this);
			LinearLayout.LayoutParams separatorParam2 = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT,
					DensityUtil.dip2px(this, 0.5f));
			seperator3.setBackgroundResource(R.drawable.home_h);
			separatorParam2.leftMargin = (int) (marginLeft * 10 + 0.5f);
			separatorParam2.rightMargin = (int) (marginLeft * 10 + 0.5f);
			layout.addView(seperator3, separatorParam2);

			final TextView content = new TextView(this);
			makeTextSelectable(content);
			LinearLayout.LayoutParams cp3 = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			cp3.leftMargin = (int) (marginLeft * 10 + 0.5f);
			cp3.rightMargin = (int) (marginLeft * 10 + 0.5f);
			cp3.topMargin = (int) (marginLeft * 5 + 0.5f);
			cp3.bottomMargin = (int) (marginLeft * 5 + 0.5f);
			content.setTextColor(getResources().getColor(
					R.color.second_text_color));
			content.setTextSize(descTextSize);
			// The tag starts as a fixed marker string ("collapsed"); toggleDescription's expand
			// branch shows whatever string the tag holds.
			content.setTag("已收缩");
			String html = AppCache.symptomProperties.get(index).getContent().toString();
			content.setText(Html.fromHtml(html));
			layout.addView(content, cp3);

			final RelativeLayout descriptionLayout = new RelativeLayout(this);
			LinearLayout.LayoutParams descriptionLayoutParam = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			descriptionLayoutParam.setMargins(0, 0, 0, (int) (marginLeft * 10 + 0.5f));
			descriptionLayout.setBackgroundColor(Color.WHITE);
			layout.addView(descriptionLayout, descriptionLayoutParam);

			final TextView moreDesc = new TextView(this);
			RelativeLayout.LayoutParams moreDescParam = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			moreDescParam.rightMargin = (int) (marginLeft * 5 + 0.5f);
			// Positions the "more" label to the left of the arrow, which is given the same id
			// below; RelativeLayout resolves the rule by id among siblings.
			moreDescParam.addRule(RelativeLayout.LEFT_OF, 0x00008888);
			moreDescParam.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			moreDesc.setTextColor(getResources().getColor(
					R.color.second_text_color));
			moreDesc.setTextSize(15);
			moreDesc.setText("更多");
			descriptionLayout.addView(moreDesc, moreDescParam);

			// Registers a global-layout listener on the content so the footer can be handled once
			// the text's line count is known.
			watchDescriptionLayout(content, descriptionLayout);

			final ImageView arrow = new ImageView(this);
			RelativeLayout.LayoutParams arrowParam = new RelativeLayout.LayoutParams(
					(int) (marginLeft * 11 + 0.5f), (int) (marginLeft * 7 + 0.5f));
			arrowParam.rightMargin = (int) (marginLeft * 10 + 0.5f);
			arrowParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			arrowParam.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			arrow.setImageResource(R.drawable.more_text);
			arrow.setId(0x00008888);

			descriptionLayout.addView(arrow, arrowParam);
			descriptionLayout.setOnClickListener(new ExpandClickListener(this,
					content, moreDesc, arrow));

			TextView seperator2 = new TextView(this);
			LinearLayout.LayoutParams separatorParam1 = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT,
					DensityUtil.dip2px(this, 0.5f));
			seperator2.setBackgroundResource(R.drawable.home_h);
			layout.addView(seperator2, separatorParam1);
			// Cards whose content is empty are still built and then removed, so no blank card
			// stays on screen.
			if (AppCache.symptomProperties.get(index).getContent().toString().equals("")) {
				propertiesLayout.removeView(layout);
			}
		}

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.qw.android.activity.BaseActivity#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.txtSizeTv:
			toggleTextSize();
			break;
		case R.id.btn_more:
			LinkedHashMap<String, Integer> map = new LinkedHashMap<String, Integer>();
			// Keys are resource ids written as strings; the LinkedHashMap keeps insertion order,
			// so home comes before the collect entry in the menu.
			map.put(String.valueOf(R.string.item_viewflow_home),
					R.drawable.icon_home);
			map.put(String
					.valueOf(collected ? R.string.item_viewflow_cancel_collection
							: R.string.item_viewflow_collection),
					collected ? R.drawable.icon_collected
							: R.drawable.icon_collection);
			PopupMenu popupMenu = new PopupMenu(this, map, this);
			popupMenu.show(view);
			break;
		// Toggles collection for a logged-in user ("3" removes, "2" adds); otherwise it opens the
		// login screen instead.
		case R.id.collectImg:
			if (isLogin) {
				if (collected) {
					sendCollectAction("3");
				} else {
					sendCollectAction("2");
				}
			} else {
				// 跳转到登录页
				startActivityWithAnim(SymptomDetailActivity.this,
						LoginActivity.class, false, "in");
			}
			break;
		case R.id.back:
			app.setNetworkAvailable(false);
			finish();
			applyTransition("out");
			break;
		case R.id.basicInfoTv:
			// Only changes the page; tab styling and loading happen in onPageSelected, which the
			// pager calls after the change.
			if (viewPager.getCurrentItem() != 0)
				viewPager.setCurrentItem(0);
			break;
		case R.id.possibleDiseaseTv:
			if (viewPager.getCurrentItem() != 1)
				viewPager.setCurrentItem(1);
			break;
		}
	}

	/**
	 * 展开、收拢。
	 */
	void toggleDescription(TextView content, TextView moreDesc,
			ImageView arrow) {
		// The footer label carries the state: "更多" ("more") means collapsed, so this branch
		// expands and switches the label to "收起" ("collapse").
		if (moreDesc.getText().toString().equals("更多")) {
			content.setText((String) content.getTag());
			content.setMaxLines(100);
			content.setMinLines(0);
			moreDesc.setText("收起");
			arrow.setImageResource(R.drawable.more_text_up);
		} else {
			Layout textLayout = content.getLayout();
			// Collapsing needs a laid-out view with at least three lines. getLineEnd(2) is the
			// offset just past the third line. Dropping its last three characters and adding "..."
			// keeps three lines. For example, with an offset of 60, the first 57 characters plus
			// "..." are kept.
			int length = textLayout.getLineEnd(3 - 1);
			String target = content.getText().subSequence(0, length - 3)
					+ "...";
			content.setText(target);
			content.setMaxLines(3);
			moreDesc.setText("更多");
			arrow.setImageResource(R.drawable.more_text);
		}

	}

	/**
	 * 监听布局界面是否加载结束。
	 */
	private void watchDescriptionLayout(final TextView content,
			final RelativeLayout descriptionLayout) {
		content.getViewTreeObserver().addOnGlobalLayoutListener(
				new ExpandLayoutListener(this, content, descriptionLayout));
	}

	/**
	 * 收藏/取消收藏。
	 */
	final void sendCollectAction(String operation) {
		// Disables the more button before starting the request thread; nothing is sent when
		// checkNetworkConnected fails.
		if (checkNetworkConnected()) {
			moreButton.setEnabled(false);
			new FavoriteUpdater(this, operation)
					.start();
		}
	}

	/**
	 * 改变字体大小
	 */
	private void toggleTextSize() {
		// Both sizes rise by 3 and wrap together: desc 15→18→21→24 resets to 15, while title
		// 17→20→23→26 resets to 17.
		descTextSize = descTextSize + 3;
		titleTextSize = titleTextSize + 3;
		descTextSize = descTextSize >= 24 ? 15 : descTextSize;
		titleTextSize = titleTextSize >= 26 ? 17 : titleTextSize;

		refreshDescription();
	}

	/**
	 * 刷新内容
	 */
	private void refreshDescription() {
		descTextView.setTextSize(descTextSize);
		renderProperties();
		// diseaseListView stays null until the disease page has been selected once; then a new
		// adapter is set so existing rows pick up the new sizes.
		if (diseaseListView != null) {
			symptomListAdapter = new SymptomListAdapter(diseases);
			diseaseListView.setAdapter(symptomListAdapter);
		}
	}

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(int,
	 *      float, int)
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
	 */
	@Override
	public void onPageSelected(int pagePosition) {
		if (pagePosition == 0) {
			showBasicInfoTab();
			app.setHeadImageUrl("basic_info");
		} else {
			// The list and empty-state views are looked up before showDiseaseTab, so the handler
			// message it may post finds them set.
			diseaseListView = (ListView) pageViews.get(1).findViewById(
					R.id.possibledisease_listview);
			noDataLayout = (RelativeLayout) pageViews.get(1).findViewById(
					R.id.noDataRl);
			showDiseaseTab();
			app.setHeadImageUrl("possible_disease");
		}
	}

	@Override
	public void onMenuItemClick(int menuId, int itemId) {
		// When not logged in, every menu item, home included, opens the login screen; when logged
		// in, only the collect entries act here.
		if (isLogin) {
			switch (menuId) {
			case R.string.item_viewflow_collection:
				sendCollectAction("2");
				break;
			case R.string.item_viewflow_cancel_collection:
				sendCollectAction("3");
				break;
			default:
				break;
			}
		} else {
			// 跳转到登录页
			startActivityWithAnim(SymptomDetailActivity.this,
					LoginActivity.class, false, "in");
		}
	}

	class SymptomListAdapter extends BaseAdapter {
		/**
		 * The constructor replaces this empty list with the caller's list; that is plain reference
		 * assignment, so later changes to diseases show after notify or re-adapt.
		 */
		ArrayList<Disease> items = new ArrayList<Disease>();

		SymptomListAdapter(ArrayList<Disease> items) {
			this.items = items;
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see android.widget.Adapter#getCount()
		 */
		@Override
		public int getCount() {
			return items.size();
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see android.widget.Adapter#getItem(int)
		 */
		@Override
		public Object getItem(int index) {
			return items.get(index);
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see android.widget.Adapter#getItemId(int)
		 */
		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see android.widget.Adapter#getView(int, android.view.View,
		 *      android.view.ViewGroup)
		 */
		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(SymptomDetailActivity.this)
						.inflate(R.layout.item_symptom, null);
			}
			TextView no = (TextView) convertView.findViewById(R.id.image);
			// Positions are shown 1-based with two digits: index 0 shows "01", index 8 shows "09"
			// and index 9 shows "10".
			int number = index + 1;
			if (index < 9)
				no.setText("0" + number);
			else
				no.setText(number + "");

			// The first three rows each get their own badge background; every later row shares
			// one.
			if (index == 0) {
				no.setBackgroundResource(R.drawable.q_red);
			} else if (index == 1) {
				no.setBackgroundResource(R.drawable.q_blue);
			} else if (index == 2) {
				no.setBackgroundResource(R.drawable.q_yellow);
			} else {
				no.setBackgroundResource(R.drawable.q_hui);
			}

			TextView title = (TextView) convertView.findViewById(R.id.title);
			title.setText(items.get(index).getName().toString());
			title.setTextSize(titleTextSize);
			TextView content = (TextView) convertView
					.findViewById(R.id.content);
			String html = items.get(index).getDescription().toString();
			content.setText(Html.fromHtml(html));
			content.setTextSize(descTextSize);
			// A new click listener is attached on each bind, so a recycled row always carries its
			// current position.
			convertView.setOnClickListener(new DiseaseItemClickListener(this,
					index));
			return convertView;
		}
	}
}
