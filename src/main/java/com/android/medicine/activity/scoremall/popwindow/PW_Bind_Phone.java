/*
 * Shows a full-screen popup that binds a phone number with an SMS code. Tapping "get code" checks
 * the number's format and asks the server whether it may be used. The BN_RegisterValid reply
 * starts a 60-second countdown and sends the SMS request. A failing BN_SendVerifyCode reply undoes
 * that countdown. The countdown thread and the handler share currentCount, isContinue and
 * countThread: the thread only posts ticks, and the handler changes the button on the main thread.
 * Confirm checks that both fields are filled, then hands phone, code and type to the
 * SureClickListener and closes the popup.
 */
package com.android.medicine.activity.scoremall.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.MedicineApplication;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.my.personinfo.BN_RegisterValid;
import com.android.medicine.bean.my.personinfo.BN_SendVerifyCode;
import com.android.medicine.bean.my.personinfo.HM_RegisterValid;
import com.android.medicine.bean.my.personinfo.HM_SendVerifyCode;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Pattern;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

public class PW_Bind_Phone extends PopupWindow {

    private Context context;

    private View mMenuView;

    private ImageView iv_close;

    private ClearEditText et_phone, et_code;

    private TextView tv_getcode, bt_sure;

    private NiftyDialogBuilder dialog;

    private SureClickListener sureClickListener;

    /**
     * Stays 3 unless the stored login type is login_weixin or login_qq, in which case the
     * constructor sets it to 11; it is sent with the SMS request and passed to the listener.
     */
    int type = 3;
    private static final int MSG_CHANGE_COUNT = 3;//修改按钮显示秒数

    private int currentCount = 0;// 当前计时
    private volatile boolean isContinue = true;// 计时控制开关
    private volatile Thread countThread;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so each tick runs
     * there and may touch views; a countdown from 60 shows 59, 58 … 1 and then resets at 0.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHANGE_COUNT:
                    // The value is decremented before it is shown, so the tick sent right when the
                    // thread starts already shows 59, not 60.
                    --currentCount;
                    if (currentCount <= 0) {
                        if (tv_getcode != null) {
                            tv_getcode.setEnabled(true);
                            tv_getcode.setText("发送验证码");
                            // Clearing the flag stops the thread at its next loop check; a tick
                            // already queued may still arrive and take currentCount below zero,
                            // which the <= test absorbs.
                            isContinue =false;
                        }
                    } else {
                        if (tv_getcode != null) {
                            tv_getcode.setText("重新发送" + "(" + currentCount + ")");
                        }

                    }

