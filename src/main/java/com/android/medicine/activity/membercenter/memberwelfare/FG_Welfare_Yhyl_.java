/*
 * Subclass of FG_Welfare_Yhyl that binds the annotated view fields and click handlers. During
 * onCreate it registers itself with a notifier that is installed only for that call, and
 * onCreateView inflates fg_yhyl when the parent supplies no view. onViewCreated then fires the
 * notifier, which runs onViewChanged to look up each view, attach listeners that forward to
 * onClick and onItemClicked, and finally call afterViews. findViewById answers those lookups from
 * the stored root view, and FragmentBuilder_ creates instances that carry an argument bundle.
 */
package com.android.medicine.activity.membercenter.memberwelfare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.bean.membercenter.BN_GMBenefitItem;
import com.android.medicine.widget.FixGridLayout;
import com.android.medicine.widget.MyGridView;
import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_Welfare_Yhyl_ extends FG_Welfare_Yhyl implements HasViews, OnViewChangedListener {

    private View contentView_;

    /**
     * Each instance owns its notifier, so the listener registered in init_ is notified only about
     * this fragment's view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier around init_ routes the static
        // registerOnViewChangedListener call to it. Restoring the previous notifier afterwards
        // leaves any outer one as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups made in those
        // windows yield null instead of throwing.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence. The layout is inflated only when that is
        // null, with attachToRoot false because the fragment manager attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_yhyl, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that findViewById cannot return views from a destroyed
        // hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super, once the view hierarchy exists, so onViewChanged can find every
        // field.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FG_Welfare_Yhyl_.FragmentBuilder_ builder() {
        return new FG_Welfare_Yhyl_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned from the root view. The listener blocks below check for null, while
        // afterViews at the end expects tv_step2 to be present.
        exceptionTxt = (TextView) hasViews.findViewById(R.id.exceptionTxt);
        tv_my_coupons = (TextView) hasViews.findViewById(R.id.tv_my_coupons);
        tv_step2 = (TextView) hasViews.findViewById(R.id.tv_step2);
        tv_title = (TextView) hasViews.findViewById(R.id.tv_title);
        sv_content = (ScrollView) hasViews.findViewById(R.id.sv_content);
        tv_my_pacakge = (TextView) hasViews.findViewById(R.id.tv_my_pacakge);
        exceptionImg = (ImageView) hasViews.findViewById(R.id.exceptionImg);
        tv_to_list = (TextView) hasViews.findViewById(R.id.tv_to_list);
        fl_cards = (FixGridLayout) hasViews.findViewById(R.id.fl_cards);
        exceptionRl = (LinearLayout) hasViews.findViewById(R.id.exceptionRl);
        tv_flnr = (TextView) hasViews.findViewById(R.id.tv_flnr);
        gv_fl = (MyGridView) hasViews.findViewById(R.id.gv_fl);
        tv_ts = (TextView) hasViews.findViewById(R.id.tv_ts);
        // All four click views forward to the single onClick, which decides what to do by
        // switching on the view id.
        if (tv_to_list != null) {
            tv_to_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_Welfare_Yhyl_.this.onClick(view);
                }
            });
        }
        if (tv_my_pacakge != null) {
            tv_my_pacakge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_Welfare_Yhyl_.this.onClick(view);
                }
            });
        }
        if (tv_my_coupons != null) {
            tv_my_coupons.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_Welfare_Yhyl_.this.onClick(view);
                }
            });
        }
        if (exceptionRl != null) {
            exceptionRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_Welfare_Yhyl_.this.onClick(view);
                }
            });
        }
        if (gv_fl != null) {
            gv_fl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter's getItem must return a BN_GMBenefitItem for this cast to
                    // succeed.
                    FG_Welfare_Yhyl_.this.onItemClicked((BN_GMBenefitItem) parent.getAdapter().getItem(position));
                }
            });
        }
        // Called last so that every field above is bound before the span is attached to tv_step2.
        afterViews();
    }

    /**
     * Builds a fragment through the argument bundle held by FragmentBuilder instead of calling the
     * constructor directly.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FG_Welfare_Yhyl_.FragmentBuilder_, FG_Welfare_Yhyl> {

        @Override
        public FG_Welfare_Yhyl build() {
            FG_Welfare_Yhyl_ fragment_ = new FG_Welfare_Yhyl_();
            // Attaches whatever arguments were collected on the builder to the new instance before
            // it is returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
