/*
 * Renders drug tags as single-choice chips: each row shows a tag name, with an orange background
 * for the selected tag and a white one otherwise. Tapping a tag makes it the selected one and
 * posts an FG_Preferential.ET_PreferentialSpecialLogic event carrying that tag on the default
 * EventBus.
 */
package com.android.medicine.activity.home.preferential;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.bean.home.promotion.BN_PreferentialDrugTag;
import com.android.uiUtils.AD_Base;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

public class AD_DrugTags extends AD_Base<BN_PreferentialDrugTag> {

    private Context context;

    public AD_DrugTags(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // The row is inflated only when there is no view to recycle; the ViewHolder stored as
            // its tag saves repeated findViewById lookups when the same view comes back for
            // another position.
            convertView = inflater.inflate(R.layout.fg_preferential_drugtag_item, null);
            vh = new ViewHolder();
            vh.tv_drug_tag = (TextView) convertView.findViewById(R.id.tv_drug_tag);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final BN_PreferentialDrugTag data = ts.get(position);

        vh.tv_drug_tag.setText(data.getTagName());
        // Both branches set colour and background, so a recycled view never keeps the look of the
        // tag it showed before.
        if(data.isSelected()){
            vh.tv_drug_tag.setTextColor(this.context.getResources().getColor(R.color.color_04));
            vh.tv_drug_tag.setBackgroundResource(R.drawable.btn_orange);
        }else {
            vh.tv_drug_tag.setTextColor(this.context.getResources().getColor(R.color.color_07));
            vh.tv_drug_tag.setBackgroundResource(R.drawable.btn_white);
        }

        vh.tv_drug_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Only the first selected item found is cleared, which keeps at most one tag
               // selected. Tapping the tag that is already selected skips this block and only
               // posts the event again.
               if(!data.isSelected()){
                   for(BN_PreferentialDrugTag item : ts){
                       if(item.isSelected()){
                           item.setSelected(false);
                           break;
                       }
                   }
                   //选中
                   data.setSelected(true);
                   // Redraws the visible rows so both the old and the new selection change colour.
                   notifyDataSetChanged();
               }

                EventBus.getDefault().post(new FG_Preferential.ET_PreferentialSpecialLogic(data));
            }
        });

        return convertView;
    }

    class ViewHolder {
        public TextView tv_drug_tag;
    }

}
