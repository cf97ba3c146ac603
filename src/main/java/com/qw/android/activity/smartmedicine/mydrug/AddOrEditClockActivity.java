/*
 * Edits the reminder times, start date and remark for one drug from a MyDrugInfo passed in the
 * intent, then saves them. onCreate reads the extras first, then bindAppService looks up the views
 * and hides the time rows beyond the drug's times per day, and showLoadingDialog fills those
 * views. Saving requires a start date not before today and a stored login flag. It builds a JSON
 * string from the screen and the drug data, inserts or updates it in AlarmSettingsStore under the
 * box id, copies the edited values back into drugInfo, runs DrugSyncRequest and returns to
 * MyDrugListActivity.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import model.MyDrugInfo;
import store.AlarmSettingsStore;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.LoginActivity;
import com.qw.android.util.DateFormatter;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.DrugSyncRequest;
import com.qw.android.widget.ClearEditText;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * 新增查看或编辑用药提醒闹钟
 */

public class AddOrEditClockActivity extends BaseActivity {

    private Button backButton;
    private TextView saveTextView;
    private TextView titleTextView, drugNameTextView, userNameTextView, methodAndNumTextView;

    /**
     * One row per daily dose time; bindAppService hides the rows past getTimesPerDay, but the text
     * views inside hidden rows still get default times.
     */
    private LinearLayout timeRowOneLlinearLayout, timeRowTwoLlinearLayout, timeRowThreeLlinearLayout, timeRowFourLlinearLayout, timeRowFiveLlinearLayout;
    private TextView timeOneTextView, timeTwoTextView, timeThreeTextView, timeFourTextView, timeFiveTextView, startDateTextView;
    ClearEditText remarkEditText; //备注
    TextView fontNumTextView; //输入文字
    CharSequence remarkText;


    /**
     * Local store for reminder settings; only the save branch of onClick writes to it, keyed by
     * the drug's box id.
     */
    private AlarmSettingsStore clockStore;

    /**
     * Overwritten in onCreate by the "isAdd" extra; a missing extra reads as false, which means
     * edit mode.
     */
    private boolean isAdding = true; //是否新增闹钟

