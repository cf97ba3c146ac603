/*
 * Serves as the quick-check hub screen: it wires the search bar, the scanner, a back button and
 * six feature tiles to open their activities, and loads the SPM info list whose status goes to
 * handler38. The list is taken from the in-memory AppCache first. Failing that, it is fetched on a
 * background SpmLoadThread when online, or parsed from the local JSON cache when offline. The two
 * synchronous paths post MSG_LOADED or MSG_EMPTY. onCreate reads the isTab extra before
 * requireLogin, because that flag decides whether the back button is shown.
 */
package com.qw.android.activity.quickcheck;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cache.ActivityDataLoader;
import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.search.SearchActivity;
import com.qw.android.activity.smartmedicine.RecommendBigClassActivity;
import com.qw.android.barcodescanner.CaptureActivity;
import com.qw.android.util.AppCache;
import com.umeng.analytics.MobclickAgent;
import com.qw.android.xmpp.chat.ChatSession;
import model.CityItem;
import model.Disease;
import model.SpmInfo;
import parser.SpmParser;

import java.util.ArrayList;

public class QuickCheckActivity extends BaseActivity {
	/**
	 * Message codes posted to handler38: MSG_LOADED when SPM data is available, MSG_EMPTY when
	 * none could be found.
	 */
	private static final int MSG_LOADED = 0;
	private static final int MSG_EMPTY = 1;
	private static final int MSG_RETRY = 2;
	ActivityDataLoader cacheStore;
	private RelativeLayout searchLayout = null;
	private ImageView scannerButton;		//扫描
	private RelativeLayout diseaseLayout = null;
	private RelativeLayout productLayout = null;
	private RelativeLayout healthPlanLayout = null;
	private RelativeLayout healthIndexLayout;
	private RelativeLayout factoryLayout;
	private RelativeLayout symptomLayout;
	private Button backButton;
	ArrayList<CityItem> letterGroups;
	//SPM列表
	ArrayList<SpmInfo> spmInfos = new ArrayList<SpmInfo>();
	String spmUrl = apiServerUrl+"spm/querySpmInfoList";
	Handler handler38 = new SpmHandler(this);
	/**
	 * Defaults to true, which hides the back button, when the launching intent carries no isTab
	 * extra.
	 */
	private boolean isTab = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectdrug_helper);		
		cacheStore=new ActivityDataLoader(this, null);
		isTab = this.getIntent().getBooleanExtra("isTab", true);
		requireLogin();
		// Called before bindAppService; it does not show a dialog itself and only starts a preload
		// thread when its conditions hold.
		showLoadingDialog();
		bindAppService();
	}
	private void requireLogin() {
		backButton = (Button)findViewById(R.id.btn_head_left);
		if(isTab) {
			backButton.setVisibility(View.GONE);
		} else {
			backButton.setVisibility(View.VISIBLE);
		}
		scannerButton=(ImageView)findViewById(R.id.scanner);
		searchLayout=(RelativeLayout)findViewById(R.id.search_rl);
		diseaseLayout = (RelativeLayout)findViewById(R.id.disease_layout);
		productLayout = (RelativeLayout)findViewById(R.id.product_layout);
		healthIndexLayout = (RelativeLayout)findViewById(R.id.health_index_layout);
		factoryLayout = (RelativeLayout)findViewById(R.id.factory_layout);
		healthPlanLayout = (RelativeLayout)findViewById(R.id.health_plan_layout);
		symptomLayout = (RelativeLayout)findViewById(R.id.symptom_layout);
		backButton.setOnClickListener(this);
		diseaseLayout.setOnClickListener(this);
		productLayout.setOnClickListener(this);
		symptomLayout.setOnClickListener(this);
		healthIndexLayout.setOnClickListener(this);
		factoryLayout.setOnClickListener(this);
		healthPlanLayout.setOnClickListener(this);
		scannerButton.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
	}
	private void bindAppService(){
		// The memory cache is used only when it is non-null and holds at least one entry; an empty
		// cached list falls through to the network or disk path.
		if(AppCache.spmInfoList!=null&&AppCache.spmInfoList.size()>0){
			//从内存中获取数据
			spmInfos = AppCache.spmInfoList;
			handler38.sendEmptyMessage(MSG_LOADED);
		} else if(checkNetworkConnected()){
			//首次从网络加载数据
			Thread t = new Thread(new SpmLoadThread(this));
			t.start();
		}else{
			//非首次且网络连接不可用则从本地缓存中获取数据
			String data = cacheStore.getCachedJson("1");
			if(data!=null&&!data.equals("")){
				spmInfos = SpmParser.parseSpmList(data);
			}
			//加载成功
			if(spmInfos!=null&&spmInfos.size()>0){
				handler38.sendEmptyMessage(MSG_LOADED);
			}else{
				handler38.sendEmptyMessage(MSG_EMPTY);	
			}
		}
	}
	
	private void showLoadingDialog(){
		// Starts SpmPreloadThread only when online, the disease list is already cached and the
		// disease letter list is still empty.
		if(this.checkNetworkConnected()&&AppCache.diseaseList.size()>0&&AppCache.diseaseLetterList.size()==0){
			Thread t = new Thread(new SpmPreloadThread(this));
			t.start();
		}
	}
	
	
	/**
	 * Maps each disease to a CityItem with its name and, when valid, an upper-case sort letter.
	 * For example, initial "b" becomes "B" and is set, while "#" or "ab" (uppercased to "AB")
	 * fails the match, so the item keeps whatever default sort letter CityItem has.
	 */
	ArrayList<CityItem> buildLetterGroups(ArrayList<Disease> spms){
		ArrayList<CityItem> letterGroups = new ArrayList<CityItem>();
		for(int i=0;i<spms.size();i++){
			CityItem cityItem=new CityItem();
			cityItem.setName(spms.get(i).getName());
			String letter=spms.get(i).getInitial().toUpperCase();
			// matches requires the whole string to be exactly one letter from A to Z.
			if(letter.matches("[A-Z]"))
				cityItem.setSortLetter(letter.toUpperCase());
			letterGroups.add(cityItem);
		}
		return letterGroups;
	}
	
	@Override
	public void onClick(View v) {
		// The base class handles the click first; the switch below then dispatches on the view id.
		super.onClick(v);
		switch(v.getId()) {
		case R.id.scanner:
			this.startActivityWithFlag(QuickCheckActivity.this, CaptureActivity.class, false, "in","MainPageActivity");
		break;
		case R.id.product_layout:
			MobclickAgent.onEvent(QuickCheckActivity.this, "SC-yaopin");
			startActivityWithAnim(this, ProductFirstClassActivity.class, false, "in");
			break;
		case R.id.btn_head_left:
			// The activity is finished before the exit transition is applied.
			finish();
			applyTransition("out");
			break;
		case R.id.search_rl:
			MobclickAgent.onEvent(QuickCheckActivity.this, "SC-sousuo");
			startActivityWithFlag(this, SearchActivity.class, false, "in","product");
			break;
		case R.id.disease_layout:
			MobclickAgent.onEvent(QuickCheckActivity.this, "SC-jibing");
			startActivityWithAnim(this, DiseaseClassActivity.class, false, "in");
			break;
		case R.id.symptom_layout:
			MobclickAgent.onEvent(QuickCheckActivity.this, "SC-zhengzhuang");
			startActivityWithAnim(this, SymptomActivity.class, false, "in");
			break;
		case R.id.health_index_layout:
			MobclickAgent.onEvent(QuickCheckActivity.this, "SC-jiankangzhibiao");
			startActivityWithAnim(this, HealthIndicatorActivity.class, false, "in");
			break;
		case R.id.health_plan_layout:
			// The chat session's current page is marked before the recommendation screen opens.
			ChatSession.setCurrentPage("otherPage");
			MobclickAgent.onEvent(QuickCheckActivity.this, "SC-changbeiyaoping");
			startActivityWithAnim(this, RecommendBigClassActivity.class, false, "in");
			break;
		case R.id.factory_layout:
			MobclickAgent.onEvent(QuickCheckActivity.this, "SC-changjiazhanshi");
			startActivityWithAnim(this, FactoryListActivity.class, false, "in");
			break;
		}
	}

}
