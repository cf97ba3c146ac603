/*
 * First step of recovering a pay password: the user types a name, enters an ID number on an
 * on-screen number pad, and the pair is checked against the server. The ID text is built in
 * identityStr and copied into tv_identity by the pad's listener. btn_next validates both fields
 * and the ID format, shows a progress dialog and posts a CHECK_REAL_NAME request tagged
 * TASKID_CHECK_REALNAME. Results come back over the event bus: a success event only closes the
 * dialog, while an HTTP error also opens a dialog whose OK button clears both inputs.
 */
package com.android.medicine.activity.my.wallet.paypwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.bean.my.wallet.httpParams.HM_CheckRealName;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Pattern;
import com.android.medicineCommon.widgetview.KeyBoardView;
import com.android.toast.ToastUtil;
import com.android.utilsView.Utils_Shape;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_forget_pay_password)
public class FG_ForgetPayPassword extends FG_MedicineBase {

    @ViewById
    Button btn_next;

    @ViewById
    EditText et_name;

    @ViewById
    TextView tv_identity;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById
    KeyBoardView ll_keyboard;
    @ViewById
    LinearLayout ll_forget_pay_password;

    /**
     * The source of the ID text; tv_identity only displays it, so any reset must clear both, as
     * the error dialog does.
     */
    private StringBuilder identityStr = new StringBuilder();

    private NiftyDialogBuilder dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts the fragment into event bus delivery, which the two onEventMainThread handlers need
        // to receive the real-name result.
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.wallet_pwd_forget_pay_password2));
        headViewLayout.setHeadViewEvent(this);
        headViewLayout.setMoreBtnVisible(8);

        btn_next.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_02), getResources().getColor(R.color.color_02), 0, 3));

        // The pad starts hidden and appears only after the ID field is tapped.
        ll_keyboard.setVisibility(View.GONE);
        ll_keyboard.setKeyBoardType(2);
    }

    @FocusChange(R.id.et_name)
    public void viewFocusChange(boolean hasFocus) {
        // Focusing the name field hides the number pad; losing focus leaves the pad as it is.
        if (hasFocus) {
            ll_keyboard.setVisibility(View.GONE);
        }
    }

    @Click({R.id.tv_identity, R.id.btn_next})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_identity:
                hideKeyboard();
                // Dropping focus from the name field and then making it focusable in touch mode
                // again lets the user tap back into it later while the pad is in use.
                et_name.setFocusable(false);
                et_name.setFocusableInTouchMode(true);
                // The listener is attached only when the pad goes from hidden to visible; tapping
                // the ID field while the pad is showing changes nothing.
                if (ll_keyboard.getVisibility() != View.VISIBLE) {
                    ll_keyboard.setVisibility(View.VISIBLE);
                    ll_keyboard.animatorKeyBoard();
                    ll_keyboard.setListener(new KeyBoardView.KeyboardListener() {
                                                @Override
                                                public void clickNumber(int number) {
                                                    identityStr.append(number);
                                                    tv_identity.setText(identityStr.toString());
                                                }

                                                @Override
                                                public void clickDelete() {
                                                    // Delete on an empty ID is ignored, so deleteCharAt
                                                    // is never called on an empty builder.
                                                    if (identityStr.length() > 0) {
                                                        identityStr.deleteCharAt(identityStr.length() - 1);
                                                        tv_identity.setText(identityStr.toString());
                                                    }
                                                }

                                                @Override
                                                public void clickSpace() {
                                                    // The pad's space key is mapped to "X", so digits
                                                    // and X are the only characters the pad can add.
                                                    identityStr.append("X");
                                                    tv_identity.setText(identityStr.toString());
                                                }
                                            }
                    );
                }

                break;
            case R.id.btn_next:

                // Moving focus to the container takes it off the name field before validation
                // starts.
                ll_forget_pay_password.setFocusable(true);
                ll_forget_pay_password.setFocusableInTouchMode(true);
                ll_forget_pay_password.requestFocus();
                // The name is checked before the ID; each missing value shows its own toast and
                // returns without sending a request.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtil.toast(getActivity(), R.string.username_canot_null);
                    return;
                } else if (TextUtils.isEmpty(tv_identity.getText().toString())) {
                    ToastUtil.toast(getActivity(), R.string.idcard_canot_null);
                    return;
                }
                hideKeyboard();
                // The format check runs on the displayed ID; if it fails, a toast is shown and the
                // pad stays visible so the ID can be corrected.
                if (Utils_Pattern.checkPersonICCard(tv_identity.getText().toString())) {
                    ll_keyboard.setVisibility(View.GONE);
                    Utils_Dialog.showProgressDialog(getActivity());

                    // The request sends the session TOKEN, the ID and the name. The attached
                    // ET_WalletPayPwd carries TASKID_CHECK_REALNAME so the handlers below can tell
                    // this reply from others.
                    HM_HttpTask httpTask = API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.CHECK_REAL_NAME,
                            new HM_CheckRealName(TOKEN, tv_identity.getText().toString(),et_name.getText().toString()), new ET_WalletPayPwd(ET_WalletPayPwd.TASKID_CHECK_REALNAME, new MedicineBaseModelBody()));
                    API_Common.invokeServerInterface(httpTask);
                } else {
                    ToastUtil.toast(getActivity(), R.string.iccard_identity_error);
                }
                break;
        }
    }


    public void onEventMainThread(ET_WalletPayPwd walletPayPwd) {
        // Success only closes the progress dialog; nothing in this handler moves to another page.
        if (walletPayPwd.taskId == ET_WalletPayPwd.TASKID_CHECK_REALNAME) {
            Utils_Dialog.dismissProgressDialog();
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        // Any HTTP error for this task is shown as an identity mismatch; errors for other task ids
        // are ignored here.
        if (httpError.taskId == ET_WalletPayPwd.TASKID_CHECK_REALNAME) {
            Utils_Dialog.dismissProgressDialog();
            showIdentityDialog();
        }
    }

    public void showIdentityDialog() {
        // Kept in a field so the OK listener can dismiss it. OK clears the name, identityStr and
        // the displayed ID together, leaving the form empty for a new attempt.
        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(getString(R.string.wallet_pwd_identity_error), null, getString(R.string.ok), null, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_name.setText("");
                identityStr.setLength(0);
                tv_identity.setText("");
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
