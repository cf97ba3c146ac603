/*
 * Edits the account's name, gender, birthday and email, which are kept in the AccountManager
 * singleton. initViews fills the fields from that singleton and turns the stored gender text into
 * genderIndex. Gender is chosen in a single-choice dialog and birthday in a DatePickerDialog
 * seeded from calendar; both are handled by separate listener classes. Save requires a name and
 * checks the email only when one is entered. It then writes all values into AccountManager and
 * runs saveTask on a new thread, with results handled by uiHandler. Back and the back key both
 * return to PersonalInfoActivity.
 */
package com.qw.android.activity.my;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bo.AccountManager;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.widget.ClearEditText;
import com.qw.android.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.regex.Pattern;

public class MyAccountEditPersonalInfoActivity extends BaseActivity implements
        View.OnClickListener {
    private Button backButton;
    private Button saveButton;
    private ClearEditText nameEdit;
    // 性别
    TextView genderView;
    TextView birthdayView;
    private ClearEditText emailEdit;
    /**
     * Dialog item order: index 0 is "男" and index 1 is "女".
     */
    final String[] genderOptions = { "男", "女" };

    String saveUrl;
    String displayName;

    /**
     * Stays -1 when no gender is stored; initViews sets 1 or 2, and save passes the value to
     * setGender.
     */
    int genderIndex=-1;
    /**
     * Holds the gender text as it was when the dialog opened, so the gender listeners can compare
     * against it.
     */
    String genderBeforeEdit;
    /**
     * Created with the current time when the activity is constructed; its year, month and day seed
     * the date picker each time it opens.
     */
    final Calendar calendar = Calendar.getInstance();

    private static final int GENDER_MALE = 0;
    private static final int GENDER_FEMALE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_my_account_edit_personal_info);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面统计
        MobclickAgent.onPause(this);
    }

    private void initViews() {
        backButton = (Button) findViewById(R.id.back);
        nameEdit = (ClearEditText) findViewById(R.id.name);
        genderView = (TextView) findViewById(R.id.gender);
        birthdayView = (TextView) findViewById(R.id.birthday);
        emailEdit = (ClearEditText) findViewById(R.id.email);
        saveButton = (Button) findViewById(R.id.save);
        genderView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        birthdayView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        nameEdit.setText(AccountManager.getInstance().getName().toString());
        // When the stored gender is empty, the view keeps its layout text.
        if (!"".equals(AccountManager.getInstance().getGender().toString())) {
            genderView.setText(AccountManager.getInstance().getGender().toString());
        }
        birthdayView.setText(AccountManager.getInstance().getBirthday().toString());
        emailEdit.setText(AccountManager.getInstance().getEmail().toString());
        saveUrl = url + savePath;
        //记录修改性别
        String temp=AccountManager.getInstance().getGender();
        // Mapping example: "男" gives 1, while "女" or any other non-empty text gives 2.
        if(temp.equals("")){
        	this.genderIndex=-1;
        }else if(temp.equals("男")){
        	this.genderIndex=1;
        }else{
        	this.genderIndex=2;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.back:
            launchActivity(this, PersonalInfoActivity.class, true, "out");
            break;
        case R.id.gender:
            // 选择性别

            // 记录当前选择
            genderBeforeEdit = genderView.getText().toString();

            final AlertDialog dialog = DialogUtil
                    .createBuilder(this)
                    .setTitle("选择性别")
                    .setSingleChoiceItems(genderOptions, -1,
                            new GenderChoiceListener(this))
                    .setPositiveButton("确定", new GenderConfirmListener(this))
                    .setNegativeButton("取消", new GenderCancelListener(this))
                    .create();
            dialog.show();
            break;
        case R.id.birthday:
            // 选择生日

            if (AccountManager.getInstance().getBirthday() == null) {
                "".equals(AccountManager.getInstance().getBirthday());
            }
            Dialog dateDialog;
            // From Honeycomb on, the themed constructor with the holo light theme is used. Older
            // versions use the plain constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dateDialog = new DatePickerDialog(
                        MyAccountEditPersonalInfoActivity.this,
                        AlertDialog.THEME_HOLO_LIGHT, dateListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

            } else {
                dateDialog = new DatePickerDialog(
                        MyAccountEditPersonalInfoActivity.this, dateListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
            }
            dateDialog.show();
            break;
        case R.id.save:
            // 保存修改,判断邮箱格式
            if (nameEdit.getText().toString().equals("")) {
                DialogUtil.showMessage(this,
                        "提示", "姓名不能为空！", 0);
            } else {
                // A non-empty email must match the pattern. An empty email is saved as the empty
                // string without a check.
                if (!emailEdit.getText().toString().equals("")) {
                    if (dialNumber(emailEdit.getText().toString())) {
                        AccountManager.getInstance().setEmail(
                                emailEdit.getText().toString());
                        AccountManager.getInstance().setName(
                                nameEdit.getText().toString());
                        AccountManager.getInstance().setBirthday(birthdayView.getText().toString());
                        // Both branches pass genderIndex through unchanged, including -1.
                        switch (genderIndex) {
                        case 1:
                        case 2:
                            AccountManager.getInstance().setGender(
                                    genderIndex);
                            break;
                        default:
                            AccountManager.getInstance().setGender(
                                    genderIndex);
                            break;
                        }
                        // Values are written to AccountManager before the progress dialog appears
                        // and the save thread starts.
                        progressDialog.show();
                        new Thread(saveTask).start();
                    } else {
                        DialogUtil.showMessage(this,
                                "", "邮箱地址错误！", 0);
                    }

                } else {

                    AccountManager.getInstance().setEmail(
                            emailEdit.getText().toString());
                    AccountManager.getInstance().setName(
                            nameEdit.getText().toString());
                    AccountManager.getInstance().setBirthday(birthdayView.getText().toString());
                    // 邮箱为空时直接保存
                    AccountManager.getInstance().setGender(
                            genderIndex);
                    progressDialog.show();
                    new Thread(saveTask).start();
                }
            }
            break;
        }
    }

    private boolean dialNumber(String s) {
        Pattern pattern = Pattern
                .compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
        return pattern.matcher(s).matches();
    }

    private final DatePickerDialog.OnDateSetListener dateListener = new BirthdaySetListener(this);

    /**
     * The save thread reports to this handler, and both are built at field initialisation with a
     * reference to this activity.
     */
    Handler uiHandler = new SaveResultHandler(this);
    /**
     * Field initialisers run before onCreate, so this path is already set when initViews builds
     * saveUrl.
     */
    private String savePath = "/mbr/saveMemberInfo";
    Runnable saveTask = new SaveTask(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to PersonalInfoActivity with the "out" transition and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            launchActivity(this, PersonalInfoActivity.class, true, "out");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
