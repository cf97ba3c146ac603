/*
 * Draws one second-level category row that can expand to show its third-level children in an
 * embedded list. The expansion state (whether a row is open, which position, and which embedded
 * list) belongs to the adapter and is handed in on each bind. A tap updates that state and pushes
 * it back through initAdapterParmas. Only one row stays open: opening another row hides the
 * previously shown list.
 */
package com.android.medicine.activity.quickCheck.product;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quickCheck.product.BN_DrugData;
import com.android.medicine.widget.ShowAllDataListView;
import com.android.medicineCommon.utils.Utils_Data;
import com.qw.android.R;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_disease_search)
public class IV_ProductSecondClass extends LinearLayout {

	@ViewById(R.id.textview)
	TextView mNameTv;

	@ViewById(R.id.descTv)
	TextView descTv;

	@ViewById(R.id.thirdClassDurg_listView)
	ShowAllDataListView fixGridLayout;

	@ViewById(R.id.layout)
	LinearLayout layout;

	/**
	 * These four fields are local copies of the adapter's state. They are refreshed on each bind
	 * and changed only by this row's click handler.
	 */
	private BN_DrugData mCurrClass;
	private ShowAllDataListView selectView;
	private boolean isExpand = false;
	private int selectedPosition = -1;

    AD_ProductThridClass ad_ProductThridClass;
    Context mContext;

	public IV_ProductSecondClass(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * @param adapter
	 *            二级分类适配器
	 * @param mListData
	 *            数据
	 * @param position
	 *            当前位置
	 * @param mListView
	 *            列表
	 * @param mSelectView
	 *            当前展开的列表
	 * @param mIsExpand
	 *            是否展开
	 * @param mSelectedPosition
	 *            选中的位置
	 * @param currClass
	 *            当前分类
	 */
	public void bind(final FG_ProductSecondClass.SecondClassAdapter adapter, final List<BN_DrugData> mListData,
                     final int position, final ListView mListView, ShowAllDataListView mSelectView, boolean mIsExpand,
                     int mSelectedPosition, BN_DrugData currClass) {
		mNameTv.setText(mListData.get(position).getName());
		// getSize() is shown followed by a fixed suffix label.
		descTv.setText(mListData.get(position).getSize()+"种分类");
		// 当前展开的分类
		this.mCurrClass = currClass;
		// 当前展开的列表
		this.selectView = mSelectView;

		this.isExpand = mIsExpand;
		this.selectedPosition = mSelectedPosition;

		DebugLog.e("===bind selectedPosition:" + selectedPosition + " , " + position);
		// Views are reused, so every row that is not the selected one while expanded must hide its
		// list explicitly.
		if (isExpand) {
			if (selectedPosition == position) {
				// 展开当前分类
				fixGridLayout.setVisibility(View.VISIBLE);
				// When expanded and selected, mSelectView must not be null. If it belongs to another
				// row, it is hidden here before being replaced by this row's list.
				if (selectView != fixGridLayout) {
					selectView.setVisibility(View.GONE);
				}
				// The embedded list gets a fresh children adapter each time the row is drawn
				// expanded.
				mCurrClass = mListData.get(position);
				selectView = fixGridLayout;
				showRightLv(selectView, mCurrClass.getChildrens());
			} else {
				fixGridLayout.setVisibility(View.GONE);
			}
		} else {
			fixGridLayout.setVisibility(View.GONE);
		}

		// Example: row 2 is open and row 5 is tapped. selectView is row 2's list, so it is hidden,
		// position 5 becomes selected, and its list opens. Tapping row 5 again takes the same-view
		// branch with isExpand true and collapses it, setting selectedPosition to -1.
		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("点击内容", mListData.get(position).getName());
                // The tap is logged with the row's name before any state changes, on every tap.
                Utils_Data.clickDataByAttributes(mContext, ZhuGeIOStatistics.x_yp_2, map, true);

				// 如果按下是不同的条目
				if (selectView != fixGridLayout) {
					if (selectView != null) {
						selectView.setVisibility(View.GONE);
						isExpand = false;
					}
					selectedPosition = position;
					selectView = fixGridLayout;
					isExpand = true;
					fixGridLayout.setVisibility(View.VISIBLE);
					mCurrClass = mListData.get(position);
					showRightLv(selectView, mCurrClass.getChildrens());
				} else {
					// 点击的是同一个条目
					// 如果当前是收缩的
					if (!isExpand) {
						DebugLog.e("===!isExpand");
						// 展开当前分类
						fixGridLayout.setVisibility(View.VISIBLE);
						mCurrClass = mListData.get(position);
						showRightLv(selectView, mCurrClass.getChildrens());
						isExpand = true;
						selectedPosition = position;
					} else {
						DebugLog.e("===isExpand");
						selectedPosition = -1;
						selectView.setVisibility(View.GONE);
						isExpand = false;
					}
				}

				// Writing the state back makes later binds of any recycled row draw from the new
				// selection instead of the old one.
				adapter.initAdapterParmas(isExpand, selectedPosition, selectView);
			// 列表定位到当前条目
				mListView.setSelection(position);

			}
		});

	}

	/**
	 * Each call replaces the list's adapter with a new AD_ProductThridClass holding the given
	 * children.
	 */
	private void showRightLv(ListView view, List<BN_DrugData> childDiseases) {
		ad_ProductThridClass = new AD_ProductThridClass(mContext);
		ad_ProductThridClass.setDatas(childDiseases);
		view.setAdapter(ad_ProductThridClass);
	}
}
