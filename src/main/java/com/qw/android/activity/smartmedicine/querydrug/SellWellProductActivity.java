/*
 * Full best-seller list of one pharmacy, built on ServerListActivity<Product>. It supplies the
 * ProductAdapter, the tap listener and the server request, and leaves everything else to the base
 * class.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.widget.AdapterView;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.ServerListActivity;
import com.qw.android.adapter.ItemAdapter;
import com.qw.android.adapter.ProductAdapter;

import model.Product;

import org.json.JSONObject;

/**
 * All best sellers of the pharmacy "group_id" (store/search/sellWellProducts); a tapped one opens
 * its product detail.
 */
public class SellWellProductActivity extends ServerListActivity<Product> {
	public SellWellProductActivity() {
		super(Product.class);
	}

	@Override
	protected ItemAdapter<Product> createAdapter() {
		return new ProductAdapter(this, items, imageServerUrl);
	}

	@Override
	protected AdapterView.OnItemClickListener itemClickListener() {
		// Product detail opens with this activity as the starting screen, but the "from" extra
		// still names PharmacyDetailActivity.
		return new SellWellItemClickListener(this);
	}

	@Override
	protected JSONObject request() {
		// Requests a single page of up to 100 products for the group_id extra; no further page is
		// asked for from here.
		return ApiRequest.post(PharmacyDetailActivity.sellWellUrl, ApiRequest.json("groupId",
				getIntent().getStringExtra("group_id"), "currPage", 1, "pageSize", 100, "version", "2.1.1"));
	}
}
