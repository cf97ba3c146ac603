/*
 * Entry screen with two tiles: one opens the family drug box list and the other opens the purchase
 * history, each after logging an analytics event. Creating it shows a progress dialog and starts a
 * background load of the drug boxes. loadUnitsIfEmpty starts a unit load only when SymptomCache
 * holds no units.
 */
package com.qw.android.activity.drugmanager;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.SymptomCache;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import bo.DrugBox;

public class DrugManagerActivity extends BaseActivity {

	private static final int TAB_DRUG_BOX = 1;
	private static final int TAB_CONSUME = 2;
	private Button backButton;
    private LinearLayout boxEntry;
    private LinearLayout consumeEntry;
    Handler handler = new ActionRequestTask(this);
    boolean isLoaded;
    
    String drugBoxListUrl = serverUrl + "/dbox/queryDrugBoxList";
    String unitListUrl = serverUrl + "/other/getUnitList";
    
    
    ArrayList<DrugBox> drugBoxes = new ArrayList<DrugBox>();
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.drugmanager);
    	initViews();
    	loadDrugBoxes();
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

	private void initViews() {
		backButton = (Button) findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);
        boxEntry = (LinearLayout) findViewById(R.id.ll1);
        boxEntry.setOnClickListener(this);
        consumeEntry = (LinearLayout) findViewById(R.id.ll2);
        consumeEntry.setOnClickListener(this);
	}
	
	private void loadDrugBoxes(){
		DialogUtil.showProgressDialog(this);
		new Thread(new CollectRequestTask(this)).start();
	}
    
    final void loadUnitsIfEmpty(){
    	// A null or empty cache triggers the dialog and the thread. A cache that already holds
    	// units skips both.
    	if(SymptomCache.units == null || SymptomCache.units.size() == 0){
    		DialogUtil.showProgressDialog(this);
    		new Thread(new PreDrawListener(this)).start();
    	}
    }
    
    @Override
    public void onClick(View v) {
    	super.onClick(v);
    	switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overrideTransition("out");
			break;
		case R.id.ll1: //家庭药箱
			// The analytics event is sent before the next activity is launched with the "in"
			// transition.
			MobclickAgent.onEvent(this, "SY-jiatingyaoxiang");
			launchActivity(this, BoxDrugListActivity.class, false, "in");
			break;
		case R.id.ll2:
			MobclickAgent.onEvent(this, "SY-gouyaolishi");
			launchActivity(this, ConsumeHistoryActivity.class, false, "in");
			break;
		default:
			break;
		}
    }
}
