/*
 * Lists the products of one class or one keyword. onCreate reads the extras and binds an adapter
 * over the products list. If the network check passes, it starts one background request for a
 * single page of up to 100 products, and the Handler appends the result on the main thread. Row
 * clicks either open the product detail or return the product to the caller, depending on
 * fromInsertPage.
 */
package com.qw.android.activity.selector;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.adapter.DrugAdapter;

import org.json.JSONObject;

import java.util.ArrayList;

import bo.ProductInfo;

/**
 * Products of a class ("classId", titled "title") or matching a "keyword" (/drug/queryProductByClass,
 * /drug/queryProductByKeyword). A product opens its detail; opened from the record page
 * ("fromInsertPage") it is handed back instead, as result 21 with "product_info".
 */
public class MedicalInfoProductActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * The adapter reads this same list, and items are only appended, so it must be notified after
	 * each change.
	 */
	private final ArrayList<ProductInfo> products = new ArrayList<ProductInfo>();
	private DrugAdapter adapter;
	private boolean fromInsertPage;

	private final Handler handler = new Handler() {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// Every reply ends the progress dialog, whether it carries products or a message.
			dismissProgress();
			if (msg.what != 1) {
				showShortToast((String) msg.obj);
				return;
			}
			products.addAll((ArrayList<ProductInfo>) msg.obj);
			adapter.notifyDataSetChanged();
			if (products.isEmpty()) {
				showNoDataToast();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_record_medical_info_product);
		Bundle extras = getIntent().getExtras();
		final String classId = extras.getString("classId");
		final String keyword = extras.getString("keyword");
		String title = extras.getString("title");
		fromInsertPage = extras.getBoolean("fromInsertPage", false);
		((TextView) findViewById(R.id.name_tv)).setText(title != null ? title : keyword);
		findViewById(R.id.back_btn).setOnClickListener(this);
		ListView listView = (ListView) findViewById(R.id.product_lv);
		adapter = new DrugAdapter(this, products);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Without network the screen keeps an empty list and sends no request.
		if (!checkNetwork()) {
			return;
		}
		progressDialog.show();
		// The keyword decides the path: when both extras are set, classId is ignored.
		final String url = serverUrl + (keyword != null ? "/drug/queryProductByKeyword" : "/drug/queryProductByClass");
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject answer = ApiRequest.post(url, keyword != null ? ApiRequest.json("keyword", keyword, "currPage",
						1, "pageSize", 100) : ApiRequest.json("classId", classId, "currPage", 1, "pageSize", 100));
				if (ApiRequest.isOk(answer)) {
					handler.obtainMessage(1, ApiRequest.list(answer, ProductInfo.class)).sendToTarget();
				} else {
					handler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
				}
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			finish();
			overrideTransition("out");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ProductInfo product = products.get(position);
		if (!fromInsertPage) {
			ProductScreen.open(this, product.getId());
			return;
		}
		// Result 21 carries the product itself and its name under medical_name.
		Intent data = new Intent();
		data.putExtra("product_info", product);
		data.putExtra("medical_name", product.getName());
		setResult(21, data);
		finish();
	}
}
