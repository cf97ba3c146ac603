/*
 * Shows the recommended drug subclasses fetched from the class endpoint and opens the product list
 * of the one tapped. loadData builds the retry dialog and, when checkNetwork passes, calls
 * loadMore, which sends a GET from a background thread and posts the raw reply to handler as
 * CODE_ZERO. On the UI thread, the handler creates a fresh SmallClassAdapter, parses the JSON
 * array into items, attaches the adapter and toggles the no-record view. A tapped row passes its
 * id and name as classId and className to RecommendListlActivity, and back finishes this screen.
 */
package com.qw.android.activity.selector;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import bo.DrugInfo;

@SuppressWarnings("deprecation")
public class RecommendSmallClassActivity extends BaseActivity implements
		AbsListView.OnScrollListener {
	private Button backButton = null;

	ListView listView = null;

	SmallClassAdapter adapter;
	private Dialog dialog;
	AlertDialog.Builder dialogBuilder;
	View footView;
	RelativeLayout emptyView;

	ArrayList<DrugInfo> records = new ArrayList<DrugInfo>();
	ArrayList<DrugInfo> items = new ArrayList<DrugInfo>();

	/**
	 * Same endpoint as RecommendBigClassActivity; no page or class parameter is sent, so every
	 * call asks for the same list.
	 */
	String url5 = serverUrl + "/drug/queryRecommendClass";
	int page = 1;
	int pageSize = 10;
	boolean hasNext = true;
	boolean canLoadMore = true;

	private static final int CODE_ZERO = 0;
	private static final int CODE_ONE = 1;
	private static final int CODE_THREE = 3;
	private static final int CODE_FOUR = 4;
	private static final int CODE_FIVE = 5;
	private int lastVisibleIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_family_medical_box_recommend);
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
		// title
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		TextView titleView = (TextView) findViewById(R.id.title);
		// Requires extras that carry className, which becomes the screen title.
		titleView.setText(this.getIntent().getExtras().getString("className"));
		// listView
		listView = (ListView) findViewById(R.id.listView);
		footView = LayoutInflater.from(this).inflate(
				R.layout.listview_foot_view, null);
		listView.setOnScrollListener(this);
		// listView的条目点击监听
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				// position indexes items directly, since no header or footer is added to this
				// list.
				DrugInfo select = items.get(position);

				Bundle data = new Bundle();
				// These are the keys RecommendListlActivity reads in initViews.
				data.putString("classId", select.getId());
				data.putString("className", select.getName());

				launchActivityWithExtras(RecommendSmallClassActivity.this, RecommendListlActivity.class,
						false, "in", data);
			}
		});

		emptyView = (RelativeLayout) findViewById(R.id.no_record_rl);
	}

	private void loadData() {

		// Built before the first request so that handler case CODE_ONE can show it.
		initDialog();
		if (checkNetwork()) {
			progressDialog.show();
			loadMore();
		}
	}

	// 加载更多
	final void loadMore() {
		new Thread(new Runnable() {
			@Override
			public void run() {

				// page is not part of this request.
				Request request = new Request.Builder().url(url5)
						.build();

				String optResult = sendRequest(request);
				Message msg = new Message();
				msg.what = CODE_ZERO;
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
			finish();
			overrideTransition("out");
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
		// Loads again only when scrolling goes idle (state 0), canLoadMore is still set and
		// lastVisibleIndex is exactly one more than items.size().
		if ((this.lastVisibleIndex - 1 == this.items.size())
				&& (paramInt == 0)
				&& (canLoadMore)) {
			footView.setVisibility(View.VISIBLE);

			loadMore();
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
			switch (msg.what) {
			case CODE_ZERO:
				// A null reply reattaches whichever adapter the field holds: the one from an
				// earlier reply, or null if no reply has arrived yet.
				if (msg.obj == null) {
					showToast(getString(R.string.connect_error), 5000);
					listView.setAdapter(adapter);
				} else {
					// A new adapter is built for every reply before parsing; it reads the items
					// field, so it sees the list that SetResponseContent assigns.
					adapter = new SmallClassAdapter(
							RecommendSmallClassActivity.this);
					String optResult = (String) msg.obj;
					SetResponseContent(optResult);
					listView.setAdapter(adapter);
					// Checked after parsing, so an empty or unparsable first reply shows the
					// no-record view.
					if (items.isEmpty()) {
						emptyView.setVisibility(View.VISIBLE);
					}else{
						emptyView.setVisibility(View.GONE);
					}
				}
				break;
			case CODE_ONE:
				dialog.show();
				break;
			case 2:
				adapter.notifyDataSetChanged();
				break;
			case CODE_THREE:
				page--;
				footView.setVisibility(View.GONE);
				break;
			// Like case CODE_THREE, this steps page back, and it also shows the connection error toast.
			case CODE_FIVE:
				page--;
				showToast(getString(R.string.connect_error), 5000);
				break;
			default:
				break;
			}
		}

		/**
		 * 解析服务器返回的JSON
		 * 
		 */
		private void SetResponseContent(String strResult) {

			try {
				// The reply must be a top-level JSON array whose objects have name, id, intro and
				// picId; a missing key aborts the loop, and because data is local, no rows from
				// this reply are kept.
				JSONArray entityArray = new JSONArray(strResult);
				ArrayList<DrugInfo> data = new ArrayList<DrugInfo>();
				int i = 0;
				while (i< entityArray.length()) {
					JSONObject json = entityArray.getJSONObject(i++);
					DrugInfo entity = new DrugInfo();
					entity.setName(json.getString("name"));
					entity.setId(json.getString("id"));
					entity.setContent(json.getString("intro"));
					entity.setPicId(json.getString("picId"));
					// Unlike RecommendListlActivity, the full picture URL is stored on the entity,
					// and the adapter uses it as is.
					entity.setPicUrl( picUrl
							+ entity.getPicId() + "1.JPG");
					data.add(entity);
				}

				// page never rises above 1 in this class, so every reply takes the replace branch
				// and the list is rebuilt from the reply alone.
				if (page > 1) {
					items.addAll(data);
					records.addAll(data);
				} else {
					items = data;
					records = data;
				}
				// 如果新记录为空则不在加载
				if (data.isEmpty()) {
					canLoadMore = false;
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// The error message is queued behind the current one: after the caller has
				// attached the adapter and updated the empty view, it steps page back and shows a
				// toast.
				handler.sendEmptyMessage(CODE_FIVE);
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
						// Retry reloads only when rows are already shown.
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

	class SmallClassAdapter extends BaseAdapter {
		private com.qw.android.util.ImageLoader imageLoader;

		public SmallClassAdapter(Context c) {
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
						R.layout.listview_family_box_recommend2, null);
			}
			DrugInfo entity = items.get(pos);
			ImageView estimate_iv = (ImageView) v
					.findViewById(R.id.estimate_iv);
			TextView nameView = (TextView) v.findViewById(R.id.name);
			TextView contentView = (TextView) v.findViewById(R.id.content);

			// Cleared so a recycled row does not keep the previous picture while the new one is
			// requested.
			estimate_iv.setImageDrawable(null);
			imageLoader.display(entity.getPicUrl(), estimate_iv, false);
			nameView.setText(entity.getName().toString());
			contentView.setText(entity.getContent().toString());

			return v;
		}
	}

	/**
	 * 返回键监听处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			// Back, from either the key or the button, just finishes this screen instead of
			// launching another one. Only back is consumed; other keys get the default handling.
			finish();
			overrideTransition("out");
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
