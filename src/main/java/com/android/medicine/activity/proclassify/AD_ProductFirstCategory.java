/*
 * Keeps a list of classification entries and shows each one as a row with a name and an indicator,
 * marking at most one as chosen. setChoosed sets the chosen flag on the entry at a given index,
 * clears it on all the others, and redraws. getChoosedPos reads that flag back. The chosen state
 * lives on the entries themselves, so it travels with the list objects rather than with the
 * adapter.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.medicine.bean.platformclassify.BN_PlatformProductClassifyInfo;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

public class AD_ProductFirstCategory extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Starts empty, so getCount returns 0 until data is set.
     */
    private List<BN_PlatformProductClassifyInfo> mList = new ArrayList<>();

    public AD_ProductFirstCategory(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The list held before is cleared first, which also empties any list handed in earlier through
     * setData or setmList. The new list is then kept by reference, and no redraw is requested
     * here.
     */
    public void setData(List<BN_PlatformProductClassifyInfo> list) {
        this.mList.clear();
        this.mList = list;
    }

    /**
     * A pos outside 0 to size-1, such as -1, leaves every entry unchosen; in every case the view
     * is redrawn.
     */
    public void setChoosed(int pos) {
        int size = mList.size();
        for (int j = 0; j < size; j++) {
            if (j < size) {
                if (j == pos) {
                    mList.get(j).setChoosed(true);
                } else {
                    mList.get(j).setChoosed(false);
                }
            } else {
                mList.get(j).setChoosed(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the last index whose flag is set, or -1 when no flag is set or the list is empty;
     * for flags false, true, false it returns 1.
     */
    public int getChoosedPos() {
        int pos = -1;
        int size = mList.size();
        for (int j = 0; j < size; j++) {
            if (mList.get(j).isChoosed()) {
                pos = j;
            }
        }
        return pos;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<BN_PlatformProductClassifyInfo> getmList() {
        return mList;
    }

    /**
     * Replaces the list without clearing the old one and without redrawing.
     */
    public void setmList(List<BN_PlatformProductClassifyInfo> mList) {
        this.mList = mList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BN_PlatformProductClassifyInfo icon = mList.get(position);

        // No holder is used, so both text views are looked up on every call.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_first_catagory, null);
        }

        TextView nameTv = (TextView) convertView.findViewById(R.id.nameTv);
        TextView iconTv = (TextView) convertView.findViewById(R.id.iconTv);
        nameTv.setText(icon.getClassName());
        // An empty or null class name draws the row with transparent backgrounds; otherwise the
        // chosen flag picks between the highlighted colors and the plain ones.
        if (TextUtils.isEmpty(icon.getClassName())) {
            iconTv.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            nameTv.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        } else if (icon.isChoosed()) {
            iconTv.setBackgroundColor(context.getResources().getColor(R.color.color_z));
            nameTv.setTextColor(context.getResources().getColor(R.color.color_z));
            nameTv.setBackgroundColor(context.getResources().getColor(R.color.color_f3));
        } else {
            iconTv.setBackgroundColor(context.getResources().getColor(R.color.color_f4));
            nameTv.setTextColor(context.getResources().getColor(R.color.color_t1));
            nameTv.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }

        return convertView;
    }
}
