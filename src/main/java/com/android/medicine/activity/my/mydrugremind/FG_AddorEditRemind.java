/*
 * Hosts the screen for adding or editing a medication reminder: a drug name, a user name, a repeat
 * cycle and up to four daily times picked on cyclic wheels. Arguments from onCreate choose add or
 * edit mode and may carry a queue of drugs to set up one after another. Drug choices from other
 * screens arrive through onEventMainThread and refill the form. On save, saveHandler validates the
 * form, gathers the wheel times through setTimes, dedupes and sorts them with timeSubmit, then
 * writes the reminder through RemindDataManager and reschedules its alarm with DrugAlarmManager.
 * It then either returns the edited reminder, offers the next queued drug, or opens the reminder
 * list.
 */
package com.android.medicine.activity.my.mydrugremind;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.SelectAdapter;
import com.android.medicine.activity.common.barcodescanner.FG_Scan;
import com.android.medicine.activity.my.mydrug.FG_SearchFromDatabase;
import com.android.medicine.activity.my.mydrug.FG_SelectFormMyDrug;
import com.android.medicine.activity.my.mydrugremind.wheelview.AbstractWheelTextAdapter;
import com.android.medicine.activity.my.mydrugremind.wheelview.OnWheelChangedListener;
import com.android.medicine.activity.my.mydrugremind.wheelview.WheelView;
import com.android.medicine.bean.my.mydrug.MyDrugInfo;
import com.android.medicine.db.remind.RemindDataManager;
import com.android.medicine.utils.DrugAlarmManager;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;
import org.androidannotations.annotations.res.StringRes;

/**
 * 添加或编辑提醒选择界面
 */
@SuppressLint("NewApi")
@EFragment(R.layout.activity_addremind)
public class FG_AddorEditRemind extends FG_MedicineBase implements OnWheelChangedListener {
    /**
     * Host activity, captured in onCreate; later code casts it to Activity to set a result or
     * finish.
     */
    private Context context;
    @ViewById(R.id.userNameTv)
    EditText userNameTv;
    @ViewById(R.id.drugNameTv)
    EditText drugNameTv;
    @ViewById(R.id.clock1)
    WheelView wheelView1;
    @ViewById(R.id.clock2)
    WheelView wheelView2;
    @ViewById(R.id.clock3)
    WheelView wheelView3;
    @ViewById(R.id.clock4)
    WheelView wheelView4;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    /**
     * Defaults to add mode, but any arguments bundle overrides it, and getBoolean yields false
     * when the key is absent, so a bundle without "isAdd" opens edit mode.
     */
    private boolean isAdd = true;
    /**
     * Time texts taken from the wheels by setTimes; timeSubmit then replaces them with the
     * deduplicated, zero-padded, sorted form.
     */
    private List<String> times = new ArrayList<String>();
    /**
     * Shared by every chooser dialog; each new dialog overwrites it, so the listeners always
     * dismiss the most recently shown one.
     */
    private NiftyDialogBuilder niftyDialog;
    @ViewById(R.id.cycleTv)
    TextView cycleTv;
    @ViewById(R.id.clock_img1)
    ImageView img1;
    @ViewById(R.id.clock_img2)
    ImageView img2;
    @ViewById(R.id.clock_img3)
    ImageView img3;
    @ViewById(R.id.clock_img4)
    ImageView img4;
    @ViewById(R.id.ly_yfyl)
    LinearLayout ly_yfyl;
    @ViewById(R.id.tv_yfyl)
    TextView tv_yfyl;

    /**
     * Current reminder being edited; it is filled from arguments, events or a new instance, and it
     * is written back on save.
     */
    private RemindDataManager clockDataManager;
    private MyDrugInfo myDrugInfo;
    /**
     * Scratch state for timeSubmit, rebuilt on each call.
     */
    private Map<String, Object> tempTimesMap;
    private StringBuffer sbTimes;

