/*
 * Keyword search screen that embeds FG_GAODE_SearchAddress in keyword mode and forwards the text
 * box contents to it over the EventBus. Each text change posts the full current text as an
 * ET_GaodeKeyWord. The child turns that text into a city-wide POI search, or shows the no-data
 * view when the text is empty.
 */
package com.android.medicine.activity.pharmacies.address;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.pharmacies.ET_GaodeKeyWord;
import com.android.medicine.widget.ClearEditText;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_searchaddress)
public class FG_SearchAddress extends FG_MedicineBase {

	private String keyword = "";

	@ViewById(R.id.search_et)
	ClearEditText searchEt;
	@ViewById(R.id.back_btn)
	Button backBtn;
	@ViewById(R.id.gaode_search_linearlayout)
	LinearLayout gaodeSearchLayout;

	@AfterViews
	public void afterViews() {
		//显示高德地图的查询工具
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
		FG_GAODE_SearchAddress gaode_searchAddress = new FG_GAODE_SearchAddress_();
		Bundle bundle = new Bundle();
		// Value 2 puts the child into keyword mode, so incoming text is searched as a keyword
		// rather than parsed as coordinates.
		bundle.putInt("pageType", GaodePageType.GAO_DE_KEY_TYPE.value());
		gaode_searchAddress.setArguments(bundle);
		fragmentTransaction.replace(R.id.gaode_search_linearlayout, gaode_searchAddress);
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Click(R.id.back_btn)
	void onClick() {
		getActivity().finish();
	}

	// 搜索文字更改
	/**
	 * @param s
	 *            当前的EditText的值
	 */
	@TextChange(R.id.search_et)
	void textChange(CharSequence s) {
		// Posted on every change, so each keystroke starts a new search. The child's query check
		// discards older results that arrive late.
		keyword = s.toString();
		EventBus.getDefault().post(new ET_GaodeKeyWord(keyword));
	}
}
