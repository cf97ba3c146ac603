/*
 * Acts as the drug-selection hub: each tile or button launches another screen, and back returns to
 * HomeActivity. onCreate wires every view to the activity's onClick. loadData then either takes
 * the list cached in SymptomCache.items or, when that list is null or empty and checkNetwork
 * passes, posts an empty JSON body to the SPM list endpoint from a background thread. Both paths
 * end in a CODE_ZERO message whose handling only dismisses the progress dialog, so the reply is
 * not parsed in this class. Several tiles also record a Umeng analytics event before launching.
 */
package com.qw.android.activity.selector;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.activity.home.HomeActivity;
import com.qw.android.activity.login.LoginActivity;
import com.qw.android.barcodescanner.CaptureActivity;
import com.qw.android.util.AppState;
import com.qw.android.util.SymptomCache;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.ArrayList;

import model.SpmInfo;

public class SelectDrugHelperActivity extends BaseActivity {

    private Button backButton = null;
    private RelativeLayout searchLayout = null;
    private LinearLayout diseaseLayout = null;
    private LinearLayout drugLayout = null;
    private LinearLayout drugRecommendLayout = null;
    private LinearLayout drugCollectLayout = null;
    private LinearLayout healthIndicatorLayout;
    private LinearLayout factoryLayout;
    private LinearLayout symptomLayout;
    private ImageView scannerView;

    private static final int CODE_ZERO = 0;
    private static final int CODE_ONE = 1;

    ArrayList<SpmInfo> drugs = new ArrayList<SpmInfo>();

