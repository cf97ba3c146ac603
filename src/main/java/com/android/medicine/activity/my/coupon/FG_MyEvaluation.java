/*
 * Shows a single evaluation as read-only. onCreate hides the action bar and takes content, star
 * and time from the arguments; afterViews puts them into the header, the rating bar and the two
 * text views. Back closes the hosting activity, and onDestroyView unregisters the header's event
 * bus.
 */
package com.android.medicine.activity.my.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/************************************* 注释 **************************************
 * 显示评价的页面
 ****************************************  end  ***********************************/
@EFragment(R.layout.fg_my_evaluation)
public class FG_MyEvaluation extends FG_MedicineBase {
  @ViewById(R.id.custom_head_view)
  HeadViewRelativeLayout headViewRelativeLayout;
  @ViewById(R.id.rb_rating_score)
  RatingBar rb_rating_score;
  @ViewById(R.id.tv_evaluation)
  TextView evaluationTv;
  private int star;//评分等级

  @ViewById(R.id.tv_time)
  TextView timeTV;

  private String content, timeStr;//内容、时间

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    hideActionBar();

    // Without arguments, the texts stay null and star stays 0, which shows an empty rating.
    Bundle bundle = getArguments();
    if (bundle != null) {
      content = bundle.getString("content");
      star = bundle.getInt("star");
      timeStr = bundle.getString("time");
    }
  }

  @AfterViews
  void afterViews() {
    headViewRelativeLayout.setTitle("评价");
    headViewRelativeLayout.setHeadViewEvent(this);
    headViewRelativeLayout.setShowMessageItem(false);
    headViewRelativeLayout.setMoreBtnVisible(View.GONE);

    // Halves the score in floating point, so star 7 becomes 3.5; integer division would give 3.
    rb_rating_score.setRating(1.0f*star/2);

    evaluationTv.setText(content);
    timeTV.setText(timeStr);
  }


  @Override
  public void onBackEvent() {
    super.onBackEvent();
    // Closes the whole hosting activity, not just this fragment.
    getActivity().finish();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    headViewRelativeLayout.unregisterEventBus();
  }
}
