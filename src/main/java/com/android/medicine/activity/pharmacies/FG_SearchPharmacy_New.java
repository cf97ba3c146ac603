/*
 * A pharmacy search screen. Each non-empty change to the search box hides the list and sends a
 * search with the stored city, coordinates and keyword. The reply comes back on the main thread as
 * ET_SearchPharmacyNew; it either refills the shared result list or shows the empty-state panel.
 * The city and coordinates are read once from the live location, or from saved pharmacy
 * preferences when that location is not usable. Tapping a row makes that branch the current
 * pharmacy, then posts refresh events or opens AC_Main, and finishes the screen.
 */
package com.android.medicine.activity.pharmacies;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.AC_Main;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MedicineAskSpecailLogic;
import com.android.medicine.bean.eventtypes.ET_SearchPharmacyNew;
import com.android.medicine.bean.eventtypes.ET_SearchPharmacy_SpecialLogic;
import com.android.medicine.bean.pharmacies.BN_BranchSearch;
import com.android.medicine.bean.pharmacies.BN_SearchPharmacyNewBody;
import com.android.medicine.bean.pharmacies.HM_SearchPharmacyNew;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.search_pharmacy_new)
public class FG_SearchPharmacy_New extends FG_MedicineBase {
    /**
     * Set in onCreate to the host activity. The cancel handler casts it to Activity to finish it,
     * and the adapter and touch listener use it to look up system services.
     */
    private Context context;
    @ViewById(R.id.search_et)
    ClearEditText searchEt;
    @ViewById(R.id.cancel_btn)
    Button cancelBtn;
    @ViewById(R.id.search_listview)
    ListView searchListView;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    private String city;
    private String lat;
    private String lng;
    private SearchPharmacyAdapter searchAdapter;
    /**
     * This is the same list instance given to the adapter. The result handler clears and refills
     * it in place, so the fragment and the adapter always see the same rows.
     */
    private List<BN_BranchSearch> searchBeans = new ArrayList<BN_BranchSearch>();
    // 输入框中的关键字
    private String keyword = "";
    /**
     * The result handler applies a search response only while this is true. Clearing the box sets
     * it to false, so a reply that arrives afterwards leaves the list as it is.
     */
    private boolean flag = true;
     @Override
     public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     context = getActivity();
		setNeedEventBus(true);
		hideActionBar();
     }

    @AfterViews
    void afterViews() {
        // This must run before loadData, which reads city, lat and lng.
        loadLacationInfo();
        searchAdapter = new SearchPharmacyAdapter(context, searchBeans);
        searchListView.setAdapter(searchAdapter);
        keyword = searchEt.getText().toString().trim();
        searchListView.setOnTouchListener(new TouchListener());
        // Text already in the box when the views are bound starts a search right away. Otherwise
        // the first search waits for a text change.
        if (!keyword.equals("")) {
        	loadData();
        } 
        searchEt.setFocusable(true);
        keyBoardVisible(searchEt);
    }
    
    /**
     * Schedules a one-shot task about 998 ms later that asks the input method to show the keyboard
     * for editText. The task then cancels its own Timer so the timer thread ends.
     */
    private void keyBoardVisible(final EditText editText) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }

        }, 998);
    }
    
    private void loadLacationInfo(){
		Util_LocationBean util_LocationBean = Util_Location.getHttpReqLocation(getActivity());
		// A city status of 3 selects the live request location. Any other status falls back to
		// branchCityName, branchlat and branchlng in sp_pharmacy, each defaulting to an empty
		// string.
		if (util_LocationBean.getCityStatus()==3) {
			city = util_LocationBean.getCityName();
			lat=util_LocationBean.getLat();
			lng=util_LocationBean.getLng();
		} else{
			city = sp_pharmacy.getString("branchCityName", "");
			lat=sp_pharmacy.getString("branchlat", "");
			lng=sp_pharmacy.getString("branchlng", "");
		}
	}


	private void loadData() {
        // The last argument is true only when the national_flag string resource is exactly "true".
        // Note that the coordinates are passed as lng, then lat.
        HM_SearchPharmacyNew hm_MainRecommend = new HM_SearchPharmacyNew(city, keyword, lng, lat, "true".equals(getString(R.string.national_flag)));
        // TASKID_SEARCH tags this request, and both event handlers below check it to pick out its
        // replies.
        ET_SearchPharmacyNew eventType = new ET_SearchPharmacyNew(ET_SearchPharmacyNew.TASKID_SEARCH, new BN_SearchPharmacyNewBody());
        API_PharmacyNew.searchPharmacy(getActivity(), hm_MainRecommend, eventType);

    }

    @Click(R.id.cancel_btn)
    void onClick() {
    	// Records the cancel-click statistic before closing the host activity.
    	Utils_Data.clickData(getContext(),ZhuGeIOStatistics.x_yflb_ss_qx,true);
    	((Activity)context).finish();
    }

    @TextChange(R.id.search_et)
    void textChange(CharSequence s) {
        // The text is trimmed, so input of only spaces becomes "" and sends no request; it just
        // sets flag to false.
        keyword = s.toString().trim();
        if (keyword.equals("")) {
            flag = false;
        } else if (keyword != null && !keyword.equals("")) {
            flag = true;
            // The list stays hidden until the reply handler finds at least one branch and shows it
            // again.
            searchListView.setVisibility(View.GONE);
            loadData();
        }

    }

    @ItemClick(R.id.search_listview)
    void itemClick(int position) {
        // This reads from the adapter's list, which is the same instance as searchBeans, so the
        // position matches the visible row.
        final BN_BranchSearch searchBean = searchAdapter.getmList().get(position);
        // 设置默认药房
        setCurrentPharmacyInfo(searchBean.getBranchId(), searchBean.getBranchName());

        // The current branch id is checked after it was just set. If it is non-empty, four events
        // tell other screens to close or refresh. If it is empty, AC_Main is opened instead. In
        // both cases this screen then finishes.
        if (!TextUtils.isEmpty(currentBranchId)) {
        	EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_FINISHPAGE));
        	EventBus.getDefault().post(new ET_MedicineAskSpecailLogic(ET_MedicineAskSpecailLogic.TASKID_REFRESH_PAGE));
        	EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_SHOW_WEI_SHANG));
        	EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
		}else{
			Intent intent = new Intent();
			intent.setClass(getActivity(), AC_Main.class);
			startActivity(intent);
		}

        finishActivity();
    }

    public void onEventMainThread(ET_SearchPharmacyNew myEventType) {
        Utils_Dialog.dismissProgressDialog();

        if (myEventType.taskId == ET_SearchPharmacyNew.TASKID_SEARCH) {
            BN_SearchPharmacyNewBody body = (BN_SearchPharmacyNewBody) myEventType.httpResponse;
            if (flag) {
                // Each reply replaces the previous rows rather than adding to them.
                searchBeans.clear();

                // With no branches, the empty-state panel shows the no-content image and the
                // no-search-data message.
                if (body.getBranchs().size() > 0) {
                    searchBeans.addAll(body.getBranchs());
                } else {
                    searchListView.setVisibility(View.GONE);
                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                    exceptionMsg.setText(getResources().getString(R.string.no_search_data));
                }

                if (searchBeans != null && searchBeans.size() > 0) {
                    searchListView.setVisibility(View.VISIBLE);
                    exceptionRl.setVisibility(View.GONE);
                    searchAdapter.setmList(searchBeans);
                    searchAdapter.notifyDataSetChanged();
                } else {
                    // Even with no results, the cleared list is handed to the adapter and
                    // refreshed, so rows from an earlier search do not stay on screen.
                    searchAdapter.setmList(searchBeans);
                    searchAdapter.notifyDataSetChanged();
                    searchListView.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();

        // The error panel is shown only for this screen's search task, and only when isUIGetDbData
        // is false.
        if (httpError.taskId == ET_SearchPharmacyNew.TASKID_SEARCH) {
            if (!httpError.isUIGetDbData) {
                searchListView.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.icon_default);
                exceptionMsg.setText("在您当前城市下没有搜索到结果");
            }
        }
    }

    // 点击空白隐藏键盘
    class TouchListener implements View.OnTouchListener {

        /**
         * Any touch on the list hides the soft keyboard. Returning false lets the list still
         * scroll and handle item clicks.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            return false;
        }
    }

    class SearchPharmacyAdapter extends BaseAdapter {
        private List<BN_BranchSearch> mList;// 列表Item列表
        private Context context;
        private LayoutInflater inflater;

        public List<BN_BranchSearch> getmList() {
            return mList;
        }

        public void setmList(List<BN_BranchSearch> mList) {
            this.mList = mList;
        }

        public SearchPharmacyAdapter(Context context, List<BN_BranchSearch> mList) {
            this.context = context;
            this.mList = mList;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return this.mList.size();
        }

        @Override
        public Object getItem(int position) {
            return this.mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg1) {
            // A fresh row is inflated for every position; convertView is not reused.
            View view = inflater.inflate(R.layout.item_recent_search, null);

            TextView keyword_tv = (TextView) view.findViewById(R.id.keyword_tv);
            keyword_tv.setText(mList.get(position).getBranchName().trim());
            // The current keyword (the last text typed) is highlighted inside the trimmed branch
            // name.
            if (!keyword.equals(" ")) {
                keywordChangeColor(keyword_tv, mList.get(position).getBranchName().trim(), keyword);
            }

            TextView addressTv = (TextView) view.findViewById(R.id.addressTv);
            addressTv.setText(mList.get(position).getBranchAddress());

            return view;
        }
    }

    /**
     * Colors the last occurrence of keyword in content with color_01. The builder wraps the view's
     * trimmed text, which getView set to the same string as content, so the indices line up. For
     * example, content "ABCAB" with keyword "AB" gives lastIndexOf 3, end 5, and span [3,5). An
     * empty keyword gives start = end = length, a zero-width span.
     */
    public void keywordChangeColor(TextView tv, String content, String keyword) {
        SpannableStringBuilder builder = new SpannableStringBuilder(tv.getText().toString().trim());
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_01));
        if (content.contains(keyword)) {
            int start = content.lastIndexOf(keyword);
            int end = start + keyword.length();
            if (end <= content.length()) {
                builder.setSpan(greenSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(builder);
            }
        }
    }

}
