/*
 * Builds each row from scratch, without reusing convertView: a header with title, price and
 * reduction, then the product rows when shown, then in chooser mode an add button. The expanded
 * state lives on each package object, so a header tap flips it and notifyDataSetChanged rebuilds
 * the rows. Clicks go to the listener: a product row passes its product id, the header either
 * toggles the package or asks for the full list, and the add button passes the package.
 */
package com.android.medicineCommon.widgetview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Package deals of a product. Each row shows the package title and price and (when showProducts)
 * its products. In the inline form (chooseMode false) a tap on the title asks for the full list
 * (taocanProductClick); in the chooser (chooseMode true) a tap on the title opens or closes the
 * package and a button puts it in the shopping cart.
 */
public class AD_TaocanList extends BaseAdapter {

	public interface TaocanProductCellClickListener {
		void productDetailClick(String proId);

		void taocanProductClick();

		void addToShoppingCar(BN_DiscountPackageCommon packageCommon);
	}

	private final Context context;
	private final List<BN_DiscountPackageCommon> packages;
	private final boolean showProducts;
	private final boolean chooseMode;
	private final TaocanProductCellClickListener listener;
	/**
	 * The count shown in the inline title. It defaults to the list size, but a caller can pass a
	 * larger total when only some packages are given.
	 */
	private final int totalCount;

	public AD_TaocanList(Context context, List<BN_DiscountPackageCommon> packages, boolean showProducts, boolean chooseMode,
			TaocanProductCellClickListener listener) {
		this(context, packages, showProducts, chooseMode, listener, packages == null ? 0 : packages.size());
	}

	public AD_TaocanList(Context context, List<BN_DiscountPackageCommon> packages, boolean showProducts, boolean chooseMode,
			TaocanProductCellClickListener listener, int totalCount) {
		this.context = context;
		// A null list becomes an empty one, so getCount returns 0.
		this.packages = packages == null ? new ArrayList<BN_DiscountPackageCommon>() : packages;
		this.showProducts = showProducts;
		this.chooseMode = chooseMode;
		this.listener = listener;
		this.totalCount = totalCount;
	}

	@Override
	public int getCount() {
		return packages.size();
	}

	@Override
	public BN_DiscountPackageCommon getItem(int position) {
		return packages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getTotalCount() {
		return totalCount;
	}

	private TextView text(String s, int sp, int color) {
		TextView tv = new TextView(context);
		tv.setText(s == null ? "" : s);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		tv.setTextColor(color);
		return tv;
	}

	private static String money(Double d) {
		// The US locale keeps a dot as the decimal mark. For example, 12.5 gives "￥12.50", and
		// null gives an empty string.
		return d == null ? "" : String.format(java.util.Locale.US, "￥%.2f", d);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BN_DiscountPackageCommon pkg = getItem(position);
		float d = context.getResources().getDisplayMetrics().density;
		int pad = (int) (10 * d);
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setPadding(pad, pad, pad, pad);

		LinearLayout head = new LinearLayout(context);
		head.setOrientation(LinearLayout.HORIZONTAL);
		head.setGravity(Gravity.CENTER_VERTICAL);
		String title = TextUtils.isEmpty(pkg.getDesc()) ? "" : pkg.getDesc();
		// Example: in the inline form, a package titled "Set A" with totalCount 3 shows "Set A
		// (3)"; with a total of 1 no count is added.
		if (!chooseMode && totalCount > 1) {
			title = title + " (" + totalCount + ")";
		}
		TextView tvTitle = text(title, 15, Color.rgb(0x33, 0x33, 0x33));
		head.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		TextView tvPrice = text(money(pkg.getPrice()), 15, Color.rgb(0xff, 0x5a, 0x00));
		head.addView(tvPrice);
		// The reduction appears only when positive; for example, 5.0 shows " -￥5.00" in grey after
		// the price.
		if (pkg.getReduce() != null && pkg.getReduce() > 0) {
			TextView tvReduce = text(" -" + money(pkg.getReduce()), 12, Color.rgb(0x99, 0x99, 0x99));
			head.addView(tvReduce);
		}
		head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (chooseMode) {
					pkg.setExpend(!pkg.isExpend());
					notifyDataSetChanged();
				} else if (listener != null) {
					listener.taocanProductClick();
				}
			}
		});
		cell.addView(head);

		// The inline form lists products whenever showProducts is set; the chooser lists them only
		// for an expanded package.
		boolean showList = showProducts && (!chooseMode || pkg.isExpend());
		if (showList && pkg.getDruglist() != null) {
			for (final BN_DiscountPackageDrugCommon drug : pkg.getDruglist()) {
				LinearLayout row = new LinearLayout(context);
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setPadding(0, pad / 2, 0, pad / 2);
				String name = (drug.getName() == null ? "" : drug.getName())
						+ (TextUtils.isEmpty(drug.getSpec()) ? "" : " " + drug.getSpec());
				row.addView(text(name, 13, Color.rgb(0x66, 0x66, 0x66)),
						new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
				// The price follows the sign unformatted, and a suffix such as " x2" appears only
				// when the count is above 0.
				row.addView(text((drug.getPrice() == null ? "" : "￥" + drug.getPrice())
						+ (drug.getCount() > 0 ? " x" + drug.getCount() : ""), 13, Color.rgb(0x66, 0x66, 0x66)));
				row.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.productDetailClick(drug.getBranchProId());
						}
					}
				});
				cell.addView(row);
			}
		}
		if (chooseMode && pkg.isExpend()) {
			Button add = new Button(context);
			add.setText("+");
			// The button is disabled when the package is out of stock.
			add.setEnabled(!pkg.getStockEmpty());
			add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.addToShoppingCar(pkg);
					}
				}
			});
			cell.addView(add, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		return cell;
	}
}
