/*
 * Exchange order form: shows the product passed as the "pro" argument, lets the user pick a
 * delivery address in FG_ChangeAddress, and submits the exchange with that address and a remark.
 * The chosen address comes back as a TASKID_GETADDRESS event and is read from the static
 * ET_ScoreMall.bn_address. Submitting is possible only once addressId is set. A successful
 * exchange opens FG_ExchangeList; a failed one shows a toast.
 */
package com.android.medicine.activity.scoremall;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.pharmacies.address.FG_ChangeAddress;
import com.android.medicine.api.API_ScoreMall;
import com.android.medicine.bean.eventtypes.ET_ScoreMall;
import com.android.medicine.bean.membercenter.BN_BaseMallPro;
import com.android.medicine.bean.pharmacies.BN_Address;
import com.android.medicine.bean.scoremall.BN_MallProExchangeBody;
import com.android.medicine.bean.scoremall.HM_ScoreMallProExchange;
import com.android.medicine.utils.ImageLoadUtils;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 *
 * 提交商品
 *
 */
@EFragment(R.layout.fg_exchange_pro)
public class FG_SubmitExchangePro extends FG_MedicineBase {



    @ViewById(R.id.headview)
    HeadViewRelativeLayout mHeadViewRelativeLayout;
    @ViewById
    RelativeLayout ll_user_address;
    @ViewById
    TextView tv_pro_name;
    @ViewById
    TextView tv_use_score;
    @ViewById
    EditText et_content;
    @ViewById
    TextView tv_ad_reciver;
    @ViewById
    TextView tv_my_address;
    @ViewById
    TextView tv_toselect;
    @ViewById
    ImageView iv_icon_positioning;
    @ViewById
    TextView bt_deal;

    @ViewById
    ImageView iv_ad_line;
    @ViewById
    TextView tv_count;



    /**
     * addressId and addr are set together in the address event; the submit check looks only at
     * addressId.
     */
    private  String addressId;

    private BN_Address addr;

    @ViewById
    SimpleDraweeView iv_pro;


    private BN_BaseMallPro bn_baseMallPro;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {

            // The product is read from the arguments under "pro"; afterViews then reads its image,
            // title and score.
            bn_baseMallPro = (BN_BaseMallPro) bundle.get("pro");

        }

    }

    @AfterViews
    public void afterViews() {
        mHeadViewRelativeLayout.setTitle("兑换订单");
        mHeadViewRelativeLayout.setMoreBtnVisible(View.GONE);
        mHeadViewRelativeLayout.setHeadViewEvent(this);

        ImageLoadUtils.loadImage(iv_pro,bn_baseMallPro.getImgUrl());
        tv_pro_name.setText(bn_baseMallPro.getTitle());
        // For example, a score of 200 is shown as "200积分".
        tv_use_score.setText(bn_baseMallPro.getScore()+"积分");
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current untrimmed length against 50, e.g. 12 characters
                // gives "(12/50)".
                tv_count.setText("("+s.toString().length()+"/50)");
            }
        });
    }




    @Click({R.id.ll_user_address,
            R.id.bt_deal,

        })
    void click(View v) {
        switch (v.getId()) {
            //查询地址列表
            case R.id.ll_user_address :

                Bundle b = new Bundle();
                // These extras tell the address page which screen opened it.
                b.putInt("from", 0);
                b.putString("pageFrom","exchangePro");
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ChangeAddress.class.getName(), "",b);
                startActivity(intent);

                break;
                //提交
            case R.id.bt_deal:

                // TextUtils.isEmpty also covers null, so the toast appears whenever no address has
                // been chosen yet.
                if(TextUtils.isEmpty(addressId)){
                    ToastUtil.toast(getActivity(),"请添加收货地址");
                }else{
                    Utils_Dialog.showProgressDialog(getActivity());
                    // The address text joins city, county, village and street with no separators,
                    // and the remark is trimmed before sending.
                    exchangeMallPro(addressId, addr.getCityName()+addr.getCountyName()+addr.getVillage()+addr.getAddress(), et_content.getText().toString().trim());
                }

                break;


        }
    }


    public void onEventMainThread(ET_ScoreMall et) {
        if (et.taskId == ET_ScoreMall.TASKID_EXCHANGESWPRO) {

            // On success the dialog is closed and the exchange list is opened.
            Utils_Dialog.dismissProgressDialog();
            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ExchangeList.class.getName(), "");
            startActivity(intent);

        }else if(et.taskId == ET_ScoreMall.TASKID_GETADDRESS){//地址获取完成
            // The address is taken from a static field on ET_ScoreMall rather than from the event
            // instance, and the same object is used both for display and for the later submission.
            addr=ET_ScoreMall.bn_address;
            tv_toselect.setVisibility(View.GONE);
            tv_ad_reciver.setVisibility(View.VISIBLE);
            tv_my_address.setVisibility(View.VISIBLE);
            // The receiver line is the label string, then the nickname, two spaces and the mobile
            // number.
            tv_ad_reciver.setText(getResources().getString(R.string.receive_people) + addr.getNick() + "  " + addr.getMobile());
            tv_my_address.setText("收货地址："+addr.getCityName()+addr.getCountyName()+addr.getVillage() + addr.getAddress());

            addressId =addr.getId();

        }
    }



    @Override
    public void onEventMainThread(ET_HttpError et){
        // Only a failed exchange is handled here; the dialog shown on submit is closed and a
        // failure toast is shown.
        if (et.taskId == ET_ScoreMall.TASKID_EXCHANGESWPRO) {

            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(),"兑换失败");

        }

    }


    //
    //兑换商品
    //
    private void exchangeMallPro(String postAddressId, String postAddress, String drawRemark ) {

        // Sends the token, product id, address id, address text and remark; the result returns as
        // a TASKID_EXCHANGESWPRO event.
        API_ScoreMall.exchangeMallPro(getActivity(), new HM_ScoreMallProExchange(TOKEN, bn_baseMallPro.getMallProId(),postAddressId, postAddress, drawRemark), new ET_ScoreMall(ET_ScoreMall.TASKID_EXCHANGESWPRO, new BN_MallProExchangeBody()));

    }



}
