package com.qw.android.activity.smartmedicine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.qw.android.R;
import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.smartmedicine.querydrug.PharmacyDetailActivity;
import com.qw.android.adapter.PharmacyAdapter;

import model.Pharmacy;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The pharmacies where the coupon "id" can be used (promotion/query/branch); a tapped one opens its
 * detail.
 */
public class CouponPharmcyActivity extends BaseActivity implements AdapterView.OnItemClickListener, Runnable {
	String couponId;
	String branchUrl = apiServerUrl + "promotion/query/branch";
	List<Pharmacy> pharmacies = new ArrayList<Pharmacy>();
	PharmacyAdapter adapter;
	ListView listView;

	Handler handler = new Handler() {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			dismissLoadingDialog();
			if (msg.what == 0) {
				pharmacies.addAll((List<Pharmacy>) msg.obj);
				adapter.notifyDataSetChanged();
				findViewById(R.id.no_record_rl).setVisibility(pharmacies.isEmpty() ? View.VISIBLE : View.GONE);
			} else {
				showShortToast((String) msg.obj);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_attention);
		couponId = getIntent().getStringExtra("id");
		findViewById(R.id.back_btn).setOnClickListener(new com.qw.android.activity.my.BackClickListener(this));
		findViewById(R.id.more_btn).setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.list_view);
		adapter = new PharmacyAdapter(this, pharmacies);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		boolean online = checkNetworkConnected();
		findViewById(R.id.abnormal_network).setVisibility(online ? View.GONE : View.VISIBLE);
		if (online) {
			loadingDialog.show();
			new Thread(this).start();
		}
	}

	/** Loads the coupon's pharmacies: 0 with them, 1 with the failure message. */
	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(branchUrl, ApiRequest.json("id", couponId));
		if (ApiRequest.isOk(answer)) {
			handler.obtainMessage(0, ApiRequest.list(answer, Pharmacy.class)).sendToTarget();
		} else {
			handler.obtainMessage(1, ApiRequest.message(answer)).sendToTarget();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle extras = new Bundle();
		extras.putSerializable(PharmacyDetailActivity.EXTRA_PHARMACY, pharmacies.get(position));
		startActivityWithExtras(this, PharmacyDetailActivity.class, false, "in", extras);
	}
}
