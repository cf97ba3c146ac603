/*
 * Subclass of FG_InviteForGift that does its view wiring. It inflates fg_invite when the parent
 * creates no view, looks up every @ViewById field once the view exists, attaches the three click
 * targets to onClick and only then calls afterViews. The order is: onCreate registers this
 * fragment as a listener, onViewCreated fires the notifier, and onViewChanged binds.
 * FragmentBuilder_ creates instances with their arguments.
 */
package com.android.medicine.activity.my.invitation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_InviteForGift_
        extends FG_InviteForGift
        implements HasViews, OnViewChangedListener
{

    /**
     * The root view from onCreateView; it is null before that call and after onDestroyView, and
     * findViewById relies on this.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so the registration in init_ goes to this
        // fragment's own notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            // When there is no view yet, or it is already destroyed, lookups return null instead
            // of failing.
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // If the parent class returns no view, the layout is inflated without attaching it to
            // the container, because the fragment manager adds the returned view itself.
            contentView_ = inflater.inflate(R.layout.fg_invite, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so lookups after teardown return null instead of reaching a
        // detached view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated triggers onViewChanged, which fills the fields from
        // the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FG_InviteForGift_.FragmentBuilder_ builder() {
        return new FG_InviteForGift_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each @ViewById field is looked up by its id; the header field uses ly_title, since its
        // name differs from its id.
        tv_mdmyq = ((TextView) hasViews.findViewById(R.id.tv_mdmyq));
        view_line = ((View) hasViews.findViewById(R.id.view_line));
        lv_gift = ((MyListView) hasViews.findViewById(R.id.lv_gift));
        tv_ljyq = ((TextView) hasViews.findViewById(R.id.tv_ljyq));
        ly_bottom = ((LinearLayout) hasViews.findViewById(R.id.ly_bottom));
        tv_member_count = ((TextView) hasViews.findViewById(R.id.tv_member_count));
        sv = ((ScrollView) hasViews.findViewById(R.id.sv));
        ly_no_member = ((LinearLayout) hasViews.findViewById(R.id.ly_no_member));
        iv_bg = ((SimpleDraweeView) hasViews.findViewById(R.id.iv_bg));
        ly_invite_members = ((LinearLayout) hasViews.findViewById(R.id.ly_invite_members));
        tv_nodata = ((TextView) hasViews.findViewById(R.id.tv_nodata));
        lv_invite_member = ((MyListView) hasViews.findViewById(R.id.lv_invite_member));
        mHeadViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.ly_title));
        ly_act_detaile = ((LinearLayout) hasViews.findViewById(R.id.ly_act_detaile));
        // A listener is attached only when its view is found, and all three route to the single
        // onClick switch.
        View view_ly_act_detaile = hasViews.findViewById(R.id.ly_act_detaile);
        if (view_ly_act_detaile != null) {
            view_ly_act_detaile.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_InviteForGift_.this.onClick(view);
                }
            }
            );
        }
        View view_tv_ljyq = hasViews.findViewById(R.id.tv_ljyq);
        if (view_tv_ljyq != null) {
            view_tv_ljyq.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_InviteForGift_.this.onClick(view);
                }
            }
            );
        }
        View view_tv_mdmyq = hasViews.findViewById(R.id.tv_mdmyq);
        if (view_tv_mdmyq != null) {
            view_tv_mdmyq.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_InviteForGift_.this.onClick(view);
                }
            }
            );
        }
        // afterViews runs last, so mHeadViewRelativeLayout and the other fields are already set
        // when it uses them.
        afterViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FG_InviteForGift_.FragmentBuilder_, FG_InviteForGift>
    {


        @Override
        public FG_InviteForGift build() {
            // Builds the subclass, not FG_InviteForGift, so the view wiring above takes effect;
            // args are set as the fragment's arguments.
            FG_InviteForGift_ fragment_ = new FG_InviteForGift_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
