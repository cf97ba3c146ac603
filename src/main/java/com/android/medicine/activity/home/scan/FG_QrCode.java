/*
 * Shows a full-brightness QR code that encodes the order verify code and the user's passport id,
 * together with the grouped code, the use count and an optional inviter phone number. onCreate
 * reads the arguments before AfterViews uses them to fill the views. When a code is present, a
 * Timer asks the server about the order every 4 seconds through API_Scan. The reply arrives in
 * onEventMainThread; once the server reports the order as complete, it stops the task and shows a
 * dialog that finishes the activity with RESULT_OK. When a promotionId is given, a
 * CollectModelImpl loads and toggles the collect state, reporting back through collectStatus.
 */
package com.android.medicine.activity.home.scan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.quickCheck.CollectModelImpl;
import com.android.medicine.api.API_Scan;
import com.android.medicine.bean.home.scan.BN_OrderCheckResponse;
import com.android.medicine.bean.httpParamModels.HM_OrderCheck;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_Collect;
import com.android.medicine.utils.Utils_CreateQRCode;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_ScreenBrightness;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.zxing.WriterException;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * @Description 我的二维码
 */
@EFragment(R.layout.fg_coupon_qr_code)
public class FG_QrCode extends FG_MedicineBase implements CollectModelImpl.OnCollectStatusChanged {
    @ViewById
    ImageView collect_iv;
    @ViewById
    TextView collect_tv;
    @ViewById
    LinearLayout collect_ll;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById
    ImageView qr_code_iv, qr_code_logo;
    @ViewById
    TextView coupon_num, inviter_tv;
    @ViewById(R.id.verify_code)
    TextView verifyCodeTv;
    /**
     * These argument keys are read in onCreate; callers must put values under the same keys.
     */
    public static final String VERIFY_CODE = "verify_code";
    public static final String USE_TIME = "use_time";
    public static final String INVITER_TEL = "inviter_tel";
    public static final String PROMOTIONID = "promotionId";
    /**
     * Starts empty so that, when no arguments are given, polling is skipped and the QR text begins
     * with an empty code.
     */
    String orderVerifyCode = "";
    @StringRes(R.string.collect_act)
    String collect_act;
    @StringRes(R.string.had_collection_txt)
    String had_collection_txt;
    @StringRes(R.string.promotion_enjoy_time)
    String promotion_enjoy_time;
    @StringRes(R.string.title_Qr)
    String title_Qr;
    @StringRes(R.string.verifycodeString)
    String verifycodeString;
    int use_time;
    @StringRes(R.string.had_enjoyed)
    String had_enjoyed;
    @StringRes(R.string.inviter_phone)
    String inviter_phone;
    /**
     * Runs on the Timer's own background thread, not the UI thread. Ticks while offline are
     * skipped. Each online tick sends one order-check request, whose answer comes back later
     * through onEventMainThread.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (Utils_Net.isConnected(getActivity())) {
                CheckOrder(orderVerifyCode);
            }
        }
    };
    String inviterTel;
    String promotionId;
    Timer timer;
    CollectModelImpl collectModelImpl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        hideActionBar();
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderVerifyCode = bundle.getString(VERIFY_CODE);
            // Bundle.getInt returns 0 when the key is absent, so the use count then shows as 0.
            use_time = bundle.getInt(USE_TIME);
            inviterTel = bundle.getString(INVITER_TEL);
            promotionId = bundle.getString(PROMOTIONID);
        }
    }


    @AfterViews
    public void AfterViews() {
        headViewRelativeLayout.setHeadViewEvent(this);

        headViewRelativeLayout.setTitle(title_Qr);

        headViewRelativeLayout.setShowMessageItem(true);
        if (!TextUtils.isEmpty(inviterTel)) {
            inviter_tv.setText(inviter_phone + inviterTel);
        } else {
            inviter_tv.setVisibility(View.GONE);
        }
        // The resource text carries the literal word "null" as a placeholder. For example, with
        // use_time 3, every "null" in it becomes "3".
        coupon_num.setText(promotion_enjoy_time.replace("null", "" + use_time));
        // Codes of at least 8 characters are grouped; for example, "123456789012" shows as "1234 5678 9012".
        String codeWithSpace = orderVerifyCode == null ? "" : orderVerifyCode;
        if (codeWithSpace.length() >= 8) {
            // When the code is exactly 8 characters, substring(8) is empty, so "12345678" becomes
            // "1234 5678 " with a trailing space.
            codeWithSpace = codeWithSpace.substring(0, 4) + " " + codeWithSpace.substring(4, 8) + " " + codeWithSpace.substring(8);
        }
        verifyCodeTv.setText(verifycodeString + codeWithSpace);

        // Called before the inherited PASSPORTID is read into the QR text.
        getUserInfo();
        String QrCode = orderVerifyCode + "#" + PASSPORTID;
        if (!TextUtils.isEmpty(QrCode)) {
            try {
                // The QR bitmap is 250 dp square, converted to pixels for this screen. If encoding
                // throws WriterException, the trace is printed and the image view stays empty.
                qr_code_iv.setImageBitmap(Utils_CreateQRCode.createQRCode(QrCode, Utils_Pix.dip2px(getActivity(), 250)));
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        qr_code_logo.setImageResource(R.drawable.logo);

        if (!TextUtils.isEmpty(orderVerifyCode)) {
            ///定时器四秒钟查询一次优惠券支付状态
            timer = new Timer();
            // A delay of 0 makes the first check run at once, then every 4000 ms until the task or
            // timer is cancelled.
            timer.schedule(timerTask, 0, 4000);
        }
        if (!TextUtils.isEmpty(promotionId)) {
            // The collect state is only loaded for a promotion, so collectModelImpl stays null
            // otherwise.
            isCollected();
        }
    }

    @Click(R.id.collect_ll)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect_ll:
                // Null when no promotionId was given, so a tap then does nothing.
                if (collectModelImpl != null) {
                    collectModelImpl.setToken(TOKEN);
                    // The current TOKEN is pushed again because login may have changed since
                    // isCollected built the model.
                    collectModelImpl.changeCollectStatus(ISLOGIN);
                }
                break;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        //二维码的时候设置屏幕的亮度
        Utils_ScreenBrightness.changeScreenBrightnessToMax(getActivity());

        headViewRelativeLayout.initUnreadCount();
    }

    public void isCollected() {
        getUserInfo();
        // Refreshes the user info first so that TOKEN and ISLOGIN are current when the request and
        // the check use them.
        HM_Collect httpModel = new HM_Collect(TOKEN, promotionId, 8, "");
        collectModelImpl = new CollectModelImpl(getActivity(), httpModel, this);
        collectModelImpl.checkCollectStatus(ISLOGIN);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both are cancelled: cancelling the task stops further checks, and cancelling the timer
        // ends its background thread.
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 订单核对
     */
    private void CheckOrder(String orderCode) {
        //订单核对参数
        HM_OrderCheck orderCheck = new HM_OrderCheck(orderCode);
        API_Scan.orderCheck(orderCheck);
    }

