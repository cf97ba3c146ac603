/*
 * Web page fragment for health articles. On leaving a page whose type is 2003, it posts a
 * BN_RefreshHealth event on the default EventBus with the article id, channel and list position,
 * then finishes the activity. The key handler and the header back handler share this logic.
 */
package com.android.medicine.h5.ui.activity.health;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.bean.healthInfo.BN_RefreshHealth;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListenerForWebView;

import de.greenrobot.event.EventBus;

public class FG_Health_WebviewPage extends FG_WebviewPage implements OnKeyDownListenerForWebView{

    private String adviceId;
    //频道id，
    private String channelId;

    //位置
    private int healthPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        Bundle bundle = getArguments();
        adviceId = bundle.getString("adviceId");
        // A missing channelId becomes an empty string, which stops the refresh event below from
        // being posted. A missing position reads as 0.
        channelId = bundle.getString("channelId","");
        healthPosition = bundle.getInt("position");

        ((AC_ContainFGBase)getActivity()).setOnKeyDownListener(this);
        return view;
    }

    /**
     * For pageType 2003 every key press ends here and is consumed. Other page types go on to the
     * parent's key handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if(pageType == 2003){
            if(!TextUtils.isEmpty(channelId)) {
                BN_RefreshHealth refreshHealth = new BN_RefreshHealth();
                refreshHealth.setAdviceId(adviceId);
                refreshHealth.setChannel(channelId);
                // The position is sent as text, so 3 becomes "3".
                refreshHealth.setPosition(healthPosition+"");
                EventBus.getDefault().post(refreshHealth);
            }
            getActivity().finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void handleBackEvent() {
        // Unlike onKeyDown, this does nothing for page types other than 2003, and the activity
        // stays open.
        if(pageType == 2003){
            if(!TextUtils.isEmpty(channelId)) {
                BN_RefreshHealth refreshHealth = new BN_RefreshHealth();
                refreshHealth.setAdviceId(adviceId);
                refreshHealth.setChannel(channelId);
                refreshHealth.setPosition(healthPosition+"");
                EventBus.getDefault().post(refreshHealth);
            }
            getActivity().finish();
        }

    }
}
