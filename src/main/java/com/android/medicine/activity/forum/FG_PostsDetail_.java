/*
 * Subclass of FG_PostsDetail that supplies the layout, binds the view fields and attaches click
 * handling. In onCreate it briefly installs its own OnViewChangedNotifier so that init_ registers
 * this fragment as a listener, then puts the previous notifier back. onCreateView keeps the root
 * view in contentView_, and findViewById searches that view. onViewCreated fires the notifier,
 * which runs onViewChanged: it looks up each field, hooks the listeners and finally calls
 * AfterViews. FragmentBuilder_ creates instances that carry the builder's arguments.
 */
package com.android.medicine.activity.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_PostsDetail_
    extends FG_PostsDetail
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. It collects the listener registered during onCreate and notifies it
     * each time onViewCreated runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root of the current view hierarchy. It is null before onCreateView and after onDestroyView,
     * and findViewById returns null in both periods.
     */
    private View contentView_;

    public FG_PostsDetail_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the active one and returns whichever was
        // active before, so the old one can be restored once super.onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ has to run while this fragment's notifier is active, before super.onCreate, or the
        // registration would go to another notifier.
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // With no view to search, every lookup yields null, and the null checks in onViewChanged
        // then skip attaching those listeners.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may return its own view. Only when it returns null is fg_postsdetail
        // inflated, with attach set to false because the returned view is added to container by
        // the caller.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_postsdetail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference releases the old hierarchy and makes findViewById return null
        // until the next onCreateView.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has stored contentView_, so the lookups in onViewChanged
        // search the new hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating this fragment with arguments set through the builder.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Every lookup goes through hasViews.findViewById, which here searches contentView_. A view
     * missing from the layout leaves its field null rather than failing.
     */
    public void onViewChanged(HasViews hasViews) {
        tv_praise_num = ((TextView) hasViews.findViewById(R.id.tv_praise_num));
        tv_source = ((TextView) hasViews.findViewById(R.id.tv_source));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        place_holder = hasViews.findViewById(R.id.place_holder);
        tv_posts_title = ((TextView) hasViews.findViewById(R.id.tv_posts_title));
        tv_praise_hint = ((TextView) hasViews.findViewById(R.id.tv_praise_hint));
        tv_comment = ((TextView) hasViews.findViewById(R.id.tv_comment));
        tv_branch_name = ((TextView) hasViews.findViewById(R.id.tv_branch_name));
        tv_to_comment = ((TextView) hasViews.findViewById(R.id.tv_to_comment));
        x_scrollveiw = ((XScrollView) hasViews.findViewById(R.id.x_scrollveiw));
        civ_user = ((SketchImageView) hasViews.findViewById(R.id.civ_user));
        tv_louzhu = ((TextView) hasViews.findViewById(R.id.tv_louzhu));
        tv_del = ((TextView) hasViews.findViewById(R.id.tv_del));
        tv_readers = ((TextView) hasViews.findViewById(R.id.tv_readers));
        tv_attention = ((TextView) hasViews.findViewById(R.id.tv_attention));
        post_reply = ((LinearLayout) hasViews.findViewById(R.id.post_reply));
        mPostContent = ((LinearLayout) hasViews.findViewById(R.id.post_content));
        title_indicator = ((LinearLayout) hasViews.findViewById(R.id.title_indicator));
        exceptionRl = ((LinearLayout) hasViews.findViewById(R.id.exceptionRl));
        shareImg = ((ImageView) hasViews.findViewById(R.id.iv_share));
        tv_lv = ((TextView) hasViews.findViewById(R.id.tv_lv));
        ll_attention = ((LinearLayout) hasViews.findViewById(R.id.ll_attention));
        exceptionMsg = ((TextView) hasViews.findViewById(R.id.exceptionTxt));
        iv_praise_icon = ((ImageView) hasViews.findViewById(R.id.iv_praise_icon));
        fl_post = ((FrameLayout) hasViews.findViewById(R.id.fl_post));
        tv_time = ((TextView) hasViews.findViewById(R.id.tv_time));
        iv_collect = ((ImageView) hasViews.findViewById(R.id.iv_collect));
        ll_post_del = ((LinearLayout) hasViews.findViewById(R.id.ll_post_del));
        tv_name = ((TextView) hasViews.findViewById(R.id.tv_name));
        exceptionIsg = ((ImageView) hasViews.findViewById(R.id.exceptionImg));
        tv_pharmcy_name = ((TextView) hasViews.findViewById(R.id.tv_pharmcy_name));
        {
            // Views with no field are looked up only to attach a listener. click receives the
            // tapped view itself, so one method serves all nine click sources below.
            View view = hasViews.findViewById(R.id.ll_poster);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    public void onClick(View view) {
                        FG_PostsDetail_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_circle);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    public void onClick(View view) {
                        FG_PostsDetail_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_praise);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    public void onClick(View view) {
                        FG_PostsDetail_.this.click(view);
                    }

                }
                );
            }
        }
        {
            // Views already stored in fields above reuse that reference instead of being looked up
            // a second time.
            if (iv_collect != null) {
                iv_collect.setOnClickListener(new OnClickListener() {

                    public void onClick(View view) {
                        FG_PostsDetail_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_bottom_name);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    public void onClick(View view) {
                        FG_PostsDetail_.this.click(view);
                    }

                }
                );
            }
        }
        {
            if (shareImg != null) {
                shareImg.setOnClickListener(new OnClickListener() {

                    public void onClick(View view) {
                        FG_PostsDetail_.this.click(view);
                    }

                }
                );
            }
        }
        {
            if (tv_del != null) {
                tv_del.setOnClickListener(new OnClickListener() {

                    public void onClick(View view) {
                        FG_PostsDetail_.this.click(view);
                    }

                }
                );
            }
        }
        {
              if (tv_time != null) {
                  tv_time.setOnClickListener(new OnClickListener() {

                      public void onClick(View view) {
                          FG_PostsDetail_.this.click(view);
                      }

                  }
                  );
              }
        }
        {
              if (title_indicator != null) {
                  title_indicator.setOnClickListener(new OnClickListener() {

                      public void onClick(View view) {
                          FG_PostsDetail_.this.click(view);
                      }

                  }
                  );
              }
        }

        // Called last, after every field is assigned and every listener is attached, so AfterViews
        // can use any of them.
        AfterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_PostsDetail>
    {


        /**
         * build creates FG_PostsDetail_, not the plain superclass, so that the view binding above
         * takes place. args is the Bundle collected by the builder.
         */
        public FG_PostsDetail build() {
            FG_PostsDetail_ fragment_ = new FG_PostsDetail_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