    /**
     * 核对后的回调方法
     *
     * @param orderCheckResponse
     */
    public void onEventMainThread(BN_OrderCheckResponse orderCheckResponse) {
        // Only resultCode 0 with a body apiStatus of 0 counts as paid. Every other answer is
        // ignored, and the task keeps polling.
        if (orderCheckResponse.getResultCode() == 0) {
            if (orderCheckResponse.getBody().getApiStatus() == 0) {
                ///支付完成取消定时器
                if (timerTask != null) {
                    // Only the task is cancelled here; the Timer itself stays alive until
                    // onDestroy.
                    timerTask.cancel();
                }
                showDialogByStatus(0);
            }
        } else if (orderCheckResponse.getResultCode() == 4) {

        } else if (orderCheckResponse.getResultCode() == 2) {
        }
    }

    public void showDialogByStatus(int status) {

        final NiftyDialogBuilder dialogBuilder;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_coupon_unnormal, null);
        TextView coupon_unnormal_tv = (TextView) view.findViewById(R.id.coupon_unnormal_tv);
        // Only status 0 changes the message; any other status keeps the layout's default text.
        if (status == 0) {
            coupon_unnormal_tv.setText(had_enjoyed);
        }
        dialogBuilder = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, Utils_CustomDialog.Dialog_Level.INFO, null, null, null, view, null, null);
        // Touching outside cannot close the dialog, so the user has to press sure_tv. That posts
        // the "ACTION_REFRESH_Promtion" string event, sets RESULT_OK and finishes the activity.
        dialogBuilder.isCancelableOnTouchOutside(false);
        dialogBuilder.show();

        TextView sure_tv = (TextView) view.findViewById(R.id.sure_tv);
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogBuilder != null && dialogBuilder.isShowing()) {
                    dialogBuilder.dismiss();
                }
                EventBus.getDefault().post("ACTION_REFRESH_Promtion");
                getActivity().setResult(getActivity().RESULT_OK);
                getActivity().finish();

            }
        });
    }

    @Override
    public void onBackEvent() {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (collectModelImpl != null) {
            collectModelImpl.unregisterEventBus();
        }
        // Paired with the registration the header view needs to keep its unread count updated.
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void collectStatus(String collectStatus) {
        // "1" and "2" show the collected text and icon, while "0" and "4" show the collect action.
        // Any other value leaves both views as they were.
        if (collectStatus.equals("1")) {
            collect_tv.setText(had_collection_txt);
            collect_iv.setImageResource(R.drawable.ic_btn_have_been_collection);
        } else if (collectStatus.equals("0")) {
            collect_tv.setText(collect_act);
            collect_iv.setImageResource(R.drawable.ic_my_collect);
        } else if (collectStatus.equals("2")) {
            collect_tv.setText(had_collection_txt);
            collect_iv.setImageResource(R.drawable.ic_btn_have_been_collection);
        } else if (collectStatus.equals("4")) {
            collect_tv.setText(collect_act);
            collect_iv.setImageResource(R.drawable.ic_my_collect);
        }
    }
}
