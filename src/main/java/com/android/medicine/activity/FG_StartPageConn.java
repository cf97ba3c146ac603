/*
 * Shows a web page whose address arrives in the fragment arguments under "connurl". It uses a
 * JavaScript-enabled WebView, or a network-error panel when the device is offline. afterViews sets
 * up the header, registers the fragment as the hosting activity's key listener, installs the
 * WebView callbacks and loads the page; tapping the error panel retries the load. A progress
 * dialog appears only on the first page start and is dismissed on every finish or error. Back,
 * from the header or the hardware key, steps back through web history, and once history is empty
 * it opens AC_Main and finishes the hosting activity.
 */
package com.android.medicine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.android.uiUtils.OnKeyDownListenerForWebView;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_i_am_storer)
public class FG_StartPageConn extends FG_MedicineBase implements OnKeyDownListenerForWebView {

    /**
     * Read from the arguments in afterViews and reused by the retry click, so the retry always
     * reloads the starting address rather than the page last shown.
     */
    String url;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.webDataWv)
    WebView webDataWv;
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;// 异常网络界面

    OnKeyDownListener onKeyDownListener;

    /**
     * Created on the thread that builds the fragment; the JavaScript bridge posts through it
     * because WebView calls interface methods on its own background thread, while loadUrl must run
     * on the UI thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Cleared on the first onPageStarted, so later navigations and redirects do not show the
     * progress dialog again.
     */
    private boolean isFirstEntry = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout's own header view carries the title and the back and message controls.
        hideActionBar();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @AfterViews
    public void afterViews() {
        headViewRelativeLayout.setTitle("启动页展示");
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(true);
        // Arguments must be set; if the "connurl" key is absent, url stays null and null is what
        // gets passed to loadUrl.
        url = getArguments().getString("connurl");

        ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);

        WebSettings webSettings = webDataWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Passing true also drops cached files on disk, so each visit fetches the page fresh.
        webDataWv.clearCache(true);

        // The page's script sees this object as "demo"; calling demo.clickOnAndroid() makes the
        // app call back into the page's own wave() function.
        webDataWv.addJavascriptInterface(new Object() {
            public void clickOnAndroid() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        webDataWv.loadUrl("javascript:wave()");
                    }
                });
            }
        }, "demo");
        webDataWv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.e("url:" + url);

                // Any URL that does not start with "tmast" loads in this same WebView, while one
                // with that prefix is dropped. Returning true in both cases keeps navigation from
                // being handed to another app.
                if (!url.startsWith("tmast")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (isFirstEntry) {
                    isFirstEntry = false;
                    // For a redirect chain such as A to B, onPageStarted fires twice, but only the
                    // first call shows the dialog.
                    Utils_Dialog.showProgressDialog(getActivity());
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Runs on every finished load, including later ones where no dialog was shown.
                Utils_Dialog.dismissProgressDialog();

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The dialog is also dismissed here so that it cannot remain on screen after a
                // failed load.
                ToastUtil.toast(getActivity(), "加载失败，请重试");
                Utils_Dialog.dismissProgressDialog();
            }
        });
        webDataWv.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DebugLog.e("url DownloadListener:" + url);

                // Downloads are not saved by the WebView; the URL is handed to whatever app
                // handles ACTION_VIEW, and startActivity throws ActivityNotFoundException if no
                // app does.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // Offline, the WebView stays hidden and unloaded until the error panel is tapped while a
        // network is available.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            webDataWv.loadUrl(url);
            abnormal_network.setVisibility(View.GONE);
            webDataWv.setVisibility(View.VISIBLE);
        } else {

            abnormal_network.setVisibility(View.VISIBLE);
            webDataWv.setVisibility(View.GONE);
        }
    }

    @Click(R.id.abnormal_network)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.abnormal_network:
                // With no network the tap does nothing and the panel stays visible.
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    abnormal_network.setVisibility(View.GONE);
                    webDataWv.setVisibility(View.VISIBLE);
                    webDataWv.loadUrl(url);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
        // Shares its logic with the KEYCODE_BACK branch of onKeyDown, so both routes behave the
        // same.
        if (webDataWv.canGoBack()) {
            webDataWv.goBack();

        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), AC_Main.class);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webDataWv.canGoBack()) {
                webDataWv.goBack();

            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AC_Main.class);
                startActivity(intent);
                getActivity().finish();

            }

        }
        // True is returned for every key, not just back, so the activity runs no default handling
        // for any key while this listener is set.
        return true;
    }
}
