/*
 * Shows a fixed web page in a WebView under the app's custom header. afterViews sets up the
 * header, turns on JavaScript, installs a WebViewClient and then loads the page. A progress dialog
 * is shown just before the load and is dismissed by the client's onPageFinished, so the two steps
 * must stay paired. Back closes the host activity rather than going back inside the web page.
 */
package com.android.medicine.activity.my.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_zx_page)
public class FG_Zx_Page extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.webDataWv)
    WebView webDataWv;

    /**
     * Relative path that afterViews appends to FinalData.BASE_URL_NEW_H5 to build the full page
     * address.
     */
    private String url = "QWWAP_LOCALS/index.html#/ucenter/trust";
    private Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        this.hideActionBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the header's event bus registration when the view is torn down.
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Finishes the whole host activity, so one back press leaves this screen.
        getActivity().finish();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @AfterViews
    public void afterViews() {
        headViewRelativeLayout.setTitle("平台服务");
        headViewRelativeLayout.setHeadViewEvent(FG_Zx_Page.this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);



        WebSettings localWebSettings = webDataWv.getSettings();
        // Turned on before loadUrl so that scripts run on the very first page load.
        localWebSettings.setJavaScriptEnabled(true);

        webDataWv.setWebViewClient(new WebViewClient() {
            // 网页加载完成
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                Utils_Dialog.dismissProgressDialog();
            }
        });
        // Shown just before loadUrl; only onPageFinished above dismisses it.
        Utils_Dialog.showProgressDialog(getActivity());
        webDataWv.loadUrl(FinalData.BASE_URL_NEW_H5 + url);
    }
}
