/*
 * Shows the stored medication reminders that match the "title" argument as a list, with a
 * no-record panel when there are none. Data is read again from RemindDataManager on every
 * onResume, so changes made on the detail screen show up on return. A tap opens FG_RemindDetail
 * with the chosen MyDrugInfo. A long press asks for confirmation, then deletes the reminder from
 * storage, cancels its alarm and drops it from the list; once the list is empty it posts a refresh
 * event to FG_UseProRemind.
 */
package com.android.medicine.activity.my.mydrugremind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.my.mydrug.MyDrugInfo;
import com.android.medicine.db.remind.RemindDataManager;
import com.android.medicine.utils.DrugAlarmManager;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.activity_remindlist)
public class FG_RemindList extends FG_MedicineBase {

    /**
     * Rebuilt on every loadData from the freshly queried list.
     */
    private AD_RemindList adapter;
    private List<MyDrugInfo> data = new ArrayList<>();
    private RemindDataManager clockDataMannager;
    private NiftyDialogBuilder delDialog;
    private Context context;

    @ViewById(R.id.list_view)
    ListView listView;

    @StringRes(R.string.next_step)
    String next;

    @ViewById(R.id.no_record_rl)
    RelativeLayout noRecordRl;

    private String title;

    /**
     * Builds the fragment through the FG_RemindList_ subclass, which AndroidAnnotations uses to
     * bind the views and the string resource. onCreate reads the title back and uses it as the
     * query filter.
     */
    public static FG_RemindList newInstance(String title) {
        FG_RemindList pageFragment = new FG_RemindList_();
        Bundle mBundle = new Bundle();
        mBundle.putString("title", title);
        pageFragment.setArguments(mBundle);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // getArguments() is assumed non-null here, so the fragment has to be created through
        // newInstance.
        title = getArguments().getString("title");
        clockDataMannager = RemindDataManager.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @AfterViews
    void afterview() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 加载闹钟本地数据
     */
    private void loadData() {
        // Replaces the list with the rows that queryAllClockByuser returns for this title. The
        // position indexes used by the click handlers refer to this list.
        data = clockDataMannager.queryAllClockByuser(context, title, MOBILE);
        adapter = new AD_RemindList(context, data);
        listView.setAdapter(adapter);
        // With zero rows the list is hidden and the no-record panel is shown instead.
        if (adapter.getCount() == 0) {
            noRecordRl.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noRecordRl.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @ItemClick(R.id.list_view)
    void remindListView_itemClick(int position) {
        // The position indexes data directly; the adapter was built from this same list.
        MyDrugInfo info = data.get(position);
        Bundle b = new Bundle();
        b.putSerializable("MyDrugInfo", info);
        // Marks the entry point as "list" for the detail screen.
        b.putString("from", "list");
        Intent it = AC_ContainFGBase.createAnotationIntent(context, FG_RemindDetail.class.getName(), "提醒详情", b);
        startActivity(it);
    }

    @ItemLongClick(R.id.list_view)
    void remindListView_itemLongClick(final int position) {
        delDialog = Utils_CustomDialog.getInstance(context).createDialog(null, null, getString(R.string.notice_delete_remind),
                getString(R.string.cancel), getString(R.string.ok), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delDialog.dismiss();
                        // The storage delete and the alarm cancel both read data.get(position), so
                        // they must run before data.remove(position) shifts the list.
                        clockDataMannager.deleteData(context, data.get(position));
                        DrugAlarmManager mAlarmManager = new DrugAlarmManager(context, data.get(position));
                        mAlarmManager.cancleAlarm();
                        data.remove(position);
                        adapter.notifyDataSetChanged();
                        // When the last reminder in this list is gone, the refresh event lets
                        // FG_UseProRemind rebuild its tabs instead of this fragment switching to
                        // its own empty panel.
                        if (adapter.getCount() == 0) {
                            EventBus.getDefault().post(new FG_UseProRemind.ET_UseProRemind(FG_UseProRemind.ET_UseProRemind.TASKID_REFERSH));
                        } else {
                            noRecordRl.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }
                    }
                });
        delDialog.show();

    }
}
