/*
 * Shows a home-page notice banner once for each notice id, counts it down and then fades it out. A
 * notice arrives as an ET_MedicineAskNotice event. If its uId differs from the one remembered
 * under SP_NOTICE_ID, the id is saved, the banner fades in with a 5s label, click handlers are
 * bound to that config, and a Timer starts. The Timer thread only posts messages, and mHandler
 * does all view work: it decrements remaindTime and hides the banner at zero. isExit is shared by
 * the handler, hiddenView and the event handler, so the banner is hidden once per showing and late
 * ticks are ignored.
 */
package com.android.medicine.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.nearbypharmacy.FG_ActivityDetail;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.configs.BN_ConfigInfos;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_WebViewContainBase;
import com.qw.android.R;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class FG_MedicineAskNotice extends FG_MedicineBase {

    /**
     * Event that carries the notice config. TASKID_GET_NOTICE comes from a random UUID hash taken
     * when the class loads, so it differs between processes and is only ever compared with itself
     * in onEventMainThread.
     */
    public static class ET_MedicineAskNotice extends ET_SpecialLogic {

        public final static int TASKID_GET_NOTICE = UUID.randomUUID().hashCode();
        public BN_ConfigInfos config;

        public ET_MedicineAskNotice(int taskId, BN_ConfigInfos config) {
            super();
            this.taskId = taskId;
            this.config = config;
        }

        public ET_MedicineAskNotice(int taskId) {
            super();
            this.taskId = taskId;

        }

    }

    private View rootView;
    private TextView tvContent;
    private TextView tvRemainTime;
    private Timer mTimer;
    /**
     * Seconds shown in tvRemainTime. It is reset to 5 for each new notice and goes down by one on
     * each timer tick.
     */
    private int remaindTime = 5;

    /**
     * Key that holds the uId of the last notice shown; a notice whose uId equals the stored value
     * is not shown again.
     */
    private static final String SP_NOTICE_ID = "homeNoticeId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onEventMainThread receives ET_MedicineAskNotice events.
        setNeedEventBus(true);
    }


    /**
     * Set once the banner is hidden, either when the countdown ends or through hiddenView, and
     * cleared when a new notice is shown. While it is true, timer ticks return early and
     * hiddenView does nothing.
     */
    private boolean isExit = false;
    // Handler对象，用来接收消息
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {// handle message
            // Ticks can still arrive after the fragment is detached or the banner is closed; in
            // both cases the views are left untouched.
            if (getActivity() == null || isExit) {
                return;
            }
            remaindTime--;

            // Example: starting from 5, the ticks show 4s, 3s, 2s and 1s, and the fifth tick hides
            // the banner.
            if (remaindTime > 0) {
                tvRemainTime.setText(remaindTime + "s");
            } else {
                rootView.setVisibility(View.GONE);
                rootView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.alphaout));
                isExit = true;
                mTimer.cancel();
            }
        }
    };

    /**
     * The previous Timer is cancelled first so that a second notice does not leave two timers
     * decrementing the same remaindTime.
     */
    private void startTimerTask() {
        if (mTimer != null) {
            cancelTask();
        }

        mTimer = new Timer();
        // The TimerTask runs on the Timer's own thread, so it only posts a message and leaves view
        // changes to mHandler. The first tick comes after 2000 ms and then one every 1500 ms, so
        // starting from 5 the banner closes about 2000 + 4 × 1500 = 8000 ms after it appears.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }, 2000, 1500);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fg_medicineask_notice, container, false);
        tvContent = (TextView) rootView.findViewById(R.id.tv_notice_content);
        tvRemainTime = (TextView) rootView.findViewById(R.id.tv_notice_time);
        // Stays hidden until a qualifying notice event arrives.
        rootView.setVisibility(View.GONE);
        return rootView;

    }

    public void onEventMainThread(final ET_MedicineAskNotice et) {

        if (ET_MedicineAskNotice.TASKID_GET_NOTICE == et.taskId) {
            final BN_ConfigInfos config = et.config;

            // 有 id 且未展示过
            if (!TextUtils.isEmpty(config.getuId())
                    && !sharedPreferences.getString(SP_NOTICE_ID, "").equals(config.getuId())) {
                // The id is saved as soon as the notice is shown, not only when it is closed, so
                // leaving without tapping still marks it as seen.
                sharedPreferences.put(SP_NOTICE_ID, config.getuId());
                // Resetting the count and isExit lets a later notice with a new id run a fresh
                // countdown after an earlier one has ended.
                remaindTime = 5;
                isExit = false;
                if (rootView != null) {
                    rootView.setVisibility(View.VISIBLE);
                    tvRemainTime.setText(remaindTime + "s");
                    rootView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.alphain));
                }
                tvContent.setText(config.getTitle());
                // Tapping the time label closes the banner early and reports the notice type.
                // Types other than the four listed are reported with an empty map.
                tvRemainTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sharedPreferences.put(SP_NOTICE_ID, config.getuId());
                        hiddenView();
                        HashMap<String, Object> map = new HashMap<String, Object>();

                        if (config.getType() == ConfigInfoEnum.couponPromotion.value()) {// 优惠活动
                            map.put("通告内容", "优惠活动");
                        } else if (config.getType() == ConfigInfoEnum.outerLink.value()) {// 外链
                            map.put("通告内容", "外链");
                        } else if (config.getType() == ConfigInfoEnum.coupon.value()) {// 优惠券
                            map.put("通告内容", "优惠劵");
                        } else if (config.getType() == ConfigInfoEnum.couponProduct.value()) {// 优惠商品
                            map.put("通告内容", "优惠商品");
                        }

                        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sy_tggb, map, true);
                    }
                });

                // Tapping the content opens the activity detail page for couponPromotion, or a web
                // page at config.getContent() for outerLink. The coupon and couponProduct types
                // open nothing and are reported with an empty map.
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        if (config.getType() == ConfigInfoEnum.couponPromotion.value()) {//优惠活动
                            Bundle b = new Bundle();
                            b.putString("group_id", config.getBranchId());
                            b.putString("activity_id", config.getContent());
                            b.putString("imgUrl", config.getImgUrl());
                            b.putString("title", config.getTitle());

                            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ActivityDetail.class.getName(), config.getTitle(), b);
                            startActivity(intent);
                            map.put("通告内容", "优惠活动");
                        } else if (config.getType() == ConfigInfoEnum.outerLink.value()) {//外链
                            Intent couponintent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), "", FG_WebviewPage.createWithTitleBundle("", config.getContent(), true, 2023, ""));
                            startActivity(couponintent);
                            map.put("通告内容", "外链");
                        } else if (config.getType() == ConfigInfoEnum.coupon.value()) {//优惠券
                        } else if (config.getType() == ConfigInfoEnum.couponProduct.value()) {//特价商品
                        }
                        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sy_tg, map, true);
                    }
                });
                startTimerTask();
            }
        }

    }



    @Override
    public void onPause() {
        super.onPause();
        hiddenView();
    }

    /**
     * Only the first call per showing hides and animates the banner; it does not stop the timer.
     */
    private void hiddenView() {
        if (!isExit) {
            rootView.setVisibility(View.GONE);
            rootView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.alphaout));
            isExit = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer together with the view so that no ticks touch a destroyed view
        // hierarchy.
        cancelTask();
    }

    private void cancelTask() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


}
