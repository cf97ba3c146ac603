/*
 * Fetches the rush-purchase activity list for the current city and shows one or two activity
 * groups, each with its own product list and a per-second countdown. onCreate calls loadData,
 * whose reply arrives as an EventBus event in onEventMainThread; that handler stores body and
 * picks the one-group or two-group layout from the group count. showOneList and showTwoList seed
 * the diff_* seconds from each group's timestamp, start a handler tick and bind an adapter. Each
 * handler tick decrements its counter, redraws the digits and posts an ET_MainData event when the
 * counter reaches zero. Tab clicks call changTab, and currentList keeps the chosen tab across
 * reloads.
 */
package com.android.medicine.activity.home.panicbuying;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.FG_MainData;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.api.API_HomePage;
import com.android.medicine.bean.eventtypes.ET_PanicbuyingList;
import com.android.medicine.bean.home.panicbuying.BN_PlateformPanicbuyingInfoBody;
import com.android.medicine.bean.home.panicbuying.BN_PlateformPanicbuyingListBody;
import com.android.medicine.bean.home.panicbuying.BN_PlateformPanicbuyingProduct;
import com.android.medicine.bean.home.panicbuying.HM_PanicbuyingList;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 首页-》抢购单独页面
 *
 */
@EFragment(R.layout.fg_panicbuyinglist)
public class FG_PanicbuyingList extends FG_MedicineBase implements View.OnClickListener {
    private AD_PanicbuyingList adapter;
    /**
     * Latest response. Both handlers read it on every tick to choose which digit views to redraw,
     * so it is set before setTitleView starts any tick.
     */
    private BN_PlateformPanicbuyingListBody body;

    @ViewById
    LinearLayout back_layout;
    @ViewById
    ImageView iv_yqg, iv_qgz;
    @ViewById
    TextView tv_bq, tv_qgz, tv_xq, tv_jjks;
    @ViewById
    RelativeLayout tab1, tab2;
    @ViewById
    RelativeLayout rl_1, rl_2;
    @ViewById
    LinearLayout ly_time, ly_time1, ly_time2;
    /**
     * hourTv, minuteTv and secondTv serve the one-group layout. The *Pre views show the upcoming
     * group and the *Z views show the ongoing group in the two-group layout.
     */
    @ViewById
    TextView minuteTv, secondTv, hourTv, hourTvPre, minuteTvPre, secondTvPre, hourTvZ, minuteTvZ, secondTvZ, tv_qg_title, tv_qg_subtitle;
    @ViewById(R.id.lv_yqg)
    ListView lv_yqg;
    @ViewById(R.id.lv_qgz)
    ListView lv_qgz;
    @ViewById
    LinearLayout ly_yqz, ly_qzg;

    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;

