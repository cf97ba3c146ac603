/*
 * Shows pharmacy customer comments with a nickname, an optional star rating and a remark clipped
 * to three lines with a toggle to expand it. getView reuses rows through ViewHolder. A one-shot
 * pre-draw listener then measures the laid-out remark, stores its full text in the view's tag and
 * clips it when it runs past three lines. The 更多/收起 click handler swaps between that stored text
 * and a freshly clipped copy. setFrom decides whether ratings are shown, and setmList replaces the
 * list without refreshing the view.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.bean.nearbypharmacy.BN_PharmacyComment;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 药店顾客评价
 */
public class AD_CustomerEvaluateList extends BaseAdapter {


    private List<BN_PharmacyComment> mList = new ArrayList<BN_PharmacyComment>();

    private boolean showMore = false;
    /**
     * Any value other than 0 hides the rating bar in every row; 0 shows the stars.
     */
    private int from = 0;

    public void setFrom(int from) {
        this.from = from;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    private LayoutInflater mInflater;
    Context context;

    public AD_CustomerEvaluateList(Context context, List<BN_PharmacyComment> mList) {
        this.context = context;
        this.mList = mList;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        final BN_PharmacyComment evaluateItem = mList.get(position);
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater
                    .inflate(R.layout.item_customer_evaluate_detail, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.evaluate_name);
            holder.content = (TextView) convertView
                    .findViewById(R.id.evaluate_content);
            holder.ratingScore = (RatingBar) convertView
                    .findViewById(R.id.rating_score);

            holder.moreLayout = (RelativeLayout) convertView
                    .findViewById(R.id.more_layout);
            holder.moreImg = (ImageView) convertView.findViewById(R.id.moreImg);
            holder.moreTv = (TextView) convertView.findViewById(R.id.more_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The remark is trimmed before the empty check, so a remark of only spaces hides the
        // content view.
        if (evaluateItem.getRemark().trim().equals("")) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(evaluateItem.getRemark());
        }
        // Clipping has to wait until the TextView is laid out, because getLineCount and getLayout
        // only reflect the text after measurement. A pre-draw callback runs just before drawing,
        // when both are valid.
        ViewTreeObserver vto = holder.content.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            // The listener removes itself after its first measurement. Without this flag each redraw
            // would cut the already shortened text again and overwrite the tag with it.
            boolean hasDescMesure = false;

            @Override
            public boolean onPreDraw() {
                // 确保高度只被测量一次，留坑--不这么做会走两次，短时间出现闪烁现象，虽然没啥问题，但是不舒服不是么？
                if (!hasDescMesure) {
                    // The tag keeps the full, unclipped remark, which the expand branch of the
                    // click handler restores.
                    holder.content.setTag(holder.content.getText().toString());
                    if (holder.content.getLineCount() > 3) {
                        holder.content.setTag(holder.content.getText().toString());
                        // getLineEnd(2) is the offset just past the third line, and three more
                        // characters are dropped to make room for "...". If three lines end at
                        // offset 60, the row shows 57 characters plus "...".
                        int index = holder.content.getLayout().getLineEnd(2);
                        String result = holder.content.getText()
                                .subSequence(0, index - 3) + "...";
                        holder.content.setText(result);
                        holder.moreLayout.setVisibility(View.VISIBLE);
                    }
                    hasDescMesure = true;
                    holder.content.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }
        });
        if (evaluateItem.getNick() != null && !evaluateItem.getNick().equals("")) {
            // A nickname longer than nine characters keeps its first nine plus "...", so a
            // 12-character nick loses its last three. A null or empty nick shows an empty name.
            if (evaluateItem.getNick().length() > 9) {

                String newname = evaluateItem.getNick().substring(0, 9) + "...";
                holder.name.setText(newname);
            } else {
                holder.name.setText(evaluateItem.getNick());
            }
        } else {
            holder.name.setText("");
        }
        if (from != 0) {
            holder.ratingScore.setVisibility(View.GONE);
        } else {
            holder.ratingScore.setVisibility(View.VISIBLE);
            // getStars is halved for the bar, so a value of 7 shows 3.5 stars.
            holder.ratingScore.setRating((float) evaluateItem.getStars() / 2);
        }
        // The listener is replaced on every bind, so on a recycled row it works on the current
        // item's text and tag.
        holder.moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label carries the state. 更多 means collapsed: pressing it restores the
                // tagged full text and raises the line limit to 100. Otherwise the text is clipped
                // again from its current layout and held to 3 lines.
                if (holder.moreTv.getText().toString().equals("更多")) {
                    String contextText = (String) holder.content.getTag();
                    holder.content.setText(contextText);
                    holder.content.setMaxLines(100);
                    holder.content.setMinLines(0);
                    holder.moreTv.setText("收起");
                    holder.moreImg.setImageResource(R.drawable.more_text_up);
                } else {
                    int index = holder.content.getLayout().getLineEnd(2);
                    String result = holder.content.getText()
                            .subSequence(0, index - 3) + "...";
                    holder.content.setText(result);
                    holder.content.setMaxLines(3);
                    holder.moreTv.setText("更多");
                    holder.moreImg.setImageResource(R.drawable.more_text);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views so a recycled convertView skips the findViewById lookups.
     */
    class ViewHolder {
        TextView name, content, moreTv;
        RatingBar ratingScore;
        RelativeLayout moreLayout;
        ImageView moreImg;
    }

}
