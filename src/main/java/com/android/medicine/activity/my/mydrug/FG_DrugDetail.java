/*
 * Shows one medicine-box entry's usage details and a paged grid of similar products. onCreate
 * reads the box id, and afterView sets up the header. When the device is online, afterView
 * requests the box detail; otherwise it shows a retry panel that checks again on each tap. The
 * reply arrives in onEventMainThread(BN_BoxDetail), which stores boxDetailBody, fills every detail
 * row and, when a product id exists, requests similar drugs. That second reply builds ViewPager
 * pages of six items with one dot per page, and each page selection refills that page's grid and
 * moves the highlighted dot.
 */
package com.android.medicine.activity.my.mydrug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.quickCheck.product.FG_ProductBrief;
import com.android.medicine.api.API_MyDrug;
import com.android.medicine.bean.my.mydrug.BN_BoxDetail;
import com.android.medicine.bean.my.mydrug.BN_BoxDetailBody;
import com.android.medicine.bean.my.mydrug.BN_BoxSimilarDrugs;
import com.android.medicine.bean.my.mydrug.BN_BoxSimilarDrugsBodyList;
import com.android.medicine.bean.my.mydrug.httpParams.HM_BoxDetail;
import com.android.medicine.bean.my.mydrug.httpParams.HM_BoxSimilarDrugs;
import com.android.medicine.widget.MyGridView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 用药详情界面
 */
