/*
 * Hosts the family medicine member screen: it finds two child fragments from its layout, a
 * left/right text navigation bar and FG_MedicineFamilies, and connects them. The right button's
 * text is kept in rightTitle. The families fragment changes it through navRightTxtChange, and a
 * right click posts it in an ET_FamiliesSpecialLogic event. Leaving by the left button or a key
 * press posts a slow-disease guide refresh event.
 */
package com.android.medicine.activity.my.familymedicine;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.FG_NavigationLeftRightText;
import com.android.medicine.activity.common.NavLeftClickListener;
import com.android.medicine.activity.common.NavRightClickListener;
import com.android.medicine.activity.common.NavRightTxtChangeListener;
import com.android.medicine.activity.common.NavigationListener;
import com.android.medicine.activity.home.freeask.FG_Families;
import com.android.medicine.h5.utils.ET_WebviewPageSpecialLogic;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * 家庭用药-成员管理
 */
@EFragment(R.layout.fg_familypeople_medicinemain)
public class FG_MemberMedicine extends FG_MedicineBase implements OnKeyDownListener, NavLeftClickListener, NavRightTxtChangeListener, NavRightClickListener {

    private Context context;

    /**
     * Current right-button text, starting as the edit string. It is sent with each right-click
     * event, so receivers see the current mode.
     */
    private String rightTitle;

    private FG_MedicineFamilies fgFamilies;

    private NavigationListener navigationListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();

        ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
        context = getActivity();
    }

    @AfterViews
    public void afterViews(){
        rightTitle = getString(R.string.my_account_edit);

        // Both child fragments are looked up by layout id and cast to their concrete types, so the
        // layout must declare them with those classes.
        FG_NavigationLeftRightText navFragment = (FG_NavigationLeftRightText) getChildFragmentManager()
                .findFragmentById(R.id.fragment_navigation);
        navigationListener = navFragment;

        navFragment.setRedTheme();
        navigationListener.setLeftTxt(getString(R.string.family_drug));
        navigationListener.setRightTxt(rightTitle);
        navigationListener.setNavRightClickListener(this);
        navigationListener.setNavLeftClickListener(this);

        fgFamilies = (FG_MedicineFamilies) getChildFragmentManager()
                .findFragmentById(R.id.fragment_families);

        // Lets the families fragment change the right button text through navRightTxtChange.
        fgFamilies.setNavRightTxtChangeListener(this);
    }

    @Override
    public void onNavLeftClick() {
        //返回时执行主页面中面对慢病指导的动态更新
        EventBus.getDefault().post(
                new ET_WebviewPageSpecialLogic(
                        ET_WebviewPageSpecialLogic.TASKID_REFRESH_SLOW_DISEASE_GUIDE));

        getActivity().finish();
    }

    /**
     * Posts the refresh for every key the activity passes in, without checking keyCode, and does
     * not close the screen itself.
     */
    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        //按返回时执行主页面中面对慢病指导的动态更新
        EventBus.getDefault().post(
                new ET_WebviewPageSpecialLogic(
                        ET_WebviewPageSpecialLogic.TASKID_REFRESH_SLOW_DISEASE_GUIDE));
    }

    @Override
    public void navRightTxtChange(String newTitle) {
        // The button text and rightTitle are updated together so the next right click sends the
        // label being shown.
        navigationListener.setRightTxt(newTitle);

        rightTitle = newTitle;
    }

    @Override
    public void onNavRightClick() {
        EventBus.getDefault().post(
                new FG_Families.ET_FamiliesSpecialLogic(
                        FG_Families.ET_FamiliesSpecialLogic.TASKID_NAV_RIGHT_CLICK, rightTitle));
    }
}
