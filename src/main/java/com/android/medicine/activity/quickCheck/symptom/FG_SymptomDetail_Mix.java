/*
 * Shows the detail page of one symptom. After the views are bound, it reads the symptom code and
 * name from the fragment arguments, sets up the header and the favorite state, and sends two
 * requests: one for the base info and one for the associated diseases. Each response arrives as an
 * event object in an onEventMainThread method on the UI thread. The base-info handler builds
 * collapsible property sections kept in index-aligned lists, and the disease handler shows two
 * rows and keeps the rest for the expand toggle. Text views from both handlers are gathered in
 * baseInfoTvs so that the header's "Aa" button can rescale them together with the description.
 */
package com.android.medicine.activity.quickCheck.symptom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ArrowKeyMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.freeask.FG_FreeAskMedicine;
import com.android.medicine.activity.quickCheck.CollectModelImpl;
import com.android.medicine.activity.quickCheck.TextSizeChangeImpl;
import com.android.medicine.activity.quickCheck.disease.FG_DiseaseBrief;
import com.android.medicine.activity.quickCheck.disease.FG_DiseaseDetail;
import com.android.medicine.api.API_Spm;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_Collect;
import com.android.medicine.bean.quickCheck.symptom.BN_AssociationDisease;
import com.android.medicine.bean.quickCheck.symptom.BN_AssociationDiseaseBodyData;
import com.android.medicine.bean.quickCheck.symptom.BN_SymptomDetailBaseInfo;
import com.android.medicine.bean.quickCheck.symptom.BN_SymptomDetailBaseInfoBody;
import com.android.medicine.bean.quickCheck.symptom.BN_SymptomDetailBaseInfoBodyProperties;
import com.android.medicine.bean.quickCheck.symptom.httpParams.HM_AssociationDisease;
import com.android.medicine.bean.quickCheck.symptom.httpParams.HM_SymptomDetailBaseInfo;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Share;
import com.android.medicineCommon.widgetview.FloatWindowMgr;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

