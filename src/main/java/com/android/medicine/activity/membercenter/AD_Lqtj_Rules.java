package com.android.medicine.activity.membercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.medicine.bean.membercenter.BN_DepositUpgrade;
import com.qw.android.R;

import java.util.List;

/**
 * ClassName:AD_Lqtj_Rules. <br/>
 * Reason:充值领取规则适配器: one row per recharge condition of a member card. Type 1 is a single
 * recharge of the amount, any other type recharges adding up to it; the rows after the first are
 * alternatives ("或"). <br/>
 */
public class AD_Lqtj_Rules extends BaseAdapter {

	private Context context;
	private List<BN_DepositUpgrade> dataList;

	public AD_Lqtj_Rules(Context context, List<BN_DepositUpgrade> dataList) {
		super();
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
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
		BN_DepositUpgrade item = dataList.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_rule, null);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_ruls);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_title.setTextColor(context.getResources().getColor(R.color.color_t2));
		String str = item.getType() == 1 ? "单次充值满" + item.getValue() + "元" : "累计充值满" + item.getValue() + "元";
		holder.tv_title.setText(position == 0 ? str : "或" + str);
		return convertView;
	}

	class ViewHolder {
		public TextView tv_title;
	}
}
