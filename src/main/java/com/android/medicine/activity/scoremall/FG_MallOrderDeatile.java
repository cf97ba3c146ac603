/*
 * Detail screen for one exchange record. onCreate takes the order id from the arguments,
 * afterViews sends the detail request, and the ET_ScoreMall reply is rendered by setData. setData
 * fills the image, title, points and time, then reveals one section by product type: pickup or
 * delivery for type 2, or a top-up block for types 1, 4 and 5, which differ only in their account
 * label. Network and server errors replace the content with an exception panel.
 */
package com.android.medicine.activity.scoremall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_ScoreMall;
import com.android.medicine.bean.eventtypes.ET_ScoreMall;
import com.android.medicine.bean.membercenter.BN_BaseMallPro;
import com.android.medicine.bean.scoremall.HM_MallOrderDetaile;
import com.android.medicine.utils.ImageLoadUtils;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 订单详情
 */
@EFragment(R.layout.fg_mallorder_detaile)
public class FG_MallOrderDeatile extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout mHeadViewRelativeLayout;

    @ViewById
    SimpleDraweeView iv_pro;
    @ViewById
    TextView tv_pro_name;
    @ViewById
    TextView tv_use_score;
    @ViewById
    LinearLayout ly_pro;
    @ViewById
    LinearLayout ly_dhzt;
    @ViewById
    View line_status;
    @ViewById
    TextView tv_reciver_name;
    @ViewById
    TextView tv_reciver_phone;
    @ViewById
    TextView tv_exchange_status;
    @ViewById
    TextView tv_reciver_ads;
    @ViewById
    TextView tv_bz;
    @ViewById
    TextView tv_exchange_time;
    @ViewById
    LinearLayout ly_content;
    @ViewById
    LinearLayout exceptionRl;
    @ViewById
    ImageView exceptionImg;
    @ViewById
    TextView exceptionTxt;
    @ViewById
    TextView tv_exchange_code;
    @ViewById
    TextView tv_exchange_yxsj;
    //实物
    @ViewById
    LinearLayout ly_echange_yxsj;
    @ViewById
    LinearLayout ly_sw_exchange;

    @ViewById
    LinearLayout ly_ads;
    @ViewById
    LinearLayout ly_cz;

    @ViewById
    TextView tv_cz_title;
    @ViewById
    TextView tv_cz_status;
    @ViewById
    TextView tv_cz_number;
    @ViewById
    TextView tv_yf_name;
    @ViewById
    TextView tv_yf_address;


    /**
     * Order id set by FG_ExchangeList under "drawId". It stays null when no arguments are given
     * and is then sent as is.
     */
    private String drawId;
    private BN_BaseMallPro bn_baseMallPro;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            drawId = bundle.getString("drawId");
        }
    }

    @AfterViews
    public void afterViews() {
        mHeadViewRelativeLayout.setTitle("兑换记录详情");
        mHeadViewRelativeLayout.setMoreBtnVisible(View.GONE);
        mHeadViewRelativeLayout.setHeadViewEvent(this);

        loadData();
    }

    private void loadData() {

        // Closed by either reply handler once the request ends.
        Utils_Dialog.showProgressDialog(getActivity());

        API_ScoreMall.getMallOrderDetaile(getActivity(), new HM_MallOrderDetaile(drawId), new ET_ScoreMall(ET_ScoreMall.TASKID_GETMALLORDERDEATILE, new BN_BaseMallPro()));
    }


    public void onEventMainThread(ET_ScoreMall et) {
        // Only the detail task is handled here; other ET_ScoreMall events also reach this method
        // and are ignored.
        if (et.taskId == ET_ScoreMall.TASKID_GETMALLORDERDEATILE) {
            Utils_Dialog.dismissProgressDialog();
            bn_baseMallPro = (BN_BaseMallPro) et.httpResponse;

            setData(bn_baseMallPro);

        }


    }


    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();

        if (httpError.taskId == ET_ScoreMall.TASKID_GETMALLORDERDEATILE) {
            Utils_Dialog.dismissProgressDialog();

            // The error codes are numeric string resources; one selects the network notice and the
            // other the server-error notice. Any other code leaves the screen unchanged.
            if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                exceptionRl.setVisibility(View.VISIBLE);
                ly_content.setVisibility(View.GONE);
                exceptionImg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionTxt.setText(getResources().getString(R.string.network_error_notice));
            } else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                exceptionRl.setVisibility(View.VISIBLE);
                ly_content.setVisibility(View.GONE);
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                exceptionTxt.setText(getResources().getString(R.string.server_error));
            }
        }
    }

    /**
     * Type-specific sections are only ever made visible here, never hidden. Which blocks show
     * therefore depends on the layout's initial visibility plus the branch taken.
     */
    private void setData(BN_BaseMallPro bn_baseMallPro) {

        tv_exchange_time.setText(bn_baseMallPro.getDrawDate());
        //加载图片
        ImageLoadUtils.loadImage(iv_pro, bn_baseMallPro.getImgUrl());
        tv_pro_name.setText(bn_baseMallPro.getTitle());
        // The points suffix is appended directly, so a score of 200 shows as 200积分.
        tv_use_score.setText(bn_baseMallPro.getScore() + "积分");

        // Type 2 is shown as a store pickup when the record lists branches, and otherwise as a
        // shipped delivery to the user's address.
        if (bn_baseMallPro.getType() == 2) {
            ly_dhzt.setVisibility(View.VISIBLE);
            line_status.setVisibility(View.VISIBLE);


            if (bn_baseMallPro.getBranchs() != null && bn_baseMallPro.getBranchs().size() > 0) {
                //如果是到货提货的仓库地址不为空的话
                if (bn_baseMallPro.getStatus() == 1) {
                    // Status 1 is the only value treated as pending; every other value reads as
                    // collected.
                    tv_exchange_status.setText("未领取");
                } else {
                    tv_exchange_status.setText("已领取");
                }

                ly_echange_yxsj.setVisibility(View.VISIBLE);

                tv_exchange_code.setText(bn_baseMallPro.getExchangeCode());

                ly_sw_exchange.setVisibility(View.VISIBLE);
                // Only the first branch's name and address are shown, even when several are
                // listed.
                tv_yf_name.setText(bn_baseMallPro.getBranchs().get(0).getBranchName());
                tv_yf_address.setText("地址:" + bn_baseMallPro.getBranchs().get(0).getBranchAddress());

            } else { //仓库地址是空的话的加载数据
                // Delivery uses the same rule: status 1 means not shipped, and anything else means
                // shipped.
                if (bn_baseMallPro.getStatus() == 1) {
                    tv_exchange_status.setText("未发货");
                } else {
                    tv_exchange_status.setText("已发货");
                }

                ly_ads.setVisibility(View.VISIBLE);

                tv_reciver_name.setText("收货人:" + bn_baseMallPro.getAddress().getNick());
                tv_reciver_phone.setText(bn_baseMallPro.getAddress().getMobile());
                // Province, city, county, village and street are joined with no separator, so they
                // read as one run of text.
                tv_reciver_ads.setText("收货地址:" + bn_baseMallPro.getAddress().getProvinceName() + bn_baseMallPro.getAddress().getCityName() + bn_baseMallPro.getAddress().getCountyName() + bn_baseMallPro.getAddress().getVillage() + bn_baseMallPro.getAddress().getAddress());
                // An empty or null remark is shown as 无 instead of a blank field.
                tv_bz.setText(TextUtils.isEmpty(bn_baseMallPro.getDrawRemark()) ? "无" : bn_baseMallPro.getDrawRemark());
            }


        } else if (bn_baseMallPro.getType() == 1) {
            //手机号充值
            ly_cz.setVisibility(View.VISIBLE);

            // Top-up status follows the same rule: 1 is pending, anything else is done.
            if (bn_baseMallPro.getStatus() == 1) {
                tv_cz_status.setText("未充值");
            } else {
                tv_cz_status.setText("已充值");
            }

            tv_cz_title.setText("手机号");
            tv_cz_number.setText(bn_baseMallPro.getChargeNo());

        } else if (bn_baseMallPro.getType() == 4) {
            //QQ充值
            ly_cz.setVisibility(View.VISIBLE);

            if (bn_baseMallPro.getStatus() == 1) {
                tv_cz_status.setText("未充值");
            } else {
                tv_cz_status.setText("已充值");
            }
            tv_cz_title.setText("QQ号");
            tv_cz_number.setText(bn_baseMallPro.getChargeNo());
        } else if (bn_baseMallPro.getType() == 5) {
            //移动充值
            ly_cz.setVisibility(View.VISIBLE);

            if (bn_baseMallPro.getStatus() == 1) {
                tv_cz_status.setText("未充值");
            } else {
                tv_cz_status.setText("已充值");
            }

            // A type other than 1, 2, 4 or 5 fills only the common fields set above and reveals no
            // section.
            tv_cz_title.setText("账号/手机号");
            tv_cz_number.setText(bn_baseMallPro.getChargeNo());
        }


    }

    @Click(2131690976)
    void onClick() {

    }
}
