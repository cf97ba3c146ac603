/*
 * About screen for the app: shows the installed version name and whether an update is flagged, and
 * lets the user check for updates, rate the app, and open the function, merchant, user agreement
 * and help guide pages. afterViews runs once the views are bound; it fills the header and labels
 * and, when TOKEN is non-empty, sends an inviter check through API_My, which onResume repeats
 * while commendPhone is empty. The help-guide flag lives in the "haveReadHelpGuide" preference
 * file: afterViews and onResume read it, and helpGuideClick writes false to it before opening the
 * guide. onDestroyView unregisters the head view from the event bus.
 */
package com.android.medicine.activity.my.about;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.my.commend.httpparams.HM_QueryMyCommend;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.upgrade.UpdateManager;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/***
 * 关于问药
 */
@EFragment(R.layout.fg_about_ask_drug)
public class FG_AboutAskDrug extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @StringRes(R.string.fg_mycommend_name)
    String myCommendName;

    @StringRes(R.string.invite_friend)
    String invite_friend;
    @StringRes(R.string.download_user)
    String download_user;
    @StringRes(R.string.i_am_store)
    String i_am_store;


    /**
     * Shows the update status text chosen in afterViews from UpdateManager.isUpdate.
     */
    @ViewById(R.id.version_tv)
    TextView versionNoticeTv;      //更新提示语
    @ViewById(R.id.help_guide_img)
    TextView helpGuideImg;
    @ViewById(R.id.versionTv)
    TextView versionTv;
    @ViewById(R.id.functionRl)
    RelativeLayout functionRl;
    @ViewById(R.id.update_rl)
    RelativeLayout updateRl;
    @ViewById(R.id.help_guide_Rl)
    RelativeLayout helpGuideRelativeLayout;
    /**
     * Red dot made visible only when an update is flagged; it is never hidden again here.
     */
    @ViewById(R.id.redImg)
    ImageView redImg;
    @ViewById(R.id.help_guide_layout)
    ImageView helpGuideImgLinearLayout;

    @ViewById(R.id.gradeRl)
    RelativeLayout gradeRl;
    @ViewById(R.id.user_assignment)
    RelativeLayout user_assignment;

    /**
     * Gates the repeat inviter query in onResume: the request is sent only while this is empty.
     */
    private String commendPhone;

    /**
     * Static, so every instance shares one value; afterViews and onResume reload it from
     * preferences, defaulting to true when the key was never written.
     */
    public static boolean isShowHelpGuideImg = true; // 是否显示帮助指导图片
    private Utils_SharedPreferences readHelpGuidePreferences; // 读取帮助指导
    String currVersionName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No options menu; the custom head view replaces the action bar.
        setHasOptionsMenu(false);
        hideActionBar();
        setNeedEventBus(true);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Back closes the whole host activity instead of popping this fragment.
        getActivity().finish();
    }

    @AfterViews
    public void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.about_app));
        headViewRelativeLayout.setHeadViewEvent(this);

        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);

        // Must run before the next line: it fills currVersionName, which gets a V prefix, e.g.
        // 2.3.0 is shown as V2.3.0.
        getCurrentVersion(); // 当前app的版本号

        versionTv.setText("V" + currVersionName);

        // Reads the static update flag as it stands when the views are built; this screen does not
        // refresh it afterwards.
        if(UpdateManager.isUpdate){
            versionNoticeTv.setText("发现新版本");
            redImg.setVisibility(View.VISIBLE);
        }else{
            versionNoticeTv.setText("已是最新版本");
        }

        // Only a user with a token triggers the inviter check.
        if (!TextUtils.isEmpty(TOKEN)) {
            HM_QueryMyCommend hmQueryMyCommend = new HM_QueryMyCommend(TOKEN);
            API_My.mbrInviterCheck(hmQueryMyCommend);
        }
        // 读取帮助指导
        readHelpGuidePreferences = new Utils_SharedPreferences(
                getActivity(), "haveReadHelpGuide");
        isShowHelpGuideImg = readHelpGuidePreferences.getBoolean(
                "is_show_help_guide_img", true);
        // The guide image stays hidden whatever isShowHelpGuideImg holds.
        helpGuideImgLinearLayout.setVisibility(View.GONE);
    }

    @Click(R.id.functionRl)
    public void funtroduction() {
        // URL is the share base URL plus a fixed page path; the title comes from resources, and
        // false and "" are passed unchanged to the forwarder.
        H5_PageForward.h5ForwardToStaticPage(getActivity(), FinalData.BASE_URL_SHARE_NEW + "app/html/v2.2.0/function.html", getString(R.string.fg_about_ask_drug_gnjs_title), false, "");
    }

    @Click(R.id.update_rl)
    void update_click() {
        // The toast below reads isUpdate as soon as this call returns, so it appears only if the
        // flag is false at that moment.
        UpdateManager.getUpdateManager(getActivity()).checkAppUpdate(false);
        if(!UpdateManager.isUpdate) {
            ToastUtil.toast(getActivity(),"已是最新版本");
        }
    }

    @Click(R.id.gradeRl)
    void gradeClick(View v) {
        try {
            // A market URI with this app's own package name; if no installed activity handles it,
            // startActivity throws and the catch shows the cannot-rate toast.
            Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK makes the store screen open in its own task rather than on top of this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 注意本行的FLAG设置
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.toast(getActivity(), getString(R.string.fg_about_ask_drug_wfpf));
            e.printStackTrace();
        }
    }

    @Click(R.id.i_am_store_layout)
    public void IamStoreClick() {
        H5_PageForward.h5ForwardToStaticPage(getActivity(), FinalData.BASE_URL_SHARE_NEW + "html5/merchantLoad.html", getString(R.string.download_user), false, "");
    }

    /**
     * 用户协议
     **/
    @Click(R.id.user_assignment)
    public void userAssignmentClick() {

        // Offline, it shows the network error toast and opens nothing.
        if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
            ToastUtil.toast(getActivity(), getResources()
                    .getString(R.string.network_error));
            return;
        }
        // Hosts FG_UserAgreement, named by class, inside the container activity with a localized
        // title and no arguments.
        Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(),
                FG_UserAgreement.class.getName(), getString(R.string.fg_about_ask_drug_yhxy_title), null);
        startActivity(it);
    }

    /**
     * 帮助指导
     **/
    @Click(R.id.help_guide_Rl)
    public void helpGuideClick() {
        if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
            ToastUtil.toast(getActivity(), getResources()
                    .getString(R.string.network_error));
            return;
        }
        // Same file and key that afterViews and onResume read; writing false marks the guide as
        // read, and commit writes synchronously before the guide opens.
        SharedPreferences sharedPreferences = getActivity()
                .getSharedPreferences("haveReadHelpGuide", Context.MODE_PRIVATE); // 判断帮助指导图片
        SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
        editor.putBoolean("is_show_help_guide_img", false);
        editor.commit();
        Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_HelpGuide.class.getName(),
                getString(
                R.string.fg_about_ask_drug_bzzd_title), null);
        startActivity(it);

    }

    /**
     * Reads versionName from PackageManager for this package; on NameNotFoundException it only
     * prints the trace and leaves currVersionName unchanged.
     */
    private void getCurrentVersion() {
        PackageInfo info;
        try {
            info = getActivity().getPackageManager().getPackageInfo(
                    getActivity().getPackageName(), 0);
            currVersionName = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread badge is refreshed on every resume, so it stays current after returning from
        // other screens.
        headViewRelativeLayout.initUnreadCount();

        // 判断帮助指导显示状态
        SharedPreferences sharedPreferences = getActivity()
                .getSharedPreferences("haveReadHelpGuide", Context.MODE_PRIVATE); // 判断帮助指导图片
        isShowHelpGuideImg = sharedPreferences.getBoolean(
                "is_show_help_guide_img", true); // 默认为true(是)

        // Repeats the inviter query on each resume while it has no result and the user is logged
        // in.
        if (TextUtils.isEmpty(commendPhone) && !TextUtils.isEmpty(TOKEN)) {
            HM_QueryMyCommend hmQueryMyCommend = new HM_QueryMyCommend(TOKEN);
            API_My.mbrInviterCheck(hmQueryMyCommend);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The submenu gets order 0 and its home item order 1, and both use id 0, so
        // onOptionsItemSelected tells them apart by order.
        SubMenu modeAdd = menu.addSubMenu(0, 0, 0, R.string.item_viewflow_home);
        modeAdd.add(0, 0, 1, R.string.item_viewflow_home).setIcon(R.drawable.icon_home);
        MenuItem modeAddItem = modeAdd.getItem();
        modeAddItem.setIcon(R.drawable.more);
        modeAddItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Order 1 is the home item; any other order falls through to the base handling.
        switch (item.getOrder()) {

            case 1:
                skipHome();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
