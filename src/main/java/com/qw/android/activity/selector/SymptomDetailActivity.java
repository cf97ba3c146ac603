/*
 * Shows one symptom's details on a two-page ViewPager. Page 0 holds a description and collapsible
 * property panels built from SymptomCache.properties. Page 1 holds a numbered list of associated
 * diseases. Selecting a page restyles both tab headers and records the current tab through
 * exitApplication.setToken. It then either posts a handler message, when the data is already held,
 * or shows the progress dialog and starts a background runnable given this activity. Collect
 * actions start a CollectThread with an option string. The text-size dialog's listeners also
 * receive this activity, and refreshList reapplies titleSize and contentSize by rebuilding the
 * panels and the list adapter.
 */
package com.qw.android.activity.selector;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.graphics.Color;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.activity.login.LoginActivity;
import com.qw.android.adapter.SymptomDetailViewPagerAdapter;
import com.qw.android.widget.TextSizeDialog;
import com.qw.android.util.AppState;
import com.qw.android.util.ExitApplication;
import com.qw.android.util.SymptomCache;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import model.Disease;
import bo.Symptom;

/**
 * 症状
 */
public class SymptomDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Page indexes follow the order the pages are added to pageViews in onCreate: 0 is basic info,
     * 1 is possible disease.
     */
    private static final int TAB_BASIC_INFO = 0;

    private static final int TAB_POSSIBLE_DISEASE = 1;

    /**
     * 关闭应用程序
     */
    private ExitApplication exitApplication;

    /**
     * 视图切换
     */
    private ViewPager pager;

    /**
     * Pages in adapter order; the ViewPager adapter is built from this list in initViews, so both
     * pages must be added before that call.
     */
    private List<View> pageViews = new ArrayList<View>();
    private Button backButton;
    private TextView nameView;

    private TextView basicInfoView;
    private TextView possibleDiseaseView;

    TextView descView;
    /**
     * Chooses the collect option on click: "3" when true, "2" when false.
     */
    boolean collected = false;
    /**
     * The URL fields are built once from serverUrl when the instance is constructed, so later
     * changes to serverUrl do not reach them.
     */
    String collectUrl = serverUrl + "/mbr/collect";
    private LinearLayout propertiesLayout;

    /**
     * Sizes go to TextView.setTextSize(float), which takes sp units; they are shared by the
     * property panels and the disease rows.
     */
    float titleSize = 17;
    float contentSize = 15;
    private TextView textSizeView;
    private RelativeLayout bottomLayout;
    private LinearLayout collectLayout;
    TextView collectView;
    ImageView collectImage;
    String detailInfo;
    /**
     * Taken from the "flg" intent extra and shown as the screen title.
     */
    private String firstFlag;
    String secondFlag;
    Symptom detail;
    String detailUrl = serverUrl + "/spm/spmInfoDetail";
    /**
     * A non-empty list makes showPossibleDiseaseTab reuse it instead of loading again.
     */
    ArrayList<Disease> diseases = new ArrayList<Disease>();
    String diseaseUrl = serverUrl + "/spm/queryAssociationDisease";
    ListView listView;
    RelativeLayout noDataLayout;
    SymptomAdapter adapter;

    private static final int MSG_SHOW_BASIC = 4;
    private static final int MSG_SHOW_DISEASES = 5;
    private static final int MSG_SHOW_LIST = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.symptomdetail);

        // The application object doubles as shared state holding the current tab token and an
        // active flag.
        exitApplication = (ExitApplication) this.getApplication();

        // Without a token, one is recorded for the basic-info tab, matching the page the pager
        // starts on.
        if (exitApplication.getToken() == null) {
            exitApplication.setToken("basic_info");
        }

        // Page 0 must be inflated and added before page 1 so the indexes match TAB_BASIC_INFO and
        // TAB_POSSIBLE_DISEASE.
        View basicinfo = getLayoutInflater().inflate(R.layout.basicinfo, null);
        pageViews.add(basicinfo);

        View possibledisease = getLayoutInflater().inflate(
                R.layout.possibledisease, null);
        pageViews.add(possibledisease);

        // Views must be bound before any load, because the show messages and loaders use descView,
        // propertiesLayout and the tab headers.
        initViews();

        if (detail != null) {
            handler.sendEmptyMessage(MSG_SHOW_BASIC);
        } else {
            loadDetail();
        }
        // When logged in, a CollectThread with option "1" is started as soon as the screen is
        // created.
        if (loggedIn) {
            dialNumber("1");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-read on every resume so that returning from LoginActivity switches the collect click
        // from opening login to the "2"/"3" options.
        loggedIn = prefs.getBoolean("isLogin", false);
    }

    private void initViews() {
        firstFlag = getIntent().getStringExtra("flg");
        secondFlag = getIntent().getStringExtra("flg2");
        pager = (ViewPager) findViewById(R.id.symptom_pager_view);
        pager.setOnPageChangeListener(this);
        pager.setAdapter(new SymptomDetailViewPagerAdapter(pageViews));
        pager.setCurrentItem(TAB_BASIC_INFO);
        // descView and propertiesLayout live inside the inflated page 0, so they are looked up on
        // that view rather than on the activity layout.
        descView = (TextView) pageViews.get(0).findViewById(R.id.descTv);
        propertiesLayout = (LinearLayout) pageViews.get(0).findViewById(
                R.id.propertiesLl);
        backButton = (Button) findViewById(R.id.back);
        // The activity is the click listener for the back, tab, collect and text-size views;
        // onClick routes by view id.
        backButton.setOnClickListener(this);

        nameView = (TextView) findViewById(R.id.nameTv);
        nameView.setText(firstFlag);

        basicInfoView = (TextView) findViewById(R.id.basicInfoTv);
        basicInfoView.setOnClickListener(this);
        possibleDiseaseView = (TextView) findViewById(R.id.possibleDiseaseTv);
        possibleDiseaseView.setOnClickListener(this);

        bottomLayout = (RelativeLayout) findViewById(R.id.bottomRl);
        collectView = (TextView) findViewById(R.id.collectTv);
        collectLayout = (LinearLayout) findViewById(R.id.collectLl);
        collectImage = (ImageView) findViewById(R.id.collectImg);
        collectLayout.setOnClickListener(this);

        textSizeView = (TextView) findViewById(R.id.txtSizeTv);
        textSizeView.setOnClickListener(this);
    }

    /**
     * Runs when page 0 is selected: it highlights the basic-info header, dims the other header,
     * then shows the cached detail or fetches it.
     */
    public void createProgressDialog() {
        basicInfoView.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.tabfoc2));
        basicInfoView.setTextColor(getResources().getColor(R.color.zise));

        possibleDiseaseView.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.tabno2));
        possibleDiseaseView.setTextColor(getResources().getColor(
                R.color.second_text_color));

        if (detail != null) {
            handler.sendEmptyMessage(MSG_SHOW_BASIC);
        } else {
            loadDetail();
        }
    }

    private void loadDetail() {
        if (checkNetwork()) {
            // Showing only when hidden keeps repeated tab switches from stacking show calls;
            // nothing at all happens when checkNetwork fails.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            new Thread(new LoadDetailRunnable(this)).start();
        }
    }

    /**
     * Mirror of the basic-info tab: it highlights this header, then either reuses the held
     * diseases with message 0 or starts a load.
     */
    public void showPossibleDiseaseTab() {
        possibleDiseaseView.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.tabfoc2));
        possibleDiseaseView.setTextColor(getResources().getColor(R.color.zise));

        basicInfoView.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.tabno2));
        basicInfoView.setTextColor(getResources().getColor(
                R.color.second_text_color));

        if (diseases != null && diseases.size() > 0) {
            handler.sendEmptyMessage(0);
        } else {
            loadPossibleDiseases();
        }
    }

    private void loadPossibleDiseases() {
        if (checkNetwork()) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            new Thread(new LoadDiseasesRunnable(this)).start();
        }
    }

    Handler handler = new SymptomDetailHandler(this);

    /**
     * Clears and rebuilds one white panel per SymptomCache.properties entry. Each panel holds a
     * top rule, the property name, a 2dp underline, the HTML content, a "更多" row and a bottom
     * rule. It is rerun by refreshList, so each text-size change replaces every panel.
     */
    final void buildPropertyList() {
        propertiesLayout.removeAllViews();
        // Density is kept as a float. Every margin and line height below is rounded to whole
        // pixels, e.g. topMargin 15 * 1.5 = 22.5 becomes 23 px.
        float density = getDensity();
        for (int j = 0; j < SymptomCache.properties.size(); j++) {
            final LinearLayout panelLayout = new LinearLayout(this);
            LinearLayout.LayoutParams panelLlParms = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            // Each dp value is converted as dp * density + 0.5 and then truncated, which rounds to
            // the nearest pixel. For example, 15 at density 2.0 gives 30 px.
            panelLlParms.topMargin = (int) (1 * 15 * density + 0.5f);
            panelLayout.setOrientation(LinearLayout.VERTICAL);
            panelLayout.setBackgroundColor(Color.WHITE);
            propertiesLayout.addView(panelLayout, panelLlParms);

            TextView topLineView = new TextView(this);
            LinearLayout.LayoutParams clParms1 = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, (int) (1 * density + 0.5f));
            topLineView.setBackgroundResource(R.drawable.home_h);
            panelLayout.addView(topLineView, clParms1);

            TextView propertyNameView = new TextView(this);
            LinearLayout.LayoutParams clParms2 = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            clParms2.leftMargin = (int) (1 * 10 * density + 0.5f);
            clParms2.topMargin = (int) (1 * 10 * density + 0.5f);
            clParms2.bottomMargin = (int) (1 * 10 * density + 0.5f);
            propertyNameView.setTextColor(getResources().getColor(
                    R.color.first_text_color));
            propertyNameView.setTextSize(titleSize);
            propertyNameView.setText(SymptomCache.properties.get(j).getName().toString());
            panelLayout.addView(propertyNameView, clParms2);

            TextView titleLineView = new TextView(this);
            LinearLayout.LayoutParams clParmsLine = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, (int) (1 * 2 * density + 0.5f));
            titleLineView.setBackgroundResource(R.drawable.home_h);
            clParmsLine.leftMargin = (int) (1 * 10 * density + 0.5f);
            clParmsLine.rightMargin = (int) (1 * 10 * density + 0.5f);
            panelLayout.addView(titleLineView, clParmsLine);

            LinearLayout.LayoutParams clParms5 = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            new FrameLayout(this);
            new FrameLayout.LayoutParams(20, 20, Gravity.BOTTOM | Gravity.RIGHT);

            TextView expand = new TextView(this);
            expand.setBackgroundColor(getResources().getColor(R.color.white));

            final TextView propertyContentView = new TextView(this);
            clParms5.leftMargin = (int) (10 * density + 0.5f);
            clParms5.rightMargin = (int) (10 * density + 0.5f);
            clParms5.topMargin = (int) (5 * density + 0.5f);
            clParms5.bottomMargin = (int) (1 * 5 * density + 0.5f);
            propertyContentView.setTextColor(getResources().getColor(
                    R.color.second_text_color));
            propertyContentView.setTextSize(contentSize);
            // The tag starts as a marker string; toggleDescription later shows whatever string the
            // tag holds as the expanded text.
            propertyContentView.setTag("已收缩");
            propertyContentView.setText(Html.fromHtml(SymptomCache.properties.get(j).getContent()
                    .toString()));

            panelLayout.addView(propertyContentView, clParms5);

            RelativeLayout moreButtonLayout = new RelativeLayout(this);
            LinearLayout.LayoutParams clParms6 = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            clParms6.setMargins(0, 0, 0, (int) (density * 10 + 0.5f));
            moreButtonLayout.setBackgroundColor(Color.WHITE);
            panelLayout.addView(moreButtonLayout, clParms6);

            final TextView moreButtonView = new TextView(this);
            RelativeLayout.LayoutParams lParams1 = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lParams1.rightMargin = (int) (density * 5 + 0.5f);
            // This id matches the one set on the arrow image below, so the "更多" label sits to the
            // left of the arrow.
            lParams1.addRule(RelativeLayout.LEFT_OF, 0x00008888);
            lParams1.addRule(RelativeLayout.CENTER_VERTICAL,
                    RelativeLayout.TRUE);
            moreButtonView.setTextColor(getResources().getColor(
                    R.color.second_text_color));
            moreButtonView.setTextSize(15);
            moreButtonView.setText("更多");
            moreButtonLayout.addView(moreButtonView, lParams1);

            // The layout listener is registered before the content view has been laid out, so its
            // line layout is available when the listener runs.
            setupExpandButton(propertyContentView, moreButtonLayout);

            final ImageView moreImageView = new ImageView(this);
            RelativeLayout.LayoutParams lParams2 = new RelativeLayout.LayoutParams(
                    (int) (density * 11 + 0.5f), (int) (density * 7 + 0.5f));
            lParams2.rightMargin = (int) (density * 10 + 0.5f);
            // -1 equals RelativeLayout.TRUE, so the arrow is pinned to the right edge.
            lParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            lParams2.addRule(RelativeLayout.CENTER_VERTICAL,
                    RelativeLayout.TRUE);
            moreImageView.setImageResource(R.drawable.more_text);
            moreImageView.setId(0x00008888);
            moreButtonLayout.addView(moreImageView, lParams2);

            // Each row's listener captures its own content, label and arrow views, so toggling one
            // panel leaves the others alone.
            moreButtonLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    toggleDescription(propertyContentView, moreButtonView,
                            moreImageView);
                }
            });

            // 在最下面添加分隔条
            TextView bottomLineView = new TextView(this);
            LinearLayout.LayoutParams clParms7 = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, (int) (1 * density + 0.5f));
            bottomLineView.setBackgroundResource(R.drawable.home_h);
            panelLayout.addView(bottomLineView, clParms7);

            // 如果内容为空，隐藏
            if (SymptomCache.properties.get(j).getContent().toString().equals("")){
                // The panel is already attached, so an empty content string removes it again; no
                // panel stays for empty properties.
                propertiesLayout.removeView(panelLayout);
            }
        }

    }

    /**
     * Starts a CollectThread carrying the option string, and only when checkNetwork passes.
     */
    private void dialNumber(final String opt) {
        if (checkNetwork()) {
            new CollectThread(this, opt).start();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                // The active flag is cleared before finishing, and the "out" transition is applied
                // after finish.
                exitApplication.setActive(false);
                finish();
                overrideTransition("out");
                break;

            case R.id.txtSizeTv:
                showTextSizeDialog();
                break;

            case R.id.collectLl:
                if (loggedIn) {
                    if (collected) {
                        dialNumber("3");
                    } else {
                        dialNumber("2");
                    }
                } else {
                    // Unlogged users are sent to LoginActivity with loginFrom set to 24.
                    AppState.loginFrom = 24;
                    launchActivity(this, LoginActivity.class, false, "in");
                }
                break;

            case R.id.basicInfoTv:
                // Header clicks only move the pager; the styling and loading happen in
                // onPageSelected.
                if (pager.getCurrentItem() != 0) {
                    pager.setCurrentItem(0);
                }
                break;

            case R.id.possibleDiseaseTv:
                if (pager.getCurrentItem() != 1) {
                    pager.setCurrentItem(1);
                }
                break;

        }
    }

    final void toggleDescription(TextView propertyContentView,
                                 TextView moreButtonView, ImageView moreImageView) {
        // 查看更多
        if (moreButtonView.getText().toString().equals("更多")) {

            String addText = (String) propertyContentView.getTag();
            propertyContentView.setText(addText);

            // 100 lines acts as the expanded limit; setMinLines(0) drops any minimum.
            propertyContentView.setMaxLines(100);
            propertyContentView.setMinLines(0);

            moreButtonView.setText("收起");
            moreImageView.setImageResource(R.drawable.more_text_up);
        } else {
            // 截取到第三行末尾前3个字符，并加上省略号
            int end = propertyContentView.getLayout().getLineEnd(2);
            propertyContentView.setText(propertyContentView.getText().subSequence(0, end-3) + "...");
            propertyContentView.setMaxLines(3);
            moreButtonView.setText("更多");
            moreImageView.setImageResource(R.drawable.more_text);

        }

    }

    /**
     * Attaches an ExpandLayoutListener that receives this activity, the content view and its "更多"
     * row, and runs on each global layout pass of the content view.
     */
    private void setupExpandButton(final TextView textView, final RelativeLayout moreButtonLayout) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ExpandLayoutListener(this, textView, moreButtonLayout));
    }


    /**
     * Reads TextView's private "mMaximum" field by reflection. It returns 0 when the field is
     * missing or cannot be read, and the exception is only printed.
     */
    private int getMaxLines(TextView textView) {
        Field field;
        int value = 0;
        try {
            field = textView.getClass().getDeclaredField("mMaximum");
            if (field != null) {
                field.setAccessible(true);
                value = field.getInt(textView);
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 设置字体
     */
    private void showTextSizeDialog() {
        // The increase and decrease buttons each get a listener holding this activity. The dialog
        // is given bottomLayout along with the inflated view.
        View view = null;
        view = getLayoutInflater().inflate(
                R.layout.dialog_settextsize, null);
        Button jia = (Button) view.findViewById(R.id.jia);
        Button jian = (Button) view.findViewById(R.id.jian);
        jia.setOnClickListener(new TextSizeIncreaseListener(this));
        jian.setOnClickListener(new TextSizeDecreaseListener(this));
        TextSizeDialog dialog = new TextSizeDialog(
                SymptomDetailActivity.this,
                R.style.custom_dialog_theme2, view,
                bottomLayout);
        dialog.show();
    }

    /**
     * listView stays null until page 1 has been selected once, so only then is a fresh adapter
     * built over the current diseases.
     */
    final void refreshList() {
        descView.setTextSize(contentSize);
        buildPropertyList();
        if (listView != null) {
            adapter = new SymptomAdapter(diseases);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Page 0 refreshes the basic info and its token; any other position is treated as the
        // disease page.
        if (position == TAB_BASIC_INFO) {
            this.createProgressDialog();
            exitApplication.setToken("basic_info");
        } else {
            // The list and empty-state views are looked up from page 1 on each selection, before
            // the tab is shown.
            listView = (ListView) pageViews.get(TAB_POSSIBLE_DISEASE)
                    .findViewById(R.id.possibledisease_listview);
            noDataLayout = (RelativeLayout) pageViews.get(TAB_POSSIBLE_DISEASE)
                    .findViewById(R.id.noDataRl);
            this.showPossibleDiseaseTab();
            exitApplication.setToken("possible_disease");
        }
    }

    /**
     * 可能疾病listview适配器
     */
    class SymptomAdapter extends BaseAdapter {

        /**
         * Replaced by the constructor's argument, so the adapter reads the list it was given and
         * keeps no copy.
         */
        ArrayList<Disease> items = new ArrayList<Disease>();

        SymptomAdapter(ArrayList<Disease> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every bound field is set on each call and a reused row never
            // keeps another row's number, colour or text.
            if (convertView == null) {

                convertView = LayoutInflater.from(SymptomDetailActivity.this)
                        .inflate(R.layout.item_symptom, null);

            }
            TextView numberView = (TextView) convertView
                    .findViewById(R.id.image);
            // Numbers are padded to two digits: position 0 shows "01", position 8 shows "09", and
            // position 9 shows "10".
            if (position < 9) {
                numberView.setText("0" + (position + 1));
            } else {
                numberView.setText("" + (position + 1));
            }

            // The first three rows get red, blue and yellow badges; all others get the grey one.
            if (position == 0) {
                numberView.setBackgroundResource(R.drawable.q_red);
            } else if (position == 1) {
                numberView.setBackgroundResource(R.drawable.q_blue);
            } else if (position == 2) {
                numberView.setBackgroundResource(R.drawable.q_yellow);
            } else {
                numberView.setBackgroundResource(R.drawable.q_hui);
            }

            TextView titleView = (TextView) convertView
                    .findViewById(R.id.title);
            titleView.setText(items.get(position).getName().toString());
            titleView.setTextSize(titleSize);

            TextView contentView = (TextView) convertView
                    .findViewById(R.id.content);
            contentView.setText(Html.fromHtml(items.get(position).getSummary().toString()));
            contentView.setTextSize(contentSize);
            // A new listener carrying the row position is attached on every bind, replacing any
            // one left on a recycled row.
            convertView.setOnClickListener(new DiseaseItemClickListener(this, position));
            return convertView;
        }

    }

}
