/*
 * Adapter for a list of drug categories with a single selected entry. setData appends two blank
 * padding entries, setChoosed marks one real entry, and getView draws blank-named entries as plain
 * filler.
 */
package com.android.medicine.activity.pharmacies;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.medicine.bean.pharmacies.BN_DrugClassify;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

public class AD_PharmacyProductCategory extends BaseAdapter {

	private List<BN_DrugClassify> mList = new ArrayList<BN_DrugClassify>();
	private LayoutInflater mInflater;
	private Context context;

	public AD_PharmacyProductCategory(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Clears the old list, then appends two blank entries to the list passed in, which changes the
	 * caller's list. It does not call notifyDataSetChanged, so the view only updates after
	 * setChoosed or another notify.
	 */
	public void setData(List<BN_DrugClassify> list) {
		mList.clear();
		BN_DrugClassify bn1 = new BN_DrugClassify();
		bn1.setChoosed(false);
		bn1.setClassName("");

		BN_DrugClassify bn2 = new BN_DrugClassify();
		bn2.setChoosed(false);
		bn2.setClassName("");

		list.add(bn1);
		list.add(bn2);

		mList = list;


	}

	/**
	 * Only indexes below size - 2 can be chosen, and the two trailing padding entries are always
	 * cleared. With 5 entries, setChoosed(4) leaves none chosen, and a position out of range
	 * clears every entry.
	 */
	public void setChoosed(int position){
		int size = mList.size();
		for (int i = 0; i < size; i++) {
			if(i < size -2){
				if(i == position){
					mList.get(i).setChoosed(true);
				}else{
					mList.get(i).setChoosed(false);
				}
			}else{
				mList.get(i).setChoosed(false);
			}
		}

		AD_PharmacyProductCategory.this.notifyDataSetChanged();
	}


	/**
	 * Returns the last chosen index found, or -1 when none is chosen, for example before any call
	 * to setChoosed.
	 */
	public int getChoosedPos(){
		int choosedPos = -1;

		int size = mList.size();

		for (int i = 0; i < size; i++) {
				if(mList.get(i).isChoosed()){
					choosedPos = i;
				}
		}

		return choosedPos;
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

	public List<BN_DrugClassify> getmList() {
		return mList;
	}

	/**
	 * Replaces the list without padding or notify, unlike setData.
	 */
	public void setmList(List<BN_DrugClassify> mList) {
		this.mList = mList;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		BN_DrugClassify category = mList.get(position);

		if (view == null) {
			view = mInflater.inflate(R.layout.item_text_only, null);
		}
		TextView nameTv = (TextView) view.findViewById(R.id.nameTv);
		TextView iconTv = (TextView) view.findViewById(R.id.iconTv);
		View line = view.findViewById(R.id.line);

		nameTv.setText(category.getClassName());

		// An empty class name marks a padding entry: it gets the plain background with no divider
		// line, and its selection state is ignored.
		if(TextUtils.isEmpty(category.getClassName())){
			iconTv.setBackgroundColor(context.getResources().getColor(R.color.color_11));
			line.setVisibility(View.GONE);
			nameTv.setBackgroundColor(context.getResources().getColor(R.color.color_11));
		}else{
			line.setVisibility(View.VISIBLE);
			// The chosen entry gets the highlight colour on its side marker and text and a
			// different background; all others use the normal colours.
			if(category.isChoosed()){
				iconTv.setBackgroundColor(context.getResources().getColor(R.color.color_01));
				nameTv.setTextColor(context.getResources().getColor(R.color.color_01));
				nameTv.setBackgroundColor(context.getResources().getColor(R.color.color_04));
			}else{
				iconTv.setBackgroundColor(context.getResources().getColor(R.color.color_11));
				nameTv.setTextColor(context.getResources().getColor(R.color.color_06));
				nameTv.setBackgroundColor(context.getResources().getColor(R.color.color_11));
			}

		}


		return view;
	}
}
