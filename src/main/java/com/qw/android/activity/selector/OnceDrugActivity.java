/*
 * Shows the user's previously used drugs in a paged list with popup filters for source and comment
 * level. onCreate finds the views and, when a network is available, shows the progress dialog and
 * starts two threads, one loading a page of drugs and one loading the source list. Scrolling to
 * the bottom and stopping starts the list runnable again to fetch more, using filteredDrugList's
 * size to detect the end. Both the back button and the Back key move on to
 * SelectDrugHelperActivity.
 */
package com.qw.android.activity.selector;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.DrugInfo;
import bo.SourceItem;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.adapter.OnceDrugAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class OnceDrugActivity extends BaseActivity implements AbsListView.OnScrollListener{
	
	/* controls */
	private Button backBtn;							// 返回按钮
	private LinearLayout resourceLl;				// 来源筛选
	private LinearLayout dateLl;					// 时间筛选
	private LinearLayout commentLl;					// 评论筛选
	TextView sourceTv;								// 来源文本框
	private TextView dateTv;						// 时间文本框
	TextView commentTv;								// 评论文本框
	ListView drugListView;							// 商品列表
	RelativeLayout noRecordRl;						// 暂无记录
	View footerView;								// footerView
	
	/* data */
	String text = "";
	int selectedIndex = 0;
	PopupWindow sourcePopup;						// 来源下拉列表
	PopupWindow commentPopup;						// 评论下拉列表
	private PopupWindow datePopup;
	OnceDrugAdapter onceDrugAdapter;				// 商品列表适配器
	String sourceFilter = "";						// 来源筛选条件
	boolean hasMore = true;
	/**
	 * These URLs are built during construction, so they take serverUrl's value at the moment the
	 * activity is created.
	 */
	String everUrl = serverUrl + "/drug/ever";		// 曾经用过药接口
	String sourceListUrl = serverUrl + "/drug/sourceList";		// 来源列表接口
	String deleteEverUrl = serverUrl + "/drug/deleteEverProduct";		//删除曾用药品接口
	/**
	 * Paging starts at page 1 with 10 items per page.
	 */
	int pageIndex = 1;			// 分页页数
	int pageSize = 10;			// 分页大小
	ArrayList<DrugInfo> onceDrugList = new ArrayList<DrugInfo>();		// 曾经用过药列表
	ArrayList<DrugInfo> filteredDrugList = new ArrayList<DrugInfo>();	// 筛选后的商品列表
	ArrayList<SourceItem> sourceList = new ArrayList<SourceItem>();		// 来源列表
	int selectedSource = -1;			// 选择的来源
	
	private static final int VIEW_ALL = 0;
	private static final int VIEW_GOOD = 1;
	private static final int VIEW_NORMAL = 3;
	private static final int VIEW_BAD = 4;
	private static final int VIEW_EXTRA_5 = 5;
	private static final int VIEW_EXTRA_6 = 6;
	private static final int VIEW_EXTRA_7 = 7;
	
	boolean loading;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myoncedrug);
		initViews();
		loadData();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		backBtn = (Button) findViewById(R.id.back);
		backBtn.setOnClickListener(this);
		resourceLl = (LinearLayout) findViewById(R.id.resource_ll);
		resourceLl.setOnClickListener(this);
		dateLl = (LinearLayout) findViewById(R.id.date_ll);
		dateLl.setOnClickListener(this);
		commentLl = (LinearLayout) findViewById(R.id.comment_ll);
		commentLl.setOnClickListener(this);
		
		sourceTv = (TextView) findViewById(R.id.sourceTv);
		dateTv = (TextView) findViewById(R.id.dateTv);
		commentTv = (TextView) findViewById(R.id.commentTv);
		drugListView = (ListView) findViewById(R.id.myOnceDrugListv);
		noRecordRl = (RelativeLayout) findViewById(R.id.no_record_rl);
		footerView = LayoutInflater.from(this).inflate(R.layout.listview_foot_view, null);
		
		drugListView.setOnScrollListener(this);
		
		bindListeners();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 加载曾经用药数据
	 */
	private void loadData() {
		// With no network, neither thread starts and the dialog stays hidden; the dialog is shown
		// only if it is not already showing.
		if (checkNetwork()){
			if (!progressDialog.isShowing())
				progressDialog.show();
		} else {
			return;
		}
		// Both threads run at once, so the drug page and the source list may finish in either
		// order.
		new Thread(loadDataTask).start();
		new Thread(loadSourceTask).start();
	}
	
	/**
	 * handler to update ui
	 */
	Handler uiHandler = new OnceDrugHandler(this);
	
	/**
	 * The same Runnable instance serves both the first load and each later page request.
	 */
	Runnable loadDataTask = new LoadDataTask(this);
	private Runnable loadSourceTask = new LoadSourceTask(this);

	/**
	 * 绑定监听事件
	 */
	private void bindListeners() {
		drugListView.setOnItemClickListener(new DrugItemClickListener(this));
		drugListView.setOnItemLongClickListener(new DrugItemLongClickListener(this));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
		case R.id.back:
			launchActivity(this, SelectDrugHelperActivity.class, true, "out");
			break;
		case R.id.resource_ll:
			showSourcePopup();
			break;
		case R.id.comment_ll:
			showCommentPopup();
			break;
		default:
			break;
		}
	}

	/**
	 * 显示"全部评论"下拉列表
	 */
	private void showCommentPopup() {
		View drugSortPopView=LayoutInflater.from(this).inflate(R.layout.source_pw, null);
		// Each tap builds a new popup. Making it focusable and giving it a background drawable
		// lets a touch outside or Back dismiss it.
		commentPopup = new PopupWindow(drugSortPopView,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		commentPopup.setFocusable(true);
		commentPopup.setBackgroundDrawable(new BitmapDrawable());
		commentPopup.showAsDropDown(commentLl,0,0);
		ListView listView = (ListView) drugSortPopView.findViewById(R.id.listView);
		// Options by position: 0 all, 1 good, 2 normal, 3 bad; the labels are passed to the click
		// listener.
		String[] sourceStrs = new String[]{"全部","好","一般","差"};
		ArrayAdapter<String> sourceAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,sourceStrs);
		listView.setAdapter(sourceAdapter);
		
		listView.setOnItemClickListener(new CommentLevelClickListener(this, sourceStrs));
	}

	/**
	 * 显示来源下拉列表
	 */
	private void showSourcePopup() {
		View drugSortPopView = LayoutInflater.from(this).inflate(R.layout.source_pw, null);
		sourcePopup = new PopupWindow(drugSortPopView,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		sourcePopup.setFocusable(true);
		sourcePopup.setBackgroundDrawable(new BitmapDrawable());
		sourcePopup.showAsDropDown(resourceLl,0,0);
		 ListView listView = (ListView) drugSortPopView.findViewById(R.id.listView);
		ArrayList<String> sourceStrs = new ArrayList<String>();
		// "全部" (all) sits at position 0, so every source at list position p is sourceList entry
		// p-1.
		sourceStrs.add("全部");
		if (sourceList != null && sourceList.size() > 0){
			for (int i=0;i<sourceList.size();i++){
				sourceStrs.add(sourceList.get(i).getName());
			}
		
		}
		ArrayAdapter<String> sourceAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,sourceStrs);
		listView.setAdapter(sourceAdapter);
		listView.setOnItemClickListener(new SourceClickListener(this, sourceStrs));
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Stores one past the last visible position. Example: firstVisibleItem 4 with 7 visible
		// gives 11.
		visibleLastIndex = firstVisibleItem + visibleItemCount;
	}

	private int visibleLastIndex;
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		// 滑动到最底部并停止时加载更多
		if (((visibleLastIndex - 1) == filteredDrugList.size()) && scrollState == 0) {
			footerView.setVisibility(View.VISIBLE);
			if (checkNetwork()){
				new Thread(loadDataTask).start();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on key-down goes to SelectDrugHelperActivity and is consumed; other keys reach the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			launchActivity(this, SelectDrugHelperActivity.class, true, "out");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
