/*
 * Android screen that adds a drug to the medicine box or edits one already there. onCreate binds
 * the views, then reads three intent extras: the "PERSON_INFO" DrugInfo, the "flg" type id and the
 * "flg2" add-mode flag. It then fills the form from that record, or shows only the type name.
 * onClick opens date, unit and type pickers, a name search, a barcode scanner and a custom-type
 * screen. onActivityResult writes their results into the shared drugInfo and the form. saveDrug
 * checks the form, copies it into drugInfo and, when a network is available, shows progressDialog2
 * and runs saveRunnable on a new thread.
 */
package com.qw.android.activity.drugmanager;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bo.DrugInfo;
import bo.ProductInfo;

import com.qw.android.R;
import com.qw.android.activity.healthrecord.HealthRecordMedicalSearchActivity;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.barcodescanner.CaptureActivity;
import com.qw.android.widget.ClearEditText;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.NetworkUtil;
import com.qw.android.util.SymptomCache;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 药箱内添加、修改药箱药品
 */
public class BoxDrugAddOrlChangeActivity extends BaseActivity {
    /**
     * Request codes matched in onActivityResult. The name search starts with code 100 instead, and
     * its result is recognised by result code 20.
     */
    private static final int REQUEST_PRODUCT = 1;
    private static final int REQUEST_TYPE = 2;
    private static final int REQUEST_SCAN = 3;
    private final static String NO_PRO_ID = "no_proId";