    /**
     * Supplied by the caller under "MyDrugInfo"; read to fill the screen and updated in place on
     * save before it is handed to DrugSyncRequest.
     */
    private MyDrugInfo drugInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_clock);
        // getExtras() must not be null here, and the "MyDrugInfo" entry must hold a MyDrugInfo;
        // otherwise onCreate throws.
        drugInfo = (MyDrugInfo) getIntent().getExtras().getSerializable("MyDrugInfo");
        isAdding = getIntent().getExtras().getBoolean("isAdd");

        clockStore = new AlarmSettingsStore(this);

        // Order matters: bindAppService assigns the view fields that showLoadingDialog writes
        // into, so swapping the two calls would dereference null views.
        bindAppService();
        showLoadingDialog();

    }
    protected void requireLogin() {
        super.onDestroy();

    }

    /**
     * Looks up the views, routes their clicks to onClick, sets the title by mode and hides unused
     * time rows.
     */
    private void bindAppService() {

        backButton = (Button) findViewById(R.id.back);
        // Every listener registered here is this activity, so all clicks arrive at onClick, which
        // dispatches on the view id.
        backButton.setOnClickListener(this);
        saveTextView = (TextView) findViewById(R.id.saveTv);
        saveTextView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTv);
        drugNameTextView = (TextView) findViewById(R.id.drugNameTv);
        userNameTextView = (TextView) findViewById(R.id.userNameTv);
        userNameTextView.setOnClickListener(this);
        methodAndNumTextView = (TextView) findViewById(R.id.methodAndNumTv);

        timeRowOneLlinearLayout = (LinearLayout) findViewById(R.id.oneLl);
        timeRowTwoLlinearLayout = (LinearLayout) findViewById(R.id.twoLl);
        timeRowThreeLlinearLayout = (LinearLayout) findViewById(R.id.threeLl);
        timeRowFourLlinearLayout = (LinearLayout) findViewById(R.id.fourLl);
        timeRowFiveLlinearLayout = (LinearLayout) findViewById(R.id.fiveLl);

        if (isAdding){
            titleTextView.setText("添加用药闹钟");
        }else{
            titleTextView.setText("编辑用药闹钟");
        }

        // Rows from timesPerDay+1 up to five are hidden; for example, 3 hides rows four and five.
        // A value of 5 or any value outside 1–5 leaves all rows visible.
        if (drugInfo.getTimesPerDay()==1){
            timeRowTwoLlinearLayout.setVisibility(View.GONE);
            timeRowThreeLlinearLayout.setVisibility(View.GONE);
            timeRowFourLlinearLayout.setVisibility(View.GONE);
            timeRowFiveLlinearLayout.setVisibility(View.GONE);
        }else if (drugInfo.getTimesPerDay()==2){
            timeRowThreeLlinearLayout.setVisibility(View.GONE);
            timeRowFourLlinearLayout.setVisibility(View.GONE);
            timeRowFiveLlinearLayout.setVisibility(View.GONE);
        }else if (drugInfo.getTimesPerDay()==3){
            timeRowFourLlinearLayout.setVisibility(View.GONE);
            timeRowFiveLlinearLayout.setVisibility(View.GONE);
        }else if (drugInfo.getTimesPerDay()==4){
            timeRowFiveLlinearLayout.setVisibility(View.GONE);
        }else if (drugInfo.getTimesPerDay()==5){

        }


        // All five time views are looked up and made clickable whether or not their row is
        // visible.
        timeOneTextView = (TextView) findViewById(R.id.oneTv);
        timeTwoTextView = (TextView) findViewById(R.id.twoTv);
        timeThreeTextView = (TextView) findViewById(R.id.threeTv);
        timeFourTextView = (TextView) findViewById(R.id.fourTv);
        timeFiveTextView = (TextView) findViewById(R.id.fiveTv);

        timeOneTextView.setOnClickListener(this);
        timeTwoTextView.setOnClickListener(this);
        timeThreeTextView.setOnClickListener(this);
        timeFourTextView.setOnClickListener(this);
        timeFiveTextView.setOnClickListener(this);

        startDateTextView = (TextView) findViewById(R.id.startDateTv);
        startDateTextView.setOnClickListener(this);
        remarkEditText = (ClearEditText) findViewById(R.id.remarkEt);
        fontNumTextView = (TextView) findViewById(R.id.fontNumTv);
        remarkEditText.addTextChangedListener(new RemarkTextWatcher(this));


    }


    /**
     * Copies drugInfo into the views and fills defaults for any missing times and start date.
     */
    private void showLoadingDialog() {

        drugNameTextView.setText(drugInfo.getDrugName());
        userNameTextView.setText(drugInfo.getUserName());
        String str= "";
        // intervalDay 0 ends the summary with the 即需即用 label; otherwise it ends with "N日M次". For
        // example, 口服, perCount 2, unit 粒, intervalDay 1, timesPerDay 3 gives "口服,一次2粒,1日3次".
        if(drugInfo.getIntervalDay()==0){
            str = drugInfo.getUseMethod().toString()+",一次"+drugInfo.getPerCount()+drugInfo.getUnit()+",即需即用";
        }else {
            str = drugInfo.getUseMethod().toString()+",一次"+drugInfo.getPerCount()+drugInfo.getUnit()+","+drugInfo.getIntervalDay()+"日"+drugInfo.getTimesPerDay()+"次";
        }
        methodAndNumTextView.setText(str);

        // An empty stored time falls back to a fixed default per slot (08:00, 12:00, 18:00, 20:00,
        // 22:00); each getter must return non-null because equals is called on it.
        if (drugInfo.getTimeOne().equals("")){
            timeOneTextView.setText("08:00");
        }
        else{
            timeOneTextView.setText(drugInfo.getTimeOne());
        }

        if (drugInfo.getTimeTwo().equals("")){
            timeTwoTextView.setText("12:00");
        }
        else{
            timeTwoTextView.setText(drugInfo.getTimeTwo());
        }

        if (drugInfo.getTimeThree().equals("")){
            timeThreeTextView.setText("18:00");
        }
        else{
            timeThreeTextView.setText(drugInfo.getTimeThree());
        }

        if (drugInfo.getTimeFour().equals("")){
            timeFourTextView.setText("20:00");
        }
        else{
            timeFourTextView.setText(drugInfo.getTimeFour());
        }

        if (drugInfo.getTimeFive().equals("")){
            timeFiveTextView.setText("22:00");
        }
        else{
            timeFiveTextView.setText(drugInfo.getTimeFive());
        }


        // An empty start date defaults to today from the same DateFormatter call that the save
        // check uses, so the two strings share one format.
        if (drugInfo.getStartDate().equals("")){
            startDateTextView.setText(DateFormatter.getCurrentDate(""));
        }
        else{
            startDateTextView.setText(drugInfo.getStartDate());
        }

        remarkEditText.setText(drugInfo.getRemark());




    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back:
                startActivityWithFlag(this, MyDrugListActivity.class, true, "in", "0");
                break;
            case R.id.saveTv:
                // Today's date is compared with the date shown; if isDateAfter(today, selected) is
                // true, the user gets a message and nothing is stored.
                String startDateStr = DateFormatter.getCurrentDate("");
                String selectStartDate = startDateTextView.getText().toString();
                try {
                    if (DateFormatter.isDateAfter(startDateStr, selectStartDate)) {
                        DialogUtil.showMessage(this, "提示", "开始日期应晚于当前日期", 0);
                    } else {
                        // The login flag is read from the prefs on each save tap; when it is false
                        // the user is sent to LoginActivity and nothing is saved.
                        isLogin = infoPrefs.getBoolean("isLogin", false);
                        if (isLogin) {
                            try {

                                // Names, remark, times and start date come from the views; method,
                                // count, unit, interval and times per day come from drugInfo
                                // unchanged. All five time keys are written, including those for
                                // hidden rows.
                                JSONStringer jsonStringer = new JSONStringer()
                                        .object()
                                        .key("boxId").value(drugInfo.getBoxId())
                                        .key("productId").value(drugInfo.getProductId())
                                        .key("productName").value(drugNameTextView.getText().toString())
                                        .key("useName").value(userNameTextView.getText().toString())
                                        .key("remark").value(remarkEditText.getText().toString())
                                        .key("useMethod").value(drugInfo.getUseMethod())
                                        .key("perCount").value(drugInfo.getPerCount())
                                        .key("unit").value(drugInfo.getUnit())
                                        .key("intervalDay").value(drugInfo.getIntervalDay())
                                        .key("drugTime").value(drugInfo.getTimesPerDay())
                                        .key("one").value(timeOneTextView.getText().toString())
                                        .key("two").value(timeTwoTextView.getText().toString())
                                        .key("three").value(timeThreeTextView.getText().toString())
                                        .key("four").value(timeFourTextView.getText().toString())
                                        .key("five").value(timeFiveTextView.getText().toString())
                                        .key("startDate").value(startDateTextView.getText().toString())
                                        .endObject();

                                // The mode picks insert or update for the same box id key.
                                if (isAdding) {
                                    clockStore.insert(drugInfo.getBoxId(), jsonStringer.toString());
                                } else {
                                    clockStore.update(drugInfo.getBoxId(), jsonStringer.toString());
                                }
                                // The edited values are copied back so that the synced drugInfo
                                // matches the JSON just stored.
                                drugInfo.setDrugName(drugNameTextView.getText().toString());
                                drugInfo.setUserName(userNameTextView.getText().toString());
                                drugInfo.setRemark(remarkEditText.getText().toString());
                                drugInfo.setTimeOne(timeOneTextView.getText().toString());
                                drugInfo.setTimeTwo(timeTwoTextView.getText().toString());
                                drugInfo.setTimeThree(timeThreeTextView.getText().toString());
                                drugInfo.setTimeFour(timeFourTextView.getText().toString());
                                drugInfo.setTimeFive(timeFiveTextView.getText().toString());
                                drugInfo.setStartDate(startDateTextView.getText().toString());

                                DrugSyncRequest drugSyncRequest =new DrugSyncRequest(drugInfo);
                                // The string returned by execute is shown as a toast before the
                                // activity navigates back to the list.
                                String str =drugSyncRequest.execute(getApplicationContext());
                                showLongToast(str);

                                startActivityWithFlag(this, MyDrugListActivity.class, true, "in", "0");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            startActivityWithAnim(this, LoginActivity.class, false, "in");
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.oneTv:
                showTimePicker(timeOneTextView);
                break;
            case R.id.twoTv:
                showTimePicker(timeTwoTextView);
                break;
            case R.id.threeTv:
                showTimePicker(timeThreeTextView);
                break;
            case R.id.fourTv:
                showTimePicker(timeFourTextView);
                break;
            case R.id.fiveTv:
                showTimePicker(timeFiveTextView);
                break;
            case R.id.startDateTv:
                showDatePicker(startDateTextView);
                break;

            default:
                break;
        }

    }




    /**
     * Opens a date picker that starts on today; DateSetListener receives the target text view.
     */
    private void showDatePicker(TextView textView){

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE));
        DateSetListener dateSetListener = new DateSetListener(this,textView);

        DatePickerDialog d;
        // On API 11 and up, the constructor that takes a theme argument is used; older devices use
        // the plain constructor.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            d = new DatePickerDialog(this, 3, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE));
        } else {
            d = new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE));
        }
        d.setCanceledOnTouchOutside(false);
        // Outside touches and the back key do not close the dialog, so it closes only through its
        // own buttons.
        d.setCancelable(false);
        d.show();
    }

    /**
     * Opens a 24-hour time picker that starts at the current clock time rather than the time
     * already shown; the calendar and the target view go to TimeSetListener.
     */
    private void showTimePicker(TextView textView){

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        TimePickerDialog dialog = new TimePickerDialog(this, new TimeSetListener(this,calendar,textView),
                hour, minute, true);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }



}
