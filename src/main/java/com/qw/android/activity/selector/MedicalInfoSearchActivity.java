/*
 * Lets the user type a search term. While the box is empty it shows saved recent searches, and
 * while it has text it starts a suggestion runnable on a new thread for each edit. Pressing the
 * cancel_btn button runs a keyword search and three more runnables on new threads, then reveals
 * three rows for symptoms, diseases and products. Tapping a row that has results adds the keyword
 * and category to historyList and opens the matching detail screen. historyList is deserialized
 * from a private file during onCreate, deduplicated and rewritten in onStop, and wiped by the
 * footer's clear button. The background runnables and the handler all receive this activity, and
 * the click handlers read the shared fields keyword, symptoms, diseases and products.
 */
package com.qw.android.activity.selector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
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

import model.Disease;
import bo.Drug;
import bo.ProductInfo;
import model.SpmInfo;
import bo.SymptomList;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.adapter.KeywordListAdapter;
import com.qw.android.adapter.RecentSearchAdapter;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.FileUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class MedicalInfoSearchActivity extends BaseActivity implements TextWatcher{
	
	private final static String TAG = "MedicalInfoSearch";
	int executeCount = 0;
	
	/* controls */
	private Button cancelBtn;				// 取消
	private Button backBtn;					// 返回
	EditText searchEt;						// 搜索框
	LinearLayout aboutLl;					// "关于"
	RelativeLayout aboutSymptomRl;			// "关于症状"
	RelativeLayout aboutDiseaseRl;			// "关于疾病"
	RelativeLayout aboutProductRl;			// "关于商品"
	private LinearLayout recentSearchLl;	// "最近的搜索"
	private RelativeLayout recentSearchRl;	// 最近的搜索列表区域
	private RelativeLayout noHistoryRl;		// "暂无历史记录"
	private ListView recentSearchLv;		// 历史记录
	ListView keywordLv;						// 关键词搜索
	private View footerView;				// 清空历史记录的footer
	private Button clearHistoryBtn;			// 清空历史记录按钮
	TextView aboutDiseaseTv;				// "关于疾病"
	TextView diseaseTv;						// "疾病"
	TextView amountTv;						// 疾病数量
	TextView aboutCommodityTv;				// "关于商品"
	TextView commodityTv;					// "商品"
	TextView amountTv2;						// 商品数量
	TextView symptomTv;						// "症状"
	TextView aboutSymptomTv;				// "关于症状"
	TextView symptomCountTv;				// 症状数量
	
	/**
	 * Name comes from the search_history string resource; the file lives in the app's private
	 * files directory, written with openFileOutput and deleted through getFilesDir.
	 */
	private String historyFileName;		// 记录最近搜索关键词的文件
	/**
	 * Set from the raw text on every edit in onTextChanged, so it keeps any leading or trailing
	 * spaces; the click handlers and the search labels all read it.
	 */
	String keyword;						// 关键词，即搜索框输入的信息
	private RecentSearchAdapter recentSearchAdapter;	// 最近的搜索adapter
	private KeywordAdapter keywordAdapter;				// 关键词搜索adapter
	KeywordListAdapter keywordListAdapter;				// 关键词搜索adapter
	
	String diseaseUrl;			// 疾病查询(关键词)接口
	String productUrl;			// 商品查询(关键词)接口
	String keywordsUrl;			// 关键词接口
	String symptomUrl;			// 症状查询（关键词）接口
	String saveSearchLogUrl;	// 保存搜索日志接口
	String responseStr;
	private static final int STATE_ONE = 1;
	private static final int STATE_TWO = 2;
	private static final int STATE_THREE = 3;
	private static final int STATE_FOUR = 4;
	private static final int STATE_FIVE = 5;
	
	/**
	 * Read from the launching intent and false when absent; it swaps the search hint and is
	 * forwarded to the product screen.
	 */
	boolean fromInsertPage;		// 是否从添加记录页过来
	boolean isSearching = false;
	
	/* data */
	ArrayList<Drug> historyList = new ArrayList<Drug>();	// 最近搜索关键词
	/**
	 * Null and empty are treated alike by the row click handlers: both only show a toast instead
	 * of opening a screen.
	 */
	List<SpmInfo> symptoms = null;						// 症状查询
	ArrayList<Disease> diseases = null;					// 疾病查询
	/**
	 * Starts as an empty list rather than null, unlike symptoms and diseases, but the product
	 * click check covers both cases.
	 */
	ArrayList<ProductInfo> products = new ArrayList<ProductInfo>();		// 商品查询
	ArrayList<Drug> keywords = null;					// 关键词查询
	
	/**
	 * A result code of 21 from a launched screen is handed unchanged to this screen's caller, and
	 * this screen closes so the chain unwinds in one step; other codes are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 21) {
			setResult(21, data);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medical_info_search);
		// Any failure reading the extras is swallowed, leaving fromInsertPage false.
		try {
			if (getIntent().getExtras() != null)
				fromInsertPage = getIntent().getExtras().getBoolean("fromInsertPage", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// initViews must follow the extras read because it picks the hint from fromInsertPage, and
		// initUrls must follow initViews because it loads history into views that must already be
		// found.
		initViews();
		initUrls();
	}
	
	@Override
	protected void onResume() {
		// History views are refreshed only when the box is empty, so returning to a screen that
		// still holds text leaves the suggestion list in place.
		if (searchEt.getText().toString().equals("")) {
			if (historyList != null && historyList.size() > 0) {
				noHistoryRl.setVisibility(View.GONE);
				Log.i("History", "onResume historyList:" + historyList.toString());
			} else {
				noHistoryRl.setVisibility(View.VISIBLE);
				Log.i("History", "historyList == null");
			}
			// The adapter is created lazily on the first resume with a non-null list; later
			// resumes only notify it so entries added by row clicks appear.
			if (recentSearchAdapter != null) {
				recentSearchLv.setVisibility(View.VISIBLE);
				recentSearchRl.setVisibility(View.VISIBLE);
				recentSearchAdapter.notifyDataSetChanged();
				Log.i("History", "notify");
			} else if (historyList != null) {
				recentSearchAdapter = new RecentSearchAdapter(MedicalInfoSearchActivity.this, historyList);
				// The clear-history footer is attached before the adapter is set, and only in this
				// branch, so it is added once.
				recentSearchLv.addFooterView(footerView);
				recentSearchLv.setAdapter(recentSearchAdapter);
				recentSearchLv.setOnItemClickListener(new RecentSearchItemClickListener(this));
				Log.i("History", "new RecentAdapter");
			}
		}
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEvent(this, "SC-sousuo");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		backBtn = (Button) findViewById(R.id.back_btn);
		cancelBtn = (Button) findViewById(R.id.cancel_btn);
		searchEt= (EditText) findViewById(R.id.search_et);
			searchEt.addTextChangedListener(this);
		aboutLl = (LinearLayout) findViewById(R.id.about_ll);
		aboutSymptomRl = (RelativeLayout) findViewById(R.id.about_symptom_rl);
		aboutDiseaseRl = (RelativeLayout) findViewById(R.id.about_disease_rl);
		aboutProductRl = (RelativeLayout) findViewById(R.id.about_product_rl);
		recentSearchLl = (LinearLayout) findViewById(R.id.recent_search_tv);
		recentSearchRl = (RelativeLayout) findViewById(R.id.recent_search_rl);
		noHistoryRl = (RelativeLayout) findViewById(R.id.no_history_record);
		recentSearchLv = (ListView) findViewById(R.id.recent_search_lv);
		keywordLv = (ListView) findViewById(R.id.keyword_lv);
		footerView = getLayoutInflater().inflate(R.layout.footer_clear_search_history, null);
		clearHistoryBtn = (Button) footerView.findViewById(R.id.clear_history_btn);
		aboutDiseaseTv = (TextView) findViewById(R.id.about_disease_tv);
		aboutCommodityTv = (TextView) findViewById(R.id.about_commodity_tv);
		diseaseTv = (TextView) findViewById(R.id.disease_tv);
		commodityTv = (TextView) findViewById(R.id.commodity_tv);
		amountTv = (TextView) findViewById(R.id.amount_tv);
		amountTv2 = (TextView) findViewById(R.id.amount_tv2);
		aboutSymptomTv = (TextView) findViewById(R.id.about_symptom_tv);
		symptomTv = (TextView) findViewById(R.id.symptom_tv);
		symptomCountTv = (TextView) findViewById(R.id.symptom_count_tv);
		
		backBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		aboutSymptomRl.setOnClickListener(this);
		aboutDiseaseRl.setOnClickListener(this);
		aboutProductRl.setOnClickListener(this);
		clearHistoryBtn.setOnClickListener(this);
		
		if (fromInsertPage) {
			searchEt.setHint(R.string.search_health_record_medical_text);
		}
	}
	
	/**
	 * 初始化接口地址，读取本地搜索记录
	 */
	private void initUrls() {
		// 保存搜索日志接口
		saveSearchLogUrl = serverUrl + "/other/saveSearchLog";
		// 症状查询（关键词） 
		symptomUrl = serverUrl + "/spm/querySpmByKeyword";
		// 疾病查询        
		diseaseUrl = serverUrl + "/drug/queryDiseaseKeyword";
		// 商品查询(关键词)  
		productUrl = serverUrl + "/drug/queryProductByKeyword";
		// 关键词
		keywordsUrl = serverUrl + "/drug/getSearchKeywords";
		
		// historyFileName must be set before refreshRecentSearches, which reads that file.
		historyFileName = getString(R.string.search_history);
		refreshRecentSearches();
	}
	
	/**
	 * 从本地文件读取最近搜索关键词并刷新显示
	 */
	private void refreshRecentSearches() {
		// check history file exists or not
		if (FileUtils.fileExists(this, historyFileName)) {
			Log.i("Main", "文件存在");
			// readHistory replaces historyList only when deserialization succeeds; on failure the
			// earlier list (empty at start) stays, and a stored null makes it null, hence the null
			// checks.
			readHistory();
			if (historyList != null) Log.i("Main", historyList.toString());
		} else {
			Log.i("Main", "文件不存在");
		}

		// On the call from onCreate the adapter is still null, so only visibility changes here;
		// onResume creates the adapter.
		if (historyList != null && historyList.size() > 0) {
			noHistoryRl.setVisibility(View.GONE);
			recentSearchLv.setVisibility(View.VISIBLE);
			recentSearchRl.setVisibility(View.VISIBLE);
			
			if (historyList != null)
				Log.i("Main", "recentSearchOpt:" + historyList.toString());
			
			if (recentSearchAdapter != null) {
				recentSearchAdapter.notifyDataSetChanged();
			}
		} else {
			recentSearchLv.setVisibility(View.GONE);
			recentSearchRl.setVisibility(View.GONE);
			noHistoryRl.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 从本地文件读取最近搜索关键词
	 */
	private void readHistory() {
		// The file holds one serialized ArrayList of Drug. Corrupt or unreadable streams delete
		// the file so the next start begins clean, while a missing file or unknown class leaves it
		// alone; the finally block closes the file stream on every path.
		FileInputStream fis = null;
		try {
			fis = openFileInput(historyFileName);
		    ObjectInputStream ois = new ObjectInputStream(fis);
		    historyList = (ArrayList<Drug>)ois.readObject();
			fis.close();
			ois.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (StreamCorruptedException e) {
			FileUtils.deleteFile(this, historyFileName);
			e.printStackTrace();
		} catch (IOException e) {
			FileUtils.deleteFile(this, historyFileName);
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			if(fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 保存搜索历史记录
	 */
	private void saveHistory() {
		// Before writing, entries with the same keyword and the same type are collapsed, keeping
		// the first. Example: [(cold, disease), (ache, symptom), (cold, disease)] gives m=0 and
		// n=2 a match, index 2 is removed and n steps back, leaving [(cold, disease), (ache,
		// symptom)].
		try {
			// MODE_PRIVATE replaces the whole file on each save rather than appending.
			FileOutputStream fos = openFileOutput(historyFileName, Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			if (historyList != null && historyList.size() > 1) {
				for (int m = 0; m < historyList.size(); ++m) {
					for (int n = m+1; n < historyList.size(); ++n) {
						if (historyList.get(m).getKeyword().equals(historyList.get(n).getKeyword())
								&& historyList.get(m).getType().equals(historyList.get(n).getType())) {
							historyList.remove(n);
							// Stepping n back rechecks the element that slid into the removed
							// slot; without it consecutive duplicates would be skipped.
							--n;
						}
					}
				}
			}
			oos.writeObject(historyList);
			fos.close();
			oos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onStop() {
		// An empty list is not saved, so the on-disk file only changes here when there is
		// something to store; clearing deletes the file separately.
		if (historyList != null && historyList.size() > 0) {
			saveHistory();
		} else {
			Log.i("Main", "historyList 为空");
		}
		super.onStop();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 点击返回按钮
		case R.id.back_btn:
			finish();
			overrideTransition("out");
			break;
		// 点击取消按钮
		case R.id.cancel_btn:
			// Blank input is judged on the trimmed text, while the untrimmed keyword is what gets
			// searched and shown in the labels.
			if(searchEt.getText().toString().trim().equals("")){
				showToast("请输入搜索条件",0);
			}else{
				// The search runs on its own thread, and the progress dialog is shown right after
				// that thread is started, not before.
				searchKeyword(keyword);
				DialogUtil.showProgressDialog(this);
				aboutProductRl.setVisibility(View.VISIBLE);
				aboutDiseaseRl.setVisibility(View.VISIBLE);
				aboutSymptomRl.setVisibility(View.VISIBLE);
				// Each label reads 关于"<keyword>"的 and is followed by the category word set just
				// below.
				aboutDiseaseTv.setText("关于" + "\"" +keyword+ "\"" +"的");
				aboutCommodityTv.setText("关于" + "\"" +keyword+ "\"" +"的");
				aboutSymptomTv.setText("关于" + "\"" +keyword+ "\"" +"的");
				diseaseTv.setText(getString(R.string.medical_info_disease));
				commodityTv.setText(getString(R.string.medical_info_product));
				symptomTv.setText(getString(R.string.medical_info_symptom));
				
				aboutLl.setVisibility(View.VISIBLE);
				keywordLv.setVisibility(View.GONE);
				
				// Each click wraps the same shared Runnable instances in new Thread objects.
				new Thread(likeStatusTask).start();
				new Thread(likeDecreaseTask).start();
				new Thread(likePlusTask).start();
			}
			break;
		// 症状
		case R.id.about_symptom_rl:
			try {
				if (symptoms == null || symptoms.size() == 0) {
					showToast(getResources().getString(R.string.symptom_null), 0);
				} else {
					// History entries reuse Drug to hold the keyword plus a category label;
					// contains relies on Drug's equality, and saveHistory removes any
					// keyword-and-type repeats on stop.
					Drug drug = new Drug();
					drug.setKeyword(keyword);
					drug.setType(getString(R.string.medical_info_symptom));
					if (!historyList.contains(drug)) {
						historyList.add(drug);
					}
					Bundle bundle = new Bundle();
					bundle.putString("keyword", keyword);
					// The symptom list is wrapped in SymptomList so it can travel in the bundle as
					// one Serializable.
					SymptomList symptomList = new SymptomList();
					symptomList.setSymptoms(symptoms);
					bundle.putSerializable("symptoms", symptomList);
					launchActivityWithExtras(this, SymptomOfBodyPartActivity.class, false, "in", bundle);
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
			break;
		// 疾病
		case R.id.about_disease_rl:
			if (diseases == null || diseases.size() == 0) {
				showToast(getResources().getString(R.string.disease_null), 0);
			} else {
				Drug drug = new Drug();
				drug.setKeyword(keyword);
				drug.setType(getString(R.string.medical_info_disease));
				if (!historyList.contains(drug)) {
					historyList.add(drug);
				}
				Bundle bundle = new Bundle();
				bundle.putString("keyword", keyword);
				launchActivityWithExtras(this, MedicalInfoDiseaseActivity.class, false, "in", bundle);
			}
			break;
		// 商品
		case R.id.about_product_rl:
			if (products == null || products.size() == 0) {
				showToast(getResources().getString(R.string.drug_null), 0);
			} else {
				Drug drug = new Drug();
				drug.setKeyword(keyword);
				drug.setType(getString(R.string.medical_info_product));
				if (!historyList.contains(drug)) {
					historyList.add(drug);
				}
				Bundle bundle = new Bundle();
				bundle.putBoolean("isHidden", true);
				bundle.putString("keyword", keyword);
				bundle.putBoolean("fromInsertPage", fromInsertPage);
				// Launched for a result so that a code of 21 from the product screen comes back
				// through onActivityResult.
				launchActivityForResult(this, MedicalInfoProductActivity.class, false, "in", bundle);
			}
			break;
		// 清除历史记录
		case R.id.clear_history_btn:
			// The list is cleared in place and a fresh adapter set; the file is then removed
			// directly by its path under getFilesDir, the same place saveHistory writes.
			historyList.clear();
			recentSearchAdapter = new RecentSearchAdapter(this, historyList);
			recentSearchLv.setAdapter(recentSearchAdapter);
			File file = new File(getFilesDir() + "/" + historyFileName);
			if (file.exists()) {
				file.delete();
			}
			recentSearchRl.setVisibility(View.GONE);
			noHistoryRl.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every edit. Empty text brings back the history list or its placeholder. The
		// first non-empty edit shows the suggestion list with its adapter cleared so stale
		// suggestions are not displayed. Visible result rows keep the history hidden, and any
		// non-empty text starts a suggestion thread.
		keyword = s.toString();
		if (keyword.equals("")) {
			keywordLv.setVisibility(View.GONE);
			recentSearchLv.setVisibility(View.VISIBLE);
			recentSearchLl.setVisibility(View.VISIBLE);
			if (historyList != null && historyList.size() > 0) {
				noHistoryRl.setVisibility(View.GONE);
				recentSearchRl.setVisibility(View.VISIBLE);
			} else {
				noHistoryRl.setVisibility(View.VISIBLE);
			}
		} else if (!keywordLv.isShown()) {
			keywordLv.setVisibility(View.VISIBLE);
			keywordLv.setAdapter(null);
			noHistoryRl.setVisibility(View.GONE);
			recentSearchRl.setVisibility(View.GONE);
		}
		
		if (aboutLl.getVisibility() == View.VISIBLE) {
			noHistoryRl.setVisibility(View.GONE);
			recentSearchRl.setVisibility(View.GONE);
		}
		
		if (keyword != null && !keyword.equals("")) {
			recentSearchLv.setVisibility(View.GONE);
			recentSearchLl.setVisibility(View.GONE);
			keywordLv.setVisibility(View.VISIBLE);
			// One new thread per edit: typing "abc" letter by letter starts three suggestion
			// threads.
			startSuggest(s.toString());
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}
	
	/**
	 * 隐藏"关于"各栏，并开始关键词查询
	 * @param keyword 关键词
	 */
	private void startSuggest(String keyword) {
		
		// Hiding the three result rows while typing keeps the rows and counts of an earlier search
		// from showing beside new suggestions.
		aboutProductRl.setVisibility(View.GONE);
		aboutDiseaseRl.setVisibility(View.GONE);
		aboutSymptomRl.setVisibility(View.GONE);
		
		new Thread(suggestTask).start();
	}
	
	/**
	 * These are built during construction, each bound to this activity, and reused by every thread
	 * the screen starts.
	 */
	Handler handler = new SearchHandler(this);
	Runnable likeStatusTask = new LikeStatusTask(MedicalInfoSearchActivity.this);
	Runnable likePlusTask = new LikePlusTask(MedicalInfoSearchActivity.this);
	Runnable likeDecreaseTask = new LikeDecreaseTask(MedicalInfoSearchActivity.this);
	Runnable suggestTask = new SuggestTask(this);
	
	/**
	 * 在后台线程中处理关键词
	 * @param keyword 关键词
	 */
	final void searchKeyword(String keyword) {
		// Null or blank keywords start nothing; otherwise a new SearchKeywordTask gets the
		// untrimmed keyword.
		if (keyword != null && !keyword.trim().equals("")) {
			new Thread(new SearchKeywordTask(this, keyword)).start();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with the "out" transition and still passes the event on to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overrideTransition("out");
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/** 关键词查询 */
	public class KeywordAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		ArrayList<Drug> items;
		ArrayList<Drug> secondaryItems;
		Context context;
		
		public KeywordAdapter(Context context, ArrayList<Drug> items, 
				ArrayList<Drug> specialItems) {
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.items = items;
			this.context = context;
			this.secondaryItems = specialItems;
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			KeywordViewHolder holder;
			// Recycled rows reuse the holder stored in the tag, so the child views are looked up
			// only once per inflated row.
			if(convertView == null) {
				holder = new KeywordViewHolder();
				convertView = inflater.inflate(R.layout.item_keyword, null);
				holder.keywordTv = (TextView)convertView.findViewById(R.id.keyword_tv);
				holder.keyword2Tv = (TextView) convertView.findViewById(R.id.keyword2_tv);
				holder.diseaseLl = (LinearLayout) convertView.findViewById(R.id.disease_ll);
				holder.productLl = (LinearLayout) convertView.findViewById(R.id.product_ll);
				convertView.setTag(holder);
			} else {
				holder = (KeywordViewHolder)convertView.getTag();
			}
			holder.keywordTv.setText(items.get(position).getKeyword());
			holder.keyword2Tv.setText(items.get(position).getKeyword());
			
			// Row parts are tagged with their current position on every bind, because a recycled
			// row may now stand for a different item; the click listeners are recreated each time.
			holder.diseaseLl.setTag(position);
			holder.productLl.setTag(position);
			holder.diseaseLl.setOnClickListener(new DiseaseItemClickListener(this));
			holder.productLl.setOnClickListener(new ProductItemClickListener(this));
			return convertView;
		}
		
		class KeywordViewHolder {
			TextView keywordTv;		// 关键词
			TextView keyword2Tv;	// 关键词
			LinearLayout diseaseLl;
			LinearLayout productLl;
		}
	}
    
}
