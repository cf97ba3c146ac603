/*
 * Binds the view fields and click handlers of FG_SpecialistHomePage once its view exists. In
 * onCreate this instance's notifier is swapped in so init_ registers the fragment as its listener,
 * and the previous notifier is then put back. onCreateView keeps the root view and inflates
 * fg_specialist_homepage only when the superclass returns none. onViewCreated fires the notifier,
 * which calls onViewChanged: each field is looked up by id against that root, the two click
 * listeners are attached, and afterViews runs last. builder() creates instances carrying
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

public final class FG_SpecialistHomePage_
    extends FG_SpecialistHomePage
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is replaced only while init_ and super.onCreate run, so registration
        // lands on this instance's own notifier. Restoring it afterwards leaves any enclosing
        // notifier intact.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so lookups return null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own root. Only when it returns null is the default layout
        // inflated, with attachToRoot false so the view is not attached to the container here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_specialist_homepage, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The root is cleared before super runs, so findViewById returns null once the view is
        // torn down and the old hierarchy is no longer referenced.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This call reaches onViewChanged with this fragment as HasViews, so every lookup there
        // goes through findViewById above, against contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FG_SpecialistHomePage_.FragmentBuilder_ builder() {
        return new FG_SpecialistHomePage_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field whose id is absent from the layout stays null. A view of a different type makes
        // the cast throw ClassCastException.
        ll_good_at = ((LinearLayout) hasViews.findViewById(R.id.ll_good_at));
        tv_fan_num = ((TextView) hasViews.findViewById(R.id.tv_fan_num));
        tv_talk = ((TextView) hasViews.findViewById(R.id.tv_talk));
        mScrollView = ((XScrollView) hasViews.findViewById(R.id.xsv_disease));
        tv_follow = ((TextView) hasViews.findViewById(R.id.tv_follow));
        exceptionRl = ((LinearLayout) hasViews.findViewById(R.id.exceptionRl));
        tab_indicator = ((PagerSlidingTab) hasViews.findViewById(R.id.tab_indicator));
        tv_praise_num = ((TextView) hasViews.findViewById(R.id.tv_praise_num));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        title_indicator = ((LinearLayout) hasViews.findViewById(R.id.title_indicator));
        tv_identity = ((TextView) hasViews.findViewById(R.id.tv_identity));
        tv_name = ((TextView) hasViews.findViewById(R.id.tv_name));
        exceptionMsg = ((TextView) hasViews.findViewById(R.id.exceptionTxt));
        tv_good_at_1 = ((TextView) hasViews.findViewById(R.id.tv_good_at_1));
        tv_online_status = ((TextView) hasViews.findViewById(R.id.tv_online_status));
        mRefreshLayout = ((PullRefreshLayout) hasViews.findViewById(R.id.swipe_container));
        place_holder = hasViews.findViewById(R.id.place_holder);
        civ_portrait = ((SketchImageView) hasViews.findViewById(R.id.civ_portrait));
        tv_group_name = ((TextView) hasViews.findViewById(R.id.tv_group_name));
        mViewPager = ((ViewPager) hasViews.findViewById(R.id.tab_vp));
        exceptionIsg = ((ImageView) hasViews.findViewById(R.id.exceptionImg));
        {
            // Both tv_follow and tv_talk route to the superclass click(View), which receives the
            // tapped view so it can branch on its id. If either view is missing, its listener is
            // skipped.
            View view = hasViews.findViewById(R.id.tv_follow);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_SpecialistHomePage_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_talk);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_SpecialistHomePage_.this.click(view);
                    }

                }
                );
            }
        }
        // afterViews runs last, so it can rely on every field bound and every listener set above.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FG_SpecialistHomePage_.FragmentBuilder_, FG_SpecialistHomePage>
    {


        @Override
        public FG_SpecialistHomePage build() {
            // The subclass is built rather than FG_SpecialistHomePage itself, so the binding
            // lifecycle above applies. The arguments collected by the builder become the
            // fragment's arguments.
            FG_SpecialistHomePage_ fragment_ = new FG_SpecialistHomePage_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
