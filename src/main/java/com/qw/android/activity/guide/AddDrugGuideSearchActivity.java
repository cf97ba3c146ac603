/*
 * A search screen for adding drug-guide items. Typing into the box stores the text as keyword,
 * shows the suggestion list and starts keywordRunnable on a new thread. The search button
 * (cancel_btn) shows an entry for that keyword and starts searchRunnable. Tapping that entry
 * records a Drug of keyword and name in the history, then opens AddDrugGuideItemActivity with the
 * DrugInfo list this screen received in its "data" extra. History is an ArrayList<Drug> serialized
 * to a private file named by a string resource: it is read during onCreate, bound to its list in
 * onResume, de-duplicated and written in onStop, and wiped by the footer's clear button.
 */
package com.qw.android.activity.guide;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.adapter.KeywordAdapter;
import com.qw.android.adapter.RecentSearchAdapter;
import com.qw.android.util.FileUtils;
import com.umeng.analytics.MobclickAgent;

import bo.Drug;
import bo.DrugInfo;
import bo.ProductInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

/**
 * 添加药品指导搜索界面
 */
public class AddDrugGuideSearchActivity extends BaseActivity implements TextWatcher{

	/**
	 * 返回按钮
	 */
	private Button backButton;
	/**
	 * 搜索按钮
	 */
	private Button cancelButton;
	/**
	 * 输入框
	 */
	EditText searchEditText;
	/**
	 * 关于药品布局
	 */
	LinearLayout aboutLayout;
	/**
	 * 关于药品条目布局
	 */
	RelativeLayout aboutProductLayout;
	/**
	 * 关于药品文本框
	 */
	TextView aboutCommodityText;
	/**
	 * 药品文本框
	 */
	TextView commodityText;
	/**
	 * 总数文本框
	 */
	TextView amountText;
	/**
	 * 搜索历史布局
	 */
	private RelativeLayout recentSearchLayout;
	/**
	 * 搜索历史列表
	 */
	private ListView recentSearchListView;
	/**
	 * 搜索历史适配器
	 */
	private RecentSearchAdapter historyAdapter;
	/**
	 * 关键词列表
	 */
	ListView keywordListView;
	/**
	 * 表尾
	 */
	private View footerView;
	/**
	 * 清除搜索历史按钮
	 */
	private Button clearHistoryButton;
	/**
	 * 指导商品查询链接
	 */
	String guideQueryUrl;
	/**
	 * 关键字查询链接
	 */
	String keywordUrl;
	/**
	 * 关键字适配器
	 */
	KeywordAdapter keywordAdapter;
	/**
	 * 用户输入的关键字
	 */
	String keyword;
	/**
	 * 药品指导项
	 */
	ArrayList<DrugInfo> guideProducts;
	/**
	 * 搜索历史文件名
	 */
	private String historyFileName;
	/**
	 * 搜索历史集合
	 */
	ArrayList<Drug> searchHistory = new ArrayList<Drug>();
	/**
	 * 包商品集合
	 */
	ArrayList<ProductInfo> productInfos = null;
	/**
	 * 查询请求状态码
	 */
	private static final int REQUEST_SEARCH = 2;
	/**
	 * 查询商品请求状态码
	 */
	private static final int REQUEST_PRODUCT = 3;
	
	/**
	 * 已选择药品集合
	 */
	ArrayList<Drug> selectedDrugs = null;
	
	/**
	 * 处理后台返回数据
	 */
	Handler handler = new SearchHandler(this);
	
	/**
	 * 搜索商品线程
	 */
	Runnable searchRunnable = new SearchRunnable(this);
	
	/**
	 * 关键字查询线程
	 */
	Runnable keywordRunnable = new KeywordRunnable(this);
	
