/*
 * Provides the main page's search bar and scan button, each opening a screen in an
 * AC_ContainFGBase container. Tapping the bar opens FG_Index_Search, and the scan icon opens
 * FG_Scan. onCreate registers the fragment on the event bus so it receives ET_WenYaoSearch events.
 * A keyword event is only logged, while a colour-change event switches the search icon and text
 * background to their rest drawables.
 */
package com.android.medicine.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.barcodescanner.FG_Scan;
import com.android.medicine.activity.quickCheck.searchNew.FG_Index_Search;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

/**
 * 问药搜索框
 */
public class FG_WenYaoSearch extends FG_MedicineBase implements View.OnClickListener {
    private RelativeLayout parentView;
    private TextView edittext;
    private ImageView zoomImg;
    private ImageView scanImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventType.registerEventBus(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fg_wenyao_search, container, false);
        // The same rl_search view receives this click listener and is also kept as parentView.
        rootView.findViewById(R.id.rl_search).setOnClickListener(this);
        edittext = (TextView) rootView.findViewById(R.id.search_txt);
        parentView = (RelativeLayout) rootView.findViewById(R.id.rl_search);
        zoomImg = (ImageView) rootView.findViewById(R.id.medical_info_search_iv);
        scanImg = (ImageView) rootView.findViewById(R.id.iv_scan);
        scanImg.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Both click listeners point to this fragment, so the view id decides which screen opens.
        if (v.getId() == R.id.rl_search) {
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_ss, true);

            skipToSearch();
        } else if (v.getId() == R.id.iv_scan) {
            skipToScan();
        }
    }

    /**
     * Overrides a base-class method. A tap on the bar first logs x_sy_ss in onClick and then
     * x_sy_djssk here, so one tap records two analytics events.
     */
    @Override
    public void skipToSearch() {
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_sy_djssk, true);

        Bundle b = new Bundle();
        // These values are passed as the search screen's arguments: product type, opened from the
        // main page, with "plateform" as the source page.
        b.putString("type", "product");
        b.putBoolean("isFromMain", true);
        b.putString("fromPage", "plateform");

        Intent itSearch = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Index_Search.class.getName(),
                getString(R.string.search), b);

        startActivity(itSearch);

    }

    public void skipToScan() {
        Bundle bundle = new Bundle();
        // The "from" value tells the scan screen which caller opened it.
        bundle.putString("from", "MainPlatformActivity");
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Scan.class.getName(), getString(R.string.fg_scan_title), bundle);
        startActivity(intent);
    }

    /**
     * 获取当前FG实际高度
     */
    public int getViewgetMeasuredHeight() {
        // getView is null before onCreateView and after the view is destroyed. The measured height
        // stays 0 until a layout pass has measured the view.
        return getView().getMeasuredHeight();
    }

    public void onEventMainThread(ET_WenYaoSearch et) {
        if (ET_WenYaoSearch.TASKID_SEARCH_KEYWORD == et.taskId) {
            if (edittext != null) {
            }
            Log.i("WenYaoSearch", "onEventMainThread: " + et.taskId);
        } else if (ET_WenYaoSearch.TASKID_SEARCH_CHANGE_COLOR == et.taskId) {
            // Skips the drawable change when the fragment is not attached to an activity.
            if (getActivity() != null) {
                zoomImg.setImageResource(R.drawable.icon_search_homepage_rest);
                edittext.setBackgroundResource(R.drawable.shape_bg_white_search_rest);
            }
        }
    }
}
