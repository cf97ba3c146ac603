/*
 * Add-or-edit address fragment that inflates fg_add_edit_address, binds the superclass's view
 * fields by id and wires their clicks to superclass handlers. onCreate registers the fragment with
 * its own OnViewChangedNotifier, and onCreateView keeps the root view. onViewCreated then fires
 * the notifier, so onViewChanged runs once the view exists and ends by calling afterViews.
 * findViewById works only between onCreateView and onDestroyView, and FragmentBuilder_ creates
 * instances with arguments.
 */
package com.android.medicine.activity.pharmacies.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.bean.pharmacies.BN_LocationAddress;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.MyScrollView;
import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_AddAndEditAddress_
    extends FG_AddAndEditAddress
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * Owned by this fragment and fired from onViewCreated; this fragment is its registered
     * listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is installed around init_ and super.onCreate so any listener
        // registered then goes to it. The previous notifier is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup yields
        // null.
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes priority. The layout is inflated only when that
        // view is null, with attachToRoot false because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_add_edit_address, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass call so findViewById stops returning views from the
        // destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated means fields and listeners are bound only once the
        // view hierarchy exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment: collect arguments on the returned builder, then call
     * build.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view absent from the layout leaves its field null; casting null succeeds, so nothing
        // throws here.
        phoneEt = ((EditText) hasViews.findViewById(R.id.phoneEt));
        tv_set_default_address = ((TextView) hasViews.findViewById(R.id.tv_set_default_address));
        deleteTv = ((TextView) hasViews.findViewById(R.id.deleteTv));
        viewDownLine = hasViews.findViewById(R.id.view_down_line);
        defaultAddressLl = ((LinearLayout) hasViews.findViewById(R.id.ll_default_address));
        addressScrollview = ((MyScrollView) hasViews.findViewById(R.id.address_scrollview));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        areaRl = ((RelativeLayout) hasViews.findViewById(R.id.areaRl));
        womanTv = ((TextView) hasViews.findViewById(R.id.womanTv));
        root_view = ((RelativeLayout) hasViews.findViewById(R.id.root_view));
        block_view = hasViews.findViewById(R.id.block_view);
        addressList = ((ListView) hasViews.findViewById(R.id.mind_address_listview));
        ll_listview = ((LinearLayout) hasViews.findViewById(R.id.ll_listview));
        viewUpLine = hasViews.findViewById(R.id.view_up_line);
        citySelectRl = ((RelativeLayout) hasViews.findViewById(R.id.rl_city_select));
        cityEt = ((TextView) hasViews.findViewById(R.id.cityEt));
        manTv = ((TextView) hasViews.findViewById(R.id.manTv));
        nameEt = ((EditText) hasViews.findViewById(R.id.nameEt));
        areaTv = ((ClearEditText) hasViews.findViewById(R.id.areaTv));
        {
            // Each listener is attached only if its view exists in the layout, so a missing id
            // leaves that handler unreachable rather than throwing.
            View view = hasViews.findViewById(R.id.tv_set_default_address);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_AddAndEditAddress_.this.tv_set_default_address_click();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.womanTv);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_AddAndEditAddress_.this.womanTv_click();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.manTv);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_AddAndEditAddress_.this.manTv_click();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.areaRl);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_AddAndEditAddress_.this.areaClick();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_city_select);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_AddAndEditAddress_.this.citySelect();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.deleteTv);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_AddAndEditAddress_.this.deleteTv_click();
                    }

                });
            }
        }
        {
            // The clicked row's adapter item is cast to BN_LocationAddress, so the list's adapter
            // must hold that type or the click throws ClassCastException.
            AdapterView view = ((AdapterView) hasViews.findViewById(R.id.mind_address_listview));
            if (view!= null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        FG_AddAndEditAddress_.this.mindAddressClick(((BN_LocationAddress) adapterView.getAdapter().getItem(position)));
                    }

                });
            }
        }
        // afterViews runs last, after every field and listener above is set, so it can rely on all
        // of them.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_AddAndEditAddress>
    {


        @Override
        public FG_AddAndEditAddress build() {
            FG_AddAndEditAddress_ fragment_ = new FG_AddAndEditAddress_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
