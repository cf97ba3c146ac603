/*
 * Web page screen for one health indicator. afterViews takes the title from the name argument and
 * the page from the url argument, enables JavaScript, routes load progress to the loading bar and
 * keeps link navigation inside the WebView. The page loads at once if a network is available.
 * Otherwise an error view is shown, and tapping it checks the network again and loads the page
 * once it is back.
 */
package com.android.medicine.activity.quickCheck.healthindicator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.debugLogUtils.DebugLog;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.MeasureUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_health_indicator_detail)
public class FG_HealthIndicatorDetail extends FG_MedicineBase {

    @ViewById(R.id.webView)
    WebView webView;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.loading)
    ProgressBar loading;

    // 网络异常
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormalNetwork;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        MeasureUtil.getInstance(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header refreshes its unread count on each resume, and onDestroyView later takes it
        // off the event bus.
        headViewRelativeLayout.initUnreadCount();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();

    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Back always finishes the host activity after the base handling.
        getActivity().finish();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        SubMenu subMenu = menu.addSubMenu(0 , 0, 0, R.string.item_viewflow_home);
        subMenu.add(0 , 0, 1, R.string.item_viewflow_home).setIcon(R.drawable.icon_home);
        MenuItem menuItem = subMenu.getItem();
        menuItem.setIcon(R.drawable.more);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are told apart by order: the home item added in onCreateOptionsMenu has order 1.
        switch (item.getOrder()) {
            case 1:
                skipHome();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DebugLog.d("---onActivityCreated----");
    }

    @SuppressLint("JavascriptInterface")
    @AfterViews
    public void afterViews() {
        if (getArguments() != null) {
            String name = getArguments().getString("name");
            headViewRelativeLayout.setTitle(name);
        }

        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.setRed();
        url = getArguments().getString("url");

        webView.getSettings().setJavaScriptEnabled(true);
        // The chrome client only feeds load progress to the bar.
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        if(NetworkUtils.isNetworkAvaiable(getActivity())){
            abnormalNetwork.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // A null or empty url leaves the WebView visible but blank.
            if (url != null && !url.equals("")) {
                webView.loadUrl(url);
            }
        }else{
            webView.setVisibility(View.GONE);
            abnormalNetwork.setVisibility(View.VISIBLE);
            // The retry listener is only installed when the first check fails; while still offline
            // a tap does nothing and the error view stays.
            abnormalNetwork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if(NetworkUtils.isNetworkAvaiable(getActivity())){
                        // 网络可用
                        abnormalNetwork.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        if (url != null && !url.equals("")) {
                            webView.loadUrl(url);
                        }
                    }
                }
            });
        }
    }


    /**
     * Accepts every event type with an empty body, so any event delivered here is ignored.
     */
    public void onEventMainThread(Object oc) {
    }


    /**
     * Passes load progress, 0 to 100, to the loading bar; nothing here hides the bar when loading
     * ends.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {
            loading.setProgress(progress);

        }
    }
}
