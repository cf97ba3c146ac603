/*
 * Renders one home-page block of one, two or three coloured tiles, driven by event-bus messages
 * rather than direct calls. afterViews stores the activity as the inflation context and registers
 * for events, and onDestroyView unregisters, so events are handled only while the view exists. A
 * show event passes its config items to showData, which picks a layout by item count and hands the
 * tile views to showItem to fill in titles, colours and click handling. A reset event clears the
 * container. Each show appends a new view to llModes, so a reset must come first to avoid stacking
 * blocks.
 */
package com.android.medicine.activity.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MedicineAskSpecailLogic;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigDetail;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigItems;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_Data;
import com.qw.android.R;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 首页 1大2小模板 选择一种
 *
 */
@EFragment(R.layout.fg_b4_prefecture)
public class FG_HomePrefectureB4 extends FG_MedicineBase {

    /**
     * Container for the inflated tile block: showData fills it and a reset event empties it; it is
     * null until views are injected.
     */
    @ViewById(R.id.ll_dynamic_mode)
    LinearLayout llModes;
    /**
     * Activity stored in afterViews and used by showData for LayoutInflater, so showData relies on
     * afterViews having run first.
     */
    Context mContext;

    /**
     * Registration for event bus delivery happens in afterViews, each time the view is created.
     * Unregistration happens in onDestroyView, not onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @AfterViews
    public void afterViews() {
        mContext = getActivity();
        // The handlers use llModes and mContext, which exist only after view injection, so
        // registration waits until here.
        EventType.registerEventBus(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventType.unRegisterEventBus(this);
    }

    /**
     * Called on the main thread for each posted event; only the two B4 task ids are acted on, and
     * any other id is ignored.
     */
    public void onEventMainThread(ET_MedicineAskSpecailLogic event) {
        if (event.taskId == ET_MedicineAskSpecailLogic.TASKID_RESET_B4) {
            if (llModes != null) {
                // A reset can arrive before views are injected, hence the null check; clearing
                // drops every block added by earlier show events.
                llModes.removeAllViews();
            }

        } else if (event.taskId == ET_MedicineAskSpecailLogic.TASKID_SHOW_B4) {
            BN_HomeNewConfigItems list = event.bnHomeNewConfigItems;
            // Nothing is cleared here, so the new block is added after whatever llModes already
            // holds.
            showData(list);
            DebugLog.v("GGGGGKKKK-->开始显示获取到的专题专区数据 111");

        }
    }


    /**
     * 显示1大2小
     *
     * @param bnHomeNewConfigItems
     */
    public void showData(BN_HomeNewConfigItems bnHomeNewConfigItems) {

        // Stays null when the list has zero or more than three entries, and in that case nothing
        // is added.
        View view = null;

        List<BN_HomeNewConfigDetail> opTemplatePosVOs = bnHomeNewConfigItems
                .getOpTemplatePosVOs();
        // The item count picks the layout. For example, two items inflate fg_prefecture_b4_2 and
        // fill its left and right slots, so in every branch the view arrays passed to showItem
        // have the same length as the list.
        if (opTemplatePosVOs.size() == 1) {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.fg_prefecture_b4_1, null);
            RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_sub_title = (TextView) view
                    .findViewById(R.id.tv_sub_title);
            showItem(new View[]{rl}, new TextView[]{tv_title},
                new TextView[]{tv_sub_title}, opTemplatePosVOs);
        } else if (opTemplatePosVOs.size() == 2) {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.fg_prefecture_b4_2, null);
            RelativeLayout rl_left = (RelativeLayout) view
                    .findViewById(R.id.rl_left);
            TextView tv_title_left = (TextView) view
                    .findViewById(R.id.tv_title_left);
            TextView tv_sub_title_left = (TextView) view
                    .findViewById(R.id.tv_sub_title_left);
            RelativeLayout rl_right = (RelativeLayout) view
                    .findViewById(R.id.rl_right);
            TextView tv_title_right = (TextView) view
                    .findViewById(R.id.tv_title_right);
            TextView tv_sub_title_right = (TextView) view
                    .findViewById(R.id.tv_sub_title_right);

