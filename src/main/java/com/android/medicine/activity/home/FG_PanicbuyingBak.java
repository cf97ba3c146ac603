/*
 * Shows a home-page flash-sale block with a countdown to the sale's start or end and up to three
 * products. Data arrives on the main thread as ET_ShowPanicbuyingHome or ET_PanicbuyingDb. Either
 * event stores the body and runs handleData, which sets diff through getTime, draws the countdown
 * with displayResult and starts a one-second handler loop. Each tick takes 1000 ms off diff and
 * redraws; when diff reaches zero the loop stops and an ET_MedicineAskData event is posted.
 * handleData also picks the product layout from the list size, and a tap on the transparent
 * overlay opens the full list.
 */
package com.android.medicine.activity.home;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.panicbuying.FG_PanicbuyingList;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_Panicbuying;
import com.android.medicine.bean.eventtypes.ET_PanicbuyingDb;
import com.android.medicine.bean.home.panicbuying.BN_PanicbuyingInfoBody;
import com.android.medicine.bean.home.panicbuying.BN_PanicbuyingProduct;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_panicbuying)
public class FG_PanicbuyingBak extends FG_MedicineBase {

    /**
     * The last sale data received. It is null until the first event arrives, so taps before then
     * do nothing.
     */
    private BN_PanicbuyingInfoBody body = null;

    /**
     * Milliseconds left in the countdown. getTime sets it and never makes it negative, each tick
     * takes 1000 off it, and the last tick can push it below zero.
     */
    private long diff;
    private int count;
    /**
     * Copy of the body's status that displayResult reads: 1 not started, 2 in progress, 3 ended.
     */
    private int activityStatus;

    /**
     * Scratch fields that every getTimeStr call rewrites while diff is positive.
     */
    private long days;
    private long hours;
    private long minutes;
    private long seconds;

    @ViewById(R.id.panicbuyingLl)
    LinearLayout panicbuyingLl;

    @ViewById(R.id.statusTv)
    TextView statusTv;

    @ViewById(R.id.dayTv)
    TextView dayTv;

    @ViewById(R.id.hourTv)
    TextView hourTv;

    @ViewById(R.id.minuteTv)
    TextView minuteTv;

    @ViewById(R.id.secondTv)
    TextView secondTv;

    @ViewById(R.id.oneProductLl)
    LinearLayout oneProductLl;

    @ViewById(R.id.threeProductLl)
    LinearLayout threeProductLl;

    @ViewById(R.id.coundDownLl)
    RelativeLayout coundDownLl;




    @ViewById(R.id.productIv)
    SketchImageView productIv;

    @ViewById(R.id.nameTv)
    TextView nameTv;

    @ViewById(R.id.priceNowTv)
    TextView priceNowTv;

    @ViewById(R.id.priceOldTv)
    TextView priceOldTv;


    @ViewById(R.id.productIv1)
    SketchImageView productIv1;

    @ViewById(R.id.nameTv1)
    TextView nameTv1;

    @ViewById(R.id.priceNowTv1)
    TextView priceNowTv1;

    @ViewById(R.id.priceOldTv1)
    TextView priceOldTv1;

    @ViewById(R.id.product1Ll)
    LinearLayout product1Ll;


    @ViewById(R.id.productIv2)
    SketchImageView productIv2;

    @ViewById(R.id.nameTv2)
    TextView nameTv2;

    @ViewById(R.id.priceNowTv2)
    TextView priceNowTv2;

    @ViewById(R.id.priceOldTv2)
    TextView priceOldTv2;

    @ViewById(R.id.product2Ll)
    LinearLayout product2Ll;

    @ViewById(R.id.productIv3)
    SketchImageView productIv3;

    @ViewById(R.id.nameTv3)
    TextView nameTv3;

    @ViewById(R.id.priceNowTv3)
    TextView priceNowTv3;

    @ViewById(R.id.priceOldTv3)
    TextView priceOldTv3;

    @ViewById(R.id.product3Ll)
    LinearLayout product3Ll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public void onDestroy() {
        // Drops the pending tick so the loop does not keep running after the fragment is
        // destroyed.
        handler.removeMessages(1);
        super.onDestroy();
    }


