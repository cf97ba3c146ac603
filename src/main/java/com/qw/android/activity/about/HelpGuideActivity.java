/*
 * Shows the help guide page from the server in a WebView, with a more button and a back button.
 * requireLogin wires both buttons to onClick, enables JavaScript, registers a HelpGuideJsInterface
 * as "demo" and sets HelpGuideWebClient. onCreate then loads apiServerUrl plus "helpClass/yhhelp".
 * AboutActivity opens this screen only when the network is connected, after clearing its help
 * guide marker flag. Back walks web history first and finishes the activity only when no history
 * is left.
 */
package com.qw.android.activity.about;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.widget.PopupMenu;

import java.util.LinkedHashMap;

public class HelpGuideActivity  extends  BaseActivity implements
        PopupMenu.MenuItemListener {

    WebView webView;
    private Button backButton;
    private ImageView moreButton;
    /**
     * Relative path; it is appended directly to apiServerUrl, so that base value must end where
     * this path can follow.
     */
    private String pageUrlPath = "helpClass/yhhelp";
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_guide);
        requireLogin();
        // Runs after requireLogin so the WebView field is assigned and configured before the first
        // load.
        webView.loadUrl(apiServerUrl + pageUrlPath);
    }

    @SuppressLint("JavascriptInterface")
    @SuppressWarnings("deprecation")
    private void requireLogin() {
        moreButton = (ImageView) findViewById(R.id.more_btn);
        moreButton.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webDataWv); // 获取布局里的webView
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // jsInterface是做java和js交互用到的一个类, 第二参数是jsname
        webView.addJavascriptInterface(new HelpGuideJsInterface(this), "demo");
        // 设置 WebViewClient对象
        webView.setWebViewClient(new HelpGuideWebClient(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.more_btn:
                LinkedHashMap<String, Integer> menu = new LinkedHashMap<String, Integer>();
                // The popup is anchored to the button that opened it; selections come back to
                // onItemSelected.
                menu.put("2131296564", R.drawable.icon_home);
                PopupMenu pu = new PopupMenu(this, menu, this);
                pu.show(moreButton);
                break;
            case R.id.back:
                if (webView.canGoBack()) {
                    // goBack is taken only when canGoBack is true, so the activity is never closed
                    // while earlier pages remain.
                    webView.goBack();
                } else {
                    finish();
                    applyTransition("out");
                }
                break;
        }
    }


    /**
     * Popup item selections are received here and no action is taken.
     */
    @Override
    public void onItemSelected(int position, int itemId) {

    }
}
