/*
 * Shows the user-registration agreement in a WebView loaded from FinalData.BASE_URL_NEW plus a
 * relative path. JavaScript is enabled, and an object named demo is exposed to page scripts. Its
 * clickOnAndroid method hops to the UI thread through mHandler and calls the page's wave()
 * function. The header's back event finishes the hosting activity.
 */
package com.android.medicine.activity.my.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.utils.FinalData;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 服务条款
 *
 */
@EFragment(R.layout.fg_service_terns)
public class FG_ServiceTerns extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.webDataWv)
    WebView webDataWv;
    /**
     * Appended directly to FinalData.BASE_URL_NEW in afterViews. Because it has no leading slash,
     * it relies on the base URL ending with one.
     */
    private String url = "helpClass/yhfwtk";// URL

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        hideActionBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    @AfterViews
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.user_register_agreement));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        // 与js交互
        webDataWv.getSettings().setJavaScriptEnabled(true);
        webDataWv.addJavascriptInterface(new Object() {
            // WebView calls bridge methods on a background thread, while WebView methods must run
            // on the UI thread, so the loadUrl call is posted to mHandler.
            public void clickOnAndroid() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        webDataWv.loadUrl("javascript:wave()");
                    }
                });
            }
        }, "demo");
        // Links on the base URL's host are loaded here and kept inside this WebView; links to
        // other hosts open in another app, so only pages from that host reach the bridge.
        webDataWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String host = Uri.parse(url).getHost();
                if (host != null && host.equals(Uri.parse(FinalData.BASE_URL_NEW).getHost())) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // Returning true tells the WebView the URL has been handled here, so it does not
                // load it a second time itself.
                return true;
            }
        });
        webDataWv.loadUrl(FinalData.BASE_URL_NEW + url);

    }

    /**
     * Bound to the looper of the thread that constructs the fragment, normally the main thread,
     * where posted Runnables then run.
     */
    private Handler mHandler = new Handler();

}
