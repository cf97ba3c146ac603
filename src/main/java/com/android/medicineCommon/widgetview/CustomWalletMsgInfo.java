package com.android.medicineCommon.widgetview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Body of a wallet notice: the date, the amount in large type, then the notice's detail lines
 * (order code and date, account, or remark, depending on the notice type).
 */
public class CustomWalletMsgInfo extends LinearLayout {

	private final TextView tvDate;
	private final TextView tvAmount;
	private final LinearLayout llRows;
	private int type;

	public CustomWalletMsgInfo(Context context) {
		this(context, null);
	}

	public CustomWalletMsgInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		tvDate = new TextView(context);
		tvDate.setTextColor(Color.rgb(0x99, 0x99, 0x99));
		tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		tvAmount = new TextView(context);
		tvAmount.setTextColor(Color.rgb(0x33, 0x33, 0x33));
		tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		llRows = new LinearLayout(context);
		llRows.setOrientation(VERTICAL);
		addView(tvDate);
		addView(tvAmount);
		addView(llRows);
	}

	/** type is the notice type (1009 ... 1013); rows are shown one per line, empty ones skipped. */
	public void setValues(int type, String date, String amount, String... rows) {
		this.type = type;
		tvDate.setText(date == null ? "" : date);
		tvAmount.setText(amount == null ? "" : amount);
		llRows.removeAllViews();
		if (rows == null) {
			return;
		}
		for (String row : rows) {
			if (row == null || row.length() == 0) {
				continue;
			}
			TextView tv = new TextView(getContext());
			tv.setTextColor(Color.rgb(0x66, 0x66, 0x66));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tv.setText(row);
			llRows.addView(tv);
		}
		llRows.setVisibility(llRows.getChildCount() > 0 ? View.VISIBLE : View.GONE);
	}

	public int getType() {
		return type;
	}
}
