/*
 * Searches products by keyword as the user types and pages through the results. Each non-empty
 * text change empties both result lists, resets paging to page 1 and, when online, starts a
 * SearchTask. Clearing the text hides the hand-add row and the no-record view without searching.
 * Scrolling to the end while canLoadMore holds shows the footer and starts another SearchTask, and
 * touching the list hides the keyboard.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.adapter.ProductAdapter;
import com.qw.android.widget.ClearEditText;

import java.util.ArrayList;

import model.Product;

public class SearchFromDatabaseActivity extends BaseActivity
		implements AbsListView.OnScrollListener {
	/**
	 * Message codes used with handler.
	 */
	private static final int MSG_RESET = 0;
	private static final int MSG_SHOW_RESULTS = 11;
	private static final int MSG_NO_RESULTS = 33;
	private static final int MSG_SEARCH_FAILED = 44;
	private static final int MSG_MORE_RESULTS = 55;

	private Button cancelButton;
	private RelativeLayout handAddLayout;
	ClearEditText searchEditText;

	ListView productListView;
	RelativeLayout noRecordLayout;
	View footView;
	ProductAdapter resultAdapter;
	private int visibleEndIndex;

	String keyword = "";

	int pageNumber = 1;
	int pageSize = 10;
	boolean isFirstPage = true;
	boolean canLoadMore = true;

	String searchUrl = apiServerUrl + "drug/queryProductByKeyword";

	/**
	 * Both lists are cleared on every text change; the end-of-list check counts allResults.
	 */
	ArrayList<Product> results = new ArrayList<Product>();
	ArrayList<Product> allResults = new ArrayList<Product>();


	Handler handler = new SearchHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_fromdatabase);
		// Runs right after setContentView; here requireLogin only looks up views and sets
		// listeners.
		this.requireLogin();
	}

	/**
	 * 控件事件绑定
	 */
	private void requireLogin() {
		handAddLayout = (RelativeLayout) findViewById(R.id.handAddRl);
		handAddLayout.setOnClickListener(new HandAddClickListener(this));

		searchEditText = (ClearEditText) findViewById(R.id.search_et);
		// The activity itself is the text watcher, so onTextChanged below fires on every edit.
		searchEditText.addTextChangedListener(SearchFromDatabaseActivity.this);

		cancelButton = (Button) findViewById(R.id.cancel_btn);
		cancelButton.setOnClickListener(new CancelClickListener(this));

		productListView = (ListView) findViewById(R.id.product_lv);

		footView = getLayoutInflater().inflate(R.layout.listview_foot_view, null);

		productListView.setOnScrollListener(this);
		productListView.setOnTouchListener(new KeyboardHideTouchListener());
		productListView.setOnItemClickListener(new SearchItemClickListener(this));
		noRecordLayout = (RelativeLayout) findViewById(R.id.no_record_rl);
	}

	/**
	 * 加载搜索药品
	 */
	private void bindAppService() {
		// Offline the search is skipped without a message; each call creates and starts a new
		// SearchTask.
		if (this.checkNetworkConnected()) {
			SearchTask loadNewTask = new SearchTask(this);
			loadNewTask.start();
		}
	}

	/**
	 * 编辑框设置改变监听
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		keyword = s.toString();
		// Empty text: results are dropped and the two panels hidden, and no search runs.
		if (keyword.equals("")) {
			results.clear();
			allResults.clear();
			handAddLayout.setVisibility(View.GONE);
			noRecordLayout.setVisibility(View.GONE);
		} else if (keyword != null && !keyword.equals("")) {
			handAddLayout.setVisibility(View.VISIBLE);
			results.clear();
			allResults.clear();
			pageNumber = 1;
			canLoadMore = true;
			this.bindAppService();
		}
	}

	/**
	 * 列表滑动监听事件
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		visibleEndIndex = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With 10 results, the next page is requested once firstVisibleItem + visibleItemCount is
		// 11, scrolling is idle and canLoadMore is true.
		if (visibleEndIndex - 1 == allResults.size()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& canLoadMore) {
			footView.setVisibility(View.VISIBLE);
			bindAppService();
		}
	}

	/**
	 * 键盘触屏事件
	 */
	class KeyboardHideTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Hides the soft keyboard on any touch of the list; returning false lets the list
			// still handle the touch for scrolling and item clicks.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			return false;
		}
	}
}
