/*
 * Shows the second level of a product category tree. The class id and display name arrive as
 * intent extras. When online, the child classes are fetched on a background DataLoadThread; when
 * offline, they are parsed from the local JSON cache and the outcome is posted to handler37. Each
 * category row can expand in place into a nested MyListView of its sub classes, backed by
 * ProductListAdapter. The expanded, expandedPosition, expandedList and selectedClass fields are
 * shared by CategoryAdapter and the click listeners, which hold a reference to the adapter or
 * activity.
 */
package com.qw.android.activity.quickcheck;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cache.ActivityDataLoader;
import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.widget.MenuPopup.MenuItemListener;
import com.android.medicine.widget.MyListView;
import bo.DrugInfo;
import parser.ProductClassParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductSecondClassActivity extends BaseActivity implements MenuItemListener{
	ActivityDataLoader cacheStore;
	ImageView moreButton;
	ListView productClassList;
	String classId;
	private Button backButton;
	private TextView classNameText;
	private ImageView searchButton;

	/**
	 * Built once at field initialisation from the base class's apiServerUrl.
	 */
	String queryUrl=apiServerUrl+"drug/querySecondProductClass";
	/**
	 * Starts as an empty list rather than null, so the offline path still has a non-null value
	 * when nothing is cached.
	 */
	ArrayList<DrugInfo> classes = new ArrayList<DrugInfo>();
	CategoryAdapter categoryAdapter;
	//子项数据
	private HashMap<DrugInfo, ArrayList<DrugInfo>> subClassMap = new HashMap<DrugInfo, ArrayList<DrugInfo>>(); 
	
	DrugInfo selectedClass;
	MyListView expandedList=null;
	boolean expanded=false;
	
	/**
	 * -1 means no row is expanded; CategoryAdapter compares it against each row position together
	 * with expanded.
	 */
	int expandedPosition=-1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_second);		
		
		// The loader must exist before bindAppService, whose offline branch reads from it.
		cacheStore=new ActivityDataLoader(this, null);
		// Runs before bindAppService because it fills classId, which keys the offline cache
		// lookup, and it binds the list view and buttons.
		requireLogin();
		bindAppService();	
	}
	
	private void requireLogin() {
		classId=this.getIntent().getExtras().getString("classId");
		backButton = (Button) findViewById(R.id.back_btn);
		productClassList=(ListView)this.findViewById(R.id.product_class_lv);
		classNameText = (TextView) findViewById(R.id.class_name_tv);
		classNameText.setText(this.getIntent().getExtras().getString("className"));
		backButton.setOnClickListener(new BackClickListener2(this));
		moreButton = (ImageView) findViewById(R.id.more_btn);
		moreButton.setOnClickListener(new MoreClickListener2(this));
		searchButton=(ImageView)findViewById(R.id.searchImg);
		searchButton.setOnClickListener(new SearchClickListener2(this));
		
	
	}
	
	private void bindAppService(){
		if(checkNetworkConnected()){
			//首次从网络加载数据
			this.loadingDialog.show();
			new DataLoadThread(this).start();
		}		else{
			// Cache entries are looked up by type "2" plus the class id, so each second-level
			// class is cached separately.
			String data = cacheStore.getCachedJsonById("2", classId);
			// A null or empty string leaves classes as the initial empty list, which is not null,
			// so message 1 is still sent below. Message 2 is reached only if the parser returns
			// null.
			if(data!=null&&!data.equals("")){
				classes = ProductClassParser.parseClassList(data);
			}
			//加载成功
			if(classes!=null){
				this.handler37.sendEmptyMessage(1);
			}else{
				this.handler37.sendEmptyMessage(2);
			}
		}
	}
	
	Handler handler37=new ClassHandler(this);

	 private void bindAdapter(ListView lv,List<DrugInfo> data){
	 	
	  	// Each call wraps the given list in a new adapter, so rebinding an expanded row replaces
	  	// its previous adapter.
	  	lv.setAdapter(new ProductSecondClassActivity.ProductListAdapter(data));
	 }
	
	class ProductListAdapter extends BaseAdapter {

		List<DrugInfo> items = new ArrayList<DrugInfo>();
		public ProductListAdapter(List<DrugInfo> items){
			this.items = items;
	 	}
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if(convertView == null)
				convertView = getLayoutInflater().inflate(R.layout.item_text2, null);

			ImageView splitView=(ImageView)convertView.findViewById(R.id.split_line_third);
			// Reset to visible first because a recycled convertView may still have the line hidden
			// from when it last showed the final row.
			splitView.setVisibility(View.VISIBLE);
			if(position==0){
				splitView.setVisibility(View.VISIBLE);
				
			}
			// Only the last row hides its divider; with 3 items that is position 2.
			if(position==items.size()-1){
				splitView.setVisibility(View.GONE);
			}
			TextView category=(TextView)convertView.findViewById(R.id.name_tv);
			category.setText(items.get(position).getName());
			// A new listener is attached on every bind so it carries the position this recycled
			// view now shows.
			convertView.setOnClickListener(new ClassClickListener(this,position));
			return convertView;
		}
	}
	
	@Override
	public void onMenuItemSelected(int itemId, int position) {
		
	}
	
	class CategoryAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;
		ArrayList<DrugInfo> categories=null;
		
		public CategoryAdapter(Context context, ArrayList<DrugInfo> items) {
			super();
			categories = items;
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount() {
			return categories.size();
		}

		@Override
		public Object getItem(int position) {
			return categories.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// convertView is ignored and a fresh layout is inflated on every call, so each bind
			// gets a new nested list view for this row.
			View convertView1 = inflater.inflate(R.layout.item_disease_search, null);
			TextView tv=(TextView)convertView1.findViewById(R.id.textview);
			tv.setText(categories.get(position).getName());
			
			TextView descTv=(TextView)convertView1.findViewById(R.id.descTv);
			descTv.setText(categories.get(position).getSubClassCount()+"种分类");
			
			MyListView classDrugListView=(MyListView)convertView1.findViewById(R.id.thirdClassDurg_listView);
			
			// the expanded row is rebuilt on every refresh, so its sub list is bound again
			if(expanded&&expandedPosition==position){
				classDrugListView.setVisibility(View.VISIBLE);
				expandedList.setVisibility(View.VISIBLE);
				selectedClass = categories.get(position);
				// expandedList is switched to this row's newly inflated nested list before the sub
				// classes are bound into it.
				expandedList=classDrugListView;
				bindAdapter(expandedList,selectedClass.getSubClasses());
			}
			// The listener receives this row's nested list view so the click can act on that
			// specific sub list.
			convertView1.setOnClickListener(new ChildClickListener(this, position,classDrugListView));
		
			return convertView1;
		}
	
	
	}
}
