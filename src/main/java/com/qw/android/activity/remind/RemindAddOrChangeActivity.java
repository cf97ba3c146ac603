/*
 * Screen for creating or editing a medication reminder. onCreate binds every view and listener,
 * then either fills the form from a MedicationRecord passed as the "PERSON_INFO" extra or puts
 * today's date on a new one. Up to five medicine names go into rows: the first row is always
 * present, and rows two to five are shown or hidden by addPart and clearPart, with partSelected
 * recording which extra rows count. The text views hold the form state; saveRecord reads every
 * value back from them into medicationRecord and hands it to saveTask on a background thread. A
 * non-null editingRecord makes the save keep the existing id and key instead of making a new key.
 */
package com.qw.android.activity.remind;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import bo.DrugInfo;
import model.MedicationRecord;
import db.ReminderHelper;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.widget.ClearEditText;
import com.qw.android.ui.FamilyPickerDialog;
import com.qw.android.util.DateUtil;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.FamilySelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RemindAddOrChangeActivity extends BaseActivity {
    /**
     * 返回
     */
    private Button backButton;
    /**
     * Tapping this runs saveRecord through onClick.
     */
    private TextView okText;
    /**
     * 文版数字
     */
    TextView fontNumText;
    /**
     * addButtonOne reveals the next hidden name row; buttons two to five hide their own row
     * through clearPart.
     */
    private ImageView addButtonOne, addButtonTwo, addButtonThree, addButtonFour, addButtonFive;
    /**
     * 输入
     */
    EditText nameOneInput, nameTwoInput, nameThreeInput, nameFourInput, nameFiveInput;
    EditText noteInput;
    /**
     * 选择
     */
    private TextView nameOneChooser, nameTwoChooser, nameThreeChooser, nameFourChooser, nameFiveChooser;
    /**
     * Visibility of these rows is kept in step with partSelected, so a hidden row's text is
     * ignored at save time.
     */
    RelativeLayout nameTwoRow, nameThreeRow, nameFourRow, nameFiveRow;
    /**
     * modeText's text decides which layout fillFromRecord shows, and saveRecord stores it as the
     * record's mode.
     */
    TextView frequencyText, modeText;
    LinearLayout modeDayLayout, timeModeLayout, noteLayout;
    /**
     * Must hold an integer when saving, because saveRecord passes it to Integer.valueOf.
     */
    TextView dayCountText;
    private TextView dayTimeOneText, dayTimeTwoText, dayTimeThreeText;
    TextView intervalText;
    private TextView intervalStartText;
    TextView actionDateText, continueDateText;
    private TextView noteContentText;
    /**
     * 开关
     */
    private ToggleButton noteToggle;
    private RelativeLayout frequencyRow, modeRow;
    private RelativeLayout dayTimesRow, dayTimeOneRow, dayTimeTwoRow, dayTimeThreeRow;
    private RelativeLayout intervalRow, intervalStartRow;
    private RelativeLayout actionDateRow, continueDateRow;

    /**
     * Filled only by saveRecord and reused if save is pressed again, so each save overwrites the
     * same object's fields.
     */
    MedicationRecord medicationRecord = new MedicationRecord();
    int selectedIndex, selectedCount;
    CharSequence pendingTitle;
    FamilyPickerDialog familyDialog;
    private FamilySelectListener familySelectListener;
    /**
     * 第2到第5个药品输入行是否显示
     */
    boolean[] partSelected = new boolean[4];
    /**
     * Opened in onCreate and closed in onDestroy.
     */
    ReminderHelper reminderHelper;
    ArrayList<DrugInfo> reminderItems;
    /**
     * Null means add mode; when set, its id and key are copied into medicationRecord on save.
     */
    MedicationRecord editingRecord = null;
    String serialNumber = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before createProgressDialog, which looks up every view by id.
        setContentView(R.layout.activity_medication_change);
        reminderHelper = new ReminderHelper(this);
        createProgressDialog();
        // fillFromRecord has to run after createProgressDialog, since it writes into the views
        // bound there.
        editingRecord = (MedicationRecord) getIntent().getSerializableExtra("PERSON_INFO");
        if (editingRecord != null) {
            fillFromRecord();
        } else {
            // Overwrites the date text createProgressDialog set, so a new reminder starts with
            // today's date.
            String dateString = DateUtil.formatDate(Calendar.getInstance().getTime());
            actionDateText.setText(dateString);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so the analytics library can time how long this screen
        // is shown.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper created in onCreate.
        reminderHelper.close();
    }

    /**
     * Binds all view fields and registers every listener; any method that touches a view field
     * depends on this having run first.
     */
    private void createProgressDialog() {
        okText = (TextView) findViewById(R.id.okTv);
        fontNumText = (TextView) findViewById(R.id.fontNumTv);
      
        backButton = (Button) findViewById(R.id.backBtn); 
     
        addButtonOne = (ImageView) findViewById(R.id.addMedicalIv);
        addButtonTwo = (ImageView) findViewById(R.id.addMedical2Iv);
        addButtonThree = (ImageView) findViewById(R.id.addMedical3Iv);
        addButtonFour = (ImageView) findViewById(R.id.addMedical4Iv);
        addButtonFive = (ImageView) findViewById(R.id.addMedical5Iv);
    
        nameOneInput = (ClearEditText) findViewById(R.id.inputNameOneEt);
        nameTwoInput = (ClearEditText) findViewById(R.id.inputName2Et);
        nameThreeInput = (ClearEditText) findViewById(R.id.inputName3Et);
        nameFourInput = (ClearEditText) findViewById(R.id.inputName4Et);
        nameFiveInput = (ClearEditText) findViewById(R.id.inputName5Et);
        // Each name is limited to 15 characters; longer typed or pasted text is cut off by the
        // filter.
        nameOneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
        nameTwoInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
        nameThreeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
        nameFourInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
        nameFiveInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
        
        nameTwoRow = (RelativeLayout) findViewById(R.id.name2Rl);
        nameThreeRow = (RelativeLayout) findViewById(R.id.name3Rl);
        nameFourRow = (RelativeLayout) findViewById(R.id.name4Rl);
        nameFiveRow = (RelativeLayout) findViewById(R.id.name5Rl);
        
        noteInput = (ClearEditText) findViewById(R.id.inputTextEt);
        
        nameOneChooser = (TextView) findViewById(R.id.chooseNameOneTv);
        nameTwoChooser = (TextView) findViewById(R.id.chooseName2Tv);
        nameThreeChooser = (TextView) findViewById(R.id.chooseName3Tv);
        nameFourChooser = (TextView) findViewById(R.id.chooseName4Tv);
        nameFiveChooser = (TextView) findViewById(R.id.chooseName5Tv);
        frequencyText = (TextView) findViewById(R.id.medicationFreTv);
        modeText = (TextView) findViewById(R.id.medicationModeTv);

        modeDayLayout = (LinearLayout) findViewById(R.id.medicationModeDayLL);
        timeModeLayout = (LinearLayout) findViewById(R.id.medicationModeTimeLL);
        dayTimeOneText = (TextView) findViewById(R.id.dayTimesOneTv);
        dayTimeTwoText = (TextView) findViewById(R.id.dayTimesTwoTv);
        dayTimeThreeText = (TextView) findViewById(R.id.dayTimesThreeTv);
        dayCountText = (TextView) findViewById(R.id.dayTimesTv);
        intervalStartText = (TextView) findViewById(R.id.intervalHaveTimeTv);
        intervalText = (TextView) findViewById(R.id.intervalTimeTv);
        actionDateText = (TextView) findViewById(R.id.actionDateTv);
        continueDateText = (TextView) findViewById(R.id.continueDateTv);
        noteToggle = (ToggleButton) findViewById(R.id.noteTb);

        frequencyRow = (RelativeLayout) findViewById(R.id.medicationFreRl);
        modeRow = (RelativeLayout) findViewById(R.id.medicationModeRl);
        dayTimesRow = (RelativeLayout) findViewById(R.id.dayTimesRl);
        dayTimeOneRow = (RelativeLayout) findViewById(R.id.dayTimesOneRl);
        dayTimeTwoRow = (RelativeLayout) findViewById(R.id.dayTimesTwoRl);
        dayTimeThreeRow = (RelativeLayout) findViewById(R.id.dayTimesThresRl);
        intervalRow = (RelativeLayout) findViewById(R.id.intervalTimeRl);
        intervalStartRow = (RelativeLayout) findViewById(R.id.intervalHaveTimeRl);
        actionDateRow = (RelativeLayout) findViewById(R.id.actionDateRl);
        continueDateRow = (RelativeLayout) findViewById(R.id.continueDateRl);
        noteLayout = (LinearLayout) findViewById(R.id.noteLL);

        noteContentText = (TextView) findViewById(R.id.noteContextTv);

        // The times-per-day layout is shown by default; fillFromRecord may swap it for the
        // interval layout.
        modeDayLayout.setVisibility(View.VISIBLE);
        // The activity itself is the click listener, and onClick dispatches on the view id.
        okText.setOnClickListener(this);
       
        backButton.setOnClickListener(this);
        addButtonOne.setOnClickListener(this);
        addButtonTwo.setOnClickListener(this);
        addButtonThree.setOnClickListener(this);
        addButtonFour.setOnClickListener(this);
        addButtonFive.setOnClickListener(this);
        nameOneChooser.setOnClickListener(this);
        nameTwoChooser.setOnClickListener(this);
        nameThreeChooser.setOnClickListener(this);
        nameFourChooser.setOnClickListener(this);
        nameFiveChooser.setOnClickListener(this);
        frequencyRow.setOnClickListener(this);
        modeRow.setOnClickListener(this);
        dayTimesRow.setOnClickListener(this);
        dayTimeOneRow.setOnClickListener(this);
        dayTimeTwoRow.setOnClickListener(this);
        dayTimeThreeRow.setOnClickListener(this);
        intervalRow.setOnClickListener(this);
        intervalStartRow.setOnClickListener(this);
        actionDateRow.setOnClickListener(this);
        continueDateRow.setOnClickListener(this);

        // The family dialog is built once here and reused; the callback gets the activity so it
        // can reach its fields.
        familySelectListener = new FamilySelectCallback(this);
        familyDialog = new FamilyPickerDialog(this, R.style.family_dialog_theme, familySelectListener);
        noteToggle.setOnCheckedChangeListener(new CheckedChangeListener(this));
        // Each text input has its own watcher holding a reference back to this activity.
        noteInput.addTextChangedListener(new NoteTextWatcher(this));
        nameOneInput.addTextChangedListener(new NameOneWatcher(this));
        nameTwoInput.addTextChangedListener(new NameTwoWatcher(this));
        nameThreeInput.addTextChangedListener(new NameThreeWatcher(this));
        nameFourInput.addTextChangedListener(new NameFourWatcher(this));
        nameFiveInput.addTextChangedListener(new NameFiveWatcher(this));
        // For a new reminder this text is replaced in onCreate right after this method returns.
        actionDateText.setText(DateUtil.getDateText(""));
    }

    /**
     * These field initializers run when the activity object is constructed, before onCreate, and
     * each helper receives this activity.
     */
    Handler uiHandler = new MainHandler(this);
    
    /**
     * Started on a new thread by saveRecord after medicationRecord has been filled.
     */
    Runnable saveTask = new SaveTask(this);

    Handler dialogHandler = new DialogHandler(this);

	/**
	 * Started on a new thread by showFamilyDialog while the progress dialog is shown.
	 */
	Runnable progressTask = new ProgressTask(this);

    /**
     * Builds the reminder message from the given names and shows it in the note content view; the
     * argument is already wrapped in 【】 brackets by its callers.
     */
    void dialNumber(String numbers) {
        noteContentText.setText("健安提醒您,已到服用" + numbers + "的时间,请及时服用,祝早日康复!");
    }

    /**
     * Copies editingRecord into the form: names into the rows, mode into the matching layout, then
     * dates, note text and the note switch.
     */
    private void fillFromRecord() {
        final String names = editingRecord.getNames();
        // Names are stored joined by "、", so "A、B" gives two entries; entries past the fifth match
        // no case and are dropped.
        final String[] nameArray = names.split("、");
        for (int index = 0; index < nameArray.length; index++) {
            switch (index) {
                case 0:
                    nameOneInput.setText(nameArray[index]);
                    // Each case rewrites the message with all names so far, so after the loop it
                    // lists every name, for example "【A】,【B】" for two names.
                    final String numStr = "【" + nameOneInput.getText().toString() + "】";
                    dialNumber(numStr);
                    break;

                case 1:
                    nameTwoRow.setVisibility(View.VISIBLE);
                    // Marks row two as in use so saveRecord includes it; row n maps to slot n - 2.
                    partSelected[index - 1] = true;
                    nameTwoInput.setText(nameArray[index]);
                    String numStr2 = "【" + nameOneInput.getText().toString() + "】";
                    numStr2 += ",【" + nameTwoInput.getText().toString() + "】";
                    dialNumber(numStr2);
                    break;

                case 2:
                    nameThreeRow.setVisibility(View.VISIBLE);
                    partSelected[index - 1] = true;
                    nameThreeInput.setText(nameArray[index]);
                    String numStr3 = "【" + nameOneInput.getText().toString() + "】";
                    numStr3 += ",【" + nameTwoInput.getText().toString() + "】";
                    numStr3 += ",【" + nameThreeInput.getText().toString() + "】";
                    dialNumber(numStr3);
                    break;

                case 3:
                    nameFourRow.setVisibility(View.VISIBLE);
                    partSelected[index - 1] = true;
                    nameFourInput.setText(nameArray[index]);
                    String numStr4 = "【" + nameOneInput.getText().toString() + "】";
                    numStr4 += ",【" + nameTwoInput.getText().toString() + "】";
                    numStr4 += ",【" + nameThreeInput.getText().toString() + "】";
                    numStr4 += ",【" + nameFourInput.getText().toString() + "】";
                    dialNumber(numStr4);
                    break;

                case 4:
                    nameFiveRow.setVisibility(View.VISIBLE);
                    partSelected[index - 1] = true;
                    nameFiveInput.setText(nameArray[index]);
                    String numStr5 = "【" + nameOneInput.getText().toString() + "】";
                    numStr5 += ",【" + nameTwoInput.getText().toString() + "】";
                    numStr5 += ",【" + nameThreeInput.getText().toString() + "】";
                    numStr5 += ",【" + nameFourInput.getText().toString() + "】";
                    numStr5 += ",【" + nameFiveInput.getText().toString() + "】";
                    dialNumber(numStr5);
                    break;
            }
        }

        // A frequency of "1" is shown as an empty field rather than as the number.
        final String frameText = editingRecord.getFrequency();
        if (frameText.equals("1")) {
            frequencyText.setText("");
        } else {
            frequencyText.setText(editingRecord.getFrequency());
        }
        modeText.setText(editingRecord.getMode());
        // Only the exact mode text "一天几次" picks the times-per-day layout; any other mode shows the
        // interval layout.
        if (editingRecord.getMode().equals("一天几次")) {
            modeDayLayout.setVisibility(View.VISIBLE);
            timeModeLayout.setVisibility(View.GONE);
            dayCountText.setText(editingRecord.getDayTimes() + "");
            // Converts the count to a row index, for example 3 times a day gives index 2 and shows
            // all three time rows.
            setDayTimeVisibility(editingRecord.getDayTimes() - 1);
            dayTimeOneText.setText(editingRecord.getDayTimeOne());
            dayTimeTwoText.setText(editingRecord.getDayTimeTwo());
            dayTimeThreeText.setText(editingRecord.getDayTimeThree());
        } else {
            modeDayLayout.setVisibility(View.GONE);
            timeModeLayout.setVisibility(View.VISIBLE);
            // The empty-string concatenation turns the stored interval into text for the view.
            intervalText.setText(editingRecord.getInterval() + "");
            intervalStartText.setText(editingRecord.getIntervalStart());
        }

        actionDateText.setText(editingRecord.getActionDate());
        continueDateText.setText(editingRecord.getContinueDays());
        noteInput.setText(editingRecord.getNoteText());
        noteToggle.setChecked(editingRecord.isNoteEnabled());
    }

    /**
     * Validates the first name, gathers the names and copies every form view into
     * medicationRecord, then shows the progress dialog and runs saveTask on a new thread.
     */
    private void saveRecord() {
        String names = nameOneInput.getText().toString();
        // Only the first name is required; without it nothing is saved and a toast is shown.
        if (!names.equals("")) {
            final ArrayList<String> country = new ArrayList<String>();
            country.add(nameOneInput.getText().toString());
            // Walks the four extra slots in order, so names keep their row order in the saved
            // list.
            for (int index = 0; index < partSelected.length; index++) {
    			String name = "";
                if (partSelected[index]) {
                    switch (index) {
                        case 0: 
                            name = nameTwoInput.getText().toString();
                            break;

                        case 1:
                        	name = nameThreeInput.getText().toString();
                            break;

                        case 2:
                        	name = nameFourInput.getText().toString();
                            break;

                        case 3:
                        	name = nameFiveInput.getText().toString();
                            break;
                    }
                    // Shown but empty rows are skipped, so the list never holds blank names.
                    if (!name.equals("")) {
                        country.add(name);
                    }
                }
            }
            medicationRecord.setNames(country);
            medicationRecord.setMode(modeText.getText().toString());
            medicationRecord.setDayTimeOne(dayTimeOneText.getText().toString());
            medicationRecord.setDayTimeTwo(dayTimeTwoText.getText().toString());
            medicationRecord.setDayTimeThree(dayTimeThreeText.getText().toString());
            medicationRecord.setIntervalStart(intervalStartText.getText().toString());
            medicationRecord.setActionDate(actionDateText.getText().toString());
            medicationRecord.setNoteText(noteInput.getText().toString());
            medicationRecord.setContinueDays(continueDateText.getText().toString());
            // Throws NumberFormatException if dayCountText does not hold an integer.
            medicationRecord.setDayTimes(Integer.valueOf(dayCountText.getText().toString()));
            medicationRecord.setFrequency(frequencyText.getText().toString());
            medicationRecord.setNoteEnabled(noteToggle.isChecked());
            // In edit mode the old id and key are reused; in add mode a new key is derived from
            // the interval start time.
            if (editingRecord != null) {
                medicationRecord.setId(editingRecord.getId());
                medicationRecord.setKey(editingRecord.getKey());
            } else {
                medicationRecord.setNewKey(medicationRecord.getIntervalStart());
            }
            // Every saved reminder is enabled, including one that was disabled before editing.
            medicationRecord.setEnabled(true);
            // The progress dialog is shown before the thread starts so it is visible while
            // saveTask runs.
            progressDialog.show();
            new Thread(saveTask).start();

        } else {
            // The toast is shown for 2000 ms.
            showToast("药品名称不能为空", 2000);
        }
    }
    
    
    
    @Override
    public void onClick(View v) {
        // The base class sees the click first, then the id is routed below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.okTv:
                saveRecord();
                break;

            case R.id.backBtn:
                // Goes back to the reminder list, the same as the hardware back key in onKeyDown.
                launchActivity(this, RemindActivity.class, true, "out");
                break;

            case R.id.addMedicalIv:
                addPart();
                break;

            case R.id.chooseNameOneTv:
                // All five choose buttons go the same way, so the result does not depend on which
                // row was tapped.
                showFamilyDialog(1);
                break;

            case R.id.chooseName2Tv:
                showFamilyDialog(1);
                break;
            case R.id.addMedical2Iv:
                // The remove button of row n hides row n and clears its flag.
                clearPart(2);
                break;

            case R.id.chooseName3Tv:
                showFamilyDialog(1);
                break;
            case R.id.addMedical3Iv:
                clearPart(3);
                break;

            case R.id.chooseName4Tv:
                showFamilyDialog(1);
                break;
            case R.id.addMedical4Iv:
                clearPart(4);
                break;

            case R.id.chooseName5Tv:
                showFamilyDialog(1);
                break;
            case R.id.addMedical5Iv:
                clearPart(5);
                break;

            case R.id.medicationFreRl:
                showFrequencyPicker();
                break;
            case R.id.medicationModeRl:
                showModePicker();
                break;
            case R.id.dayTimesRl:
                showDayTimesPicker();
                break;
            case R.id.dayTimesOneRl:
                showTimePicker(1);
                break;
            case R.id.dayTimesTwoRl:
                showTimePicker(2);
                break;
            case R.id.dayTimesThresRl:
                showTimePicker(3);
                break;
            case R.id.intervalTimeRl:
                showIntervalPicker();
                break;
            case R.id.intervalHaveTimeRl:
                showIntervalStartPicker();
                break;
            case R.id.actionDateRl:
                showActionDatePicker();
                break;
            case R.id.continueDateRl:
                showContinueDaysDialog();
                break;
        }
    }

    /**
     * The title argument is not used; it only shows the progress dialog and starts progressTask.
     */
    private void showFamilyDialog(int title) {
        progressDialog.show();
        new Thread(progressTask).start();
    }

    /**
     * Maps row numbers 2 to 5 onto partSelected slots 0 to 3 and hides the row; other values do
     * nothing, and the row's text stays in place.
     */
    private void clearPart(int which) {
        switch (which) {
            case 2:
                partSelected[0] = false;
                nameTwoRow.setVisibility(View.GONE);
                break;

            case 3:
                partSelected[1] = false;
                nameThreeRow.setVisibility(View.GONE);
                break;

            case 4:
                partSelected[2] = false;
                nameFourRow.setVisibility(View.GONE);
                break;

            case 5:
                partSelected[3] = false;
                nameFiveRow.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 显示第一个隐藏的药品输入行；index 为行号(2-5)，全部已显示时为0
     */
    private void addPart() {
        // Scans the slots for the first false one and turns it on.
        int index = 0;
        while (true) {
            if (index >= partSelected.length) {
                // All four rows are already shown, so index 0 makes the switch below do nothing.
                index = 0;
                break;
            }
            if (partSelected[index] == false) {
                partSelected[index] = true;
                // Turns the slot number into a row number, for example slot 1 becomes row 3.
                index += 2;
                break;
            }
            index++;
        }

        switch (index) {
            case 2:
                nameTwoRow.setVisibility(View.VISIBLE);
                break;

            case 3:
                nameThreeRow.setVisibility(View.VISIBLE);
                break;

            case 4:
                nameFourRow.setVisibility(View.VISIBLE);
                break;

            case 5:
                nameFiveRow.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Asks for the number of days in a numeric-only field prefilled with the current value;
     * ContinueDaysListener handles the confirmed value.
     */
    private void showContinueDaysDialog() {
        final EditText dayCountInput = new EditText(this);
        dayCountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        dayCountInput.setText(continueDateText.getText().toString());
        // Cancel closes the dialog without changing the shown value.
        DialogUtil.createBuilder(this).setTitle("持续天数不大于30天").setView(dayCountInput).setPositiveButton("确定", new ContinueDaysListener(RemindAddOrChangeActivity.this, dayCountInput)).setNegativeButton("取消", null).show();
    }

    private void showActionDatePicker() {
        showDatePickerDialog();
    }

    private void showIntervalStartPicker() {
        showTimePickerDialog(0);
    }

    private void showIntervalPicker() {
        // Offers the intervalTime array entries; the chosen item is handled by
        // IntervalItemListener.
        DialogUtil.createBuilder(this).setItems(R.array.intervalTime, new IntervalItemListener(RemindAddOrChangeActivity.this)).show();
    }

    private void showTimePicker(int order) {
        showTimePickerDialog(order);
    }

    private void showDayTimesPicker() {
        // Offers the daytimes array entries; DayTimesListener handles the choice.
        DialogUtil.createBuilder(this).setItems(R.array.daytimes, new DayTimesListener(RemindAddOrChangeActivity.this)).show();
    }

    /**
     * Index is the number of daily doses minus one: 0 shows one time row, 1 shows two, 2 shows
     * three; any other value leaves the rows as they are.
     */
    void setDayTimeVisibility(int index) {
        switch (index) {
            case 0:
                dayTimeOneRow.setVisibility(View.VISIBLE);
                dayTimeTwoRow.setVisibility(View.GONE);
                dayTimeThreeRow.setVisibility(View.GONE);
                break;

            case 1:
                dayTimeOneRow.setVisibility(View.VISIBLE);
                dayTimeTwoRow.setVisibility(View.VISIBLE);
                dayTimeThreeRow.setVisibility(View.GONE);
                break;

            case 2:
                dayTimeOneRow.setVisibility(View.VISIBLE);
                dayTimeTwoRow.setVisibility(View.VISIBLE);
                dayTimeThreeRow.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showModePicker() {
        // Offers the medicationMode array entries; MedicationModeListener handles the choice.
        DialogUtil.createBuilder(this).setItems(R.array.medicationMode, new MedicationModeListener(RemindAddOrChangeActivity.this)).show();
    }

    private void showFrequencyPicker() {
        // Offers the medicationFre array entries; MedicationFreListener handles the choice.
        DialogUtil.createBuilder(this).setItems(R.array.medicationFre, new MedicationFreListener(RemindAddOrChangeActivity.this)).show();
    }

    private void showDatePickerDialog() {
        // The picker opens on today's date; Calendar.MONTH is zero-based, which is what
        // DatePickerDialog expects.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The holo light themed constructor is only used from Honeycomb up; older systems get the
        // plain dialog with LegacyDateSetListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DateSetListener(RemindAddOrChangeActivity.this),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else {
            new DatePickerDialog(this, new LegacyDateSetListener(RemindAddOrChangeActivity.this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    /**
     * Opens a 24-hour time picker set to the current time; order 0 writes the interval start time
     * and 1 to 3 write the daily dose times.
     */
    private void showTimePickerDialog(int order) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_LIGHT, new TimeSetListener(order), calendar.get(Calendar.HOUR_OF_DAY), calendar
                        .get(Calendar.MINUTE), true).show();
            } else {
                new TimePickerDialog(this, new TimeSetListener(order), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        } catch (Exception e) {
            // Any exception thrown while building or showing the dialog is printed, and no picker
            // appears.
            e.printStackTrace();
        }
    }

    /**
     * Writes the picked time as zero-padded HH:mm into the text view that the order number
     * selects.
     */
    class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    	/**
    	 * 0 is the interval start time, 1 to 3 are the first to third daily time; other values
    	 * match no case and nothing is written.
    	 */
    	private int targetIndex;

        public TimeSetListener(int index) {
            targetIndex = index;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        	// Pads single digits, so 8:05 becomes "08:05" and 14:30 stays "14:30".
        	String timeHour = hourOfDay <= 9 ? "0" + hourOfDay : hourOfDay + "";
        	String timeMinute = minute <= 9 ? "0" + minute : minute + "";
            switch (targetIndex) {
                case 0:
                    intervalStartText.setText(timeHour + ":" + timeMinute);
                    break;
                case 1:
                    dayTimeOneText.setText(timeHour + ":" + timeMinute);
                    break;
                case 2:
                    dayTimeTwoText.setText(timeHour + ":" + timeMinute);
                    break;
                case 3:
                    dayTimeThreeText.setText(timeHour + ":" + timeMinute);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's press event is handled here; all other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
        	launchActivity(this, RemindActivity.class, true, "out");
        	// Returning true consumes the event, so the default back handling does not also run.
        	return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