    private Button backBtn;
    private TextView okTv;
    private EditText nameEt;
    private EditText aliasEt;
    private ImageView scannerIv;
    TextView typeTv;
    private ImageView addTypeIv;
    private RelativeLayout guideLayout;
    private ImageView guideHintIv;
    private EditText numEt;
    private EditText normsEt;
    private EditText batchNumEt;
    private EditText factoryEt;
    private EditText addressEt;
    TextView validityTv;
    TextView buyDateTv;
    private EditText priceEt;
    EditText unitAddEv;
    private Button haveBtn;
    private Button cancelHaveBtn;
    private TextView titleTv;
    private RelativeLayout unitLayout;
    private CheckBox checkBox;
    private PopupWindow popupWindow;
    /**
     * Save endpoint built from the inherited serverUrl; saveDrug stores it on drugInfo before each
     * submission.
     */
    private String saveUrl = serverUrl
            + "/dbox/saveDBoxProductAlias";
    /**
     * Copied into drugInfo only in add mode, so an edit keeps the record's existing kind.
     */
    int drugKind = 1;
    /**
     * Shared record between the form and the save thread. onCreate replaces it with the intent
     * extra, which may be null. Scan and name-search results replace it too, and saveDrug creates
     * a new one whenever it is null.
     */
    DrugInfo drugInfo = new DrugInfo();
    boolean isSaving = false;
    /**
     * Chosen type id. fillViews falls back to the first cached type when it is empty, and the type
     * picker and the custom-type result overwrite it.
     */
    String typeId;// 药品类别
    ProgressDialog progressDialog2;
    /**
     * Read from "flg2", defaulting to false. It picks the title, whether the guide is shown, how
     * the date picker opens, and whether unit and drugKind are written on save.
     */
    boolean isAddMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_medical_change);
        // Must run before the mode branch below, because titleTv and guideLayout are only assigned
        // inside it.
        createProgressDialog();
        drugInfo = (DrugInfo) getIntent().getSerializableExtra("PERSON_INFO");
        typeId = getIntent().getStringExtra("flg");
        isAddMode = getIntent().getBooleanExtra("flg2", false);// 是否为添加药品，true是，false否
        if (isAddMode) {
            titleTv.setText("添加药品");
            guideLayout.setVisibility(View.VISIBLE);// 显示添加说明
        } else {
            titleTv.setText("修改药品");
            guideLayout.setVisibility(View.GONE);// 隐藏添加说明
        }
        if (drugInfo != null) {
            fillViews();
        } else {
            // No drug was passed, so the form keeps its defaults and only the type label is set
            // from typeId.
            String div_type = SymptomCache.getTypeName(typeId);
            typeTv.setText(div_type);
        }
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

    /**
     * 初始化控件
     */
    private void createProgressDialog() {
        // Looks up every form view and registers this activity as the click listener for the
        // clickable ones. Later code relies on these fields being non-null.
        backBtn = (Button) findViewById(R.id.backBtn);
        haveBtn = (Button) findViewById(R.id.haveBtn);
        cancelHaveBtn = (Button) findViewById(R.id.cancelHaveBtn);
        okTv = (TextView) findViewById(R.id.okTv);

        nameEt = (ClearEditText) findViewById(R.id.nameEt);
        nameEt.setOnClickListener(this);
        // Tag 0 marks the name field. The same value is sent to the search screen as
        // "medical_name_tag".
        nameEt.setTag(0);
        aliasEt = (ClearEditText) findViewById(R.id.aliasEt);
        typeTv = (TextView) findViewById(R.id.typeTv);
        typeTv.setOnClickListener(this);
        addTypeIv = (ImageView) findViewById(R.id.addTypeIv);
        addTypeIv.setOnClickListener(this);
        guideLayout = (RelativeLayout) findViewById(R.id.guideRl);
        guideHintIv = (ImageView) findViewById(R.id.guideTishi);
        numEt = (ClearEditText) findViewById(R.id.numEt);
        normsEt = (ClearEditText) findViewById(R.id.normsEt);
        batchNumEt = (ClearEditText) findViewById(R.id.batchNumEt);
        factoryEt = (ClearEditText) findViewById(R.id.factoryEt);
        addressEt = (ClearEditText) findViewById(R.id.addressEt);
        validityTv = (TextView) findViewById(R.id.validityTv);
        buyDateTv = (TextView) findViewById(R.id.buydateTv);
        priceEt = (ClearEditText) findViewById(R.id.priceEt);
        unitAddEv = (EditText) findViewById(R.id.unitAddEv);
        titleTv = (TextView) findViewById(R.id.titleTv);
        unitLayout = (RelativeLayout) findViewById(R.id.changeAddUnitRl);
        scannerIv = (ImageView) findViewById(R.id.scanner_iv);
        okTv.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        haveBtn.setOnClickListener(this);
        validityTv.setOnClickListener(this);
        buyDateTv.setOnClickListener(this);
        // The buy date defaults to today in yyyy-MM-dd form, the same pattern that showDatePicker
        // parses and saveDrug compares.
        Date myDate = new Date();
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        String myDateString = myFormat.format(myDate);
        buyDateTv.setText(myDateString);
        cancelHaveBtn.setOnClickListener(this);
        scannerIv.setOnClickListener(this);
        // 单位选择
        unitLayout.setOnClickListener(this);
        // 添加说明提示
        guideHintIv.setOnClickListener(this);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        // Starts checked. Changes are handled by CheckChangeListener, which gets this activity.
        checkBox.setChecked(true);
        checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
    }

    /**
     * Copies drugInfo into every form field. It needs a non-null drugInfo and is the common
     * refresh step after onCreate, a scan and a name search.
     */
    private void fillViews() {
        nameEt.setText(drugInfo.getName());
        // The placeholder alias is not copied, so the alias field stays empty instead of showing
        // it as user text.
        if (!drugInfo.getAlias().equals("暂无别名")) {
            aliasEt.setText(drugInfo.getAlias());
        }
        numEt.setText(String.valueOf(drugInfo.getNum()));
        normsEt.setText(drugInfo.getSpecification());
        batchNumEt.setText(drugInfo.getBatchNum());
        factoryEt.setText(drugInfo.getFactory());
        addressEt.setText(drugInfo.getAddress());
        validityTv.setText(drugInfo.getValidity());
        buyDateTv.setText(drugInfo.getBuyDate());
        // The price is shown through string concatenation of the numeric value.
        priceEt.setText(drugInfo.getPrice() + "");
        // Overwrites the specification written to the same field above, so the norms value is what
        // the user sees.
        normsEt.setText(drugInfo.getNorms());
        unitAddEv.setText(drugInfo.getUnit());
        // A null or empty typeId shows "默认" and takes the id of the first cached type, if the
        // cache has any.
        if (typeId != null && !typeId.equals("")) {
            String div_type = SymptomCache.getTypeName(typeId);
            typeTv.setText(div_type);
        } else {
            typeTv.setText("默认");
            if (SymptomCache.typeList != null && SymptomCache.typeList.size() > 0) {
                typeId = SymptomCache.typeList.get(0).getId();
            }
        }
    }

    /**
     * 显示日期选择对话框
     */
    private void showDatePicker(boolean isBuyDate) {
        // Picks the date the dialog opens on. In add mode this is today for the buy date and the
        // first day of the current month for validity. In edit mode it is the stored date, parsed
        // as yyyy-MM-dd; if parsing fails, the calendar stays on today.
        Calendar calendar = Calendar.getInstance();
        if (isAddMode) {// 默认显示当前日期
            if (!isBuyDate) {// 选择有效期时，默认显示当前月的第一天
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
            }
        } else {
            // 判断选择的有效期还是购买时间
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            if (!isBuyDate) {
                try {
                    calendar.setTime(format.parse(drugInfo.getValidity()));
                    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                    calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    calendar.setTime(format.parse(drugInfo.getBuyDate()));
                    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                    calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // isBuyDate is passed to the listener so that the picked date belongs to the field that
        // opened the dialog.
        DateSetListener dateListener = new DateSetListener(this, isBuyDate);
        DatePickerDialog dpd;
        // Honeycomb and later use the constructor that takes a theme argument; older releases use
        // the plain one. Calendar months are zero-based, which is the same convention
        // DatePickerDialog uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            dpd = new DatePickerDialog(this, 3, dateListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));// 显示的日期
        } else {
            dpd = new DatePickerDialog(this, dateListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));// 显示的日期
        }
        dpd.show();
    }
    
    /**
     * 显示单位对话框
     */
    private void showUnitPicker() {
        // Copies the cached unit names into an array for setItems. TabSwitchReceiver gets the same
        // array, so a tapped index maps back to its label.
        String[] unit = new String[SymptomCache.unitList.size()];
        for (int i = 0; i < SymptomCache.unitList.size(); i++) {
            unit[i] = SymptomCache.unitList.get(i);
        }
        AlertDialog.Builder builder = DialogUtil.createDialogBuilder(this);
        builder.setItems(unit, new TabSwitchReceiver(this, unit));
        builder.show();
    }

    /**
     * 显示类型对话框
     */
    private void showTypePicker() {
        // Builds the type names in cache order, so the preselected index from getTypeIndex(typeId)
        // lines up with the list shown.
        String[] type = new String[SymptomCache.typeList.size()];
        for (int i = 0; i < SymptomCache.typeList.size(); i++) {
            type[i] = SymptomCache.typeList.get(i).getName();
        }
        DialogUtil.showSingleChoiceDialog(this, type, SymptomCache.getTypeIndex(typeId),
                new ConfirmExitListener(this, type));
    }

    /**
     * Created during construction with this activity. saveRunnable runs on the worker thread that
     * saveDrug starts.
     */
    Handler saveHandler = new SaveResultHandler(this);

    Runnable saveRunnable = new SaveRunnable(this);

    /**
     * 修改、添加药品信息
     */
    private void saveDrug() {
        // Checks run in order: name is required, then buy date, then quantity. If a validity is
        // entered, it must not be earlier than the buy date.
        if (nameEt.getText().toString().equals("")) {
            showInputHint("药品名称");
        } else if (buyDateTv.getText().toString().equals("")) {
            showInputHint("购买日期");
        } else if (numEt.getText().toString().equals("")) {
            showInputHint("数量");
        } else if (validityTv.getText().toString() != null
                && !validityTv.getText().toString().equals("")) {
            // Both dates are compared as yyyy-MM-dd strings. With zero-padded fixed-width fields,
            // comparing characters left to right orders by year, then month, then day, so the
            // string comparison matches date order.
            if (validityTv.getText().toString()
                    .compareTo(buyDateTv.getText().toString()) < 0) {
                showShortToast("有效期不能小于购买日期");
            } else {
                // drugInfo is null when the screen opened without a record and nothing was scanned
                // or searched.
                if (drugInfo == null) {
                    drugInfo = new DrugInfo();
                }
                drugInfo.setUrl(saveUrl);
                drugInfo.setTypeId(typeId);
                drugInfo.setName(nameEt.getText().toString());
                drugInfo.setAlias(aliasEt.getText().toString());
                drugInfo.setSpecification(normsEt.getText().toString());
                // The quantity was already checked to be non-empty above and is parsed here as a
                // decimal int.
                drugInfo.setNum(Integer.valueOf(numEt.getText().toString()));
                // drugKind is only set for new drugs. The unit written here is replaced again a
                // few lines below.
                if (isAddMode) {
                    drugInfo.setUnit(unitAddEv.getText().toString());
                    drugInfo.setDrugKind(drugKind);
                }
                drugInfo.setNorms(normsEt.getText().toString());
                drugInfo.setBatchNum(batchNumEt.getText().toString());
                drugInfo.setFactory(factoryEt.getText().toString());
                drugInfo.setAddress(addressEt.getText().toString());
                drugInfo.setValidity(validityTv.getText().toString());
                drugInfo.setBuyDate(buyDateTv.getText().toString());
                // A price that does not parse, including an empty field, is ignored, so drugInfo
                // keeps the price it already had.
                try {
                    drugInfo.setPrice(Double.valueOf(priceEt.getText()
                            .toString()));
                } catch (Exception e) {

                }
                // An empty unit field saves the default unit "盒".
                String units = unitAddEv.getText().toString();
                if ("".equals(units)) {
                    drugInfo.setUnit("盒");
                } else {
                    drugInfo.setUnit(units);
                }
                if (!validityTv.getText().toString().equals("")) {
                    drugInfo
                            .setStatus(drugInfo.getStatusByValidity(validityTv.getText()
                                    .toString()));
                }
                // 根据数量重新设置状态
                if (drugInfo.getNum() == 0) {
                    // Zero quantity gives status 4 and any other quantity gives 1. This replaces
                    // the validity-based status set just above.
                    drugInfo.setStatus(4);
                } else {
                    drugInfo.setStatus(1);
                }
                boolean networkConnected = NetworkUtil
                        .isNetworkAvailable(getApplicationContext());
                if (networkConnected) {
                    // The progress dialog stays up while saveRunnable runs on its own thread;
                    // CancelExitListener handles key presses on it.
                    progressDialog2 = ProgressDialog.show(
                            BoxDrugAddOrlChangeActivity.this, "", "提交中...");
                    progressDialog2.setOnKeyListener(new CancelExitListener(this));
                    new Thread(saveRunnable).start();
                } else {
                    // Offline, nothing is sent, but drugInfo has already been updated from the
                    // form.
                    showToast("网络不给力，请检查网络连接", Toast.LENGTH_SHORT);
                }
            }
        } else {
            // No validity was entered: the copying and submission are the same as the branch
            // above, without the date comparison.
            if (drugInfo == null) {
                drugInfo = new DrugInfo();
            }
            drugInfo.setUrl(saveUrl);
            drugInfo.setTypeId(typeId);
            drugInfo.setName(nameEt.getText().toString());
            drugInfo.setAlias(aliasEt.getText().toString());
            drugInfo.setSpecification(normsEt.getText().toString());
            drugInfo.setNum(Integer.valueOf(numEt.getText().toString()));
            if (isAddMode) {
                drugInfo.setUnit(unitAddEv.getText().toString());
                drugInfo.setDrugKind(drugKind);
            }
            drugInfo.setNorms(normsEt.getText().toString());
            drugInfo.setBatchNum(batchNumEt.getText().toString());
            drugInfo.setFactory(factoryEt.getText().toString());
            drugInfo.setAddress(addressEt.getText().toString());
            drugInfo.setValidity(validityTv.getText().toString());
            drugInfo.setBuyDate(buyDateTv.getText().toString());
            try {
                drugInfo.setPrice(Double.valueOf(priceEt.getText()
                        .toString()));
            } catch (Exception e) {

            }
            String units = unitAddEv.getText().toString();
            if ("".equals(units)) {
                drugInfo.setUnit("盒");
            } else {
                drugInfo.setUnit(units);
            }

            if (!validityTv.getText().toString().equals("")) {
                drugInfo.setStatus(drugInfo.getStatusByValidity(validityTv
                        .getText().toString()));
            }
            // 根据数量重新设置状态
            if (drugInfo.getNum() == 0) {
                drugInfo.setStatus(4);
            } else {
                drugInfo.setStatus(1);
            }
            boolean networkConnected = NetworkUtil
                    .isNetworkAvailable(getApplicationContext());
            if (networkConnected) {
                progressDialog2 = ProgressDialog.show(
                        BoxDrugAddOrlChangeActivity.this, "", "提交中...");
                progressDialog2.setOnKeyListener(new CancelExitListener(this));
                new Thread(saveRunnable).start();

            } else {
                showToast("网络不给力，请检查网络连接", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Calls the base handler first, then handles only the IDs below; other IDs are left to it.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.okTv: // 修改、添加药品详情信息
                saveDrug();
                break;

            case R.id.backBtn: // 退出
                // Goes back to the drug list the same way the back key does in onKeyDown.
                launchActivity(this, BoxDrugListActivity.class, true, "out");
                break;

            case R.id.nameEt: { // 药品名称
                // Opens the drug search with request code 100. Its result comes back with result
                // code 20 and is handled at the end of onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putInt("medical_name_tag", 0);
                bundle.putString("titleName", getResources().getString(R.string.drug_info_search_title));
                Intent intent = new Intent();
                intent.setClass(BoxDrugAddOrlChangeActivity.this, HealthRecordMedicalSearchActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
                this.overrideTransition("in");
            }
            break;

            case R.id.scanner_iv: { // 扫一扫
                Intent intent = new Intent(this, CaptureActivity.class);
                // Tells the scanner which screen called it. A successful scan returns a whole
                // DrugInfo under REQUEST_SCAN.
                intent.putExtra("flg", "BoxDrugAddOrlChangeActivity");
                startActivityForResult(intent, REQUEST_SCAN);
            }
            break;

            case R.id.typeTv: // 类型
                showTypePicker();
                break;

            case R.id.addTypeIv: // 自定义分类
                startActivityForResult(new Intent(this, BoxTypeActivity.class), REQUEST_TYPE);
                break;

            case R.id.validityTv: // 有效期
                showDatePicker(false);
                break;

            case R.id.guideTishi: // 说明
                showGuideHint();
                break;

            case R.id.haveBtn: // 数量设为0
                // Marks the drug as used up: the quantity becomes 0, the field is locked and
                // cancelHaveBtn is shown in place of haveBtn.
                numEt.setText("0");
                numEt.setEnabled(false);
                haveBtn.setVisibility(View.GONE);
                cancelHaveBtn.setVisibility(View.VISIBLE);
                break;

            case R.id.cancelHaveBtn: // 恢复数量输入
                // Clears the quantity rather than restoring the old value, so saveDrug will ask
                // for a quantity again.
                numEt.setText("");
                numEt.setEnabled(true);
                haveBtn.setVisibility(View.VISIBLE);
                cancelHaveBtn.setVisibility(View.GONE);
                break;

            case R.id.changeAddUnitRl: // 选择单位
                showUnitPicker();
                break;

            case R.id.buydateTv: // 购买日期
                showDatePicker(true);
                break;
        }
    }

    /**
     * 显示提示信息
     */
    private void showGuideHint() {
        showToast(getResources().getString(R.string.drug_guide_hint_info), Toast.LENGTH_SHORT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PRODUCT) {
            if (resultCode == RESULT_OK) {
                // Copies name, norms and price from the chosen product and records its id on
                // drugInfo, creating the record if needed.
                ProductInfo product = (ProductInfo) data.getSerializableExtra("product");
                nameEt.setText(product.getName());
                normsEt.setText(product.getNorms());
                priceEt.setText(product.getPrice() + "");
                if (drugInfo == null) {
                    drugInfo = new DrugInfo();
                }
                drugInfo.setProductId(product.getId());
            }
        } else if (requestCode == REQUEST_TYPE) {
            if (resultCode == RESULT_OK) {
                // 获取选择的类型索引
                int which = data.getIntExtra("which", 0);
                typeId = SymptomCache.typeList.get(which).getId();
                typeTv.setText(SymptomCache.typeList.get(which).getName());
            }
        } else if (requestCode == REQUEST_SCAN) {// 扫码
            if (resultCode == RESULT_OK) {
                // The scanned record replaces drugInfo entirely, its buy date is set to today, and
                // fillViews redraws the whole form from it.
                drugInfo = (DrugInfo) data.getSerializableExtra("DrugInfo");
                Date myDate = new Date();
                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                String myDateString = myFormat.format(myDate);
                drugInfo.setBuyDate(myDateString);
                fillViews();
            }
        }
        // Checked regardless of requestCode; result code 20 comes from the name search. A fresh
        // DrugInfo is built each time, and fillViews then rewrites every field, so values typed
        // earlier are replaced.
        if (resultCode == 20) {
            ProductInfo productInfo = (ProductInfo) data.getExtras().get(
                    "product_info");
            String medicalName = data.getExtras().getString("medical_name");
            drugInfo = new DrugInfo();
            if (productInfo != null) {
                drugInfo.setName(productInfo.getName());
                drugInfo.setSpecification(productInfo.getNorms());
                drugInfo.setNorms(productInfo.getNorms());
                drugInfo.setFactory(productInfo.getFactory());
                drugInfo.setProductId(productInfo.getId());

                // 设置购买时间为当前时间
                Date myDate = new Date();
                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                String myDateString = myFormat.format(myDate);
                drugInfo.setBuyDate(myDateString);

            } else {
                // Without a product, only the typed medicine name is kept.
                drugInfo.setName(medicalName);
            }

            fillViews();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                launchActivity(this, BoxDrugListActivity.class, true, "out");
                return true;
        }
        // Back returns to the drug list and is reported as handled; other keys reach the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }
}
