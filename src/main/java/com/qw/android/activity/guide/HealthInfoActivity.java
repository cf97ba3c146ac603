/*
 * Shows health advice split into one tab button and one ViewPager page per advice type, with each
 * page holding a list. The first onResume has no types yet, so it fetches them with TypeLoadTask
 * on a new thread. Once buildTabs runs, it creates the tabs and pages and selects selectedIndex.
 * After that, every onResume and every page change goes through selectTab, which highlights the
 * tab, records the index and fetches advice with AdviceLoadTask. listView and warningLayout point
 * at the views of the page last selected, and HealthInfoAdapter renders adviceList with images,
 * HTML content and like counts.
 */
package com.qw.android.activity.guide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bo.GuideType;
import bo.HealthInfoItem;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.adapter.SymptomDetailViewPagerAdapter;
import com.qw.android.util.ImageLoader;
import com.qw.android.util.ShareHelper;
import com.qw.android.activity.home.BackClickListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows health advice grouped into tabs by type, one list page per type.
 */
public class HealthInfoActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	private Button backButton;
	ListView listView;
	HorizontalScrollView tabScrollView;
	private LinearLayout tabContainer;
	ViewPager viewPager;
	/**
	 * Holds one inflated page per type, in tab order, indexed the same way as tabButtons.
	 */
	private List<View> pageViews = new ArrayList<View>();
	/**
	 * Indexed by tab position; each button's id equals its index and its tag holds the server type
	 * id.
	 */
	Button[] tabButtons;
	private SymptomDetailViewPagerAdapter pagerAdapter;

	HealthInfoAdapter adapter;
	LinearLayout warningLayout;

	ArrayList<GuideType> typeList = new ArrayList<GuideType>();
	ArrayList<HealthInfoItem> adviceList = new ArrayList<HealthInfoItem>();

	/**
	 * Built when the activity is constructed. If serverUrl is null at that point, the
	 * concatenation gives a string starting with "null", which loadTypes and loadAdvice rebuild
	 * after loadConfig.
	 */
	String typeUrl = serverUrl + "/theme/getHealthAdviceTypeList";
	String adviceUrl = serverUrl + "/theme/queryHealthAdviceList";

	/**
	 * Index of the current tab and page; it is kept across onResume so that returning to this
	 * screen re-selects the same tab.
	 */
	int selectedIndex = 0;

	private static final int STATE_TYPE = 1;
	private static final int STATE_ADVICE = 2;
	private static final int STATE_FAILED = 3;
	private static final int STATE_DONE = 4;

	Handler handler = new InfoMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.healthinfo);
		createProgressDialog();

	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);

		// The first resume has no types and fetches them; later resumes re-select the current tab,
		// which reloads its advice.
		if (typeList != null && typeList.size() > 0) {
			selectTab(selectedIndex);
		} else {
			loadTypes();
		}
	}

	private void createProgressDialog() {
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(new BackClickListener(this));

		viewPager = (ViewPager) findViewById(R.id.pagerView);
		tabScrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
		tabContainer = (LinearLayout) findViewById(R.id.container);

	}

	private void loadTypes() {
		try {
			if (checkNetwork()) {
				progressDialog.show();

				// The URL is rebuilt only when serverUrl was missing, after loadConfig has filled
				// it in.
				if (serverUrl == null) {
					loadConfig();
					typeUrl = serverUrl + "/theme/getHealthAdviceTypeList";
				}
				new Thread(new TypeLoadTask(this)).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
		}
	}

	private void loadAdvice() {

		try {
			if (checkNetwork()) {
				progressDialog.show();
				if (serverUrl == null) {
					loadConfig();
					adviceUrl = serverUrl + "/theme/queryHealthAdviceList";
				}
				new Thread(new AdviceLoadTask(this)).start();
			}

		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
		}

	}

	final void buildTabs() {
		// one tab button per advice type
		tabContainer.removeAllViews();
		// Expects a non-empty typeList: with no types, no tabs are made and setupPages then fails
		// when it reads page 0.
		tabButtons = new Button[typeList.size()];
		Button tab;
		for (int i = 0; i < typeList.size(); i++) {

			tab = new Button(this);
			tab.setText(typeList.get(i).getName().toString());
			// Tabs share the screen width by integer division: 720 px over 3 types gives 240 px
			// each, and over 7 types gives 102 px each, leaving 6 px.
			tab.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / typeList.size(), (int) getResources().getDimension(
					R.dimen.activity_head_height)));
			// The id is the index so selectTab can read the position back; the tag keeps the
			// server type id.
			tab.setId(i);
			tab.setTag(typeList.get(i).getTypeId());
			tab.setTextSize(16);
			tab.setBackgroundDrawable(null);
			tabContainer.addView(tab);

			tabButtons[i] = tab;

			tab.setOnClickListener(new TabClickListener(this));

		}

		setupPages();

	}

	private void setupPages() {
		for (int i = 0; i < typeList.size(); i++) {
			View pageView = getLayoutInflater().inflate(R.layout.healthinfo_listview, null);
			pageViews.add(pageView);
		}

		viewPager.setOnPageChangeListener(this);

		pagerAdapter = new SymptomDetailViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);

		viewPager.setCurrentItem(selectedIndex);

		// Page 0's list and warning views are bound here whatever selectedIndex holds.
		listView = (ListView) pageViews.get(0).findViewById(R.id.mylistView);
		warningLayout = (LinearLayout) pageViews.get(0).findViewById(R.id.rl_warning);

		// Selecting the tab also starts the first advice load.
		selectTab(selectedIndex);

	}

	private void selectTab(int position) {
		// Exactly one tab gets the focused background and highlight colour; all the others get the
		// plain background and grey text.
		for (int i = 0; i < tabButtons.length; i++) {
			if (i == position) {
				tabButtons[i].setBackgroundResource(R.drawable.tabfoc2);
				tabButtons[i].setTextColor(Color.parseColor("#9270e0"));
			} else {
				tabButtons[i].setTextColor(Color.parseColor("#666666"));
				tabButtons[i].setBackgroundResource(R.drawable.tabno2);
			}
		}
		Handler mHandler = new Handler();
		// TabSelectRunnable runs 100 ms later, with the chosen position, on the looper of the
		// thread calling selectTab.
		mHandler.postDelayed(new TabSelectRunnable(this, position), 100);

		// This equals position, because buildTabs set each button's id to its index.
		selectedIndex = tabButtons[position].getId();

		// Every selection fetches advice again, including re-selecting the same tab.
		loadAdvice();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Passes the result to the Umeng SSO handler registered for this request code, if there is
		// one, so an authorisation started during sharing can complete.
		UMSsoHandler ssoHandler = ShareHelper.socialService.getConfig().getSsoHandler(requestCode);

		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * implements of OnPageChangeListener
	 */

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {

		// Rebinds the shared fields to the newly shown page before selectTab starts the load, so
		// listView and warningLayout refer to the visible page.
		listView = (ListView) pageViews.get(index).findViewById(R.id.mylistView);
		warningLayout = (LinearLayout) pageViews.get(index).findViewById(R.id.rl_warning);
		selectTab(index);

	}

	class HealthInfoAdapter extends BaseAdapter {

		private Context context;
		private ImageLoader imageLoader;

		public HealthInfoAdapter(Context context) {
			this.context = context;
			imageLoader = new ImageLoader(context);

		}

		@Override
		public int getCount() {
			return adviceList.size();
		}

		@Override
		public Object getItem(int position) {
			// An out-of-range position is caught and logged, and null is returned instead of an
			// exception being thrown.
			HealthInfoItem item = null;

			try {

				item = adviceList.get(position);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return item;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// Rows are reused, and every view below is set on each bind, so no values carry over
			// from the row's previous item.
			if (convertView == null) {
				LayoutInflater factory = LayoutInflater.from(HealthInfoActivity.this);

				convertView = factory.inflate(R.layout.listview_item_health_guide_item, null);

			}

			ImageView icon = (ImageView) convertView.findViewById(R.id.imageView);
			imageLoader.displayImage(adviceList.get(position).getImageUrl(), icon, false);

			TextView bulite = (TextView) convertView.findViewById(R.id.title);
			bulite.setText(adviceList.get(position).getTitle().toString());

			TextView distence = (TextView) convertView.findViewById(R.id.content);
			// Content is parsed as HTML, so its tags are rendered rather than shown as text.
			distence.setText(Html.fromHtml(adviceList.get(position).getContent().toString()));

			TextView date = (TextView) convertView.findViewById(R.id.date);
			date.setText(adviceList.get(position).getDate().toString());

			TextView love = (TextView) convertView.findViewById(R.id.loveTv);
			int number = adviceList.get(position).getLikeCount();
			// A zero count shows no number at all.
			if (number == 0) {
				love.setText("");
			} else {
				love.setText(number + "");
			}

			// Each bind sets a new listener holding the current position, replacing the one from
			// the row's previous use.
			convertView.setOnClickListener(new AdviceClickListener(this, position));

			return convertView;
		}

	}
}
