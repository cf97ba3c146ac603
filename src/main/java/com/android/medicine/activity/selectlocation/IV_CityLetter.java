/*
 * Shows one letter group: its heading and a nested list of the cities under it. A tap on a city
 * posts an ET_SearchCitys event on the default EventBus.
 */
package com.android.medicine.activity.selectlocation;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.selectlocation.BN_CityInfo;
import com.android.medicine.bean.selectlocation.BN_CityListInfo;
import com.android.medicine.bean.selectlocation.ET_SearchCitys;
import com.android.medicine.widget.MyListView;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_citys)
public class IV_CityLetter extends LinearLayout {

    @ViewById(R.id.tv_letter)
    TextView tv_letter;

    @ViewById(R.id.lv_citys)
    MyListView lv_citys;


    private Context mContext;

    public IV_CityLetter(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(final BN_CityListInfo entity) {
        tv_letter.setText(entity.getLetter());
        // A fresh adapter and click listener are set on every bind, so a recycled row drops the
        // cities of its previous group.
        final AD_CityName ad_cityName = new AD_CityName(getContext());
        lv_citys.setAdapter(ad_cityName);
        ad_cityName.setDatas(entity.getCitys());
        lv_citys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BN_CityInfo cityInfo = (BN_CityInfo) parent.getItemAtPosition(position);
                // The row only posts the chosen city; whichever subscriber receives ET_SearchCitys
                // decides what happens next.
                EventBus.getDefault().post(new ET_SearchCitys(cityInfo));
            }
        });
    }





}
