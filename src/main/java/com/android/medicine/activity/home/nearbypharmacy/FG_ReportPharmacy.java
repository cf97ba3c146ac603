/*
 * Lets a logged-in user report a pharmacy or self-run store identified by the group_id and type
 * arguments. Once the views exist, a request for report reasons matching group_type is sent. Its
 * event-bus response fills the reason list, and taps on rows toggle each reason's selected flag.
 * The header's custom text action submits: it needs a login and at least one selected reason, then
 * posts the joined reasons and the trimmed description, which a text watcher caps at 200
 * characters. A progress dialog stays up until the complaint response dismisses it, and success
 * closes the activity.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.nearbypharmacy.HM_QueryReasons;
import com.android.medicine.bean.nearbypharmacy.BN_MbrComplaintComplaint;
import com.android.medicine.bean.nearbypharmacy.BN_MbrComplaintQueryTypes;
import com.android.medicine.bean.nearbypharmacy.BN_MbrComplaintQueryTypesBodyList;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_MbrComplaintComplaint;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 举报该店铺
 *
 */
@EFragment(R.layout.fg_report_pharmacy)
public class FG_ReportPharmacy extends FG_MedicineBase {
    /**
     * Adapter for the reason list; it is created in afterViews and fed in the reason-types
     * response handler.
     */
    AD_ReportPharmacy ad_ReportPharmacy;
    @ViewById(R.id.report_type_listview)
    ListView report_type_listview;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.report_cotent_et)
    ClearEditText report_cotent_et;
    @StringRes(R.string.submit)
    String submit;
    @ViewById(R.id.fontNumTv)
    TextView fontNumTv;
    @ViewById(R.id.scrollview)
    ScrollView scrollview;
    @ViewById(R.id.scrollview_linelayout)
    LinearLayout scrollview_linelayout;
    /**
     * 传递过来的自营店、药房、门店的group_id
     */
    String group_id;
    /**
     * 传递过来的区分1--药房、2--自营店
     */
    int group_type = 1;
    /**
     * Latest text seen by onTextChanged; afterTextChanged reads its length for the counter and for
     * the 200-character check.
     */
    private CharSequence temp;
    /**
     * Reason types from the last successful response. It stays null until that response arrives,
     * and each item's selected flag is the selection state read on submit.
     */
    private List<BN_MbrComplaintQueryTypesBodyList> bn_MbrComplaintQueryTypesBodyLists;
    /**
     * Selection bounds captured in afterTextChanged so that over-long input can be cut at the
     * cursor.
     */
    private int editStart;
    private int editEnd;

    String mTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();

        // With no bundle, group_id stays null and group_type stays 1; a bundle without the keys
        // gives an empty id and type 1.
        Bundle b = getArguments();
        if (null != b) {
            group_id = b.getString("group_id", "");
            group_type = b.getInt("type", 1);
            mTitle = b.getString("title");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header registers with the event bus separately from this fragment, so it is
        // unregistered here when the views are destroyed.
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // A user who is not logged in goes straight to login, and selections are not checked.
        if (ISLOGIN) {
            // isSelectItem is false both when nothing is selected and when the reason list has not
            // loaded yet.
            if (isSelectItem() == false) {
                ToastUtil.toast(getActivity(), getResources().getString(R.string.please_select_report_type));
            } else {
                //诸葛IO统计
                HashMap<String, Object> map = new HashMap<>();
                // Statistics attribute stored under this escaped key, holding the same trimmed
                // description that is submitted.
                map.put("\u4e3e\u62a5\u5185\u5bb9", report_cotent_et.getText().toString().trim());
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_yfxq_jb_tj, map, true);
                Utils_Dialog.showProgressDialog(getActivity());
                // The result comes back as a BN_MbrComplaintComplaint event, and the last argument
                // is always passed as an empty string.
                API_Pharmacy.mbrComplaintComplaintById(new HM_MbrComplaintComplaint(group_type, group_id, TOKEN,
                        getReasonsString(), report_cotent_et.getText().toString().trim(), ""));
            }
        } else {
            toLogin();
        }

    }

    @AfterViews
    public void afterViews() {
        // 设置标题栏
        headViewRelativeLayout.setTitle(getString(R.string.item_viewflow_report));
        // Registers this fragment as the receiver of header events, such as back and the custom
        // text action shown below.
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.showCustomTextView(getString(R.string.fg_about_ask_drug_tj));
        ad_ReportPharmacy = new AD_ReportPharmacy(getActivity());
        report_type_listview.setAdapter(ad_ReportPharmacy);

        report_cotent_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = report_cotent_et.getSelectionStart();
                editEnd = report_cotent_et.getSelectionEnd();
                // Shows the characters left; for example, 180 typed characters give 20 followed by
                // the word suffix, and the number goes negative when input exceeds 200.
                fontNumTv.setText(200 - temp.length() + getResources().getString(R.string.word));

                // Over 200 characters, the range from one character before the selection start to
                // the selection end is deleted. The text is then written back and the cursor is
                // set to the recorded start.
                if (temp.length() > 200) {
                    ToastUtil.toast(getActivity(), getResources().getString(R.string.input_out_max_length));
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    report_cotent_et.setText(s);
                    report_cotent_et.setSelection(tempSelection);
                }
            }
        });


        report_cotent_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press schedules the scroll; after 300 ms the scroll view jumps
                // to its bottom and the field takes focus.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//点击事件

                    scrollview.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                            report_cotent_et.requestFocus();
                        }

                    }, 300);
                }
                // Returning false leaves the touch to the edit text itself, so normal cursor
                // placement still happens.
                return false;
            }
        });

        // The reasons depend on group_type, so onCreate must have read the arguments before this
        // runs.
        API_Pharmacy.mbrComplaintQueryTypes(new HM_QueryReasons(group_type));
    }

    @ItemClick(R.id.report_type_listview)
    public void report_type_listview_click(int position) {
        // Flips the tapped reason's flag and redraws the list; any number of reasons may be
        // selected at once.
        if (bn_MbrComplaintQueryTypesBodyLists.get(position).isSelected()) {
            bn_MbrComplaintQueryTypesBodyLists.get(position).setSelected(false);
        } else {
            bn_MbrComplaintQueryTypesBodyLists.get(position).setSelected(true);
        }
        ad_ReportPharmacy.notifyDataSetChanged();
    }

    public void onEventMainThread(BN_MbrComplaintQueryTypes response) {
        // Result code 0 means the call completed, and the body's apiStatus then decides success.
        // Code 3 shows a network-error toast, 4 shows the response message, and 2 is ignored.
        if (response.getResultCode() == 0) {
            if (response.getBody().getApiStatus() == 0) {
                // Stored for item clicks and submission, then handed to the adapter.
                bn_MbrComplaintQueryTypesBodyLists = response.getBody().getList();
                ad_ReportPharmacy.setDatas(bn_MbrComplaintQueryTypesBodyLists);
            } else {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        } else if (response.getResultCode() == 3) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (response.getResultCode() == 4) {
            ToastUtil.toast(getActivity(), response.getMsg());
        } else if (response.getResultCode() == 2) {
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(submit).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    public void onEventMainThread(BN_MbrComplaintComplaint response) {
        // Dismissed first so that the dialog closes for every result code, including the ones that
        // are ignored.
        Utils_Dialog.dismissProgressDialog();
        if (response.getResultCode() == 0) {
            if (response.getBody().getApiStatus() == 0) {
                ToastUtil.toast(getActivity(), getResources().getString(R.string.submit_ok));
                // Only a successful submission closes the activity; on any other outcome the
                // entered reasons and text stay on screen.
                getActivity().finish();
            } else {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        } else if (response.getResultCode() == 3) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (response.getResultCode() == 4) {
            ToastUtil.toast(getActivity(), response.getMsg());
        } else if (response.getResultCode() == 2) {
        }
    }

    /**
     * 拼接选中的举报原因，以;分隔
     */
    private String getReasonsString() {
        // Example: selected contents A and C build A;C; and cutting the trailing separator returns
        // A;C.
        StringBuffer s = new StringBuffer();
        for (BN_MbrComplaintQueryTypesBodyList item : bn_MbrComplaintQueryTypesBodyLists) {
            if (item.isSelected()) {
                s.append(item.getContent() + ";");
            }
        }
        String s1 = null;
        // With nothing selected the buffer is empty, so substring(0, -1) throws and the catch
        // returns an empty string.
        try {
            s1 = s.substring(0, s.length() - 1);
        } catch (Exception e) {
            s1 = s.toString();
        }

        return s1;
    }


    /**
     * Returns true at the first selected reason found.
     */
    private boolean isSelectItem() {
        boolean b = false;

        if (bn_MbrComplaintQueryTypesBodyLists == null) {
            return b;
        }
        for (BN_MbrComplaintQueryTypesBodyList item : bn_MbrComplaintQueryTypesBodyLists) {
            if (item.isSelected()) {
                b = true;
                break;
            }
        }
        return b;
    }
}
