/*
 * Shows the user's followed pharmacies as a paged list. Each onResume resets paging (page 1, empty
 * lists, firstLoad set) and attaches the footer and adapter. It then calls bindAppService, which
 * starts AttentionListTask on a thread when online, or otherwise falls back to the rows stored by
 * AttentionDataManager. Scrolling idle onto the footer shows it and loads more through the same
 * method. onScroll records lastVisibleIndex for onScrollStateChanged to read.
 */
package com.qw.android.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.adapter.AttentionAdapter;
import com.qw.android.util.DialogUtil;
import com.qw.android.widget.PopupMenu;
import com.qw.android.activity.BackClickListener;

import model.Pharmacy;
import dao.AttentionDataManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MyAttentionActivity extends BaseActivity implements AbsListView.OnScrollListener,PopupMenu.MenuItemListener{

	private Button backBtn;
	TextView msgTv;
	LinearLayout abnormalNetworkLayout;
	/**
	 * Set in onScroll to the first visible position plus the number of visible rows, so it counts
	 * the footer row too.
	 */
	private int lastVisibleIndex;// 当前可见的最大行数
	ListView listView;
	AttentionAdapter adapter;
	RelativeLayout noRecordRl;
	View footView;

	// 是否是页面加载后第一次请求服务端
	private boolean firstLoad = true;
	/**
	 * The list the adapter is built on; the offline path hands the adapter cachedItems instead.
	 */
	private List<Pharmacy> items = new ArrayList<Pharmacy>();
	// 存放所有请求结果
	List<Pharmacy> listData = new ArrayList<Pharmacy>();
	// 存放从数据库、网络请求的数据
	private List<Pharmacy> cachedItems = new ArrayList<Pharmacy>();
	int pageNum = 1;
	int pageSize = 10;
	AttentionDataManager dataManager;
	String favoriteUrl;
	private ImageView moreBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_attention);

		favoriteUrl = apiServerUrl + "favorite/queryStoreCollectList";
		dataManager = new AttentionDataManager(this, secondaryPassportId);
		
		requireLogin();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resuming reloads from the first page, so earlier results are dropped to avoid showing
		// rows twice.
		listData.clear();
		cachedItems.clear();
		pageNum = 1;
		firstLoad = true;
		// The footer is added once, before the first setAdapter, as older ListView versions require.
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(footView);
		}
		listView.setAdapter(adapter);
		
		bindAppService();
	}
	
	private void requireLogin() {
		moreBtn = (ImageView) findViewById(R.id.more_btn);
		moreBtn.setOnClickListener(this);
		
		abnormalNetworkLayout = (LinearLayout) findViewById(R.id.abnormal_network);
		abnormalNetworkLayout.setOnClickListener(this);
		msgTv = (TextView) findViewById(R.id.msg);

		footView = LayoutInflater.from(this).inflate(
				R.layout.listview_foot_view, null);

		listView = (ListView) findViewById(R.id.list_view);

		backBtn = (Button) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new BackClickListener(this));
		
		adapter = new AttentionAdapter(this, items);
		// handler is a field initialiser, so it already exists before onCreate, even though it is
		// declared lower down.
		adapter.setHandler(handler);
		listView.setOnScrollListener(this);

		footView.setVisibility(View.GONE);
		noRecordRl = (RelativeLayout) findViewById(R.id.no_record_rl);
	}

	private void bindAppService() {		
		if (checkNetworkConnected()) {
			// The progress dialog appears only for the first page; later pages show the list
			// footer instead.
			if (firstLoad) {
				DialogUtil.showProgressDialog(this);
			}
			
			try{
				new Thread(new AttentionListTask(this)).start();
			}catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Offline, rows come only from the local store. If it has none, the network-error
			// layout is shown, and tapping it retries.
			if(dataManager.getAll()!=null && !"".equals(dataManager.getAll())){
				cachedItems.addAll(dataManager.getAll());
			}
			
			if (cachedItems.size() > 0) {
				noRecordRl.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				abnormalNetworkLayout.setVisibility(View.GONE);
				
				if(adapter!=null && !"".equals(adapter)){
					adapter.setData(cachedItems);
					adapter.notifyDataSetChanged();
				}
			}else{	
				noRecordRl.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				abnormalNetworkLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.abnormal_network:
			// Same reset as onResume, so a retry starts again from page 1 with the progress
			// dialog.
			listData.clear();
			cachedItems.clear();
			pageNum = 1;
			firstLoad = true;
			
			bindAppService();
			break;
			
		case R.id.more_btn:
			// Builds a popup holding a single entry; clicks on it reach onMenuItemClick.
			LinkedHashMap<String, Integer> itemMaps1=new LinkedHashMap<String, Integer>();
			itemMaps1.put("2131296564", R.drawable.icon_home);
			PopupMenu menu1=new PopupMenu(this, itemMaps1, this);
			menu1.show(moreBtn);
			break;

		default:
			break;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// scrollState 0 is the idle state. With 10 rows in listData plus the footer, the last
		// visible index reaches 11 at the bottom, and 11 - 1 == 10 starts the next load.
		if (lastVisibleIndex - 1 == listData.size() && scrollState == 0) {
			if (checkNetworkConnected()) {
				footView.setVisibility(View.VISIBLE);
				firstLoad = false;
				bindAppService();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}

	Handler handler = new AttentionHandler(this);

	/**
	 * Menu item clicks are ignored.
	 */
	@Override
	public void onMenuItemClick(int position, int itemId) {
	}
	
}