    @Click(R.id.transparentLl)
    void click() {
        // Taps are ignored until data has arrived. The list page receives the activity id, the
        // service flag and the status, and any status outside 1 to 3 is logged with an empty map.
        if (body != null) {
            Bundle b = new Bundle();
            b.putString("activityId", body.getActivityId());
            b.putBoolean("isOpenService", body.isOpenService());
            b.putInt("activityStatus", body.getActivityStatus());
            Intent intentActivity = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PanicbuyingList.class.getName(), "抢购", b);
            startActivity(intentActivity);

            HashMap<String, Object> map = new HashMap<String, Object>();
            if (body.getActivityStatus() == 1) {
                map.put("抢购状态", "未开始");
            } else if (body.getActivityStatus() == 2) {
                map.put("抢购状态", "正在抢");
            } else if (body.getActivityStatus() == 3) {
                map.put("抢购状态", "已结束");
            }
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sy_qg, map, true);
        }

    }


    /**
     * Picks the countdown target: the time until the start if the sale has not begun, otherwise
     * the time until the end if it has not finished, otherwise 0. Example: now 1000, start 500 and
     * end 4000 give a diff of 3000.
     */
    private void getTime(long dateNow, long dataStart, long dateEnd) {
        if (dataStart > dateNow) {
            diff = dataStart - dateNow;
        } else if (dateEnd > dateNow) {
            diff = dateEnd - dateNow;
        } else {
            diff = 0;
        }
    }

    /**
     * Splits diff into days, hours, minutes and seconds and returns the part chosen by type, 1 to
     * 4, with at least two digits. Example: diff 93784000 is 1 day (86400000), leaving 7384000,
     * which is 2 hours (7200000), leaving 184000, which is 3 minutes (180000), leaving 4 seconds,
     * so types 1 to 4 give "01", "02", "03" and "04". Values above 9 are not padded, so 120 days
     * gives "120". A diff of zero or less, or any other type, gives "00".
     */
    private String getTimeStr(int type) {
        String timeStr = "";
        long timeCount = 0;
        if (diff > 0) {
            days = diff / (24 * 60 * 60 * 1000);
            hours = (diff - days * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
            minutes = (diff - days * 24 * 60 * 60 * 1000
                    - hours * 60 * 60 * 1000) / (60 * 1000);
            seconds = (diff - days * 24 * 60 * 60 * 1000
                    - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000;
            if (type == 1) {
                timeCount = diff / (24 * 60 * 60 * 1000);
            } else if (type == 2) {
                timeCount = (diff - days * 24 * 60 * 60 * 1000)
                        / (60 * 60 * 1000);
            } else if (type == 3) {
                timeCount = (diff - days * 24 * 60 * 60 * 1000
                        - hours * 60 * 60 * 1000) / (60 * 1000);
            } else if (type == 4) {
                timeCount = (diff - days * 24 * 60 * 60 * 1000
                        - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000;
            }
            if (timeCount > 9) {
                timeStr = Long.toString(timeCount);
            } else {
                timeStr = "0" + Long.toString(timeCount);
            }
        } else {
            timeStr = "00";
        }
        return timeStr;
    }

    /**
     * Status 2 shows no label, and any status outside 1 to 3 also leaves the label empty.
     */
    private void displayResult() {
        String desc = "";
        if (activityStatus == 1) {
            desc = "即将开始";
        } else if (activityStatus == 2) {
            desc = "";
        } else if (activityStatus == 3) {
            desc = "已结束：";
        }
        statusTv.setText(desc);
        dayTv.setText(getTimeStr(1));
        hourTv.setText(getTimeStr(2));
        minuteTv.setText(getTimeStr(3));
        secondTv.setText(getTimeStr(4));
    }

    /**
     * The countdown loop. A tick schedules the next one only while diff stays positive, so each
     * chain ends by itself. Example: a diff of 2500 goes to 1500, then 500, then -500; the third
     * tick schedules nothing, posts the event once and shows "00" in every field.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) { // handle message
            switch (msg.what) {
                case 1:
                    diff = diff - 1000;
                    count++;
                    if (diff > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                    }
                    if (diff <= 0) {
                        // Posts ET_MedicineAskData with TASKID_GET_FIRSTACTIVITY_PANICBUYING once
                        // the countdown runs out. It is posted once per chain because no later
                        // tick is scheduled.
                        EventBus.getDefault().post(new FG_MedicineAskData.ET_MedicineAskData(FG_MedicineAskData.ET_MedicineAskData.TASKID_GET_FIRSTACTIVITY_PANICBUYING));
                    }
                    displayResult();
                    break;
            }

            super.handleMessage(msg);
        }
    };


    /**
     * Event that hands a ready body to this fragment. The constructor always sets taskId to
     * TASKID_GET_HOME_PANICBUYING_DATA, which comes from a random UUID hash taken when the class
     * loads.
     */
    public static class ET_ShowPanicbuyingHome extends ET_SpecialLogic {

        public static int TASKID_GET_HOME_PANICBUYING_DATA = UUID.randomUUID().hashCode();
        public BN_PanicbuyingInfoBody body;

        public ET_ShowPanicbuyingHome(BN_PanicbuyingInfoBody body) {
            super();
            taskId = TASKID_GET_HOME_PANICBUYING_DATA;
            this.body = body;
        }

    }


    /**
     * Shows the block before calling handleData, which hides it again when the product list is
     * empty.
     */
    public void onEventMainThread(ET_ShowPanicbuyingHome et) {
        if (et.taskId == ET_ShowPanicbuyingHome.TASKID_GET_HOME_PANICBUYING_DATA) {
            panicbuyingLl.setVisibility(View.VISIBLE);
            body = et.body;
            handleData();
        }
    }


    public void onEventMainThread(ET_PanicbuyingDb eventTypeDb) {
        if (eventTypeDb.taskId == ET_Panicbuying.TASKID_GET_PANICBUYINGINFO) {
            panicbuyingLl.setVisibility(View.VISIBLE);
            // httpResponse is cast directly, so events with this taskId must carry a
            // BN_PanicbuyingInfoBody.
            body = (BN_PanicbuyingInfoBody) eventTypeDb.httpResponse;
            handleData();
        }

    }


    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        if (httpError.taskId == ET_Panicbuying.TASKID_GET_PANICBUYINGINFO) {
            if (!httpError.isUIGetDbData) {// 从网络端获取的数据 错误
                // Only these errors hide the block; errors flagged isUIGetDbData leave it as it
                // is.
                panicbuyingLl.setVisibility(View.GONE);
                if (httpError.errorCode == 1) {


                } else if (httpError.errorCode == 2) {

                } else if (httpError.errorCode == 3) {

                }


            }

        }

    }


    /**
     * Pending ticks are cleared first so there is one countdown chain per body. Without this, a
     * second event would start a second chain and diff would fall by 2000 ms each second.
     */
    private void handleData() {
        handler.removeMessages(1);
        count = 0;
        activityStatus = body.getActivityStatus();
        // 计算剩余时间活动开始时间或者结束时间

        getTime(body.getTimestamp(), body.getActivityStartTime(), body.getActivityEndTime());
        coundDownLl.setVisibility(View.VISIBLE);
        displayResult();
        // A zero diff means getTime found the sale already over, so no loop starts and no event is
        // posted.
        if (diff != 0) {
            Message message = handler.obtainMessage(1);
            handler.sendMessageDelayed(message, 1000);
        }


        // One product uses the single layout. Two or more use the three-slot layout, and the third
        // slot is shown only when a third product exists; products beyond the third are not shown.
        // An empty list hides the whole block.
        if (body.getList().size() == 1) {
            BN_PanicbuyingProduct product = body.getList().get(0);
            oneProductLl.setVisibility(View.VISIBLE);
            threeProductLl.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(product.getImgUrl(), productIv, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
            nameTv.setText(product.getProName());
            priceNowTv.setText("￥" + product.getProDiscountPrice());
            priceOldTv.setText("原价：￥" + product.getProCostPrice());
            // Strikes through the original price so it reads as the price before the discount.
            priceOldTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        } else if (body.getList().size() >= 2) {
            oneProductLl.setVisibility(View.GONE);
            threeProductLl.setVisibility(View.VISIBLE);
            BN_PanicbuyingProduct product1 = body.getList().get(0);
            BN_PanicbuyingProduct product2 = body.getList().get(1);
            ImageLoader.getInstance().displayImage(product1.getImgUrl(), productIv1, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
            nameTv1.setText(product1.getProName());
            priceNowTv1.setText("￥" + product1.getProDiscountPrice());
            priceOldTv1.setText("原价：￥" + product1.getProCostPrice());
            priceOldTv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ImageLoader.getInstance().displayImage(product2.getImgUrl(), productIv2, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
            nameTv2.setText(product2.getProName());
            priceNowTv2.setText("￥" + product2.getProDiscountPrice());
            priceOldTv2.setText("原价：￥" + product2.getProCostPrice());
            priceOldTv2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            if (body.getList().size() >= 3) {
                product3Ll.setVisibility(View.VISIBLE);
                BN_PanicbuyingProduct product3 = body.getList().get(2);
                ImageLoader.getInstance().displayImage(product3.getImgUrl(), productIv3, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
                nameTv3.setText(product3.getProName());
                priceNowTv3.setText("￥" + product3.getProDiscountPrice());
                priceOldTv3.setText("原价：￥" + product3.getProCostPrice());
                priceOldTv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                product3Ll.setVisibility(View.GONE);
            }
        } else if (body.getList().size() == 0) {
            panicbuyingLl.setVisibility(View.GONE);
        }
    }


}
