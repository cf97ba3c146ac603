/*
 * Shows one family member's medicine as a list header (product name, drug-type badges picked from
 * a sign code, the user's nickname and a usage line) above a paged list of similar drugs for the
 * device's province and city. onCreate reads the medicine record and member id from the arguments.
 * afterViews builds the header, attaches the adapter and sends two requests: the first page of
 * similar drugs and the medicine detail. Replies arrive as events on the main thread:
 * BN_SimilarDrugs appends pages and advances currentPage, ET_MedicineDetail fills the record used
 * for editing and the usage text, and a string event asks for the detail again.
 */
package com.android.medicine.activity.my.familymedicine.jiarenyongyao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.my.familymedicine.FG_AddOrCompleteMedicine;
import com.android.medicine.api.API_FamilyDrug;
import com.android.medicine.bean.my.familymedicine.BN_QueryMemberMedicinesInfo;
import com.android.medicine.bean.my.familymedicine.BN_QueryNoCompleteMedicineInfo;
import com.android.medicine.bean.my.familymedicine.BN_SimilarDrugs;
import com.android.medicine.bean.my.familymedicine.BN_SimilarDrugsList;
import com.android.medicine.bean.my.familymedicine.BN_medicineDetailBody;
import com.android.medicine.bean.my.familymedicine.httpParams.HM_SimilarDrugs;
import com.android.medicine.bean.my.familymedicine.httpParams.HM_medicineDetail;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_family_medicine_detail)
public class FG_MemberMedicineDetail extends FG_MedicineBase implements
        XListView.IXListViewListener {

    /**
     * Set to the host activity in onCreate; afterViews casts it to Activity to get a layout
     * inflater.
     */
    private Context context;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.family_medicine_tv_title)
    TextView tv_title;

    @ViewById(R.id.my_drug_listview)
    XListView xListView;

    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionTxt;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionImg;
    /**
     * Message shown in the exception layout when a page of similar drugs comes back empty.
     */
    @StringRes(R.string.msg_no_mimetic_medicine)
    String noData;

    /**
     * Page count from the last successful reply; onEventMainThread compares currentPage against it
     * to stop further loads.
     */
    private int totalPage;

    /**
     * Comes from the "flg" argument; afterViews and the refresh handler call methods on it without
     * a null check, so that argument has to be supplied.
     */
    private BN_QueryMemberMedicinesInfo myDrugInfo;

    /**
     * Holds the latest non-empty reply whose data base flag is not -1; it is shown only when a
     * later request fails with result code 3.
     */
    private List<BN_SimilarDrugsList> list=new ArrayList<BN_SimilarDrugsList>();

    private AD_MemberMedicineDetail myDrugAdapter;

    String proId;
    /**
     * One-based page number sent by loadData; it goes up only after a page flagged -1 has been
     * appended, so a failed or cached reply makes the next load ask for the same page again.
     */
    private int currentPage = 1;
    private String memberId;
    /**
     * Starts empty and is filled by the ET_MedicineDetail handler; the edit screen gets this
     * object, and it counts as ready once boId is set.
     */
    BN_QueryNoCompleteMedicineInfo bn_queryNoCompleteMedicineInfo = new BN_QueryNoCompleteMedicineInfo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every result in this fragment comes back through the onEventMainThread handlers below,
        // so event delivery is turned on before any request is sent.
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        this.context = getActivity();
        // 获取传递的数据信息
        Bundle b = getArguments();
        // When arguments exist, "flg" must hold a BN_QueryMemberMedicinesInfo, because getProId is
        // called on it right away.
        if (b != null) {
            myDrugInfo = (BN_QueryMemberMedicinesInfo) b.getSerializable("flg");
            proId = myDrugInfo.getProId();
            memberId = b.getString("memberId");
        }
    }

    @AfterViews
    public void afterViews() {

        headViewRelativeLayout.setTitle(getString(R.string.fg_my_drug_yyxq));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.setRed();

        // Only loading more is wired up: pull-to-refresh is off and onRefresh is empty, so paging
        // forward through onLoadMore is the only way the list grows.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);

        // Inflated with no parent because XListView takes it as a header view rather than as a
        // child of a layout.
        View headerView = ((Activity) context).getLayoutInflater().inflate(
                R.layout.fg_headerview_member_medicine_detail, null);

        TextView name_tv = (TextView) headerView.findViewById(R.id.name_tv);
        iv_type1 = (ImageView) headerView.findViewById(R.id.iv_type1);
        iv_type2 = (ImageView) headerView.findViewById(R.id.iv_type2);
        tv_type1 = (TextView) headerView.findViewById(R.id.tv_type1);
        tv_type2 = (TextView) headerView.findViewById(R.id.tv_type2);
        type_layout = (LinearLayout) headerView.findViewById(R.id.type_layout);

        medicine_user_real = (TextView) headerView.findViewById(R.id.medicine_user_real);
        usage = (TextView) headerView.findViewById(R.id.usage);

        // displayDrugType runs only here, once, so the badge views it hides stay hidden for the
        // life of this header.
        if (myDrugInfo != null) {
            name_tv.setText(myDrugInfo.getProductName());
            displayDrugType(myDrugInfo);
            medicine_user_real.setText(myDrugInfo.getUseName());
        }

        LinearLayout ll_medicine_info = (LinearLayout) headerView.findViewById(R.id.ll_medicine_info);
        ll_medicine_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the product page for the medicine's proId; the empty strings and flag
                // values are passed unchanged to H5_PageForward.
                H5_PageForward.h5ForwardToProductPage(context, context.getString(R.string.prederential_drug_detail_title),
                        myDrugInfo.getProId(), "", true, "", 2);
            }
        });

        LinearLayout ll_medicine_user = (LinearLayout) headerView.findViewById(R.id.ll_medicine_user);
        ll_medicine_user.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // boId stays null until the detail reply has been handled, so taps before then do
                // nothing rather than opening an edit screen with an empty record.
                if (bn_queryNoCompleteMedicineInfo.getBoId()!=null) {
                    context.startActivity(FG_AddOrCompleteMedicine.createIntent(context,
                            context.getResources().getString(R.string.fg_my_drug_bjyy), memberId,
                            bn_queryNoCompleteMedicineInfo.getNickName(), "EditMedicine", bn_queryNoCompleteMedicineInfo));
                }
            }
        });

        xListView.addHeaderView(headerView);

        // The adapter is created empty; it is filled only through getTs().addAll in the
        // similar-drugs handler.
        myDrugAdapter = new AD_MemberMedicineDetail(getActivity(), TOKEN);
        xListView.setAdapter(myDrugAdapter);
        // Two requests start here, each showing a progress dialog; each handler dismisses it when
        // its reply arrives.
        loadData();

        //编辑需要用到
        API_FamilyDrug.medicineDetail(getActivity(), new HM_medicineDetail(myDrugInfo.getBoxId()));
        Utils_Dialog.showProgressDialog(getActivity());

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Going back closes the whole host activity, not just this fragment.
     */
    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header view registered its own event subscription, so it is released together with
        // this fragment's views.
        headViewRelativeLayout.unregisterEventBus();
    }

    /**
     * Requests page currentPage of similar drugs for proId, 10 items a page, filtered by the
     * province and city that Util_Location reports.
     */
    private void loadData() {
        Utils_Dialog.showProgressDialog(getActivity());
        Util_LocationBean locationBean = new Util_LocationBean();
        locationBean = Util_Location.getHttpReqLocation(getActivity());

        HM_SimilarDrugs hm_SimilarDrugs = new HM_SimilarDrugs(proId, locationBean.getProvinceName(),
                locationBean.getCityName(), currentPage, 10);
        API_FamilyDrug.similarDrugs(context, hm_SimilarDrugs);
    }

    /**
     * Always stops the dialog and the list's loading state first. Result code 0 with apiStatus 0
     * updates paging; 3 shows a network error and falls back to the cached list; 2 and 4 do
     * nothing more.
     */
    public void onEventMainThread(BN_SimilarDrugs response) {
        Utils_Dialog.dismissProgressDialog();
        xListView.loadFinish();
        if (response.getResultCode() == 0) {
            if (response.getBody().getApiStatus() == 0) {
                // pageSum is read on every successful reply, even an empty one, so totalPage
                // always matches the server's latest count.
                totalPage = response.getBody().getPageSum();
                if (response.getBody().getList().size() > 0) {
                    xListView.setVisibility(View.VISIBLE);
                    exceptionRl.setVisibility(View.GONE);
                    // Only replies flagged -1 are appended and advance paging; any other flag only
                    // replaces the cache. For example, with pageSum 3, after pages 1, 2 and 3 are
                    // appended currentPage is 4, which is greater than 3, so no more data is
                    // requested.
                    if (response.getDataBaseFlag() == -1) {
                        myDrugAdapter.getTs().addAll(response.getBody().getList());
                        myDrugAdapter.notifyDataSetChanged();
                        currentPage++;
                        if (currentPage > totalPage) {
                            xListView.setNoMoreData(true);
                        }
                    } else {
                        list.clear();
                        list.addAll(response.getBody().getList());
                    }

                } else {
                    // An empty page shows the exception layout with noData but leaves the list's
                    // own visibility unchanged.
                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionTxt.setText(noData);
                    exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                }
            } else {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());

            }
        } else if (response.getResultCode() == 3) {
            ToastUtil.toast(getActivity(), R.string.network_error);
            // The cached list is appended, not swapped in, and further loading is turned off so
            // the same cache is not added again.
            if (list.size() > 0) {
                myDrugAdapter.getTs().addAll(list);
                myDrugAdapter.notifyDataSetChanged();
                xListView.setNoMoreData(true);
            }
        } else if(response.getResultCode() == 2){

        }else if (response.getResultCode() == 4) {

        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Loads the page that currentPage points to; paging moves forward only in the reply
        // handler.
        loadData();

    }

    //用药类型
    TextView tv_type1;
    ImageView iv_type1;
    TextView tv_type2;
    ImageView iv_type2;
    LinearLayout type_layout;
    TextView medicine_user_real;
    TextView usage;
    /**
     * Maps the record's sign code to one or two labels with icons. Codes 1a to 3b pick the rx,
     * otca or otcb icon plus the xiyao or zhong_cheng_yao icon, so "2b" gives otca with
     * zhong_cheng_yao. Codes 4c, 4d and 5 to 13 show one label and hide the second label and both
     * icons. An empty or unknown code hides the whole type layout. getSignCode must not return
     * null, because toString is called on it.
     */
    public void displayDrugType(BN_QueryMemberMedicinesInfo myDrugInfo) {
        if (!"".equals(myDrugInfo.getSignCode().toString())) {
            // 展示
            String typeString1 = "";
            String typeString2 = "";
            type_layout.setVisibility(View.VISIBLE);
            if (myDrugInfo.getSignCode().equals("1a")) {
                typeString1 = getString(R.string.chufangyao);
                typeString2 = getString(R.string.xiyao);
                iv_type1.setBackgroundResource(R.drawable.rx);
                iv_type2.setBackgroundResource(R.drawable.xiyao);
            } else if (myDrugInfo.getSignCode().equals("1b")) {
                typeString1 = getString(R.string.chufangyao);
                typeString2 = getString(R.string.zhongcengyao);
                iv_type1.setBackgroundResource(R.drawable.rx);
                iv_type2.setBackgroundResource(R.drawable.zhong_cheng_yao);
            } else if (myDrugInfo.getSignCode().equals("2a")) {
                typeString1 = getString(R.string.jialei_otc_feichufangyao);
                typeString2 = getString(R.string.xiyao);
                iv_type1.setBackgroundResource(R.drawable.otca);
                iv_type2.setBackgroundResource(R.drawable.xiyao);
            } else if (myDrugInfo.getSignCode().equals("2b")) {
                typeString1 = getString(R.string.jialei_otc_feichufangyao);
                typeString2 = getString(R.string.zhongcengyao);
                iv_type1.setBackgroundResource(R.drawable.otca);
                iv_type2.setBackgroundResource(R.drawable.zhong_cheng_yao);
            } else if (myDrugInfo.getSignCode().equals("3a")) {
                typeString1 = getString(R.string.yilei_otc_feichufangyao);
                typeString2 = getString(R.string.xiyao);
                iv_type1.setBackgroundResource(R.drawable.otcb);
                iv_type2.setBackgroundResource(R.drawable.xiyao);
            } else if (myDrugInfo.getSignCode().equals("3b")) {
                typeString1 = getString(R.string.yilei_otc_feichufangyao);
                typeString2 = getString(R.string.zhongcengyao);
                iv_type1.setBackgroundResource(R.drawable.otcb);
                iv_type2.setBackgroundResource(R.drawable.zhong_cheng_yao);
            } else if (myDrugInfo.getSignCode().equals("4c")) {
                typeString1 = getString(R.string.dingxingbaozhuangzhongyaoyinpian);
                tv_type2.setVisibility(View.GONE);
                iv_type1.setVisibility(View.GONE);
                iv_type2.setVisibility(View.GONE);
            } else if (myDrugInfo.getSignCode().equals("4d")) {
                typeString1 = getString(R.string.sanzhuangzhongyaoyinpian);
                tv_type2.setVisibility(View.GONE);
                iv_type1.setVisibility(View.GONE);
                iv_type2.setVisibility(View.GONE);
            } else if (myDrugInfo.getSignCode().equals("5")) {
                typeString1 = getString(R.string.baojianshiping);
                tv_type2.setVisibility(View.GONE);
                iv_type1.setVisibility(View.GONE);
                iv_type2.setVisibility(View.GONE);
            } else if (myDrugInfo.getSignCode().equals("6")) {
                typeString1 = getString(R.string.shiping);
                tv_type2.setVisibility(View.GONE);
                iv_type1.setVisibility(View.GONE);
                iv_type2.setVisibility(View.GONE);
            } else if (myDrugInfo.getSignCode().equals("7")) {
                typeString1 = getString(R.string.xiezihaoyilei);
                tv_type2.setVisibility(View.GONE);
                iv_type1.setVisibility(View.GONE);
                iv_type2.setVisibility(View.GONE);
            } else if (myDrugInfo.getSignCode().equals("8")) {
                typeString1 = getString(R.string.xiezihaoerlei);
                tv_type2.setVisibility(View.GONE);
                iv_type1.setVisibility(View.GONE);
                iv_type2.setVisibility(View.GONE);
            } else if (myDrugInfo.getSignCode().equals("9")) {
                typeString1 = getString(R.string.xiezihaosanlei);
                tv_type2.setVisibility(View.GONE);
                iv_type1.setVisibility(View.GONE);
                iv_type2.setVisibility(View.GONE);
            } else if (myDrugInfo.getSignCode().equals("10")) {
                typeString1 = getString(R.string.xiaozihao);
                tv_type2.setVisibility(View.GONE);
                iv_type1.setVisibility(View.GONE);
                iv_type2.setVisibility(View.GONE);
            } else if (myDrugInfo.getSignCode().equals("11")) {
                typeString1 = getString(R.string.zhuangzihao);
                tv_type2.setVisibility(View.GONE);
                iv_type1.setVisibility(View.GONE);
                iv_type2.setVisibility(View.GONE);
            } else if (myDrugInfo.getSignCode().equals("12")) {
                typeString1 = getString(R.string.wupizhunhao);
                tv_type2.setVisibility(View.GONE);
                iv_type1.setVisibility(View.GONE);
                iv_type2.setVisibility(View.GONE);
            } else if (myDrugInfo.getSignCode().equals("13")) {
                typeString1 = getString(R.string.qita);
                tv_type2.setVisibility(View.GONE);
                iv_type1.setVisibility(View.GONE);
                iv_type2.setVisibility(View.GONE);
            } else {
                type_layout.setVisibility(View.GONE);
            }
            // For single-label codes typeString2 is still "", and its view is already hidden.
            tv_type1.setText(typeString1);
            tv_type2.setText(typeString2);
        } else {
            // 隐藏
            type_layout.setVisibility(View.GONE);
        }
    }

    //    刷新数据
    public void onEventMainThread(String refres) {
        // String events carry different keys; only this exact key asks for the detail again, which
        // then refreshes the nickname and usage text through the handler below.
        if (refres.equals("FG_MemberMedicineDetail|refresh")) {
            API_FamilyDrug.medicineDetail(getActivity(), new HM_medicineDetail(myDrugInfo.getBoxId()));
            Utils_Dialog.showProgressDialog(getActivity());
        }
    }

    /**
     * 他获取详情的时候有昵称的信息
     *
     * @param et
     */
    public void onEventMainThread(ET_MedicineDetail et) {
        // The dialog is dismissed before the task id is checked, so a reply with another id still
        // clears it.
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == ET_MedicineDetail.TASKID_GET_MEDICINEDETAIL) {
            // The reply body is copied field by field into the record handed to the edit screen;
            // setting boId here is what lets the user row open it.
            BN_medicineDetailBody body = (BN_medicineDetailBody) et.httpResponse;
            bn_queryNoCompleteMedicineInfo.setBoId(body.getBoId());
            bn_queryNoCompleteMedicineInfo.setProId(body.getProId());
            bn_queryNoCompleteMedicineInfo.setName(body.getName());
            bn_queryNoCompleteMedicineInfo.setMedicineTag(body.getMedicineTag());
            bn_queryNoCompleteMedicineInfo.setUseMethod(body.getUseMethod());
            bn_queryNoCompleteMedicineInfo.setPerCount(body.getPerCount());
            bn_queryNoCompleteMedicineInfo.setEffect(body.getEffect());
            bn_queryNoCompleteMedicineInfo.setUnit(body.getUnit());
            bn_queryNoCompleteMedicineInfo.setIntervalDays(body.getIntervalDays());
            bn_queryNoCompleteMedicineInfo.setDrugTime(body.getDrugTime());
            bn_queryNoCompleteMedicineInfo.setSpec(body.getSpec());
            bn_queryNoCompleteMedicineInfo.setNickName(body.getNickName());
            bn_queryNoCompleteMedicineInfo.setImgUrl(body.getImgUrl());
            //哪一个人的
            medicine_user_real.setText(body.getNickName());
            // When every usage field is empty (interval days "" or "0", drug time "", "0" or
            // "-99"), a fixed message is shown instead of a built usage string.
            if ("".equals(body.getUseMethod())
                    && "".equals(body.getPerCount())
                    && "".equals(body.getUnit())
                    && ("".equals(body.getIntervalDays()) || "0".equals(body.getIntervalDays()))
                    && ("".equals(body.getDrugTime()) || "0".equals(body.getDrugTime()) || "-99".equals(body.getDrugTime()))) {
                usage.setText(context.getResources().getString(R.string.msg_medicine_info_com));

            } else {
                // Joins the parts that are present with commas. For example, use method "口服", per
                // count "2", unit "片", interval "1" and drug time "3" give "口服,2片,每1日3次".
                StringBuilder sb = new StringBuilder();
                //      用法
                if (!"".equals(body.getUseMethod())) {
                    sb.append(body.getUseMethod());
                }
                //              用量
                if (!"".equals(body.getPerCount()) && !"".equals(body.getUnit())) {
                    sb.append("," + body.getPerCount());
                    sb.append(body.getUnit());
                }
                //              间隔日期
                if (!"".equals(body.getIntervalDays()) && !"0".equals(body.getIntervalDays()) && !"-99".equals(body.getIntervalDays())
                        && !"".equals(body.getDrugTime()) && !"0".equals(body.getDrugTime()) && !"-99".equals(body.getDrugTime())) {
                    sb.append(",每" + body.getIntervalDays() + "日");
                    sb.append(body.getDrugTime() + "次");
                }
                usage.setText(sb.toString());
            }
        }
    }

    /**
     * Event that carries a medicine-detail reply body to the handler above, tagged with a task id.
     */
    public static class ET_MedicineDetail extends ET_Base {
        /**
         * Made from a random UUID's hash when the class loads, so its value changes from one
         * process run to the next and is only compared within the running app.
         */
        public static final int TASKID_GET_MEDICINEDETAIL = UUID.randomUUID().hashCode();//获取药品的明细

        public ET_MedicineDetail(int taskId, BN_medicineDetailBody httpResponse) {
            super(taskId, httpResponse);
        }
    }
}
