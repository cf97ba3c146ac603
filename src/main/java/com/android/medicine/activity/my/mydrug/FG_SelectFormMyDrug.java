/*
 * Lists the user's drug box and lets the user pick one drug, then returns it through the default
 * EventBus. Every onResume requests the full list again, and the reply arrives on the main thread.
 * There it picks one of three states: the list, an empty layout or a network error layout. The
 * inner adapter tracks the tapped row and writes the chosen item into the fragment's myDrugInfo
 * field. Submitting from the header text or the options item posts that item's id and name, or
 * shows a toast if no row has been tapped.
 */
package com.android.medicine.activity.my.mydrug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_MyDrug;
import com.android.medicine.bean.my.mydrug.BN_BoxDetailBody;
import com.android.medicine.bean.my.mydrug.BN_BoxQueryMyBox;
import com.android.medicine.bean.my.mydrug.httpParams.HM_QueryMyBox;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.activity_select_my_drug_list)
public class FG_SelectFormMyDrug extends FG_MedicineBase {

    /**
     * The host activity, cast to Activity to finish it and to get its layout inflater.
     */
    private Context context;
    // 自定义头部
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    // 我的用药列表
    @ViewById(R.id.list_view)
    ListView listView;
    // 空布局
    @ViewById(R.id.no_family_drug_rl)
    RelativeLayout noFamilyDrugRl;
    // 网络异常
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormalNetwork;
    // 点击重新加载布局
    @ViewById(R.id.ll_abnormal_network)
    LinearLayout llAbnormalNetwork;
    // 添加用药
    @ViewById(R.id.add_drug_ll)
    RelativeLayout addDrugRl;
    /**
     * Used as the menu item's title and also as the value the options handler matches, so the two
     * must stay the same string.
     */
    @StringRes(R.string.submit)
    String submit;

    private MyDrugAdapter myAdapter;
    /**
     * The item in the tapped row. It is null until a row is tapped, and while it is null,
     * submitting only shows a toast.
     */
    private BN_BoxDetailBody myDrugInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        context = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on each resume, so a drug added on the add-drug screen shows up on
        // return.
        initData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.add(submit).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is found by its title text and not by an id.
        if (item.getTitle().equals(submit)) {
            if (myDrugInfo != null) {
                Bundle bundle = new Bundle();
                // Posts only productId and productName, with no "select" key, and then closes the
                // activity.
                bundle.putString("productId", myDrugInfo.getProId());
                bundle.putString("productName", myDrugInfo.getProductName());
                Intent intent = new Intent();
                intent.putExtras(bundle);
                EventBus.getDefault().post(intent);
                ((Activity) context).finish();
            } else {
                ToastUtil.toast(context, R.string.please_select_drug);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.select_family_drug));
        // Makes this fragment the receiver of the header's custom-text and back events handled
        // below.
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.showCustomTextView(getString(R.string.submit));

