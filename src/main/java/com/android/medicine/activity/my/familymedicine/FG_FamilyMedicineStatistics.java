/*
 * Shows the medication analysis page: it sets up the header, turns on JavaScript in a WebView, and
 * exposes an AppWebInterface under the name "Android". That interface carries HM_YXStatistics
 * parameters built from TOKEN and drives the progress bar. The chart HTML is loaded from the app's
 * local assets.
 */
package com.android.medicine.activity.my.familymedicine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.charts.HM_YXStatistics;
import com.android.medicineCommon.h5.AppWebInterface;
import com.qw.android.R;

public class FG_FamilyMedicineStatistics extends FG_MedicineBase {

    private AppWebInterface appWebInterface;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_staticlogic, container, false);
        HeadViewRelativeLayout headViewRelativeLayout = (HeadViewRelativeLayout) view.findViewById(R.id.custom_head_view);
        headViewRelativeLayout.setTitle("用药分析");
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreBtnVisible(View.VISIBLE);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setRed();

        WebView wv = (WebView) view.findViewById(R.id.webview);
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The interface receives both the WebView and the progress-bar container, so the page's
        // loading state is tied to this layout.
        appWebInterface = new AppWebInterface(wv,(LinearLayout) view.findViewById(R.id.ll_progressBar));
        appWebInterface.setHttpParams(new HM_YXStatistics("",TOKEN));
        // Registered before loadUrl because a WebView applies JavaScript interfaces starting with
        // the next page load, so the chart script can reach "Android".
        wv.addJavascriptInterface(appWebInterface, "Android");
        //本示例中使用的混合模式要加载本地静态文件，存放在assets文件夹下
        wv.loadUrl("file:///android_asset/fusionchartstest/familystatisticscharts.html");
        return view;
    }
}
