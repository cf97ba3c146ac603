/*
 * Fragment that displays one search problem: a title and an HTML-formatted description read from
 * its arguments, under a custom red header with an "Aa" text-size item. afterViews configures the
 * header, registers this fragment for its events and fills the two text views. onCustomTextEvent
 * rescales both views through TextSizeChangeImpl, and the back event finishes the hosting
 * activity.
 */
package com.android.medicine.activity.quickCheck.searchNR;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ArrowKeyMovementMethod;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.quickCheck.TextSizeChangeImpl;
import com.qw.android.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

@SuppressLint("NewApi")
@EFragment(R.layout.fg_search_problem_detail)
public class FG_SearchProblemDetail extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.abnormal_network)
    View networkErrorView;

    @ViewById(R.id.sv_disease)
    ScrollView sv_disease;

    @ViewById(R.id.name_tv)
    TextView name_tv;

    @ViewById(R.id.desc_tv)
    TextView desc_tv;

    /**
     * Both text views are collected here so that a text-size change applies to them together.
     */
    @ViewsById({R.id.name_tv, R.id.desc_tv})
    List<TextView> tvs;

    private TextSizeChangeImpl textSizeChangeImpl;

    private String Title = null;
    private String Desc = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();

        // 初始化字体大小适配
        textSizeChangeImpl = new TextSizeChangeImpl();
    }

    /** 点击返回键接口方法 */
    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    /** 改变字体大小接口方法 */
    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // The scale comes from textSizeChangeImpl, which onCreate creates before the view exists,
        // and is applied to every view in tvs.
        float scale = textSizeChangeImpl.getChangeScale();
        TextSizeChangeImpl.textSizeChange(tvs, scale);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the header's event bus registration together with the fragment's view.
        headViewRelativeLayout.unregisterEventBus();
    }

    /** 渲染完成触发 */
    @AfterViews
    public void afterViews() {

        headViewRelativeLayout.setTitle(getResources().getString(R.string.problem_desc_search));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        headViewRelativeLayout.showCustomTextView("Aa");
        headViewRelativeLayout.setRed();
        // Arguments are optional: with no bundle, or with missing keys, Title and Desc stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Title = bundle.getString("Title");
            Desc = bundle.getString("Desc");
        }
        name_tv.setText(Title);
        // A null description becomes an empty string before Html.fromHtml turns the markup into
        // styled text.
        desc_tv.setText(Html.fromHtml(Desc == null ? "" : Desc));

    }

    @SuppressLint("NewApi")
    public void setTextIsSelectable(TextView text) {
        // Build.VERSION.SDK is the API level as a string. Level 11 and up calls
        // setTextIsSelectable directly. Older levels make the view focusable, clickable and
        // long-clickable with arrow-key movement, then set the text again as SPANNABLE so
        // selection spans can be attached.
        if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
            text.setTextIsSelectable(true);
        } else {
            text.setFocusableInTouchMode(true);
            text.setFocusable(true);
            text.setClickable(true);
            text.setLongClickable(true);
            text.setMovementMethod(ArrowKeyMovementMethod.getInstance());
            text.setText(text.getText(), TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Fragment当可见时，
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fragment当不可见时，
     */
    @Override
    public void onPause() {
        super.onPause();
    }

}