            showItem(new View[]{rl_left, rl_right}, new TextView[]{
                    tv_title_left, tv_title_right}, new TextView[]{
                    tv_sub_title_left, tv_sub_title_right}, opTemplatePosVOs);
        } else if (opTemplatePosVOs.size() == 3) {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.fg_prefecture_b4_3, null);
            RelativeLayout rl_left = (RelativeLayout) view
                    .findViewById(R.id.rl_left);
            TextView tv_title_left = (TextView) view
                    .findViewById(R.id.tv_title_left);
            TextView tv_sub_title_left = (TextView) view
                    .findViewById(R.id.tv_sub_title_left);
            RelativeLayout rl_middle = (RelativeLayout) view
                    .findViewById(R.id.rl_middle);
            TextView tv_title_middle = (TextView) view
                    .findViewById(R.id.tv_title_middle);
            TextView tv_sub_title_middle = (TextView) view
                    .findViewById(R.id.tv_sub_title_middle);

            RelativeLayout rl_right = (RelativeLayout) view
                    .findViewById(R.id.rl_right);
            TextView tv_title_right = (TextView) view
                    .findViewById(R.id.tv_title_right);
            TextView tv_sub_title_right = (TextView) view
                    .findViewById(R.id.tv_sub_title_right);

            showItem(new View[]{rl_left, rl_middle, rl_right}, new TextView[]{
                    tv_title_left, tv_title_middle, tv_title_right},
                new TextView[]{tv_sub_title_left, tv_sub_title_middle,
                        tv_sub_title_right}, opTemplatePosVOs);

        }

        if (view != null) {
            // isSpace adds the qw_dip_10 dimension as a bottom margin; otherwise the view has no
            // explicit layout params and LinearLayout applies its defaults.
            if (bnHomeNewConfigItems.isSpace()) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = getResources()
                        .getDimensionPixelSize(R.dimen.qw_dip_10);
                view.setLayoutParams(layoutParams);
            }
            // The block is appended, not swapped in; only a reset event removes earlier blocks.
            llModes.addView(view);

        }

    }

    /**
     * 显示其中的模板
     *
     * @param rootViews
     * @param itemDatas
     */
    private void showItem(View[] rootViews, TextView[] tv_title,
                          TextView[] tv_sub_title, List<BN_HomeNewConfigDetail> itemDatas) {
        // Nothing is filled in while the fragment is detached, since the click handling and
        // analytics need the activity.
        if (getActivity() != null) {
            int size = itemDatas.size();
            // Index i addresses the three parallel arrays, so each must have at least as many
            // entries as itemDatas; showData makes them equal.
            for (int i = 0; i < size; i++) {
                final BN_HomeNewConfigDetail itemData = itemDatas.get(i);
                String imgUrl = "";
                // A null entry leaves its tile with the layout's default text and colours and no
                // click listener.
                if (itemData == null) {
                    continue;
                }
                imgUrl = itemData.getImgUrl();
                tv_title[i].setText(itemData.getTitle());
                // Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException for anything it cannot parse.
                tv_title[i].setTextColor(Color.parseColor(itemData
                        .getColor()));

                tv_sub_title[i].setText((itemData.getSubTitle()));
                // The cast needs the tile's background in the layout to be a GradientDrawable;
                // setColor changes only its fill colour.
                GradientDrawable drawable = (GradientDrawable) rootViews[i]
                        .getBackground();
                drawable.setColor(Color.parseColor(itemData.getBgColor()));

                // itemData is final, so each listener captures the item from its own iteration.
                rootViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemData != null) {
                            // Navigation happens first, then a click analytics record is sent
                            // under x_sy_yyd with the tile title and URL.
                            toTemplte(itemData);
                            // 诸葛统计
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("标题", itemData.getTitle());
                            map.put("URL", itemData.getUrl());
                            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sy_yyd, map, true);
                        }
                    }

                });

            }
        }
    }

}
