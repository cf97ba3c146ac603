/*
 * Binds the views of the panic-buying list screen and wires its clicks before the screen logic
 * starts. onCreate briefly installs this fragment's own OnViewChangedNotifier so that init_
 * registers the fragment on it, and then puts the previous notifier back. onCreateView keeps the
 * root view, and findViewById searches only that root. onViewCreated then fires the notifier,
 * which runs onViewChanged: it assigns every view field, attaches click listeners and finally
 * calls afterViews. The nested builder creates this subclass and passes on the collected
 * arguments.
 */
package com.android.medicine.activity.home.panicbuying;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_PanicbuyingList_ extends FG_PanicbuyingList implements HasViews, OnViewChangedListener {

    /**
     * Root view from onCreateView; null before it runs and after onDestroyView, so view lookups
     * return null in those windows.
     */
    private View contentView_;

    /**
     * Notifier owned by this instance; onViewCreated uses it to call back onViewChanged exactly
     * once per created view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whatever notifier is current, so this one must be swapped
        // in first and the previous one restored afterwards, or the listener would land on another
        // object's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Looks only inside contentView_, so before onCreateView or after onDestroyView every
        // lookup in onViewChanged would yield null.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view supplied by the superclass takes priority; the layout is inflated only when
        // it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment machinery adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fg_panicbuyinglist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference here lets the destroyed view hierarchy be released and makes
        // later lookups return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Adds this fragment as the listener that notifyViewChanged will call later.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass has handled the view, so the view fields are only set from
        // this point on.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Callers obtain instances through the builder so that they get this subclass, which binds the
     * views.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through findViewById above; an id absent from the layout leaves its
        // field null.
        hourTvZ = ((TextView) hasViews.findViewById(R.id.hourTvZ));
        tv_xq = ((TextView) hasViews.findViewById(R.id.tv_xq));
        ly_content = ((LinearLayout) hasViews.findViewById(R.id.ly_content));
        exceptionIsg = ((ImageView) hasViews.findViewById(R.id.exceptionImg));
        ly_time2 = ((LinearLayout) hasViews.findViewById(R.id.ly_time2));
        tab1 = ((RelativeLayout) hasViews.findViewById(R.id.tab1));
        hourTvPre = ((TextView) hasViews.findViewById(R.id.hourTvPre));
        lv_yqg = ((ListView) hasViews.findViewById(R.id.lv_yqg));
        minuteTv = ((TextView) hasViews.findViewById(R.id.minuteTv));
        iv_qgz = ((ImageView) hasViews.findViewById(R.id.iv_qgz));
        secondTvPre = ((TextView) hasViews.findViewById(R.id.secondTvPre));
        tv_jjks = ((TextView) hasViews.findViewById(R.id.tv_jjks));
        ly_yqz = ((LinearLayout) hasViews.findViewById(R.id.ly_yqz));
        secondTvZ = ((TextView) hasViews.findViewById(R.id.secondTvZ));
        exceptionRl = ((LinearLayout) hasViews.findViewById(R.id.exceptionRl));
        secondTv = ((TextView) hasViews.findViewById(R.id.secondTv));
        exceptionMsg = ((TextView) hasViews.findViewById(R.id.exceptionTxt));
        rl_1 = ((RelativeLayout) hasViews.findViewById(R.id.rl_1));
        tab2 = ((RelativeLayout) hasViews.findViewById(R.id.tab2));
        minuteTvPre = ((TextView) hasViews.findViewById(R.id.minuteTvPre));
        ly_time = ((LinearLayout) hasViews.findViewById(R.id.ly_time));
        lv_qgz = ((ListView) hasViews.findViewById(R.id.lv_qgz));
        ly_time1 = ((LinearLayout) hasViews.findViewById(R.id.ly_time1));
        iv_yqg = ((ImageView) hasViews.findViewById(R.id.iv_yqg));
        hourTv = ((TextView) hasViews.findViewById(R.id.hourTv));
        rl_2 = ((RelativeLayout) hasViews.findViewById(R.id.rl_2));
        tv_qg_subtitle = ((TextView) hasViews.findViewById(R.id.tv_qg_subtitle));
        back_layout = ((LinearLayout) hasViews.findViewById(R.id.back_layout));
        tv_qg_title = ((TextView) hasViews.findViewById(R.id.tv_qg_title));
        minuteTvZ = ((TextView) hasViews.findViewById(R.id.minuteTvZ));
        ly_qzg = ((LinearLayout) hasViews.findViewById(R.id.ly_qzg));
        tv_qgz = ((TextView) hasViews.findViewById(R.id.tv_qgz));
        tv_bq = ((TextView) hasViews.findViewById(R.id.tv_bq));
        // Listeners are attached only to views that were found, so a layout without one of these
        // ids does not throw here.
        if (exceptionRl != null) {
            exceptionRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_PanicbuyingList_.this.exceptionRl_click();
                }
            });
        }
        if (lv_yqg != null) {
            lv_yqg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FG_PanicbuyingList_.this.yqgItemClick(position);
                }
            });
        }
        if (lv_qgz != null) {
            lv_qgz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FG_PanicbuyingList_.this.qgzItemClick(position);
                }
            });
        }
        // Called last so that afterViews can rely on all fields and listeners above already being
        // set.
        afterViews();
    }

    /**
     * Accumulates fragment arguments through the inherited builder API; build() hands them to a
     * new instance.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_PanicbuyingList> {

        @Override
        public FG_PanicbuyingList build() {
            FG_PanicbuyingList_ fragment_ = new FG_PanicbuyingList_();
            // args is the bundle collected by the FragmentBuilder calls, so values set on the
            // builder reach the fragment through getArguments().
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
