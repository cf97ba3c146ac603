/*
 * Runtime subclass of FG_AboutAskDrug that does the work its annotations ask for. In onCreate it
 * loads the @StringRes fields and registers itself as a view listener. onCreateView keeps the root
 * view, and after onViewCreated, onViewChanged looks up each @ViewById field by id, attaches click
 * listeners that forward to the @Click methods, and then calls afterViews. builder() returns a
 * FragmentBuilder_ that creates this subclass with an arguments bundle.
 */
package com.android.medicine.activity.my.about;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_AboutAskDrug_
    extends FG_AboutAskDrug
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; listeners registered while it is the current notifier receive the
     * notifyViewChanged call made in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view used by findViewById; null before onCreateView and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaces; restoring it after super.onCreate
        // limits the swap to this call, so init_ registers this fragment only on its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the string fields are set before the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FG_AboutAskDrug_.FragmentBuilder_ builder() {
        return new FG_AboutAskDrug_.FragmentBuilder_();
    }

    @Override
    public View findViewById(int id) {
        // With no content view yet, or after it is destroyed, every lookup returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is used if it returns one; otherwise the layout is inflated with
        // attachToRoot false, because the fragment manager attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_about_ask_drug, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so lookups during the base teardown return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Uses the activity's resources, so the fragment must be attached, as it is during
        // onCreate.
        Resources resources_ = this.getActivity().getResources();
        invite_friend = resources_.getString(R.string.invite_friend);
        download_user = resources_.getString(R.string.download_user);
        i_am_store = resources_.getString(R.string.i_am_store);
        myCommendName = resources_.getString(R.string.fg_mycommend_name);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged with this fragment as the HasViews, so ids resolve against
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null if its id is missing from the layout; a view of another type makes
        // the cast throw ClassCastException.
        versionNoticeTv = ((TextView) hasViews.findViewById(R.id.version_tv));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        helpGuideImg = ((TextView) hasViews.findViewById(R.id.help_guide_img));
        versionTv = ((TextView) hasViews.findViewById(R.id.versionTv));
        functionRl = ((RelativeLayout) hasViews.findViewById(R.id.functionRl));
        updateRl = ((RelativeLayout) hasViews.findViewById(R.id.update_rl));
        helpGuideRelativeLayout = ((RelativeLayout) hasViews.findViewById(R.id.help_guide_Rl));
        redImg = ((ImageView) hasViews.findViewById(R.id.redImg));
        helpGuideImgLinearLayout = ((ImageView) hasViews.findViewById(R.id.help_guide_layout));
        gradeRl = ((RelativeLayout) hasViews.findViewById(R.id.gradeRl));
        user_assignment = ((RelativeLayout) hasViews.findViewById(R.id.user_assignment));
        // A listener is set only on views that were found; a missing view just gets no handler.
        if (functionRl != null) {
            functionRl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_AboutAskDrug_.this.funtroduction();
                }

            }
            );
        }
        if (gradeRl != null) {
            gradeRl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // gradeClick receives the clicked view, matching its View parameter.
                    FG_AboutAskDrug_.this.gradeClick(view);
                }

            }
            );
        }
        if (helpGuideRelativeLayout != null) {
            helpGuideRelativeLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_AboutAskDrug_.this.helpGuideClick();
                }

            }
            );
        }
        if (updateRl != null) {
            updateRl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_AboutAskDrug_.this.update_click();
                }

            }
            );
        }
        // This clickable layout has no field, so it is looked up locally just to attach its
        // listener.
        View view_i_am_store_layout = hasViews.findViewById(R.id.i_am_store_layout);
        if (view_i_am_store_layout!= null) {
            view_i_am_store_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_AboutAskDrug_.this.IamStoreClick();
                }

            }
            );
        }
        if (user_assignment != null) {
            user_assignment.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_AboutAskDrug_.this.userAssignmentClick();
                }

            }
            );
        }
        // Called last, after every field and listener is set, so afterViews can use all views; it
        // runs again each time the view is recreated.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FG_AboutAskDrug_.FragmentBuilder_, FG_AboutAskDrug>
    {


        @Override
        public FG_AboutAskDrug build() {
            // Creates the subclass, not the base class, so the injection above happens, and hands
            // it the builder's arguments bundle.
            FG_AboutAskDrug_ fragment_ = new FG_AboutAskDrug_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
