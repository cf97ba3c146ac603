/*
 * Binds the coupon-centre screen of FG_PickCouponCentre through the AndroidAnnotations view API.
 * onCreate registers the fragment with its own OnViewChangedNotifier, and onCreateView stores the
 * root view that findViewById searches. onViewCreated then fires the notifier, so onViewChanged
 * fills every view field, attaches the click and item-click listeners, and calls afterViews()
 * last. Base-class code that uses those fields must therefore run in afterViews() or later.
 * FragmentBuilder_ builds this subclass with its arguments set, so callers get the binding even
 * though build() is typed as the base class.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.android.medicine.widget.MyListView;
import com.android.medicine.widget.SlideDetailsLayout;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_PickCouponCentre_
        extends FG_PickCouponCentre
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: onCreate registers this fragment on it and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the current one and returns the previous
        // one, so the registration in init_ lands here. The previous notifier is put back once
        // super.onCreate has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Searches only this fragment's root view and returns null while contentView_ is null,
        // which is why the listener setup below checks each view for null.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class takes precedence, and fg_pickcoupon is inflated only
        // when super returns null. attachToRoot is false because the fragment manager adds the
        // view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_pickcoupon, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference releases the destroyed view tree and makes later findViewById
        // calls return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, so the view fields are bound only once that call has
        // returned.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, while a view of another type makes
        // the cast throw ClassCastException.
        top_all_layout = ((LinearLayout) hasViews.findViewById(R.id.top_all_layout));
        mSlideDetailsLayout = ((SlideDetailsLayout) hasViews.findViewById(R.id.slidedetails));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        ll_no_suitable_data = ((LinearLayout) hasViews.findViewById(R.id.ll_no_suitable_data));
        x_scrollveiw = ((XScrollView) hasViews.findViewById(R.id.x_scrollveiw));
        exceptionIsg = ((ImageView) hasViews.findViewById(R.id.exceptionImg));
        tv_load_more = ((TextView) hasViews.findViewById(R.id.tv_load_more));
        tv_no_suitable_data = ((TextView) hasViews.findViewById(R.id.tv_no_suitable_data));
        exceptionRl = ((LinearLayout) hasViews.findViewById(R.id.exceptionRl));
        iv_no_top_data = ((ImageView) hasViews.findViewById(R.id.iv_no_top_data));
        exceptionMsg = ((TextView) hasViews.findViewById(R.id.exceptionTxt));
        parentView = ((LinearLayout) hasViews.findViewById(R.id.ll_pick_parent));
        list_view_top = ((ListView) hasViews.findViewById(R.id.list_view_top));
        tv_type = ((TextView) hasViews.findViewById(R.id.tv_type));
        mRefreshLayout = ((PullRefreshLayout) hasViews.findViewById(R.id.swipe_container));
        list_view = ((MyListView) hasViews.findViewById(R.id.list_view));
        iv_no_suitable_data = ((ImageView) hasViews.findViewById(R.id.iv_no_suitable_data));
        ll_no_top_data = ((LinearLayout) hasViews.findViewById(R.id.ll_no_top_data));
        ll_types = ((LinearLayout) hasViews.findViewById(R.id.ll_types));
        tv_no_top_data = ((TextView) hasViews.findViewById(R.id.tv_no_top_data));
        iv_type = ((ImageView) hasViews.findViewById(R.id.iv_type));
        {
            if (exceptionRl!= null) {
                exceptionRl.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_PickCouponCentre_.this.exceptionRl_click();
                    }

                });
            }
        }
        {
            if (ll_types!= null) {
                // ll_types and the iv_to_top view both pass the clicked view to the same
                // click(View) method, which receives either one.
                ll_types.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_PickCouponCentre_.this.click(view);
                    }

                });
            }
        }
        {
            // iv_to_top is looked up only to attach a listener; no field keeps it.
            View view = hasViews.findViewById(R.id.iv_to_top);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_PickCouponCentre_.this.click(view);
                    }

                });
            }
        }
        {
            if (list_view!= null) {
                list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                        // The item at the tapped position is cast to BN_CouponBodyNew, so
                        // list_view's adapter must hold that type or the cast throws. list_view
                        // feeds item2Click, while list_view_top feeds itemClick.
                        FG_PickCouponCentre_.this.item2Click(((BN_CouponBodyNew) adapterView.getAdapter().getItem(i)));
                    }

                });
            }
        }
        {
            if (list_view_top!= null) {
                list_view_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                        FG_PickCouponCentre_.this.itemClick(((BN_CouponBodyNew) adapterView.getAdapter().getItem(i)));
                    }

                });
            }
        }
        // Called after every field and listener is set, so afterViews can use them; views absent
        // from the layout stay null.
        afterViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FG_PickCouponCentre>
    {


        @Override
        public FG_PickCouponCentre build() {
            // args is the Bundle gathered by the builder, and it becomes the fragment's arguments
            // before the fragment is returned.
            FG_PickCouponCentre_ fragment_ = new FG_PickCouponCentre_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