    String url6 = serverUrl + "/spm/querySpmInfoList";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_selectdrug_helper);
        initViews();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initViews() {
        backButton = (Button) findViewById(R.id.back_btn);
        scannerView = (ImageView) findViewById(R.id.scanner);
        searchLayout = (RelativeLayout) findViewById(R.id.search_rl);
        diseaseLayout = (LinearLayout) findViewById(R.id.ll_disease);
        drugRecommendLayout = (LinearLayout) findViewById(R.id.ll_drug_recommend);
        drugLayout = (LinearLayout) findViewById(R.id.ll_drug);
        drugCollectLayout = (LinearLayout) findViewById(R.id.ll_drug_collect);
        healthIndicatorLayout = (LinearLayout) findViewById(R.id.ll_healthIndicator);
        factoryLayout = (LinearLayout) findViewById(R.id.ll_factory);
        symptomLayout = (LinearLayout) findViewById(R.id.ll_symptom);

        // All ten views share the activity as listener, and onClick tells them apart by id.
        symptomLayout.setOnClickListener(this);
        factoryLayout.setOnClickListener(this);
        healthIndicatorLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        scannerView.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        diseaseLayout.setOnClickListener(this);
        drugRecommendLayout.setOnClickListener(this);
        drugLayout.setOnClickListener(this);
        drugCollectLayout.setOnClickListener(this);
    }

    private void loadData() {
        // A null or empty cache falls through to the network path; a non-empty cache skips the
        // request and never shows the progress dialog.
        if (SymptomCache.items != null && SymptomCache.items.size() > 0) {
            drugs = SymptomCache.items;
            handler.sendEmptyMessage(CODE_ZERO);
        } else {
            if (checkNetwork()) {
                // Showing the dialog only when it is not already visible avoids a second show call
                // on the same dialog.
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject requestParams = new JSONObject();
                        RequestBody requestBody = RequestBody.create(JSON, requestParams.toString());

                        // The empty object still goes as a POST body; noCache makes OkHttp
                        // validate with the server rather than accept an unvalidated cached reply.
                        Request request = new Request.Builder()
                                .url(url6)
                                .post(requestBody)
                                .cacheControl(new CacheControl.Builder().noCache().build())
                                .build();

                        String optResult = sendRequest(request);
                        Message msg = new Message();
                        msg.what = CODE_ZERO;
                        msg.obj = optResult;
                        // A null reply is posted as well; the handler ignores obj either way.
                        handler.sendMessage(msg);

                    }
                }).start();
            }
        }
    }

    /**
     * 点击处理
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.back_btn:
            launchActivity(SelectDrugHelperActivity.this, HomeActivity.class, true, "out");
            break;
        case R.id.search_rl:
            launchActivity(SelectDrugHelperActivity.this, MedicalInfoSearchActivity.class, false, "in");
            break;
        case R.id.scanner:
            // launchActivityWithFlag passes the string "MainPageActivity" along with the scanner
            // launch.
            launchActivityWithFlag(SelectDrugHelperActivity.this, CaptureActivity.class, false, "in", "MainPageActivity");
            break;
        case R.id.ll_symptom:
            MobclickAgent.onEvent(SelectDrugHelperActivity.this, "SC-zhengzhuang");
            launchActivity(SelectDrugHelperActivity.this, SymptomActivity.class, false, "in");
            break;
        case R.id.ll_disease:
            MobclickAgent.onEvent(SelectDrugHelperActivity.this, "SC-jibing");
            launchActivity(SelectDrugHelperActivity.this, DiseaseClassActivity.class, false, "in");
            break;
        case R.id.ll_drug:
            MobclickAgent.onEvent(SelectDrugHelperActivity.this, "SC-yaopin");
            // The drug tile opens the product list for one fixed class id and title, with isHidden
            // false and a null keyword.
            Bundle data = new Bundle();
            data.putString("classId", "010101");
            data.putString("title", "感冒中成药");
            data.putBoolean("isHidden", false);
            data.putString("keyword", null);
            launchActivityWithExtras(SelectDrugHelperActivity.this, MedicalInfoProductActivity.class, false, "in", data);
            break;
        case R.id.ll_drug_recommend:
            MobclickAgent.onEvent(SelectDrugHelperActivity.this, "SC-changbeiyaoping");
            launchActivity(SelectDrugHelperActivity.this, RecommendBigClassActivity.class, false, "in");
            break;
        case R.id.ll_drug_collect:
            // Reads the login flag from the inherited prefs; a missing flag counts as logged out
            // and takes the login branch.
            boolean isLogin = prefs.getBoolean("isLogin", false);
            if (isLogin) {
                MobclickAgent.onEvent(SelectDrugHelperActivity.this, "SC-yaopinshoucang");
                launchActivity(SelectDrugHelperActivity.this, CollectDrugActivity.class, false, "in");
            } else {
                showToast("请先登录", 3000);

                // The code is stored in the shared AppState before LoginActivity starts, so it is
                // already set when that screen runs.
                AppState.loginRequestCode = 20;
                launchActivity(SelectDrugHelperActivity.this, LoginActivity.class, false, "in");
            }

            break;
        case R.id.ll_healthIndicator:
            MobclickAgent.onEvent(SelectDrugHelperActivity.this, "SC-jiankangzhibiao");
            launchActivity(SelectDrugHelperActivity.this, HealthIndicatorActivity.class, false, "in");
            break;
        case R.id.ll_factory:
            MobclickAgent.onEvent(SelectDrugHelperActivity.this, "SC-changjiazhanshi");
            launchActivity(SelectDrugHelperActivity.this, FactoryListActivity.class, false, "in");
            break;

        default:
            break;
        }
    }

    /**
     * 返回键监听处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to HomeActivity, the same as the back button. Other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            launchActivity(SelectDrugHelperActivity.this, HomeActivity.class, true, "out");
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 主界面更新數據的Handler
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message dismisses the progress dialog, including on the cache path, where the
            // dialog was never shown.
            progressDialog.dismiss();
            switch (msg.what) {
            // CODE_ZERO needs nothing more; the message only ends the loading state on the UI
            // thread.
            case CODE_ZERO:
                break;
            default:
                break;
            }
        }
    };

}
