/*
 * Lists products for a disease, either by disease or by a formula within it, and pages as the user
 * scrolls. bindAppService reads the extras, builds both endpoint urls, attaches ProductAdapter to
 * items and starts the disease loader, the formula loader or both, depending on which ids are
 * present. Each loader runs only while the network is up and shows loadingDialog first while
 * showLoading is true. Scrolling to the row past the last item after a full page starts the next
 * load, and the formula loader is chosen whenever formulaId is set.
 */
package com.qw.android.activity.quickcheck;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.Logger;
import com.umeng.analytics.MobclickAgent;
import model.Product;

import java.util.ArrayList;

public class MedicalInfoFormulaProductActivity extends BaseActivity implements AbsListView.OnScrollListener {

    ListView productListView;
    View footView;
    ArrayList<Product> items;
    ArrayList<Product> pageItems;
    com.qw.android.adapter.ProductAdapter adapter;
    private Button backButton;
    private TextView titleText;

    private String title;
    private String formulaName;

    boolean showLoading = true;
    private static final int MSG_DEFAULT = 1;
    Handler handler = new Handler(new MessageCallback(this));
    
    int page = 1;        						//当前页数
    int pageSize = 10;   						//每页数据数
    /**
     * Set in onScroll to the first visible position plus the visible count minus one, the index of
     * the last row in view.
     */
    private int lastItem = 0;
	
	String type;
    String diseaseId;
    String formulaId;
    
    String diseaseListUrl;
    String formulaListUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_medical_info_formula_product);
		 
		 requireLogin();
		 bindAppService();
	}

	/**
	 * Pairs with MobclickAgent.onPause so the analytics agent records when this screen is in the
	 * foreground.
	 */
	@Override  
    public void onResume() {  
        super.onResume();  
        MobclickAgent.onResume(this);
    }  
  
    @Override  
    public void onPause() {  
        super.onPause();  
        MobclickAgent.onPause(this);  
    } 
	
	private void requireLogin() {
		backButton = (Button) this.findViewById(R.id.back_btn);
		
		titleText = (TextView) this.findViewById(R.id.title_tv);
		
		productListView = (ListView) this.findViewById(R.id.product_lv);
		productListView.setOnScrollListener(this);//滚动监听加载更多
		//ListView底部“加载更多”
		footView = getLayoutInflater().inflate(R.layout.listview_foot_view, null);
		// Tapping the footer row starts a load of its own through LoadMoreClickListener.
		footView.setOnClickListener(new LoadMoreClickListener(this));
		backButton.setOnClickListener(this);
	}
	
	private void bindAppService() {
		diseaseListUrl = apiServerUrl + "drug/queryDiseaseProductList"; //分类疾病获取产品列表
		formulaListUrl = apiServerUrl + "drug/queryDiseaseFormulaProductList";	//同类药品获取产品列表
        type = getIntent().getExtras().getString("type");
        diseaseId = getIntent().getExtras().getString("diseaseId");
        formulaId = getIntent().getExtras().getString("formulaId");
        formulaName = getIntent().getExtras().getString("formulaName");
        title = getIntent().getExtras().getString("title");
        Logger.log("Main", diseaseId +" " + formulaId);
        // When formulaName is present, it overwrites the title just set.
        if(title != null)
        	titleText.setText(title);
        if(formulaName != null)
        	titleText.setText(formulaName);
        items = new ArrayList<Product>();
        adapter = new com.qw.android.adapter.ProductAdapter(this, items, imageServerUrl);
        // Adding the footer before setAdapter makes the ListView wrap the adapter in a
        // HeaderViewListAdapter, which older platform versions need before a footer can be added
        // after setAdapter; removing it right away keeps the footer hidden for now.
        productListView.addFooterView(footView);
        productListView.setAdapter(adapter); 
        productListView.removeFooterView(footView);
        productListView.setOnItemClickListener(new ProductItemClickListener(this));
        // Both checks can pass at once, and then both loaders start; with diseaseId missing,
        // neither runs.
        if(diseaseId != null && !diseaseId.equals("") && type != null && !type.equals(""))
			showLoadingDialog();

        if(diseaseId != null && !diseaseId.equals("") && formulaId != null && !formulaId.equals(""))
        	stopLocationUpdates();
	}

	/**
	 * 联网加载数据
	 */
	private void showLoadingDialog() {
		// Without a network nothing happens: no dialog, no load and no message.
		if (checkNetworkConnected()) {
			if (showLoading) {
			   loadingDialog.show();
			}
			new DiseaseLoadRunnable(this).start();
		}
	}
	
	
	private void stopLocationUpdates() {
		if (checkNetworkConnected()) {
			if (showLoading) {
			   loadingDialog.show();
			}
			new FormulaLoadRunnable(this).start();
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	    switch (v.getId()) {
		   case R.id.back_btn:
			    finish();
		        applyTransition("out");
		  	    break;
		   default: break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		 // The back key is not consumed: after finish(), the event still goes to super.
		 if(keyCode == KeyEvent.KEYCODE_BACK)
		 {
			 finish();
		     applyTransition("out");
		 }
	     return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads only when scrolling stops with the row after the last item in view and the last
		// page held at least 10 entries: with 10 items, first position 3 and 8 visible rows give
		// lastItem 10, which equals items.size().
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && items.size() == lastItem && pageItems.size() > 9)
		{
			if(formulaId != null && !formulaId.equals(""))
				stopLocationUpdates();
			else
				 showLoadingDialog();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		lastItem = firstVisibleItem+visibleItemCount-1;
		Logger.log("Main1", "lastItem:"+lastItem);
	}
}
