/*
 * Renders a three-image block on the home page, driven by event-bus messages. afterViews saves the
 * activity as the inflation context and registers for events, and onDestroyView unregisters. A
 * show event calls showData, which inflates one fixed layout, loads the block's background image
 * and hands the three image slots to showItem. showItem loads each item's image and wires its
 * click to navigation plus an analytics event. A reset event clears llModes, and each show appends
 * another block.
 */
package com.android.medicine.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MainSpecailLogic;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigDetail;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigItems;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.qw.android.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 首页 1大2小模板 选择一种
 *
 */
@EFragment(R.layout.fg_c3_prefecture)
public class FG_HomePrefectureC3 extends FG_MedicineBase {

    /**
     * Holds the blocks added by show events; a reset event clears it.
     */
    @ViewById(R.id.ll_dynamic_mode)
    LinearLayout llModes;

    Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers for event bus delivery each time the view is created. Unregistration happens in
        // onDestroyView.
        super.onCreate(savedInstanceState);

    }


    @AfterViews
    public void afterViews() {
        mContext = getActivity();
        // The handlers depend on llModes and mContext, which are set only after view injection, so
        // registration waits until here.
        EventType.registerEventBus(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventType.unRegisterEventBus(this);
    }

    /**
     * Acts only on the C3 reset and show task ids; any other id is ignored.
     */
    public void onEventMainThread(ET_MainSpecailLogic event) {
        if (event.taskId == ET_MainSpecailLogic.TASKID_RESET_C3) {
            if (llModes != null) {
                llModes.removeAllViews();
            }

        } else if (event.taskId == ET_MainSpecailLogic.TASKID_SHOW_C3) {
            BN_HomeNewConfigItems list = event.bnHomeNewConfigItems;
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
        List<BN_HomeNewConfigDetail> opTemplatePosVOs = bnHomeNewConfigItems
                .getOpTemplatePosVOs();
        // The layout does not depend on the item count; it always provides exactly three image
        // slots plus a background image.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.fg_prefecture_c3, null);
        SketchImageView iv_bg = (SketchImageView) view.findViewById(R.id.iv_bg);
        SketchImageView iv_left = (SketchImageView) view
                .findViewById(R.id.iv_img_c3_one);
        SketchImageView iv_middle = (SketchImageView) view
                .findViewById(R.id.iv_img_c3_two);
        SketchImageView iv_right = (SketchImageView) view
                .findViewById(R.id.iv_img_c3_three);
        ImageLoader.getInstance().displayImage(
                bnHomeNewConfigItems.getBgImgUrl(), iv_bg,
                OptionsType.NORMAL_RECT, SketchImageView.ImageShape.RECT);
        // The loop in showItem is bounded by the item list, so the list must have at most three
        // entries to stay inside the three-slot array. With fewer entries, the later slots get no
        // image load and no click listener.
        showItem("14", new SketchImageView[]{iv_left, iv_middle, iv_right}, null,
                opTemplatePosVOs, new int[]{3, 3, 3});
        if (view != null) {

            // isSpace adds the qw_dip_10 dimension as a bottom margin below the block.
            if (bnHomeNewConfigItems.isSpace()) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = getResources()
                        .getDimensionPixelSize(R.dimen.qw_dip_10);
                view.setLayoutParams(layoutParams);
            }

            llModes.addView(view);
        }
    }

    /**
     * 显示其中的模板
     *
     * @param rootViews
     * @param itemDatas
     */
    private void showItem(final String type,
                          final SketchImageView[] iv, View[] rootViews,
                          List<BN_HomeNewConfigDetail> itemDatas, int[] wideth) {
        // Nothing is loaded while the fragment is detached, since the clicks and analytics use the
        // activity.
        if (getActivity() != null) {
            int size = itemDatas.size();
            for (int i = 0; i < size; i++) {
                final BN_HomeNewConfigDetail itemData = itemDatas.get(i);
                String imgUrl = "";
                // A null item still gets a load call, with an empty URL, and a click listener that
                // ignores taps.
                if (itemData == null) {
                    imgUrl = "";
                } else {
                    imgUrl = itemData.getImgUrl();
                }

                ImageLoader.getInstance().displayImage(imgUrl, iv[i],
                        OptionsType.NORMAL_RECT, SketchImageView.ImageShape.RECT);
                // The listener captures the final itemData of this iteration.
                iv[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemData != null) {
                            // Navigation happens first, then an analytics event under sy_yyd
                            // carries the item title.
                            gotemplte(itemData);
                            Map<String, Object> brandEvent = new HashMap<String, Object>();
                            brandEvent.put("运营点的title", itemData.getTitle());
                            Utils_TalkingData.onEvent(getActivity(),
                                    ZhuGeIOStatistics.sy_yyd, "", brandEvent);
                        }
                    }

                });

            }
        }
    }

}
