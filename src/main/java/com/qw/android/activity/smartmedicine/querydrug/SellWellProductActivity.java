package com.qw.android.activity.smartmedicine.querydrug;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.qw.android.R;
import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.my.BackClickListener;
import com.qw.android.adapter.ProductAdapter;

import model.Product;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * All best sellers of the pharmacy "group_id" (store/search/sellWellProducts); a tapped one opens
 * its product detail.
 */
public class SellWellProductActivity extends BaseActivity implements Runnable {
	String groupId;
	List<Product> products = new ArrayList<Product>();
	ProductAdapter adapter;

	Handler handler = new Handler() {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			dismissLoadingDialog();
			if (msg.what == 0) {
				products.addAll((List<Product>) msg.obj);
				adapter.notifyDataSetChanged();
				findViewById(R.id.no_record_rl).setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
			} else {
				showShortToast((String) msg.obj);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_attention);
		groupId = getIntent().getStringExtra("group_id");
		findViewById(R.id.back_btn).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.more_btn).setVisibility(View.GONE);
		ListView listView = (ListView) findViewById(R.id.list_view);
		adapter = new ProductAdapter(this, products, imageServerUrl);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SellWellItemClickListener(this));
		boolean online = checkNetworkConnected();
		findViewById(R.id.abnormal_network).setVisibility(online ? View.GONE : View.VISIBLE);
		if (online) {
			loadingDialog.show();
			new Thread(this).start();
		}
	}

	/** Loads the best sellers: 0 with them, 1 with the failure message. */
	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(PharmacyDetailActivity.sellWellUrl, ApiRequest.json("groupId", groupId,
				"currPage", 1, "pageSize", 100, "version", "2.1.1"));
		if (ApiRequest.isOk(answer)) {
			handler.obtainMessage(0, ApiRequest.list(answer, Product.class)).sendToTarget();
		} else {
			handler.obtainMessage(1, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