        myAdapter = new MyDrugAdapter();
        listView.setAdapter(myAdapter);
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        if (myDrugInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putString("productId", myDrugInfo.getProId());
            bundle.putString("productName", myDrugInfo.getProductName());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            EventBus.getDefault().post(intent);
            ((Activity) context).finish();
        } else {
            ToastUtil.toast(context, R.string.please_select_drug);
        }
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the header from the event bus when the view is torn down.
        headViewRelativeLayout.unregisterEventBus();
    }

    /**
     * 加载用药药盒信息
     */
    private void initData() {
        HM_QueryMyBox httpParams = new HM_QueryMyBox(TOKEN);
        API_MyDrug.queryMyDrugList(null, httpParams);
    }

    public void onEventMainThread(BN_BoxQueryMyBox response) {
        // Needs both result code 0 and event type "0". A code-0 reply of another event type
        // matches no branch and changes nothing.
        if (response.getResultCode() == 0 && response.getEventType().equals("0")) {
            if (response.getBody().getApiStatus() == 0) {
                List<BN_BoxDetailBody> myDrugInfos = response.getBody().getList();
                if (myDrugInfos != null && myDrugInfos.size() > 0) {
                    // 有数据
                    hasDataLayoutShowOrHide();
                    myAdapter.setDrugInfos(myDrugInfos);
                    myAdapter.notifyDataSetChanged();
                } else {
                    noDataLayoutShowAndHide();
                }
            } else {
                // 无数据
                noDataLayoutShowAndHide();
            }
        } else if (response.getResultCode() == 3) {
            ToastUtil.toast(getActivity(), R.string.network_error);
            // Result code 3 shows the network error layout, and tapping its reload area calls
            // initData again.
            noFamilyDrugRl.setVisibility(View.GONE);
            abnormalNetwork.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else if (response.getResultCode() == 4) {
            ToastUtil.toast(getActivity(), response.getMsg());
        } else if (response.getResultCode() == 2) {
        }
    }

    @Click(R.id.add_drug_ll)
    void add_drug_ll_click() {
        Bundle bundle = new Bundle();
        // Opens FG_AddOrEditDrug with a null "flg" and the flag that marks this screen as the
        // caller.
        bundle.putSerializable("flg", null);
        bundle.putBoolean("isComingForSelectFormyDurgActivity", true);
        Intent it = AC_ContainFGBase.createAnotationIntent(context, FG_AddOrEditDrug.class.getName(), "添加用药", bundle);
        startActivity(it);
    }

    @Click(R.id.ll_abnormal_network)
    void ll_abnormal_network_click() {
        initData();
    }

    private void noDataLayoutShowAndHide() {
        noFamilyDrugRl.setVisibility(View.VISIBLE);
        abnormalNetwork.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }


    private void hasDataLayoutShowOrHide() {
        noFamilyDrugRl.setVisibility(View.GONE);
        abnormalNetwork.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * Caches a row's three child views in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView drugName;
        ImageView selected;
        ImageView noSelected;
    }

    class MyDrugAdapter extends BaseAdapter {

        /**
         * Starts empty so getCount returns 0 until the first list arrives.
         */
        private List<BN_BoxDetailBody> drugInfos = new ArrayList<BN_BoxDetailBody>();

        /**
         * Index of the selected row, where -1 means none. setDrugInfos does not reset it, so after
         * a reload the same index stays marked.
         */
        private int pos = -1;

        public MyDrugAdapter() {
        }

        @Override
        public int getCount() {
            return drugInfos.size();
        }

        @Override
        public BN_BoxDetailBody getItem(int position) {
            return drugInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final BN_BoxDetailBody info = drugInfos.get(position);
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.select_drug_item, null);
                viewHolder.drugName = (TextView) convertView.findViewById(R.id.nameTv);
                viewHolder.selected = (ImageView) convertView.findViewById(R.id.selected);
                viewHolder.noSelected = (ImageView) convertView.findViewById(R.id.no_selected);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The listener is bound again on each call because a recycled row may now show a
            // different position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDrugInfo = info;
                    // Stores both the item and its index, then redraws so only that row shows the
                    // selected icon.
                    pos = position;
                    notifyDataSetChanged();
                }
            });
            isSelectedDrugName(position, viewHolder);
            viewHolder.drugName.setText(info.getProductName());
            return convertView;
        }


        public void setDrugInfos(List<BN_BoxDetailBody> drugInfos) {
            this.drugInfos = drugInfos;
        }

        private void isSelectedDrugName(int position, ViewHolder viewHolder) {
            // Exactly one of the two icons is visible: the selected one for the row at pos, and
            // the unselected one for every other row.
            if (pos == position) {
                viewHolder.selected.setVisibility(View.VISIBLE);
                viewHolder.noSelected.setVisibility(View.GONE);
            } else {
                viewHolder.selected.setVisibility(View.GONE);
                viewHolder.noSelected.setVisibility(View.VISIBLE);
            }
        }
    }
}