    /**
     * True when drugs remain queued after the current one, so saving offers to continue with the
     * next.
     */
    private boolean isSelectMore;
    /**
     * True when adding with a preset drug, so a finished save opens the reminder list.
     */
    private boolean isToList;
    /**
     * Drugs still waiting to be set up after the current one; it is forwarded as JSON by
     * showConformer.
     */
    private List<MyDrugInfo> myDrugInfoList = new ArrayList<MyDrugInfo>();
    /**
     * Created once in onCreate and reused by showConformer.
     */
    private AlertDialog remind_dialog;

    /**
     * Texts offered on each of the four wheels; wheel positions are indexes into these arrays.
     */
    @StringArrayRes(R.array.clockItems1)
    String[] clockItems1;

    @StringArrayRes(R.array.clockItems2)
    String[] clockItems2;

    @StringArrayRes(R.array.clockItems3)
    String[] clockItems3;

    @StringArrayRes(R.array.clockItems4)
    String[] clockItems4;

    /**
     * Wheel text that marks a slot as unused; comparing against it drives the gray clock icons.
     */
    @StringRes(R.string.void_time)
    String VOIDTIME;

    @StringRes(R.string.save_text)
    String save;

    /**
     * Reads the launch arguments. If "MyDrugInfoList" holds drugs, its head becomes the current
     * drug and is removed. Example: three drugs give one current drug and two queued, so
     * isSelectMore is true.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for event bus delivery, which onEventMainThread depends on.
        setNeedEventBus(true);
        context = getActivity();
        setHasOptionsMenu(false);
        hideActionBar();
        Bundle bundle = getArguments();
        if (bundle != null) {
            isAdd = bundle.getBoolean("isAdd");
            myDrugInfo = (MyDrugInfo) bundle.get("MyDrugInfo");
            myDrugInfoList = JSON.parseArray(bundle.getString("MyDrugInfoList"), MyDrugInfo.class);
            if (myDrugInfoList != null && myDrugInfoList.size() > 0) {
                myDrugInfo = myDrugInfoList.get(0);
                myDrugInfoList.remove(0);
                if (myDrugInfoList.size() > 0) {
                    isSelectMore = true;
                }
            }
            // A preset drug in add mode means the user came from a drug-picking flow, so a
            // finished save should open the list screen.
            if (isAdd && myDrugInfo != null) {
                isToList = true;
            }
        }
        clockDataManager = RemindDataManager.getInstance();
        remind_dialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.add(save).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * Matches the item by its title against the save string; it reports every item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getTitle().equals(save)) {
            saveHandler();
        }
        return true;
    }

    /**
     * The header's custom text button is labeled with the save string in afterViews and triggers
     * the same save path.
     */
    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        saveHandler();
    }

    /**
     * Closes the whole host activity instead of only popping this fragment.
     */
    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    @Click(R.id.userNameTv)
    void click() {
        userNameTv.setFocusable(true);
    }

    /**
     * Runs after view injection. The wheel adapters must be installed before any wheel position is
     * set, so initWheelView comes before the default or load step. Add mode with no preset drug
     * starts a blank reminder whose first time is 07:00.
     */
    @AfterViews
    void afterViews() {
        userNameTv.clearFocus();
        if (isAdd) {
            headViewRelativeLayout.setTitle(getString(R.string.add_remend));
        } else {
            headViewRelativeLayout.setTitle(getString(R.string.edit_remend));
        }
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.showCustomTextView(getString(R.string.save_text));
        headViewRelativeLayout.setRed();
        initWheelView();
        if (isAdd) {
            if (myDrugInfo == null) {
                myDrugInfo = new MyDrugInfo();
                setDefaultWheelView();
            } else {
                loadDrugInfo();
            }
        } else {
            loadDrugInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    /**
     * Fills every form field from myDrugInfo, including the cycle; the dosage row is hidden when
     * there is no description.
     */
    private void loadDrugInfo() {
        drugNameTv.setText(myDrugInfo.getProductName());
        userNameTv.setText(myDrugInfo.getUseName());
        if (!TextUtils.isEmpty(myDrugInfo.getDrugMethodDesc())) {
            ly_yfyl.setVisibility(View.VISIBLE);
            tv_yfyl.setText(myDrugInfo.getDrugMethodDesc());
        } else {
            ly_yfyl.setVisibility(View.GONE);
        }
        cycleTv.setText(myDrugInfo.loadCycle(myDrugInfo.getIntervalDay()));
        loadWheelView();
    }

    /**
     * Same as loadDrugInfo except that cycleTv is left alone, so a cycle the user already picked
     * survives a drug chosen later through onEventMainThread.
     */
    private void setDrugInfo() {
        drugNameTv.setText(myDrugInfo.getProductName());
        userNameTv.setText(myDrugInfo.getUseName());
        if (!TextUtils.isEmpty(myDrugInfo.getDrugMethodDesc())) {
            ly_yfyl.setVisibility(View.VISIBLE);
            tv_yfyl.setText(myDrugInfo.getDrugMethodDesc());
        } else {
            ly_yfyl.setVisibility(View.GONE);
        }
        loadWheelView();
    }

    /**
     * Gives each wheel its own item array and makes it cyclic, and sets this fragment as the
     * change listener so onChanged can recolor the clock icons. The fourth wheel uses a color as
     * background instead of the holo drawable.
     */
    private void initWheelView() {
        wheelView1.setWheelBackground(R.drawable.wheel_bg_holo);
        wheelView1.setWheelForeground(R.drawable.wheel_val_holo);
        wheelView1.setViewAdapter(new MyAdapter(context, clockItems1));
        wheelView1.setCyclic(true);
        wheelView1.addChangingListener(this);
        wheelView2.setWheelBackground(R.drawable.wheel_bg_holo);
        wheelView2.setWheelForeground(R.drawable.wheel_val_holo);
        wheelView2.setViewAdapter(new MyAdapter(context, clockItems2));
        wheelView2.setCyclic(true);
        wheelView2.addChangingListener(this);
        wheelView3.setWheelBackground(R.drawable.wheel_bg_holo);
        wheelView3.setWheelForeground(R.drawable.wheel_val_holo);
        wheelView3.setViewAdapter(new MyAdapter(context, clockItems3));
        wheelView3.setCyclic(true);
        wheelView3.addChangingListener(this);
        wheelView4.setWheelBackground(R.color.color_04);
        wheelView4.setWheelForeground(R.drawable.wheel_val_holo);
        wheelView4.setViewAdapter(new MyAdapter(context, clockItems4));
        wheelView4.setCyclic(true);
        wheelView4.addChangingListener(this);
    }

    private void setDefaultWheelView() {
        wheelView1.setCurrentItem(getClockItemCount("07:00", clockItems1));
        wheelView2.setCurrentItem(getClockItemCount(VOIDTIME, clockItems2));
        wheelView3.setCurrentItem(getClockItemCount(VOIDTIME, clockItems3));
        wheelView4.setCurrentItem(getClockItemCount(VOIDTIME, clockItems4));
    }

    /**
     * The first slot is always set from getOneClock. Slots two to four fall back to the empty
     * marker and a gray icon when the stored time is empty.
     */
    private void loadWheelView() {
        wheelView1.setCurrentItem(getClockItemCount(myDrugInfo.getOneClock(), clockItems1));
        if (!TextUtils.isEmpty(myDrugInfo.getTwoClock())) {
            wheelView2.setCurrentItem(getClockItemCount(myDrugInfo.getTwoClock(), clockItems2));
        } else {
            wheelView2.setCurrentItem(getClockItemCount(VOIDTIME, clockItems2));
            img2.setImageResource(R.drawable.icon_clock_gray);
        }
        if (!TextUtils.isEmpty(myDrugInfo.getThreeClock())) {
            wheelView3.setCurrentItem(getClockItemCount(myDrugInfo.getThreeClock(), clockItems3));
        } else {
            wheelView3.setCurrentItem(getClockItemCount(VOIDTIME, clockItems3));
            img3.setImageResource(R.drawable.icon_clock_gray);
        }
        if (!TextUtils.isEmpty(myDrugInfo.getFourClock())) {
            wheelView4.setCurrentItem(getClockItemCount(myDrugInfo.getFourClock(), clockItems4));
        } else {
            wheelView4.setCurrentItem(getClockItemCount(VOIDTIME, clockItems4));
            img4.setImageResource(R.drawable.icon_clock_gray);
        }
    }

    /**
     * Returns the last index whose text equals clock exactly. If none matches, it returns the
     * first index whose first two characters match, for example "07:30" lands on an item starting
     * with "07" such as "07:00". It returns -1 when neither matches. The prefix step needs clock
     * and every item to be at least two characters long, or substring throws.
     */
    private int getClockItemCount(String clock, String[] clockItems) {
        int count = -1;
        for (int i = 0; i < clockItems.length; i++) {
            if (clock.equals(clockItems[i])) {
                count = i;
            }
        }
        if (count == -1) {
            for (int i = 0; i < clockItems.length; i++) {
                if (clock.substring(0, 2).equals(clockItems[i].substring(0, 2))) {
                    count = i;
                    break;
                }
            }
        }
        return count;
    }

    @Click(R.id.drugRl)
    void drug_click() {
        chooseDrug();
    }

    @Click(R.id.userRl)
    void userRl_click() {
        chooseUser();
    }

    @Click(R.id.repetition_rl)
    void repetition_rl_click() {
        chooseCycle();
    }

    /**
     * Tapping a clock icon clears that slot by moving its wheel to the empty marker. Only slots
     * two to four have such handlers, so the first time cannot be cleared this way.
     */
    @Click(R.id.clock_img2)
    void ClockImgClick2() {
        if (wheelView2.getCurrentItem() != getClockItemCount(VOIDTIME, clockItems2)) {
            wheelView2.setCurrentItem(getClockItemCount(VOIDTIME, clockItems2));
            img2.setImageResource(R.drawable.icon_clock_gray);
        }
    }

    @Click(R.id.clock_img3)
    void ClockImgClick3() {
        if (wheelView3.getCurrentItem() != getClockItemCount(VOIDTIME, clockItems3)) {
            wheelView3.setCurrentItem(getClockItemCount(VOIDTIME, clockItems3));
            img3.setImageResource(R.drawable.icon_clock_gray);
        }
    }

    @Click(R.id.clock_img4)
    void ClockImgClick4() {
        if (wheelView4.getCurrentItem() != getClockItemCount(VOIDTIME, clockItems4)) {
            wheelView4.setCurrentItem(getClockItemCount(VOIDTIME, clockItems4));
            img4.setImageResource(R.drawable.icon_clock_gray);
        }
    }

    /**
     * Normalizes times and joins them with spaces. A map keyed by the time text removes
     * duplicates. Colons are then stripped, a three-digit result gets a leading zero, the strings
     * are sorted as text, and the colon goes back after two digits. Example: ["9:30", "07:00",
     * "9:30"] gives "0930" and "0700", sorted to "07:00 09:30". It also overwrites times with the
     * normalized list.
     */
    private String timeSubmit() {
        List<String> timeTemp = new ArrayList<String>();
        tempTimesMap = new HashMap<String, Object>();
        sbTimes = new StringBuffer();
        for (int i = 0, j = times.size(); i < j; i++) {
            tempTimesMap.put(times.get(i), times.get(i));
        }
        for (String key : tempTimesMap.keySet()) {
            String time = (String) tempTimesMap.get(key);
            timeTemp.add(time.replace(":", "").length() == 3 ? ("0" + time.replace(":", "")) : time.replace(":", ""));
        }
        Collections.sort(timeTemp);
        times.clear();
        for (int k = 0, h = timeTemp.size(); k < h; k++) {
            times.add(timeTemp.get(k).substring(0, 2) + ":" + timeTemp.get(k).substring(2, timeTemp.get(k).length()));
            if (k == 0) {
                sbTimes.append(times.get(k));
            } else {
                sbTimes.append(" ").append(times.get(k));
            }
        }
        sbTimes.toString().split(" ");
        return sbTimes.toString();
    }

    /**
     * Offers four ways to pick a drug. The family-drug and order pickers need a login and
     * otherwise route to toLogin; search and barcode scan open directly. Each option dismisses the
     * chooser first.
     */
    private void chooseDrug() {
        View view_head = LayoutInflater.from(context).inflate(R.layout.drugselect, null);
        niftyDialog = Utils_CustomDialog.getInstance(context).createDialog(null, null, null, null, null,
                view_head, null, null);
        niftyDialog.show();
        LinearLayout myDrugLl = (LinearLayout) view_head.findViewById(R.id.myDrugLl);
        myDrugLl.setVisibility(View.VISIBLE);
        myDrugLl.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View arg0) {
                niftyDialog.dismiss();
                if (ISLOGIN) {
                    Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_SelectFormMyDrug.class.getName(), getString(R.string.select_family_drug));
                    startActivity(intent);
                } else {
                    toLogin();
                }
            }
        });

        LinearLayout searchLl = (LinearLayout) view_head.findViewById(R.id.cameraLl);
        LinearLayout orderLl = (LinearLayout) view_head.findViewById(R.id.orderLl);
        LinearLayout scannerLl = (LinearLayout) view_head.findViewById(R.id.photosLl);
        orderLl.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                niftyDialog.dismiss();
                if (ISLOGIN) {
                    Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_Select_OrderPros.class.getName(), "");
                    startActivity(intent);
                } else {
                    toLogin();
                }
            }
        });
        searchLl.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View arg0) {
                niftyDialog.dismiss();
                Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_SearchFromDatabase.class.getName(), "");
                startActivity(intent);
            }
        });
        scannerLl.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View arg0) {
                niftyDialog.dismiss();
                Bundle b = new Bundle();
                // Tags the scanner launch with this caller's name under "from".
                b.putString("from", "AddorEditRemindActivity");
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Scan.class.getName(), getString(R.string.fg_scan_title), b);
                startActivity(intent);
            }
        });
    }

    /**
     * Validates in order: the drug name must be non-empty and at most 40 characters, and the user
     * name must be non-empty and at most 10, each after trimming. The first failure shows a toast
     * and stops. Any exception while saving is only printed, so the screen stays open.
     */
    private void saveHandler() {
        try {
            if (drugNameTv.getText().toString().trim().equals("")) {
                ToastUtil.toast(context, R.string.add_drug);
                return;
            }
            if (drugNameTv.getText().toString().trim().length() > 40) {
                ToastUtil.toast(context, R.string.add_drug_txt_count);
                return;
            }
            if (userNameTv.getText().toString().trim().equals("")) {
                ToastUtil.toast(context, R.string.add_user);
                return;
            }
            if (userNameTv.getText().toString().trim().length() > 10) {
                ToastUtil.toast(context, R.string.add_user_txt_count);
                return;
            }
            myDrugInfo.setProductName(drugNameTv.getText().toString().trim());
            myDrugInfo.setUseName(userNameTv.getText().toString().trim());
            // Provisional count; it is overwritten by the deduplicated count once timeSubmit has
            // run.
            myDrugInfo.setDrugTime(times.size());
            // The start date is always today, in yyyy-MM-dd, on both add and edit.
            myDrugInfo.setStartDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()).trim());
            myDrugInfo.parseCycle(cycleTv.getText().toString());
            myDrugInfo.setUserAccount(MOBILE);
            // setTimes must run before the times check below, since it rebuilds times from the
            // current wheels.
            setTimes();
            myDrugInfo.initClock();
            // A reminder needs at least one time with a digit; otherwise nothing is stored and a
            // toast asks for a time.
            if (times.size() > 0) {
                String[] timeArr = timeSubmit().trim().split(" ");
                if (timeArr != null && timeArr.length > 0) {
                    myDrugInfo.setDrugTime(timeArr.length);
                    // Sorted times fill the clock slots in order, so the earliest time always
                    // becomes the first clock. Slots beyond the count are left as initClock set
                    // them.
                    myDrugInfo.setOneClock(timeArr[0]);
                    if (timeArr.length > 1) {
                        myDrugInfo.setTwoClock(timeArr[1]);
                    }
                    if (timeArr.length > 2) {
                        myDrugInfo.setThreeClock(timeArr[2]);
                    }
                    if (timeArr.length > 3) {
                        myDrugInfo.setFourClock(timeArr[3]);
                    }
                }
                if (isAdd) {
                    // New reminders get a request code derived from a random UUID hash; it is
                    // stored with the record and passed to DrugAlarmManager with it.
                    myDrugInfo.setRequestCode(UUID.randomUUID().hashCode());
                    clockDataManager.insertClockData(context, myDrugInfo);
                } else {
                    clockDataManager.updateClockData(context, myDrugInfo);
                }
                // When editing, the old alarm is cancelled before a new one may be set, so changed
                // times do not leave the previous schedule running.
                if (!isAdd) {
                    DrugAlarmManager mAlarmManager = new DrugAlarmManager(context, myDrugInfo);
                    mAlarmManager.cancleAlarm();
                }
                // The alarm is scheduled only when the reminder's open flag is "1"; the message
                // returned by setAlarm is shown as a toast.
                if (myDrugInfo.getIsOpen().equals("1")) {
                    DrugAlarmManager mAlarmManager = new DrugAlarmManager(context, myDrugInfo);
                    ToastUtil.toast(context, mAlarmManager.setAlarm());
                }
                // Edit mode hands the updated reminder back to the caller. Add mode with queued
                // drugs stops here without finishing, and leaves the choice to showConformer.
                if (!isAdd) {
                    // 传回编辑以后的值
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("MyDrugInfo_result", myDrugInfo);
                    ((Activity) context).setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
                } else if (isSelectMore) {
                    showConformer();
                    return;
                }
                if (isToList) {
                    Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_UseProRemind.class.getName(), getString(R.string.my_drug_remind));
                    startActivity(it);
                }
                ((Activity) context).finish();
            } else {
                ToastUtil.toast(context, R.string.add_time);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Asks whether to go on with the queued drugs. Cancel opens the reminder list and closes this
     * screen. Confirm relaunches this fragment in add mode with the remaining queue, whose
     * onCreate then takes the next drug off the front.
     */
    private void showConformer() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pw_remind_pro, null);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                remind_dialog.dismiss();
                Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_UseProRemind.class.getName(), getString(R.string.my_drug_remind));
                startActivity(it);
                finishActivity();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                remind_dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("MyDrugInfoList", JSON.toJSONString(myDrugInfoList));
                bundle.putBoolean("isAdd", true);
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_AddorEditRemind.class.getName(), "编辑提醒", bundle);
                intent.putExtras(bundle);
                startActivity(intent);
                finishActivity();
            }
        });
        Utils_InviteFriendShareDialog.getInstance(getActivity()).dialogStyle(remind_dialog, view, Gravity.CENTER, -1, true);
    }

    /**
     * Reads the text at each wheel's current position and keeps, in wheel order, only those
     * containing a digit. The result feeds the empty check and timeSubmit in saveHandler.
     */
    private void setTimes() {
        String time1 = ((MyAdapter) wheelView1.getViewAdapter()).getItemText(wheelView1.getCurrentItem()).toString();
        String time2 = ((MyAdapter) wheelView2.getViewAdapter()).getItemText(wheelView2.getCurrentItem()).toString();
        String time3 = ((MyAdapter) wheelView3.getViewAdapter()).getItemText(wheelView3.getCurrentItem()).toString();
        String time4 = ((MyAdapter) wheelView4.getViewAdapter()).getItemText(wheelView4.getCurrentItem()).toString();
        times.clear();
        if (hasDigit(time1)) {
            times.add(time1);
        }
        if (hasDigit(time2)) {
            times.add(time2);
        }
        if (hasDigit(time3)) {
            times.add(time3);
        }
        if (hasDigit(time4)) {
            times.add(time4);
        }
    }

    /**
     * 判断字符串中是否包含数字
     */
    public boolean hasDigit(String content) {
        // The pattern must match the whole string, and the leading and trailing ".*" let a single
        // digit anywhere succeed.
        boolean flag = false;
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches())
            flag = true;
        return flag;
    }

    /**
     * Shows saved custom names first, then the fixed relation labels. Custom names are stored
     * under "user" in a preferences file named by the login token, as a comma-led list with the
     * newest first. Example: ",y,x" drops its first comma and splits into y and x. A stored value
     * of one character or less adds nothing.
     */
    private void chooseUser() {
        ArrayList<String> status = new ArrayList<String>();
        TOKEN = sharedPreferences.getString("token", "");
        SharedPreferences user_sp = context.getSharedPreferences(TOKEN, Context.MODE_PRIVATE);
        String lastUser = user_sp.getString("user", "");
        if (lastUser.length() > 1) {
            String str[] = lastUser.substring(1).split(",");
            for (int i = 0; i < str.length; i++) {
                status.add(str[i]);
            }
        }
        status.add(getString(R.string.fg_my_drug_self));
        status.add(getString(R.string.fg_my_drug_son));
        status.add(getString(R.string.fg_my_drug_dau));
        status.add(getString(R.string.fg_my_drug_husband));
        status.add(getString(R.string.fg_my_drug_wife));
        status.add(getString(R.string.fg_my_drug_baba));
        status.add(getString(R.string.fg_my_drug_mama));
        status.add(getString(R.string.fg_my_drug_sunzi));
        status.add(getString(R.string.fg_my_drug_sunnv));
        status.add(getString(R.string.fg_my_drug_yeye));
        status.add(getString(R.string.fg_my_drug_nainai));
        status.add(getString(R.string.fg_my_drug_zdy));
        selectItem(status, userNameTv);
    }

    private void chooseCycle() {
        ArrayList<String> cycles = new ArrayList<String>();
        cycles.add(getString(R.string.fg_my_drug_every_day));
        cycles.add(getString(R.string.fg_my_drug_every_2_day));
        cycles.add(getString(R.string.fg_my_drug_every_3_day));
        cycles.add(getString(R.string.fg_my_drug_every_4_day));
        cycles.add(getString(R.string.fg_my_drug_every_5_day));
        cycles.add(getString(R.string.fg_my_drug_every_6_day));
        cycles.add(getString(R.string.fg_my_drug_every_7_day));
        chooseCycleSelectItem(cycles, cycleTv);
    }

    /**
     * Fills a list dialog with status and writes the picked item into text. The item equal to the
     * hard-coded custom label opens a free-text dialog instead.
     */
    private void selectItem(final ArrayList<String> status, final TextView text) {
        View view_gender = LayoutInflater.from(context).inflate(R.layout.source_pw, null);
        niftyDialog = Utils_CustomDialog.getInstance(context).createDialog(null, null, null, null, null,
                view_gender, null, null);
        niftyDialog.show();
        ListView listview = (ListView) view_gender.findViewById(R.id.listView);
        SelectAdapter adapter = new SelectAdapter(context, status, text);
        listview.setAdapter(adapter);
        // Only the user chooser calls this height helper, with 8; the cycle chooser does not.
        setListViewHeightBasedOnChildren(listview, 8);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                niftyDialog.dismiss();
                if (!status.get(arg2).equals("自定义")) {
                    text.setText(status.get(arg2));
                } else {
                    customItemDialog(status, text);
                }
            }
        });
    }

    /**
     * The confirm button writes the trimmed entry into text even when it is empty. A non-empty
     * entry is added to the saved custom names only when no list entry has the same text, which
     * avoids duplicates.
     */
    private void customItemDialog(final ArrayList<String> status, final TextView text) {
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.edittext, null);
        final EditText editText = (EditText) view.findViewById(R.id.ClearEditText);
        niftyDialog = Utils_CustomDialog.getInstance(context).createDialog(null, null, null,
                getString(R.string.cancel), getString(R.string.ok), view, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        niftyDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        niftyDialog.dismiss();
                        text.setText(editText.getText().toString().trim());
                        if (!editText.getText().toString().trim().equals("")) {
                            boolean isSame = false;
                            for (int j = 0; j < status.size(); j++) {
                                if (editText.getText().toString().trim().equals(status.get(j))) {
                                    isSame = true;
                                }
                            }
                            if (!isSame) {
                                saveCustomUser(editText);
                            }
                        }
                    }
                });
        niftyDialog.show();
    }

    /**
     * Prepends the new name with a leading comma so that chooseUser can drop the first character
     * and split on commas. Example: stored ",x" plus y becomes ",y,x".
     */
    private void saveCustomUser(final EditText editText) {
        TOKEN = sharedPreferences.getString("token", "");
        SharedPreferences user_sp = context.getSharedPreferences(TOKEN, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_sp.edit();
        String lastUser = user_sp.getString("user", "");
        if (!lastUser.equals("")) {
            editor.putString("user", "," + editText.getText().toString().trim() + lastUser);
        } else {
            editor.putString("user", "," + editText.getText().toString().trim());
        }
        editor.commit();
    }

    /**
     * Same dialog as selectItem without the custom-entry branch; the chosen label is later turned
     * into an interval by parseCycle during save.
     */
    private void chooseCycleSelectItem(final ArrayList<String> status, final TextView text) {
        View view_gender = LayoutInflater.from(context).inflate(R.layout.source_pw, null);
        niftyDialog = Utils_CustomDialog.getInstance(context).createDialog(null, null, null, null, null,
                view_gender, null, null);
        niftyDialog.show();
        ListView listview = (ListView) view_gender.findViewById(R.id.listView);
        SelectAdapter adapter = new SelectAdapter(context, status, text);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                niftyDialog.dismiss();
                text.setText(status.get(arg2));
            }
        });
    }

    /**
     * Applies a drug chosen on another screen. The extras must be present, because getExtras is
     * dereferenced directly. A missing first time defaults to 07:00. Missing middle or last times
     * become empty and show as unused slots. The fourth clock and the cycle keep their previous
     * values.
     */
    public void onEventMainThread(Intent data) {
        if (data != null) {
            myDrugInfo.setProductName(data.getExtras().getString("productName"));
            myDrugInfo.setProductId(data.getExtras().getString("productId"));
            myDrugInfo.setDrugMethodDesc(data.getExtras().getString("drugMethodDesc"));
            myDrugInfo.setOneClock(TextUtils.isEmpty(data.getExtras().getString("takeMedicineFirst")) ? "07:00" : data.getExtras().getString("takeMedicineFirst"));
            myDrugInfo.setTwoClock(data.getExtras().getString("takeMedicineMid"));
            myDrugInfo.setThreeClock(data.getExtras().getString("takeMedicineLast"));
            setDrugInfo();
        }
    }

    /**
     * Recolors the icon next to the changed wheel: gray when the new position is the empty marker,
     * green otherwise. Wheels are told apart by their view ids.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        switch (wheel.getId()) {
            case R.id.clock1:
                if (((MyAdapter) wheel.getViewAdapter()).getItemText(newValue).equals(VOIDTIME)) {
                    img1.setImageResource(R.drawable.icon_clock_gray);
                } else {
                    img1.setImageResource(R.drawable.icon_clock_green);
                }
                break;
            case R.id.clock2:
                if (((MyAdapter) wheel.getViewAdapter()).getItemText(newValue).equals(VOIDTIME)) {
                    img2.setImageResource(R.drawable.icon_clock_gray);
                } else {
                    img2.setImageResource(R.drawable.icon_clock_green);
                }
                break;
            case R.id.clock3:
                if (((MyAdapter) wheel.getViewAdapter()).getItemText(newValue).equals(VOIDTIME)) {
                    img3.setImageResource(R.drawable.icon_clock_gray);
                } else {
                    img3.setImageResource(R.drawable.icon_clock_green);
                }
                break;
            case R.id.clock4:
                if (((MyAdapter) wheel.getViewAdapter()).getItemText(newValue).equals(VOIDTIME)) {
                    img4.setImageResource(R.drawable.icon_clock_gray);
                } else {
                    img4.setImageResource(R.drawable.icon_clock_green);
                }
                break;
        }
    }

    /**
     * Wheel adapter over a fixed string array; item positions map straight to array indexes, and
     * the text goes into the layout's timesTextView.
     */
    private class MyAdapter extends AbstractWheelTextAdapter {
        private String[] clockItems = null;

        protected MyAdapter(Context context, String[] clockItems) {
            super(context, R.layout.time_select_wheelview_layout, 0);
            this.clockItems = clockItems;
            setItemTextResource(R.id.timesTextView);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return clockItems.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return clockItems[index];
        }
    }

}
