/*
 * The full-screen page for one channel. It reads channelId, title and index from its arguments and
 * shows title in its own header. It embeds an FG_ChannelList for the same channel and index. Back
 * closes the whole hosting activity.
 */
package com.android.medicine.activity.home.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

/**
 * 频道列表页
 */
public class FG_ShowChannelList extends FG_MedicineBase {

    public String channelId, title;
    public int index = 0;
    private FG_ChannelList channelList;
    public HeadViewRelativeLayout headViewRelativeLayout;



    /**
     * This builds the intent with no arguments bundle, so channelId and title stay null and index
     * stays 0.
     */
    public static Intent createIntent(Context context) {
        return AC_ContainFGBase.createIntent(context, FG_ShowChannelList.class.getName(), null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden, and the custom header below takes its place.
        hideActionBar();
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if(null != bundle) {
            channelId = bundle.getString("channelId");
            title = bundle.getString("title");
            index = bundle.getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fg_channel, container, false);
        headViewRelativeLayout = (HeadViewRelativeLayout) view.findViewById(R.id.custom_head_view);
        // title comes from the arguments read in onCreate, which runs before this method.
        headViewRelativeLayout.setTitle(title);
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);

        // A child fragment manager is used, so the embedded list lives and dies with this
        // fragment.
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        channelList = new FG_ChannelList();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putInt("index", index);
        channelList.setArguments(bundle);


        // replace clears any fragment already in rl_list, so a recreated view does not stack a
        // second list.
        transaction.replace(R.id.rl_list, channelList);
        transaction.commitAllowingStateLoss();

        return view;
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Finishing the activity is needed because this fragment is the activity's whole content.
        getActivity().finish();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The header is unregistered here, in onDestroyView, to match the view that created it.
        headViewRelativeLayout.unregisterEventBus();
    }
}
