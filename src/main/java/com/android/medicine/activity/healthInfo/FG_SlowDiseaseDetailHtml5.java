/*
 * Fragment that shows a guide page in a WebView, with a header bar and an offline panel.
 * afterViews reads the guide id, attention id, title and push flag from the arguments. It then
 * builds the page URL with the session token and either loads it or shows the offline panel when
 * there is no connection. The reload button retries with the same URL.
 */
package com.android.medicine.activity.healthInfo;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.utils.Utils_Notification;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.healthguide_detaillist_detail_h5)
public class FG_SlowDiseaseDetailHtml5 extends FG_MedicineBase{

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.webView)
    WebView webView;

    @ViewById(R.id.layout_offline)
    LinearLayout offlineLayout;

    private String guideId;
    private String attentionId;
    private String guideTitle;
    private boolean fromPush;

    private String  url;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        hideActionBar();

    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Back closes the hosting activity instead of popping a fragment.
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
         // Refreshes the header's unread message count each time the page becomes visible.
         headViewRelativeLayout.initUnreadCount();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the header from its event bus once the view is destroyed, so it stops
        // receiving events for a dead view.
        headViewRelativeLayout.unregisterEventBus();
    }

    @Click(R.id.tv_reload)
    public void onClick()
    {
        // Without a network the tap does nothing and the offline panel stays. The url used here is
        // the one built in afterViews.
        if(Utils_Net.isNetWorkAvailable(getActivity()))
        {
            Utils_Dialog.showProgressDialog(getActivity());
            offlineLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            initWebView(webView,url);
        }
    }

    @AfterViews
    public void afterViews()
    {
        if (getArguments() != null)
        {
            guideId = getArguments().getString("guideId");//慢病指南动态ID
            attentionId = getArguments().getString("attentionId");//慢病指南表ID
            guideTitle = getArguments().getString("guideTitle");
            fromPush =  getArguments().getBoolean("push",false);
            if(fromPush)
            {
                // A page opened from a push clears all notifications through Utils_Notification.
                Utils_Notification.getInstance(getActivity()).clearAll();
            }
        }
        headViewRelativeLayout.setTitle(guideTitle);
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(true);
        // Example: attentionId 12 and guideId 34 give baseUrl +
        // "html/subscibe.html?attentionId=12&drugGuideId=34&token=" followed by TOKEN.
        url =  FinalData.baseUrl+"html/subscibe.html?"+"attentionId="+attentionId+"&drugGuideId="+guideId+"&token="+TOKEN;

        // When connected, the progress dialog is shown before the load starts. Otherwise only the
        // offline panel, with its reload button, is visible.
        if(Utils_Net.isConnected(getActivity())){
            offlineLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            Utils_Dialog.showProgressDialog(getActivity());
            initWebView(webView,url);
        }else{
            offlineLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

    }



}
