/*
 * Shows operating "zone" modules on the home page, chosen by a layout style code. While the view
 * exists the fragment listens on the event bus. A reset event clears the container, and a data
 * event passes the config to showData. showData inflates the layout for the style, then hands
 * images to showItem for loading, optional rescaling and click handling, and texts to setTitles.
 * The finished view is appended to llModes, so modules from several data events stack in arrival
 * order.
 */
package com.android.medicine.activity.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigDetail;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigItems;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Screen;
import com.qw.android.R;

import java.util.HashMap;
import java.util.List;

import me.xiaopan.sketch.CancelCause;
import me.xiaopan.sketch.DisplayListener;
import me.xiaopan.sketch.FailCause;
import me.xiaopan.sketch.ImageFrom;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_prefecture)
public class FG_Prefecture extends FG_MedicineBase {
    /**
     * Container that holds every inflated module; only the reset event removes its children.
     */
    @ViewById(R.id.ll_dynamic_mode)
    LinearLayout llModes;

    /**
     * Activity context assigned in afterViews; showData inflates with it, and the image callbacks
     * read screen width from it.
     */
    Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * mContext is only set once views exist; showData inflates with it. Registered on the event bus
     * each time the view is created, as onDestroyView unregisters.
     */
    @AfterViews
    public void afterViews() {
        mContext = getActivity();
        EventType.registerEventBus(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in afterViews so the bus never calls this fragment without a
        // view.
        EventType.unRegisterEventBus(this);
    }

    /**
     * TASKID_RESET_OPERATING_POINT clears the modules and TASKID_GET_OPERATING_POINT appends one
     * more; two GET events without a RESET in between show both modules.
     */
    public void onEventMainThread(FG_SmallModulesV3.ET_SmallModulesV3 eventType) {
        DebugLog.v("GGGGGKKKK-->开始显示获取到的专题专区数据");
        if (eventType.taskId == FG_SmallModulesV3.ET_SmallModulesV3.TASKID_RESET_OPERATING_POINT) {
            // llModes can be null here, because the fragment may receive the event when its views
            // are not bound.
            if (llModes != null) {
                llModes.removeAllViews();
            }
            DebugLog.v("GGGGGKKKK-->开始显示获取到的专题专区数据 000");
        } else if (eventType.taskId == FG_SmallModulesV3.ET_SmallModulesV3.TASKID_GET_OPERATING_POINT) {
            BN_HomeNewConfigItems body = eventType.zhuantizhuanquConfig;
            showData(body);
            DebugLog.v("GGGGGKKKK-->开始显示获取到的专题专区数据 111");
        }
    }

    /**
     * 加载专区每个item的图片，并设置点击事件
     */
    private void showItem(final String type, final SketchImageView[] iv,
            final View[] rootViews, final List<BN_HomeNewConfigDetail> itemDatas, final int[] wideth) {
        // Nothing is loaded while the fragment is detached, because the clicks and statistics need
        // the activity.
        if (getActivity() != null) {
            // The loop follows the list size, so itemDatas must not be longer than iv (or than
            // rootViews and wideth when they are given); a shorter list leaves the extra slots
            // untouched.
            int size = itemDatas.size();
            for (int i = 0; i < size; i++) {
                final BN_HomeNewConfigDetail itemData = itemDatas.get(i);
                // A null item loads an empty URL, and its click handlers do nothing.
                String s = itemData == null ? "" : itemData.getImgUrl();
                final int index = i;
                iv[index].setDisplayListener(new DisplayListener() {
                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onCompleted(ImageFrom imageFrom, String mimeType) {
                        // Only when wideth is given, the loaded bitmap is rescaled to a share of
                        // the usable width. For example, with a 1080px screen and getDensityDpi()
                        // returning 3: 1080 - 24 = 1056, divided by 2 gives 528 and divided by 7
                        // gives 150, since integer division truncates.
                        if (wideth != null) {
                            Bitmap bitmap = Utils_Bitmap.drawable2Bitmap(iv[index].getDrawable());
                            Utils_Bitmap.setScale(bitmap, iv[index],
                                    (Utils_Screen.getScreenWidth(mContext) - (int)(8 * getDensityDpi()))
                                            / wideth[index]);
                        }
                    }

                    @Override
                    public void onFailed(FailCause failCause) {
                    }

                    @Override
                    public void onCanceled(CancelCause cancelCause) {
                    }
                });
                ImageLoader.getInstance()
                        .displayImage(s, iv[index], OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
                // A click opens the item through toTemplte and records a statistics event with the
                // item's title and URL.
                iv[index].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemData != null) {
                            toTemplte(itemData);

                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("标题", itemData.getTitle());
                            map.put("URL", itemData.getUrl());
                            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sy_yyd, map,
                                    true);
                        }
                    }
                });
                // Styles that have a text cell pass rootViews, so the whole cell triggers the same
                // action as its image.
                if (rootViews != null) {
                    rootViews[index].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemData != null) {
                                toTemplte(itemData);

                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("标题", itemData.getTitle());
                                map.put("URL", itemData.getUrl());
                                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sy_yyd, map,
                                        true);
                            }
                        }
                    });
                }
            }
        }
    }

    private void setTitles(TextView[] titles, TextView[] subTitles, List<BN_HomeNewConfigDetail> list) {
        // Driven by the list size, so titles and subTitles must have at least that many entries.
        for (int i = 0; i < list.size(); i++) {
            BN_HomeNewConfigDetail detail = list.get(i);
            titles[i].setText(detail.getTitle());
            // An empty or null subtitle hides its view and frees the space; otherwise the text is
            // set and the view shown.
            if (TextUtils.isEmpty(detail.getSubTitle())) {
                subTitles[i].setVisibility(View.GONE);
            } else {
                subTitles[i].setText(detail.getSubTitle());
                subTitles[i].setVisibility(View.VISIBLE);
            }
            // A colour string that Color.parseColor rejects throws, and the exception is caught,
            // so the title keeps its layout colour.
            if (!TextUtils.isEmpty(detail.getColor())) {
                try {
                    titles[i].setTextColor(Color.parseColor(detail.getColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * 按样式显示专区模块
     */
    public void showData(BN_HomeNewConfigItems entity) {
        // The style string picks the layout. An unknown or null style leaves view null, so nothing
        // is added.
        List<BN_HomeNewConfigDetail> list = entity.getOpTemplatePosVOs();
        View view = null;
        if ("1".equals(entity.getStyle())) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fg_prefecture_1_2, null);
            View llLeft = view.findViewById(R.id.ll_left);
            View llRight1 = view.findViewById(R.id.ll_right1);
            View llRight2 = view.findViewById(R.id.ll_right2);
            SketchImageView iv_left = (SketchImageView)view.findViewById(R.id.iv_left);
            SketchImageView iv_right1 = (SketchImageView)view.findViewById(R.id.iv_right1);
            SketchImageView iv_right2 = (SketchImageView)view.findViewById(R.id.iv_right2);
            // Width divisors match the image order: the left image targets half of the usable
            // width, and each right image a seventh of it.
            showItem("1", new SketchImageView[] { iv_left, iv_right1, iv_right2 },
                    new View[] { llLeft, llRight1, llRight2 }, list, new int[] { 2, 7, 7 });
            TextView tv_left_title = (TextView)view.findViewById(R.id.tv_left_title);
            TextView tv_right1_title = (TextView)view.findViewById(R.id.tv_right1_title);
            TextView tv_right2_title = (TextView)view.findViewById(R.id.tv_right2_title);
            TextView tv_left_subtitle = (TextView)view.findViewById(R.id.tv_left_subtitle);
            TextView tv_right1_subtitle = (TextView)view.findViewById(R.id.tv_right1_subtitle);
            TextView tv_right2_subtitle = (TextView)view.findViewById(R.id.tv_right2_subtitle);

            setTitles(new TextView[] { tv_left_title, tv_right1_title, tv_right2_title },
                    new TextView[] { tv_left_subtitle, tv_right1_subtitle, tv_right2_subtitle }, list);
        } else if ("2".equals(entity.getStyle())) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fg_prefecture_2_2, null);
            SketchImageView iv_left1 = (SketchImageView)view.findViewById(R.id.iv_left1);
            SketchImageView iv_left2 = (SketchImageView)view.findViewById(R.id.iv_left2);
            SketchImageView iv_right1 = (SketchImageView)view.findViewById(R.id.iv_right1);
            SketchImageView iv_right2 = (SketchImageView)view.findViewById(R.id.iv_right2);
            // Items are assigned in row order: 0 to the top-left, 1 to the top-right, 2 to the
            // bottom-left and 3 to the bottom-right.
            showItem("2", new SketchImageView[] { iv_left1, iv_right1, iv_left2, iv_right2 }, null, list,
                    new int[] { 2, 2, 2, 2 });
        } else if ("3".equals(entity.getStyle())) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fg_prefecture_1_0, null);
            SketchImageView iv_img = (SketchImageView)view.findViewById(R.id.iv_img);
            // With no divisors, the single image is loaded without rescaling.
            showItem("3", new SketchImageView[] { iv_img }, null, list, null);
        } else if ("4".equals(entity.getStyle())) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fg_prefecture_1_1, null);
            View llLeft = view.findViewById(R.id.ll_left);
            View llRight = view.findViewById(R.id.ll_right);
            SketchImageView iv_left = (SketchImageView)view.findViewById(R.id.iv_left);
            SketchImageView iv_right = (SketchImageView)view.findViewById(R.id.iv_right);
            showItem("4", new SketchImageView[] { iv_left, iv_right }, new View[] { llLeft, llRight }, list,
                    new int[] { 7, 7 });
            TextView tv_left_title = (TextView)view.findViewById(R.id.tv_left_title);
            TextView tv_right_title = (TextView)view.findViewById(R.id.tv_right_title);
            TextView tv_left_subtitle = (TextView)view.findViewById(R.id.tv_left_subtitle);
            TextView tv_right_subtitle = (TextView)view.findViewById(R.id.tv_right_subtitle);
            setTitles(new TextView[] { tv_left_title, tv_right_title },
                    new TextView[] { tv_left_subtitle, tv_right_subtitle }, list);
        } else if ("5".equals(entity.getStyle())) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fg_prefecture_1_3, null);
            SketchImageView iv_left = (SketchImageView)view.findViewById(R.id.iv_left);
            SketchImageView iv_right = (SketchImageView)view.findViewById(R.id.iv_right);
            SketchImageView iv_right1 = (SketchImageView)view.findViewById(R.id.iv_right1);
            SketchImageView iv_right2 = (SketchImageView)view.findViewById(R.id.iv_right2);
            // The first two images target half of the usable width and the last two a quarter of
            // it.
            showItem("5", new SketchImageView[] { iv_left, iv_right, iv_right1, iv_right2 }, null, list,
                    new int[] { 2, 2, 4, 4 });
        } else if ("41".equals(entity.getStyle())) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fg_prefecture_b1, null);
            SketchImageView iv_b1 = (SketchImageView)view.findViewById(R.id.iv_img_b1);
            // Styles 41 to 43 pass no divisors, so their images keep the loader's sizing.
            showItem("41", new SketchImageView[] { iv_b1 }, null, list, null);
        } else if ("42".equals(entity.getStyle())) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fg_prefecture_b2, null);
            View llLeft = view.findViewById(R.id.ll_left);
            View llRight = view.findViewById(R.id.ll_right);
            SketchImageView iv_left = (SketchImageView)view.findViewById(R.id.iv_left);
            SketchImageView iv_right = (SketchImageView)view.findViewById(R.id.iv_right);
            showItem("42", new SketchImageView[] { iv_left, iv_right }, new View[] { llLeft, llRight }, list,
                    null);
            TextView tv_left_title = (TextView)view.findViewById(R.id.tv_left_title);
            TextView tv_right_title = (TextView)view.findViewById(R.id.tv_right_title);
            TextView tv_left_subtitle = (TextView)view.findViewById(R.id.tv_left_subtitle);
            TextView tv_right_subtitle = (TextView)view.findViewById(R.id.tv_right_subtitle);
            setTitles(new TextView[] { tv_left_title, tv_right_title },
                    new TextView[] { tv_left_subtitle, tv_right_subtitle }, list);
        } else if ("43".equals(entity.getStyle())) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fg_prefecture_b3, null);
            View llLeft = view.findViewById(R.id.ll_left);
            View llMiddle = view.findViewById(R.id.ll_middle);
            View llRight = view.findViewById(R.id.ll_right);
            SketchImageView iv_left = (SketchImageView)view.findViewById(R.id.iv_left);
            SketchImageView iv_middle = (SketchImageView)view.findViewById(R.id.iv_middle);
            SketchImageView iv_right = (SketchImageView)view.findViewById(R.id.iv_right);
            showItem("43", new SketchImageView[] { iv_left, iv_middle, iv_right },
                    new View[] { llLeft, llMiddle, llRight }, list, null);
            TextView tv_left_title = (TextView)view.findViewById(R.id.tv_left_title);
            TextView tv_middle_title = (TextView)view.findViewById(R.id.tv_middle_title);
            TextView tv_right_title = (TextView)view.findViewById(R.id.tv_right_title);
            TextView tv_left_subtitle = (TextView)view.findViewById(R.id.tv_left_subtitle);
            TextView tv_middle_subtitle = (TextView)view.findViewById(R.id.tv_middle_subtitle);
            TextView tv_right_subtitle = (TextView)view.findViewById(R.id.tv_right_subtitle);
            setTitles(new TextView[] { tv_left_title, tv_middle_title, tv_right_title },
                    new TextView[] { tv_left_subtitle, tv_middle_subtitle, tv_right_subtitle }, list);
        }
        if (view != null) {
            // Only spaced modules get explicit params with a qw_dip_08 bottom margin; the others
            // take LinearLayout's default params on addView.
            if (entity.isSpace()) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.qw_dip_08);
                view.setLayoutParams(layoutParams);
            }
            // Appended after any existing modules, so the display order follows the order in which
            // the events arrive.
            llModes.addView(view);
        }
    }
}
