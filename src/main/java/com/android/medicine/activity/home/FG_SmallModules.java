/*
 * Home-page row of two shortcut tiles, one for discounted goods and one for coupons, each shown
 * with a built-in icon until an event supplies a remote one. Clicking a tile records an analytics
 * event and opens the matching screen. Icons change through ET_SmallModules events handled on the
 * main thread: the two "get" task ids are the tiles' layout view ids, published into static fields
 * when the view is built. The two "reset" ids are random values fixed per process that restore the
 * built-in icons.
 */
package com.android.medicine.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.pickcoupon.FG_PickCouponCentre;
import com.android.medicine.activity.home.preferential.FG_Preferential;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.configs.BN_ConfigInfos;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.HashMap;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

/**
 * Function: 首页小模块
 */
public class FG_SmallModules extends FG_MedicineBase implements View.OnClickListener {
    /**
     * Index 0 is the goods tile and index 1 the coupon tile in all four arrays, so they must stay
     * the same length and order.
     */
    private int[] llIds = {R.id.ll_preferential, R.id.ll_coupon};
    private int[] ivIds = {R.id.iv_preferential, R.id.iv_coupon};
    private int[] dfImgIds = {R.drawable.icon_goods, R.drawable.icon_vouchers};
    /**
     * Same array as llIds, not a copy, so a tile's "get icon" task id equals its click target's
     * view id.
     */
    private int[] taskId = llIds;
    private SketchImageView[] imageViews = new SketchImageView[ivIds.length];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so event delivery is requested before the onEventMainThread handlers
        // below are needed.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fg_small_modules, container, false);

        // Fills imageViews and shows each built-in drawable first, so a tile is never blank before
        // a remote icon arrives.
        for (int i = 0; i < ivIds.length; i++) {
            imageViews[i] = (SketchImageView) view.findViewById(ivIds[i]);
            imageViews[i].setImageResource(dfImgIds[i]);

            View llView = view.findViewById(llIds[i]);
            llView.setOnClickListener(this);
        }

        // Publishes the view ids as the static task ids senders must use; until this runs the
        // fields hold 0.
        ET_SmallModules.TASKID_GET_ICON_GOODS = taskId[0];
        ET_SmallModules.TASKID_GET_ICON_VOUCHERS = taskId[1];

        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == llIds[0]) {
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_yhsp, true);

            startActivity(FG_Preferential.createIntent(getActivity()));
        } else if (v.getId() == llIds[1]) {
            HashMap<String, Object> map = new HashMap<>();
            // Fixed attribute sent with every coupon click.
            map.put("是否开通微商", "否");
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sy_yhq, map, true);
            // Opens the coupon centre inside the generic container activity by fragment class
            // name, with an empty extra string.
            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PickCouponCentre.class.getName(), "");
            startActivity(it);
        }
    }

    /**
     * Branches are tested in order: goods get, coupon get, goods reset, coupon reset; any other
     * task id is ignored. The get branches read et.config, so those events must be built with the
     * two-argument constructor.
     */
    public void onEventMainThread(ET_SmallModules et) {
        if (et.taskId == taskId[0]) {//获取商品团购图标
            //商品团购图标
            imageViews[0].setDisplayOptions(ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.image_loading));
            // Shape and loading options are set before displayImage so the request uses the
            // circular style.
            imageViews[0].setImageShape(SketchImageView.ImageShape.CIRCLE);
            imageViews[0].displayImage(et.config.getImgUrl());

        } else if (et.taskId == taskId[1]) //获取优惠券图标
        {
            imageViews[1].setDisplayOptions(ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.image_loading));
            imageViews[1].setImageShape(SketchImageView.ImageShape.CIRCLE);
            imageViews[1].displayImage(et.config.getImgUrl());

        } else if (et.taskId == ET_SmallModules.TASKID_RESET_GOODS) {//商品团购

            // Reset swaps back to the built-in drawable, undoing a loaded remote icon.
            imageViews[0].setImageResource(dfImgIds[0]);
        } else if (et.taskId == ET_SmallModules.TASKID_RESET_VOUCHERS) {//优惠券

            imageViews[1].setImageResource(dfImgIds[1]);
        }
    }

    /**
     * Event carrying a task id, held in the inherited taskId field, plus an optional config whose
     * image URL is shown.
     */
    public static class ET_SmallModules extends ET_SpecialLogic {
        //G
        public static int TASKID_GET_ICON_GOODS;

        /**
         * Written by onCreateView, so its value is the coupon tile's view id only after a view has
         * been created.
         */
        public static int TASKID_GET_ICON_VOUCHERS;
        //R
        public static final int TASKID_RESET_GOODS = UUID
                .randomUUID().hashCode();
        /**
         * Random per process start; senders must read it from here rather than store it.
         */
        public static final int TASKID_RESET_VOUCHERS = UUID
                .randomUUID().hashCode();
        public BN_ConfigInfos config;

        /**
         * For the two get task ids, where config supplies the icon URL.
         */
        public ET_SmallModules(int taskId, BN_ConfigInfos config) {
            this.taskId = taskId;
            this.config = config;
        }

        /**
         * Leaves config null; suits only the two reset task ids.
         */
        public ET_SmallModules(int taskId) {
            this.taskId = taskId;
        }

    }


}
