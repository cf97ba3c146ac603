/*
 * A pharmacy search screen that shows saved search history while the field is empty and live
 * nearby-pharmacy results while it holds text. Each non-empty edit sends a request built from the
 * saved or current city and coordinates. The reply comes back through the event-bus handlers,
 * which turn it into BN_DB_Pharmacy rows for the shared adapter. Only one request is in flight at
 * a time: when it returns, any newer text is searched next, and replies that arrive after the
 * field was emptied are dropped. Tapping a row stores it in history through SearchPharmacyManager
 * and opens a detail page chosen by the row's type.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.pharmacies.FG_PharmacyDetail_Society;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_NearbyPharmacy;
import com.android.medicine.bean.nearbypharmacy.BN_NearbyPharmacyBody;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_NearbyPharmacyList;
import com.android.medicine.db.searchpharmacy.BN_DB_Pharmacy;
import com.android.medicine.db.searchpharmacy.SearchPharmacyManager;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.search_pharmacy)
public class FG_SearchPharmacy extends FG_MedicineBase{

	@ViewById(R.id.search_et)
	ClearEditText searchEt;
	@ViewById(R.id.no_history_record)
	RelativeLayout noRecordDataLayout;
	@ViewById(R.id.no_search_record)
	RelativeLayout noSearchDataLayout;

	@ViewById(R.id.cancel_btn)
	Button cancelBtn;

	@ViewById(R.id.search_listview)
	ListView searchListView;
	
	@ViewById(R.id.clear_history_layout)
	RelativeLayout clearHistoryLayout;

	/**
	 * History store: read by readHistory, initData and initHistoryData, written by itemClick and
	 * emptied by cleanHistoryClick.
	 */
	private SearchPharmacyManager searchManager;

	/**
	 * Latest field text, used to build requests and read by the adapter for highlighting;
	 * itemClick sets it to the tapped name and then back to "".
	 */
	private String keyword = "";
	private SearchPharmacyAdapter searchAdapter;

	/**
	 * Set true by non-empty edits and false when the field is emptied; while false, search replies
	 * leave the screen unchanged.
	 */
	private boolean flag = true;

	/**
	 * Rows on screen. Each history query assigns a new list here, and a search reply clears and
	 * refills whatever list this names, which is also the adapter's list after setmList.
	 */
	private List<BN_DB_Pharmacy> searchBeans = new ArrayList<BN_DB_Pharmacy>();
	private Context context;

	/**
	 * True from loadData until a reply or an error for TASKID_GET_SEARCH arrives; loadData does
	 * nothing while it is set.
	 */
	private boolean searching = false;
	/**
	 * Keyword of the request in flight, compared with keyword on reply to detect text typed in the
	 * meantime.
	 */
	private String searchingKeyword = "";

	private String className;
	private String city;
	private String latitude;
	private String longitude;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Asks the base class for event delivery, which the onEventMainThread handlers below
		// depend on.
		setNeedEventBus(true);
		hideActionBar();
		className = FG_SearchPharmacy.class.getName();
		searchManager = SearchPharmacyManager.getInstance();
		// Location must be loaded here, before afterViews can call loadData with city and
		// coordinates.
		loadLacationInfo();
	}

	@AfterViews
	void afterViews() {
		// The adapter starts out holding this same list instance.
		searchAdapter = new SearchPharmacyAdapter(context, searchBeans);
		searchListView.setAdapter(searchAdapter);
		keyword = searchEt.getText().toString().trim();
		searchListView.setOnTouchListener(new TouchListener());
		// Restored non-empty text starts a search; otherwise history is shown.
		if(!keyword.equals("")){
			loadData();
		}else{
			readHistory();
		}
		// Runs in both cases and ends by showing history, so a search started above only replaces
		// that view once its reply arrives.
		initData();
		searchEt.setFocusable(true);
		keyBoardVisible(searchEt);
	}
	
	/**
	 * Waits 998 ms, then asks the input method to show the soft keyboard for editText; the task
	 * runs on the Timer's thread and cancels the timer, so it runs once.
	 */
	private void keyBoardVisible(final EditText editText){
        final Timer timer = new Timer(); 
        timer.schedule(new TimerTask() { 
            @Override
            public void run() { 
               InputMethodManager inputManager = 
                   (InputMethodManager)editText.getContext().
                   getSystemService(Context.INPUT_METHOD_SERVICE); 
               inputManager.showSoftInput(editText, 0); 
               timer.cancel();
            } 
        }, 998); 
    }
	
	/**
	 * Prefers the address saved in the "myaddr" preferences when its city name is non-empty, with
	 * missing coordinates defaulting to ""; otherwise it takes all three values from
	 * Util_Location.
	 */
	private void loadLacationInfo(){
		Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "myaddr");
		if(!TextUtils.isEmpty(sp.getString("mycityname", ""))){
			city = sp.getString("mycityname", "");
			latitude = sp.getString("mylat", "");
			longitude = sp.getString("mylng", "");
		}else{
			city = Util_Location.getHttpReqLocation(getActivity()).getCityName();
			latitude = Util_Location.getHttpReqLocation(getActivity()).getLat();
			longitude = Util_Location.getHttpReqLocation(getActivity()).getLng();
		}
	}
	
	private void loadData(){
		// Drops this call while a request is pending; the reply handler searches again if the text
		// has changed by then.
		if (searching) {
			return;
		}
		searching = true;
		searchingKeyword = keyword;
		HM_NearbyPharmacyList searchNearbyPharmacyList = new HM_NearbyPharmacyList(keyword, city, longitude, latitude, 0, "", 0, 1, 100);
		// Result arrives as ET_NearbyPharmacy or ET_HttpError carrying TASKID_GET_SEARCH.
		API_Pharmacy.queryAllPharmacyList(context, searchNearbyPharmacyList, ET_NearbyPharmacy.TASKID_GET_SEARCH, false);
	}
	
	//加载数据
	public void onEventMainThread(ET_NearbyPharmacy myEventType){
		// Dismissed for every task id, before the switch.
		Utils_Dialog.dismissProgressDialog();
		switch (myEventType.taskId) {
		case ET_NearbyPharmacy.TASKID_GET_SEARCH:
			// For this task id the response is read as BN_NearbyPharmacyBody.
			BN_NearbyPharmacyBody responseData = (BN_NearbyPharmacyBody) myEventType.httpResponse;
			// Must be cleared before the re-search below, or loadData would return at once.
			searching = false;
			// Stale reply: results are discarded and the current text is searched instead, unless
			// it is empty. Example: a request for "大" is pending while the user types "大药"; the
			// "大" reply is dropped and "大药" is sent.
			if (flag && !keyword.equals(searchingKeyword)) {
				if (!keyword.equals("")) {
					loadData();
				}
				break;
			}
			// Field was emptied after the request, so history stays on screen.
			if(!flag) {
			}else{
				searchBeans.clear();
				// Copies only id, name, promotion sign and type from each result.
				if(responseData.getList().size() > 0){
					for(int i = 0; i < responseData.getList().size(); i++){
						BN_DB_Pharmacy beans = new BN_DB_Pharmacy();
						beans.setPharmacyId(responseData.getList().get(i).getBranchId());
						beans.setPharmacyName(responseData.getList().get(i).getName());
						beans.setPromotion(responseData.getList().get(i).getPromotionSign());
						beans.setType(responseData.getList().get(i).getType());
						searchBeans.add(beans);
					}
				}
				// Results show the list with the clear-history row hidden; no results hide the
				// list and show noRecordDataLayout.
				if(searchBeans != null && searchBeans.size() > 0){
					noRecordDataLayout.setVisibility(View.GONE);
					noSearchDataLayout.setVisibility(View.GONE);
					searchListView.setVisibility(View.VISIBLE);
					searchAdapter.setmList(searchBeans);
					clearHistoryLayout.setVisibility(View.GONE);
					searchAdapter.notifyDataSetChanged();
				}else{
					searchAdapter.setmList(searchBeans);
					searchAdapter.notifyDataSetChanged();
					searchListView.setVisibility(View.GONE);
					noRecordDataLayout.setVisibility(View.VISIBLE);
					noSearchDataLayout.setVisibility(View.GONE);
					clearHistoryLayout.setVisibility(View.GONE);
				}
			}
			break;
		}
	}
	
	//加载失败
	@Override
	public void onEventMainThread(ET_HttpError httpError) {
		Utils_Dialog.dismissProgressDialog();
		switch (httpError.taskId) {
		case ET_NearbyPharmacy.TASKID_GET_SEARCH:
			// Same re-search rule as a reply; the error toast below is shown even when a new
			// request goes out.
			searching = false;
			if (flag && !keyword.equals(searchingKeyword) && !keyword.equals("")) {
				loadData();
			}
			// These two codes get the generic network-error string; any other code shows the
			// server's description.
			if (httpError.errorCode == 9001 || httpError.errorCode == 9002) {
				ToastUtil.toast(getActivity(), R.string.network_error);
			} else {
				ToastUtil.toast(getActivity(), httpError.errorDescription);
			}
			break;
		}
	}

	private void initData() {
		// The returned boolean is ignored; for empty text the call also loads history and sets
		// visibility.
		initHistoryData(searchEt.getText().toString().trim());
		searchBeans = searchManager.querySearchData(context);
			if (searchBeans != null && searchBeans.size() > 0) {
				noRecordDataLayout.setVisibility(View.GONE);
				searchListView.setVisibility(View.VISIBLE);
				searchAdapter.setmList(searchBeans);
				searchAdapter.notifyDataSetChanged();
			} else {
				noRecordDataLayout.setVisibility(View.VISIBLE);
				searchListView.setVisibility(View.GONE);
			}
			// Queries history again and sets the final state, including the clear-history row and
			// noSearchDataLayout.
			readHistory();
	}

	/**
	 * 初始化历史记录数据
	 */
	public boolean initHistoryData(String searchKeyWord) {
		// Returns true for non-empty text without touching any view.
		if (searchKeyWord != null && !searchKeyWord.equals("")) {
			return true;
		} else {
			// Reassigns searchBeans without passing it to the adapter; the non-empty branch only
			// re-attaches the same adapter.
			searchBeans = searchManager.querySearchData(context);
			if (searchBeans.size() == 0) {
				noRecordDataLayout.setVisibility(View.VISIBLE);
				searchListView.setVisibility(View.GONE);
			}else {
				searchListView.setAdapter(searchAdapter);
			}
			return false;
		}
	}

	// 取消搜索关掉页面
	@Click(R.id.cancel_btn)
	void onClick() {
		((Activity)context).finish();
	}

	// 清空历史记录
	@Click(R.id.clear_history_layout)
	void cleanHistoryClick() {
		// After deleting, the fresh query returns the now-empty history, and readHistory switches
		// to the empty-history layout and hides the clear button.
		searchManager.deleteAll(context);
		searchBeans = searchManager.querySearchData(context);
		searchAdapter.setmList(searchBeans);
		searchAdapter.notifyDataSetChanged();
		readHistory();
	}

	/**
	 * Runs on every edit. Each non-empty edit requests a search; while one is in flight, the newest
	 * text is searched when it returns. An empty field switches back to history and
	 * blocks late responses.
	 */
	@TextChange(R.id.search_et)
	void textChange(CharSequence s) {
		// Not trimmed here, unlike in afterViews, so text of only spaces still counts as non-empty
		// and is searched.
		keyword = s.toString();
		if (keyword.equals("")) {
			// Makes any pending reply leave the history view alone.
			flag = false;
			readHistory();
		} else {
			if (keyword != null && !keyword.equals("")) {
				flag = true;
				// All panels stay hidden until the reply decides between the result list and
				// noRecordDataLayout.
				noRecordDataLayout.setVisibility(View.GONE);
				noSearchDataLayout.setVisibility(View.GONE);
				clearHistoryLayout.setVisibility(View.GONE);
				searchListView.setVisibility(View.GONE);
				loadData();
			}
		}
	}

	/**
	 * 显示历史记录
	 */
	private void readHistory() {
		searchBeans = searchManager.querySearchData(context);
		// Non-empty history shows the list and the clear-history row; empty history shows
		// noSearchDataLayout and hides that row.
		if (searchBeans != null && searchBeans.size() > 0) {
			noRecordDataLayout.setVisibility(View.GONE);
			noSearchDataLayout.setVisibility(View.GONE);
			searchListView.setVisibility(View.VISIBLE);
			searchAdapter.setmList(searchBeans);
			searchAdapter.notifyDataSetChanged();
			if(clearHistoryLayout.getVisibility()==View.GONE){
				clearHistoryLayout.setVisibility(View.VISIBLE);
			}
		} else {
			noSearchDataLayout.setVisibility(View.VISIBLE);
			noRecordDataLayout.setVisibility(View.GONE);
			searchListView.setVisibility(View.GONE);
			if(clearHistoryLayout.getVisibility()==View.VISIBLE){
				clearHistoryLayout.setVisibility(View.GONE);
			}
		}
	}

	@ItemClick(R.id.search_listview)
	void itemClick(int position) {
		// The position indexes the adapter's current list directly, with no header offset.
		final BN_DB_Pharmacy beans = searchAdapter.getmList().get(position);
		keyword = beans.getPharmacyName();
		HashMap<String, Object> data = new HashMap<String, Object>();
		// The tapped name is sent as the value of a statistics attribute before keyword is reset
		// at the end.
		data.put("搜索药店", keyword);
		Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_yf_search, data);
		// Stored in history before the network check, so an offline tap still records it.
		searchManager.insert(context, beans);
		// Offline, nothing opens and no message is shown.
		if (NetworkUtils.isNetworkAvaiable(context)) {
			Bundle bundle = new Bundle();
			bundle.putString("group_id", beans.getPharmacyId());
			bundle.putString("title", beans.getPharmacyName());
			bundle.putInt("type", beans.getType());
			Intent intent;
			// Type 1 opens FG_PharmacyDetail; every other type opens FG_PharmacyDetail_Society;
			// both receive id, name and type.
			if(beans.getType() == 1){
				intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
						FG_PharmacyDetail.class.getName(), "药房详情", bundle);
			}else{
				intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
						FG_PharmacyDetail_Society.class.getName(), "药房详情", bundle);
			}
			
			startActivity(intent);
		}
		// With keyword reset to "", rows drawn later get the zero-width highlight described below.
		keyword = "";
	}

	/**
	 * Colors only the last occurrence of replaceKeyword. The indices come from content but are
	 * applied to the text of tv, so they line up only when the two strings match. Example:
	 * content "大药房药房" with keyword "药房" gives start 3, end 5. An empty keyword always matches with
	 * start = end = content length, a zero-width span that colors nothing.
	 */
	public void keywordChangeColor(TextView tv, String content, String replaceKeyword){
		SpannableStringBuilder builder = new SpannableStringBuilder(tv.getText()
				.toString());
		ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources()
				.getColor(R.color.color_14));
		if (content.contains(replaceKeyword)) {
			int start = content.lastIndexOf(replaceKeyword);
			int end = start + replaceKeyword.length();
			builder.setSpan(greenSpan, start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(builder);
		}
	}

	/**
	 * Holds a reference to the list it is given, which setmList replaces. Highlighting reads the
	 * fragment's keyword field.
	 */
	class SearchPharmacyAdapter extends BaseAdapter {

		private Context context;
		private List<BN_DB_Pharmacy> mList;
		private LayoutInflater inflater;

		public List<BN_DB_Pharmacy> getmList() {
			return mList;
		}

		public void setmList(List<BN_DB_Pharmacy> mList) {
			this.mList = mList;
		}

		public SearchPharmacyAdapter(Context context, List<BN_DB_Pharmacy> mList) {
			this.context = context;
			this.mList = mList;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call without reusing convertView.
			convertView = inflater.inflate(R.layout.item_recent_search, null);
			TextView keywordTv = (TextView) convertView
					.findViewById(R.id.keyword_tv);
			keywordTv.setText(mList.get(position).getPharmacyName());
			keywordChangeColor(keywordTv, mList.get(position).getPharmacyName(), keyword);
			ImageView huiIv = (ImageView) convertView
					.findViewById(R.id.huiIv);
			// A non-zero promotion value shows the huiIv badge; the address line is hidden on
			// every row.
			if(mList.get(position).getPromotion()!=0){
				huiIv.setVisibility(View.VISIBLE);
			}else{
				huiIv.setVisibility(View.GONE);
			}
			TextView addressTv = (TextView)convertView.findViewById(R.id.addressTv);
			addressTv.setVisibility(View.GONE);
			return convertView;
		}
	}

	/**
	 * Hides the keyboard on any touch of the list and returns false, so scrolling and item clicks
	 * still reach the list.
	 */
	class TouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(arg0.getWindowToken(), 0);
			return false;
		}
	}
}
