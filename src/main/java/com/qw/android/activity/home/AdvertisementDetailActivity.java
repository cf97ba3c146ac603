/*
 * Shows an advertisement page in a WebView: onCreate sets up the WebView with JavaScript on and
 * loads the "url" extra when it is non-empty. The back button and the hardware back key both open
 * HomeActivity with the "out" transition and finish this screen instead of stepping back through
 * page history.
 */
package com.qw.android.activity.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.qw.android.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 首页广告处理类
 */
public class AdvertisementDetailActivity extends BaseActivity {

    private WebView webView;
    private Button backButton;
    private Handler handler=new Handler();
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        
        createProgressDialog();
        
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a bundle.
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("url");
        if (url != null && !url.equals("")) {
            webView.loadUrl(url);
        }
        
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
    /**
     * 初始化WebView和返回按钮
     */
    @SuppressLint("JavascriptInterface")
    private void createProgressDialog() {
        // Binds the WebView and back button, so it must run after setContentView. Being private,
        // it does not replace BaseActivity's private method of the same name, which still builds
        // the progress dialog during super.onCreate.
        webView = (WebView) findViewById(R.id.webDataWv);
        backButton = (Button) findViewById(R.id.back);
        
        WebSettings set = webView.getSettings();
        
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        set.setJavaScriptEnabled(true);   

        webView.setWebViewClient(new DetailWebViewClient(this));
        
        backButton.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.back:
            launchActivity(this, HomeActivity.class, true, "out");
            break;      

        default:
            break;
            
            
        }
    }

    /**
     * 手机返回键，回到首页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Returning true consumes the key so default back handling does not also run.
            launchActivity(this, HomeActivity.class, true, "out");
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    

}
