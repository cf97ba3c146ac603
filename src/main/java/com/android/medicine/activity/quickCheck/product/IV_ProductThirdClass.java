/*
 * Draws one third-level category row with its name, and hides the divider on the last row. A tap
 * logs the click and opens FG_ProductListByFactory for that category. onClick reads the list and
 * position stored by bind, so bind must run first.
 */
package com.android.medicine.activity.quickCheck.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quickCheck.product.BN_DrugData;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

//第三层
@EViewGroup(R.layout.item_text2)
public class IV_ProductThirdClass extends LinearLayout {

    Context context;
    @ViewById(R.id.name_tv)
    TextView mNameTv;

    @ViewById(R.id.split_line_third)
    ImageView iv_split_lineImageView;

    @ViewById(R.id.all_layout)
    LinearLayout all_layout;

    /**
     * Starts empty, so onClick can only look up an item after bind has replaced this list.
     */
    List<BN_DrugData> thirdListData = new ArrayList<BN_DrugData>();
    int position;

    public IV_ProductThirdClass(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * AndroidAnnotations wires this method to taps on all_layout.
     */
    @Click(R.id.all_layout)
    public void onClick(View v) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("点击内容", thirdListData.get(position).getName());
        Utils_Data.clickDataByAttributes(context, ZhuGeIOStatistics.x_yp_3, map, true);

        Bundle mBundle = new Bundle();
        // The category id and name travel under the keys "classId" and "className", and the screen
        // title comes from a string resource.
        mBundle.putString("classId", thirdListData.get(position).getClassId());
        mBundle.putString("className", thirdListData.get(position).getName());
        DebugLog.e("classId onClick:" + thirdListData.get(position).toString());

        Intent it = AC_ContainFGBase.createIntent(context, FG_ProductListByFactory.class.getName(), context.getResources().getString(R.string.liebiao), mBundle);
        context.startActivity(it);

    }

    public void bind(List<BN_DrugData> thirdListData, int position) {
        this.thirdListData = thirdListData;
        this.position = position;
        // The divider is hidden only on the last item: with 3 items, position 2 hides it, while
        // positions 0 and 1 show it.
        if (position == thirdListData.size() - 1) {
            iv_split_lineImageView.setVisibility(View.GONE);
        } else {
            iv_split_lineImageView.setVisibility(View.VISIBLE);
        }
        mNameTv.setText(thirdListData.get(position).getName());
    }

}
