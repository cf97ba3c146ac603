/*
 * Searches the member's own drug box by keyword and shows the member's drug tags while the search
 * box is empty. When the views are ready, all tags are requested once, and the tag response fills
 * a grid of buttons that each open the tag's drug list. Each non-empty keyword sends a new query
 * and raises a pending counter. The result handler lowers that counter and displays only the
 * response that brings it to zero, so replies to older keystrokes are dropped. A tag-update event
 * clears the list and runs the current keyword query again.
 */
package com.android.medicine.activity.my.mydrug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_MyDrug;
import com.android.medicine.bean.my.familymedicine.httpParams.HM_QueryByKeyWords;
import com.android.medicine.bean.my.familymedicine.httpParams.HM_QueryTag;
import com.android.medicine.bean.my.mydrug.BN_BoxDetailBody;
import com.android.medicine.bean.my.mydrug.BN_BoxQueryAllTags;
import com.android.medicine.bean.my.mydrug.BN_BoxQueryMyBox;
import com.android.medicine.bean.my.mydrug.BN_BoxUpdateBoxProductTag;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.FixGridLayout;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * 我的药盒搜索
 *
 */
@EFragment(R.layout.fg_search_mydrug)
public class FG_SearchMyDrug extends FG_MedicineBase {

	@ViewById(R.id.search_et)
	ClearEditText searchEt;
	@ViewById(R.id.no_record_rl)
	RelativeLayout dataNullRl;
	@ViewById(R.id.myDrugListView)
	ListView listView;
	@ViewById(R.id.tagLl)
	LinearLayout tagLl;
	@ViewById(R.id.tag_layout)
	FixGridLayout fixGridLayout;

	/**
	 * Trimmed search text, so input made only of whitespace counts as empty.
	 */
	private String keyword = "";
	private AD_MyDrug myDrugAdapter;
	private String memberId;
	private List<String> tags;
	/**
	 * Number of keyword queries sent whose replies have not yet been handled; only the reply that
	 * brings it back to zero is shown.
	 */
	private int pendingQueries = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		hideActionBar();
		Bundle bundle = getArguments();
		if(bundle != null){
			// memberId stays null when no arguments were passed, and it is then sent as null in
			// the adapter and in every query.
			memberId = bundle.getString("memberId");  
		}
		myDrugAdapter = new AD_MyDrug(getActivity(), TOKEN,"1",memberId);
	}

	@AfterViews
	public void afterViews() {
		listView.setAdapter(myDrugAdapter);
		//查询所有tag
		HM_QueryTag httpParams = new HM_QueryTag(memberId);
		// Tags are requested only here, once after the views are bound, and not again when the
		// keyword changes.
		API_MyDrug.queryAllDrugTags(httpParams);
	}

	@TextChange(R.id.search_et)
	public void searchTextChange(CharSequence text) {
		keyword = text.toString().trim();
		if (keyword.equals("")) {
			// An empty keyword brings back the tag area, hides both the results and the no-record
			// layout, and closes the keyboard.
			tagLl.setVisibility(View.VISIBLE);
			dataNullRl.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
		} else if (keyword != null && !keyword.equals("")) {
			tagLl.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			dataNullRl.setVisibility(View.GONE);
			// Every non-empty text change sends a query, so fast typing leaves several requests in
			// flight.
			loadData();
		}
	}

	private void loadData() {
		//按关键字查询我的药盒
		HM_QueryByKeyWords httpParams = new HM_QueryByKeyWords(memberId, keyword);
		// The query is counted before the request is sent, so its reply always finds it included
		// in the count.
		pendingQueries++;
		API_MyDrug.queryMyDrugByKeyword(httpParams);
	}

	@Click(R.id.cancel_btn)
	public void cancelClick(){
		getActivity().finish();
	}

	public void onEventMainThread(BN_BoxQueryMyBox response) {
		// Only replies tagged with event type "1" are handled; any other event type is ignored
		// here.
		if (response.getEventType().equals("1")) {
			// The floor at zero keeps an uncounted reply from driving the counter negative.
			if (pendingQueries > 0) {
				pendingQueries--;
			}
			// Skip a response when a newer query is still pending or the search was cleared.
			if (pendingQueries > 0 || keyword.equals("")) {
				return;
			}
			if (response.getResultCode() == 0) {
				if (response.getBody().getApiStatus() == 0) {
					List<BN_BoxDetailBody> list = response.getBody().getList();
					if (list != null && list.size() > 0) {
						dataNullRl.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						// The keyword is handed to the adapter before the new data, so both belong
						// to the same query.
						myDrugAdapter.setKeyword(keyword);
						myDrugAdapter.setDatas(list);
					} else {
						// An empty result shows the no-record layout in place of the list.
						dataNullRl.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					}
				}
			} else if (response.getResultCode() == 3) {
				ToastUtil.toast(getActivity(), R.string.network_error);
			} else if (response.getResultCode() == 4) {
				ToastUtil.toast(getActivity(), response.getMsg());
			} else if (response.getResultCode() == 2) {
			}
		}
	}

	public void onEventMainThread(BN_BoxUpdateBoxProductTag response) {
		if (response.getEventType().equals("1")) {
			if (response.getResultCode() == 0) {
				if (response.getBody().getApiStatus() == 0) {
					// After a tag change is saved, the items are cleared and the current keyword
					// is queried again. With an empty keyword, that reply is dropped by the empty
					// check above.
					myDrugAdapter.getTs().clear();
					loadData();
				}
			} else if (response.getResultCode() == 3) {
				ToastUtil.toast(getActivity(), R.string.network_error);
			} else if (response.getResultCode() == 4) {
				ToastUtil.toast(getActivity(), response.getMsg());
			} else if (response.getResultCode() == 2) {
			}
		}
	}

	//获得所有的用药tag
	public void onEventMainThread(BN_BoxQueryAllTags response) {
		if (response.getResultCode() == 0) {
			if (response.getBody().getApiStatus() == 0) {
				tags = response.getBody().getList();
				if(tags != null && tags.size() > 0){
					initFixGridLayout();
				}
			}
		} else if (response.getResultCode() == 3) {
			ToastUtil.toast(getActivity(), R.string.network_error);
		} else if (response.getResultCode() == 4) {
			ToastUtil.toast(getActivity(), response.getMsg());
		} else if (response.getResultCode() == 2) {
		}
	}
	//标签布局
	private void initFixGridLayout(){
		// Empty tag strings get no button. setTag(i) keeps the index in the full list, so the
		// indices on the buttons can skip numbers.
		int lenght = tags.size();
		for(int i=0;i<lenght;i++){
			if (!tags.get(i).equals("")) {
				LayoutInflater inflater = getActivity().getLayoutInflater();
				View btn_view = inflater.inflate(R.layout.tag_button, null);
				Button btn = (Button) btn_view.findViewById(R.id.btn);
				btn.setText(tags.get(i));
				btn.setTextSize(14);
				btn.setTag(i);
				fixGridLayout.addView(btn_view);
				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The button's visible text is used as the tag and is passed with memberId
						// to FG_MyDrugListByTag, with the search-result string as the title.
						String tag = ((Button) v).getText().toString();
						Bundle bundle = new Bundle();
						bundle.putString("memberId", memberId);
						bundle.putString("tag", tag);
						Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(),
								FG_MyDrugListByTag.class.getName(), getString(R.string.search_result), bundle);
						startActivity(it);
					}
				});
			}
		}
	}
}