	/********************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adddrugguide_search);
		// This must run before initData, because refreshHistoryView toggles recentSearchListView
		// and recentSearchLayout, and those are bound here.
		createProgressDialog();
		initData();
	}
	/********************************************************/
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		//读取搜索历史，并通知更新ListView
		if(historyAdapter != null) {
			recentSearchListView.setVisibility(View.VISIBLE);
			recentSearchLayout.setVisibility(View.VISIBLE);
			historyAdapter.notifyDataSetChanged();
		}else if(searchHistory != null){
			// The adapter wraps the searchHistory list object itself, so entries added in onClick
			// appear after notifyDataSetChanged.
			historyAdapter = new RecentSearchAdapter(this, searchHistory);
			// The footer holding the clear button is added before setAdapter, which older ListView
			// versions require.
			recentSearchListView.addFooterView(footerView);//添加表尾
			recentSearchListView.setAdapter(historyAdapter);
			recentSearchListView.setOnItemClickListener(new RecentSearchItemClickListener(this));
		}
	}
	/********************************************************/
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/********************************************************/
	@SuppressWarnings("unchecked")
	private void createProgressDialog() {
		backButton = (Button)findViewById(R.id.back_btn);
		cancelButton = (Button)findViewById(R.id.cancel_btn);
		searchEditText = (EditText)findViewById(R.id.search_et);
		searchEditText.addTextChangedListener(this);
		
		aboutLayout = (LinearLayout)findViewById(R.id.about_ll);
		aboutProductLayout = (RelativeLayout)findViewById(R.id.about_product_rl);
		recentSearchLayout = (RelativeLayout)findViewById(R.id.recent_search_rl);
		recentSearchListView = (ListView)findViewById(R.id.recent_search_lv);
		keywordListView = (ListView)findViewById(R.id.keyword_lv);
		// The footer is inflated with no parent, so its clear button has to be looked up inside
		// footerView rather than in the activity layout.
		footerView = getLayoutInflater().inflate(R.layout.footer_clear_search_history, null);
		clearHistoryButton = (Button)footerView.findViewById(R.id.clear_history_btn);
		aboutCommodityText = (TextView)findViewById(R.id.about_commodity_tv);
		commodityText = (TextView)findViewById(R.id.commodity_tv);
		amountText = (TextView)findViewById(R.id.amount_tv2);
		
		// All four listeners are the activity itself; onClick tells them apart by view id.
		backButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		aboutProductLayout.setOnClickListener(this);
		clearHistoryButton.setOnClickListener(this);
		
		try {
			// This DrugInfo list is passed on unchanged when the keyword entry is tapped. If there
			// are no extras, the exception is caught and guideProducts stays null.
			guideProducts = (ArrayList<DrugInfo>) getIntent().getExtras().getSerializable("data");
		}catch(Exception e) {
			e.printStackTrace();
		}
	}//method end createProgressDialog()
	
	/********************************************************/
	private void initData() {
		// serverUrl comes from BaseActivity; both endpoints are fixed once per activity.
		guideQueryUrl = serverUrl + "/dguide/queryGuideProductByKeyword";
		keywordUrl = serverUrl + "/drug/getSearchKeywords";
		historyFileName = getString(R.string.search_history);
		refreshHistoryView();//刷新历史记录，控制搜索历史可视性
	}//method end initData()
	/********************************************************/
	private void refreshHistoryView() {
		// When no history file exists, searchHistory keeps its empty initial list and the history
		// section is hidden below.
		if(FileUtils.fileExists(this, historyFileName)) {
			readSearchHistory();//读取搜索历史
		}
		if(searchHistory != null && searchHistory.size() > 0) {//如果存在搜索历史，则显示
			recentSearchListView.setVisibility(View.VISIBLE);
			recentSearchLayout.setVisibility(View.VISIBLE);
			// During onCreate the adapter does not exist yet, so only calls made after the first
			// onResume reach this refresh.
			if(historyAdapter != null) {
				historyAdapter.notifyDataSetChanged();
			}
		}else {
			recentSearchListView.setVisibility(View.GONE);//隐藏搜索历史
			recentSearchLayout.setVisibility(View.GONE);
		}
	}//method end refreshHistoryView()
	/********************************************************/
	@SuppressWarnings("unchecked")
	private void readSearchHistory() {
		FileInputStream input = null;
		try {
			input = openFileInput(historyFileName);
			ObjectInputStream ois = new ObjectInputStream(input);
			// readObject replaces the list reference rather than filling the old list, so the
			// adapter must be created after this read.
			searchHistory = (ArrayList<Drug>) ois.readObject();
			input.close();
			ois.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (StreamCorruptedException e) {
			// An unreadable or corrupt file is deleted, so the next launch starts with empty
			// history. FileNotFoundException is caught first and ClassNotFoundException is not an
			// IOException, so in those two cases the file is kept.
			FileUtils.deleteFile(this, historyFileName);
			e.printStackTrace();
		} catch (IOException e) {
			FileUtils.deleteFile(this, historyFileName);
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			// The input stream is closed again here so it is released on every exception path too.
			if(input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}//method end readSearchHistory()
	/****************************************************************/
	private void saveSearchHistory() {//保存搜索历史
		try {
			// MODE_PRIVATE replaces the file on each save, so the file always holds exactly the
			// current list.
			FileOutputStream output = openFileOutput(historyFileName, Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(output);
			if(searchHistory != null) {
				// Removes later entries whose keyword and name both equal an earlier entry's; j--
				// re-checks the slot the removal shifted into. Example: [A,B,A,A] with i=0 removes
				// index 2, then index 2 again, leaving [A,B].
				if(searchHistory.size() > 1) {
					for(int i = 0;i < searchHistory.size(); i++) {
						for(int j = i + 1; j < searchHistory.size(); j++) {
							//如果搜索历史中两项的关键字和名称都相同，则删除位于后面的一项
							if(searchHistory.get(i).getKeyword().equals(searchHistory.get(j).getKeyword())
									&& searchHistory.get(i).getName().equals(searchHistory.get(j).getName())) {
								searchHistory.remove(j);
							j --;
							}
						}
					}
				}
			}
			oos.writeObject(searchHistory);
			output.close();
			oos.close();
		}catch(FileNotFoundException e) {
			e.printStackTrace();
		}catch(IOException e) {
			e.printStackTrace();
		}
	}//method end saveSearchHistory()
	/********************************************************/
	@Override
	protected void onStop() {
		// Only a non-empty history is written, so an emptied history is removed from disk by the
		// clear button rather than here.
		if(searchHistory != null && searchHistory.size() > 0){//如果存在搜索历史，则保存
			saveSearchHistory();//保存搜索历史
		}
		super.onStop();
	}//method end onStop()
	/********************************************************/
	@Override
	public void onClick(View v) {
		// BaseActivity gets the click first; this switch then handles this screen's own ids.
		super.onClick(v);
		switch(v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.cancel_btn:
			// Input that is blank after trimming shows a toast and starts no search. The keyword
			// used otherwise is the untrimmed text from onTextChanged.
			if(searchEditText.getText().toString().trim().equals("")){
				super.showToast("请输入搜索条件", Toast.LENGTH_SHORT);
			}else {
				aboutProductLayout.setVisibility(View.VISIBLE);
				aboutCommodityText.setText("关于\"" + keyword + "\"的");
				commodityText.setText(getString(R.string.medical_info_product));
				aboutLayout.setVisibility(View.VISIBLE);
				// The suggestion list is hidden so the keyword entry and its result area show, and
				// the query runs off the UI thread.
				keywordListView.setVisibility(View.GONE);
				new Thread(searchRunnable).start();
	    	}
			break;
		case R.id.about_product_rl://关于商品对应的条目
			Drug item = new Drug();
			item.setKeyword(keyword);
			item.setName(getString(R.string.medical_info_product));
			// Whether a repeat is caught here depends on Drug.equals; saveSearchHistory still
			// drops entries with equal keyword and name when it writes.
			if(!searchHistory.contains(item)) {//如果搜索历史中不存在，则记录在搜索历史中
				searchHistory.add(item);
			}
			//启动添加药品指导列表界面
			Bundle bundle = new Bundle();
			// The extras carry the list received from the caller, which may be null, plus the
			// current keyword and an isHidden flag set to true.
			bundle.putSerializable("data", guideProducts);
			bundle.putBoolean("isHidden", true);
			bundle.putString("keyword", keyword);
			launchActivityWithExtras(this, AddDrugGuideItemActivity.class, false, "in", bundle);
			break;
		case R.id.clear_history_btn://清除搜索历史
			// The list is emptied in place and bound to a new adapter. The file is deleted by its
			// path under getFilesDir, and onStop skips saving an empty list, so the history stays
			// gone.
			searchHistory.clear();
			historyAdapter = new RecentSearchAdapter(this, searchHistory);
			recentSearchListView.setAdapter(historyAdapter);
			File file = new File(getFilesDir() + "/" + historyFileName);
			if(file.exists()) {
				file.delete();
			}
			break;
		default:
			break;
		}
	}//method end onClick()
	/********************************************************/
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	/********************************************************/
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// keyword always holds the full current text of the box, not just the changed part.
		keyword = s.toString();
		if(keyword.equals("")){
			keywordListView.setVisibility(View.GONE);//隐藏关键字列表
		}else {
			// When the list comes back into view its adapter is cleared, so suggestions for
			// earlier text do not show before new ones are loaded.
			if(!keywordListView.isShown()) {//如果关键字列表不可见
				keywordListView.setVisibility(View.VISIBLE);
				keywordListView.setAdapter(null);
			}
		}
		// Each non-empty edit starts one keyword query thread through dialNumber.
		if(keyword != null && !keyword.equals("")) {
			dialNumber(s.toString());
		}
	}//method end onTextChanged()
	/*****************************************************/
	@Override
	public void afterTextChanged(Editable s) {
	}
	/****************************************************************/
	private void dialNumber(String keyword) {//关键字查询
		// The keyword entry from a previous search is hidden while suggestions for the new text
		// are fetched.
		aboutProductLayout.setVisibility(View.GONE);
		new Thread(keywordRunnable).start();// 开个线程用于连接后台
	}
	
	/********************************************************/
	public class KeywordSuggestionAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		ArrayList<Drug> items;
		 Context context;
		ArrayList<Drug> extraItems;
		public KeywordSuggestionAdapter(Context context, ArrayList<Drug> items, ArrayList<Drug> extraItems){
			this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.items = items;
			this.context = context;
			this.extraItems = extraItems;
		}
		
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Child views are looked up once per inflated row and cached in its tag; recycled rows
			// reuse the cached ViewHolder.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_keyword, null);
				holder.keywordText = (TextView)convertView.findViewById(R.id.keyword_tv);
				holder.keyword2Text = (TextView)convertView.findViewById(R.id.keyword2_tv);
				holder.productLayout = (LinearLayout)convertView.findViewById(R.id.product_ll);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			
			holder.keywordText.setText(items.get(position).getKeyword());
			holder.keyword2Text.setText(items.get(position).getKeyword());
			// The row position is stored as the tag on productLayout, and each bind attaches a new
			// ProductClickListener to it.
			holder.productLayout.setTag(position);
			holder.productLayout.setOnClickListener(new ProductClickListener(this));
			return convertView;
		}
		
		class ViewHolder{
			TextView keywordText;
			TextView keyword2Text;
			LinearLayout productLayout;
		}	
	}
}
