/*
 * Turns a list of card upgrade conditions into one text row each and joins the rows with an "and"
 * (且) or "or" (或) connective chosen when the adapter is built. Type 1 reads as a count of
 * successful trades (笔), type 2 as a purchase amount in yuan (元), and any other type as a points
 * total (分). Row 0 has no connective, so the rows read down the list as one sentence.
 */
package com.android.medicine.activity.membercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.medicine.bean.membercenter.BN_CardUpgradeSet;
import com.qw.android.R;

import java.util.List;

/**
 * ClassName:AD_Lqtj_Gw_Rules. <br/>
 * Reason:领取规则适配器. <br/>
 */
public class AD_Lqtj_Gw_Rules extends BaseAdapter {

	private Context context;
	private List<BN_CardUpgradeSet> dataList;
	/**
	 * Fixed for the adapter's lifetime: true prefixes every row after the first with 且, false
	 * prefixes it with 或.
	 */
	private boolean andflag;

	public AD_Lqtj_Gw_Rules(Context context, List<BN_CardUpgradeSet> dataList,boolean andFlag) {
		super();
		this.context = context;
		this.dataList = dataList;
		this.andflag=andFlag;
	}

	@Override
	public int getCount() {
		// dataList has no null check, so a null list throws here; FG_MemberCardDeatile only builds
		// this adapter after checking for a non-empty list.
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
		BN_CardUpgradeSet item = dataList.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_rule, null);
			holder = new ViewHolder();
			convertView.setTag(holder);

			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_ruls);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The colour is set on every call, not only on inflate, so recycled rows are restyled too.
		holder.tv_title.setTextColor(context.getResources().getColor(R.color.color_t2));
		String str = "";
		String tempStr="";
		if(andflag){
			tempStr="且";
		}else{
			tempStr="或";
		}
		// Example: andflag true with items (type 2, value 100) and (type 1, value 3) gives
		// "累计购买金额100元" for row 0 and "且累计成功交易3笔" for row 1.
		if(position==0){
			if (item.getType() == 1 ) {
				str="累计成功交易"+item.getValue()+"笔";
			} else if (item.getType() == 2) {
				str="累计购买金额"+item.getValue()+"元";
			} else {
				str="累计积分达到"+item.getValue()+"分";
			}
		}else{
			if (item.getType() == 1 ) {
				str=tempStr+"累计成功交易"+item.getValue()+"笔";
			} else if (item.getType() == 2) {
				str=tempStr+"累计购买金额"+item.getValue()+"元";
			} else {
				str=tempStr+"累计积分达到"+item.getValue()+"分";
			}
		}
		
		holder.tv_title.setText(str);
		return convertView;
	}

	class ViewHolder {
		public TextView tv_title;
	}
	
}
