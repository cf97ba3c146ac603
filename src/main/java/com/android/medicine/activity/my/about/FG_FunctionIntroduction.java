/*
 * Shows a web page in a WebView, built from the share base URL plus a path from string resources.
 * onResume loads it until a page has finished loading. When offline, an offline layout replaces
 * the WebView, and tapping it tries again. A progress dialog opens when a page starts and closes
 * when it finishes, and long presses on the WebView are consumed.
 */
package com.android.medicine.activity.my.about;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_function_introduction)
public class FG_FunctionIntroduction extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.wv_protocol)
    WebView wv_protocol;

    /**
     * Activity captured in onCreate, used for the network check and the progress dialog.
     */
    private Activity context;

    private String url;//要加载的页面
    private String action;

    /**
     * Set true in onPageFinished; once true, onResume stops reloading.
     */
    protected boolean isLoadComplete;

    @ViewById(R.id.layout_offline)
    LinearLayout ll_offline;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        hideActionBar();
        isLoadComplete = false;
        context = getActivity();
        // Relative page path; loadContent prefixes it with the share base URL.
        url = getString(R.string.webview_function);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    @AfterViews
    public void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.fg_about_ask_drug_gnjs_title));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(true);

        WebSettings webSettings = wv_protocol.getSettings();
        // Disables zoom in the WebView.
        webSettings.setSupportZoom(false);

        wv_protocol.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Utils_Dialog.dismissProgressDialog();
                isLoadComplete = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown on every page start; onPageFinished dismisses it.
                Utils_Dialog.showProgressDialog(context);
            }
        });

        wv_protocol.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling, such as text selection, does not start.
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        headViewRelativeLayout.initUnreadCount();
        // Each resume retries the load until a page has finished.
        if (!isLoadComplete)
            loadContent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }


    private void loadContent() {
        boolean isNetWorkAvaliable = Utils_Net.isNetWorkAvailable(context);
        // The WebView and the offline layout are always opposite: exactly one is visible.
        wv_protocol.setVisibility(isNetWorkAvaliable ? View.VISIBLE : View.GONE);
        ll_offline.setVisibility(isNetWorkAvaliable ? View.GONE : View.VISIBLE);
        if (isNetWorkAvaliable)
            wv_protocol.loadUrl(FinalData.BASE_URL_SHARE_NEW + url);
    }

    @Click(R.id.layout_offline)
    void onOfflineLayoutClick() {
        // Retries the load; if still offline, it keeps the offline layout visible.
        loadContent();
    }

}
