package com.qw.android.activity.drugmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.android.R;

/** "More" of a record's remark shows all of it; tapped again it folds it back to two lines. */
public class TextSizeIncreaseListener implements View.OnClickListener {
	static final int FOLDED_LINES = 2;
	private final TextView remark;
	private final TextView moreText;
	private final ImageView arrow;

	public TextSizeIncreaseListener(DrugHistoryActivity.DrugRecordAdapter adapter, TextView remark, TextView moreText,
			ImageView arrow) {
		this.remark = remark;
		this.moreText = moreText;
		this.arrow = arrow;
	}

	@Override
	public void onClick(View v) {
		boolean folded = remark.getMaxLines() <= FOLDED_LINES;
		remark.setMaxLines(folded ? Integer.MAX_VALUE : FOLDED_LINES);
		moreText.setText(folded ? "收起" : "更多");
		arrow.setImageResource(folded ? R.drawable.more_text_up : R.drawable.more_text);
	}
}
