/*
 * Shows a full-screen popup under an anchor view with two side-by-side lists for picking a product
 * category: the left list holds second-level categories and the right list holds the children of
 * the selected left entry. The constructor builds and shows the popup, then requests the
 * categories under classifyId. The response arrives as an event on onEventMainThread and is
 * filtered by this instance's task id. handlerData then puts a catch-all entry first, builds both
 * adapters and preselects the rows whose ids the caller passed in. A left tap refills the right
 * list, and a right tap dismisses the popup and hands the chosen pair to the fragment.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.api.API_ProducationClassify;
import com.android.medicine.bean.eventtypes.ET_DismissPop;
import com.android.medicine.bean.platformclassify.BN_PlateformProductClassifyBody;
import com.android.medicine.bean.platformclassify.BN_PlatformProductClassifyInfo;
import com.android.medicine.bean.platformclassify.HM_PlateformSecondClassify;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.EventType;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 商品侧选分类
 */
public class ClassifyPopMenu{
    /**
     * Fills the whole screen with a translucent grey root view, so a tap outside the two lists
     * hits the root view's click listener and dismisses the popup.
     */
    private PopupWindow popupWindow;
    private ListView lv_second;
    private ListView lv_three;
    private AD_SecondClasssify ad_secondClasssify;
    private AD_PopThreeCategory ad_popThreeCategory;
    private FG_ProductionSearchList mFragment;
    private int mFactoryCurrentPage = 1;
    private BN_PlateformProductClassifyBody body;
    /**
     * Random task id made for each instance; EventBus delivers every ET_ProductSecondClassify to
     * every registered subscriber, so onEventMainThread compares against this id and handles only
     * the response to its own request.
     */
    public final int PLATFORMSECONDCLASSIFY = UUID.randomUUID().hashCode();
    /**
     * Backing list for the right column; it is cleared and refilled in place whenever the left
     * selection changes, then handed to the right adapter again.
     */
    private List<BN_PlatformProductClassifyInfo> threeClassifys = new ArrayList<BN_PlatformProductClassifyInfo>();
    /**
     * Left-column rows; index 0 is always the catch-all entry added in handlerData, so server rows
     * start at index 1.
     */
    private List<BN_PlatformProductClassifyInfo> sencondClassifys = new ArrayList<BN_PlatformProductClassifyInfo>();
    private String classifyId;
    /**
     * Ids passed by the caller, used only to preselect rows; the right-column id is overwritten
     * when the user taps a right row.
     */
    private String mcurrentSecondClassifyId; //当前第一列选中的id
    private String mCurrentThreeClassifyId;
    private Context context;
    private View anchor;

