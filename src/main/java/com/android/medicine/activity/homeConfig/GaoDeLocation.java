/*
 * Gets the device city through the AMap location client and reports it to an ILocationListener as
 * a Util_LocationBean, once per startLocation call. startLocation resets the flags and builds the
 * client if needed. If the city_location_switch string is "true" it reports a fixed sample
 * location; otherwise it starts real location with a 30 second timeout. onLocationChanged handles
 * only the first callback that carries a city code, stops and destroys the client, and reports
 * success or failure. If no such callback arrives in time, the timeout reports failure.
 * locationStatus returns the CheckCityStatus code kept in isLocationing.
 */
package com.android.medicine.activity.homeConfig;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.debugLogUtils.DebugLog;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.android.R;

/**
 * 高德定位
 **/

public class GaoDeLocation implements ILocation, AMapLocationListener {
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    private Context mContext;
    /**
     * True until a usable callback is handled, so later callbacks in the same run are ignored.
     */
    private boolean isFirst = true;
    private ILocationListener listener;
    /**
     * Holds a CheckCityStatus code; it is 0 before the first startLocation.
     */
    private int isLocationing = 0;
    /**
     * Any result clears it, so the pending timeout only logs instead of reporting failure.
     */
    private boolean isTimeOut = true;//是否超时定位

    private Handler handler;


    public GaoDeLocation(Context context, ILocationListener listener) {
        mContext = context;
        this.listener = listener;
        handler = new Handler();
    }

    @Override
    public int locationStatus() {
        return isLocationing;
    }

    @Override
    public void startLocation() {
        DebugLog.e("TTTYY ######****开始定位****######");
        // Cancels a timeout left from an earlier run so it cannot report failure for this one.
        handler.removeCallbacksAndMessages(null);
        isTimeOut = true;
        isFirst = true;
        isLocationing = CheckCityStatus.Locationing;
        //初始化client
        if (mlocationClient == null) {
            // The client is null on first use and after stopLocation destroys it, so each run that
            // follows a result builds a new one.
            mlocationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
        }
        boolean location = mContext.getString(R.string.city_location_switch).equals("true");
        if (location) {    // true： 模拟定位（苏州），false:  真实定位
            isTimeOut = false;
            // The fixed location path uses no client, so the client just built is destroyed again.
            stopLocation();
            Util_LocationBean bean = new Util_LocationBean();
            bean.setLat("31.300000");//纬度
            bean.setLng("120.600000");//经度

            bean.setPrefix("苏州");
            String cutAddressPro = "示例园区";
            if (!TextUtils.isEmpty("江苏省")) {//省
                cutAddressPro = cutAddressPro.replaceAll("江苏省", "");
            }
            cutAddressPro = cutAddressPro.replaceAll("苏州", "");//城市
            bean.setDesc(cutAddressPro);//地址描述

            bean.setDistrict("示例街道");//区
            bean.setCityName("苏州市");//城市
            bean.setCityCode("3205");//城市code
            bean.setProvinceName("江苏省");//省

            DebugLog.i("TTTYY 定位成功0： " + bean.toString());
            listener.locationSuccessful(bean);
            isLocationing = CheckCityStatus.Location_Successful;

            //删除缓存的定位城市
            Utils_SharedPreferences preferences = new Utils_SharedPreferences(mContext, "location_info");
            // Clears the checked city cached in the location_info preferences.
            preferences.put("select_location_checkcity", "");
        } else {
            //启动定位
            mlocationClient.startLocation();
            //超时定位提示 30秒
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Still true only if no callback with a city code was handled within 30
                    // seconds.
                    if (isTimeOut) {
                        DebugLog.e("TTTYY ######****定位超时****######");
                        isLocationing = CheckCityStatus.Location_Fail;
                        listener.locationFail(new Util_LocationBean());
                        stopLocation();
                    } else {
                        DebugLog.e("TTTYY ######****定位未超时****######");
                    }
                }
            }, 30 * 1000);
        }
    }

    @Override
    public void onLocationChanged(final AMapLocation amapLocation) {
        // Callbacks without a city code are only logged and leave the timeout running.
        if (amapLocation != null && !TextUtils.isEmpty(amapLocation.getCityCode())) {
            DebugLog.i("TTTYY 定位成功???：000000000000000000000000 ");
            if (isFirst) { // 只处理第一次回调
                isFirst = false;
                isTimeOut = false;
                stopLocation();
                Util_LocationBean bean = new Util_LocationBean();
                if (amapLocation.getErrorCode() == 0) {
                    // The prefix drops the last character of the city name, e.g. a four-character
                    // name keeps its first three.
                    String pre = amapLocation.getCity().substring(0, amapLocation.getCity().length() - 1);
                    bean.setLat(amapLocation.getLatitude() + "");//纬度
                    bean.setLng(amapLocation.getLongitude() + "");//经度
                    bean.setPrefix(pre);//城市前缀
                    // The description is the address with the province and city text removed;
                    // replaceAll treats both as regular expressions.
                    String cutAddressPro = amapLocation.getAddress();
                    if (!TextUtils.isEmpty(amapLocation.getProvince())) {//省
                        cutAddressPro = cutAddressPro.replaceAll(amapLocation.getProvince(), "");
                    }
                    cutAddressPro = cutAddressPro.replaceAll(amapLocation.getCity(), "");//城市
                    bean.setDesc(cutAddressPro);//地址描述
                    bean.setDistrict(amapLocation.getDistrict());//区
                    bean.setCityName(amapLocation.getCity());//城市
                    bean.setCityCode(amapLocation.getCityCode());//城市code
                    // When the province is missing, the city name is used as the province name.
                    if (amapLocation.getProvince() == null) {
                        bean.setProvinceName(amapLocation.getCity());
                    } else {
                        bean.setProvinceName(amapLocation.getProvince());//省
                    }
                    DebugLog.i("TTTYY 定位成功0： " + bean.toString());
                    listener.locationSuccessful(bean);
                    isLocationing = CheckCityStatus.Location_Successful;
                } else {
                    DebugLog.e("TTTYY 定位失败，errorCode = " + amapLocation.getErrorCode());
                    // The failure bean is empty because no fields were set.
                    listener.locationFail(bean);
                    isLocationing = CheckCityStatus.Location_Fail;
                }
            }
        } else {
            DebugLog.e("TTTYY ######****定位异常异常****######");
        }
    }


    /**
     * Stops and destroys the client and sets it to null so the next startLocation creates a new
     * one.
     */
    private void stopLocation() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }
}
