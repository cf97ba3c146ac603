/*
 * Creates a new drug entry or edits an existing one. A null "flg" extra means new mode; otherwise
 * the MyDrugInfo fields fill the form. Use method, unit, cycle, times and user are chosen from
 * popup lists through showOptionPicker. In new mode the drug comes from a camera/photos popup
 * whose result arrives in onActivityResult and starts a background ProductUsageTask. Save checks
 * the login flag, then stopLocationUpdates validates the form, turns the cycle and times text into
 * numbers, and submitDrug runs SaveDrugTask on a new thread.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.DrugInfo;
import model.MyDrugInfo;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.LoginActivity;
import com.qw.android.adapter.OptionAdapter;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.Logger;

import java.util.ArrayList;

/**
 * 新增/查看用药
 * 新增用药没有boxId，修改用药已有boxId
 */

public class AddOrEditDrugActivity extends BaseActivity {

    /**
     * Set to true only when the "flg" extra is null; otherwise it stays false.
     */
    boolean isNewDrug; //是否新增

    /**
     * Null in new mode; it is read only by showLoadingDialog, which onCreate calls only in edit
     * mode.
     */
    private MyDrugInfo drugInfo;

    /**
     * Endpoint URLs built from the inherited apiServerUrl when the activity object is constructed.
     */
    String saveUrl = apiServerUrl + "box/saveOrUpdateMyBox";
    String productUsageUrl = apiServerUrl + "drug/getProductUsage";

    /**
     * Request code matched in onActivityResult for the product selection result.
     */
    private static final int REQUEST_CODE_PRODUCT = 11;

    /**
     * Stays null for a new drug; showLoadingDialog copies it from drugInfo when editing.
     */
    String boxId = null; //药箱Id
    String productId; //品牌Id
    String drugId = null; //母药Id
    String drugName = null; //药品名称


    private Button backButton;
    private TextView titleTextView, drugNameTextView, userNameTextView;

    //来源
    private TextView sourceTextView;
    private ImageView sourceIcon;
    private RelativeLayout sourceLayout;

    TextView saveTextView, cycleTextView, methodTextView, timesTextView;
    EditText quantityEditText;
    TextView unitTextView, methodAndNumTextView;