    public ClassifyPopMenu(FG_ProductionSearchList fragment, Context context, String classifyId,String currentSecondClassifyId,String currentThreeClassifyId,View anchor) {
        this.classifyId = classifyId;
        this.mcurrentSecondClassifyId=currentSecondClassifyId;
        this.mCurrentThreeClassifyId=currentThreeClassifyId;
        this.context = context;
        this.anchor = anchor;
        this.mFragment=fragment;
        // Registers before the request in loadData so the response event can reach
        // onEventMainThread.
        EventType.registerEventBus(this);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pro_classify, null);
        view.setBackgroundColor(Color.argb(150, 72, 71, 72));
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal goes through here, whether from an outside tap, a right-row tap
                // or dismiss(), so listeners always get the classify-pop dismiss event.
                EventBus.getDefault().post(new ET_DismissPop(ET_DismissPop.ET_DISMISS_CLASSIFY_POP));
            }
        });

        lv_second = (ListView) view.findViewById(R.id.lv_second);
        lv_three = (ListView) view.findViewById(R.id.lv_three);

        lv_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes sencondClassifys directly because the left adapter wraps
                // that same list.
                BN_PlatformProductClassifyInfo secondClassify = sencondClassifys.get(position);
                ad_secondClasssify.setSelectedPos(position);
                threeClassifys.clear();
                threeClassifys.addAll(secondClassify.getChildren());
                ad_popThreeCategory.setDatas(threeClassifys);
                // Re-runs preselection on the new children: if the current right id is among them
                // it stays highlighted, otherwise -1 is passed.
                ad_popThreeCategory.setSelectedPos(getThreeChoosed(threeClassifys));

            }
        });

        lv_three.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses first, so ET_DismissPop is posted before setClassifyTitle runs.
                dismiss();
                BN_PlatformProductClassifyInfo classifyInfo = (BN_PlatformProductClassifyInfo) parent.getItemAtPosition(position);
                mCurrentThreeClassifyId=classifyInfo.getClassId();
                ad_popThreeCategory.setSelectedPos(position);
                // Sends the left entry's name, taken from the left adapter's selectedPos, together
                // with the whole right entry; for the catch-all left entry this is its single
                // child, which has an empty id.
                mFragment.setClassifyTitle(sencondClassifys.get(ad_secondClasssify.selectedPos).getClassName(),threeClassifys.get(position));
            }
        });

        // Shown before any data arrives; both lists stay empty and unclickable until the response
        // is handled.
        showAsDropDown();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        loadData();
    }

    public void showAsDropDown() {
        // Drops the popup directly below the anchor with no offset; focusable and
        // outside-touchable are set after showing, and update() applies them to the visible
        // window.
        popupWindow.showAsDropDown(anchor, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void loadData() {
        // A null classifyId is sent as an empty string.
        HM_PlateformSecondClassify httpModel = new HM_PlateformSecondClassify(classifyId==null?"":classifyId);
        // Passes an empty BN_PlateformProductClassifyBody as the response holder;
        // onEventMainThread later casts httpResponse back to that type.
        ET_ProductSecondClassify et = new ET_ProductSecondClassify(PLATFORMSECONDCLASSIFY,new BN_PlateformProductClassifyBody());
        API_ProducationClassify.queryPlatformSecondClassify(context, httpModel, et);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public class ET_ProductSecondClassify extends ET_Base {
        public ET_ProductSecondClassify(int taskId, MedicineBaseModelBody httpResponse) {
            super(taskId, httpResponse);
        }
    }

    /**
     * 一集分类
     */
    class AD_SecondClasssify extends BaseAdapter {
        private Context context;
        private List<BN_PlatformProductClassifyInfo> dataList;
        /**
         * Starts at 0, so the first row is highlighted until setSelectedPos is called; the outer
         * right-row click handler reads this field directly.
         */
        private int selectedPos = 0;

        public AD_SecondClasssify(Context context, List<BN_PlatformProductClassifyInfo> dataList) {
            this.context = context;
            this.dataList = dataList;
        }

        /**
         * notifyDataSetChanged redraws the rows so the highlight moves to the new position.
         */
        public void setSelectedPos(int selectedPos) {
            this.selectedPos = selectedPos;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and caches the child views in a ViewHolder only when there is no recycled
            // row; recycled rows reuse the holder stored in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_sort_pro, null);
                holder = new ViewHolder();
                holder.ly_content = (LinearLayout) convertView.findViewById(R.id.ly_content);
                holder.tv_str = (TextView) convertView.findViewById(R.id.tv_str);
                holder.iv_gou = (ImageView) convertView.findViewById(R.id.iv_gou);
                holder.v_line = convertView.findViewById(R.id.v_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            BN_PlatformProductClassifyInfo classifyInfo = dataList.get(position);
            // The divider is hidden on every row of this column.
            holder.v_line.setVisibility(View.GONE);
            holder.tv_str.setText(classifyInfo.getClassName());

            // The selected row gets color_f4 and every other row gets color_f3; both branches set
            // a color because recycled rows keep their old background.
            if (selectedPos == position) {
                holder.ly_content.setBackgroundColor(context.getResources().getColor(R.color.color_f4));
            } else {
                holder.ly_content.setBackgroundColor(context.getResources().getColor(R.color.color_f3));
            }

            return convertView;
        }
    }

    class ViewHolder {
        LinearLayout ly_content;
        View v_line;
        TextView tv_str;
        ImageView iv_gou;
    }

    public void onEventMainThread(ET_ProductSecondClassify et) {
        // The progress dialog is closed for any event of this type, before the task-id check.
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == PLATFORMSECONDCLASSIFY) {
            body = (BN_PlateformProductClassifyBody) et.httpResponse;
            handlerData();
        }
    }

    private void handlerData() {
        // Catch-all left entry with an empty class id and one child that also has an empty id, so
        // choosing it reports empty ids.
        BN_PlatformProductClassifyInfo bn_drugClassifyInfo=new BN_PlatformProductClassifyInfo();
        bn_drugClassifyInfo.setClassId("");
        bn_drugClassifyInfo.setClassName("全部分类");
        List<BN_PlatformProductClassifyInfo> tempList=new ArrayList<>();
        BN_PlatformProductClassifyInfo bn_drugClassifyChild=new BN_PlatformProductClassifyInfo();
        bn_drugClassifyChild.setClassId("");
        bn_drugClassifyChild.setClassName("全部商品");
        tempList.add(bn_drugClassifyChild);
        bn_drugClassifyInfo.setChildren(tempList);

        sencondClassifys.add(bn_drugClassifyInfo);
        // Server rows come after the catch-all entry. For example, if the server returns [A, B],
        // the list becomes [all, A, B], and a current second id equal to B's id gives getChoosed()
        // = 2.
        sencondClassifys.addAll(body.getList());
        int pos=getChoosed();
        ad_secondClasssify = new AD_SecondClasssify(context, sencondClassifys);
        lv_second.setAdapter(ad_secondClasssify);
        ad_secondClasssify.setSelectedPos(pos);

        threeClassifys.clear();
        // The right column starts with the children of whichever left row was preselected.
        threeClassifys.addAll(sencondClassifys.get(pos).getChildren());
        ad_popThreeCategory = new AD_PopThreeCategory(context);
        lv_three.setAdapter(ad_popThreeCategory);
        ad_popThreeCategory.setDatas(threeClassifys);
        ad_popThreeCategory.setSelectedPos(getThreeChoosed(threeClassifys));
    }

    /**
     * Linear search for the first left entry whose classId equals mcurrentSecondClassifyId; an
     * empty or null id, or no match, returns 0, which selects the catch-all entry.
     */
    private int getChoosed() {
        int pos=0;
        if (!TextUtils.isEmpty(mcurrentSecondClassifyId)) {
            for (int i = 0; i < sencondClassifys.size(); i++) {
                if (sencondClassifys.get(i).getClassId().equals(mcurrentSecondClassifyId)) {
                    pos=i;
                    return pos;
                }
            }
            return pos;
        } else {
            return pos;
        }
    }

    /**
     * Same search over the given children against mCurrentThreeClassifyId, but an empty id or no
     * match returns -1, which is not a valid row index, instead of 0.
     */
    private int getThreeChoosed(List<BN_PlatformProductClassifyInfo> classifyInfos) {
        int pos=-1;
        if (!TextUtils.isEmpty(mCurrentThreeClassifyId)) {
            for (int i = 0; i < classifyInfos.size(); i++) {
                if (classifyInfos.get(i).getClassId().equals(mCurrentThreeClassifyId)) {
                    pos=i;
                    return pos;
                }
            }
            return pos;
        } else {
            return pos;
        }
    }

}
