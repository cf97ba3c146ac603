/*
 * Row view for one question search result on the disease row layout: bind() shows the question
 * with each server-given highlight range coloured in color_01.
 */
package com.android.medicine.activity.quickCheck.searchNR;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchProblemBodyList;
import com.android.medicine.bean.quickCheck.discover.BN_HighlightPosition;
import com.qw.android.R;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_disease_search)
public class IV_SearchProblemNR extends LinearLayout {
	/**
	 * Used by bind() to read the highlight colour.
	 */
	private Context context;
	@ViewById(R.id.textview)
	TextView textView;

	public IV_SearchProblemNR(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(BN_DiscoverSearchProblemBodyList data) {
		String strAll = data.getQuestion();
		SpannableString sp = new SpannableString(strAll);// 要变色的text
		List<BN_HighlightPosition> highlightPositionList = null;
		highlightPositionList = data.getHighlightPositionList();
		// A null or empty list leaves the question uncoloured. Each range runs from start to start
		// + length, end excluded: start 0 with length 4 colours the first four characters.
		if (highlightPositionList != null && highlightPositionList.size() > 0) {
			int size = highlightPositionList.size();
			if (size > 0) {
				int starthignlight;
				int lengthhignlight;
				for (int i = 0; i < size; i++) {
					starthignlight = highlightPositionList.get(i).getStart();
					lengthhignlight = highlightPositionList.get(i).getLength();
					sp.setSpan(
							new ForegroundColorSpan(context.getResources().getColor(R.color.color_01)),
							starthignlight,
							starthignlight + lengthhignlight,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
					);
				}
			}
		}
		// The answer is not shown in the row; a tap on the row passes it to the detail page.
		textView.setText(sp);
	}

}