    @ViewById
    LinearLayout ly_content;
    /**
     * Replaced by the response's own list on each load. The item click handlers index it by row
     * position, so it must be the same list the adapter was built on.
     */
    private List<BN_PlateformPanicbuyingProduct> listDataPre = new ArrayList<>();//即将开抢数据
    private List<BN_PlateformPanicbuyingProduct> listDataQgz = new ArrayList<>();//抢购中数据
    private AD_PanicbuyingList ad_plateformPanicbuyingList_yqg;//即将开抢数据适配
    private AD_PanicbuyingList ad_plateformPanicbuyingList_qgz;//抢购中数据适配
    /**
     * 1 selects the ongoing tab and 2 the upcoming tab. It starts at 1, and showTwoList reapplies
     * it after every reload.
     */
    private int currentList = 1;
    /**
     * Seconds left, lowered by one on each tick of handler_qgz. Zero or less displays as "00".
     */
    private long diff_qgz;//抢购中数据进行中时间差
    /**
     * Reset to 0 whenever the countdown restarts and raised on each tick.
     */
    private int count_qgz;
    private long diff_yqz;//即将开抢数据距离开始时间差
    private int count_yqg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        // The request runs once per fragment creation. Retries go through exceptionRl_click.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending ticks from both handlers. Each queued tick touches views and reposts
        // itself, so it would otherwise keep firing after the views are gone.
        handler_yqg.removeCallbacksAndMessages(null);
        handler_qgz.removeCallbacksAndMessages(null);
    }

    @AfterViews
    void afterViews() {
        back_layout.setOnClickListener(this);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Back closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * Retry from the exception panel. With no network nothing happens and the panel stays visible.
     */
    @Click(R.id.exceptionRl)
    void exceptionRl_click() {
        //图形监听事件，如果是无网络状态，不反应
        if (NetworkUtils.isNetworkAvaiable(getActivity()))
            loadData();
    }

    @ItemClick(R.id.lv_qgz)
    void qgzItemClick(int postion) {
        // The row position maps straight into listDataQgz. This holds because the adapter was
        // built on this same list reference.
        BN_PlateformPanicbuyingProduct product = listDataQgz.get(postion);

        Bundle b = new Bundle();
        // The detail screen receives the product id under "groupProId" plus a source label, hosted
        // in an AC_ContainFGBase activity.
        b.putString("groupProId", product.getProId());
        b.putString("source", "抢购列表");
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Production_Detail.class.getName(), "", b);
        startActivity(intent);
    }

    @ItemClick(R.id.lv_yqg)
    void yqgItemClick(int postion) {
        // Same as qgzItemClick, but for the upcoming list.
        BN_PlateformPanicbuyingProduct product = listDataPre.get(postion);
        Bundle b = new Bundle();
        b.putString("groupProId", product.getProId());
        b.putString("source", "抢购列表");
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Production_Detail.class.getName(), "", b);
        startActivity(intent);
    }

    /**
     * 获取抢购商品列表
     */
    private void loadData() {
        // A detached fragment sends no request and shows no progress dialog.
        if (getActivity() != null) {
            Utils_Dialog.showProgressDialog(getContext());
            HM_PanicbuyingList httpModel = new HM_PanicbuyingList(currentBranchofCityName);
            // The event starts with an empty body. The reply's httpResponse, read in
            // onEventMainThread, is what gets used.
            ET_PanicbuyingList etp = new ET_PanicbuyingList(ET_PanicbuyingList.TASKID_GET_PANICBUYINGLIST, new BN_PlateformPanicbuyingListBody());
            API_HomePage.getPlatFormPanicbuyingList(getActivity(), httpModel, etp);
        }

    }

    //抢购商品列表事件
    public void onEventMainThread(ET_PanicbuyingList myEventType) {
        // The dialog is dismissed for every ET_PanicbuyingList event, even one with another task
        // id.
        Utils_Dialog.dismissProgressDialog();
        if (myEventType.taskId == ET_PanicbuyingList.TASKID_GET_PANICBUYINGLIST) {
            body = (BN_PlateformPanicbuyingListBody) myEventType.httpResponse;
            //成功后隐藏异常界面
            ly_content.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
            // The group count becomes setTitleView's type. A count of 1 uses the one-group layout,
            // and any other count takes the two-group path, which reads indexes 0 and 1.
            setTitleView(body.getList().size());
        }
    }

    //错误事件
    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        // Only errors for this request that are not flagged isUIGetDbData switch to the exception
        // panel.
        if (httpError.taskId == ET_PanicbuyingList.TASKID_GET_PANICBUYINGLIST && !httpError.isUIGetDbData) {
            ly_content.setVisibility(View.GONE);
            exceptionRl.setVisibility(View.VISIBLE);
            // Code 1, and any code not listed, shows the panel with its existing text and image.
            // Codes 2, 3 and 9001/9002 each set their own message with the same image.
            if (httpError.errorCode == 1) {
            } else if (httpError.errorCode == 2) {
                exceptionMsg.setText("暂无抢购活动 ");
                exceptionIsg.setImageResource(R.drawable.ic_img_cry);
            } else if (httpError.errorCode == 3) {
                exceptionMsg.setText("没有符合条件的数据 ");
                exceptionIsg.setImageResource(R.drawable.ic_img_cry);
            } else if (httpError.errorCode == 9001 || httpError.errorCode == 9002) {
                exceptionMsg.setText("网络或服务器异常 ");
                exceptionIsg.setImageResource(R.drawable.ic_img_cry);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // tab1 shows the ongoing list and tab2 shows the upcoming list.
        switch (v.getId()) {
            case R.id.back_layout:
                getActivity().finish();
                break;
            case R.id.tab1:
                changTab(1);
                break;
            case R.id.tab2:
                changTab(2);
                break;
        }
    }

    /**
     * type is the group count, so 1 shows rl_1 with a single list and anything else shows rl_2
     * with tabs.
     */
    private void setTitleView(int type) {
        if (type == 1) {
            rl_1.setVisibility(View.VISIBLE);
            rl_2.setVisibility(View.GONE);
            showOneList();
        } else {
            rl_1.setVisibility(View.GONE);
            rl_2.setVisibility(View.VISIBLE);
            showTwoList();
        }
    }

    /**
     * The parameter shadows the field, so the field is written through this. For example,
     * changTab(2) highlights the upcoming labels, shows ly_time2 and swaps in the ly_yqz list.
     */
    private void changTab(int currentList) {
        if (currentList == 1) {
            this.currentList = 1;
            iv_qgz.setVisibility(View.VISIBLE);
            iv_yqg.setVisibility(View.GONE);
            tv_bq.setTextColor(getResources().getColor(R.color.color_f4));
            tv_qgz.setTextColor(getResources().getColor(R.color.color_f4));
            tv_xq.setTextColor(getResources().getColor(R.color.color_t4));
            tv_jjks.setTextColor(getResources().getColor(R.color.color_t4));
            ly_time1.setVisibility(View.VISIBLE);
            ly_time2.setVisibility(View.GONE);
            ly_yqz.setVisibility(View.GONE);
            ly_qzg.setVisibility(View.VISIBLE);
        } else {
            this.currentList = 2;
            iv_qgz.setVisibility(View.GONE);
            iv_yqg.setVisibility(View.VISIBLE);
            tv_bq.setTextColor(getResources().getColor(R.color.color_t4));
            tv_qgz.setTextColor(getResources().getColor(R.color.color_t4));
            tv_xq.setTextColor(getResources().getColor(R.color.color_f4));
            tv_jjks.setTextColor(getResources().getColor(R.color.color_f4));
            ly_time1.setVisibility(View.GONE);
            ly_time2.setVisibility(View.VISIBLE);
            ly_yqz.setVisibility(View.VISIBLE);
            ly_qzg.setVisibility(View.GONE);
        }
    }

    private void showOneList() {
        // Only index 0 is read. Status 1 means upcoming and 2 means ongoing. Any other status
        // leaves every view untouched.
        BN_PlateformPanicbuyingInfoBody bnPlateformPanicbuyingInfoBody = body.getList().get(0);
        if (bnPlateformPanicbuyingInfoBody.getActivityStatus() == 1) {
            // The pending tick is cancelled before restarting. Each tick queues the next one, so a
            // reload without this would run two chains and count down twice per second.
            handler_yqg.removeMessages(1);
            count_yqg = 0;
            tv_qg_title.setText("距离开始还有：");
            tv_qg_subtitle.setText("即将开始");
            diff_yqz = bnPlateformPanicbuyingInfoBody.getTimestamp();
            // Size is 1 here, so the shared hourTv, minuteTv and secondTv views get the digits.
            displayYqgResult(body.getList().size());
            // A zero timestamp shows "00" everywhere and schedules no tick, so that countdown
            // never fires the refresh event.
            if (diff_yqz != 0) {
                Message message = handler_yqg.obtainMessage(1);
                handler_yqg.sendMessageDelayed(message, 1000);
            }
            // The old list is cleared and then replaced by the response's list. The adapter is
            // rebuilt on that reference so clicks match the rows shown.
            listDataPre.clear();
            listDataPre = bnPlateformPanicbuyingInfoBody.getPromotionProducts();
            ad_plateformPanicbuyingList_yqg = new AD_PanicbuyingList(getContext(), listDataPre, 1);
            lv_yqg.setAdapter(ad_plateformPanicbuyingList_yqg);
            ad_plateformPanicbuyingList_yqg.notifyDataSetChanged();
            ly_yqz.setVisibility(View.VISIBLE);
            ly_qzg.setVisibility(View.GONE);
        } else if (bnPlateformPanicbuyingInfoBody.getActivityStatus() == 2) {
            // Same restart guard as the upcoming branch, applied to the ongoing handler.
            handler_qgz.removeMessages(1);
            count_qgz = 0;
            tv_qg_title.setText("距离结束还有：");
            tv_qg_subtitle.setText("抢购中");
            diff_qgz = bnPlateformPanicbuyingInfoBody.getTimestamp();
            displayQgzResult(body.getList().size());
            if (diff_qgz != 0) {
                Message message = handler_qgz.obtainMessage(1);
                handler_qgz.sendMessageDelayed(message, 1000);
            }
            listDataQgz.clear();
            listDataQgz = bnPlateformPanicbuyingInfoBody.getPromotionProducts();
            ad_plateformPanicbuyingList_qgz = new AD_PanicbuyingList(getContext(), listDataQgz, 2);
            lv_qgz.setAdapter(ad_plateformPanicbuyingList_qgz);
            ad_plateformPanicbuyingList_qgz.notifyDataSetChanged();
            ly_yqz.setVisibility(View.GONE);
            ly_qzg.setVisibility(View.VISIBLE);
        }
    }

    //列表显示
    private void showTwoList() {
        // Index 0 is treated as ongoing and index 1 as upcoming. Neither group's activityStatus is
        // checked.
        final BN_PlateformPanicbuyingInfoBody bnPlateformPanicbuyingInfoBody_qgz = body.getList().get(0);
        BN_PlateformPanicbuyingInfoBody bnPlateformPanicbuyingInfoBody_yqg = body.getList().get(1);
        // 先显示 0位置 然后显示1位置
        //第一步 抢购中
        handler_qgz.removeMessages(1);
        count_qgz = 0;
        // These title texts are overwritten by the upcoming step below, so the two-group layout
        // ends up showing the upcoming texts.
        tv_qg_title.setText("距离结束还有：");
        tv_qg_subtitle.setText("抢购中");
        diff_qgz = bnPlateformPanicbuyingInfoBody_qgz.getTimestamp();
        // Since size is not 1, the digits go to the *Z views.
        displayQgzResult(body.getList().size());
        if (diff_qgz != 0) {
            Message message = handler_qgz.obtainMessage(1);
            handler_qgz.sendMessageDelayed(message, 1000);
        }
        listDataQgz.clear();
        listDataQgz = bnPlateformPanicbuyingInfoBody_qgz.getPromotionProducts();
        ad_plateformPanicbuyingList_qgz = new AD_PanicbuyingList(getContext(), listDataQgz, 2);
        lv_qgz.setAdapter(ad_plateformPanicbuyingList_qgz);
        ad_plateformPanicbuyingList_qgz.notifyDataSetChanged();

        //第二步 即将开抢
        handler_yqg.removeMessages(1);
        count_yqg = 0;
        tv_qg_title.setText("距离开始还有：");
        tv_qg_subtitle.setText("即将开始");
        diff_yqz = bnPlateformPanicbuyingInfoBody_yqg.getTimestamp();
        // Since size is not 1, the digits go to the *Pre views.
        displayYqgResult(body.getList().size());
        if (diff_yqz != 0) {
            Message message = handler_yqg.obtainMessage(1);
            handler_yqg.sendMessageDelayed(message, 1000);
        }
        listDataPre.clear();
        listDataPre = bnPlateformPanicbuyingInfoBody_yqg.getPromotionProducts();
        ad_plateformPanicbuyingList_yqg = new AD_PanicbuyingList(getContext(), listDataPre, 1);
        lv_yqg.setAdapter(ad_plateformPanicbuyingList_yqg);
        ad_plateformPanicbuyingList_yqg.notifyDataSetChanged();
        // Reapplies the stored tab, so a reload keeps the tab the user had chosen.
        changTab(currentList);
    }

    /*--------------准备开始预期倒计时处理------------*/
    private void displayYqgResult(int type) {
        // type is the group count. 1 writes the shared views and any other value writes the *Pre
        // views.
        if (type == 1) {
            hourTv.setText(getYqgTimeStr(2));
            minuteTv.setText(getYqgTimeStr(3));
            secondTv.setText(getYqgTimeStr(4));
        } else {
            hourTvPre.setText(getYqgTimeStr(2));
            minuteTvPre.setText(getYqgTimeStr(3));
            secondTvPre.setText(getYqgTimeStr(4));
        }
    }

    /*--------------准备抢购中倒计时处理------------*/
    private void displayQgzResult(int type) {
        // type is the group count. 1 writes the shared views and any other value writes the *Z
        // views.
        if (type == 1) {
            hourTv.setText(getQgzTimeStr(2));
            minuteTv.setText(getQgzTimeStr(3));
            secondTv.setText(getQgzTimeStr(4));
        } else {
            hourTvZ.setText(getQgzTimeStr(2));
            minuteTvZ.setText(getQgzTimeStr(3));
            secondTvZ.setText(getQgzTimeStr(4));
        }
    }


    /**
     * One tick lowers the counter, reschedules itself only while seconds remain, and posts the
     * refresh event once the counter reaches zero. For example, with diff 2 the first tick leaves
     * 1, reschedules and shows 00:00:01. The next tick leaves 0, stops, posts the event and shows
     * 00:00:00.
     */
    final Handler handler_yqg = new Handler() {
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case 1: {
                    diff_yqz = diff_yqz - 1;
                    count_yqg = count_yqg + 1;
                    if (diff_yqz > 0) {
                        Message message = handler_yqg.obtainMessage(1);
                        handler_yqg.sendMessageDelayed(message, 1000);
                    }
                    if (diff_yqz <= 0) {
                        EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_MAIN_GET_FIRSTACTIVITY_PANICBUYING));
                    }
                    // The redraw uses the current group count, so it writes to the same view set
                    // chosen when the countdown started.
                    displayYqgResult(body.getList().size());
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The ongoing counterpart of handler_yqg, driving diff_qgz and the ongoing digit views in the
     * same way.
     */
    final Handler handler_qgz = new Handler() {
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case 1: {
                    diff_qgz = diff_qgz - 1;
                    count_qgz = count_qgz + 1;
                    if (diff_qgz > 0) {
                        Message message = handler_qgz.obtainMessage(1);
                        handler_qgz.sendMessageDelayed(message, 1000);
                    }
                    if (diff_qgz <= 0) {
                        EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_MAIN_GET_FIRSTACTIVITY_PANICBUYING));
                    }
                    // Redraws the ongoing digits after the decrement, so the last tick shows
                    // zeros.
                    displayQgzResult(body.getList().size());
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /*--------------开始时间格式处理------------*/
    // type: 2 = 小时, 3 = 分钟, 4 = 秒
    private String getYqgTimeStr(int type) {
        // Splits diff_yqz into hours, minutes and seconds and returns the part named by type,
        // padded to two digits. For example, 3725 seconds gives 1, (3725-3600)/60=2 and 5, shown
        // as "01", "02" and "05". Hours above 99 print in full, such as "100". A non-positive
        // counter or an unknown type yields "00".
        String timeStr = "00";
        long timeCount = 0;
        long hour;
        long minute;
        long second;
        if (diff_yqz > 0) {
            hour = diff_yqz / 3600;
            minute = (diff_yqz - hour * 3600) / 60;
            second = (diff_yqz - hour * 3600 - minute * 60);
            if (type == 2) {
                timeCount = hour;
            } else if (type == 3) {
                timeCount = minute;
            } else if (type == 4) {
                timeCount = second;
            }
            if (timeCount > 9) {
                timeStr = Long.toString(timeCount);
            } else {
                timeStr = "0" + Long.toString(timeCount);
            }
        }
        return timeStr;
    }

    /*--------------结束时间格式处理------------*/
    // type: 2 = 小时, 3 = 分钟, 4 = 秒
    private String getQgzTimeStr(int type) {
        // Same split as getYqgTimeStr, but applied to diff_qgz. For example, 59 seconds gives
        // "00", "00" and "59".
        String timeStr = "00";
        long timeCount = 0;
        long hour;
        long minute;
        long second;
        if (diff_qgz > 0) {
            hour = diff_qgz / 3600;
            minute = (diff_qgz - hour * 3600) / 60;
            second = (diff_qgz - hour * 3600 - minute * 60);
            if (type == 2) {
                timeCount = hour;
            } else if (type == 3) {
                timeCount = minute;
            } else if (type == 4) {
                timeCount = second;
            }
            if (timeCount > 9) {
                timeStr = Long.toString(timeCount);
            } else {
                timeStr = "0" + Long.toString(timeCount);
            }
        }
        return timeStr;
    }

}
