/*
 * Screen for rating and commenting on an order, reached with a branch name, order id and initial
 * score in its arguments. createIntent packs those arguments, initView reads them back and
 * inflates the layout, and onCreateView wires the back, commit and background-tap clicks and shows
 * the branch name and score. Submitting checks the rating and the text, then sends the comment
 * with the bar score doubled. A successful reply, the back button and the back key all lead to
 * skipToCouponList. It opens the coupon list, asks the coupon list and coupon detail screens to
 * close, and finishes this activity. When destroyed, the screen posts TASKID_GOTO_USED_COUPON.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.my.coupon.FG_Coupon;
import com.android.medicine.activity.my.coupon.FG_CouponDetail;
import com.android.medicine.api.API_PickCoupon;
import com.android.medicine.bean.pickcoupon.BN_OrderBaseCommentBody;
import com.android.medicine.bean.pickcoupon.ET_CouponEvaluate;
import com.android.medicine.bean.pickcoupon.ET_PickCouponSpecailLogic;
import com.android.medicine.bean.pickcoupon.HM_OrderBaseComment;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

public class FG_Evaluate extends FG_MedicineBase implements OnKeyDownListener, View.OnClickListener {
    InputMethodManager manager;
  
    public static final int id_dj = 1;
    public static final int id_fh = 2;
    public static final int id_tj = 3;
    protected TextView tv_title;
    protected EditText et_evaluate;
    protected View backView = null;
    protected TextView tv_commit;
    protected RelativeLayout rl_total;
    private String orderId;
    public String branchName;
    protected String evaluateContent;// 评论内容
 
    protected RatingBar rating_score;
    protected float star;
    public String proName="";

    /**
     * Builds the launching intent for the given fragment class; the keys written here are the ones
     * initView reads, so both must change together.
     */
    public static Intent createIntent(Context context, Class clazz, String branchName, String orderId, float star,String proName) {
        Bundle b = new Bundle();
        b.putString("branchName", branchName);
        b.putString("orderId", orderId);
        b.putFloat("star", star);
        b.putString("proName", proName);
        return AC_ContainFGBase.createIntent(context, clazz.getName(), null, b);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        hideActionBar();
         // The keyboard service is kept for hiding the keyboard when the background is tapped. The
         // soft input mode resizes the window for the keyboard and keeps it hidden at first.
         manager = ((InputMethodManager) getActivity().getSystemService(
         Context.INPUT_METHOD_SERVICE));
         getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                 | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); 
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // initView must run first: it reads the arguments into branchName and star and creates
        // every view the lines below use.
        View view = initView(inflater, container);
        backView.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        rl_total.setOnClickListener(this);
        showTextHint(et_evaluate);
        tv_title.setText(branchName);
        // The stored score is on a scale twice the bar's, so a star value of 8 shows 4 filled
        // stars; submitEvaluate doubles the bar value back.
        rating_score.setRating(star/2);
        rating_score.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {


            }
        });

        return view;
    }

    protected View initView(final LayoutInflater inflater, final ViewGroup container) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            branchName = bundle.getString("branchName");
            orderId = bundle.getString("orderId");
            star=bundle.getFloat("star");
           proName= bundle.getString("proName");

        }

        View view = inflater.inflate(R.layout.fg_evaluate, container, false);
        rl_total = (RelativeLayout) view.findViewById(R.id.rl_total);
       
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        et_evaluate = (EditText) view.findViewById(R.id.et_evaluate);
        rating_score = (RatingBar) view.findViewById(R.id.rating_score); // 总评分
        backView = view.findViewById(R.id.back_layout);
        tv_commit = (TextView) view.findViewById(R.id.tv_commit);
        return view;
    }


    public void showTextHint(EditText editText) {
        editText.setHint(R.string.evaluate_best_service);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout: // 返回
                skipToCouponList();


                break;
            case R.id.rl_total: // 关闭软键盘
                 // The keyboard is hidden only when a focused view with a window token exists,
                 // since hideSoftInputFromWindow needs that token.
                 if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
                 manager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                 .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                 }

                break;
            case R.id.tv_commit: // 提交评论
                evaluateContent = et_evaluate.getText().toString();
                // The bar's current value replaces the argument value, so the score sent is
                // whatever the user left on the bar.
                star = rating_score.getRating();
                if (star == 0) {
                    ToastUtil.toast(getActivity(),R.string.evaluate_alert_nostar);
                    return;
                }
                // The checks use trimmed text, so spaces alone count as empty. The untrimmed text
                // is still what submitEvaluate sends.
                if (evaluateContent.trim().length() == 0) {
                    ToastUtil.toast(getActivity(),R.string.evaluate_alert_nocontent );
                    return;
                }

              // More than 100 characters after trimming is refused with a toast, and nothing is
              // sent.
              if (evaluateContent.trim().length() > 100) {
                  ToastUtil.toast(getActivity(), R.string.free_ask_less_content_hint);
                  return;
              }
                submitEvaluate();
                break;
        }
    }

    protected void submitEvaluate() {
        // Doubles the bar value and truncates it to an int: 3.5 stars becomes 7 and 4 stars
        // becomes 8.
        HM_OrderBaseComment hm_OrderBaseComment = new HM_OrderBaseComment(orderId, (int) (star * 2), evaluateContent, TOKEN);
        API_PickCoupon.orderBaseComment(getActivity(),hm_OrderBaseComment, "order/base/comment");


    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same route as the back button, through skipToCouponList.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
           skipToCouponList();
        }

    }

    //==========================================处理数据回调======================================================

	 public void onEventMainThread(ET_CouponEvaluate result) {
		    if(result.taskId==ET_CouponEvaluate.TASKID_COUPONEVALUATE) {
		    	BN_OrderBaseCommentBody bn_OrderBaseCommentBody = (BN_OrderBaseCommentBody) result.httpResponse;
		        // Only apiStatus 0 leaves the screen; any other status keeps the user on the form
		        // with their text.
		        if (bn_OrderBaseCommentBody.getApiStatus() == 0) {
		        	skipToCouponList();  
		        }
		    }
	 }
	 
	 @Override
	public void onEventMainThread(ET_HttpError result) {
	// Shows the server's error text only for this request's task and only when the error code is
	// nonzero.
	if(result.taskId==ET_CouponEvaluate.TASKID_COUPONEVALUATE&&result.errorCode!=0) {
		ToastUtil.toast(getActivity(), result.errorDescription);
		}
	}
	 
	 
	 @Override
		public void onDestroy() {
			super.onDestroy();
			// Posted each time the fragment is destroyed, whichever way the screen was left.
			EventBus.getDefault().post(new ET_PickCouponSpecailLogic(ET_PickCouponSpecailLogic.TASKID_GOTO_USED_COUPON));
		}
		
	 protected void skipToCouponList(){
        // The new coupon list is opened with argument 1 before the old screens are told to close
        // and this activity finishes.
        startActivity(FG_Coupon.createIntent(getActivity(), 1));
      
      EventBus.getDefault().post(
              new FG_Coupon.ET_CouponSpecialLogic(FG_Coupon.ET_CouponSpecialLogic.TASKID_FINISH_SELF));
      
      EventBus.getDefault().post(
              new FG_CouponDetail.ET_CouponDetailSpecialLogic(FG_CouponDetail.ET_CouponDetailSpecialLogic.TASKID_FINISH_SELF));
      getActivity().finish();
}
}
