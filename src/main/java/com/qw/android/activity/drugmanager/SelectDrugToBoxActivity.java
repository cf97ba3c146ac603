/*
 * Lets the user search drugs by keyword and pick one to add to the medicine box, showing the
 * results as pages in a ListView. loadDrugs starts a SearchTask thread, and its results come back
 * through handler to SearchResultCallback. drugList and displayedDrugs are the lists on that path,
 * and the adapter is bound to displayedDrugs. A new search resets page to 1 and clears both lists.
 * When scrolling stops idle, the next page is requested.
 */
package com.qw.android.activity.drugmanager;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import bo.ProductInfo;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.adapter.DrugAdapter;
import com.qw.android.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 按关键字搜索并选择要加入药箱的药品
 * 
 */
public class SelectDrugToBoxActivity extends BaseActivity implements
		AbsListView.OnScrollListener {

	private Button backButton;// 返回按钮
	private Button searchButton;// 搜索按钮
	private ClearEditText keywordEditText;// 搜索关键字
	ListView productListView;// 商品列表
	View footerView;// 商品列表页脚
	String searchUrl;// 搜索URL

	ArrayList<ProductInfo> drugList;
	ArrayList<ProductInfo> displayedDrugs; // 需要显示的是商品数据
	String keyword; // 商品关键字
	/**
	 * Starts at 1, and each press of the search button sets it back to 1, so a new keyword does
	 * not carry on from the last keyword's page.
	 */
	int page = 1; // 页码
	int pageSize = 10; // 每页大小
	private int lastItemIndex;// ListView中的最后的索引

	private boolean loading;// 表示是否正在加载数据
	com.qw.android.adapter.DrugAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_mb_select_drugs);
		initViews();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟分析
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟分析
		MobclickAgent.onPause(this);
	}

	/**
	 * 创建Handler
	 */
	Handler handler = new Handler(new SearchResultCallback(this));

	private void initViews() {

		backButton = (Button) findViewById(R.id.back_btn);

		searchButton = (Button) findViewById(R.id.search_btn);
		keywordEditText = (ClearEditText) findViewById(R.id.drugs_et);
		productListView = (ListView) findViewById(R.id.product_lv);
		productListView.setOnScrollListener(this);

		// The footer is added here, before initData sets the adapter; older Android versions only
		// accept a footer before setAdapter.
		footerView = getLayoutInflater().inflate(R.layout.listview_foot_view,
				null);
		footerView.setEnabled(false);
		productListView.addFooterView(footerView);

		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);

	}

	private void initData() {

		// getExtras() is used directly, so the starting intent must carry an extras bundle. A
		// missing or blank "keyword" just skips the first search.
		keyword = getIntent().getExtras().getString("keyword");

		// 当提交的关键字不为空，则先运行搜索线程
		if (keyword != null && !keyword.trim().equals("")) {
			keywordEditText.setText(keyword);

			loadDrugs();
		}

		searchUrl = url + "/drug/queryProductByKeyword";
		displayedDrugs = new ArrayList<ProductInfo>();
		adapter = new DrugAdapter(this, displayedDrugs);
		productListView.setAdapter(adapter);
		productListView.setOnItemClickListener(new ItemClickListener(this));

		footerView.setOnClickListener(new FooterClickListener(this));

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_btn:

			finish();
			overrideTransition("out");
			break;
		case R.id.search_btn:

			// 如果点击搜索按钮前没有加入页码的定义，会导致下次搜索页码可能不是1
			page = 1;

			keyword = keywordEditText.getText().toString();

			// An empty field only shows a toast; input made only of spaces is not trimmed here, so
			// it still searches.
			if (keyword == null || keyword.equals("")) {
				showShortToast(getString(R.string.input_search_keyword));
			} else {

				if (displayedDrugs != null)
					displayedDrugs.clear();

				if (drugList != null)
					drugList.clear();

				loadDrugs();
			}

			break;
		}
	}

	/**
	 * 载入商品
	 */
	private void loadDrugs() {

		// When checkNetwork returns false, no task starts and the lists stay as they were.
		if (checkNetwork()) {
			SearchTask task = new SearchTask(this);
			task.start();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 如果滚动到ListView结尾，则载入更多数据
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& drugList != null && drugList.size() > 9) {
			if (displayedDrugs.size() == lastItemIndex)
				loadDrugs();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// totalItemCount counts the footer view as well as the adapter rows; onScrollStateChanged
		// compares this index with displayedDrugs.size().
		this.lastItemIndex = totalItemCount - 1;

		Log.i("Main", "first:" + firstVisibleItem + " visible:"
				+ visibleItemCount + " total:" + totalItemCount);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen with the same "out" transition as the back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overrideTransition("out");
		}

		return super.onKeyDown(keyCode, event);
	}

}
