/*
 * Shows the disease search screen for one keyword. onCreate binds the back button, list and title,
 * reads the "keyword" and "kwId" extras and shows the keyword as the title. If the network is up,
 * it then opens a progress dialog and runs queryRunnable on a new thread. The handler and the
 * runnable are both built with this activity at construction, before onCreate runs. The back
 * button and the hardware back key both finish the screen with the "out" transition, and resume
 * and pause are reported to MobclickAgent.
 */
package com.qw.android.activity.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import model.Disease;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.adapter.DiseaseAdapter;
import com.qw.android.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 疾病列表
 */
public class MedicalInfoDiseaseActivity extends BaseActivity{
    
    private Button backButton;
    
    /** 疾病列表 */
    ListView diseaseListView;
    
    private TextView diseaseNameView;
    
    String queryUrl;
    
    private String keyword;
    
    String kwId;
    
    ArrayList<Disease> diseases;
    
    DiseaseAdapter diseaseAdapter;
    
    /**
     * Created with a reference to this activity when the activity is constructed, so it exists
     * before any query thread is started.
     */
    Handler handler = new MedicalInfoDiseaseHandler(this);
    
    /** 疾病列表 */
    private static final int DISEASE_MSG = 1;
    
    /**
     * One runnable instance is reused for every thread that showLoadingDialog starts.
     */
    private Runnable queryRunnable = new DiseaseQueryRunnable(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_info_disease);
        // Views must be looked up first, because bindAppService writes the keyword into
        // diseaseNameView.
        requireLogin();
        bindAppService();
    }     
    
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
        backButton = (Button) findViewById(R.id.back_btn);
        diseaseListView = (ListView)findViewById(R.id.disease_lv);
        backButton.setOnClickListener(this);
        diseaseNameView = (TextView) findViewById(R.id.disease_name);  
    }
    
    
    private void bindAppService() {
        queryUrl = apiServerUrl+"disease/queryDiseaseKwId"; 
        // getExtras() returns null when the launching intent has no extras, so the activity must
        // be started with the "keyword" and "kwId" extras or this line throws.
        keyword = getIntent().getExtras().getString("keyword");
        kwId = getIntent().getExtras().getString("kwId");
        diseaseNameView.setText(keyword);
        showLoadingDialog();
    }
  
    private void showLoadingDialog() {
        // Without a connection neither the dialog nor the query thread is started.
        if(checkNetworkConnected()) {
            DialogUtil.showProgressDialog(this);
            new Thread(queryRunnable).start();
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
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key other than a back-key press is passed on to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        // Returning true consumes the key, so the default back handling does not also run.
        this.finish();
        applyTransition("out");
        return true;
    }
}
