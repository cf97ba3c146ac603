/*
 * Shows a list of recommended drug classes fetched in one unpaged GET request. onCreate wires the
 * views and then calls loadData. When checkNetwork passes, loadData creates the image loader,
 * shows the progress dialog and sends the request from a background thread, and the raw reply
 * reaches handler as message 0 on the UI thread. The handler parses the JSON array into items and
 * only then attaches BigClassAdapter, which reads items directly. Back, by key or title button,
 * returns to SelectDrugHelperActivity.
 */
package com.qw.android.activity.selector;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import bo.BigClassItem;

public class RecommendBigClassActivity extends BaseActivity {

	private Button backButton;

	ListView listView;

	BigClassAdapter adapter;

	/**
	 * Built during field initialization from the inherited serverUrl; the request is a plain GET
	 * with no body and no paging.
	 */
	String queryUrl = serverUrl + "/drug/queryRecommendClass";
	/**
	 * Filled only by SetResponseContent on the UI thread; the adapter reads this list directly, so
	 * rows appear in reply order.
	 */
	List<BigClassItem> items = new ArrayList<BigClassItem>();

	private com.qw.android.util.ImageLoader imageLoader = null;

	private static final int MODE_NONE = 0;
	private static final int MODE_SINGLE = 1;

	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_recommenddrugclass);
		initViews();
		loadData();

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

	private void initViews() {
		// title
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				launchActivity(RecommendBigClassActivity.this,
						SelectDrugHelperActivity.class, true, "out");

			}
		});

		listView = (ListView) findViewById(R.id.listView);

		adapter = new BigClassAdapter();
	}

	/**
	 * Does nothing when checkNetwork fails: no dialog, no request and no image loader are created,
	 * and the list never gets an adapter.
	 */
	private void loadData() {
		if (checkNetwork()) {
			// 初始化图片加载类
			imageLoader = new com.qw.android.util.ImageLoader(
					RecommendBigClassActivity.this, MODE_NONE);

			progressDialog.show();
			new Thread(new Runnable() {

				@Override
				public void run() {

					Request objRequest = new Request
							.Builder()
							.url(queryUrl)
							.build();
					// sendRequest blocks this worker thread; a null result is still posted and the
					// handler reports it as a connection error.
					String optResult = sendRequest(objRequest);
					Message msg = new Message();
					msg.what = 0;
					msg.obj = optResult;
					handler.sendMessage(msg);

				}
			}).start();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to SelectDrugHelperActivity, the same as the title button. Other keys go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			launchActivity(this, SelectDrugHelperActivity.class, true, "out");
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Created on the UI thread with the activity, so parsing and attaching the adapter both run
	 * there.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Dismissed before the switch so the dialog closes on both success and failure.
			progressDialog.dismiss();
			switch (msg.what) {
			case 0:

				if (msg.obj == null) {
					showToast(getString(R.string.connect_error), 5000);
				} else {
					String optResult = (String) msg.obj;
					SetResponseContent(optResult);
					// The adapter is attached only after parsing, so the list reads the filled
					// items on its first pass; after a JSON error it still attaches and shows the
					// rows parsed before the error.
					listView.setAdapter(adapter);
				}

				break;
			}
		}

		/**
		 * 解析服务器返回的JSON
		 * 
		 */
		private void SetResponseContent(String strResult) {

			try {
				JSONArray jsonArray = new JSONArray(strResult);
				int i = 0;
				// Each element must have id, name, intro and picId; a missing key throws
				// JSONException, which ends the loop but keeps the items already added.
				while (i < jsonArray.length()) {
					JSONObject jsonObject = jsonArray.getJSONObject(i++);
					BigClassItem item = new BigClassItem(
							jsonObject.getString("id"),
							jsonObject.getString("name"),
							jsonObject.getString("intro"));
					// The picture URL is the inherited picUrl prefix, then picId, then "1.JPG";
					// for example, picId "ab" gives picUrl + "ab1.JPG".
					item.setPicUrl(picUrl + jsonObject.getString("picId") + "1.JPG");

					items.add(item);

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	};

	class BigClassAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position itself, not the BigClassItem.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {

			// A recycled row view is reused; only a null convertView inflates a new row.
			if (arg1 == null) {
				arg1 = LayoutInflater.from(RecommendBigClassActivity.this)
						.inflate(R.layout.listview_family_box_recommend, null);
			}

			ImageView estimate_iv = (ImageView) arg1
					.findViewById(R.id.estimate_iv);
			// The placeholder is set first so a recycled row shows the default image rather than
			// the previous item's picture until display replaces it.
			estimate_iv.setImageResource(R.drawable.img_default_bg_big);

			// imageLoader is non-null here: the adapter is attached only from a reply, and a
			// request is sent only after loadData created the loader.
			imageLoader.display(items.get(arg0).getPicUrl(), estimate_iv, false);
			estimate_iv.setDrawingCacheEnabled(true);

			TextView nameView = (TextView) arg1.findViewById(R.id.name);
			nameView.setText(items.get(arg0).getName().toString());

			TextView contentView = (TextView) arg1.findViewById(R.id.content);
			contentView.setText(items.get(arg0).getContent().toString());

			return arg1;
		}

	}

}
