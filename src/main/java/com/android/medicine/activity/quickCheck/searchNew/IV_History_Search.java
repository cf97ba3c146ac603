package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.db.searchKeywordYX.BN_SearchKeyWordYX;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 联想搜索list项
 */
@EViewGroup(R.layout.item_associative_search)
public class IV_History_Search extends LinearLayout {

	/**
	 * AndroidAnnotations injects this only after the layout is inflated, so an instance made with
	 * this constructor alone has it null and bind would throw.
	 */
	@ViewById(R.id.keyword_tv)
	TextView keywordTv;

	private Context context;

	public IV_History_Search(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(BN_SearchKeyWordYX associativeSearchBeanResponse) {
		keywordTv.setText(associativeSearchBeanResponse.getKeyWord());
	}

}
