/*
 * Shows the platform flash-sale block: activity data arrives either as an ET_ShowPanicbuyingHome
 * event or as an ET_PanicbuyingDb event, and statuses other than 0, 1 and 2 hide the whole block.
 * For a shown status, handleData resets and starts a one-second countdown on the Handler, which
 * decrements diff, reschedules itself while diff stays positive, and posts an ET_MainData event
 * once it reaches zero. displayResult and getTimeStr share the diff, hours, minutes and seconds
 * fields to render the clock. Tapping a product opens its detail page; tapping the title opens the
 * full flash-sale list.
 */
package com.android.medicine.activity.home.panicbuying;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.FG_MainData;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.bean.eventtypes.ET_Panicbuying;
import com.android.medicine.bean.eventtypes.ET_PanicbuyingDb;
import com.android.medicine.bean.home.panicbuying.BN_PlateformPanicbuyingInfoBody;
import com.android.medicine.bean.home.panicbuying.BN_PlateformPanicbuyingProduct;
import com.android.medicine.widget.HorizontalListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Description 平台抢购
 */
@EFragment(R.layout.fg_qianggou)
public class FG_Panicbuying extends FG_MedicineBase {

    /**
     * Shown only while activityStatus is 1; displayResult swaps it with icon1, which is shown for
     * status 2.
     */
    @ViewById(R.id.icon_pre)
    ImageView icon_pre;// 即将开始
    @ViewById(R.id.icon1)
    ImageView icon1;// 倒计时图标
    @ViewById(R.id.coundDownLl)
    LinearLayout coundDownLl;// 倒计时布局
    @ViewById(R.id.hourTv)
    TextView hourTv;
    @ViewById(R.id.minuteTv)
    TextView minuteTv;
    @ViewById(R.id.secondTv)
    TextView secondTv;
    @ViewById(R.id.hlv_production)
    HorizontalListView hlv_production;

    @ViewById(R.id.panicbuyingLl)
    LinearLayout panicbuyingLl;//抢购的根布局

