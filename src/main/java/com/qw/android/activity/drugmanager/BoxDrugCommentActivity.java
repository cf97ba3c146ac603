/*
 * Android screen where the user rates a medicine-box product's effect and writes a comment about
 * it. onCreate stores the intent; createProgressDialog then binds views and reads "proId" and the
 * optional "flg2" name. When a "flg" extra exists, it loads the existing comment on a background
 * thread through fetchRunnable. submitComment requires an effect. It fills commentRequest with the
 * save URL, the "flg" box product id, the loaded comment's id if any and the content, then runs
 * submitRunnable on a new thread. The back button and the back key both open ProductDetailActivity
 * with productId.
 */
package com.qw.android.activity.drugmanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bo.DrugComment;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.widget.ClearEditText;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.NetworkUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 药品评价 
 */
public class BoxDrugCommentActivity extends BaseActivity {
    private Button backButton;
    private TextView okTv, nameTv;
    TextView haveTv;
    EditText inputTextEt;
    private RelativeLayout haveRl;
    TextView fontNumTv;
    String productId;
    int maxFontNum, currentFontNum;
    CharSequence inputText;
    Intent intent;
    String commentUrl = serverUrl + "/dbox/fetchAppraiseDetail";
    /**
     * Stays null until a fetch fills it. refreshEffect reads it, and submitComment sends its id
     * when it is present.
     */
    DrugComment commentDetail;
    /**
     * One request object reused for every submit; only the fields set in submitComment are written
     * here.
     */
    DrugComment commentRequest = new DrugComment();
    boolean isSubmitting = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.box_comment);
        intent = getIntent();
        // Must follow the intent assignment, because it reads its extras straight away.
        createProgressDialog();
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

    private void createProgressDialog() {
    	backButton = (Button) findViewById(R.id.backBtn);
        okTv = (TextView) findViewById(R.id.okTv);
        nameTv = (TextView) findViewById(R.id.nameTv);
        haveTv = (TextView) findViewById(R.id.haveTv);
        inputTextEt = (ClearEditText) findViewById(R.id.inputTextEt);
        haveRl = (RelativeLayout) findViewById(R.id.haveRl);
        fontNumTv = (TextView) findViewById(R.id.fontNumTv);
        backButton.setOnClickListener(this);
        okTv.setOnClickListener(this);
        haveRl.setOnClickListener(this);
        // Kept so both exits can pass it back to the product detail screen.
        productId=intent.getExtras().getString("proId");
        if (intent.getExtras().getString("flg2") != null) {
            nameTv.setText(intent.getExtras().getString("flg2"));
        }
        // FontCountWatcher is attached to the comment text and gets this activity.
        inputTextEt.addTextChangedListener(new FontCountWatcher(this));

        // The detail is fetched only when a "flg" extra is present; the same value is sent as the
        // box product id on submit.
        if (intent.getExtras().getString("flg") != null) {
            fetchDetail();
        }
    }

    /**
     * 显示使用效果选择框
     */
    private void showEffectPicker() {
        // Labels in the same order as refreshEffect's mapping, where 1 is "好" and 2 is "一般".
        final String[] items = { "好", "一般", "差" };
        DialogUtil.createDialogBuilder(this)
                .setTitle("使用效果").setItems(items, new EffectPickListener(this, items)).show();
    }

    /**
     * Needs commentDetail to be non-null. Effect 1 shows "好" and 2 shows "一般"; any other value,
     * including 0, shows "差". The stored content is then put in the input.
     */
    final void refreshEffect() {
        // 设置评价详情
        if (commentDetail.getEffect() == 1) {
            haveTv.setText("好");
        } else if (commentDetail.getEffect() == 2) {
            haveTv.setText("一般");
        } else {
            haveTv.setText("差");
        }
        inputTextEt.setText(commentDetail.getContent());
    }

    Handler fetchHandler = new FetchHandler(this);

    Runnable fetchRunnable = new FetchRunnable(this);

    private void fetchDetail() {
        boolean networkConnected = NetworkUtil
                .isNetworkAvailable(getApplicationContext());
        if (networkConnected) {
            // Only the key listener is set here; the inherited progressDialog is not shown by this
            // method.
            progressDialog.setOnKeyListener(new FetchKeyListener(this));
            new Thread(fetchRunnable).start();
        } else {
            showToast("网络不给力，请检查网络连接", Toast.LENGTH_SHORT);
        }
    }

    Handler submitHandler = new SubmitHandler(this);

    Runnable submitRunnable = new SubmitRunnable(this);

    /**
     * 提交评价信息
     */
    private void submitComment() {
        // The effect label is empty until one is picked, so a submit without an effect stops here
        // with a hint.
        if ("".equals(haveTv.getText().toString())) {
            showShortToast("请填写使用效果");
        } else {
            // The dialog is shown before the network check, so the offline branch has to dismiss
            // it again.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            // This URL comes from the R.string.url resource, not from the inherited serverUrl.
            commentRequest.setUrl(getResources().getString(R.string.url) + "/dbox/saveDBoxAppraise");
            // A missing "flg" extra sends an empty box product id.
            commentRequest.setBoxProductId(intent.getExtras().getString("flg") == null ? "" : intent.getExtras().getString("flg"));
            if (commentDetail != null) {
                // Passing the loaded comment's id lets the save refer to that existing comment.
                commentRequest.setId(commentDetail.getId());
            }
            commentRequest.setContent(inputTextEt.getText().toString());
            boolean networkConnected = NetworkUtil
                    .isNetworkAvailable(getApplicationContext());
            if (networkConnected) {
                progressDialog.setOnKeyListener(new SubmitKeyListener(this));
                new Thread(submitRunnable).start();
            } else {
                progressDialog.dismiss();
                showToast("网络不给力，请检查网络连接", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.okTv: // 提交评价
                submitComment();
                break;

            case R.id.backBtn: // 退出
                // Goes back to the product detail screen with the product id and the source tag,
                // the same as the back key.
                Bundle bundle = new Bundle();
                bundle.putString("productId", productId);
                bundle.putString("from", "FamilyMedicalBoxGroupTab");
                launchActivityWithExtras(this, ProductDetailActivity.class, true, "in", bundle);
                break;

            case R.id.haveRl: // 选择使用效果
                showEffectPicker();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Reacts only to ACTION_DOWN. The back key is reported as handled; other keys
                // fall through to the default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    Bundle bundle = new Bundle();
                    bundle.putString("productId", productId);
                    bundle.putString("from", "FamilyMedicalBoxGroupTab");
                    launchActivityWithExtras(this, ProductDetailActivity.class,
                            true, "in", bundle);
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