@EFragment(R.layout.fg_drugdetail)
public class FG_DrugDetail extends FG_MedicineBase implements
        ViewPager.OnPageChangeListener {

    /**
     * Host activity captured in onCreate; both edit paths cast it to Activity so they can finish
     * it.
     */
    private Context context;

    /**
     * Last detail body whose api status was 0; it stays null until then, so the edit actions do
     * nothing and the product link toasts.
     */
    private BN_BoxDetailBody boxDetailBody; // 药箱用药单条数据

    /**
     * One inflated grid page per group of six similar drugs, built in initViews; its size also
     * sets the dot count and the range setCurrentDot accepts.
     */
    private List<View> views;// view数组
    @ViewById(R.id.viewpager)
    ViewPager vp;

    /**
     * Index of the page whose dot is disabled; setCurrentDot re-enables that dot before moving it.
     */
    private int currentIndex; // 当前页卡编号
    /**
     * Grid of the page filled most recently; onPageSelected reassigns it on every selection.
     */
    private MyGridView gridView;
    @ViewById(R.id.ll)
    LinearLayout ll;
    @ViewById(R.id.ll_drugdetail_info) // 包含所有内容的布局 
    LinearLayout drugdetailLl;
    @ViewById(R.id.similarLl)// 相似药品布局
    LinearLayout similarLl;
    /**
     * Line limit of the collapsed effect text; moreRl_click tests against the literal 5, so both
     * values must stay equal.
     */
    private static final int displayLines = 5;
    @ViewById(R.id.abnormal_network)
    LinearLayout networkAbnormalLl;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    //name
    @ViewById(R.id.nameTv)
    TextView nameTv;
    //source
    @ViewById(R.id.sourceTv)
    TextView sourceTv;
    //type
    @ViewById(R.id.type_layout)
    LinearLayout typeLl;
    @ViewById(R.id.iv_type1)
    ImageView typeImg1;
    @ViewById(R.id.iv_type2)
    ImageView typeImg2;
    @ViewById(R.id.tv_type1)
    TextView typeTv1;
    @ViewById(R.id.tv_type2)
    TextView typeTv2;
    //user
    @ViewById(R.id.userTv)
    TextView userTv;
    //method
    @ViewById(R.id.methodTv)
    TextView methodTv;
    //product effect
    @ViewById(R.id.productEffectLl)
    LinearLayout productEffectLl;
    @ViewById(R.id.productEffectTv)
    TextView productEffectTv;
    @ViewById(R.id.moreRl)
    RelativeLayout moreLayout;
    @ViewById(R.id.moreImg)
    ImageView moreImg;
    @ViewById(R.id.lookProductDetailTv)
    TextView lookProductDetailTv;

    /**
     * Full similar-drug list from the last reply; pages take slices of six from it by index.
     */
    private List<BN_BoxSimilarDrugsBodyList> lists = new ArrayList<BN_BoxSimilarDrugsBodyList>();
    /**
     * Page indicators, indexed the same way as views.
     */
    private ImageView[] dots;

    /**
     * Sent with every detail request, including retries from the error panel.
     */
    private String boxId = "";  //药箱id

    /**
     * Edit label; onOptionsItemSelected recognises the menu item by this title.
     */
    @StringRes(R.string.my_account_edit)
    String edit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the event-bus setting that the onEventMainThread reply handlers below depend
        // on; getArguments() must be non-null and carry "boxId".
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        context = getActivity();
        boxId = getArguments().getString("boxId");
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The item is added without an id, so it can only be matched by its title.
        menu.add(edit).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Passes the loaded detail as serializable "flg" to the edit screen, then finishes the
        // host activity, so back from editing does not return here.
        if (item.getTitle().equals(edit)) {
            if (boxDetailBody != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("flg", boxDetailBody);
                Intent intent = AC_ContainFGBase.createAnotationIntent(
                        context, FG_AddOrEditDrug.class.getName(), "编辑用药", bundle);
                startActivity(intent);
                ((Activity) context).finish();
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back from the header closes the whole host activity, not just this fragment.
     */
    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }


    @AfterViews
    public void afterView() {
        headViewRelativeLayout.setTitle(getString(R.string.fg_my_drug_yyxq));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        // The header's custom text slot shows the edit label; its tap arrives in
        // onCustomTextEvent.
        headViewRelativeLayout.showCustomTextView(getString(R.string.my_account_edit));

        setTextViewEllipsizeEnd(productEffectTv);

        // The detail panel and the error panel are shown one at a time. The request is sent only
        // when online, and its reply returns through onEventMainThread(BN_BoxDetail).
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            networkAbnormalLl.setVisibility(View.GONE);
            drugdetailLl.setVisibility(View.VISIBLE);
            API_MyDrug.boxDetail(new HM_BoxDetail(boxId));
        } else {
            networkAbnormalLl.setVisibility(View.VISIBLE);
            drugdetailLl.setVisibility(View.GONE);
            // The listener stays installed, so each tap re-checks connectivity and either swaps
            // the panels and resends the request or shows a toast.
            networkAbnormalLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkUtils.isNetworkAvaiable(getActivity())) {
                        networkAbnormalLl.setVisibility(View.GONE);
                        drugdetailLl.setVisibility(View.VISIBLE);
                        API_MyDrug.boxDetail(new HM_BoxDetail(boxId));
                    } else {
                        ToastUtil.toast(getActivity(), "网络异常");
                    }
                }
            });
        }

    }

    @Override
    public void onCustomTextEvent() {
        // Same edit navigation as the menu path, but reached through the header's custom text.
        super.onCustomTextEvent();
        if (boxDetailBody != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("flg", boxDetailBody);
            Intent intent = AC_ContainFGBase.createAnotationIntent(
                    context, FG_AddOrEditDrug.class.getName(), "编辑用药", bundle);
            startActivity(intent);
            ((Activity) context).finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header keeps its own event-bus registration, which is released together with the
        // view.
        headViewRelativeLayout.unregisterEventBus();
    }

    /**
     * Result code 0 with api status 0 fills the screen, and a nonzero api status toasts the server
     * message. Code 3 toasts the network-error string and code 4 toasts the response message; code
     * 2 and any other code are ignored.
     */
    public void onEventMainThread(BN_BoxDetail response) {
        if (response.getResultCode() == 0) {
            if (response.getBody().getApiStatus() == 0) {
                // Stored before any row is filled, so the edit action and the product link can use
                // it.
                boxDetailBody = response.getBody();
                // 同类商品
                if (response.getBody().getProId().equals("")) {
                    // An empty product id skips the similar-drugs request, so that section stays
                    // hidden. Otherwise page 1 is requested with size 12, which at six per grid
                    // page makes two pages.
                    similarLl.setVisibility(View.GONE);
                } else {
                    API_MyDrug.boxSimilarDrugs(new HM_BoxSimilarDrugs(response.getBody().getProId(), 1, 12));
                }
                // 商品名称
                nameTv.setText(response.getBody().getProductName());
                // 药品来源
                if (!response.getBody().getSource().toString().equals("")) {
                    // An empty source hides the whole row rather than leaving a bare label.
                    sourceTv.setText("来源：" + response.getBody().getSource());
                } else {
                    sourceTv.setVisibility(View.GONE);
                }
                // 药品类型
                displayDrugType(response);
                // 使用者
                userTv.setText("使用者：" + response.getBody().getUseName());
                //使用方法
                displayMethod(response);
                // 商品功效
                if (!(response.getBody().getProductEffect().equals(""))) {
                    // The effect text may hold HTML markup, so it is rendered through
                    // Html.fromHtml; setTextViewExpand collapses it once it has been laid out.
                    productEffectTv.setText(Html.fromHtml(response.getBody().getProductEffect()));
                    setTextViewExpand(productEffectTv, moreLayout);
                } else {
                    // Without effect text the whole block is hidden, including its more button.
                    productEffectLl.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.toast(getActivity(), response.getBody()
                        .getApiMessage());
            }
        } else if (response.getResultCode() == 3) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (response.getResultCode() == 4) {
            ToastUtil.toast(getActivity(), response.getMsg());
        } else if (response.getResultCode() == 2) {
        }
    }

    /**
     * Result-code handling mirrors the detail reply, and an empty list leaves the section
     * unchanged. The page count rounds up: 8 items give 8 / 6 = 1 with remainder 2, so 2 pages,
     * while 12 items give exactly 2.
     */
    public void onEventMainThread(BN_BoxSimilarDrugs response) {
        if (response.getResultCode() == 0) {
            if (response.getBody().getApiStatus() == 0) {
                if (response.getBody().getList().size() > 0) {
                    similarLl.setVisibility(View.VISIBLE);
                    int pageSize = response.getBody().getList().size() / 6;
                    if (response.getBody().getList().size() % 6 != 0) {
                        pageSize++;
                    }
                    // lists must be set before initViews, which reads it to fill page 0, and
                    // initDots must run after initViews because it sizes the dots from views.
                    lists = response.getBody().getList();
                    initViews(pageSize);
                    initDots();
                }
            } else {
                ToastUtil.toast(getActivity(), response.getBody()
                        .getApiMessage());
            }
        } else if (response.getResultCode() == 3) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (response.getResultCode() == 4) {
            ToastUtil.toast(getActivity(), response.getMsg());
        } else if (response.getResultCode() == 2) {
        }
    }

    /**
     * Builds the dosage line. A negative interval, an empty method, count or unit, or a times
     * value of 0 or less falls back to the fixed text pointing to the drug details.
     */
    private void displayMethod(BN_BoxDetail response) {
        String method;
        //判断信息是否完整
        if (response.getBody().getIntervalDay() < 0 ||
                response.getBody().getUseMethod().toString().equals("") ||
                response.getBody().getPerCount().equals("") ||
                response.getBody().getUnit().equals("") ||
                response.getBody().getDrugTime() <= 0) {
            method = "用法用量请参考药品详情";
        } else {
            // Interval 0 ends with 即需即用 and leaves the times value out, even though that value
            // must still be above 0 to reach this branch.
            if (response.getBody().getIntervalDay() == 0) {
                method = response.getBody().getUseMethod().toString() +
                        ",一次" + response.getBody().getPerCount() +
                        response.getBody().getUnit() +
                        ",即需即用";
            } else {
                // For example, method 口服, count 2, unit 片, interval 1 and times 3 give
                // 口服,一次2片,1日3次.
                method = response.getBody().getUseMethod().toString() +
                        ",一次" + response.getBody().getPerCount() +
                        response.getBody().getUnit() +
                        "," + response.getBody().getIntervalDay() + "日" +
                        response.getBody().getDrugTime() + "次";
            }
        }
        methodTv.setText("用法用量：" + method);
    }

    /**
     * 处方药和类型显示
     */
    private void displayDrugType(BN_BoxDetail response) {
        //无标签隐藏，此栏
        if (!response.getBody().getSignCode().toString().equals("")) {
            // The sign code picks a prescription-class label and icon plus a western or
            // Chinese-patent label and icon. For example, "2b" gives 甲类OTC非处方药 with otca and 中成药
            // with zhong_cheng_yao.
            String typeString1 = "";
            String typeString2 = "";
            typeLl.setVisibility(View.VISIBLE);
            if (response.getBody().getSignCode().equals("1a")) {   // 1a    处方药 西药
                typeString1 = "处方药";
                typeString2 = "西药";
                typeImg1.setBackgroundResource(R.drawable.rx);
                typeImg2.setBackgroundResource(R.drawable.xiyao);
            } else if (response.getBody().getSignCode().equals("1b")) {    // 1b    处方药  中成药
                typeString1 = "处方药";
                typeString2 = "中成药";
                typeImg1.setBackgroundResource(R.drawable.rx);
                typeImg2.setBackgroundResource(R.drawable.zhong_cheng_yao);
            } else if (response.getBody().getSignCode().equals("2a")) {
                typeString1 = "甲类OTC非处方药";
                typeString2 = "西药";
                typeImg1.setBackgroundResource(R.drawable.otca);
                typeImg2.setBackgroundResource(R.drawable.xiyao);
            } else if (response.getBody().getSignCode().equals("2b")) {
                typeString1 = "甲类OTC非处方药";
                typeString2 = "中成药";
                typeImg1.setBackgroundResource(R.drawable.otca);
                typeImg2.setBackgroundResource(R.drawable.zhong_cheng_yao);
            } else if (response.getBody().getSignCode().equals("3a")) {
                typeString1 = "乙类OTC非处方药";
                typeString2 = "西药";
                typeImg1.setBackgroundResource(R.drawable.otcb);
                typeImg2.setBackgroundResource(R.drawable.xiyao);
            } else if (response.getBody().getSignCode().equals("3b")) {
                typeString1 = "乙类OTC非处方药";
                typeString2 = "中成药";
                typeImg1.setBackgroundResource(R.drawable.otcb);
                typeImg2.setBackgroundResource(R.drawable.zhong_cheng_yao);
            } else {
                // An unrecognised non-empty code hides the row, and the two labels below are then
                // set to empty strings.
                typeLl.setVisibility(View.GONE);
            }
            typeTv1.setText(typeString1);
            typeTv2.setText(typeString2);
        } else {
            typeLl.setVisibility(View.GONE);
        }
    }

    /**
     * TextView设置显示更多
     */
    private void setTextViewExpand(final TextView textView, final ViewGroup expand) {
        // Truncation needs the laid-out line count, so it runs in a pre-draw callback rather than
        // straight after setText. The flag limits the work to the first frame; the listener stays
        // registered and returns true so each frame still draws.
        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            boolean hasDescMesure = false;

            @Override
            public boolean onPreDraw() {
                if (!hasDescMesure) {

                    // The full text is kept in the tag so moreRl_click can restore it when
                    // expanding.
                    textView.setTag(textView.getText().toString());
                    if (textView.getLineCount() > displayLines) {
                        textView.setTag(textView.getText().toString());
                        int lineEndIndex = textView.getLayout().getLineEnd(
                                displayLines - 1);
                        String text = textView.getText().subSequence(0, lineEndIndex - 3) + "...";
                        textView.setText(text);
                        expand.setVisibility(View.VISIBLE);

                    } else {
                        // Text of five lines or fewer needs no more button.
                        expand.setVisibility(View.GONE);
                    }
                    // This limit also marks the collapsed state that moreRl_click tests.
                    textView.setMaxLines(displayLines);

                    hasDescMesure = true;
                }
                return true;
            }
        });
    }

    /**
     * 查看商品
     */
    @Click(R.id.lookProductDetailTv)
    public void lookProductDetailTv_click() {
        // Opens the product brief for the stored product id, with "from" naming this screen.
        // Before the detail loads, or when the id is empty, it shows a toast instead.
        String pid = boxDetailBody != null ? boxDetailBody.getProId() : null;
        if (pid != null && !pid.equals("")) {
            Bundle mBundle = new Bundle();
            mBundle.putString("productId", pid);
            mBundle.putString("from", "FG_DrugDetail");
            Intent it = AC_ContainFGBase.createAnotationIntent(
                    getActivity(), FG_ProductBrief.class.getName(), "药品",
                    mBundle);
            startActivity(it);
        } else {
            ToastUtil.toast(getActivity(), "此商品不存在");
        }
    }

    @Click(R.id.moreRl)
    public void moreRl_click() {
        // When getMaximum reports 5, the collapsed limit, the full text saved in the tag is
        // restored and the limit is raised to 100 lines. Otherwise the text is cut again the same
        // way as in setTextViewExpand, using the current layout.
        if (getMaximum(productEffectTv) == 5) {
            String contentText = (String) productEffectTv.getTag();
            productEffectTv.setText(contentText);
            productEffectTv.setMaxLines(100);
            productEffectTv.setMinLines(0);
            moreImg.setImageResource(R.drawable.more_text_up);
        } else {
            int lineEndIndex = productEffectTv.getLayout().getLineEnd(
                    displayLines - 1);
            String text = productEffectTv.getText().subSequence(0, lineEndIndex - 3) + "...";
            productEffectTv.setText(text);
            productEffectTv.setMaxLines(displayLines);
            moreImg.setImageResource(R.drawable.more_text);
        }
    }

    /**
     * 初始化底部的小点，用于显示当前是第几页
     */
    private void initDots() {
        // Dots are appended to ll, one per page. A disabled dot marks the current page, so dot 0
        // starts disabled and the rest enabled; all dots share one layout params object.
        dots = new ImageView[views.size()];

        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < views.size(); i++) {
            ImageView iv = new ImageView(getActivity());
            iv.setImageResource(R.drawable.dot_main);
            iv.setClickable(true);
            iv.setPadding(0, 0, 15, 0);
            iv.setLayoutParams(mParams);
            ll.addView(iv);
            iv.setEnabled(true);
            iv.setTag(i);
            dots[i] = iv;
        }

        currentIndex = 0;
        dots[currentIndex].setEnabled(false);
    }

    /**
     * 初始化商品显示的viewpager
     *
     * @param pageSize 显示的页数
     */
    private void initViews(int pageSize) {
        // Inflates one empty grid page per page and hands them to AD_MyViewPager. Only page 0 is
        // filled here; the other pages are filled in onPageSelected.
        views = new ArrayList<View>();
        for (int i = 0; i < pageSize; i++) {
            views.add(LayoutInflater.from(getActivity()).inflate(
                    R.layout.gridview_viewpager, null));
        }

        AD_MyViewPager vpAdapter = new AD_MyViewPager(views);
        vp.setAdapter(vpAdapter);
        vp.setOnPageChangeListener(this);

        // A ViewPager does not size itself to its content, so the current page is measured without
        // limits and that height is given to the pager.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        vp.measure(w, h);

        ViewTreeObserver vto = vp.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Removed first, so the height fix runs only after the first global layout and not
                // on every relayout.
                vp.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                View view = vp.getChildAt(vp.getCurrentItem());
                view.measure(w, h);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = view.getMeasuredHeight();
                vp.setLayoutParams(params);
            }
        });

        gridView = (MyGridView) views.get(0).findViewById(R.id.gridView);
        ArrayList<BN_BoxSimilarDrugsBodyList> datas = new ArrayList<BN_BoxSimilarDrugsBodyList>();
        int size;
        // Page 0 gets at most the first six drugs; for example, 4 drugs give 4 cells and 10 drugs
        // give 6.
        if (lists.size() <= 6) {
            size = lists.size();
        } else {
            size = 6;
        }
        for (int i = 0; i < size; i++) {
            datas.add(lists.get(i));
        }
        MyAdapter adapter = new MyAdapter(getActivity(), datas);
        gridView.setAdapter(adapter);

        // 初始化为第0页
        vp.setCurrentItem(0);
    }

    /**
     * 显示当前处于哪页
     *
     * @param position 当前页数
     */
    private void setCurrentDot(int position) {
        // Out-of-range positions are ignored, which also protects the dots array.
        if (position < 0 || position > views.size() - 1) {
            return;
        }

        dots[position].setEnabled(false);
        dots[currentIndex].setEnabled(true);

        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each selection refills that page's grid with a new adapter. Page 0 takes items 0 to 5,
        // or fewer, and page 1 takes item 6 to the end; for example, 10 items give page 1 items 6
        // to 9.
        setCurrentDot(position);

        gridView = (MyGridView) views.get(position).findViewById(R.id.gridView);
        ArrayList<BN_BoxSimilarDrugsBodyList> datas = new ArrayList<BN_BoxSimilarDrugsBodyList>();
        if (position == 0) {
            int size;
            if (lists.size() <= 6) {
                size = lists.size();
            } else {
                size = 6;
            }
            for (int i = position * 6; i < size; i++) {
                datas.add(lists.get(i));
            }
        } else if (position == 1) {
            for (int i = position * 6; i < lists.size(); i++) {
                datas.add(lists.get(i));
            }
        }
        MyAdapter adapter = new MyAdapter(getActivity(), datas);
        gridView.setAdapter(adapter);
    }

    /**
     * Grid adapter over one page's slice of similar drugs. Each cell shows an image and a name and
     * opens that product's brief when tapped.
     */
    class MyAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<BN_BoxSimilarDrugsBodyList> datas;

        public MyAdapter(Context context,
                         ArrayList<BN_BoxSimilarDrugsBodyList> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position within this page's slice serves as the id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // A recycled cell is reused, and a new one is inflated only when none is given. Child
            // views are looked up again on every bind because nothing caches them.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.gridview_factory_product, null);
            }
            BN_BoxSimilarDrugsBodyList info = datas.get(position);
            SketchImageView imageView = (SketchImageView) convertView
                    .findViewById(R.id.image);
            String url = info.getImgUrl();
            ImageLoader.getInstance().displayImage(url, imageView,
                    OptionsType.NORMAL_GOOD,
                    SketchImageView.ImageShape.RECT
            );
            TextView nameTv = (TextView) convertView.findViewById(R.id.text);
            nameTv.setText(info.getProductName().toString());
            // The listener is replaced on every bind, so a recycled cell opens the product at its
            // current position. A null or empty id makes the tap do nothing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    String pid = datas.get(position).getProId();
                    if (pid != null && !pid.equals("")) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("productId", pid);
                        mBundle.putString("from", "FG_DrugDetail");
                        Intent it = AC_ContainFGBase.createAnotationIntent(
                                getActivity(), FG_ProductBrief.class.getName(), "药品",
                                mBundle);
                        startActivity(it);
                    }
                }
            });
            return convertView;
        }
    }

}
