/*
 * Shows one second-level category row, with its name and a grid of its child categories, and turns
 * a tap on a child into an analytics event and a launch of the product search list screen. bind
 * sets the name, creates a fresh AD_ProductThreeCategory adapter for the grid, gives it the
 * entity's children and installs the click handler. nameTv and gv_three_catagory are filled by
 * view injection, so bind only works once the item_second_catagory layout has been inflated into
 * this view. The click handler reads the first-level category from the static
 * FG_SortProuction.productClassifyInfo, so that shared field must be set before a tap.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.platformclassify.BN_PlatformProductClassifyInfo;
import com.android.medicine.widget.MyGridView;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_second_catagory)
public class IV_SecondCategory extends LinearLayout {
    @ViewById(R.id.nameTv)
    TextView nameTv;

    @ViewById(R.id.gv_three_catagory)
    MyGridView gv_three_catagory;

    /**
     * Context kept from construction and used both for the analytics call and for starting the
     * search screen.
     */
    private Context mContext;

    public IV_SecondCategory(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(final BN_PlatformProductClassifyInfo entity) {
        nameTv.setText(entity.getClassName());
        // A new adapter is made on every bind, so rebinding this view replaces the previous child
        // list instead of adding to it.
        AD_ProductThreeCategory ad_productThreeCategory = new AD_ProductThreeCategory(this.getContext());
        gv_three_catagory.setAdapter(ad_productThreeCategory);
        ad_productThreeCategory.setDatas(entity.getChildren());
        gv_three_catagory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> kv = new HashMap<String, Object>();
                // The logged values are class ids: the first-level id comes from the shared static
                // field and the second-level id from the bound entity.
                kv.put("分类的一级名称", FG_SortProuction.productClassifyInfo.getClassId());
                kv.put("分类的二级名称", entity.getClassId());
                Utils_TalkingData.onEvent(mContext, ZhuGeIOStatistics.fl_djsj, "", kv);
                // The tapped child is read back through the grid's adapter by position and cast to
                // the category bean.
                BN_PlatformProductClassifyInfo info = (BN_PlatformProductClassifyInfo) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                // The fixed "from" tag, the chosen child category and both parent ids go into the
                // bundle carried by the container intent for FG_ProductionSearchList.
                bundle.putString("from", "PLTFORM_CLASSIFY");
                bundle.putSerializable("pro_classify", info);
                bundle.putString("second_classifyId", entity.getClassId());
                bundle.putString("first_classifyId", FG_SortProuction.productClassifyInfo.getClassId());
                Intent intent = AC_ContainFGBase.createAnotationIntent(mContext, FG_ProductionSearchList.class.getName(), "", bundle);
                mContext.startActivity(intent);
            }
        });
    }

}
