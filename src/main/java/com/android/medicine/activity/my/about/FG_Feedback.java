/*
 * Feedback form: the user enters up to 300 characters of feedback and a contact field, and tapping
 * the header's submit text sends them. The text watchers keep a remaining-character counter and
 * trim input past 300. onCustomTextEvent records a click statistic and calls postData, which
 * checks in turn for non-empty content, the network and login, then submits through API_Feedback.
 * The reply arrives as a BN_Feedback in onEventMainThread, which finishes the activity on success
 * and otherwise shows a toast.
 */
package com.android.medicine.activity.my.about;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Feedback;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.my.about.BN_Feedback;
import com.android.medicine.bean.my.about.httpParams.HM_FeedbackSubmitFeedback;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/***
 * 意见反馈的fragment
 * 
 */
@EFragment(R.layout.fg_feedback)
public class FG_Feedback extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.inputTextEt)
    ClearEditText contentEt;// 反馈内容
    @ViewById(R.id.emailTv)
    ClearEditText contactEt;// 手机号码
    @ViewById(R.id.fontNumTv)
    TextView fontNumTv;// 显示输入框剩余字数
    /**
     * Selection captured in afterTextChanged and used to cut text beyond the limit.
     */
    private int editStart;// 光标的开始位置
    private int editEnd;// 光标的结束位置
    /**
     * Counter prefix; with word as suffix, 120 typed characters show wellInput + 180 + word.
     */
    @StringRes(R.string.fg_about_ask_drug_hkysr)
    String wellInput;// 还可以输入#个字

    @StringRes(R.string.fg_about_ask_drug_gz)
    String word;// 字

    @StringRes(R.string.fg_about_ask_drug_tj)
    String submit;// 提交

    @StringRes(R.string.fg_about_ask_drug_tjcg)
    String submitOk;// 提交成功

    @StringRes(R.string.fg_about_ask_drug_wlyc)
    String netWorkError;
    @StringRes(R.string.fg_about_ask_drug_qsrfhnr)
    String inputFeedback;// 反馈内容不能为空

    /**
     * Built fresh on each submission that passes the checks in postData.
     */
    private HM_FeedbackSubmitFeedback hmFeedback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
    }


    @Override
    public void onResume() {
        super.onResume();
        headViewRelativeLayout.initUnreadCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate, so the options menu ends up enabled even though onCreate turned it
        // off.
        setHasOptionsMenu(true);
    }

    /**
     * Latest text from textchanged; afterTextChanged reads it, so the text-change callback must
     * fire before the after-change one.
     */
    private CharSequence temp;

    /**
     * 添加EditText内容改变监听器，提交按钮点击按钮,用于检测输入的字数
     */
    @AfterTextChange(R.id.inputTextEt)
    public void afterTextChanged(Editable s) {
        editStart = contentEt.getSelectionStart();
        editEnd = contentEt.getSelectionEnd();
        // Remaining count is 300 minus the length, e.g. 305 characters show -5 before the trim
        // below.
        fontNumTv.setText(wellInput+(300 - temp.length())+word);

        if (temp.length() > 300) {
            // Removes from one character before the cursor through the selection end, e.g. a 301st
            // character typed at the end gives delete(300, 301).
            s.delete(editStart - 1, editEnd);
            int tempSelection = editStart;
            contentEt.setText(s);
            contentEt.setSelection(tempSelection);
        }
    }

    @TextChange(R.id.inputTextEt)
    public void textchanged(CharSequence s, int start, int before, int count) {
        temp = s;
    }

    @AfterViews
    public void afterViews() {

        headViewRelativeLayout.setTitle(getString(R.string.fg_about_ask_drug_yjfk));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        headViewRelativeLayout.setShowMessageItem(false);
        // Shows the submit label in the header; tapping it calls onCustomTextEvent.
        headViewRelativeLayout.showCustomTextView(getString(R.string.fg_about_ask_drug_tj));
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // Records the click statistic before any validation, so it counts taps even when the
        // submit is rejected.
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sz_yjfk_tj, true);
        postData();

    }

    /**
     * 获取提交的信息
     ***/
    private void postData() {
        // Empty feedback shows the "cannot be empty" toast and sends nothing.
        if (contentEt.getText().toString().equals("")) {
            ToastUtil.toast(getActivity(), inputFeedback);
            return;
        }

        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            // Runs before ISLOGIN is read, so the login check below sees its result.
            getUserInfo();
            if (ISLOGIN) {
                // Sends the token, the feedback text, two fixed integers and the contact text.
                hmFeedback = new HM_FeedbackSubmitFeedback(TOKEN, contentEt.getText().toString(), 4, 1, contactEt
                    .getText().toString());
                API_Feedback.submitFeedback(hmFeedback);
            } else {

                // Not logged in: goes to login and submits nothing; the user must tap submit
                // again.
                toLogin();
            }

        } else {
            ToastUtil.toast(getActivity(), netWorkError);

            return;
        }

    }

    /**
     * 处理请求回来的信息
     ***/
    public void onEventMainThread(BN_Feedback problemDetail) {

        // Result code 0 with apiStatus 0 means success: toast and close. A non-zero apiStatus
        // shows the server's message. Codes 3 and 4 show the network error and the returned
        // message, and code 2 does nothing.
        if (problemDetail.getResultCode() == 0) {

            if (problemDetail.getBody().getApiStatus() == 0) {
                ToastUtil.toast(getActivity(), submitOk);
                getActivity().finish();
            } else if (problemDetail.getBody().getApiStatus() != 0) {
                ToastUtil.toast(getActivity(), problemDetail.getBody().getApiMessage());
            }

        } else if (problemDetail.getResultCode() == 3) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (problemDetail.getResultCode() == 4) {

            ToastUtil.toast(getActivity(), problemDetail.getMsg());
        } else if (problemDetail.getResultCode() == 2) {

        }

    }
}
