/*
 * Shows one city's name in the item_city layout; AD_CityName builds and rebinds these rows.
 */
package com.android.medicine.activity.selectlocation;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.selectlocation.BN_CityInfo;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_city)
public class IV_CityName extends LinearLayout {

    @ViewById(R.id.tv_cityname)
    TextView tv_cityname;

    private Context mContext;

    public IV_CityName(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * tv_cityname is filled by view injection, so bind must run on a built instance.
     */
    public void bind(final BN_CityInfo entity) {
        tv_cityname.setText(entity.getCityName());
    }

}
