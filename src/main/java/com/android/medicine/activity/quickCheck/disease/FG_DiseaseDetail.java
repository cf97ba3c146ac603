/*
 * Shows one disease's detail screen and reloads it in place when a similar disease is picked.
 * After the views are injected, the fragment requests the detail for the "diseaseId" argument,
 * tagged with an event type built from the class name and a per-screen random uuid. Replies come
 * back as EventBus onEventMainThread calls. A successful detail reply fills the header, summary
 * and collapsible sections, replaces the collect model and requests the treatment-rule list; each
 * rule row then requests its own detail, and that reply finds its row by rule-id tag. The "Aa"
 * header item rescales the fixed text views plus the two lists of dynamically inflated text views.
 */
package com.android.medicine.activity.quickCheck.disease;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ArrowKeyMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.freeask.FG_FreeAskMedicine;
import com.android.medicine.activity.quickCheck.CollectModelImpl;
import com.android.medicine.activity.quickCheck.TextSizeChangeImpl;
import com.android.medicine.api.API_Disease;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_Collect;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseDetail;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseDetailBody;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseFormula;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseFormulaData;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseFormulaDetail;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseFormulaDetailData;
import com.android.medicine.bean.quickCheck.disease.httpParams.HM_DiseaseDetail;
import com.android.medicine.bean.quickCheck.disease.httpParams.HM_DiseaseFormulaDetail;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.widget.MyGridView;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.widgetview.FloatWindowMgr;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

/**
 * 疾病详情
 */
@SuppressLint("NewApi")
@EFragment(R.layout.fg_disease_detail)
public class FG_DiseaseDetail extends FG_MedicineBase implements CollectModelImpl.OnCollectStatusChanged {

    /**
     * Request model for detail and formula-list calls. It is built from the arguments in
     * queryDiseaseDetail, and its diseaseId is overwritten with each loaded body's id, so formula
     * requests and network retries follow the disease currently shown.
     */
    private HM_DiseaseDetail hmDiseaseDetail;// 疾病详情 例如:感冒

    /**
     * 症状名字
     */
    @ViewById(R.id.disease_name_tv)
    TextView tvDiseaseName;
    /**
     * 症状描述内容
     */
    @ViewById(R.id.desc_tv)
    TextView tvDiseaseDesc;
    /**
     * 病因title
     */
    @ViewById(R.id.disease_cause_tv)
    TextView tvReasonDesc;
    /**
     * 病因content
     */
    @ViewById(R.id.disease_cause_content_tv)
    TextView tvReasonDetail;

    /**
     * Holds one inflated row per treatment rule. Each row is tagged with its rule id, and the
     * formula-detail handler compares that tag with the reply's event type to find the row that
     * gets the medicine grid.
     */
    @ViewById(R.id.llDdiseaseFormulaList)
    LinearLayout llDdiseaseFormulaList;

    /**
     * 疾病特征title
     */
    @ViewById(R.id.tvdiseaseTraitdesc)
    TextView tvdiseaseTraitdesc;
    /**
     * 疾病特征content
     */
    @ViewById(R.id.tvdiseaseTraitdetail)
    TextView tvdiseaseTraitdetail;

    /**
     * 疾病相似title
     */
    @ViewById(R.id.tvdiseasesimilardesc)
    TextView tvdiseasesimilardesc;

    /**
     * 治疗法则title
     */
    @ViewById(R.id.tvdiseasetreatruledesc)
    TextView tvdiseasetreatruledesc;
    /**
     * 治疗法则content
     */
    @ViewById(R.id.tvdiseasetreatruledetail)
    TextView tvdiseasetreatruledetail;

    /**
     * 良好习惯title
     */
    @ViewById(R.id.tvgoodHabitdesc)
    TextView tvgoodHabitdesc;
    /**
     * 良好习惯content
     */
    @ViewById(R.id.tvgoodHabitdetail)
    TextView tvgoodHabitdetail;

