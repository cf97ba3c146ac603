/*
 * Fills in the three hooks of ServerListActivity for pharmacies: the adapter, the item listener
 * (this screen itself) and the request. The base class handles the answer with Pharmacy.class.
 */
package com.qw.android.activity.smartmedicine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.ServerListActivity;
import com.qw.android.activity.smartmedicine.querydrug.PharmacyDetailActivity;
import com.qw.android.adapter.ItemAdapter;
import com.qw.android.adapter.PharmacyAdapter;

import model.Pharmacy;

import org.json.JSONObject;

/**
 * The pharmacies where the coupon "id" can be used (promotion/query/branch); a tapped one opens its
 * detail.
 */
public class CouponPharmcyActivity extends ServerListActivity<Pharmacy> implements AdapterView.OnItemClickListener {
	/**
	 * Built from apiServerUrl when the screen object is created.
	 */
	String branchUrl = apiServerUrl + "promotion/query/branch";

	public CouponPharmcyActivity() {
		super(Pharmacy.class);
	}

	@Override
	protected ItemAdapter<Pharmacy> createAdapter() {
		return new PharmacyAdapter(this, items);
	}

	@Override
	protected AdapterView.OnItemClickListener itemClickListener() {
		return this;
	}

	@Override
	protected JSONObject request() {
		// The coupon id comes from the intent extra "id" and is sent as the request's only field.
		return ApiRequest.post(branchUrl, ApiRequest.json("id", getIntent().getStringExtra("id")));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle extras = new Bundle();
		// items is indexed directly by position, so no header rows may shift the list.
		extras.putSerializable(PharmacyDetailActivity.EXTRA_PHARMACY, items.get(position));
		startActivityWithExtras(this, PharmacyDetailActivity.class, false, "in", extras);
	}
}
