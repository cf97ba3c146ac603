/*
 * Extends FG_Pharmacies to bind its views and clicks through AndroidAnnotations' notifier pattern.
 * onCreate swaps in this fragment's own notifier, runs init_ to register itself and load three
 * message strings, then puts the previous notifier back. onCreateView keeps the root view,
 * inflating ac_nearby_store_new if the parent class returns none. onViewCreated then triggers
 * onViewChanged, which fills the view fields, attaches click listeners and finally calls
 * afterViews. findViewById searches only that root, and builder creates instances with arguments
 * attached.
 */
package com.android.medicine.activity.pharmacies;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_Pharmacies_
        extends FG_Pharmacies
        implements HasViews, OnViewChangedListener {

    /**
     * This fragment's own notifier, fired once the content view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view. It is null before onCreateView and after onDestroyView, so findViewById returns
     * null outside that span.
     */
    private View contentView_;

    private void init_(Bundle savedInstanceState) {
        // The static register call attaches to whichever notifier is currently installed, so it
        // must run while onCreate has this fragment's notifier in place.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The message strings are read during onCreate, which needs the fragment to be attached to
        // an activity.
        Resources resources_ = getActivity().getResources();
        noDataMsg = resources_.getString(R.string.no_data_msg);
        noOpenMsg = resources_.getString(R.string.no_open_error);
        getDataErrorMsg = resources_.getString(R.string.no_data_error);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated with attachToRoot false, because the fragment manager adds the
        // returned view to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.ac_nearby_store_new, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after super has run and the view exists, so the lookups in it
        // find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed around init_ and super.onCreate, and the previous
        // one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onDestroyView() {
        // The root is cleared before super runs, so any lookup during teardown returns null.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public View findViewById(int id) {
        // Views are looked up under contentView_ only, not through the fragment's own getView.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    public static FG_Pharmacies_.FragmentBuilder_ builder() {
        return new FG_Pharmacies_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null. A view of another type makes the cast throw
        // ClassCastException.
        sortRl = ((RelativeLayout) hasViews.findViewById(R.id.sortRl));
        reLocationBtn = ((TextView) hasViews.findViewById(R.id.button));
        exceptionIsg = ((ImageView) hasViews.findViewById(R.id.exceptionImg));
        allPharmacyTv = ((TextView) hasViews.findViewById(R.id.allPharmacyTv));
        xListView = ((XListView) hasViews.findViewById(R.id.pharmacy_refresh_list_view));
        exceptionMsg = ((TextView) hasViews.findViewById(R.id.exceptionTxt));
        filterRl = ((RelativeLayout) hasViews.findViewById(R.id.filterRl));
        titleLl = ((LinearLayout) hasViews.findViewById(R.id.titleLl));
        bgView = ((View) hasViews.findViewById(R.id.bgview));
        sortTv = ((TextView) hasViews.findViewById(R.id.sortTv));
        filterIv = ((ImageView) hasViews.findViewById(R.id.chooseIv));
        topLayout = ((LinearLayout) hasViews.findViewById(R.id.top_all_layout));
        exceptionRl = ((LinearLayout) hasViews.findViewById(R.id.exceptionRl));
        favorablePharmacyTv = ((TextView) hasViews.findViewById(R.id.favorablePharmacyTv));
        filterTv = ((TextView) hasViews.findViewById(R.id.filterTv));
        sortIv = ((ImageView) hasViews.findViewById(R.id.sortIv));
        {
            // The search icon is wired up but not kept in a field.
            View view = hasViews.findViewById(R.id.searchIv);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FG_Pharmacies_.this.searchClick();
                    }
                });
            }
        }
        {
            if (exceptionRl != null) {
                exceptionRl.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FG_Pharmacies_.this.exceptionRl_click();
                    }
                });
            }
        }
        {
            if (sortRl != null) {
                // sortRl and filterRl both go to topTabClick with the clicked view, so that method
                // has to tell them apart by view.
                sortRl.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FG_Pharmacies_.this.topTabClick(view);
                    }
                });
            }
        }
        // Both pharmacy-class tabs share selectClass, which receives the tapped view.
        if (favorablePharmacyTv != null) {
        	favorablePharmacyTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_Pharmacies_.this.selectClass(view);
                }
            });
        }
        if (allPharmacyTv != null) {
        	allPharmacyTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_Pharmacies_.this.selectClass(view);
                }
            });
        }
        if (filterRl != null) {
            filterRl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_Pharmacies_.this.topTabClick(view);
                }
            });
        }

        // afterViews runs last, once every field and listener above is in place.
        afterViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FG_Pharmacies_.FragmentBuilder_, FG_Pharmacies> {

        @Override
        public FG_Pharmacies build() {
            // build always returns this subclass with the builder's args, so the view binding
            // above still takes place.
            FG_Pharmacies_ fragment_ = new FG_Pharmacies_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
