/*
 * Searches pharmacies by keyword and shows recent searches while the box is empty. onCreate loads
 * the search history store and the saved location, wires the views in bindAppService, then shows
 * history. A non-empty keyword hides every panel. With network and a stored city id plus
 * coordinates it starts a new thread running searchTask; otherwise it shows a location message.
 * keyword is shared with PharmacyAdapter, which highlights it in each row name. Tapping a row
 * saves it to history and opens PharmacyDetailActivity with its group id and Pharmacy object.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import model.LocationHelper;
import model.Pharmacy;
import bo.SearchHistory;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询药房.
 */
public class SearchPharmacyActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	ListView searchListView;
	PharmacyAdapter adapter;
	List<Pharmacy> results = new ArrayList<Pharmacy>();
	Handler handler =  new FaceManager(this);
	RelativeLayout	noHistoryLayout;
	RelativeLayout	clearHistoryLayout;
	RelativeLayout	noSearchLayout;
	RelativeLayout noLocationLayout;
	/**
	 * Current search text. The adapter reads it for highlighting, and it is reset to empty after a
	 * row tap.
	 */
	String keyword = "";
	
	private Context context;
	private Button cancelButton;
	private ClearEditText searchEdit;
	private SearchHistory searchHistory;
	private Runnable searchTask = new FacePageChangeListener(this); 
	private TextView infoText;
	/**
	 * Built once when the class loads, so apiServerUrl must be a static field.
	 */
	static final String REGION_URL = apiServerUrl + "store/search/region?v=2.1";
	
	LocationHelper locator;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_pharmacy);
		context = this;
		searchHistory = new SearchHistory(this);
		locator = loadLocationInfo(LocationSaveMode.SAVE_SELECTED);
		// Must run before showLoadingDialog and setFocusable, because it assigns searchEdit,
		// adapter and the layouts they use.
		bindAppService();
		showLoadingDialog();
		searchEdit.setFocusable(true);
	}
	
	/**
	 * 初始化，显示界面信息
	 */
	private void bindAppService() {
		infoText = (TextView) this.findViewById(R.id.info_tv);
		cancelButton = (Button) this.findViewById(R.id.cancel_btn);
		cancelButton.setOnClickListener(this);
		
		searchEdit = (ClearEditText) this.findViewById(R.id.search_et);
		searchEdit.addTextChangedListener(this);
		
		searchListView = (ListView) this.findViewById(R.id.search_listview);
		adapter = new PharmacyAdapter(this, results);
		searchListView.setAdapter(adapter);
		searchListView.setOnItemClickListener(this);
		noSearchLayout = (RelativeLayout) this.findViewById(R.id.no_search_record);
		noHistoryLayout = (RelativeLayout) this.findViewById(R.id.no_history_record);
		clearHistoryLayout = (RelativeLayout) this.findViewById(R.id.clear_history_layout);
		clearHistoryLayout.setOnClickListener(this);
		noLocationLayout = (RelativeLayout) this.findViewById(R.id.no_locationRl);
		
		keyword = searchEdit.getText().toString().trim();
		// Touches on the list hide the keyboard without consuming the event.
		searchListView.setOnTouchListener(new HideKeyboardOnTouchListener());
		
		if (!keyword.equals("")) {
			if (checkNetworkConnected()) {
				new Thread(searchTask).start();
			}
		}else {
			stopLocationUpdates();
		}
	}
	
	private void showLoadingDialog() {
		// The return value is unused here. The call only refreshes the history views when the box
		// is empty.
		dialPhone(searchEdit.getText().toString().trim());
		results = searchHistory.getHistory();
		
		if (results != null && results.size() > 0) {
			noHistoryLayout.setVisibility(View.GONE);
			searchListView.setVisibility(View.VISIBLE);
			adapter.setPharmacies(results);
			adapter.notifyDataSetChanged();
		} else {
			noHistoryLayout.setVisibility(View.VISIBLE);
			searchListView.setVisibility(View.GONE);
		}
		// Sets the final visibility of every panel from the history just loaded, including the
		// clear-history row.
		stopLocationUpdates();
	}
	
	/**
	 * Returns false and shows history when keyword is null or empty. Otherwise it returns true
	 * without touching any view.
	 */
	public boolean dialPhone(String keyword){
		boolean isNetwork = true;
		if(keyword == null || keyword.equals("")){
			results = searchHistory.getHistory();
			// Empty history shows the no-history panel; otherwise the adapter is attached to the
			// list again.
			if (results.size() == 0) {
				noHistoryLayout.setVisibility(View.VISIBLE);
				searchListView.setVisibility(View.GONE);
			}else {
				searchListView.setAdapter(adapter);
			}
			isNetwork  = false;
		}
		return isNetwork;
	}
	
	@Override
	public void onClick(View view){
		super.onClick(view);
		switch (view.getId()) {
		case R.id.cancel_btn:
			finish();
			applyTransition("out");
			break;
		case R.id.clear_history_layout:
			// After clearing, the reload returns no history, so stopLocationUpdates switches to
			// the empty state and hides the clear row.
			searchHistory.clear();
			results = searchHistory.getHistory();
			adapter.setPharmacies(results);
			adapter.notifyDataSetChanged();
			stopLocationUpdates();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onTextChanged(CharSequence s , int start, int before, int count){
		keyword = s.toString();
		// Clearing the box returns to the history view.
		if (keyword.equals("")) {
			stopLocationUpdates();
		}else {
			if(keyword == null || keyword.equals("")){
				return;
			}
			// Every panel is hidden before a search, and without network they stay hidden.
			noHistoryLayout.setVisibility(View.GONE);
			noSearchLayout.setVisibility(View.GONE);
			clearHistoryLayout.setVisibility(View.GONE);
			searchListView.setVisibility(View.GONE);
			
			if (checkNetworkConnected()) {
				// Searching needs a city id plus non-empty latitude and longitude. A city id
				// without coordinates shows 暂无数据; no city id shows 定位失败.
				boolean haveCityId = !TextUtils.isEmpty(locator.getCityId());
				boolean haveLocation = !(TextUtils.isEmpty(locator.getLatitude()) || TextUtils.isEmpty(locator.getLongitude()));
				
				if (haveCityId && haveLocation) {
					// Each qualifying text change starts a fresh thread running the same
					// searchTask.
					new Thread(searchTask).start();
				} else if (!haveCityId) {
					infoText.setText("定位失败");
					noLocationLayout.setVisibility(View.VISIBLE);
				} else {
					infoText.setText("暂无数据");
					noLocationLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * Reloads history and shows the list with the clear-history row. When history is null or
	 * empty, it shows the no-search panel instead and hides the list and the clear row.
	 */
	private void stopLocationUpdates() {
		results = searchHistory.getHistory();
		if (results != null && results.size() > 0) {
			noHistoryLayout.setVisibility(View.GONE);
			noSearchLayout.setVisibility(View.GONE);
			noLocationLayout.setVisibility(View.GONE);
			searchListView.setVisibility(View.VISIBLE);
			adapter.setPharmacies(results);
			adapter.notifyDataSetChanged();
			if (clearHistoryLayout.getVisibility() == View.GONE) {
				clearHistoryLayout.setVisibility(View.VISIBLE);
			}
		} else {
			noSearchLayout.setVisibility(View.VISIBLE);
			noHistoryLayout.setVisibility(View.GONE);
			noLocationLayout.setVisibility(View.GONE);
			searchListView.setVisibility(View.GONE);
			if (clearHistoryLayout.getVisibility() == View.VISIBLE) {
				clearHistoryLayout.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 搜索历史ListView的adapter
	 */
	class PharmacyAdapter extends BaseAdapter {
		
		private List<Pharmacy> pharmacies;
		private LayoutInflater inflater;
		private Context context;
		
		public List<Pharmacy> getPharmacies() {
			return pharmacies;
		}
		
		/**
		 * Only swaps the list reference; callers then call notifyDataSetChanged.
		 */
		public void setPharmacies(List<Pharmacy> pharmacies) {
			this.pharmacies = pharmacies;
		}

		public PharmacyAdapter(Context context, List<Pharmacy> pharmacies) {
			this.context = context;
			this.pharmacies = pharmacies;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount() {
			return pharmacies.size();
		}

		@Override
		public Object getItem(int position) {
			return pharmacies.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is the position, not a pharmacy id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call; convertView is not reused.
			convertView = inflater.inflate(R.layout.item_recent_search, null);
			TextView content = (TextView) convertView.findViewById(R.id.keyword_tv);
			content.setText(pharmacies.get(position).getName());
			// Uses the keyword field's value at draw time.
			highlightLastMatch(content, pharmacies.get(position).getName(), keyword);
			return convertView;
		}
	}
	
	/**
	 *点击任一行携带参数到下一个activity 
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		// Reads from the adapter's own list, whether it holds history or search results, rather
		// than from results.
		Pharmacy item = adapter.getPharmacies().get(position);
		keyword = item.getName();
		// History is saved before the network check, so a tap while offline is still recorded, but
		// no detail screen opens.
		searchHistory.save(item.getGroupId(), item.getName());
		
		if (checkNetworkConnected()) {
			Bundle extras = new Bundle();
			extras.putString("group_id", item.getGroupId());
			extras.putSerializable("Pharmacy", item);
			startActivityWithExtras(context, PharmacyDetailActivity.class, false, "in", extras);
		}
		// Reset so later row highlighting no longer uses the tapped name.
		keyword = "";
	}
	
	/**
	 * 触摸列表时收起键盘
	 */
	class HideKeyboardOnTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			// Returning false lets the list still scroll and handle clicks.
			return false;
		}

	}
}
