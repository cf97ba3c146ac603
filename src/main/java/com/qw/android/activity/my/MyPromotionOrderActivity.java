/*
 * Lists the customer's promotion orders in a ListView with a footer used as a load-more indicator.
 * onCreate builds the query URL and a PromotionOrderLoader, binds the views, then calls
 * bindAppService. With a network, that method starts a background thread running
 * OrderLoadRunnable. Without one, it fills orderList from the loader's cached orders and shows
 * either the list or the no-record layout. Scroll callbacks share lastVisibleItem with the idle
 * check, which calls bindAppService again with firstLoad cleared, so later loads show the footer
 * instead of a progress dialog.
 */
package com.qw.android.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.adapter.PromotionOrderAdapter;
import com.qw.android.util.DialogUtil;
import com.qw.android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

import data.PromotionOrderLoader;
import model.Promotion;

/**
 * 我的优惠活动
 * 
 * 
 */
public class MyPromotionOrderActivity extends BaseActivity implements AbsListView.OnScrollListener,
		PopupMenu.MenuItemListener {
	/**
	 * Intent extra key; the detail screen reads the same "couponPromotionOrder" literal.
	 */
	protected static final String PROMOTION_ORDER_EXTRA = "couponPromotionOrder";

	private Button backButton;
	private ImageView moreButton;
	TextView emptyText;
	RelativeLayout noRecordLayout;
	ListView listView;
	View footerView;
	PromotionOrderLoader orderLoader;
	String url;
	PromotionOrderAdapter adapter;

	/**
	 * One past the last visible adapter position, footer included, updated on every onScroll.
	 */
	private int lastVisibleItem;
	/**
	 * Decides whether bindAppService shows the blocking progress dialog; it is cleared only by a
	 * scroll-triggered load.
	 */
	private boolean firstLoad = true;

	/**
	 * Empty list handed to the adapter at construction; the offline path swaps in orderList
	 * through setOrders.
	 */
	private List<Promotion> initialOrders = new ArrayList<Promotion>();
	List<Promotion> loadedOrders = new ArrayList<Promotion>();
	List<Promotion> orderList = new ArrayList<Promotion>();
	int pageNo = 1;
	int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_promotion_order);
		url = apiServerUrl + "promotion/order/query/customer";
		orderLoader = new PromotionOrderLoader(this, secondaryPassportId);
		requireLogin();
		firstLoad = true;
		bindAppService();

	}

	// ------------------页面初始化-----------------------
	private void requireLogin() {

		moreButton = (ImageView) findViewById(R.id.more_btn);
		moreButton.setOnClickListener(new PromotionOrderMoreClickListener(this));

		// 提示
		emptyText = (TextView) findViewById(R.id.msg); // 无记录提示
		// Inflated with no parent and attached to the list only through addFooterView below.
		footerView = LayoutInflater.from(this).inflate(R.layout.listview_foot_view, null);
		listView = (ListView) findViewById(R.id.list_view); // 优惠活动

		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new PromotionOrderBackClickListener(this));

		adapter = new PromotionOrderAdapter(this, initialOrders);
		// The footer is added before setAdapter; on older Android versions addFooterView after
		// setAdapter throws. It stays GONE until a load-more starts.
		listView.addFooterView(footerView); // footerview下拉加载数据
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		footerView.setVisibility(View.GONE);
		noRecordLayout = (RelativeLayout) findViewById(R.id.no_record_rl); // 当前无活动

		listView.setOnItemClickListener(new PromotionOrderItemClickListener(this));
	}

	// ---------------------加载我的优惠活动----------------------------
	private void bindAppService() {
		
			if (this.checkNetworkConnected()) {
				if (firstLoad) {
					// Only the first load blocks with a progress dialog; scroll loads rely on the
					// visible footer.
					DialogUtil.showProgress(this);
				}

				try {
					(new Thread(new OrderLoadRunnable(this))).start();
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			} else {
				// 如果没有网络直接查询缓存数据
				
				Log.i("11", "111");
				// Cached orders may be null, so they are added only when present.
				if (orderLoader.getOrders() != null) {
					orderList.addAll(orderLoader.getOrders());
				}
				if (orderList.size() > 0) {
					noRecordLayout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				

					if (adapter != null) {
						// Offline there is no next page, so the footer is removed before the
						// cached list is shown.
						listView.removeFooterView(footerView);
						adapter.setOrders(orderList);
						adapter.notifyDataSetChanged();
					}

				} else {
					// With no cached orders, the list is hidden and the empty message is shown
					// instead.
					emptyText.setText("暂无记录");
					noRecordLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
			}
		

		return;
	}
	Handler handler = new FacePageChangeListener(this);


	// ---------------------弹出菜单选中事件---------------------
	@Override
	public void onItemSelected(int labelId, int iconId) {
	}

	// --------------------滚动加载更多----------------------------
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑动到最后一项之后且滑动停止时，请求下一页数据
		if (((lastVisibleItem - 1) == loadedOrders.size()) && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)) {
			// The condition above uses lastVisibleItem, which counts the footer. With 10 loaded
			// orders in rows 0 to 9 and the footer at 10, firstVisible 3 plus 8 visible gives 11,
			// and 11 minus 1 equals 10, so the next load starts once scrolling stops.
			if (this.checkNetworkConnected()) {
				// The footer is shown and firstLoad is cleared before loading, so no progress
				// dialog covers the list.
				footerView.setVisibility(View.VISIBLE);
				firstLoad = false;
				bindAppService();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For example, firstVisibleItem 3 with 8 visible rows gives 11.
		lastVisibleItem = firstVisibleItem + visibleItemCount;
	}
}
