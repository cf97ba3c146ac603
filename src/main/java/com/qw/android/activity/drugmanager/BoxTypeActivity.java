/*
 * Lists the medicine box types held in SymptomCache.items, with a name field and an add button for
 * new types. The list is sorted in place with BoxTypeComparator before it is shown. The adapter
 * reads the shared cache on every call instead of a copy. The in-place sort also changes the order
 * other screens see, such as the first type that BoxDrugListActivity picks by default. Back, add,
 * row clicks and long clicks go to separate listener classes that receive this activity or the
 * adapter, plus a row position. saving, deleting, selectedPosition and selectedName are
 * package-private, so those classes in the same package can reach them.
 */
package com.qw.android.activity.drugmanager;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.util.BoxTypeComparator;
import com.qw.android.util.SymptomCache;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

public class BoxTypeActivity extends BaseActivity {
	
	EditText nameInput;
	private Button backButton,addButton;
	private ListView listView;
	
	BoxTypeAdapter adapter;
	
	/**
	 * Both URLs are fixed from serverUrl when the fields initialize.
	 */
	String saveUrl = serverUrl + "/dbox/saveDrugBox";
	String deleteUrl = serverUrl + "/dbox/deleteDrugBox";
	
	@Override
	protected void onCreate(Bundle savedInstanceState){

		super.onCreate(savedInstanceState);
		setContentView(R.layout.boxtype);
		
		initViews();
		loadBoxTypes();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private void initViews(){
		backButton = (Button)findViewById(R.id.back_btn);
		nameInput = (EditText)findViewById(R.id.name_et);
		addButton = (Button)findViewById(R.id.add_btn);
		listView = (ListView)findViewById(R.id.boxType_ListView);
		backButton.setOnClickListener(new BoxTypeBackListener(this));
		
		addButton.setOnClickListener(new BoxTypeAddListener(this));
	}
	
	boolean saving, deleting;
	int selectedPosition;
	String selectedName;
	
	Handler handler = new BoxTypeHandler(this);
	Runnable task = new DataManager(this);
	
	final void loadBoxTypes(){
		
		BoxTypeComparator comparator = new BoxTypeComparator();
		Collections.sort(SymptomCache.items, comparator);
		
		ArrayList<String> list = new ArrayList<String>();
		for (int i=0; i<SymptomCache.items.size();i++) {
			list.add(SymptomCache.items.get(i).getName());
		}
		
		adapter = new BoxTypeAdapter();
		listView.setAdapter(adapter);
	}
	
	
	class BoxTypeAdapter extends BaseAdapter {
		
		
		@Override
		public int getCount() {
			return SymptomCache.items.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the cached item.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// Recycled rows keep their old separator state, so visibility is set in both branches
			// below; only the first row hides the separator.
			if (convertView == null){
				convertView = LayoutInflater.from(BoxTypeActivity.this).inflate(R.layout.item_boxtype, null);
			}
			
			((TextView)convertView.findViewById(R.id.name)).setText(SymptomCache.items.get(position).getName());
			
			View line = convertView.findViewById(R.id.type_line_text);
			if (position == 0){
				line.setVisibility(View.GONE);
			}
			else {
				line.setVisibility(View.VISIBLE);
			}
			
			// New listeners carrying the current position are attached on every bind, so a
			// recycled row never keeps a listener for its old position.
			convertView.setOnLongClickListener(new MessageHandler(this, position));
			convertView.setOnClickListener(new MessageSyncThread(this, position));
		
			return convertView;
		}
	}
	

}
