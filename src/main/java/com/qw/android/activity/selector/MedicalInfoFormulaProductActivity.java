/*
 * Lists products for a disease, fetched either by product type or by formula. loadData reads the
 * ids and names from the extras, sets the title, and builds the adapter over loadedProducts. It
 * then starts the type load, the formula load, or both, depending on which extras are non-empty.
 * Each load checks the network, shows the progress dialog only while showProgress is true, and
 * starts a new object built with this activity. When scrolling stops on the row after the last
 * product, the type load runs again.
 */
package com.qw.android.activity.selector;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import bo.DiseaseProduct;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.adapter.DrugAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MedicalInfoFormulaProductActivity extends BaseActivity implements
		android.widget.AbsListView.OnScrollListener {
	private static final int PAGE_START = 1;
	
	
	private Button backButton;
	private TextView titleText;
	
	ListView productList;
	View footView;
	
	String type;
	String diseaseId;
	String formulaId;
	String productListUrl;
	String formulaProductUrl;
	
	private String title;
	private String formulaName;
	
	DrugAdapter adapter;
	ArrayList<DiseaseProduct> allProducts;
	ArrayList<DiseaseProduct> loadedProducts;
	
	private int lastVisibleItem = 0;
	
	/**
	 * Paging begins at PAGE_START, which is 1.
	 */
	int page = PAGE_START;
	int pageSize = 10;

	boolean showProgress = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medical_info_formula_product);
		initViews();
		loadData();

	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		titleText = (TextView) findViewById(R.id.title_tv);
		productList = (ListView) findViewById(R.id.product_lv);
		productList.setOnScrollListener(this);
		
		footView = getLayoutInflater().inflate(R.layout.listview_foot_view,
				null);
		// Clicks on the footer go to a GuideListLoader built with this activity.
		footView.setOnClickListener(new GuideListLoader(this));
		
		backButton.setOnClickListener(this);		
	}
	
	/**
	 * The constructor takes a Handler.Callback, so messages posted to this handler are dispatched
	 * to the ChildClickListener object. They run on the thread that constructed the activity.
	 */
	Handler handler = new Handler(new ChildClickListener(this));

	private void loadData() {
		productListUrl = serverUrl + "/drug/queryDiseaseProductList";
		formulaProductUrl = serverUrl + "/drug/queryDiseaseFormulaProductList";
		
		type = getIntent().getExtras().getString("type");
		diseaseId = getIntent().getExtras().getString("diseaseId");
		formulaId = getIntent().getExtras().getString("formulaId");
		formulaName = getIntent().getExtras().getString("formulaName");
		
		title = getIntent().getExtras().getString("title");
		Log.i("Main", diseaseId + " " +formulaId);
		if (title != null) {
			titleText.setText(title);
		}
		// Runs after the title check, so when both extras are present, formulaName wins.
		if (formulaName != null) {
			titleText.setText(formulaName);
		}
		
		loadedProducts = new ArrayList<DiseaseProduct>();
		adapter = new DrugAdapter(this, loadedProducts);
		// Adding the footer before setAdapter makes ListView wrap the adapter so it supports
		// footers. On older Android versions this is required before the footer can be added again
		// later; it is removed again right after.
		productList.addFooterView(footView);
		productList.setAdapter(adapter);
		productList.removeFooterView(footView);
		productList.setOnItemClickListener(new TextSizeIncreaseListener(this));
		// The two conditions are checked independently: with diseaseId, type and formulaId all
		// non-empty, both loads start and both target the same screen.
		if (diseaseId != null && !diseaseId.equals("") && type!=null && !type.equals("")) {
			loadProducts();
		}
		if (diseaseId != null && !diseaseId.equals("") && formulaId!=null && !formulaId.equals("")) {
			loadFormulaProducts();
		}
	}

	private void loadProducts() {
		if (checkNetwork()) {

			if(showProgress){
				progressDialog.show();
			}		
			
			// Each call starts a new object built with this activity.
			new TextSizeDecreaseListener(this).start();
		}
	}
	
	private void loadFormulaProducts() {
		if (checkNetwork()) {

			if(showProgress){
				progressDialog.show();
			}		
			
			new LikeRequestTask(this).start();
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			overrideTransition("out");
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unlike the other screens, the key is not consumed: super.onKeyDown still runs after
		// finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overrideTransition("out");
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only the type-based load is repeated here. Example: with 10 products loaded,
		// firstVisibleItem 3 and visibleItemCount 8 give 10, which equals the size, so another
		// load runs because allProducts holds at least 10.
		if(scrollState == SCROLL_STATE_IDLE && loadedProducts.size() == lastVisibleItem && allProducts.size() > 9){
			loadProducts();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Holds the index of the last visible row. For example, first 3 and count 8 give 10.
		lastVisibleItem = firstVisibleItem + visibleItemCount -1;
		Log.i("Main1", "lastItem:" + lastVisibleItem);
	}

}
