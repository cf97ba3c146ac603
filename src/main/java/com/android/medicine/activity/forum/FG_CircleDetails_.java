/*
 * Binds the circle-detail fragment to its layout and wires its views before handing control to the
 * parent class. onCreate registers this object with a private change notifier, and onCreateView
 * supplies the content view, inflating fg_circle_detail when the parent returns none.
 * onViewCreated then fires that notifier, which calls onViewChanged to look up each view field,
 * attach click listeners that all lead to click(view), and finally run afterViews(). findViewById
 * reads from the stored content view, so lookups only succeed between onCreateView and
 * onDestroyView. The nested builder creates instances of this subclass carrying the given
 * arguments.
 */
package com.android.medicine.activity.forum;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_CircleDetails_
  extends FG_CircleDetails
  implements HasViews, OnViewChangedListener
{

  /**
   * Root view kept from onCreateView; it is null before that call and after onDestroyView, and in
   * both windows findViewById returns null.
   */
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in only while init_ runs, so registerOnViewChangedListener attaches
    // this fragment to its own notifier; restoring the previous one afterwards keeps later
    // registrations from landing here.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View findViewById(int id) {
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view supplied by the parent is used as is; only a null result falls back to inflating the
    // layout without attaching it to container.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fg_circle_detail, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // Clearing the reference makes findViewById report null once the view hierarchy has been torn
    // down.
    contentView_ = null;
    super.onDestroyView();
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires only after super.onViewCreated has finished, so the parent's own setup is complete
    // before fields are bound and afterViews runs.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each field receives whatever findViewById returns, which is null if the id is absent from
    // the layout.
    x_scrollveiw = ((XScrollView) hasViews.findViewById(R.id.x_scrollveiw));
    iv_icon_03 = ((SketchImageView) hasViews.findViewById(R.id.iv_icon_03));
    tabs = ((PagerSlidingTab) hasViews.findViewById(R.id.title_indicator));
    mRefreshLayout = ((PullRefreshLayout) hasViews.findViewById(R.id.swipe_container));
    iv_arrow = ((ImageView) hasViews.findViewById(R.id.iv_arrow));
    tv_circle_info = ((TextView) hasViews.findViewById(R.id.tv_circle_info));
    headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
    mViewPager = ((ViewPager) hasViews.findViewById(R.id.tab1ViewPager));
    civ_circle = ((SketchImageView) hasViews.findViewById(R.id.civ_circle));
    tv_no_master = ((TextView) hasViews.findViewById(R.id.tv_no_master));
    tv_posts_num = ((TextView) hasViews.findViewById(R.id.tv_posts_num));
    iv_icon_04 = ((SketchImageView) hasViews.findViewById(R.id.iv_icon_04));
    iv_icon_02 = ((SketchImageView) hasViews.findViewById(R.id.iv_icon_02));
    view_holder = hasViews.findViewById(R.id.view_holder);
    iv_icon_05 = ((SketchImageView) hasViews.findViewById(R.id.iv_icon_05));
    tv_write = ((TextView) hasViews.findViewById(R.id.tv_write));
    tv_attention = ((TextView) hasViews.findViewById(R.id.tv_attention));
    ll_attention = ((LinearLayout) hasViews.findViewById(R.id.ll_attention));
    tv_attention_num = ((TextView) hasViews.findViewById(R.id.tv_attention_num));
    iv_icon_01 = ((SketchImageView) hasViews.findViewById(R.id.iv_icon_01));
    ll_title_indicator = ((LinearLayout) hasViews.findViewById(R.id.ll_title_indicator));
    tv_circle_name = ((TextView) hasViews.findViewById(R.id.tv_circle_name));
    // Listeners are attached only to views that were found, and all four forward to the same
    // click(view) method with the tapped view.
    if (iv_arrow != null) {
      iv_arrow.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(android.view.View view) {
          click(view);
        }

      }
      );
    }
    {
      // rl_look_master gets a click listener but is not kept in a field.
      View view = hasViews.findViewById(R.id.rl_look_master);
      if (view != null) {
        view.setOnClickListener(new OnClickListener() {

          @Override
          public void onClick(android.view.View view) {
            click(view);
          }

        }
        );
      }
    }
    if (ll_attention != null) {
      ll_attention.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(android.view.View view) {
          click(view);
        }

      }
      );
    }
    if (tv_write != null) {
      tv_write.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(android.view.View view) {
          click(view);
        }

      }
      );
    }
    // afterViews runs last, so every field assigned above is already in place when it executes.
    afterViews();
  }

  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, FG_CircleDetails>
  {


    @Override
    public FG_CircleDetails build() {
      // Builds this subclass rather than the parent, so the binding above takes effect, and hands
      // it the accumulated arguments bundle.
      FG_CircleDetails_ fragment_ = new FG_CircleDetails_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
