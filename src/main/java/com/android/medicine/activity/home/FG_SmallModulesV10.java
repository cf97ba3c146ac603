/*
 * Home-page channel grid whose items and visibility come from ET_SmallModulesV10 events, plus a
 * background image taken from the index-icon query response. A channel event shows the grid and
 * hands the config's item list to the adapter; a reset event hides the whole block. Tapping an
 * item records an analytics event with the channel title, then calls getCurrentPharmacyInfo and
 * opens the item through gotemplte. The event class also defines operating-point task ids and a
 * second config field that this fragment's handlers do not read.
 */
package com.android.medicine.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_IndexIcon;
import com.android.medicine.bean.home.BN_QueryIndexIconBody;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigDetail;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigItems;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

/**
 * 首页频道信息
 */
public class FG_SmallModulesV10 extends FG_MedicineBase {


    private AD_SmallModules adapter;

    /**
     * Starts empty in onCreate and is kept when a later config carries a null list, so the adapter
     * always gets a non-null list.
     */
    private List<BN_HomeNewConfigDetail> allItems;

    /**
     * Outer container whose visibility shows or hides the whole channel block.
     */
    private FrameLayout rootView;

    private SketchImageView iv_bg;
    private GridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);

        allItems = new ArrayList<>();
        // Built in onCreate, before any view, so the grid adopts the same adapter each time the
        // view is recreated.
        adapter = new AD_SmallModules(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fg_smallmodules_v3, container, false);

        rootView = (FrameLayout) view.findViewById(R.id.ll_modules);

        iv_bg = (SketchImageView) view.findViewById(R.id.iv_bg);

        gridView = (GridView) view.findViewById(R.id.GridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // Item comes from the adapter through the grid, so it matches the tapped position.
                BN_HomeNewConfigDetail itemData = (BN_HomeNewConfigDetail) parent.getItemAtPosition(position);
                Map<String, Object> kv = new HashMap<>();
                // Channel title is the one attribute logged; the label string is empty.
                kv.put("频道名", itemData.getTitle());
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.sy_pd, "", kv);

                // Called before gotemplte on each tap, and also at the start of every channel
                // event.
                getCurrentPharmacyInfo();
                gotemplte(itemData);
            }
        });

        return view;
    }


    public void onEventMainThread(ET_IndexIcon indexIcon) {
        // Only the index-icon query response is used here; its httpResponse is cast to
        // BN_QueryIndexIconBody.
        if (indexIcon.taskId == ET_IndexIcon.TASKID_QUERY_INDEX_ICONS) {
            BN_QueryIndexIconBody indexIconBody = (BN_QueryIndexIconBody) indexIcon.httpResponse;
            // Null or empty URL leaves the current background unchanged.
            if (!TextUtils.isEmpty(indexIconBody.getChannelBgImgUrl())) {
                // Rectangular, unrounded display with a large default drawable as fallback.
                ImageLoader.getInstance().displayImage(indexIconBody.getChannelBgImgUrl(), iv_bg,
                        ImageLoaderUtil.getInstance(getContext()).createNoRoundedOptions(R.drawable.icon_defulat_big_pro), SketchImageView.ImageShape.RECT);
            }
        }
    }

    public void onEventMainThread(ET_SmallModulesV10 et) {
        // Runs for every ET_SmallModulesV10 event, before the task id is checked, even for ids
        // this handler otherwise ignores.
        getCurrentPharmacyInfo();
        if (et.taskId == ET_SmallModulesV10.TASKID_GET_CHANNELS) {//频道列表
            DebugLog.v("OOOPPPP--->首页频道信息显示在这里00");
            rootView.setVisibility(View.VISIBLE);
            // Null list keeps the previous items; for example, after a config with five items, a
            // later config with no list still shows those five.
            if (et.config.getOpTemplatePosVOs() != null) {
                allItems = et.config.getOpTemplatePosVOs();
            }

            adapter.setDatas(allItems);
        } else if (ET_SmallModulesV10.TASKID_RESET_CHANNELS == et.taskId) {
            DebugLog.v("OOOPPPP--->首页频道信息显示在这里11");
            // Hides the block without clearing adapter data, so the next channel event only has to
            // make it visible again.
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Task ids are random per process; TASKID_GET_CHANNELS is not final, unlike the others.
     */
    public static class ET_SmallModulesV10 extends ET_SpecialLogic {

        //G
        public static int TASKID_GET_CHANNELS = UUID
                .randomUUID().hashCode();//频道
        //R
        public static final int TASKID_RESET_CHANNELS = UUID
                .randomUUID().hashCode();//频道
        //G
        public static final int TASKID_GET_OPERATING_POINT = UUID
                .randomUUID().hashCode();
        //R
        public static final int TASKID_RESET_OPERATING_POINT = UUID
                .randomUUID().hashCode();

        /**
         * Set only by the task-id constructor; the handlers here never read it.
         */
        public BN_HomeNewConfigItems zhuantizhuanquConfig;

        public BN_HomeNewConfigItems config;

        /**
         * Builds the channel event; the handler then reads config.
         */
        public ET_SmallModulesV10(BN_HomeNewConfigItems config) {
            this.taskId = TASKID_GET_CHANNELS;
            this.config = config;
        }

        /**
         * Builds the reset event that hides the channel block.
         */
        public ET_SmallModulesV10() {
            this.taskId = TASKID_RESET_CHANNELS;

        }

        /**
         * Leaves config null, so it must not be used with TASKID_GET_CHANNELS, whose handler reads
         * config.
         */
        public ET_SmallModulesV10(int taskId, BN_HomeNewConfigItems newConfigItems) {
            this.taskId = taskId;
            this.zhuantizhuanquConfig = newConfigItems;
        }

    }

}
