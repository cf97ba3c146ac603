/*
 * Shows a coupon's code as text and as a QR image, brightens the screen, and polls the server
 * until the coupon's order is reported as used. createIntent packs the coupon id, source page and
 * a serialized BN_CouponShowBody. onCreate reads them back, and showCode then renders the code and
 * starts a Timer that fires timerTask every 4000 ms. Server replies arrive on the main thread
 * through EventBus in onEventMainThread. A zero apiStatus on a poll reply stops polling, opens the
 * success screen, notifies other screens by event and finishes the activity. The brightness
 * Handler chain runs between onResume and onStop, and the timer is cancelled in onDestroy.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.my.coupon.FG_Coupon;
import com.android.medicine.api.API_PickCoupon;
import com.android.medicine.bean.httpParamModels.HM_CouponOrderCheck;
import com.android.medicine.bean.pickcoupon.BN_CouponOrderCheck;
import com.android.medicine.bean.pickcoupon.BN_CouponShowBody;
import com.android.medicine.bean.pickcoupon.ET_PickCouponSpecailLogic;
import com.android.medicine.bean.pickcoupon.ET_UseCoupon;
import com.android.medicine.bean.share.ET_ShareSpecialLogic;
import com.android.medicine.utils.Utils_CreateQRCode;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.google.zxing.WriterException;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class FG_UseCoupon extends FG_MedicineBase {

    private WindowManager.LayoutParams lp;
    private HeadViewRelativeLayout headViewRelativeLayout;
    /**
     * Current brightness fraction that the runnable raises step by step. It is not reset on
     * resume, so a later resume continues from the last value.
     */
    private float brightness = 0.10f;
    /**
     * Built with the looper of the thread that constructs the fragment, so the posted runnable
     * touches the window on that thread.
     */
    private Handler handler = new Handler();
    // Gradually raises the screen brightness so the code is easier to scan
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // From 0.10 the value grows by 0.03 per tick, and it stops once the check fails: after
            // 23 steps it is about 0.79, which still passes, so a 24th step ends near 0.82, about
            // 2.4 s at 100 ms a tick.
            if (brightness < 0.8f) {
                // The runnable reposts itself before updating, so the chain keeps going every 100
                // ms until the check above fails or onStop removes it.
                handler.postDelayed(this, 100);
                brightness += 0.03f;
                lp.screenBrightness = Float.valueOf(brightness);
                // lp is the window's own attributes object captured in onCreate, so setAttributes
                // must be called again to apply each change.
                getActivity().getWindow().setAttributes(lp);
            }
        }
    };


    protected String frompage;
    protected ImageView iv_code;
    protected String code;
    protected String orderId;
    protected TextView tv_code;
    protected String myCouponId;
    protected BN_CouponShowBody showBody;
    // Polls the order state while the network is available
    protected TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When there is no network the tick is skipped but the timer keeps firing, so
                    // polling resumes on its own when the connection returns.
                    if(Utils_Net.isNetWorkAvailable(getActivity())){
                        CheckCode(orderId);
                    }
                }
            });

        }
    };
    protected ImageView qr_code_logo;
    protected Timer timer;

    /**
     * The three bundle keys must match the ones onCreate reads, and showBody travels by Java
     * serialization.
     */
    public static Intent createIntent(Context context, Class clazz, String myCouponId, String frompage, BN_CouponShowBody showBody) {

        Bundle b = new Bundle();
        b.putString("myCouponId", myCouponId);
        b.putString("frompage",frompage);
        b.putSerializable("showBody", showBody);

        Intent it = AC_ContainFGBase.createIntent(context, clazz.getName(), null, b);

        return it;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        hideActionBar();
        // Kept so the brightness runnable changes and reapplies this same attribute object.
        lp = getActivity().getWindow().getAttributes();
        Bundle bundle = getArguments();
        if (bundle != null) {
            myCouponId = bundle.getString("myCouponId");
            frompage = bundle.getString("frompage");
            // showCode dereferences showBody, so the arguments must carry it.
            showBody = (BN_CouponShowBody) bundle.getSerializable("showBody");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fg_usecoupon, container, false);

        headViewRelativeLayout = (HeadViewRelativeLayout) view.findViewById(R.id.custom_head_view);
        tv_code = (TextView) view.findViewById(R.id.tv_code);
        iv_code = (ImageView) view.findViewById(R.id.iv_code);
        qr_code_logo = (ImageView) view.findViewById(R.id.qr_code_logo);

        headViewRelativeLayout.setTitle(getString(R.string.use_coupon));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);

        // Called after the views are bound, because it writes into tv_code and iv_code.
        showCode();

        return view;
    }

    /**
     * Sends one loop-check request for the given order id. The TASKID_COUPONORDERCHECK branch of
     * onEventMainThread handles the reply.
     */
    protected void CheckCode(String orderId) {
        HM_CouponOrderCheck hmCouponOrderCheck = new HM_CouponOrderCheck(orderId);
        API_PickCoupon.couponOrderCheck(getActivity(), hmCouponOrderCheck, "coupon/order/loopcheck");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the brightness ramp each time the fragment becomes visible.
        handler.postDelayed(runnable, 100);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the ramp, so the runnable does not keep calling getActivity and resetting window
        // attributes while the screen is hidden.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Closes the whole hosting activity rather than just popping the fragment.
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling both the task and the timer ends polling once the fragment is gone.
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Dispatches on taskId, and the httpResponse is cast to the bean type matching that task.
     */
    public void onEventMainThread(ET_UseCoupon result) {

        if (result.taskId == ET_UseCoupon.TASKID_USECOUPON) {

            BN_CouponShowBody couponShowBody = (BN_CouponShowBody) result.httpResponse;

               // A code carried in the reply replaces the one shown from the arguments, and it is
               // rendered the same way as in showCode.
               code = couponShowBody.getCode();

                if (!TextUtils.isEmpty(code)) {
            tv_code.setText(code);
            try {
                // The QR bitmap is sized to 160 dp converted to pixels for the current screen. An
                // encoding failure only logs, and the text code still shows.
                iv_code.setImageBitmap(Utils_CreateQRCode.createQRCodeWithCutPadding(code, Utils_Pix.dip2px(getActivity(), 160)));
            } catch (WriterException e) {
                e.printStackTrace();
            }
            qr_code_logo.setImageResource(R.drawable.logo);
            timer = new Timer();
            timer.schedule(timerTask, 0, 4000);

                }

        } else if (result.taskId == ET_UseCoupon.TASKID_COUPONORDERCHECK) {

            BN_CouponOrderCheck bnCouponOrderCheck = (BN_CouponOrderCheck) result.httpResponse;

            // A zero apiStatus is taken as the order being consumed, and any other status lets
            // polling continue.
            if (bnCouponOrderCheck.apiStatus == 0) {

                // Only the task is cancelled here. The timer object itself is cancelled in
                // onDestroy when finish tears the fragment down.
                if (timerTask != null) {
                    timerTask.cancel();
                }

                //弹出使用成功页面
                Bundle bundle = new Bundle();
                // The check result goes to FG_UseSuccess, which reads it under the same
                // "orderCheck" key.
                bundle.putSerializable("orderCheck", bnCouponOrderCheck);
                Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_UseSuccess.class.getName(), "", bundle);

                startActivity(intent);

                // The following posts tell the main activity, the pick-coupon list, the coupon
                // screen and the share screen to switch or close, so only the success screen
                // remains.
                EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_SKIP_TAB4));

                EventBus.getDefault().post(
                        new ET_PickCouponSpecailLogic(ET_PickCouponSpecailLogic.TASKID_GOTO_USED_COUPON));

                EventBus.getDefault().post(
                        new FG_Coupon.ET_CouponSpecialLogic(FG_Coupon.ET_CouponSpecialLogic.TASKID_FINISH_SELF));

                EventBus.getDefault().post(
                        new ET_ShareSpecialLogic(ET_ShareSpecialLogic.TASKID_FINISH_SELF, 0));

                getActivity().finish();

            }

        }

    }

    @Override
    public void onEventMainThread(ET_HttpError error) {

        // Only failures of the code request are shown to the user. A failed poll is silent and
        // simply waits for the next timer tick.
        if (error.taskId == ET_UseCoupon.TASKID_USECOUPON) {
            ToastUtil.toast(getActivity(), error.errorDescription);

        } else if (error.taskId == ET_UseCoupon.TASKID_COUPONORDERCHECK) {

        }

    }


    protected void showCode() {

        // orderId is taken from the show body here, and every later poll uses it.
        code = showBody.getCode();
        orderId = showBody.getOrderId();

        // With an empty code nothing is drawn and the polling timer is never started.
        if (!TextUtils.isEmpty(code)) {
            tv_code.setText(code);
            try {
                iv_code.setImageBitmap(Utils_CreateQRCode
            .createQRCodeWithCutPadding(code, Utils_Pix.dip2px(getActivity(), 160)));
            } catch (WriterException e) {
                e.printStackTrace();
            }
            qr_code_logo.setImageResource(R.drawable.logo);
            timer = new Timer();
            timer.schedule(timerTask, 0, 4000);


        }

    }


}
