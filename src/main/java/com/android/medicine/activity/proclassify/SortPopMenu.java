/*
 * Shows a full-screen drop-down popup under an anchor view that lists four fixed sort options and
 * reports the chosen one back to the owning search-list fragment. Creating an instance is what
 * opens the menu: the constructor builds the popup, wires its list adapter and click handlers, and
 * displays it at once. Picking an option closes the popup, moves the check mark in the inner
 * adapter and passes the label and its index to the fragment. Each close, by any route, posts a
 * dismiss event on the default EventBus.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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

import com.android.medicine.bean.eventtypes.ET_DismissPop;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

public class SortPopMenu {
    private Context context;
    private FG_ProductionSearchList mFragment;
    private PopupWindow popupWindow;
    private View anchor;
    /**
     * An option's array index is the position passed to the fragment, so reordering these entries
     * changes which index each label reports.
     */
    private String[] dataList = {"综合排序", "销量", "价格由高到低", "价格由低到高"};
    private int mFactoryCurrentPage = 1;
    private AD_Sort ad_sort;
    private ListView listView;

    public SortPopMenu(FG_ProductionSearchList fragment, Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        this.mFragment = fragment;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pro_sort, null);
        // Alpha 150 of 255 gives a translucent grey layer over the whole window, because the popup
        // below is sized to match its parent in both directions.
        view.setBackgroundColor(Color.argb(150, 72, 71, 72));
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 需要设置一个背景，并设置其透明度，popup.setBackgroundDrawable(background);
        // 若如未设置Background,那么touchable,focusable,outsideTouchable等等属性无效,popup将不会产生动作
        // 若要点击其他地方，popup能消失，我们也可以利用setOutsideTouchAble(true);
        // 进行设置
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Fires for every way the popup closes (item pick, tap on the dimmed area, outside touch),
        // so listeners learn the menu is gone without holding a reference to it.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new ET_DismissPop(ET_DismissPop.ET_DISMISS_SORT_POP));
            }
        });
        // A new adapter starts with position 0 selected, so each new menu instance highlights the
        // first label whatever was picked before.
        ad_sort = new AD_Sort(context, dataList);
        listView = (ListView) view.findViewById(R.id.lv_sorts);
        listView.setAdapter(ad_sort);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                ad_sort.setSelectedPos(position);
                mFragment.setSortTitle(dataList[position],position);
            }
        });

        showAsDropDown();

        //当popwindow显示的时候，点击空白区域，view消息
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }


    public void showAsDropDown() {
        popupWindow.showAsDropDown(anchor, 0, 0);
        // Focus and outside touch are changed after the window is already showing, so update() is
        // needed to apply the new flags to it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Tracks one selected position: the selected row gets the highlight colour and a visible check
     * icon, every other row the normal colour with the icon removed from layout.
     */
    class AD_Sort extends BaseAdapter {
        private String[] dataList;
        private Context context;
        private int selectedPos = 0;

        public void setSelectedPos(int pos) {
            this.selectedPos = pos;
            // Redraws all rows so the previously checked row loses its mark and the new one gains
            // it.
            notifyDataSetChanged();
        }

        public AD_Sort(Context context, String[] dataList) {
            this.context = context;
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.length;
        }

        @Override
        public Object getItem(int position) {
            return dataList[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A row is inflated only when no recycled view is offered; its child views are cached
            // in the tag so later binds skip the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_sort_pro, null);
                vh = new ViewHolder();
                vh.tv_str = (TextView) convertView.findViewById(R.id.tv_str);
                vh.iv_gou = (ImageView) convertView.findViewById(R.id.iv_gou);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            vh.tv_str.setText(dataList[position]);
            // Both branches set colour and visibility because a recycled row may still carry the
            // state of the row it last showed.
            if (position == selectedPos) {
                vh.tv_str.setTextColor(context.getResources().getColor(R.color.color_z));
                vh.iv_gou.setVisibility(View.VISIBLE);
            } else {
                vh.tv_str.setTextColor(context.getResources().getColor(R.color.color_t1));
                vh.iv_gou.setVisibility(View.GONE);
            }
            return convertView;

        }

    }

    class ViewHolder {
        TextView tv_str;
        ImageView iv_gou;
    }
}
