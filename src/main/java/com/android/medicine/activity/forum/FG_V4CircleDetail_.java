/*
 * Subclass of FG_V4CircleDetail that wires its views and click handlers through the
 * AndroidAnnotations view-change notifier. onCreate registers the fragment with its own notifier,
 * and onCreateView keeps the inflated root so findViewById can search it. onViewCreated fires that
 * notifier, which calls onViewChanged to assign the view fields, attach the same click handler to
 * six views and finally call afterViews. Instances are made through FragmentBuilder_ with
 * arguments.
 */
package com.android.medicine.activity.forum;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class FG_V4CircleDetail_
    extends FG_V4CircleDetail
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this fragment's listener registrations. It is the current notifier only during
     * onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is swapped out so init_ registers this fragment with
        // onViewChangedNotifier_. It is restored afterwards so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups outside the
        // view's lifetime return null instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass layout takes precedence. fg_v4_circle_detail is inflated only if the
        // superclass returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_v4_circle_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so findViewById stops returning views of the
        // torn-down layout.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass, so field binding and afterViews come after the superclass's
        // own onViewCreated work.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Creating the fragment through builder().build() rather than new FG_V4CircleDetail makes the
     * instance this subclass, with its bindings.
     */
    public static FG_V4CircleDetail_ .FragmentBuilder_ builder() {
        return new FG_V4CircleDetail_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up in the content view. An id absent from the layout leaves its
        // field null.
        view_content_fill = ((TextView) hasViews.findViewById(R.id.view_content_fill));
        view_holder = hasViews.findViewById(R.id.view_holder);
        civ_circle = ((SketchImageView) hasViews.findViewById(R.id.civ_circle));
        tv_circle_info = ((TextView) hasViews.findViewById(R.id.tv_circle_info));
        tv_circle_name = ((TextView) hasViews.findViewById(R.id.tv_circle_name));
        tv_write = ((TextView) hasViews.findViewById(R.id.tv_write));
        mViewPager = ((ViewPager) hasViews.findViewById(R.id.tab1ViewPager));
        mRefreshLayout = ((PullRefreshLayout) hasViews.findViewById(R.id.swipe_container));
        iv_icon_03 = ((SketchImageView) hasViews.findViewById(R.id.iv_icon_03));
        tabs = ((PagerSlidingTab) hasViews.findViewById(R.id.title_indicator));
        iv_icon_04 = ((SketchImageView) hasViews.findViewById(R.id.iv_icon_04));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        iv_arrow = ((ImageView) hasViews.findViewById(R.id.iv_arrow));
        x_scrollveiw = ((XScrollView) hasViews.findViewById(R.id.x_scrollveiw));
        iv_icon_05 = ((SketchImageView) hasViews.findViewById(R.id.iv_icon_05));
        tv_attention = ((TextView) hasViews.findViewById(R.id.tv_attention));
        tv_real_attention = ((TextView) hasViews.findViewById(R.id.tv_real_attention));
        tv_posts_num = ((TextView) hasViews.findViewById(R.id.tv_posts_num));
        ll_title_indicator = ((LinearLayout) hasViews.findViewById(R.id.ll_title_indicator));
        ll_special_container = ((LinearLayout) hasViews.findViewById(R.id.ll_special_container));
        iv_icon_01 = ((SketchImageView) hasViews.findViewById(R.id.iv_icon_01));
        rl_no_special = ((RelativeLayout) hasViews.findViewById(R.id.rl_no_special));
        tv_attention_num = ((TextView) hasViews.findViewById(R.id.tv_attention_num));
        iv_icon_02 = ((SketchImageView) hasViews.findViewById(R.id.iv_icon_02));
        {
            // Every listener forwards to the shared click(View), which must tell views apart by
            // the view passed in. Views that are not found get no listener.
            View view = hasViews.findViewById(R.id.iv_arrow);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_V4CircleDetail_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_special_list_containner);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_V4CircleDetail_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_real_attention);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_V4CircleDetail_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_write);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_V4CircleDetail_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_special_container);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_V4CircleDetail_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.view_content_fill);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_V4CircleDetail_ .this.click(view);
                    }

                }
                );
            }
        }
        // Called last, after all fields and listeners are set, so it can use them.
        afterViews();
    }

    /**
     * Builder typed to return FG_V4CircleDetail while actually creating this subclass.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FG_V4CircleDetail_ .FragmentBuilder_, FG_V4CircleDetail>
    {


        @Override
        public FG_V4CircleDetail build() {
            FG_V4CircleDetail_ fragment_ = new FG_V4CircleDetail_();
            // args holds the values set on the builder. They become the fragment's arguments
            // before it is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
