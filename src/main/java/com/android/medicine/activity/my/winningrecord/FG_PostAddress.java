/*
 * Lets the user enter and submit a postal address for a won prize. Arguments read in onCreate
 * supply wId and, when pageType is 1, an existing address that afterViews copies into the fields.
 * Tapping the post button checks the required fields, shows a progress dialog and sends an
 * HM_PostAddr request. The result arrives on the main thread as an ET_PostAddress or ET_HttpError
 * event, which closes the dialog and then either finishes the activity or shows the error text.
 */
package com.android.medicine.activity.my.winningrecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_MyWinningRecord;
import com.android.medicine.bean.eventtypes.ET_PostAddress;
import com.android.medicine.bean.my.winningrecord.HM_PostAddr;
import com.android.medicine.bean.pharmacies.BN_Address;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * @功能描述 中奖记录 惊喜 添加邮寄地址
 */
@EFragment(R.layout.fg_add_win_address)
public class FG_PostAddress extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById
    EditText nameEt;
    @ViewById
    EditText phoneEt;
    @ViewById
    EditText addressEt;
    @ViewById
    EditText commentEt;
    @ViewById
    Button postBt;
    private BN_Address address;
    private int pageType;//1编辑
    private String wId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getInt("pageType");
            wId = bundle.getString("wId");
            // Only pageType 1 reads the address object. In any other mode, address stays null.
            if (pageType == 1) {
                address = (BN_Address) bundle.get("addrObj");
            }
        }

    }

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.add_address));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);

        if (pageType == 1) {
            nameEt.setText(address.getNick());
            phoneEt.setText(address.getMobile());
            // The parts are joined with no separator into one field, in province, city, county,
            // village, address order.
            addressEt.setText(address.getProvinceName() + address.getCityName() + address.getCountyName() + address.getVillage() + address.getAddress());
        }

    }

    @Click({R.id.postBt})
    void postAddr() {
        // Fields are checked in order: name, phone, address. The first empty one shows its toast
        // and stops the submit. Values are trimmed, so whitespace-only input counts as empty. The
        // comment field is optional.
        if (TextUtils.isEmpty(nameEt.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), "请填写收货人姓名");
            return;
        }

        if (TextUtils.isEmpty(phoneEt.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), "请输入手机号码");
            return;
        }

        if (TextUtils.isEmpty(addressEt.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), "请填写详细地址");
            return;
        }

        // This dialog cannot be cancelled by the user. It is dismissed in the HTTP error handler,
        // and on success before the activity finishes.
        Utils_Dialog.showProgressNoCanceledDialog(getActivity());
        // The request carries the same trimmed values the checks used, along with wId from the
        // arguments.
        HM_PostAddr hm_postAddr = new HM_PostAddr(wId, nameEt.getText().toString().trim(), phoneEt.getText().toString().trim(),
                addressEt.getText().toString().trim(), commentEt.getText().toString().trim());
        API_MyWinningRecord.postAddr(getActivity(), hm_postAddr);


    }

    public void onEventMainThread(ET_PostAddress et) {
        // Success events with any other task id are ignored.
        if (et.taskId == ET_PostAddress.TASKID_POST_ADDRESS) {
            String toastContent = "奖品收货地址填写成功！请保持电话畅通，方便快递联系您哦。";
            ToastUtil.toast(getActivity(), toastContent);
            Utils_Dialog.dismissProgressDialog();
            getActivity().finish();
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError et) {
        // The dialog is closed on every HTTP error event, but the error text is shown only for
        // this page's task id.
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == ET_PostAddress.TASKID_POST_ADDRESS) {
            ToastUtil.toast(getActivity(), et.errorDescription);
        }
    }
}