    private AD_HomePageProduct ad_homePageProduct;
    private int count;
    private BN_PlateformPanicbuyingInfoBody body = null;
    /**
     * Copied from the body in handleData; decides which icon displayResult shows.
     */
    private int activityStatus;
    /**
     * diff is the remaining time in seconds, ticked down by one each second; hours, minutes and
     * seconds are recomputed from it on every getTimeStr call.
     */
    private long diff, hours, minutes, seconds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables event-bus delivery so the onEventMainThread handlers below receive events.
        setNeedEventBus(true);
    }

    @Override
    public void onDestroy() {
        // Drops any pending tick so the handler stops counting down and posting events once the
        // fragment is destroyed.
        handler.removeMessages(1);
        super.onDestroy();
    }

    @AfterViews
    void afterView() {
        hlv_production.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BN_PlateformPanicbuyingProduct item = (BN_PlateformPanicbuyingProduct) parent.getItemAtPosition(position);
                Bundle b = new Bundle();
                // The product's proId is passed to the detail page under the key groupProId.
                b.putString("groupProId", item.getProId());
                b.putString("source", "抢购列表");
                Intent i = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Production_Detail.class.getName(), "", b);
                startActivity(i);
            }
        });
    }

    @Click(R.id.panicbuyingTv)
    void click() {
        Intent i = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PanicbuyingList.class.getName(), "", null);
        startActivity(i);
    }
    /**
     * 计算剩余时间,并格式化时间
     *
     * @param count 2 小时, 3 分钟, 4 秒
     */
    private String getTimeStr(int count) {
        // Example: diff 3725 gives hours 1, minutes (3725-3600)/60 = 2 and seconds 5, so counts 2,
        // 3 and 4 return "01", "02" and "05"; any other count leaves temp at 0 and returns "00",
        // and values over 99 are not clipped.
        String returnTime = "";
        long temp = 0;
        if (diff > 0) {
            hours = diff / 3600;
            minutes = (diff - hours * 3600) / 60;
            seconds = diff - hours * 3600 - minutes * 60;
            if (count == 2) {
                temp = hours;
            } else if (count == 3) {
                temp = minutes;
            } else if (count == 4) {
                temp = seconds;
            }
            if (temp > 9) {
                returnTime = Long.toString(temp);
            } else {
                returnTime = "0" + Long.toString(temp);
            }
        } else {
            returnTime = "00";
        }
        return returnTime;
    }


    /**
     * 显示计算结果
     */
    private void displayResult() {
        // Status 0 and status 3 leave both icons as they were.
        if (activityStatus == 1) {
            icon_pre.setVisibility(View.VISIBLE);
            icon1.setVisibility(View.GONE);
        } else if (activityStatus == 2) {
            icon_pre.setVisibility(View.GONE);
            icon1.setVisibility(View.VISIBLE);
        } else if (activityStatus == 3) {
        }

        // Each call recomputes the split from the current diff before picking its part.
        hourTv.setText(getTimeStr(2));
        minuteTv.setText(getTimeStr(3));
        secondTv.setText(getTimeStr(4));
    }

    public static class ET_ShowPanicbuyingHome extends ET_SpecialLogic {

        /**
         * Hash of a random UUID, so the value changes every process start and only events built
         * through this constructor match it.
         */
        public static int TASKID_GET_HOME_PANICBUYING_DATA = UUID.randomUUID().hashCode();

        public BN_PlateformPanicbuyingInfoBody body;

        public ET_ShowPanicbuyingHome(BN_PlateformPanicbuyingInfoBody body) {
            this.taskId = TASKID_GET_HOME_PANICBUYING_DATA;
            this.body = body;
        }
    }

    public void onEventMainThread(ET_ShowPanicbuyingHome et) {
        if (et.taskId == ET_ShowPanicbuyingHome.TASKID_GET_HOME_PANICBUYING_DATA) {
            body = et.body;
            // Statuses 0, 1 and 2 show the block and start the countdown; any other status hides
            // it without touching the timer.
            if (body.getActivityStatus() == 1 || body.getActivityStatus() == 2 || body.getActivityStatus() == 0) {
                panicbuyingLl.setVisibility(View.VISIBLE);
                handleData();
            } else {
                panicbuyingLl.setVisibility(View.GONE);
            }
        }
    }

    //抢购所有数据从数据库拿数据
    public void onEventMainThread(ET_PanicbuyingDb eventTypeDb) {
        if (eventTypeDb.taskId == ET_Panicbuying.TASKID_GET_PANICBUYINGINFO) {
            // The cast relies on the response for this task id being the flash-sale info body.
            body = (BN_PlateformPanicbuyingInfoBody) eventTypeDb.httpResponse;
            if (body.getActivityStatus() == 1 || body.getActivityStatus() == 2 || body.getActivityStatus() == 0) {
                panicbuyingLl.setVisibility(View.VISIBLE);
                handleData();
            } else {
                panicbuyingLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        if (httpError.taskId == ET_Panicbuying.TASKID_GET_PANICBUYINGINFO) {
            // The block is hidden only when the error is not accompanied by data from the
            // database.
            if (!httpError.isUIGetDbData) {
                panicbuyingLl.setVisibility(View.GONE);

                if (httpError.errorCode == 1) {

                } else if (httpError.errorCode == 2) {

                } else if (httpError.errorCode == 3) {

                }
            }
        }
    }


    private void handleData() {
        // Cancels a running countdown first; otherwise a second data event would schedule a second
        // chain of ticks and diff would drop two seconds per second.
        handler.removeMessages(1);
        count = 0;
        activityStatus = body.getActivityStatus();
        // The sign of the timestamp is dropped, so a negative value counts down the same as a
        // positive one.
        diff = Math.abs(body.getTimestamp());

        coundDownLl.setVisibility(View.VISIBLE);
        displayResult();
        // With diff zero no tick is scheduled and the clock stays at 00:00:00.
        if (diff != 0) {
            Message message = handler.obtainMessage(1);
            handler.sendMessageDelayed(message, 1000);
        }

        // A fresh adapter is created each time data arrives; an empty product list hides the whole
        // block even though the countdown was just started.
        if (body.getPromotionProducts().size() > 0) {
            ad_homePageProduct = new AD_HomePageProduct(getContext());
            hlv_production.setAdapter(ad_homePageProduct);
            ad_homePageProduct.setDatas(body.getPromotionProducts());
            // Decides who owns a drag once it passes 30 pixels: moving dx 40, dy 10 makes the
            // parent stop intercepting so the list scrolls sideways, while a mostly vertical drag
            // hands the gesture back to the parent.
            hlv_production.setOnTouchListener(new View.OnTouchListener() {
                int downX;
                int downY;
                int dragthreshold = 30;//拖动距离阈值

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    int disX;
                    int disY;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = (int) event.getRawX();
                            downY = (int) event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            disX = Math.abs((int) event.getRawX() - downX);
                            disY = Math.abs((int) event.getRawY() - downY);

                            if (disY > disX && disY > dragthreshold) {
                                hlv_production.getParent().requestDisallowInterceptTouchEvent(false);
                            } else if (disX > disY && disX > dragthreshold) {
                                hlv_production.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // Releasing the finger restores normal interception for the next
                            // gesture.
                            hlv_production.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }

                    // Returning false leaves the event to the list's own handling.
                    return false;
                }
            });

        } else if (body.getPromotionProducts().size() == 0) {
            panicbuyingLl.setVisibility(View.GONE);
        }
    }

    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // One tick equals one second removed from diff.
                    diff = diff - 1;
                    count++;
                    // The next tick is scheduled only while time remains, so the chain stops by
                    // itself at zero.
                    if (diff > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                    }

                    if (diff <= 0) {
                        // Posted on the tick that brings diff to zero or below; displayResult then
                        // renders "00" for every field.
                        EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_MAIN_GET_FIRSTACTIVITY_PANICBUYING));
                    }

                    displayResult();
                    break;
            }

            super.handleMessage(msg);
        }
    };
}