    /**
     * 每一项的包括title,content,image的 LinearLayout
     */
    @ViewsById({R.id.ll_diseaseReason, R.id.lldiseaseTrait, R.id.lldiseasesimilar, R.id.lldiseasetreatrule,
            R.id.llgoodHabit})
    List<LinearLayout> lls;

    /**
     * Made visible by the detail handler only when a reply carries a non-empty name, together with
     * ll_scroll_disease.
     */
    @ViewById(R.id.ll_disease_title)
    LinearLayout ll_disease_title;
    @ViewById(R.id.ll_scroll_disease)
    LinearLayout ll_scroll_disease;
    /**
     * Jumped back to the top each time a detail loads, and smooth-scrolled to a tapped section's
     * parent in onClick.
     */
    @ViewById(R.id.sv_disease)
    ScrollView sv_disease;
    /**
     * 每一项对应的TextView
     */
    @ViewsById({R.id.disease_name_tv, R.id.desc_tv, R.id.causeTitleTv, R.id.disease_cause_tv,
            R.id.disease_cause_content_tv, R.id.tvdiseaseTraittitle, R.id.tvdiseaseTraitdesc,
            R.id.tvdiseaseTraitdetail, R.id.tvdiseasesimilartitle, R.id.tvdiseasesimilardesc,
            R.id.tvdiseasetreatruletitle, R.id.tvdiseasetreatruledesc, R.id.tvdiseasetreatruledetail,
            R.id.tvgoodHabittitle, R.id.tvgoodHabitdesc, R.id.tvgoodHabitdetail})
    List<TextView> tvs;
    /**
     * 疾病相似内容
     */
    @ViewById(R.id.lldiseasesimilaritem)
    LinearLayout lldiseasesimilaritem;
    /**
     * 疾病相似
     */
    @ViewById(R.id.ll_similar)
    LinearLayout ll_similar;
    /**
     * 病因
     */
    @ViewById(R.id.ll_reason)
    LinearLayout ll_reason;
    /**
     * 疾病特征
     */
    @ViewById(R.id.ll_Trait)
    LinearLayout ll_Trait;
    /**
     * 治疗法则
     */
    @ViewById(R.id.ll_treatrule)
    LinearLayout ll_treatrule;
    /**
     * 良好习惯
     */
    @ViewById(R.id.ll_goodhabit)
    LinearLayout ll_goodhabit;

    /**
     * 没有网络显示的布局
     */
    @ViewById(R.id.abnormal_network)
    View networkErrorView;
    /**
     * 所有图标
     */
    @ViewsById({R.id.cause_img, R.id.ivdiseaseTrait, R.id.ivdiseasesimilar, R.id.ivtreatrule, R.id.ivgoodHabit})
    List<ImageView> ivs;
    /**
     * Passed to FloatWindowMgr in onResume as the floating view that opens the free-ask screen.
     */
    @ViewById(R.id.tv_ask_pharmacist)
    TextView tv_ask_pharmacist;

    // 标题栏
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    // 收藏图标
    @ViewById(R.id.iv_favorite)
    ImageView iv_favorite;
    @ViewById(R.id.iv_share)
    ImageView iv_share;
    /**
     * Non-null only while the no-data dialog is up, so repeated empty replies do not stack
     * dialogs. Its OK listener nulls it so a later empty reply can show it again.
     */
    private NiftyDialogBuilder noDataDialog;
    /**
     * 疾病相似的title；细分疾病类型使用
     */
    private int[] similarItemTitleIds = new int[] {R.string.fg_disease_similar_same, R.string.fg_disease_similar_diff};
    /**
     * Set when a similar-disease button is tapped. It is applied to the header and then cleared by
     * the next successful detail reply that has both a name and an id.
     */
    private String similarTitle = null;// 相似点进去的标题;
    /**
     * Null until the first valid detail reply and replaced for each disease loaded after it. The
     * favorite icon and the header collect item do nothing while it is null.
     */
    private CollectModelImpl collectModelImpl;
    /**
     * 疾病相似的TextView；字体改变所用
     */
    private List<TextView> similarTvs; // 疾病相似的TextView；字体改变所用
    /**
     * 疾病治疗法则TextView
     */
    private List<TextView> formulaDetailTvs;
    /**
     * 分隔符
     */
    private static final String SIMILARSPLIT = "@";
    /**
     * Type A similar content is split on "@" into items and each item on "#" into name, same and
     * diff. Example: "X#a#b@Y#c" gives buttons X and Y; X shows "a" and "b" after the same/diff
     * titles, while Y has only two parts and gets the no-info text.
     */
    private static final String SIMILARCONTENTSPLIT = "#";