                    break;

            }
        }
    };
    // 计时线程
    Runnable countRunnable = new Runnable() {
        @Override
        public void run() {
            // Loops on a separate thread, sending one tick per second. It stops when isContinue is
            // cleared, either by the handler at zero, by a failed send or by closing the popup, or
            // when a newer thread replaces it.
            while (isContinue && Thread.currentThread() == countThread) {
                // The loop never touches views; it only posts ticks, and it notices a stop only
                // after its current one-second sleep ends.
                handler.sendEmptyMessage(MSG_CHANGE_COUNT);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    String loginType;

    public PW_Bind_Phone(Context context, SureClickListener sureClickListener) {
        super(context);
        this.context = context;
        this.sureClickListener = sureClickListener;
        // With the default empty string neither login type matches, so type keeps its value of 3.
        loginType = new Utils_SharedPreferences(context, "qzspInfo").getString("loginType", "");
        if( loginType.equals("login_weixin") || loginType.equals("login_qq"))   type = 11;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pw_bind_phone, null);
        iv_close = (ImageView) mMenuView.findViewById(R.id.iv_close);
        et_phone = (ClearEditText) mMenuView.findViewById(R.id.et_phone);
        et_code = (ClearEditText) mMenuView.findViewById(R.id.et_code);
        tv_getcode = (TextView) mMenuView.findViewById(R.id.tv_get_code);
        bt_sure = (TextView) mMenuView.findViewById(R.id.bt_sure);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup must be focusable so the two edit fields can take keyboard input.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.show_pop_animstyle); // 设置PopupWindow弹出窗体动画效果
        ColorDrawable dw = new ColorDrawable(0xB0000000); // 实例化一个ColorDrawable颜色为半透明
        this.setBackgroundDrawable(dw); // 设置PopupWindow弹出窗体的背景
        iv_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerificatonCode();
            }
        });

        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These checks test only for empty trimmed text; the number's format is checked
                // only on the get-code path.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    ToastUtil.toast(context, "请输入手机号码");
                } else {
                    if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                        ToastUtil.toast(context, "请输入验证码");
                    } else {
                        // The flag is reset to 0 before the listener runs, so the listener sees
                        // the reset value.
                        Utils_SharedPreferences sp = new Utils_SharedPreferences(context, "MODIFY_BINDING_MOBILE");
                        sp.put("MODIFY_BINDING_MOBILE_START", 0);
                        sureClickListener.sure(et_phone.getText().toString().trim(), et_code.getText().toString().trim(), type);
                        dismiss();
                    }
                }

            }
        });
    }

    /**
     * Implemented by the caller; it receives the trimmed phone, the trimmed code and the current
     * type once both fields are filled.
     */
    public interface SureClickListener {
        void sure(String phone, String code, int type);
    }

    @Override
    public void dismiss() {
        // Ends the countdown thread, which would otherwise tick on and hold the closed popup.
        isContinue = false;
        super.dismiss();
    }

    private void getVerificatonCode() {
        // The text is read untrimmed here, and the same untrimmed value is sent in both server
        // requests.
        String phoneNumber = et_phone.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.toast(context, R.string.hint_enter_11_mobile_or_member_card);
        } else if (!Utils_Pattern.checkPhoneNumber(phoneNumber)) {
            ToastUtil.toast(context, R.string.mobile_input_error);
        } else {
            registerValid();
        }
    }

    private void registerValid() {
        if (NetworkUtils.isNetworkAvaiable(context)) {
            // The blocking progress dialog stays up until onEventMainThread(BN_RegisterValid)
            // dismisses it.
            Utils_Dialog.showProgressNoCanceledDialog(context);
            API_My.registerValid(new HM_RegisterValid(et_phone.getText().toString()));
        } else {
            ToastUtil.toast(context, "网络未连接，请重试");
        }
    }

    /**
     * Handles the reply to registerValid: apiStatus 0 goes on to request the SMS, any other status
     * shows the server message in a dialog, code 3 shows the network-error string, and code 4
     * toasts the server message.
     */
    public void onEventMainThread(BN_RegisterValid result) {
        Utils_Dialog.dismissProgressDialog();
        if (result.getResultCode() == 0) {// 成功
            if (result.getBody().getApiStatus() == 0) {
                apiGetCode();
                // The number is kept in a static field on the application after the SMS request
                // has been sent.
                MedicineApplication.registerPhone = et_phone.getText().toString();
            } else {
                dialog = Utils_CustomDialog.getInstance(context).createDialog("提示", null, result.getBody().getApiMessage(),
                        context.getString(R.string.ok), null, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, null);
                dialog.show();
            }
        } else if (result.getResultCode() == 3) {
            ToastUtil.toast(context, R.string.network_error);
            Utils_Dialog.dismissProgressDialog();
        } else if (result.getResultCode() == 4) {
            ToastUtil.toast(context, result.getBody().getApiMessage());
            Utils_Dialog.dismissProgressDialog();
        }

    }

    /**
     * 获取短信验证码
     */
    private void apiGetCode() {
        if (NetworkUtils.isNetworkAvaiable(context)) {
            Utils_Dialog.showProgressNoCanceledDialog(context);
            // The counter and flag are set before the new thread starts; assigning countThread
            // makes any older thread's loop condition false, so only one thread keeps ticking.
            currentCount = 60;
            isContinue =true;
            tv_getcode.setEnabled(false);
            countThread = new Thread(countRunnable);
            countThread.start();
            // The countdown is already running when this request goes out;
            // onEventMainThread(BN_SendVerifyCode) undoes it if the server refuses.
            API_My.sendVerifyCode(new HM_SendVerifyCode(et_phone.getText().toString(),type));
        } else {
            ToastUtil.toast(context, "网络未连接，请重试");
        }
    }

    public void onEventMainThread(BN_SendVerifyCode result) {
        Utils_Dialog.dismissProgressDialog();
        if (result.getResultCode() == 0) {// 成功
            // Only resultCode 0 with a nonzero apiStatus resets the countdown; any other result
            // code only closes the progress dialog and leaves the countdown running.
            if (result.getBody().getApiStatus() != 0) {// 失败
                isContinue =false;
                // Queued ticks are removed so none can arrive after the reset and overwrite the
                // restored button text.
                handler.removeMessages(MSG_CHANGE_COUNT);
                currentCount = 0;
                tv_getcode.setEnabled(true);
                tv_getcode.setText("发送验证码");
                dialog = Utils_CustomDialog.getInstance(context).createDialog("提示", null, result.getBody().getApiMessage(),
                        context.getString(R.string.ok), null, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, null);
                dialog.show();
            }
        }
    }
}
