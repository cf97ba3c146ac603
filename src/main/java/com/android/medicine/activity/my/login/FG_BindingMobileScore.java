/*
 * Reuses the mobile-binding fragment and its layout, changing only the header and the buttons
 * shown, so that btn_note_score appears in place of btn_not_bind.
 */
package com.android.medicine.activity.my.login;

import android.os.Bundle;
import android.view.View;

import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fg_binding_mobile)
public class FG_BindingMobileScore extends FG_BindingMobile {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @AfterViews
    public void afterViews() {
        // Runs first, so each setting below is applied after the parent's view setup and overrides
        // it.
        super.afterViews();
        headViewRelativeLayout.setTitle(getString(R.string.my_account_binding_mobile));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        btn_not_bind.setVisibility(View.GONE);
        btn_note_score.setVisibility(View.VISIBLE);
    }
}
