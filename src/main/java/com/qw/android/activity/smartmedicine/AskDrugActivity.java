/*
 * Shows lists of AskDrugItem grouped by class in swipeable tabs, with one ListView page and one
 * header TextView per entry in items, held by a ViewPager. onCreate reads the module name and id
 * from the Intent and calls requireLogin, which starts a runnable on a new thread. Once items
 * holds the classes, bindAppService builds the pages, tabs and per-tab state from it and calls
 * showLoadingDialog for the current tab's class id. Per-tab state sits in arrays indexed by tab
 * and in maps whose keys embed the tab index. Scrolling a list to its end loads again while that
 * tab has more, and RESULT_EXIT from a child closes the screen.
 */
package com.qw.android.activity.smartmedicine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.freeaskmedicine.FreeAskMedicineActivity;
import com.qw.android.adapter.MyViewPagerAdapter;
import com.qw.android.util.ImageLoader;
import com.qw.android.widget.PopupMenu;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import api.ServerApi;
import model.AskDrugItem;

public class AskDrugActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
		AbsListView.OnScrollListener, PopupMenu.MenuItemListener {
	/**
	 * Result code that closes screens: onActivityResult here finishes on it, and
	 * AskDrugDetailActivity both finishes and passes it on, so one exit can close a chain of these
	 * screens.
	 */
	public static final int RESULT_EXIT = 999;
	private static final int TAB_MODE_LIST = 1;
	private static final int TAB_MODE_DETAIL = 2;
	private static final int FIRST_INDEX = 0;
	private static final int PAGE_LIMIT = 6;
	private static final int REQUEST_ASK = 3;
	private static final int REQUEST_LIST = 4;
	private static final int REQUEST_DETAIL = 5;

	private Button backButton;
	private Button askDrugButton;
	private ImageView moreButton;
	LinearLayout container;
	LinearLayout problemLayout;
	ViewPager viewPager;
	ServerApi apiClient;
	/**
	 * Footer row inflated once in onCreate; onScrollStateChanged makes it visible before asking
	 * for more data.
	 */
	View footView;
	private String moduleName = null;
	/**
	 * One ListView per tab, in the same order as items and pageViews.
	 */
	List<ListView> listViews = new ArrayList<ListView>();
	/**
	 * Header labels, one per tab; each has its tab index as view id and its class id as tag.
	 */
	TextView[] tabViews;
	String moduleId = null;
	List<AskDrugItem> items = new ArrayList<AskDrugItem>();
	/**
	 * Both URLs are built when the object is constructed, from the apiServerUrl inherited from
	 * BaseActivity.
	 */
	String moduleClassUrl = apiServerUrl + "problem/moduleClass";
	String problemListUrl = apiServerUrl + "problem/list";
	private List<View> pageViews = new ArrayList<View>();
	AskDrugAdapter listAdapter;
	private int currentPage = 1;
	int pageSize = 10;
	int currentTab = 0;
	private boolean firstLoad = true;
	/**
	 * Sized to items in bindAppService, with every tab starting true.
	 */
	boolean[] pageReady = null;
	private boolean loadingFlag = true;
	/**
	 * Per tab, also starting true; onScrollStateChanged loads more for a tab only while its slot
	 * is true.
	 */
	boolean[] hasMore = null;
	/**
	 * Keys are the tab index followed by "data" or "tempData", e.g. "2data" and "2tempData" for
	 * the third tab; each maps to a List of AskDrugItem.
	 */
	Map<String, Object> pageData = null;
	/**
	 * Holds "currentPage" plus the tab index, e.g. "currentPage2", set to 1 for every tab in
	 * bindAppService.
	 */
	Map<String, Object> pageState = null;

	/**
	 * Per tab, the position just past the last visible row, as written by onScroll.
	 */
	private int[] lastVisibleIndex = null;

	Handler handler = new AskDrugHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_ask_drug_page);
		apiClient = new ServerApi(this, null);
		// 退出
		backButton = (Button) this.findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		// 底部提问按钮
		askDrugButton = (Button) this.findViewById(R.id.ask_drug_button);
		askDrugButton.setOnClickListener(this);
		//更多
        moreButton = (ImageView) findViewById(R.id.more_btn);
        moreButton.setOnClickListener(this);
		pageData = new HashMap<String, Object>();
		pageState = new HashMap<String, Object>();
		TextView changeTitle = (TextView) this.findViewById(R.id.changeTitleTv);

		footView = LayoutInflater.from(AskDrugActivity.this).inflate(
				R.layout.listview_foot_view, null);
		// If the Intent carries no extras, getExtras() returns null and the exception is caught,
		// leaving moduleName and moduleId null, so the title shows no text.
		try {
			moduleName = this.getIntent().getExtras().getString("name");
			moduleId = this.getIntent().getExtras().getString("moduleId");
		} catch (Exception e) {
			e.printStackTrace();
		}
		changeTitle.setText(moduleName);

		container = (LinearLayout) this.findViewById(R.id.container);
		problemLayout = (LinearLayout) this.findViewById(R.id.problem_ll);
		viewPager = (ViewPager) findViewById(R.id.health_info_pager_view);
		// Last step of onCreate, after every view the later steps rely on has been looked up.
		requireLogin();
	}

	/**
	 * 加载分类列表：有网络时从服务器获取，否则读取缓存
	 */
	private void requireLogin() {
			// Either branch runs its runnable on a fresh thread, so onCreate returns without
			// waiting for data.
			if (checkNetworkConnected()) {
				new Thread(new AskDrugListLoader(AskDrugActivity.this)).start();
			} else {
				new Thread(new AskDrugCachedListLoader(AskDrugActivity.this)).start();
			}
	}

	/**
	 * Must run after items holds the class list, since every array, page and tab is sized from
	 * items.size(); with an empty list no tabs are built and the final showLoadingDialog call
	 * throws on items.get(0).
	 */
	final void bindAppService() {
		// 构建listview以及items页面
		pageReady = new boolean[items.size()];
		hasMore = new boolean[items.size()];
		lastVisibleIndex = new int[items.size()];
		for (int i = 0; i < items.size(); i++) {
			pageReady[i] = true;
			hasMore[i] = true;
			View view = this.getLayoutInflater().inflate(
					R.layout.always_drug, null);
			pageViews.add(view);
			ListView listView = (ListView) view.findViewById(R.id.listView);
			// The activity is the scroll listener of every list, so onScroll and
			// onScrollStateChanged act on the slot of currentTab rather than on the list that
			// fired.
			listView.setOnScrollListener(this);
			listViews.add(listView);
		}

		// Pages are added in items order, so pager position i matches tab i and items.get(i).
		MyViewPagerAdapter pagerAdapter = new MyViewPagerAdapter(pageViews);
		// 绑定适配器
		viewPager.setAdapter(pagerAdapter);
		// 绑定事件
		viewPager.setOnPageChangeListener(new AskDrugPageListener(this));
		// The tab row and the list area become visible only once the pages exist.
		problemLayout.setVisibility(View.VISIBLE);
		container.setVisibility(View.VISIBLE);

		tabViews = new TextView[items.size()];
		// 构建滑动的tab head
		for (int i = 0; i < items.size(); i++) {
			pageState.put("currentPage" + i, 1);
			// Each tab gets its own fresh lists, so no two tabs share a data list.
			List<AskDrugItem> data = new ArrayList<AskDrugItem>();
			List<AskDrugItem> data2 = new ArrayList<AskDrugItem>();
			pageData.put(i + "data", data);
			pageData.put(i + "tempData", data2);
			TextView textView = new TextView(this);
			textView.setTag(items.get(i).getClassId());
			String title = items.get(i).getClassName().toString();
			// Tab labels are cut to five characters, e.g. a seven-character class name shows only
			// its first five.
			if (title != null && title.length() > 5) {
				title = title.substring(0, 5);
			}
			textView.setText(title);
			// Zero width with weight 1 gives every tab an equal share of the container's width.
			LayoutParams lp = new LayoutParams(0, (int) this.getResources()
					.getDimension(R.dimen.activity_ask_drug_head_height));
			lp.weight = 1;
			textView.setLayoutParams(lp);
			// The view id is the tab index, the same index handed to AskDrugTabListener below.
			textView.setId(i);
			textView.setTextSize(15);
			textView.requestLayout();
			textView.measure(0, 0);
			textView.setGravity(Gravity.CENTER);
			container.addView(textView);
			// Only the first tab starts highlighted, matching currentTab 0.
			if (i == 0) {
				textView.setTextColor(this.getResources().getColor(
						R.color.green));
				textView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tabfoc2));
			} else {
				textView.setTextColor(this.getResources().getColor(
						R.color.second_text_color));
				textView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tabno2));
			}
			tabViews[i] = textView;
			textView.setOnClickListener(new AskDrugTabListener(this, i));
		}
		// 启动线程获取最新数据
		this.showLoadingDialog();
	}

	final void showLoadingDialog() {
		// The local moduleId is the class id of the tab now shown and hides the field of the same
		// name.
		String moduleId = items.get(currentTab).getClassId();
		if (checkNetworkConnected()) {
			 // Showing a dialog for a finishing activity can throw a window-token error, so the
			 // dialog is skipped then while the fetch still starts.
			 if (!this.isFinishing()) {
				 loadingDialog.show();
             }
			new Thread(new AskDrugPageLoader(
					AskDrugActivity.this, moduleId)).start();
		} else {
			// Without a connection no dialog is shown and the other runnable is used for the same
			// class id.
			new Thread(new AskDrugCachedPageLoader(AskDrugActivity.this,
					moduleId)).start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		onTabChanged(arg0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so any child returning RESULT_EXIT closes this screen
		// whatever the request code.
		if (resultCode == RESULT_EXIT) {
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			applyTransition("out");
			break;
		case R.id.more_btn:
            // The menu key is the string resource id written as a number, not the resource text;
            // LinkedHashMap keeps entry order.
            LinkedHashMap<String, Integer> menuItems = new LinkedHashMap<String, Integer>();
            menuItems.put(String.valueOf(R.string.item_viewflow_home), R.drawable.icon_home);
            PopupMenu popupMenu = new PopupMenu(this, menuItems,this);
            popupMenu.show(moreButton);
            break;
		case R.id.ask_drug_button:
			// Opened for a result, so a RESULT_EXIT from it reaches onActivityResult.
			startActivityForResultWithAnim(this,
					FreeAskMedicineActivity.class, false, "in", null);
			break;
		}
	}

	public void onTabChanged(int tabIndex) {
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: first visible row 5 with 6 rows on screen stores 11 for the current tab.
		lastVisibleIndex[currentTab] = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		List<AskDrugItem> data = (List<AskDrugItem>) pageData.get(currentTab
				+ "tempData");
		// True when scrolling stops and the visible range ends one row past the tab's tempData
		// list, e.g. 10 entries and the value 11 from onScroll.
		if (lastVisibleIndex[currentTab] - 1 == data.size()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// A tab with no more data ignores reaching the end.
			if (hasMore[currentTab]) {
				footView.setVisibility(View.VISIBLE);
				this.showLoadingDialog();
			}
		}
	}
	/**
	 * Caches a row's child views in the row's tag so reused rows skip findViewById.
	 */
	static class AskDrugViewHolder{
		TextView titleView;
		TextView contentView;
		ImageView imageView;
	}
	
    /**
     * Renders the list passed in; the items field keeps that list itself rather than a copy and
     * hides the activity's field of the same name.
     */
    class AskDrugAdapter extends BaseAdapter {
    	private LayoutInflater inflater = null;

    	List<AskDrugItem> items = null;
    	private ImageLoader imageLoader;
    	
    	public AskDrugAdapter(Context context, List<AskDrugItem> items) {
    		this.items = items;
    		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		this.imageLoader = new ImageLoader(context);
    	}
    	
    	public View getView(final int position, View convertView, ViewGroup parent) {
    		final AskDrugViewHolder holder;
    		// A row is inflated only when none is offered for reuse; reused rows bring their
    		// holder in the tag.
    		if (convertView == null) {
    			convertView = inflater.inflate(R.layout.listview_item_ask_drug, null, false);
    			holder = new AskDrugViewHolder();
    			holder.titleView = (TextView) convertView.findViewById(R.id.title);
	    		holder.contentView = (TextView) convertView.findViewById(R.id.content);
	    		holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
	    		convertView.setTag(holder);
    		} else {
    			holder = (AskDrugViewHolder) convertView.getTag();
    		}

            // Titles over 50 characters show the first 50 plus "...". An empty title clears
            // the row's title text.
            if (items.get(position).getTitle().toString() != null  && !"".equals(items.get(position).getTitle().toString())) {
            	if (items.get(position).getTitle().toString().length() > 50) {
            		holder.titleView.setText(items.get(position).getTitle().toString().substring(0, 50) + "...");
            	} else {
            		holder.titleView.setText(items.get(position).getTitle().toString());
            	}
            } else {
            	holder.titleView.setText("");
            }
            // Content over 40 characters shows the first 40 plus "...". Empty content also clears
            // the row's content text.
            if (items.get(position).getContent().toString() != null  && !"".equals(items.get(position).getContent().toString())) {
            	if (items.get(position).getContent().toString().length() > 40) {
            		holder.contentView.setText(items.get(position).getContent().toString().substring(0, 40) + "...");
            	} else {
            		holder.contentView.setText(items.get(position).getContent().toString());
            	}
            } else {
            	holder.contentView.setText("");
            }

            // A cached bitmap is applied here. Otherwise the row's old image is cleared until the
            // callback brings the new one.
            Bitmap bitmap = imageLoader.loadImage(items.get(position).getImageUrl(), holder.imageView , true,0.5f,0, new AskDrugImageCallback(this));
            if (bitmap != null) {
            	holder.imageView.setImageBitmap(bitmap);
            } else {
            	holder.imageView.setImageDrawable(null);
            }

    		// A new listener is set on every bind, so a reused row opens the item at its current
    		// position.
    		convertView.setOnClickListener(new AskDrugItemClickListener(this, position));
    		return convertView;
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
    }

	@Override
	public void onMenuItemClick(int i, int j) {
		
	}
}
