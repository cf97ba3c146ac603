/*
 * Shows a single-choice list of group names in which the selected row gets a highlight text colour
 * and a visible check image. Tapping a row moves the selection to it and posts
 * FG_Preferential.ET_PreferentialSpecialLogic with that group on the default EventBus. It follows
 * the same selection and event steps as the drug-tag adapter.
 */
package com.android.medicine.activity.home.preferential;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.home.promotion.BN_PreferentialPhrams;
import com.android.uiUtils.AD_Base;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

public class AD_Phrams extends AD_Base<BN_PreferentialPhrams> {

    private Context context;

    public AD_Phrams(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fg_preferential_phrams_item, null);
            vh = new ViewHolder();
            vh.ll_view = (LinearLayout) convertView.findViewById(R.id.ll_view);
            vh.tv_phrams_name = (TextView) convertView.findViewById(R.id.tv_phrams_name);
            vh.iv_selected_tag = (ImageView) convertView.findViewById(R.id.iv_selected_tag);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final BN_PreferentialPhrams data = ts.get(position);

        vh.tv_phrams_name.setText(data.getGroupName());

        // The check image's visibility is set in both branches because a recycled row may still
        // show it from a group that was selected earlier.
        if (data.isSelected()) {
            vh.tv_phrams_name.setTextColor(context.getResources().getColor(R.color.color_02));
            vh.iv_selected_tag.setVisibility(View.VISIBLE);
        } else {
            vh.tv_phrams_name.setTextColor(context.getResources().getColor(R.color.color_07));
            vh.iv_selected_tag.setVisibility(View.GONE);
        }

        // The listener sits on the whole row layout, so a tap anywhere in the row counts. A new
        // listener is set on every bind, so it always refers to the group now shown in the row.
        vh.ll_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the first selected group found; if none is selected yet, the loop simply
                // ends. Re-tapping the selected group posts the event again without a redraw.
                if (!data.isSelected()) {
                    for (BN_PreferentialPhrams item : ts) {
                        if (item.isSelected()) {
                            item.setSelected(false);
                            break;
                        }
                    }
                    //选中
                    data.setSelected(true);
                    notifyDataSetChanged();
                }

                EventBus.getDefault().post(new FG_Preferential.ET_PreferentialSpecialLogic(data));

            }
        });

        return convertView;
    }

    class ViewHolder {

        public LinearLayout ll_view;
        public TextView tv_phrams_name;
        public ImageView iv_selected_tag;
    }
}
