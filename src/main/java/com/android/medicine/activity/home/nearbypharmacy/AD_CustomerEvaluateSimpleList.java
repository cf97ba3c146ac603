/*
 * Shows pharmacy comments as compact rows of remark, nickname and star rating, with no clipping or
 * expand control. Each getView inflates a new row and fills it from the comment at that position.
 * setmList swaps the backing list without refreshing the view.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.medicine.bean.nearbypharmacy.BN_PharmacyComment;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

public class AD_CustomerEvaluateSimpleList extends BaseAdapter {

    private List<BN_PharmacyComment> mList = new ArrayList<BN_PharmacyComment>();

    private LayoutInflater mInflater;

    Context context;

    public AD_CustomerEvaluateSimpleList(Context context, List<BN_PharmacyComment> mList) {
        super();
        this.mList = mList;
        this.context = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<BN_PharmacyComment> getmList() {
        return mList;
    }

    public void setmList(List<BN_PharmacyComment> mList) {
        this.mList = mList;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates item_customer_detail_less anew and no
        // holder is kept.
        View view = mInflater.inflate(R.layout.item_customer_detail_less, null);

        TextView evaluate_content = (TextView) view.findViewById(R.id.evaluate_content);
        TextView evaluate_name = (TextView) view.findViewById(R.id.evaluate_name);
        RatingBar rating_score = (RatingBar) view.findViewById(R.id.rating_score);
        BN_PharmacyComment evaluateItem = mList.get(position);
        // A remark that is blank after trimming hides the content view; otherwise the full remark
        // is shown.
        if (evaluateItem.getRemark().trim().equals("")) {
            evaluate_content.setVisibility(View.GONE);
        } else {
            evaluate_content.setVisibility(View.VISIBLE);
            evaluate_content.setText(evaluateItem.getRemark());
        }

        if (evaluateItem.getNick() != null && !evaluateItem.getNick().equals("")) {
            // A nickname over nine characters keeps its first nine plus "...", so "abcdefghijk"
            // shows "abcdefghi...". A null or empty nick shows nothing.
            if (evaluateItem.getNick().length() > 9) {

                String newname = evaluateItem.getNick().substring(0, 9) + "...";
                evaluate_name.setText(newname);
            } else {
                evaluate_name.setText(evaluateItem.getNick());
            }
        } else {
            evaluate_name.setText("");
        }
        // Stars are halved for the bar, so a value of 9 shows 4.5 stars.
        rating_score.setRating((float) evaluateItem.getStars() / 2);
        return view;
    }

}
