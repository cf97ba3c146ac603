/*
 * Subclasses FG_MemberCenter so that it inflates the fg_membercenter layout, copies its child
 * views into the parent's fields, and routes taps on many of them to a single onClick(View) before
 * running afterViews(). The framework lifecycle drives the wiring. onCreate registers this object
 * on a private OnViewChangedNotifier, onCreateView stores the root in contentView_, and
 * onViewCreated fires the notifier so that onViewChanged can search that root through
 * findViewById. The fields stay null until onViewCreated. Any id missing from the layout leaves
 * its field null and its listener unset.
 */
package com.android.medicine.activity.membercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.widget.HorizontalListView;
import com.android.medicine.widget.MyListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_MemberCenter_ extends FG_MemberCenter
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives every listener registered while it is the current notifier, a window that covers
     * init_ and super.onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState)
    {
        // Saves the current notifier so it can be put back afterwards. Until then, each
        // registerOnViewChangedListener call, including the one in init_, goes to
        // onViewChangedNotifier_.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps registrations made after onCreate off this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    /**
     * Overrides the lookup that onViewChanged uses. It searches only the stored root, so calls
     * made before onCreateView or after onDestroyView give null.
     */
    public View findViewById(int id)
    {
        if (contentView_ == null)
        {
            return null;
        } else
        {
            return contentView_.findViewById(id);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // If the parent class already builds a view, that view is kept and nothing is inflated
        // here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null)
        {
            // attachToRoot is false because the framework adds the returned view to the container
            // itself.
            contentView_ = inflater.inflate(R.layout.fg_membercenter, container, false);
        }
        return contentView_;
    }

    public void onDestroyView()
    {
        // Cleared before super, so findViewById stops handing out views from the torn-down
        // hierarchy. The next onCreateView sets it again.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState)
    {
        // Registers with whichever notifier is current, which onCreate has made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Fires once for each created view. When a view is destroyed and recreated, the fields are
        // looked up again against the new root.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a new builder on each call; build() passes the arguments set on it to the fragment.
     */
    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasviews)
    {
        // Each field takes the view with the matching id, or null when the layout lacks that id.
        // Every cast must match the real widget type: ly_srlb, ly_mrdq, ly_yqyl and ly_wsyl are
        // cast to ImageView, bt_ljdh and bt_ljdh2 to Button, and line_1 is kept as plain View.
        ly_jfdh = (LinearLayout)hasviews.findViewById(R.id.ly_jfdh);
        iv_product2 = (SimpleDraweeView)hasviews.findViewById(R.id.iv_product2);
        ly_four_bt = (LinearLayout)hasviews.findViewById(R.id.ly_four_bt);
        iv_user_head = (SimpleDraweeView)hasviews.findViewById(R.id.iv_user_head);
        tv_get_card_time = (TextView)hasviews.findViewById(R.id.tv_get_card_time);
        ly_pro1 = (LinearLayout)hasviews.findViewById(R.id.ly_pro1);
        lv_rmfl = (MyListView)hasviews.findViewById(R.id.lv_rmfl);
        line_1 = hasviews.findViewById(R.id.line_1);
        ly_rmfl = (LinearLayout)hasviews.findViewById(R.id.ly_rmfl);
        rl_title = (RelativeLayout)hasviews.findViewById(R.id.rl_title);
        exceptionRl = (LinearLayout)hasviews.findViewById(R.id.exceptionRl);
        tv_title = (TextView)hasviews.findViewById(R.id.tv_title);
        ly_czyh = (LinearLayout)hasviews.findViewById(R.id.ly_czyh);
        iv_bytq = (ImageView)hasviews.findViewById(R.id.iv_bytq);
        tv_ljcz = (TextView)hasviews.findViewById(R.id.tv_ljcz);
        ly_srlb = (ImageView)hasviews.findViewById(R.id.ly_srlb);
        ly_mrdq = (ImageView)hasviews.findViewById(R.id.ly_mrdq);
        sv_content = (ScrollView)hasviews.findViewById(R.id.sv_content);
        ly_pro2 = (LinearLayout)hasviews.findViewById(R.id.ly_pro2);
        tv_card_name = (TextView)hasviews.findViewById(R.id.tv_card_name);
        bt_ljdh = (Button)hasviews.findViewById(R.id.bt_ljdh);
        iv_product1 = (SimpleDraweeView)hasviews.findViewById(R.id.iv_product1);
        bg_card = (SimpleDraweeView)hasviews.findViewById(R.id.bg_card);
        ly_jfjs = (LinearLayout)hasviews.findViewById(R.id.ly_jfjs);
        tv_yxjf = (TextView)hasviews.findViewById(R.id.tv_yxjf);
        exceptionTxt = (TextView)hasviews.findViewById(R.id.exceptionTxt);
        iv_hyzk = (ImageView)hasviews.findViewById(R.id.iv_hyzk);
        tv_more = (TextView)hasviews.findViewById(R.id.tv_more);
        ly_hyzk = (LinearLayout)hasviews.findViewById(R.id.ly_hyzk);
        tv_user_name = (TextView)hasviews.findViewById(R.id.tv_user_name);
        exceptionImg = (ImageView)hasviews.findViewById(R.id.exceptionImg);
        tv_pro2_name = (TextView)hasviews.findViewById(R.id.tv_pro2_name);
        ly_yhyl = (LinearLayout)hasviews.findViewById(R.id.ly_yhyl);
        ly_bytq = (LinearLayout)hasviews.findViewById(R.id.ly_bytq);
        iv_jfjs = (ImageView)hasviews.findViewById(R.id.iv_jfjs);
        back_layout = (LinearLayout)hasviews.findViewById(R.id.back_layout);
        hlv_cz = (HorizontalListView)hasviews.findViewById(R.id.hlv_cz);
        tv_hyzk = (TextView)hasviews.findViewById(R.id.tv_hyzk);
        ly_yqyl = (ImageView)hasviews.findViewById(R.id.ly_yqyl);
        ly_current_card = (LinearLayout)hasviews.findViewById(R.id.ly_current_card);
        tv_yhyl = (TextView)hasviews.findViewById(R.id.tv_yhyl);
        tv_jfjs = (TextView)hasviews.findViewById(R.id.tv_jfjs);
        tv_card_sjtj = (TextView)hasviews.findViewById(R.id.tv_card_sjtj);
        ly_scores = (LinearLayout)hasviews.findViewById(R.id.ly_scores);
        tv_score2 = (TextView)hasviews.findViewById(R.id.tv_score2);
        tv_score1 = (TextView)hasviews.findViewById(R.id.tv_score1);
        tv_user_vip = (TextView)hasviews.findViewById(R.id.tv_user_vip);
        iv_xrzx = (ImageView)hasviews.findViewById(R.id.iv_xrzx);
        tv_bytq = (TextView)hasviews.findViewById(R.id.tv_bytq);
        iv_yhyl = (ImageView)hasviews.findViewById(R.id.iv_yhyl);
        tv_pro1_name = (TextView)hasviews.findViewById(R.id.tv_pro1_name);
        ly_vip_card = (LinearLayout)hasviews.findViewById(R.id.ly_vip_card);
        ly_wsyl = (ImageView)hasviews.findViewById(R.id.ly_wsyl);
        bt_ljdh2 = (Button)hasviews.findViewById(R.id.bt_ljdh2);
        // Each listener below is attached only when its view was found. Each one is a thin
        // forwarder that passes the tapped view to the fragment's onClick(View).
        if (iv_user_head != null)
        {
            iv_user_head.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCenter_.this.onClick(view);
                }

            });
        }
        if (ly_vip_card != null)
        {
            ly_vip_card.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCenter_.this.onClick(view);
                }

            });
        }
        // ly_syjf, tv_more_card and iv_zjf are not stored in fields. The local view is reused for
        // their lookups and used only to attach a click listener.
        View view = hasviews.findViewById(R.id.ly_syjf);
        if (view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    // This parameter shadows the outer local. It is the tapped view, which here is
                    // the ly_syjf view.
                    FG_MemberCenter_.this.onClick(view);
                }

            });
        }
        // Reassigning the local does not affect the listener above, because that listener uses its
        // own parameter rather than the local.
        view = hasviews.findViewById(R.id.tv_more_card);
        if (view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCenter_.this.onClick(view);
                }

            });
        }
        if (iv_xrzx != null)
        {
            iv_xrzx.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCenter_.this.onClick(view);
                }

            });
        }
        if (ly_yqyl != null)
        {
            ly_yqyl.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCenter_.this.onClick(view);
                }

            });
        }
        if (ly_mrdq != null)
        {
            ly_mrdq.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCenter_.this.onClick(view);
                }

            });
        }
        if (ly_wsyl != null)
        {
            ly_wsyl.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCenter_.this.onClick(view);
                }

            });
        }
        if (ly_srlb != null)
        {
            ly_srlb.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCenter_.this.onClick(view);
                }

            });
        }
        if (ly_bytq != null)
        {
            ly_bytq.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCenter_.this.onClick(view);
                }

            });
        }
        if (ly_hyzk != null)
        {
            ly_hyzk.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCenter_.this.onClick(view);
                }

            });
        }
        if (ly_yhyl != null)
        {
            ly_yhyl.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCenter_.this.onClick(view);
                }

            });
        }
        // Third reuse of the local, following the same pattern as ly_syjf.
        view = hasviews.findViewById(R.id.iv_zjf);
        if (view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCenter_.this.onClick(view);
                }

            });
        }
        if (ly_jfjs != null)
        {
            ly_jfjs.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCenter_.this.onClick(view);
                }

            });
        }
        if (tv_ljcz != null)
        {
            tv_ljcz.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCenter_.this.onClick(view);
                }

            });
        }
        if (ly_pro1 != null)
        {
            ly_pro1.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCenter_.this.onClick(view);
                }

            });
        }
        if (ly_pro2 != null)
        {
            ly_pro2.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCenter_.this.onClick(view);
                }

            });
        }
        if (tv_more != null)
        {
            tv_more.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCenter_.this.onClick(view);
                }

            });
        }
        // exceptionRl is clickable as well, so taps on it reach the same onClick as the other
        // controls.
        if (exceptionRl != null)
        {
            exceptionRl.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCenter_.this.onClick(view);
                }

            });
        }
        // bt_ljdh and bt_ljdh2 share one handler, so onClick can tell them apart only by the view
        // passed in.
        if (bt_ljdh != null)
        {
            bt_ljdh.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCenter_.this.onClick(view);
                }

            });
        }
        if (bt_ljdh2 != null)
        {
            bt_ljdh2.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_MemberCenter_.this.onClick(view);
                }

            });
        }
        // Runs after every field and listener is set, so afterViews can use any of them. It runs
        // again each time a new view is created.
        afterViews();
    }

    /**
     * Root view returned from onCreateView, and the only place findViewById searches.
     */
    private View contentView_;

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_MemberCenter>
    {

        public FG_MemberCenter build()
        {
            // Creates FG_MemberCenter_ but returns it as FG_MemberCenter, so callers get the view
            // binding without naming the subclass. args is the bundle the builder collected.
            FG_MemberCenter_ fg_membercenter_ = new FG_MemberCenter_();
            fg_membercenter_.setArguments(args);
            return fg_membercenter_;
        }

    }

}