    /**
     * Makes getEventType unique to this screen. It is regenerated on a similar-disease tap, so a
     * success reply to an earlier request no longer matches and is dropped by the detail handler.
     */
    private String uuid; // 该界面对应标识
    /**
     * Supplies the current scale when the "Aa" header item fires onCustomTextEvent.
     */
    private TextSizeChangeImpl textSizeChangeImpl;
    /**
     * Must stay in the same order as lls and ivs. onClick uses the index of the matching id to
     * pick both the icon and the section, so reordering one array alone pairs a header with the
     * wrong section.
     */
    private int[] itemClickIds = new int[] {R.id.rl_diseaseReason, R.id.rl_diseaseTrait, R.id.rl_diseasesimilar,
            R.id.rl_diseasetreatrule, R.id.rl_goodHabit};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed because every server reply in this screen arrives as an onEventMainThread call.
        setNeedEventBus(true); // 需要监听事件
        setHasOptionsMenu(false); // 不需要OptionMenu
        hideActionBar();

        // These lists are filled as rows are inflated and are cleared before each rebuild, so a
        // text-size change reaches the views currently shown.
        similarTvs = new ArrayList<TextView>();
        formulaDetailTvs = new ArrayList<TextView>();
        textSizeChangeImpl = new TextSizeChangeImpl();
        // Must exist before queryDiseaseDetail calls getEventType for the first request.
        uuid = UUID.randomUUID().toString();
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // The header's back action closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // One scale is applied to the injected views and to both dynamic lists.
        float scale = textSizeChangeImpl.getChangeScale();
        TextSizeChangeImpl.textSizeChange(tvs, scale);
        TextSizeChangeImpl.textSizeChange(similarTvs, scale);
        TextSizeChangeImpl.textSizeChange(formulaDetailTvs, scale);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when no valid detail ever loaded, so it is checked before unregistering.
        if (collectModelImpl != null) {
            collectModelImpl.unregisterEventBus();
        }
        // The header registered itself on the bus and must be unregistered with the view.
        headViewRelativeLayout.unregisterEventBus();
    }

    @AfterViews
    public void queryDiseaseDetail() {

        // Falls back to a generic label when no "diseaseName" argument is passed; the title
        // becomes the something_detail format filled with that name.
        String diseaseName = getArguments().getString("diseaseName", getString(R.string.medical_info_disease));
        headViewRelativeLayout.setTitle(getString(R.string.something_detail, diseaseName));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        // This "Aa" item is what triggers onCustomTextEvent.
        headViewRelativeLayout.showCustomTextView("Aa");
        headViewRelativeLayout.setRed();

        Bundle bundle = getArguments();
        if (bundle != null) {
            hmDiseaseDetail = new HM_DiseaseDetail(bundle.getString("diseaseId"));
            // The request only goes out when arguments exist; the retry listener below resends the
            // same hmDiseaseDetail.
            sengHttpTask();

            // 点击重试
            networkErrorView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    sengHttpTask();
                }
            });
        }

    }

    private void setTextSelectable() {
        for (TextView tv : tvs) {
            setTextIsSelectable(tv);
        }
    }

    /**
     * 使文字可选中复制
     */
    @SuppressLint("NewApi")
    public void setTextIsSelectable(TextView text) {
        // TextView.setTextIsSelectable exists from API level 11. Below that, the view is made
        // focusable and long-clickable with arrow-key movement, and its text is re-set as
        // spannable so a selection can be held on it.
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

    private void sengHttpTask() {
        // Online, it shows the progress dialog that the detail handler dismisses and sends the
        // tagged query. Offline, only the error view is shown, and tapping it calls this method
        // again.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            Utils_Dialog.showProgressDialog(getActivity());
            API_Disease.queryDiseaseDetail(getActivity(), hmDiseaseDetail, true, getEventType());
        } else {
            networkErrorView.setVisibility(View.VISIBLE);
        }
    }

    private String getEventType() {
        // For example, the class name followed directly by the uuid string; the detail handler
        // accepts a success reply only when its event type equals this value.
        return FG_DiseaseDetail.class.getName() + uuid;
    }

    @Override
    public void onResume() {
        super.onResume();
        headViewRelativeLayout.initUnreadCount();
        // measure(0, 0) passes an UNSPECIFIED spec so the header reports its natural height, which
        // FloatWindowMgr uses when placing the floating view.
        headViewRelativeLayout.measure(0, 0);
        int titleHeight = headViewRelativeLayout.getMeasuredHeight();
        FloatWindowMgr.getInstance(getActivity().getApplicationContext()).initFloatView(titleHeight, tv_ask_pharmacist,
                new FloatWindowMgr.FVClickListner() {

                    @Override
                    public void onFVClick() {

                        Bundle bundle = new Bundle();
                        // The "source" entry goes in the bundle handed to FG_FreeAskMedicine
                        // through the container activity.
                        bundle.putString("source", "疾病");

                        Intent in = AC_ContainFGBase.createAnotationIntent(getActivity(),
                                FG_FreeAskMedicine.class.getName(), "咨询药师", bundle);

                        startActivity(in);

                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Click({R.id.rl_diseaseReason, R.id.rl_diseaseTrait, R.id.rl_diseasesimilar, R.id.rl_diseasetreatrule,
            R.id.rl_goodHabit})
    void onClick(final View v) {
        // Finds the index of the tapped header row, toggles the matching section and stops at the
        // first match.
        for (int i = 0; i < itemClickIds.length; i++) {
            if (v.getId() == itemClickIds[i]) {
                toggleView(ivs.get(i), lls.get(i));
                // Waiting 100 ms lets layout apply the visibility changes before the parent's top
                // is read. Reading it at once could scroll to a stale position.
                ll_scroll_disease.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        int top = ((View) v.getParent()).getTop();
                        DebugLog.d("--> getTop = " + top);
                        sv_disease.smoothScrollTo(0, top);
                    }
                }, 100);
                break;
            }
        }
    }

    @Click({R.id.iv_share, R.id.iv_favorite})
    void btnOnClick(View v) {
        switch (v.getId()) {
        case R.id.iv_share:
            // Shares the id and name from the fragment's arguments, which is the disease the
            // screen opened with, even after a similar disease has been loaded.
            Utils_Share.getInstance().startShare(
                    new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.DISEASE,
                            getArguments().getString("diseaseId"), getArguments()
                            .getString("diseaseName", "")));
            break;

        case R.id.iv_favorite:
            if (collectModelImpl != null) {
                collectModelImpl.setFavImageView(iv_favorite);
                // TOKEN and ISLOGIN are inherited from the base fragment and handed to the collect
                // model before each toggle.
                collectModelImpl.setToken(TOKEN);
                collectModelImpl.changeCollectStatus(ISLOGIN);
            }
            break;
        default:
            break;
        }
    }

    private void toggleView(ImageView iv, View view) {

        // Works as an accordion: opening one section closes every other one. Example: with Reason
        // open, tapping Trait shows Trait with the up icon, and the loop hides Reason and sets its
        // icon back to down. Matching ids are skipped so the section just opened stays visible.
        if (view.getVisibility() == View.VISIBLE) {
            iv.setImageResource(R.drawable.disease_down);
            view.setVisibility(View.GONE);
        } else {
            iv.setImageResource(R.drawable.disease_up);
            view.setVisibility(View.VISIBLE);
            // 每次只显示一行
            int size = lls.size();
            for (int i = 0; i < size; i++) {
                if (view.getId() != lls.get(i).getId()) {
                    ivs.get(i).setImageResource(R.drawable.disease_down);
                    lls.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 疾病治疗法则
     * 
     * @param diseaseFormulaDetail
     */
    public void onEventMainThread(BN_DiseaseFormulaDetail diseaseFormulaDetail) {
        // The rule id was sent as this request's event type, so the reply's event type is compared
        // with each row's tag. A reply whose tag matches no row is ignored. Each match gets a
        // fresh adapter bound to the current disease id.
        if (diseaseFormulaDetail.getResultCode() == 0) {
            int len = llDdiseaseFormulaList.getChildCount();
            for (int i = 0; i < len; i++) {
                View view = llDdiseaseFormulaList.getChildAt(i);
                String tag = (String) view.getTag();
                if (diseaseFormulaDetail.getEventType().equals(tag)) {
                    List<BN_DiseaseFormulaDetailData> bodies = diseaseFormulaDetail.getBody().getList();
                    MyGridView gv = (MyGridView) view.findViewById(R.id.gvTreatRuleMedicine);
                    AD_FG_DiseaseFormulaDetail adapter = new AD_FG_DiseaseFormulaDetail(getActivity(),
                            hmDiseaseDetail.diseaseId);
                    gv.setAdapter(adapter);
                    adapter.setDatas(bodies);
                    break;
                }
            }
        } else {
            netWorkErrorHandler(diseaseFormulaDetail);
        }
    }

    /**
     * 疾病治疗法则列表
     * 
     * @param diseaseFormulaList
     */
    public void onEventMainThread(BN_DiseaseFormula diseaseFormulaList) {
        // Rows and formulaDetailTvs are cleared first so a newly loaded disease replaces the old
        // rules instead of adding to them. An empty list leaves the container empty. Any non-zero
        // result goes to netWorkErrorHandler.
        if (diseaseFormulaList.getResultCode() == 0) {
            List<BN_DiseaseFormulaData> bodies = diseaseFormulaList.getBody().getList();
            formulaDetailTvs.clear();
            llDdiseaseFormulaList.removeAllViews();
            int len = bodies.size();
            for (int i = 0; i < len; i++) {
                BN_DiseaseFormulaData body = bodies.get(i);
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_disease_detail_treatrule, null);
                TextView tvTreatRuleTitle = (TextView) view.findViewById(R.id.tvTreatRuleTitle);
                TextView tvTreatRuleContent = (TextView) view.findViewById(R.id.tvTreatRuleContent);
                TextView tvTreatRuleMedicine = (TextView) view.findViewById(R.id.tvTreatRuleMedicine);
                tvTreatRuleTitle.setText(body.getRuleName());
                tvTreatRuleContent.setText(body.getRuleDesc());
                tvTreatRuleMedicine.setText(getString(R.string.fg_disease_treatrule_medicine));
                formulaDetailTvs.add(tvTreatRuleTitle);
                formulaDetailTvs.add(tvTreatRuleContent);
                formulaDetailTvs.add(tvTreatRuleMedicine);
                // Adding at index i keeps the rows in the server's list order.
                llDdiseaseFormulaList.addView(view, i);
                // 用法则id标记，详情返回时据此找到对应的布局
                view.setTag(body.getRuleId());
                HM_DiseaseFormulaDetail params = new HM_DiseaseFormulaDetail(hmDiseaseDetail.diseaseId,
                        body.getRuleId());
                // The rule id doubles as the event type, which is how the formula-detail handler
                // finds this row again.
                API_Disease.queryDiseaseFormulaDetail(getActivity(), params, true, body.getRuleId());
            }
        } else {
            netWorkErrorHandler(diseaseFormulaList);
        }
    }

    /**
     * 获取疾病或病症详情
     * 
     * @param response
     */
    public void onEventMainThread(BN_DiseaseDetail response) {
        // Dismissed before any check, so the progress dialog closes for every reply, including
        // ones rejected by the event-type test.
        Utils_Dialog.dismissProgressDialog();
        DebugLog.v(response.toString());
        // Only a zero result whose event type matches this screen is displayed. Codes 3, 2 and 4
        // below are handled without checking the event type, and any other code only closes the
        // dialog.
        if ((0 == response.getResultCode()) && response.getEventType().equals(getEventType())) {
            networkErrorView.setVisibility(View.GONE);

            BN_DiseaseDetailBody diseaseBody = response.getBody();
            // A body needs both a name and an id to be shown; otherwise the no-data dialog appears
            // and the current content stays.
            if (!TextUtils.isEmpty(diseaseBody.getName()) && !TextUtils.isEmpty(diseaseBody.getDiseaseId())) {
                // Created for each loaded disease. Replies for similar diseases opened later
                // replace the previous instance.
                if (null != collectModelImpl) {
                    collectModelImpl.unregisterEventBus();
                }
                HM_Collect httpModel = new HM_Collect(TOKEN, diseaseBody.getDiseaseId(), 3, "");
                collectModelImpl = new CollectModelImpl(getActivity(), httpModel, this);
                collectModelImpl.setFavImageView(iv_favorite);
                collectModelImpl.getHmCollect().token = TOKEN;
                collectModelImpl.checkCollectStatus(ISLOGIN);
                // For every type except A, a collect entry keyed by the collection_txt resource id
                // is added to the header menu, and onMessageForward handles taps on it.
                if (diseaseBody.getType() != BN_DiseaseDetailBody.DiseaseType.A) {
                    LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<String, Integer>();
                    otherItemMap.put(String.valueOf(R.string.collection_txt), R.drawable.ic_btn_collect);
                    headViewRelativeLayout.setOtherItemMap(otherItemMap);
                }
                // Returns to the top so a newly loaded similar disease is read from its start.
                sv_disease.scrollTo(0, 0);

                if (!TextUtils.isEmpty(similarTitle)) {
                    headViewRelativeLayout.setTitle(similarTitle);
                    similarTitle = null;
                }

                // Keeps the request id in step with the loaded disease before the rule list is
                // requested with it.
                hmDiseaseDetail.diseaseId = diseaseBody.getDiseaseId();
                // 获取疾病治疗法则列表
                API_Disease.queryDiseaseFormulaList(getActivity(), hmDiseaseDetail, true);

                if (!TextUtils.isEmpty(diseaseBody.getName())) {
                    ll_scroll_disease.setVisibility(View.VISIBLE);
                    ll_disease_title.setVisibility(View.VISIBLE);
                    tvDiseaseName.setText(diseaseBody.getName());
                }
                // Type C reads its summary field; A and B read desc. An empty value shows the
                // no-data string, and anything else is parsed as HTML.
                if (diseaseBody.getType() == BN_DiseaseDetailBody.DiseaseType.C) {// C类疾病
                    if (TextUtils.isEmpty(diseaseBody.getDiseaseSummarize())) {
                        tvDiseaseDesc.setText(getString(R.string.fg_disease_nodata));
                    } else {
                        tvDiseaseDesc.setText(Html.fromHtml(diseaseBody.getDiseaseSummarize()));
                    }
                } else// A,B类疾病
                {
                    if (TextUtils.isEmpty(diseaseBody.getDesc())) {
                        tvDiseaseDesc.setText(getString(R.string.fg_disease_nodata));
                    } else {
                        tvDiseaseDesc.setText(Html.fromHtml(diseaseBody.getDesc()));
                    }
                }

                // 病因
                showItem(diseaseBody.getDiseaseCauseTitle(), diseaseBody.getDiseaseCauseContent(), tvReasonDesc,
                        tvReasonDetail, ll_reason);
                // 疾病特征
                showItem(diseaseBody.getDiseaseTraitTitle(), diseaseBody.getDiseaseTraitContent(), tvdiseaseTraitdesc,
                        tvdiseaseTraitdetail, ll_Trait);
                // 疾病相似
                if (!TextUtils.isEmpty(diseaseBody.getSimilarDiseaseContent())) {
                    // The section is shown only when similar content exists, and its title comes
                    // from the body.
                    ll_similar.setVisibility(View.VISIBLE);
                    tvdiseasesimilardesc.setText(diseaseBody.getSimilarDiseaseTitle());
                    String similarContent = diseaseBody.getSimilarDiseaseContent();
                    similarDiseaseShow(similarContent, diseaseBody.getType());
                } else {
                    ll_similar.setVisibility(View.GONE);
                }
                // 治疗法则
                showItem(diseaseBody.getTreatRuleTitle(), diseaseBody.getTreatRuleContent(), tvdiseasetreatruledesc,
                        tvdiseasetreatruledetail, ll_treatrule);
                // 良好习惯
                showItem(diseaseBody.getGoodHabitTitle(), diseaseBody.getGoodHabitContent(), tvgoodHabitdesc,
                        tvgoodHabitdetail, ll_goodhabit);
            } else {
                // Skips creating a second dialog while one is still open.
                if (null == noDataDialog) {
                    noDataDialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoTitle(
                            getString(R.string.no_disease_now), getString(R.string.ok), null, null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    noDataDialog.dismiss();
                                    noDataDialog = null;
                                }
                            }, null);
                    noDataDialog.show();
                }
            }
        } else if (3 == response.getResultCode()) {// 网络请求失败
            // Code 3 means the request itself failed, so a generic network toast is shown along
            // with the retry view.
            networkErrorView.setVisibility(View.VISIBLE);
            ToastUtil.toast(getActivity(), R.string.network_error);// 网络请求失败信息提示
        } else if ((2 == response.getResultCode()) || (4 == response.getResultCode())) {
            // Codes 2 and 4 show the server's own message from the body.
            networkErrorView.setVisibility(View.VISIBLE);
            ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
        }
    }

    /**
     * 显示具体内容
     */
    private void showItem(String tt, String tc, TextView tvTitle, TextView tvContent, View view) {
        // The section is hidden only when title and content are both empty. Otherwise each part is
        // shown or hidden on its own. Example: an empty title with "<b>x</b>" content keeps the
        // section, hides the title and shows a bold x. The title is plain text; the content is
        // parsed as HTML.
        if (TextUtils.isEmpty(tt) && TextUtils.isEmpty(tc)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(tt)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(tt);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(tc)) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(Html.fromHtml(tc));
            } else {
                tvContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示疾病相似内容（A类、B类疾病）
     * 
     * @param similarContent
     */

    private void similarDiseaseShow(String similarContent, BN_DiseaseDetailBody.DiseaseType type) {

        // Type B gets one row with the whole content as HTML in the "same" view, and its button,
        // diff view and divider are hidden. Neither branch runs for other types, so the container
        // and similarTvs keep whatever they already held.
        if (!TextUtils.isEmpty(similarContent) && type == BN_DiseaseDetailBody.DiseaseType.B) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_disease_detail_similar, null);

            Button btnDisease = (Button) view.findViewById(R.id.btnDisease);
            TextView tvSame = (TextView) view.findViewById(R.id.tv_same);
            TextView tvDiff = (TextView) view.findViewById(R.id.tv_diff);
            ImageView ivLine = (ImageView) view.findViewById(R.id.iv_greenline);
            btnDisease.setVisibility(View.GONE);
            tvDiff.setVisibility(View.GONE);
            ivLine.setVisibility(View.GONE);
            tvSame.setText(Html.fromHtml(similarContent));
            similarTvs.clear();
            lldiseasesimilaritem.removeAllViews();
            lldiseasesimilaritem.addView(view);
        }
        if (!TextUtils.isEmpty(similarContent) && type == BN_DiseaseDetailBody.DiseaseType.A) {
            final String[] items;

            // Content without "@" is treated as one item.
            if (similarContent.contains(SIMILARSPLIT)) {
                items = similarContent.split(SIMILARSPLIT);
            } else {
                items = new String[] {similarContent};
            }

            similarTvs.clear();
            lldiseasesimilaritem.removeAllViews();
            int len = items.length;
            for (int i = 0; i < len; i++) {
                String item = items[i];
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_disease_detail_similar, null);
                final Button btnDisease = (Button) view.findViewById(R.id.btnDisease);
                TextView tvSame = (TextView) view.findViewById(R.id.tv_same);
                TextView tvDiff = (TextView) view.findViewById(R.id.tv_diff);

                // An item with no "#" leaves its button and texts as inflated, but it still gets a
                // click listener and is registered for scaling.
                if (!TextUtils.isEmpty(item) && item.contains(SIMILARCONTENTSPLIT)) {
                    String[] itemDetails = item.split(SIMILARCONTENTSPLIT);

                    btnDisease.setText(itemDetails[0]);
                    // Exactly three parts are needed. split drops trailing empty strings, so
                    // "X#a#" gives two parts and takes the no-info branch.
                    if (itemDetails.length == 3) {
                        tvSame.setText(Html.fromHtml(getString(similarItemTitleIds[0]) + itemDetails[1]));
                        tvDiff.setText(Html.fromHtml(getString(similarItemTitleIds[1]) + itemDetails[2]));
                    } else {
                        tvSame.setText(getString(similarItemTitleIds[0]) + getString(R.string.fg_disease_noinfo));
                        tvDiff.setText(getString(similarItemTitleIds[1]) + getString(R.string.fg_disease_noinfo));
                    }
                }

                // The last item hides its green divider so no line trails the list.
                if (i == len - 1) {
                    view.findViewById(R.id.iv_greenline).setVisibility(View.GONE);
                }
                btnDisease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped disease is queried by name under a fresh uuid, so any pending
                        // reply for the previous disease fails the event-type match. similarTitle
                        // lets the reply retitle the header.
                        HM_DiseaseDetail params = new HM_DiseaseDetail();
                        params.diseaseName = btnDisease.getText().toString();
                        uuid = UUID.randomUUID().toString();
                        API_Disease.queryDiseaseDetailByName(null, params, false, getEventType());

                        similarTitle = params.diseaseName;
                    }
                });
                // All three views join the scaling list so a later "Aa" press resizes them.
                similarTvs.add(btnDisease);
                similarTvs.add(tvSame);
                similarTvs.add(tvDiff);
                lldiseasesimilaritem.addView(view);
            }
        }
    }

    @Override
    public void collectStatus(String collectStatus) {
        // "1" or "2" switch the header entry to the collected label and icon, and "4" switches it
        // back; any other value leaves the menu unchanged. Entries are keyed by the resource id
        // rendered as a string.
        if (collectStatus.equals("2") || collectStatus.equals("1")) {
            headViewRelativeLayout.getOtherItemMap().remove(String.valueOf(R.string.collection_txt));
            headViewRelativeLayout.getOtherItemMap().put(String.valueOf(R.string.had_collection_txt),
                    R.drawable.ic_btn_have_been_collection);
        } else if (collectStatus.equals("4")) {
            headViewRelativeLayout.getOtherItemMap().remove(String.valueOf(R.string.had_collection_txt));
            headViewRelativeLayout.getOtherItemMap().put(String.valueOf(R.string.collection_txt),
                    R.drawable.ic_btn_collect);
        }
    }

    @Override
    public void onMessageForward(int itemTextId) {
        super.onMessageForward(itemTextId);

        // Either collect label toggles the status through the collect model. Nothing happens
        // before a disease has loaded and created one.
        if ((itemTextId == R.string.collection_txt || itemTextId == R.string.had_collection_txt)
                && null != collectModelImpl) {
            collectModelImpl.setFavImageView(iv_favorite);
            collectModelImpl.setToken(TOKEN);
            collectModelImpl.changeCollectStatus(ISLOGIN);
        }
    }
}
