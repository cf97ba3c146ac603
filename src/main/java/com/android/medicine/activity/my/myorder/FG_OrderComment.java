/*
 * Shows a screen where the user rates an order's service attitude and delivery speed on two star
 * bars, types a note, and submits an appraisal. createBundel packs the order id, a delivery mode
 * and a refresh task id, and onCreate reads them back. Tapping submit sends the ratings and note
 * tagged with this fragment's own task id. The matching response or error handler closes the
 * progress dialog and shows a message. On success it also posts a refresh event for the order page
 * and closes the activity.
 */
package com.android.medicine.activity.my.myorder;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_MyOrder;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.my.myorder.BN_OrderCommentBody;
import com.android.medicine.bean.my.myorder.ET_MyOrder;
import com.android.medicine.bean.my.myorder.hm.HM_Appraise;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 订单评论
 */
@EFragment(R.layout.fg_order_comment)
public class FG_OrderComment extends FG_MedicineBase implements RatingBar.OnRatingBarChangeListener, TextWatcher {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.rb_delivery_speed)
    RatingBar rb_delivery_speed;
    @ViewById(R.id.rb_service_attitude)
    RatingBar rb_service_attitude;

    @ViewById(R.id.tv_delivery_speed)
    TextView tv_delivery_speed;
    @ViewById(R.id.tv_service_attitude)
    TextView tv_service_attitude;
    @ViewById(R.id.bt_submit)
    Button bt_submit;
    @ViewById(R.id.et_order_commnet)
    EditText et_order_commnet;
    @ViewById(R.id.tv_size)
    TextView tv_size;
    @ViewById(R.id.ll_delivery)
    LinearLayout ll_delivery;

    private String orderId;
    private int deliver;
    private int refreshTask;

    /**
     * The keys written here must match the ones read in onCreate. Any key left out falls back to
     * the defaults given there.
     */
    public static Bundle createBundel(String orderId, int deliver, int refreshTask){
        Bundle b = new Bundle();
        b.putString("orderId", orderId);
        b.putInt("deliver", deliver);
        b.putInt("refreshTask", refreshTask);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        if(b != null){
            orderId = b.getString("orderId", "");
            // The default of 1 is also a mode that hides the delivery rating row in afterView, so
            // a bundle without "deliver" shows only the service rating.
            deliver = b.getInt("deliver", 1);
            refreshTask = b.getInt("refreshTask", 0);
        }

        // The response and error handlers below are event-bus callbacks, so this flag is set in
        // onCreate, before any request can be sent.
        setNeedEventBus(true);
    }

    /**
     * A random id for each instance. Responses are matched on this value, so events carrying
     * another screen's task id are ignored.
     */
    public int commitCommentTask = UUID.randomUUID().hashCode();

    @Click(R.id.bt_submit)
    public void onClick(View view){
        Utils_Dialog.showProgressDialog(getActivity());

        // The cast drops any fraction, so a rating of 3.5 counts as 3.
        int service = (int) rb_service_attitude.getRating();
        int delivery = (int) rb_delivery_speed.getRating();

        // Both star counts are doubled before sending, so 4 stars is sent as 8. The "" +
        // concatenation turns the Editable into a plain String.
        HM_Appraise hm = new HM_Appraise(TOKEN, orderId, service*2, delivery*2, "" + et_order_commnet.getText());
        API_MyOrder.postMicroMallBranchAppraise(getContext(), hm, new ET_MyOrder(commitCommentTask, new BN_OrderCommentBody()));

        HashMap<String, Object> map = new HashMap<>();
        map.put("服务态度几星", service);
        map.put("配送速度几星", delivery);
        // The analytics attributes carry the undoubled star counts, not the values sent to the
        // server.
        Utils_Data.clickDataByAttributes(getContext(), ZhuGeIOStatistics.x_ddxq_pjtj, map, true);
    }

    public void onEventMainThread(ET_MyOrder response){
        if(response.taskId == commitCommentTask){
            Utils_Dialog.dismissProgressDialog();

            BN_OrderCommentBody body = (BN_OrderCommentBody)response.httpResponse;
            // Only apiStatus 0 with an unchanged task gives the plain toast. Any other case,
            // including a nonzero apiStatus, shows the share-style toast with the "APPRAISE" score
            // from sp_scoreRule, which is 0 if that key is absent.
            if(body.apiStatus == 0 && !body.isTaskChanged()){
                ToastUtil.toast(getContext(), "评价成功！");
            }else{
                Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(this.getActivity().getLayoutInflater(),"评论成功！", "+" + sp_scoreRule.getInt("APPRAISE", 0));
            }
            // The refresh is posted before the activity closes, so the order page that started
            // this screen reloads the order whose refresh id was passed in.
            EventBus.getDefault().post(new FG_OrderPage.ET_Refresh(refreshTask));
            getActivity().finish();
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError etHttpError) {
        if(etHttpError.taskId == commitCommentTask){
            Utils_Dialog.dismissProgressDialog();
            MedicineBaseModelBody body = etHttpError.httpResponse;
            // The server message is toasted only when apiStatus is 0. Otherwise the dialog just
            // closes and the user stays on the form.
            if(body.apiStatus == 0){
                ToastUtil.toast(getContext(), body.apiMessage);
            }
        }
    }

    @AfterViews
    void afterView() {
        rb_delivery_speed.setOnRatingBarChangeListener(this);
        rb_service_attitude.setOnRatingBarChangeListener(this);

        headViewRelativeLayout.setTitle(getString(R.string.comment_title));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(true);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);

        et_order_commnet.addTextChangedListener(this);
        // Delivery modes 1 and 3 hide the delivery-speed row. Any other value shows it.
        if (1 == deliver || 3 == deliver){
            ll_delivery.setVisibility(View.GONE);
        }else{
            ll_delivery.setVisibility(View.VISIBLE);
        }
    }

    // 消息数刷新
    @Override
    public void onResume() {
        super.onResume();
        headViewRelativeLayout.initUnreadCount();

    }

    /**
     * 解注册Event Bus
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }


    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // This keeps the rating at one star or more, so the user cannot clear a bar down to zero.
        if (rating < 1) {
            ratingBar.setRating(1);
        }
        // The bar's id selects which label to update, since both bars share this one listener.
        switch (ratingBar.getId()) {
            case R.id.rb_delivery_speed:
                tv_delivery_speed.setText(getCommentString(rating));

                break;
            case R.id.rb_service_attitude:
                tv_service_attitude.setText(getCommentString(rating));

                break;
        }
    }

    private String getCommentString(float rating) {
        String comment = "";
        // Ratings below 3 read as poor, exactly 3 as normal, and anything above as good. For
        // example, 2.5 is poor and 3.5 is good.
        if (rating < 3) {
            comment = getString(R.string.comment_poor);
        } else if (rating == 3) {
            comment = getString(R.string.comment_normal);
        } else {
            comment = getString(R.string.comment_good);
        }
        return comment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current length against 200. For example, a 37-character note displays
        // "37/200".
        tv_size.setText(s.length() + "/200");
    }
}