    DrugInfo drugUsage;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_mydrug);

        // getExtras() itself must be non-null even in new mode; only the "flg" entry may be
        // absent.
        drugInfo = (MyDrugInfo) getIntent().getExtras().getSerializable("flg");
        if (drugInfo == null) {
            isNewDrug = true; //新增用药
        }
        // Binds the views; it must run before showLoadingDialog, which writes into them.
        requireLogin();
        //编辑
        if (!isNewDrug) {
            showLoadingDialog();
        }
    }

    /**
     * Looks up views, routes clicks to onClick and sets the title by mode; the source row and icon
     * get no click handler.
     */
    private void requireLogin() {

        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        saveTextView = (TextView) findViewById(R.id.saveTv);
        saveTextView.setOnClickListener(this);

        titleTextView = (TextView) findViewById(R.id.titleTv);
        ImageView iv_icon = (ImageView) findViewById(R.id.v_icon);
        sourceIcon = iv_icon;

        if (isNewDrug) {
            titleTextView.setText("添加用药");
        } else {
            titleTextView.setText("编辑用药");
        }

        RelativeLayout drugRl = (RelativeLayout) findViewById(R.id.drugRl);
        drugRl.setOnClickListener(this);
        RelativeLayout userRl = (RelativeLayout) findViewById(R.id.userRl);
        userRl.setOnClickListener(this);


        drugNameTextView = (TextView) findViewById(R.id.drugNameTv);

        sourceLayout = (RelativeLayout) findViewById(R.id.sourceRl);
        sourceTextView = (TextView) findViewById(R.id.sourceTv);

        userNameTextView = (TextView) findViewById(R.id.userNameTv);
        methodAndNumTextView = (TextView) findViewById(R.id.methodAndNumTv);

        methodTextView = (TextView) findViewById(R.id.methodTv);
        methodTextView.setOnClickListener(this);
        quantityEditText = (EditText) findViewById(R.id.quantityET);
        unitTextView = (TextView) findViewById(R.id.unitTv);
        unitTextView.setOnClickListener(this);
        cycleTextView = (TextView) findViewById(R.id.cycleTv);
        cycleTextView.setOnClickListener(this);
        timesTextView = (TextView) findViewById(R.id.timesTv);
        timesTextView.setOnClickListener(this);

        quantityEditText.addTextChangedListener(new QuantityTextWatcher(this));


    }
    /**
     * Builds the summary line from the current texts and skips parts that are empty. For example,
     * 口服, 2, 粒, 每日, 3次 gives "口服,一次2粒,每日3次"; a 即需即用 cycle ends with that label and ignores the
     * times.
     */
    final String bindAppService() {
        String str = "";

        if(!methodTextView.getText().equals("")){str = methodTextView.getText()+",";}

        if (quantityEditText.getText().toString().equals("")||unitTextView.getText().equals("")){
        }else{
            str = str+"一次"+quantityEditText.getText()+unitTextView.getText()+",";
        }

        if (cycleTextView.getText().equals("即需即用")){
            str = str+"即需即用";
        }else {

            if (timesTextView.getText().equals("")||cycleTextView.getText().equals("")){

            }else{
                str = str+cycleTextView.getText()+timesTextView.getText().toString();
            }


        }



        return str;
    }

    /**
     * Edit mode only: copies the ids into fields and fills the views from drugInfo. An empty user
     * name shows the 暂无 hint instead of text.
     */
    private void showLoadingDialog() {

        boxId = drugInfo.getBoxId();
        productId = drugInfo.getProductId();
        drugId = drugInfo.getDrugId();
        drugNameTextView.setText(drugInfo.getDrugName().toString());
        if (drugInfo.getUserName().toString().equals("")) {
            userNameTextView.setHint("暂无");
        } else {
            userNameTextView.setText(drugInfo.getUserName().toString());
        }
        //来源
        if (!drugInfo.getSourceName().equals("")) {
            sourceLayout.setVisibility(View.VISIBLE);
            sourceTextView.setText(drugInfo.getSourceName());
            if(drugInfo.getSourceType() == 2) {
                sourceIcon.setVisibility(View.VISIBLE);
            } else {
                sourceIcon.setVisibility(View.GONE);
            }
        } else {
            sourceLayout.setVisibility(View.GONE);
        }

        methodTextView.setText(drugInfo.getUseMethod().toString());
        quantityEditText.setText(drugInfo.getPerCount().toString());
        unitTextView.setText(drugInfo.getUnit().toString());

        // Maps intervalDay to cycle text: 1 gives 每日, 0 gives 即需即用, and n gives 每n日 (3 gives 每3日).
        // stopLocationUpdates parses this text back.
        if (drugInfo.getIntervalDay() == 1) {
            cycleTextView.setText("每日");
        } else if (drugInfo.getIntervalDay() == 0){
            cycleTextView.setText("即需即用");
        }else{
            cycleTextView.setText("每" + drugInfo.getIntervalDay() + "日");
        }

        // Times stay blank for the as-needed cycle or when timesPerDay is -1.
        if(cycleTextView.getText().equals("即需即用")) {
            timesTextView.setText("");
        }else{
            if (drugInfo.getTimesPerDay() ==-1) {
            }else{
                timesTextView.setText(drugInfo.getTimesPerDay() + "次");
            }
        }
        // Built last so that it sees every field set above.
        methodAndNumTextView.setText(bindAppService());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                applyTransition("out");
                break;

            case R.id.saveTv:

                // The login flag is re-read on each save tap; when it is false, LoginActivity
                // opens and nothing is submitted.
                isLogin = infoPrefs.getBoolean("isLogin", false);
                if (isLogin) {
                    stopLocationUpdates();
                } else {
                    startActivityWithAnim(this, LoginActivity.class, false, "in");
                }

                break;

            case R.id.drugRl:

                // The drug can be chosen only in new mode; in edit mode the row ignores taps.
                if (isNewDrug) {
                    showProductSelectDialog();
                }

                break;

            case R.id.userRl:
                // Saved users come from a prefs file named by passportId, key "user". The first
                // character is dropped and the rest split on commas, so ",A,B" gives A and B. The
                // fixed choices follow them.
                ArrayList<String> arrayList = new ArrayList<String>();
                passportId = infoPrefs.getString("passportId", "");
                SharedPreferences sPreferences = getSharedPreferences(passportId, MODE_PRIVATE);
                String strings = sPreferences.getString("user", "");
                Logger.log("", "存储的使用者：" + strings);

                // The length guard skips an empty or one-character value, which would leave
                // nothing to split.
                if(strings.length() > 1){
                    String[] nameStr = strings.substring(1).split(",");
                    for (int i = 0 ; i <nameStr.length; i++){
                        arrayList.add(nameStr[i]);
                    }
                }

                arrayList.add("不限");
                arrayList.add("自己");
                arrayList.add("儿子");
                arrayList.add("女儿");
                arrayList.add("老公");
                arrayList.add("老婆");
                arrayList.add("爸爸");
                arrayList.add("妈妈");
                arrayList.add("孙子");
                arrayList.add("孙女");
                arrayList.add("爷爷");
                arrayList.add("奶奶");
                arrayList.add("自定义");
                showOptionPicker(arrayList, userNameTextView);

                break;

            case R.id.methodTv:
                ArrayList<String> methods = new ArrayList<String>();
                methods.add("口服");
                methods.add("外用");
                methods.add("其他");

                showOptionPicker(methods, methodTextView);
                break;

            case R.id.unitTv:
                ArrayList<String> units = new ArrayList<String>();
                units.add("粒");
                units.add("袋");
                units.add("包");
                units.add("盒");
                units.add("瓶");
                units.add("克");
                units.add("毫克");
                units.add("毫升");
                units.add("片");
                units.add("支");
                units.add("滴");
                units.add("枚");
                units.add("块");
                units.add("喷");
                showOptionPicker(units, unitTextView);
                break;

            case R.id.cycleTv:
                ArrayList<String> cycles = new ArrayList<String>();
                cycles.add("每日");
                cycles.add("每2日");
                cycles.add("每3日");
                cycles.add("每4日");
                cycles.add("每5日");
                cycles.add("每6日");
                cycles.add("每7日");
                cycles.add("即需即用");

                showOptionPicker(cycles, cycleTextView);
                break;

            case R.id.timesTv:
                // The times picker does not open while the cycle is 即需即用.
                if(!cycleTextView.getText().toString().equals("即需即用")) {
                    ArrayList<String> times = new ArrayList<String>();
                    times.add("1次");
                    times.add("2次");
                    times.add("3次");
                    times.add("4次");
                    times.add("5次");
                    showOptionPicker(times, timesTextView);
                }
                break;

        }

    }

    /**
     * Validates the form and converts it to numbers before submitDrug. The cycle text maps to
     * intervalDay: empty gives 1, a digit 2–7 gives that digit, 即需即用 gives 0, and anything else
     * (每日) gives 1.
     */
    private void stopLocationUpdates() {

        drugName = drugNameTextView.getText().toString();
        String userName = userNameTextView.getText().toString();
        String method = methodTextView.getText().toString();
        String quantity = quantityEditText.getText().toString();
        String unit = unitTextView.getText().toString();
        String cycle = cycleTextView.getText().toString();
        int i = 0;
        int j = 0;
        if (cycle.equals("")) {
            i = 1;
        } else if (cycle.contains("2")) {
            i = 2;
        } else if (cycle.contains("3")) {
            i = 3;
        } else if (cycle.contains("4")) {
            i = 4;
        } else if (cycle.contains("5")) {
            i = 5;
        } else if (cycle.contains("6")) {
            i = 6;
        } else if (cycle.contains("7")) {
            i = 7;
        }else if (cycle.contains("即需即用")) {
            i = 0;
        } else {
            i = 1;
        }

        // Checks run in order, and the first empty field shows its message and stops the save.
        if (drugName.equals("")) {
            DialogUtil.showMessage(this, "提示", "请输入药品名称", 0);
        } else if (userName.equals("")) {
            DialogUtil.showMessage(this, "提示", "请输入使用者", 0);
        } else if (method.equals("")) {
            DialogUtil.showMessage(this, "提示", "请选择用法", 0);
        } else if (quantity.equals("")) {
            DialogUtil.showMessage(this, "提示", "请输入用量", 0);
        } else if (unit.equals("")) {
            DialogUtil.showMessage(this, "提示", "请选择单位", 0);
        } else {
            //即需即用
            if(cycle.contains("即需即用")){
                j = 1;

            }else{
                if (timesTextView.getText().toString().equals("")) {
                    DialogUtil.showMessage(this, "提示", "请选择次数", 0);
                    return;
                }else{
                    // Reads only the first character, so "3次" gives 3; this holds for the
                    // single-digit 1次–5次 options.
                    j = Integer.parseInt(timesTextView.getText().toString().substring(0,1));
                }

            }
            // An interval of 0 (as needed) always submits one time per day.
            if(i ==0){
                j = 1;
            }
            submitDrug(userName, method, quantity, unit, i, j);
        }
    }

    /**
     * Shows a popup with camera and photos choices; each listener gets this activity.
     */
    private void showProductSelectDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.drugselect, null);
        DialogUtil.showPopup(this, view);

        LinearLayout cameraLayout = (LinearLayout) view.findViewById(R.id.cameraLl);
        LinearLayout photosLayout = (LinearLayout) view.findViewById(R.id.photosLl);

        cameraLayout.setOnClickListener(new CameraClickListener(this));
        photosLayout.setOnClickListener(new PhotosClickListener(this));

    }

    /**
     * Hides the keyboard, then shows a list popup; the adapter and the item listener both receive
     * the target text view that the choice belongs to.
     */
    private void showOptionPicker(ArrayList<String> options, TextView textView) {
        hideKeyboardForActivity(this);

        LayoutInflater inflate = LayoutInflater.from(this);
        View view = inflate.inflate(R.layout.source_pw, null);
        DialogUtil.showPopup(this, view);

        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(new OptionAdapter(this,options,textView));
        listView.setOnItemClickListener(new OptionItemClickListener(this,options,textView));

    }


    Handler handler = new ProductHandler(this);

    /**
     * The save button is made unclickable once the network check passes, so repeated taps do not
     * start several save threads; offline it stays clickable. SaveDrugTask runs off the UI thread.
     */
    private void submitDrug(String userName, String method, String quantity, String unit, int intervalDay, int timesPerDay) {
        if (checkNetworkConnected()) {
            saveTextView.setClickable(false);
            new Thread(new SaveDrugTask(this, userName, method, quantity, unit, intervalDay, timesPerDay)).start();
        }
    }
    // 接收
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // productName is optional, but productId is replaced by the extra even when that extra is
        // absent, and usage loading starts either way.
        if (requestCode == REQUEST_CODE_PRODUCT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String productName = data.getExtras().getString("productName");
                if (productName != null) {
                    drugNameTextView.setText(productName);
                }
                productId = data.getExtras().getString("productId");
                loadProductUsage();
            }
        } else if (requestCode == REQUEST_CODE_PRODUCT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String productName = data.getExtras().getString("productName");
                if (productName != null) {
                    drugNameTextView.setText(productName);
                }
                productId = data.getExtras().getString("productId");
                loadProductUsage();
            }

        }

    }

    /**
     * Shows the loading dialog and fetches usage on a new thread; when offline nothing happens,
     * though the drug name has already been updated.
     */
    private void loadProductUsage() {
        if (checkNetworkConnected()) {
            loadingDialog.show();
            new Thread(new ProductUsageTask(this)).start();
        }
    }
}
