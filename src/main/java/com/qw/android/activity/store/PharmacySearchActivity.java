/*
 * Pharmacy search screen with a keyword result list and a stored history list, both drawn by
 * PharmacyListAdapter. History comes from PharmacyHistoryStore on create, and either the history
 * panel or the empty-history panel is shown depending on whether it has entries. Searches and item
 * taps show a progress dialog and start a task on a new thread, given this activity, only when
 * checkNetwork() passes.
 */
package com.qw.android.activity.store;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import model.Pharmacy;
import bq.PharmacyHistoryStore;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.widget.ClearEditText;
import com.qw.android.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PharmacySearchActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private Button backButton, searchButton;
	private Button clearHistoryButton;
	ClearEditText searchEditText;

	private View footerView;
	RelativeLayout historyLayout;
	private RelativeLayout noHistoryLayout;
	
	private ListView historyListView;
	private PharmacyListAdapter historyAdapter;
	
	PharmacyListAdapter searchAdapter;
	ListView searchListView;
	
	PharmacyHistoryStore historyStore;
	
	private List<Pharmacy> historyList = new ArrayList<Pharmacy>();
	/**
	 * searchAdapter holds this same list object.
	 */
	List<Pharmacy> searchResults = new ArrayList<Pharmacy>();

	/**
	 * Set from the tapped row before the item task starts.
	 */
	Pharmacy selectedPharmacy = null;
	
	static final String searchPharmacyUrl = serverUrl + "/pharmacy/searchPharmacy";
	static final String fetchDefaultPharmacyUrl = serverUrl + "/pharmacy/fetchDefaultPharmacy";
	
	Handler handler = new SearchHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pharmacy_search);
		
		historyStore = new PharmacyHistoryStore(PharmacySearchActivity.this);
		historyList = historyStore.getHistory();
		
		backButton = (Button) findViewById(R.id.pharmacy_search_back_btn);
		backButton.setOnClickListener(this);
		
		searchButton = (Button) findViewById(R.id.pharmacy_search_btn);
		searchButton.setOnClickListener(this);
		
		searchEditText = (ClearEditText) findViewById(R.id.pharmacy_search_et);
		
		searchListView = (ListView) findViewById(R.id.pharmacy_listview);
		searchAdapter = new PharmacyListAdapter(searchResults, false);
		searchListView.setAdapter(searchAdapter);		
		searchListView.setOnItemClickListener(this);
		
		historyLayout = (RelativeLayout) findViewById(R.id.history_layout);
		noHistoryLayout = (RelativeLayout) findViewById(R.id.no_history_record);
		
		historyListView = (ListView) findViewById(R.id.history_listview);

		// Exactly one of the history panel and the empty-history panel is visible.
		if (historyList.size() > 0) {
			historyLayout.setVisibility(View.VISIBLE);
			noHistoryLayout.setVisibility(View.GONE);
		} else {
			historyLayout.setVisibility(View.GONE);
			noHistoryLayout.setVisibility(View.VISIBLE);
		}
		
		footerView = this.getLayoutInflater().inflate(R.layout.footer_clear_search_history, null);
		clearHistoryButton = (Button) footerView.findViewById(R.id.clear_history_btn);
		
		// The footer with the clear button is added before setAdapter, which older Android
		// versions require.
		historyAdapter = new PharmacyListAdapter(historyList, true);
		historyListView.addFooterView(footerView);
		historyListView.setAdapter(historyAdapter);
		historyListView.setOnItemClickListener(this);
		clearHistoryButton.setOnClickListener(this);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.pharmacy_search_back_btn:
			// Hides the keyboard before leaving.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
			finish();
			overrideTransition("out");
			break;
		case R.id.pharmacy_search_btn:			
			InputMethodManager immsearch = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			immsearch.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
			// The key is sent as typed, including an empty string.
			String searchKey = searchEditText.getText().toString();
			
			if(checkNetwork()){
				DialogUtil.showProgressDialog(PharmacySearchActivity.this);
				new Thread(new SearchTask(PharmacySearchActivity.this, searchKey)).start();
			}
			
			break;
		case R.id.clear_history_btn:
			// Clears the in-memory list, binds a fresh adapter, then wipes the stored history and
			// switches to the empty panel.
			historyList.clear();
			historyAdapter = new PharmacyListAdapter(historyList, true);
			historyListView.setAdapter(historyAdapter);
			
			historyStore.clearHistory();
			
			historyLayout.setVisibility(View.GONE);
			noHistoryLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The parent list tells a search result from a history entry.
		if(parent == searchListView){
			selectedPharmacy = searchAdapter.getItems().get(position);
			
			if(checkNetwork()){
				DialogUtil.showProgressDialog(PharmacySearchActivity.this);
				new Thread(new SearchResultTask(PharmacySearchActivity.this)).start();
			}
		}else{
			selectedPharmacy = historyAdapter.getItems().get(position);
			if(checkNetwork()){
				DialogUtil.showProgressDialog(PharmacySearchActivity.this);
				// Puts the chosen history name into the search box before the task starts.
				searchEditText.setText(selectedPharmacy.getName());
				new Thread(new HistoryItemTask(PharmacySearchActivity.this)).start();
			}
		}
	}
	
	/**
	 * showHistory picks the row layout: history rows have only a name, search rows also show an
	 * address.
	 */
	class PharmacyListAdapter extends BaseAdapter{
		private List<Pharmacy> items;
		private boolean showHistory;
		
		public PharmacyListAdapter(List<Pharmacy> storeList, boolean showHistory) {
			this.items = storeList;
			this.showHistory = showHistory;
		}
		
		public List<Pharmacy> getItems() {
			return this.items;
		}
		
		public void setItems(List<Pharmacy> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse the ViewHolder stored as their tag; each adapter builds only its
			// own layout, so the holder matches.
			if(convertView == null){
				holder = new ViewHolder();
				View view;
				
				if(showHistory)
					view = LayoutInflater.from(PharmacySearchActivity.this).inflate(R.layout.item_pharmacy_history_name_cell, null);
				else{
					view = LayoutInflater.from(PharmacySearchActivity.this).inflate(R.layout.item_pharmacy_name_cell, null);
					// addressText is set only for search rows and stays null in history rows, so
					// it is filled only when showHistory is false.
					holder.addressText = (TextView) view.findViewById(R.id.pharmacy_address_txt);
				}
				
				holder.nameText = (TextView) view.findViewById(R.id.pharmacy_name_txt);
				
				view.setTag(holder);
				convertView = view;
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			Pharmacy pharmacy = items.get(position);
			// An empty or null name falls back to the no_mobile_msg string.
			holder.nameText.setText((pharmacy.getName() != null && !pharmacy.getName().equals("")) ? pharmacy.getName() : getResources().getString(R.string.no_mobile_msg));
			
			if(!showHistory){
				holder.addressText.setText((pharmacy.getAddress() != null && !pharmacy.getAddress().equals("")) ? pharmacy.getAddress() : getResources().getString(R.string.no_address_msg));
			}
			
			return convertView;
		}
		
		class ViewHolder{
			TextView nameText, addressText;
		}		
	}
}
