/*
 * Pages through products for one keyword id. onCreate shows the keyword, adds a footer view under
 * the list and binds ProductAdapter over the products list. When online, it then shows
 * loadingDialog and starts a ProductPageLoader. showProducts takes each loaded batch and decides
 * whether paging continues. It stops and removes the footer on a short or empty batch, or detaches
 * the adapter and shows a toast when nothing is shown or the parser reported an error. Scrolling
 * to the footer while the list is idle loads the next page.
 */
package com.qw.android.activity.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import model.Product;
import parser.ProductClassParser;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.adapter.ProductAdapter;

import java.util.ArrayList;

/**
 * Description: 搜索功能
 */
public class SearchProductListActivity extends BaseActivity implements AbsListView.OnScrollListener {
    
    private static final int PAGE_FIRST = 1;
    
    private Button backButton;
    
    private String keyword;
    
    private TextView nameView;
    /** 产品列表 */
    ListView productListView;
    
    private View footerView;
    
    private ProductAdapter productAdapter;
    
    /**
     * Index of the last visible row, footer included, written by onScroll and read by
     * onScrollStateChanged.
     */
    private int lastVisibleItem;
    
    /**
     * Cleared once a batch of 9 or fewer arrives, or an empty batch follows earlier ones, which
     * stops further page loads.
     */
    private boolean hasMore = true;
    
    ArrayList<Product> products = new ArrayList<Product>();
    
    ArrayList<Product> pageProducts = new ArrayList<Product>();
    
    String productUrl = apiServerUrl + "drug/queryProductByKwId";
    
    String kwId;
    
    /**
     * Advanced only in showProducts, when a batch has more than 9 items.
     */
    int page = PAGE_FIRST;
    
    int pageSize = 50;
    /** 无搜索结果提示框 */
    RelativeLayout noRecordLayout;
    
    Handler handler = new ProductListHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_medical_info_product);     
        
        keyword = getIntent().getStringExtra("keyword");
        kwId = getIntent().getStringExtra("kwId");
        
        backButton = (Button) findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.name_tv);
        nameView.setText(keyword);
        noRecordLayout = (RelativeLayout) findViewById(R.id.no_record_rl);
        productListView = (ListView)findViewById(R.id.product_lv);
        footerView = getLayoutInflater().inflate(R.layout.listview_foot_view, null);
        // Added before setAdapter, which older Android versions require for footer views.
        productListView.addFooterView(footerView);
        // 初始化滚动数据适配器，并进行设置
        productAdapter = new ProductAdapter(this, products, imageServerUrl);
        productListView.setAdapter(productAdapter);  
        productListView.setOnItemClickListener(new ProductItemClickListener(this));
        // 创建滑动监听器
        productListView.setOnScrollListener(this);
        if(checkNetworkConnected()) {
            loadingDialog.show();
            requireLogin();
        }  
    }
    
    /**
     * 显示列表数据
     * @param products
     */
    void showProducts(ArrayList<Product> products) {
        if (products != null && products.size() > 0) {
            // The batch size decides paging: 10 or more items moves page from 1 to 2, while 9 or
            // fewer marks the end and removes the footer.
            if(products.size() > 9){
                page++;
            }else {
                hasMore = false;
                try {
                    productListView.removeFooterView(footerView); 
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
            }
            productAdapter.notifyDataSetChanged();
        } else if (!this.products.isEmpty() && (ProductClassParser.errorMessage == null || ProductClassParser.errorMessage.equals(""))) {
            hasMore = false;
            try {
                productListView.removeFooterView(footerView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty or null batch with nothing shown, or a parser error, detaches the adapter.
            // It shows the parser's static error message if there is one, otherwise the generic
            // no-data toast.
            if(ProductClassParser.errorMessage != null && !ProductClassParser.errorMessage.equals("")){
                productListView.setAdapter(null);
                showShortToast(ProductClassParser.errorMessage);
            }else {
                productListView.setAdapter(null);
                showNoDataToast();
            }
        }
    }
    
    /**
     * 按钮的点击监听
     * @param v
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        //返回
        case R.id.back_btn:
            finish();
            applyTransition("out");
            break;
        default:
            break;
        }
    }
    
    private void requireLogin() {
        // Each call starts a new loader that is given this activity.
        new ProductPageLoader(this).start();
     }
    
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With 50 products the footer sits at index 50, so lastVisibleItem equals products.size()
        // only while the footer is visible. A load also needs an idle scroll, more pages remaining
        // and a non-empty keyword.
        if(products.size() == lastVisibleItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && hasMore) {
            if(keyword != null && !"".equals(keyword)){
                requireLogin();
            }
        }
        
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // E.g. a first visible row of 40 with 11 rows visible gives 50.
        lastVisibleItem = firstVisibleItem +visibleItemCount -1;
        
    }
    

   
}
