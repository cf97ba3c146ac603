/*
 * Lets the user add products from a list: each row's add button stays enabled until its
 * ProductInfo is marked added, and a tap marks it, redraws and, if a handler was set, posts a
 * message about it.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import bo.ProductInfo;
import com.qw.android.R;
import java.util.List;

/** Products to add: name, spec and maker; the add button marks one added and tells the result handler ({@link #MSG_ADDED}, position, product). */
public class ProductListAdapter extends ItemAdapter<ProductInfo> {
	public static final int MSG_ADDED = 0x104;
	/**
	 * Optional; with none set, taps still mark products added but no message is sent.
	 */
	private Handler resultHandler;

	public ProductListAdapter(Context context, List<ProductInfo> products) {
		super(context, products, R.layout.item_addproduct);
	}

	public List<ProductInfo> getProducts() {
		return items;
	}

	public void setResultHandler(Handler resultHandler) {
		this.resultHandler = resultHandler;
	}

	@Override
	protected void bind(View row, final ProductInfo p, final int position) {
		setText(row, R.id.name_tv, p.getName());
		setText(row, R.id.spec_tv, p.getSpec());
		// Prefers the getMakeplace value and falls back to getMakePlace when it is null.
		setText(row, R.id.makeplace_tv, p.getMakeplace() != null ? p.getMakeplace() : p.getMakePlace());
		View add = row.findViewById(R.id.addBtn);
		add.setEnabled(!p.isAdded());
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				p.setAdded(true);
				notifyDataSetChanged();
				if (resultHandler != null) {
					// arg1 is the row's position as of this bind, arg2 is always 0, and obj is the
					// product.
					resultHandler.obtainMessage(MSG_ADDED, position, 0, p).sendToTarget();
				}
			}
		});
	}
}
