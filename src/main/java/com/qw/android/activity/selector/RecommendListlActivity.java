/*
 * Shows the recommended products of one class in a paged list that loads more when the user
 * scrolls to the footer. The class id and name come from the launching intent's extras. loadMore
 * posts the current page and the class id from a background thread. On the UI thread, handler
 * parses the reply, replaces or extends items and advances page. The scroll listener records the
 * last visible position and requests the next page when scrolling stops at the footer; canLoadMore
 * switches off once a page comes back empty. Tapping a row opens PopularScienceActivity, and back
 * returns to RecommendSmallClassActivity.
 */
package com.qw.android.activity.selector;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import bo.DrugInfo;

@SuppressWarnings("deprecation")
public class RecommendListlActivity extends BaseActivity implements
		AbsListView.OnScrollListener {
	private Button backButton = null;
	private Dialog dialog;
	AlertDialog.Builder dialogBuilder;
	ListView listView = null;
	View footView;
	RelativeLayout emptyView;

	ListAdapter adapter;

	/**
	 * Receives the same rows as items, but as a separate list; only items feeds the adapter and
	 * the row clicks.
	 */
	ArrayList<DrugInfo> records = new ArrayList<DrugInfo>();
	ArrayList<DrugInfo> items = new ArrayList<DrugInfo>();

	String url4;
	int page = 1;
	boolean hasNext = true;
	/**
	 * Cleared when a page returns no products; after that, scrolling no longer triggers loadMore.
	 */
	boolean canLoadMore = true;
	/**
	 * Set by onScroll to firstVisibleItem + visibleItemCount, one past the last visible row, with
	 * the footer counted.
	 */
	private int lastVisibleIndex;
	private Intent intent;
	String classId;
	private TextView classNameView;

	private static final int CODE_ZERO = 0;
	private static final int CODE_ONE = 1;
	private static final int CODE_THREE = 3;
	private static final int CODE_FOUR = 4;
	private static final int CODE_FIVE = 5;
	private String productPath = "/drug/queryRecommendProductByClass";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_family_medical_box_recommend_detail);
		initViews();
		loadData();

	}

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
		intent = this.getIntent();
		// getExtras must be non-null and carry classId and className, as
		// RecommendSmallClassActivity's row click supplies; classId is sent with every page
		// request.
		classId = this.intent.getExtras().getString("classId");
		// title
		classNameView = (TextView) findViewById(R.id.class_name);
		classNameView.setText(this.intent.getExtras().getString("className"));
		backButton = (Button) findViewById(R.id.back);
		// The activity itself is the listener; onClick below handles the back id.
		backButton.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.listView);
		footView = LayoutInflater.from(this).inflate(
				R.layout.listview_foot_view, null);
		// Added as not selectable, so the footer takes no clicks and a click position always
		// indexes items; the footer starts visible and every message 0 hides it.
		listView.addFooterView(footView, null, false);
		listView.setOnScrollListener(this);
		emptyView = (RelativeLayout) findViewById(R.id.no_record_rl);

	}

	private void loadData() {
		url4 = serverUrl + productPath;
		// The adapter is attached before any data arrives so that notifyDataSetChanged can refresh
		// it after each page; it reads the items field on every call, so it picks up the new list
		// that page 1 assigns.
		adapter = new ListAdapter(this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				DrugInfo select = items.get(position);

				Bundle data = new Bundle();
				data.putString("sessionId", select.getId());
				// The product id is passed under the key sessionId, and the picture URL follows
				// the same picUrl + picId + "1.JPG" rule as the adapter.
				data.putString("picUrl", picUrl + select.getPicId()
						+ "1.JPG");

				launchActivityWithExtras(RecommendListlActivity.this,
						PopularScienceActivity.class, false, "in", data);
			}
		});

		// The dialog must exist before the first reply, because handler case 1 shows it.
		initDialog();
		if (checkNetwork()) {
			progressDialog.show();
			loadMore();
		}
	}

	/**
	 * page is read when the worker runs, not when loadMore is called; the reply always arrives as
	 * message 0.
	 */
	final void loadMore() {

		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject requestParams = new JSONObject();
				try {
					// A null classId makes JSONObject drop that key, so the body would then carry
					// only currPage.
					requestParams.put("currPage", page);
					requestParams.put("classId", classId);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				RequestBody requestBody = RequestBody.create(JSON,
						requestParams.toString());
				Request objRequest = new Request.Builder().url(url4)
						.post(requestBody).build();

				String optResult = sendRequest(objRequest);
				Message msg = new Message();
				msg.what = 0;
				msg.obj = optResult;
				handler.sendMessage(msg);

			}
		}).start();
	}

	/**
	 * 点击处理
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.back:
			launchActivity(RecommendListlActivity.this,
					RecommendSmallClassActivity.class, true, "out");
			break;

		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.lastVisibleIndex = (firstVisibleItem + visibleItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		// Fires when scrolling goes idle (state 0) with the footer as the last visible row. For
		// example, 10 items plus the footer, first visible 3 and 8 visible gives lastVisibleIndex
		// 11, and 11 - 1 equals 10.
		if ((this.lastVisibleIndex - 1 == this.items.size())
				&& (paramInt == 0) && canLoadMore) {
			// Shown as the loading indicator; the next message 0 hides it again.
			footView.setVisibility(View.VISIBLE);
			loadMore();
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message dismisses the progress dialog, though only the first load shows it.
			progressDialog.dismiss();
			switch (msg.what) {
			case 0:
				footView.setVisibility(View.GONE);
				if (msg.obj == null) {
					showToast(getString(R.string.connect_error), 5000);
				} else {
					String optResult = (String) msg.obj;
					setResponseContent(optResult);
					adapter.notifyDataSetChanged();
					// Runs after parsing, so an empty first page shows the no-record view and any
					// page that leaves rows hides it.
					if (items.isEmpty()) {
						emptyView.setVisibility(View.VISIBLE);
					}else{
						emptyView.setVisibility(View.GONE);
					}

				}
				break;
			case 1:
				dialog.show();
				break;
			case 2:
				adapter.notifyDataSetChanged();
				break;
			// Steps page back by one and hides the footer without touching the lists.
			case 3:
				page--;
				footView.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}

		/**
		 * 解析服务器返回的JSON
		 * 
		 */
		private void setResponseContent(String strResult) {

			try {
				JSONObject resultObject = new JSONObject(strResult);
				ArrayList<DrugInfo> data = new ArrayList<DrugInfo>();
				// A null or missing productList posts message 1 for the dialog and returns without
				// changing page, items or canLoadMore; that message is handled after the current
				// one finishes.
				if (resultObject.isNull("productList")) {
					handler.sendEmptyMessage(1);
					return;
				} else {
					JSONArray entityObject = resultObject
							.getJSONArray("productList");
					for (int i = 0; i < entityObject.length(); i++) {
						JSONObject json = entityObject.getJSONObject(i);
						DrugInfo entity = new DrugInfo();
						entity.setId(json.getString("id"));
						entity.setName(json.getString("name"));
						entity.setPicId(json.getString("picId"));
						entity.setSpec(json.getString("spec"));
						entity.setFactory(json.getString("factory"));
						data.add(entity);
					}
				}

				// Page 1 replaces both lists, so a fresh first load drops old rows, and later
				// pages append. For example, page 1 with 10 products sets items to those 10 and
				// page to 2, so the next scroll posts currPage 2.
				if (page > 1) {
					items.addAll(data);
					records.addAll(data);
				} else {
					items = data;
					records = new ArrayList<DrugInfo>(data);
				}
				// 如果新记录为空则不在加载
				if (data.isEmpty()) {
					canLoadMore = false;
				} else {
					// page advances only on a non-empty page, so it always names the next page
					// still to request.
					page++;
				}
			} catch (JSONException e) {
				// A parse failure leaves page and both lists unchanged; handleMessage still
				// refreshes the adapter and the empty view.
				e.printStackTrace();
			}

		}
	};

	/**
	 * 初始化提示框
	 * 
	 */
	private void initDialog() {
		dialogBuilder = new AlertDialog.Builder(this).setTitle("").setMessage(
				"无更多记录");
		dialogBuilder.setPositiveButton("重试",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Retry reloads only when some rows are already shown, and it asks for the
						// current page.
						if (!items.isEmpty()) {
							loadMore();
						}
					}
				});

		dialogBuilder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
					}
				});

		dialog = dialogBuilder.create();

	}

	/**
	 * Keeps its own image loader, built with the single-argument constructor.
	 */
	class ListAdapter extends BaseAdapter {
		private com.qw.android.util.ImageLoader imageLoader;

		public ListAdapter(Context c) {
			imageLoader = new com.qw.android.util.ImageLoader(c);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int pos) {
			return items.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View v, ViewGroup p) {
			if (v == null) {
				v = getLayoutInflater().inflate(
						R.layout.listview_family_box_recommend_detail, null);
			}
			DrugInfo entity = items.get(pos);
			ImageView estimate_iv = (ImageView) v
					.findViewById(R.id.estimate_iv);

			TextView nameView = (TextView) v.findViewById(R.id.name);
			TextView specView = (TextView) v.findViewById(R.id.spec);
			TextView factoryView = (TextView) v.findViewById(R.id.factory);

			// Clearing the image first stops a recycled row from showing the previous product's
			// picture.
			estimate_iv.setImageDrawable(null);
			imageLoader.display(picUrl
					+ entity.getPicId() + "1.JPG", estimate_iv, false);
			nameView.setText(entity.getName().toString());
			specView.setText(entity.getSpec().toString());
			factoryView.setText(entity.getFactory().toString());

			return v;
		}
	}

	/**
	 * 返回键监听处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for the back key and leaves other keys to the default handling. Back
		// launches RecommendSmallClassActivity with the "out" transition, the same as the title
		// button.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			launchActivity(this, RecommendSmallClassActivity.class, true, "out");

		}

		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

}
