/*
 * Subclass of FG_EnterConfirmationCode that wires up its views. onCreate registers this fragment
 * as a view-change listener and loads the login-success string. onCreateView uses the parent's
 * view, or inflates fg_enter_confirmation_code if the parent returns none. onViewCreated then
 * triggers onViewChanged, which binds the keypad digits, the four code boxes and the header views
 * into the parent's fields and finally calls afterViews. FragmentBuilder_ creates instances with
 * their arguments attached.
 */
package com.android.medicine.activity.my.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_EnterConfirmationCode_
    extends FG_EnterConfirmationCode
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier as the current one, so the registration in init_
        // attaches to it and not to whichever notifier was active; the previous notifier is
        // restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no content view, so any lookup
        // returns null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is preferred. Passing attachToRoot false leaves adding the view to
        // container to the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_enter_confirmation_code, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so findViewById returns null for the rest of the
        // teardown.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Relies on getActivity(), so init_ must run while the fragment is attached, as it is
        // during onCreate.
        loginSuccessStr = getActivity().getResources().getString(R.string.login_success);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so that onViewChanged finds a complete view hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FG_EnterConfirmationCode_ .FragmentBuilder_ builder() {
        return new FG_EnterConfirmationCode_ .FragmentBuilder_();
    }

    /**
     * Every lookup goes through hasViews.findViewById, which is this fragment's content view; an
     * id missing from the layout leaves its field null. afterViews is called last so it sees every
     * field already bound.
     */
    public void onViewChanged(HasViews hasViews) {
        one = ((TextView) hasViews.findViewById(R.id.tv_keyboard_one));
        box3 = ((TextView) hasViews.findViewById(R.id.tv_box3));
        two = ((TextView) hasViews.findViewById(R.id.tv_keyboard_two));
        five = ((TextView) hasViews.findViewById(R.id.tv_keyboard_five));
        tv_confirmation_prompt = ((TextView) hasViews.findViewById(R.id.tv_confirmation_prompt));
        six = ((TextView) hasViews.findViewById(R.id.tv_keyboard_six));
        four = ((TextView) hasViews.findViewById(R.id.tv_keyboard_four));
        box1 = ((TextView) hasViews.findViewById(R.id.tv_box1));
        box4 = ((TextView) hasViews.findViewById(R.id.tv_box4));
        tv_voice_valid = ((TextView) hasViews.findViewById(R.id.tv_voice_valid));
        pay_title = ((TextView) hasViews.findViewById(R.id.pay_title));
        ll_register_step = ((LinearLayout) hasViews.findViewById(R.id.ll_register_step));
        seven = ((TextView) hasViews.findViewById(R.id.tv_keyboard_seven));
        eight = ((TextView) hasViews.findViewById(R.id.tv_keyboard_eight));
        three = ((TextView) hasViews.findViewById(R.id.tv_keyboard_three));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        nine = ((TextView) hasViews.findViewById(R.id.tv_keyboard_nine));
        zero = ((TextView) hasViews.findViewById(R.id.tv_keyboard_zero));
        del = ((ImageView) hasViews.findViewById(R.id.iv_keyboard_del));
        box2 = ((TextView) hasViews.findViewById(R.id.tv_box2));
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FG_EnterConfirmationCode_ .FragmentBuilder_, FG_EnterConfirmationCode>
    {


        @Override
        public FG_EnterConfirmationCode build() {
            FG_EnterConfirmationCode_ fragment_ = new FG_EnterConfirmationCode_();
            // The arguments collected on the builder are attached before the fragment is returned,
            // so the fragment can read them through getArguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
