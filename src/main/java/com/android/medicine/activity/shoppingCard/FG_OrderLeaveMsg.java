/*
 * Edits the buyer's order extras: one delivery payment option (card, cash, mobile or none, stored
 * as 0, 1, 2 or -1), whether an invoice is needed, and a free-text message. Earlier choices arrive
 * as arguments built by createBundle. onCreate reads them and afterViews pushes them onto the
 * widgets. Clicks then update choosePayType and isNeedBill and repaint the boxes through
 * payTypeChoose. Pressing the header's save text builds a "/"-joined summary with leaveMsg, posts
 * it with the raw values as an FG_ConfirmOrder.ET_GetMsg event on EventBus and closes the
 * activity.
 */
package com.android.medicine.activity.shoppingCard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/** 订单选项
 *
 */
@EFragment(R.layout.fg_order_leave_msg)
public class FG_OrderLeaveMsg  extends FG_MedicineBase implements TextWatcher {


    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.et_user_msg)
    EditText et_user_msg;
    @ViewById(R.id.tv_size)
    TextView tv_size;
    /**
     * A single int means at most one delivery payment option is active at a time; the three
     * checkboxes are always repainted from this value by payTypeChoose rather than keeping their
     * own state.
     */
    private int choosePayType = -1;//0刷卡1现金2移动支付-1无配送选项
    private boolean isNeedBill = false;//是否需要发票
    private String msg;//留言

    @ViewById(R.id.rb_pay_01)
    RadioButton rb_pay_01;//需要发票
    @ViewById(R.id.rb_swiping_card)
    CheckBox rb_swiping_card;//送货上门，刷卡付款
    @ViewById(R.id.rb_cash)
    CheckBox rb_cash;//送货上门，现金付款
    @ViewById(R.id.rb_mobile_payment)
    CheckBox rb_mobile_payment;//送货上门，移动支付


    /**
     * Packs the choices under the same keys onCreate reads back, so reopening this screen with
     * this bundle restores the earlier selection and message.
     */
    public static Bundle createBundle(int choosePayType, boolean isNeedBill,String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("msg",msg);
        bundle.putInt("choosePayType",choosePayType);
        bundle.putBoolean("isNeedBill",isNeedBill);

        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!=null){
            // Missing keys fall back to no payment option, no invoice and an empty message.
            msg = bundle.getString("msg", "");
            choosePayType = bundle.getInt("choosePayType",-1);
            isNeedBill = bundle.getBoolean("isNeedBill",false);
        }
    }

    @AfterViews
    void afterViews(){
        headViewRelativeLayout.setTitle("买家留言");
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.showCustomTextView("保存");
        // The listener is added before the setText at the end of this method, so the character
        // counter is also updated for the restored message.
        et_user_msg.addTextChangedListener(this);

        //配送方式
        if(choosePayType==0){
            payTypeChoose(0);
        }else if(choosePayType==1){
            payTypeChoose(1);
        }else if(choosePayType==2){
            payTypeChoose(2);
        }else{
            // Any stored value other than 0, 1 or 2, including the default -1, leaves every
            // payment checkbox unchecked.
            payTypeChoose(-1);
        }


        //发票
        if(isNeedBill){
            // Checked state and color always change together; onClick uses the same color_04 /
            // color_01 pair when toggling.
            rb_pay_01.setTextColor(getResources().getColor(R.color.color_04));
            rb_pay_01.setChecked(true);
        }else{
            rb_pay_01.setTextColor(getResources().getColor(R.color.color_01));
            rb_pay_01.setChecked(false);
        }


        et_user_msg.setText(msg);
    }

    @Override
    public void onCustomTextEvent() {
        //点击保存
        String msg = leaveMsg();
        // The event carries the raw typed text separately from the composed summary, together with
        // the pay type and invoice flag.
        EventBus.getDefault().post(new FG_ConfirmOrder.ET_GetMsg(FG_ConfirmOrder.ET_GetMsg.getMsg,et_user_msg.getText().toString(),msg,choosePayType,isNeedBill));
        // Posting happens only here, so leaving the screen any other way sends no changes.
        finishActivity();
    }


    /**
     * 组装字符串
     */
    private String leaveMsg(){
        // Joins up to three parts with "/": payment label, invoice label, typed text. Parts that
        // are absent are skipped, so there is no leading or doubled separator. Example:
        // choosePayType 1, invoice on, text "abc" gives cash label + "/" + invoice label + "/abc".
        // With -1, no invoice and an empty field the result is an empty string.
        StringBuffer result = new StringBuffer();

        if(choosePayType==0){
            result.append(getResources().getString(R.string.str_swiping_card));
        }else if(choosePayType==1){
            result.append(getResources().getString(R.string.str_cash));
        }else if(choosePayType==2){
            result.append(getResources().getString(R.string.str_mobile_payment));
        }

        if(isNeedBill){
            if(TextUtils.isEmpty(result)){
                result.append(getResources().getString(R.string.str_need_bill));
            }else{
                result.append("/"+getResources().getString(R.string.str_need_bill));
            }
        }

        if(!TextUtils.isEmpty(et_user_msg.getText().toString())){
            if(!TextUtils.isEmpty(result.toString())){
                result.append("/"+et_user_msg.getText().toString());
            }else{
                result.append(et_user_msg.getText().toString());
            }
        }

        return result.toString();
    }

    @Click({R.id.rb_pay_01,R.id.rb_swiping_card,R.id.rb_cash,R.id.rb_mobile_payment})
    public void onClick(View v) {
        // Tapping the option already chosen clears it back to -1; tapping another one moves the
        // choice there. payTypeChoose then sets every box explicitly, overriding whatever checked
        // state the tapped CheckBox toggled itself to.
        switch (v.getId()){
            case R.id.rb_swiping_card:
                //送货上门，刷卡付款
                if(choosePayType==0){
                    choosePayType = -1;
                    payTypeChoose(-1);
                }else{
                    choosePayType = 0;
                    payTypeChoose(0);
                }
                break;
            case R.id.rb_cash:
                //送货上门，现金付款
                if(choosePayType==1){
                    choosePayType = -1;
                    payTypeChoose(-1);
                }else{
                    choosePayType = 1;
                    payTypeChoose(1);
                }
                break;
            case R.id.rb_mobile_payment:
                //送货上门，移动支付
                if(choosePayType==2){
                    choosePayType = -1;
                    payTypeChoose(-1);
                }else{
                    choosePayType = 2;
                    payTypeChoose(2);
                }
                break;
            case R.id.rb_pay_01:
                //发票
                if (isNeedBill){
                    isNeedBill = false;
                    rb_pay_01.setTextColor(getResources().getColor(R.color.color_01));
                    rb_pay_01.setChecked(false);
                }else{
                    isNeedBill = true;
                    rb_pay_01.setTextColor(getResources().getColor(R.color.color_04));
                    rb_pay_01.setChecked(true);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shows the current length over a fixed 50, e.g. 12 characters give "12/50".
        tv_size.setText(editable.length()+"/50");
    }

    /**
     * 设置支付类型选择文字
     * @param payType 刷卡0 现金1移动支付2,-1无配送
     */
    private void payTypeChoose(int payType){
        // Only the chosen box gets color_04 and is checked; the other two get color_01 and are
        // unchecked. Any payType outside 0 to 2 resets all three.
        if(payType==0){
            rb_swiping_card.setTextColor(getResources().getColor(R.color.color_04));
            rb_swiping_card.setChecked(true);

            rb_cash.setTextColor(getResources().getColor(R.color.color_01));
            rb_mobile_payment.setTextColor(getResources().getColor(R.color.color_01));

            rb_mobile_payment.setChecked(false);
            rb_cash.setChecked(false);

        }else if(payType==1){
            rb_cash.setTextColor(getResources().getColor(R.color.color_04));
            rb_cash.setChecked(true);

            rb_mobile_payment.setTextColor(getResources().getColor(R.color.color_01));
            rb_swiping_card.setTextColor(getResources().getColor(R.color.color_01));

            rb_mobile_payment.setChecked(false);
            rb_swiping_card.setChecked(false);

        }else if(payType==2){
            rb_mobile_payment.setTextColor(getResources().getColor(R.color.color_04));
            rb_mobile_payment.setChecked(true);

            rb_swiping_card.setTextColor(getResources().getColor(R.color.color_01));
            rb_cash.setTextColor(getResources().getColor(R.color.color_01));

            rb_cash.setChecked(false);
            rb_swiping_card.setChecked(false);
        }else{
            rb_swiping_card.setTextColor(getResources().getColor(R.color.color_01));
            rb_cash.setTextColor(getResources().getColor(R.color.color_01));
            rb_mobile_payment.setTextColor(getResources().getColor(R.color.color_01));


            rb_mobile_payment.setChecked(false);
            rb_cash.setChecked(false);
            rb_swiping_card.setChecked(false);
        }
    }
}