@EFragment(R.layout.fg_symptomdetail_mix)
public class FG_SymptomDetail_Mix extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;// 头部

    @ViewById(R.id.tv_symptom_desc)
    TextView tv_symptom_desc;

    /**
     * Holds only the description view, bound again each time the view is created;
     * onCustomTextEvent scales it together with baseInfoTvs.
     */
    @ViewsById({R.id.tv_symptom_desc})
    List<TextView> tvs;

    @ViewById(R.id.ll_scroll_symptom)
    LinearLayout ll_scroll_symptom;

    @ViewById(R.id.line_possible_disease_bottom)
    View line_possible_disease_bottom;

    @ViewById(R.id.ll_root_possible_disease)
    LinearLayout ll_root_possible_disease;

    @ViewById(R.id.ll_possible_disease)
    LinearLayout ll_possible_disease;

    @ViewById(R.id.ll_pinck_expand)
    LinearLayout ll_pinck_expand;


    @ViewById(R.id.abnormal_network)
    View networkErrorView;

    @ViewById(R.id.iv_favorite)
    ImageView iv_favorite;

    @ViewById(R.id.sv_symptom)
    ScrollView sv_symptom;

    @ViewById(R.id.tv_ask_pharmacist)
    TextView tv_ask_pharmacist;

    @ViewById(R.id.tv_symptom_name)
    TextView tv_symptom_name;

    @ViewById(R.id.ll_symptom_detail)
    LinearLayout ll_symptom_detail;

    @ViewById(R.id.tv_pinck_expand)
    TextView tv_pinck_expand;

    @ViewById(R.id.iv_share)
    ImageView iv_share;

    /**
     * Filled from the arguments in afterViews; without arguments both stay empty and no request is
     * ever sent.
     */
    private String spmCode = "";
    private String spmName = "";

    /**
     * baseInfoViews, baseInfoTitles, baseInfoImgArrows and baseInfoContents each get one entry per
     * property section, appended together, so one index points to the same section in all four
     * lists.
     */
    private List<View> baseInfoViews = new ArrayList<View>();
    private List<RelativeLayout> baseInfoTitles = new ArrayList<RelativeLayout>();
    private List<ImageView> baseInfoImgArrows = new ArrayList<ImageView>();
    private List<View> baseInfoContents = new ArrayList<View>();
    /**
     * Gets two text views per property section and two per disease row; onCustomTextEvent applies
     * the text scale to every entry.
     */
    private List<TextView> baseInfoTvs = new ArrayList<TextView>();

    /**
     * Disease rows after the first two, held unattached until the expand bar is tapped.
     */
    private List<View> possibleDiseaseList = new ArrayList<View>();


    private HttpParamsModel httpParamsBaseInfo;
    private HttpParamsModel httpParamsDisease;


    @ViewById(R.id.imageView1)
    ImageView exceptionIsg;
    @ViewById(R.id.tv_abnormal_network1)
    TextView exceptionMsg;

    private CollectModelImpl collectModelImpl;

    private TextSizeChangeImpl textSizeChangeImpl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Results are handled in the onEventMainThread methods below rather than in a callback,
        // since the API calls in sendHttpTask pass null as their first argument.
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // collectModelImpl exists only when the fragment had arguments, hence the null check; the
        // header always exists once the views are bound.
        if (collectModelImpl != null)
            collectModelImpl.unregisterEventBus();

        headViewRelativeLayout.unregisterEventBus();
    }

    @AfterViews
    @SuppressLint("NewApi")
    void afterViews() {
        // Created before the argument check, so onCustomTextEvent has an instance even when no
        // arguments were passed.
        textSizeChangeImpl = new TextSizeChangeImpl();

        Bundle b = getArguments();
        if (b != null) {
            spmCode = b.getString("spmCode");
            // Bundle.getString with a default returns the symptom string resource when the key is
            // missing or maps to null.
            spmName = b.getString("spmName", getString(R.string.medical_info_symptom));

            headViewRelativeLayout.setTitle(spmName);
            headViewRelativeLayout.setHeadViewEvent(this);
            headViewRelativeLayout.setShowMessageItem(false);
            headViewRelativeLayout.setMoreBtnVisible(View.GONE);
            headViewRelativeLayout.showCustomTextView("Aa");
            headViewRelativeLayout.setRed();

            // The favorite state is checked right away so that the star icon shows the current
            // state before any tap.
            HM_Collect httpModel = new HM_Collect(TOKEN, b.getString("spmCode"), 6, "");
            collectModelImpl = new CollectModelImpl(getActivity(), httpModel);
            collectModelImpl.setFavImageView(iv_favorite);
            collectModelImpl.checkCollectStatus(ISLOGIN);

            httpParamsBaseInfo = new HM_SymptomDetailBaseInfo(spmCode);
            httpParamsDisease = new HM_AssociationDisease(0, 10, b.getString("spmCode"));

            sendHttpTask();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A measure spec of 0 means UNSPECIFIED with size 0, so the header reports its natural
        // height even before layout; that height is passed to the floating button.
        headViewRelativeLayout.measure(0, 0);
        int titleHeight = headViewRelativeLayout.getMeasuredHeight();
        // The floating button is set up again on every resume; tapping it opens the free-ask page
        // with a source tag in its bundle.
        FloatWindowMgr.getInstance(getActivity().getApplicationContext()).initFloatView(titleHeight, tv_ask_pharmacist, new FloatWindowMgr.FVClickListner() {

            @Override
            public void onFVClick() {
                Bundle bundle = new Bundle();
                bundle.putString("source", "症状");
                Intent in = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_FreeAskMedicine.class.getName(), "咨询药师", bundle);
                startActivity(in);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sends both requests when the network is up and shows the error view otherwise; tapping that
     * view calls this method again.
     */
    private void sendHttpTask() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            API_Spm.spmInfoDetail(null, httpParamsBaseInfo, false);
            API_Spm.queryAssociationDisease(null, httpParamsDisease, false);
        } else {
            networkErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.abnormal_network)
    void clickNetWorkError(View v) {
        sendHttpTask();
    }

    @SuppressLint("NewApi")
    public void setTextIsSelectable(TextView text) {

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
     * Result codes: 0 fills the page; 3 only shows the error view; 2 or 4 hides the content and
     * shows a server-error image and text plus a toast with the API message; any other code hides
     * the error view and goes to netWorkErrorHandler.
     */
    public void onEventMainThread(BN_SymptomDetailBaseInfo symptomDetailBaseInfo) {
        if (symptomDetailBaseInfo.getResultCode() == 0) {
            networkErrorView.setVisibility(View.GONE);
            sv_symptom.setVisibility(View.VISIBLE);
            BN_SymptomDetailBaseInfoBody body = symptomDetailBaseInfo.getBody();
            tv_symptom_name.setText(body.getName());
            tv_symptom_desc.setText(body.getDesc());

            List<BN_SymptomDetailBaseInfoBodyProperties> bodyProperties = body.getProperties();

            // Sections are rebuilt only when there is at least one property. With none,
            // the detail area keeps its previous views.
            if (bodyProperties != null && bodyProperties.size() > 0) {
                // Text views of the old sections are dropped from baseInfoTvs so that rescaling
                // stops reaching views that are about to be removed; the other section lists are
                // left as they are.
                for (View oldView : baseInfoViews) {
                    baseInfoTvs.remove(oldView.findViewById(R.id.tv_property_title));
                    baseInfoTvs.remove(oldView.findViewById(R.id.tv_property_content));
                }
                ll_symptom_detail.removeAllViews();

                int len = bodyProperties.size();
                for (int i = 0; i < len; i++) {
                    BN_SymptomDetailBaseInfoBodyProperties bodyProperty = bodyProperties.get(i);
                    // A property with an empty title or empty content is skipped, so the number of
                    // sections can be smaller than len.
                    if (!TextUtils.isEmpty(bodyProperty.getContent()) && !TextUtils.isEmpty(bodyProperty.getTitle())) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_symptomdetail_mix_baseinfo_item, null);
                        RelativeLayout rl_title = (RelativeLayout) view.findViewById(R.id.rl_property_title);
                        TextView tv_title = (TextView) view.findViewById(R.id.tv_property_title);
                        ImageView iv_arrow = (ImageView) view.findViewById(R.id.iv_property_title);
                        LinearLayout ll_content = (LinearLayout) view.findViewById(R.id.ll_property_content);
                        TextView tv_content = (TextView) view.findViewById(R.id.tv_property_content);
                        tv_title.setText(bodyProperty.getTitle());

                        // The content is rendered as HTML; the string concatenation turns the
                        // content into a String for Html.fromHtml.
                        tv_content.setText(Html.fromHtml("" + bodyProperty.getContent()));
                        // The listener passes the title layout itself, and pinchOrExpandClick
                        // finds the section by comparing that object against baseInfoTitles.
                        rl_title.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View clickedView) {
                                pinchOrExpandClick(clickedView);
                            }
                        });
                        // All four lists are appended in the same step, which keeps them aligned
                        // by index.
                        baseInfoViews.add(view);
                        baseInfoImgArrows.add(iv_arrow);
                        baseInfoTitles.add(rl_title);
                        baseInfoContents.add(ll_content);
                        baseInfoTvs.add(tv_title);
                        baseInfoTvs.add(tv_content);

                        ll_symptom_detail.addView(view);
                    }
                }

            }

        } else if (symptomDetailBaseInfo.getResultCode() == 3) {
            networkErrorView.setVisibility(View.VISIBLE);
        } else if (symptomDetailBaseInfo.getResultCode() == 2 || symptomDetailBaseInfo.getResultCode() == 4) {
            networkErrorView.setVisibility(View.VISIBLE);
            sv_symptom.setVisibility(View.GONE);
            exceptionIsg.setImageResource(R.drawable.image_no_content);
            exceptionMsg.setText(getResources().getString(R.string.server_error));
            ToastUtil.toast(getActivity(), symptomDetailBaseInfo.getBody().getApiMessage());
        } else {
            networkErrorView.setVisibility(View.GONE);
            netWorkErrorHandler(symptomDetailBaseInfo);
        }
    }

    /**
     * A field rather than a local, because the delayed scroll runnable reads it after the click
     * has been handled; each click resets it to -1.
     */
    int clickPosition = -1;

    /**
     * Works as an accordion: an open section is closed; a closed one is opened while every other
     * section is closed. Example: sections 0 to 2 with 0 open, tap title 2, clickPosition is 2,
     * content 2 is hidden so the loop hides 0 and 1 with down arrows, shows 2 with an up arrow and
     * queues the scroll.
     */
    void pinchOrExpandClick(View v) {
        clickPosition = -1;

        int size = baseInfoTitles.size();
        for (int i = 0; i < size; i++) {
            if (v == baseInfoTitles.get(i)) {
                clickPosition = i;
                break;
            }
        }

        DebugLog.d("--> clickPosition = " + clickPosition);

        // Stays -1 when the tapped view is not in baseInfoTitles, and nothing changes.
        if (clickPosition >= 0) {
            if (baseInfoContents.get(clickPosition).getVisibility() == View.VISIBLE) {
                baseInfoContents.get(clickPosition).setVisibility(View.GONE);
                baseInfoImgArrows.get(clickPosition).setImageResource(R.drawable.disease_down);
            } else {
                for (int j = 0; j < size; j++) {
                    if (j == clickPosition) {
                        baseInfoContents.get(j).setVisibility(View.VISIBLE);
                        baseInfoImgArrows.get(j).setImageResource(R.drawable.disease_up);
                        // The 100 ms delay lets the layout catch up with the visibility changes
                        // before getTop is read. The target is the section's top inside its
                        // container plus the container's top, e.g. 240 + 300 scrolls to 540.
                        ll_scroll_symptom.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                int top = baseInfoViews.get(clickPosition).getTop() + ((View) baseInfoViews.get(clickPosition).getParent()).getTop();
                                DebugLog.d("--> getTop = " + top);
                                sv_symptom.smoothScrollTo(0, top);
                            }
                        }, 100);
                    } else {
                        baseInfoContents.get(j).setVisibility(View.GONE);
                        baseInfoImgArrows.get(j).setImageResource(R.drawable.disease_down);
                    }
                }
            }
        }
    }


    /**
     * True while the extra disease rows are attached; only pinchOrExpandPossibleDisease switches
     * it.
     */
    boolean isExpand = false;

    /**
     * Result code 0 with a non-empty list shows the disease block, code 0 with an empty or null
     * list hides it, 3 shows the error view, and other codes go to netWorkErrorHandler.
     */
    public void onEventMainThread(BN_AssociationDisease associationDisease) {
        if (associationDisease.getResultCode() == 0) {
            networkErrorView.setVisibility(View.GONE);
            List<BN_AssociationDiseaseBodyData> list = associationDisease.getBody().getList();

            if (list != null && list.size() > 0) {
                ll_root_possible_disease.setVisibility(View.VISIBLE);
                line_possible_disease_bottom.setVisibility(View.VISIBLE);
                int size = list.size();
                // Both the container and the held rows are cleared first, so a repeated response
                // does not duplicate rows.
                ll_possible_disease.removeAllViews();
                possibleDiseaseList.clear();

                for (int i = 0; i < size; i++) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_symptom, null);
                    TextView image = (TextView) view.findViewById(R.id.image);
                    TextView title = (TextView) view.findViewById(R.id.title);
                    TextView content = (TextView) view.findViewById(R.id.content);
                    View line_bottom = view.findViewById(R.id.line_bottom);

                    // With one or two diseases, the last row loses its bottom divider; with three
                    // or more, every row keeps it.
                    if (size <= 2 && i == size - 1) {
                        line_bottom.setVisibility(View.GONE);
                    }

                    image.setBackgroundResource(R.drawable.q_hui);

                    // Two-digit numbering: i = 0 gives "01", i = 8 gives "09", i = 9 gives "10".
                    if (i < 9)
                        image.setText("0" + (i + 1));
                    else
                        image.setText("" + (i + 1));


                    final BN_AssociationDiseaseBodyData data = list.get(i);

                    title.setText(data.getName());
                    content.setText(data.getDesc());

                    // With no description, the title's top margin is removed and the content is
                    // hidden so the title sits alone; the cast expects the title's parent to be a
                    // LinearLayout.
                    if (TextUtils.isEmpty(data.getDesc())) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title.getLayoutParams();
                        params.topMargin = 0;
                        title.setLayoutParams(params);
                        content.setVisibility(View.GONE);
                    }

                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View clickedView) {
                            Bundle b = new Bundle();
                            b.putString("diseaseId", data.getDiseaseId());
                            b.putString("diseaseName", data.getName());

                            // Type "A" opens the brief disease page; any other type opens the full
                            // detail page, and both receive the id and the name.
                            if (data.getType().equals("A")) {
                                Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_DiseaseBrief.class.getName(), data.getName(), b);
                                startActivity(it);
                            } else {
                                Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_DiseaseDetail.class.getName(), data.getName(), b);
                                startActivity(it);
                            }
                        }
                    });

                    baseInfoTvs.add(title);
                    baseInfoTvs.add(content);

                    // The first two rows are attached at once and later rows wait in
                    // possibleDiseaseList; e.g. five diseases give two visible rows and three held
                    // ones.
                    if (i < 2) {
                        ll_possible_disease.addView(view);
                    } else {
                        possibleDiseaseList.add(view);
                    }
                }

                // The expand bar appears only when more than two diseases came back.
                if (list.size() > 2) {
                    ll_pinck_expand.setVisibility(View.VISIBLE);
                }

            } else {
                ll_root_possible_disease.setVisibility(View.GONE);
                line_possible_disease_bottom.setVisibility(View.GONE);
            }
        } else if (associationDisease.getResultCode() == 3) {
            networkErrorView.setVisibility(View.VISIBLE);
        } else {
            networkErrorView.setVisibility(View.GONE);
            netWorkErrorHandler(associationDisease);
        }

    }

    /**
     * Collapsing removes children from the end until two remain; expanding appends every held row.
     * With five diseases, expanding gives five children and collapsing removes the children at
     * index 4, 3 and 2.
     */
    @Click(R.id.ll_pinck_expand)
    void pinchOrExpandPossibleDisease(View v) {
        if (isExpand) {
            isExpand = false;
            while (ll_possible_disease.getChildCount() > 2) {
                ll_possible_disease.removeViewAt(ll_possible_disease.getChildCount() - 1);
            }
            tv_pinck_expand.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow__down), null);
            tv_pinck_expand.setText(getString(R.string.possible_disease_more));
        } else {
            isExpand = true;
            for (View view : possibleDiseaseList) {
                ll_possible_disease.addView(view);
            }
            tv_pinck_expand.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow_up), null);
            tv_pinck_expand.setText(getString(R.string.possible_disease_pinch));
        }
    }

    /**
     * The image view and the current token are set again before the toggle, so it uses the token
     * at tap time rather than the one captured in afterViews.
     */
    @Click(R.id.iv_favorite)
    void collection() {
        if (collectModelImpl != null) {
            collectModelImpl.setFavImageView(iv_favorite);
            collectModelImpl.setToken(TOKEN);
            collectModelImpl.changeCollectStatus(ISLOGIN);
        }
    }

    @Click(R.id.iv_share)
    void share() {
        Utils_Share.getInstance().startShare(new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.SYMPTOMS, spmCode, spmName));
    }

    /**
     * Back finishes the whole hosting activity instead of popping only this fragment.
     */
    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    /**
     * Triggered by the header's "Aa" text. One scale from textSizeChangeImpl is applied to the
     * description and to every view in baseInfoTvs.
     */
    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();


        float scale = textSizeChangeImpl.getChangeScale();
        TextSizeChangeImpl.textSizeChange(tvs, scale);
        TextSizeChangeImpl.textSizeChange(baseInfoTvs, scale);
    }
}
