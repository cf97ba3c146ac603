/*
 * Keyword search screen with three tabs (product, disease and symptom), each a page inflated from
 * search_item and shown in a ViewPager. The "flg" extra picks the starting tab, and onCreate binds
 * the list, the empty-state layouts and the clear-history layout from that page only. It then runs
 * the matching tab method, which sets searchType, the hint and the button colours. That method
 * either starts searchRunnable on a new thread for a non-empty keyword or reloads history from
 * SearchHistoryDao. Text changes start a search on each edit, or fall back to history when the box
 * is empty. Tapping an item saves it to history when needed, then messages the handler with its id
 * or starts the symptom search.
 */
package com.qw.android.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import bn.QuestionClickListener;
import model.SpmInfo;
import bo.SearchHistoryDao;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.adapter.MyCollect_ViewPagerAdapter;
import com.qw.android.adapter.SearchHistoryAdapter;
import com.qw.android.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：根据关键字展示搜索结果
 */
public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    
    /**
     * The tab constants are 1-based while page indices are 0-based; currentTab starts at
     * PRODUCT_TAB - 1, which is page 0, and stays there when "flg" matches none of the three
     * types.
     */
    private static final int PRODUCT_TAB = 1;
    
    private static final int DISEASE_TAB = 2;
    
    private static final int SYMPTOM_TAB = 3;
    
    private static final int HISTORY_TAB = 4;
    
  //搜索带入的参数
    private int currentTab = PRODUCT_TAB - 1;
    //搜索的关键字
    String keyword = "";
    //搜索类型
    String searchType;
    
    String keywordsUrl;
    
    /**
     * Id of the last tapped item, sent to the handler as msg.obj.
     */
    String selectedId = "";
    //保存日志的接口
    String saveLogUrl;
    
    String spmUrl;
    /**药品分类搜索按钮*/
    private Button productButton;
    /**疾病搜索按钮*/
    private Button diseaseButton;
    private Button symptomButton;
    /**取消按钮*/
    private Button cancelButton;
    /**
     * 搜索输入框
     */
    private ClearEditText searchEditText;
    /**搜索历史管理模块*/
    private SearchHistoryDao historyManager;
    /**搜索结果*/
    ListView resultListView;
    /**创建搜索结果适配器对象*/
    SearchHistoryAdapter searchAdapter;
    /**无搜索记录提示框*/
    RelativeLayout noSearchRecordLayout;
    /**无历史搜索纪录*/
    RelativeLayout noHistoryLayout;
    /**清空历史搜索纪录按钮布局*/
    RelativeLayout clearHistoryLayout;
    
    /**
     * ViewPager对象
     */
    private ViewPager viewPager;
    
    /**
     * Reassigned from SearchHistoryDao in several places; the adapter only sees a new list once
     * setData is called with it.
     */
    List<QuestionClickListener> historyItems = new ArrayList<QuestionClickListener>();
    
    ArrayList<SpmInfo> spmInfos = new ArrayList<SpmInfo>();
    // 创建页卡视图的List集合
    List<View> pageViews = new ArrayList<View>();
    
    /** 触屏时隐藏输入键盘 */
    class KeyboardHideTouchListener implements View.OnTouchListener {
        /**
         * Hides the soft keyboard on every touch of the list; returning false leaves the event
         * unconsumed, so the list still scrolls and handles item clicks.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            return false;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // 实例化搜索历史管理对象
        historyManager = new SearchHistoryDao(this);
        // getStringExtra returns null when "flg" is missing, so callers must pass it or the equals
        // calls below throw.
        searchType = getIntent().getStringExtra("flg");
        if (searchType.equals("product")) {
            currentTab = 0;
        } else if (searchType.equals("disease")) {
            currentTab = 1;
        } else if (searchType.equals("symptom")) {
            currentTab = 2;
        }  
        // initViews must run before initData, which reads searchEditText and the history views
        // that initViews binds.
        initViews();
        initData();
    }    
    
    /**
     * 初始化UI数据模块
     */
    private void initViews() {
        productButton = (Button) findViewById(R.id.product_btn);
        diseaseButton = (Button) findViewById(R.id.disease_btn);
        symptomButton = (Button) findViewById(R.id.symptom_btn);
        cancelButton = (Button) findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(this);
        // 产品点击事件
        productButton.setOnClickListener(this);
        // 疾病点击事件
        diseaseButton.setOnClickListener(this);
        symptomButton.setOnClickListener(this);
        searchEditText = (ClearEditText) findViewById(R.id.search_et);
        // 搜索框内容变化事件
        searchEditText.addTextChangedListener(this);
        //创建页卡视图
        for(int i=0;i<3;i++){
            View view = getLayoutInflater().inflate(R.layout.search_item, null);
            pageViews.add(view);
        }
        // All result and empty-state views come from the starting page, and these references are
        // never rebound, so switching pages does not move them to another page's widgets.
        resultListView = (ListView)pageViews.get(currentTab).findViewById(R.id.search_listview);
        noSearchRecordLayout = (RelativeLayout)pageViews.get(currentTab).findViewById(R.id.no_search_record);
        noHistoryLayout = (RelativeLayout)pageViews.get(currentTab).findViewById(R.id.no_history_record);
        clearHistoryLayout = (RelativeLayout)pageViews.get(currentTab).findViewById(R.id.clear_history_layout);
        clearHistoryLayout.setOnClickListener(this);
        searchAdapter = new SearchHistoryAdapter(this, historyItems);
        resultListView.setAdapter(searchAdapter);
        resultListView.setOnItemClickListener(this);
        // showLoadingDialog selects the product tab, stopLocationUpdates the disease tab and
        // showSymptomTab the symptom tab; e.g. flg "disease" gives currentTab 1 and calls
        // stopLocationUpdates before the pager is set up.
        if(currentTab == 0){
            showLoadingDialog();
        }else if(currentTab == 1){
            stopLocationUpdates();
        }else if(currentTab == 2){
            showSymptomTab();
        }
        // 创建ViewPager
        viewPager = (ViewPager) findViewById(R.id.mycollect_pager_view);
        // 创建适配器对象
        MyCollect_ViewPagerAdapter adapter = new MyCollect_ViewPagerAdapter(pageViews);
        // 为ViewPager设置适配器
        viewPager.setAdapter(adapter);
        // 设置当前页
        viewPager.setCurrentItem(currentTab);
        // 为ViewPager添加滑动监听
        viewPager.setOnPageChangeListener(new SearchPageChangeListener(this));       
    }
    
    private void initData() {
        saveLogUrl = apiServerUrl + "other/saveSearchLog";
        spmUrl = apiServerUrl + "spm/querySpmByKwId";
        keywordsUrl = apiServerUrl + "drug/getSearchKeywords"; 
        // With an empty edit box this reloads historyItems for searchType and returns false; the
        // boolean result is ignored here.
        handleSearchInput(searchEditText.getText().toString().trim(), searchType);
        historyItems = historyManager.queryHistory(searchType);
        if (historyItems != null && historyItems.size() > 0) {
            noHistoryLayout.setVisibility(View.GONE);
            resultListView.setVisibility(View.VISIBLE);
            searchAdapter.setData(historyItems);
            searchAdapter.notifyDataSetChanged();            
        }else {
            noHistoryLayout.setVisibility(View.VISIBLE);
            resultListView.setVisibility(View.GONE);
        }
        // 刷新搜索记录 
        refreshHistoryView();
    }
    
    /**
     * 切换到药品搜索
     */
    final void showLoadingDialog()
    {
        // 重置搜索输入提示文本
        searchEditText.setHint(R.string.search_medical_text);
        // 改变当前搜索类型
        searchType = "product";
        // 设备搜索按钮样式
        productButton.setBackgroundColor(getResources().getColor(R.color.app_style_color));
        // The selected tab's button is filled with app_style_color and white text, and the other
        // two get the inverse; the two other tab methods repeat this pattern with a different
        // button highlighted.
        productButton.setTextColor(getResources().getColor(R.color.white));
        diseaseButton.setBackgroundColor(getResources().getColor(R.color.white));
        diseaseButton.setTextColor(getResources().getColor(R.color.app_style_color));
        symptomButton.setBackgroundColor(getResources().getColor(R.color.white));
        symptomButton.setTextColor(getResources().getColor(R.color.app_style_color));
        // The keyword comes from the shared edit box, so switching tabs with text present
        // immediately reruns the search under the new searchType.
        keyword = searchEditText.getText().toString().trim();
        // 设置触屏事件为隐藏输入键盘
        resultListView.setOnTouchListener(new KeyboardHideTouchListener());        
        // 如果关键字存在
        if (!keyword.equals("")) { 
            // 如果网络连接
            if(checkNetworkConnected()) {
                // 开启搜索线程
                new Thread(searchRunnable).start();
            }          
        }else {
            // With an empty box, the history list for the new searchType is shown instead.
            refreshHistoryView();
        }        
    }
    
    /**
     * Field initializers run when the activity is constructed, so this runnable exists before
     * onCreate calls any tab method, even though it is declared below them.
     */
    private Runnable searchRunnable = new SearchRunnable(this);
    
    /**
     * 切换到疾病搜索
     */
    final void stopLocationUpdates()
    {
        // 重置搜索输入提示文本
        searchEditText.setHint(R.string.search_disease_txt);
        // 改变当前搜索类型
        searchType = "disease";
        // 设置搜索按钮样式
        productButton.setBackgroundColor(getResources().getColor(R.color.white));
        productButton.setTextColor(getResources().getColor(R.color.app_style_color));
        diseaseButton.setBackgroundColor(getResources().getColor(R.color.app_style_color));
        diseaseButton.setTextColor(getResources().getColor(R.color.white));
        symptomButton.setBackgroundColor(getResources().getColor(R.color.white));
        symptomButton.setTextColor(getResources().getColor(R.color.app_style_color));
        // 获取搜索关键字
        keyword = searchEditText.getText().toString().trim();
        // 设置触屏事件为隐藏输入键盘
        resultListView.setOnTouchListener(new KeyboardHideTouchListener());    
        // 如果关键字存在
        if (!keyword.equals("")) { 
            // 如果网络连接
            if(checkNetworkConnected()) {
                // 开启搜索线程
                new Thread(searchRunnable).start();
            }          
        }else {
            refreshHistoryView();
        }    
    }
    
    /**
     * Started only from onItemClick, when searchType is neither "product" nor "disease".
     */
    private Runnable symptomSearchRunnable = new SymptomSearchRunnable(this);
    
    final void showSymptomTab() {
     // 重置搜索输入提示文本
        searchEditText.setHint(R.string.search_symptom_text);
        // 改变当前搜索类型
        searchType = "symptom";
        // 设备搜索按钮样式
        productButton.setBackgroundColor(getResources().getColor(R.color.white));
        productButton.setTextColor(getResources().getColor(R.color.app_style_color));
        diseaseButton.setBackgroundColor(getResources().getColor(R.color.white));
        diseaseButton.setTextColor(getResources().getColor(R.color.app_style_color));
        symptomButton.setBackgroundColor(getResources().getColor(R.color.app_style_color));
        symptomButton.setTextColor(getResources().getColor(R.color.white));
        // As in the other tab methods, a non-empty keyword here starts searchRunnable, not
        // symptomSearchRunnable.
        keyword = searchEditText.getText().toString().trim();
        // 设置触屏事件为隐藏输入键盘
        resultListView.setOnTouchListener(new KeyboardHideTouchListener());        
        // 如果关键字存在
        if (!keyword.equals("")) { 
            // 如果网络连接
            if(checkNetworkConnected()) {
                // 开启搜索线程
                new Thread(searchRunnable).start();
            }          
        }else {
            refreshHistoryView();
        }      
    }
    
    /**
     * 处理用户输入的内容
     * @param input 搜索关键字
     * @param type 搜索类型
     * @return 处理的结果
     */
    public boolean handleSearchInput(String input, String type) {
        // Returns true only for non-empty input. For null or "" it reloads historyItems for the
        // given type and returns false, after either hiding the list when there is no history or
        // reattaching searchAdapter.
        boolean result = false;
        // 获取输入框的字符
        String keyword = input;
        // 如果输入的关键字为空或空字符串
        if (keyword == null || keyword.equals("")) {
            // Reloads historyItems for the given type before its size is checked below.
            dialPhone(type);
            // 如果历史纪录为空
            if (historyItems.size() == 0) {
                noHistoryLayout.setVisibility(View.VISIBLE);
                resultListView.setVisibility(View.GONE);
                return result;
            }
            resultListView.setAdapter(searchAdapter);
            result = false;
        } else {
            // 将结果设置为true
            result = true;
        }
        return result;
    }
    
    /**
     * Replaces historyItems with the stored history of the given type without touching the
     * adapter.
     */
    private void dialPhone(String type) {
        historyItems = historyManager.queryHistory(type);
    }

    /**
     * 按钮的点击监听
     * @param v
     */
    @Override
    public void onClick(View v) {
        // BaseActivity handles the click first, then this switch runs.
        super.onClick(v);
        switch (v.getId()) {
        case R.id.cancel_btn:            
            finish();
            applyTransition("out");
            break;
        // 药品搜索按钮        
        case R.id.product_btn:                          
            // The tab buttons only change the pager page; they do not call the tab methods
            // themselves.
            viewPager.setCurrentItem(0);
            break;
        // 疾病搜索按钮
        case R.id.disease_btn:
            viewPager.setCurrentItem(1);
            break;
        case R.id.symptom_btn:
            viewPager.setCurrentItem(2);
            break;
        //清除搜索历史
        case R.id.clear_history_layout:
            // 清楚搜索历史
            historyManager.clearHistory(searchType);
            // 更新显示的下拉列表
            historyItems = historyManager.queryHistory(searchType);
            // The freshly queried list, now cleared for the current searchType only, is pushed to
            // the adapter before refreshHistoryView rechecks visibility.
            searchAdapter.setData(historyItems);
            searchAdapter.notifyDataSetChanged();
            refreshHistoryView();
            break;
        default:
            break;
        }
    }
    
    /**
     * 搜索框内容改变后执行此方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {        
        // 获取输入框的内容        
        keyword = s.toString();
        // Deleting all text switches back to history. Each non-empty change starts its own thread,
        // so typing "abc" one letter at a time starts three search threads.
        if (keyword.equals("")) {           
            refreshHistoryView();            
        } else if (keyword != null && !keyword.equals("")) {            
            // 隐藏展开历史纪录面板
            noHistoryLayout.setVisibility(View.GONE);
            // 隐藏"无历史纪录"提示面板
            noSearchRecordLayout.setVisibility(View.GONE);
            // 隐藏清空历史搜索纪录按钮面板
            clearHistoryLayout.setVisibility(View.GONE);
            // 显示搜索结果面板
            resultListView.setVisibility(View.VISIBLE);  
            // Unlike the tab methods, the text is not trimmed here, so a lone space counts as a
            // keyword and starts a search.
            if (checkNetworkConnected()) {
                // 开启搜索线程
                new Thread(searchRunnable).start();
            }  
        }        
    }
    
    /**
     * 刷新搜索记录
     */
    private void refreshHistoryView() {
        // Always reads history for the current searchType, so it must run after searchType is set;
        // the clear-history layout is shown only while there is at least one entry.
        historyItems = historyManager.queryHistory(searchType);      
        if (historyItems != null && historyItems.size() > 0) {
            noHistoryLayout.setVisibility(View.GONE);
            noSearchRecordLayout.setVisibility(View.GONE);
            // 显示展开历史纪录面板
            resultListView.setVisibility(View.VISIBLE);
            searchAdapter.setData(historyItems);
            searchAdapter.notifyDataSetChanged();
            if(clearHistoryLayout.getVisibility() == View.GONE) {
                clearHistoryLayout.setVisibility(View.VISIBLE);
            }             
        } else {
            noSearchRecordLayout.setVisibility(View.VISIBLE);
            noHistoryLayout.setVisibility(View.GONE);
            resultListView.setVisibility(View.GONE);  
            if(clearHistoryLayout.getVisibility() == View.VISIBLE) {
                clearHistoryLayout.setVisibility(View.GONE);
            }  
        }
    }
    
    /**
     * 搜索的结果
     * @param key
     */
    private void startSearch(String key) {
       
        // A null, empty or whitespace-only key starts nothing; otherwise each call starts a new
        // thread with a KeywordSearchRunnable holding the key.
        if (key != null && !key.trim().equals("")) {
            // 开启执行查询线程
            new Thread(new KeywordSearchRunnable(this, key)).start();
        }
    }    

    /**
     * 结果列表项的点击事件执行方法     
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
            long id) {     
            // 获取点击的item列表项对象
            QuestionClickListener item = searchAdapter.getData().get(position);
            // 将关键字设置为item的名称
            keyword = item.getName();
            // position indexes the adapter's current data list; the tapped item's name becomes the
            // keyword and its id the selectedId sent on below.
            selectedId = item.getId();
            // Items that already carry a non-empty history tag are not saved again, so a tap adds
            // a history entry only for items without one.
            if (item.getHistoryTag() == null
                    || item.getHistoryTag().equals("")) {
                historyManager.saveHistory(item.getId(), item.getName(), searchType);
            }
        // Product taps send message 2 and disease taps send message 1 to the handler, each
        // carrying selectedId. Any other searchType runs symptomSearchRunnable on a new thread,
        // and only when the network is connected.
        if (searchType.equals("product")) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = selectedId;
            handler.sendMessage(msg);
        }else if (searchType.equals("disease")) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = selectedId;
            handler.sendMessage(msg);
        }else {
            if(checkNetworkConnected()) {
                new Thread(symptomSearchRunnable).start();
            }
        }            
    }  
    
    /**
     * Created with this activity at construction; onItemClick is the source of its message codes 1
     * and 2.
     */
    Handler handler = new SearchHandler(this);
}
