/*
 * Wires FG_AddOrCompleteMedicine's views and clicks through AndroidAnnotations. During onCreate it
 * installs its own notifier, so the registration in init_ lands there, then restores the previous
 * one. onCreateView keeps the root view, inflating fg_wanshan_yongyao if the parent returns none.
 * onViewCreated fires the notifier, which calls onViewChanged. That method fills the parent's view
 * fields, attaches four click handlers and finally calls afterViews. onDestroyView drops the root
 * so later lookups return null, and builder() creates instances with arguments attached.
 */
package com.android.medicine.activity.my.familymedicine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_AddOrCompleteMedicine_
    extends FG_AddOrCompleteMedicine
    implements HasViews, OnViewChangedListener
{

    /**
     * The fragment's root view; it is null before onCreateView and after onDestroyView, and
     * findViewById depends on it.
     */
    private View contentView_;
    /**
     * Belongs to this fragment alone, so only this instance's listeners hear its
     * notifyViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the shared current notifier and returns the old one. init_
        // therefore registers into this fragment's notifier, and the old one is restored after
        // super.onCreate so later registrations elsewhere are not captured.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Resolves ids against the stored root, which is how onViewChanged can use this fragment
        // as its HasViews; it returns null when no view exists.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent gets the first chance to build the view. The layout is inflated only if it
        // returns null, with attachToRoot false because the fragment system attaches the view
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_wanshan_yongyao, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that lookups made during or after teardown get null instead of
        // stale views.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has set to this fragment's
        // own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after super.onViewCreated and after contentView_ is stored, so every lookup
        // in onViewChanged finds the inflated views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the layout declares that id with that view type; an id the layout
        // lacks leaves its field null.
        family_medicine_rl_each_dosage = ((LinearLayout) hasViews.findViewById(R.id.family_medicine_rl_each_dosage));
        radiogroup = ((RadioGroup) hasViews.findViewById(R.id.radiogroup));
        family_medicine_rl_user = ((LinearLayout) hasViews.findViewById(R.id.family_medicine_rl_user));
        rb2 = ((RadioButton) hasViews.findViewById(R.id.rb2));
        tv_cycle_times_select = ((TextView) hasViews.findViewById(R.id.tv_cycle_times_select));
        tv_family_medicine_user = ((TextView) hasViews.findViewById(R.id.tv_family_medicine_user));
        family_medicine_rl_cycle_times = ((LinearLayout) hasViews.findViewById(R.id.family_medicine_rl_cycle_times));
        family_medicine_rl_yaopin = ((LinearLayout) hasViews.findViewById(R.id.family_medicine_rl_yaopin));
        drugRl = ((RelativeLayout) hasViews.findViewById(R.id.drugRl));
        tv_medicine_name = ((TextView) hasViews.findViewById(R.id.tv_medicine_name));
        tv_family_medicine_user_right_arrow = ((ImageView) hasViews.findViewById(R.id.tv_family_medicine_user_right_arrow));
        tv_each_dosage_select = ((TextView) hasViews.findViewById(R.id.tv_each_dosage_select));
        rb3 = ((RadioButton) hasViews.findViewById(R.id.rb3));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        rb1 = ((RadioButton) hasViews.findViewById(R.id.rb1));
        drugNameTv = ((EditText) hasViews.findViewById(R.id.drugNameTv));
        {
            // Click handlers are attached only when the view exists, so a layout without one of
            // these ids just loses that action.
            View view = hasViews.findViewById(R.id.selectDrugBtn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_AddOrCompleteMedicine_.this.drug_click();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.family_medicine_rl_each_dosage);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_AddOrCompleteMedicine_.this.eachDosageClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.family_medicine_rl_cycle_times);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_AddOrCompleteMedicine_.this.cycleTimesClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.family_medicine_rl_user);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_AddOrCompleteMedicine_.this.userClick();
                    }

                }
                );
            }
        }
        // Runs last, so afterViews can rely on every field above being assigned and every click
        // handler attached.
        afterViews();
    }

    /**
     * Collects arguments in args, then build creates the wired subclass while returning the
     * declared parent type.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_AddOrCompleteMedicine>
    {


        @Override
        public FG_AddOrCompleteMedicine build() {
            FG_AddOrCompleteMedicine_ fragment_ = new FG_AddOrCompleteMedicine_();
            // Arguments are attached while the fragment is new, because Android rejects
            // setArguments once a fragment is added and its state saved.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
