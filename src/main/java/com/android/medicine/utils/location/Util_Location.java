/*
 * Drives one location fix and keeps its results in shared preferences. startLocation runs init,
 * which creates the GaoDeLocation backend with the inner listener, the preference files and the
 * EventBus registration, and then asks for a fix. On success the listener caches the fix and sends
 * city-check and city-open requests. Their answers come back as ET_Location events to
 * onEventMainThread, which stores the open status, sets progressStatus to 4 and calls the
 * registered ILocationUIListeners. Keys prefixed "location_" and "current_location_" hold the
 * latest fix, while "select_location_" keys hold the chosen city. Several methods use
 * locationInfoPrefs without a null check, so init must have run first.
 */
package com.android.medicine.utils.location;

import android.content.Context;
import android.text.TextUtils;

import com.android.application.MApplication;
import com.android.debugLogUtils.DebugLog;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.homeConfig.GaoDeLocation;
import com.android.medicine.activity.homeConfig.ILocation;
import com.android.medicine.activity.homeConfig.ILocationListener;
import com.android.medicine.activity.homeConfig.ILocationUIListener;
import com.android.medicine.activity.homeConfig.ILocationUIListener3;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_Location;
import com.android.medicine.bean.home.location.BN_City;
import com.android.medicine.bean.home.location.BN_CityCheck;
import com.android.medicine.bean.home.location.HM_CheckCity;
import com.android.medicine.bean.home.location.HM_CheckOpenCity;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_LocationReport;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_TalkingData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class Util_Location {

    /**
     * Marked volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object.
     */
    private static volatile Util_Location instance;

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each building an instance.
     */
    public static Util_Location getInstance() {
        if (instance == null) {
            synchronized (Util_Location.class) {
                if (instance == null) {
                    instance = new Util_Location();
                }
            }
        }
        return instance;
    }

    private ILocation mLocation;
    private boolean isFirstLocation = true;
    /**
     * Process stage that locationStatus merges with the backend's own status. Values set here are
     * 3 at start, 2 on failure, 6 while a same-city open check is pending, and 4 once an open
     * status has arrived.
     */
    private int progressStatus;
    private Utils_SharedPreferences locationInfoPrefs;
    private Utils_SharedPreferences platformPharmacyPrefs;
    /**
     * Callbacks from GaoDeLocation. They write the caches and start the HTTP checks whose answers
     * reach onEventMainThread.
     */
    private ILocationListener locationListener = new ILocationListener() {
        @Override
        public void locationSuccessful(Util_LocationBean locationBean) {
            // Stored first because onEventMainThread later fills in status and flags on this same
            // bean.
            newLocationBean = locationBean;
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("城市名", locationBean.getCityName());
            map.put("是否开通微商", locationBean.getCityStatus() == 3 ? "是" : "否");
            Utils_Data.clickDataByAttributes(context, ZhuGeIOStatistics.x_dw_dwcg, map, true);
            // If a chosen city code exists but its desc is empty, the whole location_info file is
            // cleared. That also empties the key read just below, so the flow takes the first-fix
            // branch.
            String cityCodeSp = getSelectLocationInfo(context).getCityCode();
            if (!TextUtils.isEmpty(cityCodeSp)) {
                String codeD = locationInfoPrefs.getString("select_location_desc", "");
                if (TextUtils.isEmpty(codeD)) {//有cityCode 无desc的情况
                    locationInfoPrefs.clear();
                }
            }
            // The key has a trailing space and matches the one written in saveCurrentLocation_Sp,
            // so both must change together. It is read before saveCurrentLocation_Sp overwrites it
            // further down, which keeps it as the previous fix's code.
            String lastCityCode = locationInfoPrefs.getString("current_location_cityCode ", "");
            if (!TextUtils.isEmpty(lastCityCode)) {
                // A changed city, like a missing previous code, asks for both the flagship-store
                // check and the open status under TASKID_GET_CITYISOPEN.
                if (!lastCityCode.equals(locationBean.getCityCode())) {
                    DebugLog.v("TTTYY-->定位成功，城市信息有发生变化");
                    checkCity(locationBean.getCityName(), ET_Location.TASKID_CHECK_CITY);  //城市信息有变化 调用cityCheck接口
                    checkCityInfo(locationBean.getProvinceName(), locationBean.getCityName(), ET_Location.TASKID_GET_CITYISOPEN);
                } else {
                    // Same city as last time: no city check is sent, only its open status is asked
                    // again; progressStatus is 6 until that answer sets it to 4.
                    progressStatus = 6;
                    checkCityInfo(locationBean.getProvinceName(), locationBean.getCityName(), ET_Location.TASKID_GET_CITYISOPEN2);
                }
            } else {
                checkCity(locationBean.getCityName(), ET_Location.TASKID_CHECK_CITY);
                checkCityInfo(locationBean.getProvinceName(), locationBean.getCityName(), ET_Location.TASKID_GET_CITYISOPEN);
            }
            // Runs after the requests have been sent, so location_status is 1 from here until the
            // open-status answer replaces it.
            saveLocationToCache(locationBean);
            saveCurrentLocation_Sp(locationBean);
            EventBus.getDefault().post(new ET_Location(ET_Location.TASKID_LOCATION_SUCCESSFUL));
            Utils_TalkingData.onEvent(context, "LocationSuccessed");
            locationSuccessStatistics(locationBean.getCityName());
        }

        @Override
        public void locationFail(Util_LocationBean locationBean) {
            DebugLog.v("TTTYY-->定位失败了！！！");
            if ("".equals(locationInfoPrefs.getString("location_cityName", ""))) {
                EventBus.getDefault().post(new ET_Location(ET_Location.TASKID_LOCATION_FAILURE));
            }
            EventBus.getDefault().post(new ET_Location(ET_Location.TASKID_LOCATION_FAILURE_AGIN));
            Utils_TalkingData.onEvent(context, "LocationFailed");
            Utils_Data.clickData(context, ZhuGeIOStatistics.x_dwsb, true);
            progressStatus = 2;
        }
    };
    private Context context;
    private Util_LocationBean newLocationBean;

    private List<ILocationUIListener> locationUIListeners;
    private String deviceId;


    private Util_Location() {
        // Uses the application context, so the singleton keeps no reference to a caller's screen.
        this.context = MedicineApplication.getContext();
        locationUIListeners = new ArrayList<>();
        // Non-null from the start, so uiHandler can hand a bean to listeners even before any fix.
        newLocationBean = new Util_LocationBean();
    }

    /**
     * Only the static reference is cleared. The next getInstance builds a new object, which runs
     * init again on first use.
     */
    public void destory() {
        instance = null;
    }

    public void startLocation() {
        DebugLog.e("TTTYY ********************开始定位***********************");
        Utils_Data.clickData(context, ZhuGeIOStatistics.x_dw, true);
        progressStatus = 3;
        // A fresh bean is made so that flags such as changeCity from an earlier fix do not carry
        // over into this run.
        newLocationBean = new Util_LocationBean();
        init();
        Utils_TalkingData.onEvent(context, "LocationTotal");
        mLocation.startLocation();
    }

    /**
     * Guarded by mLocation being null, so the backend, the preference objects and the EventBus
     * registration are created once per instance.
     */
    private void init() {
        if (mLocation == null) {
            deviceId = FG_MedicineBase.getDeviceId(context);
            mLocation = new GaoDeLocation(context, locationListener);
            locationInfoPrefs = new Utils_SharedPreferences(context, "location_info");
            platformPharmacyPrefs = new Utils_SharedPreferences(context, "PLATEFORM_PHARMACY");
            EventType.registerEventBus(this);
        }
    }

    /**
     * Registers a listener once, ignoring duplicates, and then replays the current state to it.
     * Status 4 calls locationFinished with the current bean and status 2 calls
     * locationFailed(false). Any other status leaves the listener to wait for later events. A null
     * listener only triggers init.
     */
    public void uiHandler(ILocationUIListener listener) {
        init();
        if (listener != null) {
            if (locationUIListeners.contains(listener)) {
                DebugLog.e("TTTYY 该监听器已经在集合中了***" + listener);
            } else {
                DebugLog.e("TTTYY 该监听器BU在集合中了****" + listener);
                locationUIListeners.add(listener);
            }
            int progress = locationStatus();
            if (progress == 4) {
                listener.locationFinished(newLocationBean);
            } else if (progress == 2) {
                listener.locationFailed(false);
            }
        }
    }


    public void removeListener(ILocationUIListener locationUIListener) {
        if (locationUIListeners.contains(locationUIListener)) {
            locationUIListeners.remove(locationUIListener);
        }
    }


    /**
     * 当前定位流程，取定位组件状态与本类流程状态中较大者（2:定位失败，3:定位开始，4:城市开通状态获取之后）
     */
    public int locationStatus() {
        // Takes the larger of the backend status and progressStatus. For example, backend 3 and
        // progressStatus 4 gives 4, so uiHandler replays success. With progressStatus 6 the result
        // is at least 6, so neither replay branch in uiHandler fires.
        int status = mLocation.locationStatus();
        if (progressStatus > status) {
            status = progressStatus;
        }
        return status;
    }

    /**
     * Returns the chosen city, not the last fix. It reads through locationInfoPrefs, so it needs
     * init to have run.
     */
    public String getCityName(Context context) {
        return locationInfoPrefs.getString("select_location_cityName", "");
    }

    public String getProvinceName(Context context) {
        return locationInfoPrefs.getString("select_location_province", "");
    }

    /**
     * Static and opens its own preference object, so it works before init. Missing values come
     * back as empty strings, and the status defaults to 3.
     */
    private static Util_LocationBean getLocationInfo(Context context) {
        Utils_SharedPreferences locationInfoPrefs = new Utils_SharedPreferences(context, "location_info");
        Util_LocationBean locationBeann = new Util_LocationBean();
        locationBeann.setCityName(locationInfoPrefs.getString("location_cityName", ""));
        locationBeann.setCityCode(locationInfoPrefs.getString("location_cityCode", ""));
        locationBeann.setProvinceName(locationInfoPrefs.getString("location_province", ""));
        locationBeann.setLat(locationInfoPrefs.getString("location_lat", ""));
        locationBeann.setLng(locationInfoPrefs.getString("location_lng", ""));
        locationBeann.setDistrict(locationInfoPrefs.getString("location_district", ""));
        locationBeann.setCityStatus(locationInfoPrefs.getInt("location_status", 3));
        locationBeann.setDesc(locationInfoPrefs.getString("location_desc", ""));
        locationBeann.setLocationName(locationInfoPrefs.getString("location_name", ""));
        return locationBeann;
    }

    /**
     * The chosen-city keys hold no district or location name, so those stay unset on the returned
     * bean.
     */
    private static Util_LocationBean getSelectLocationInfo(Context context) {
        Utils_SharedPreferences locationInfoPrefs = new Utils_SharedPreferences(context, "location_info");
        Util_LocationBean locationBeann = new Util_LocationBean();
        locationBeann.setCityName(locationInfoPrefs.getString("select_location_cityName", ""));
        locationBeann.setCityCode(locationInfoPrefs.getString("select_location_cityCode", ""));
        locationBeann.setProvinceName(locationInfoPrefs.getString("select_location_province", ""));
        locationBeann.setLat(locationInfoPrefs.getString("select_location_lat", ""));
        locationBeann.setLng(locationInfoPrefs.getString("select_location_lng", ""));
        locationBeann.setCityStatus(locationInfoPrefs.getInt("select_location_status", 3));
        locationBeann.setDesc(locationInfoPrefs.getString("select_location_desc", ""));
        return locationBeann;
    }

    /**
     * HTTP requests get the last fix, not the city the user chose.
     */
    public static Util_LocationBean getHttpReqLocation(Context context) {
        return getLocationInfo(context);
    }


    public void saveLocationToCache(Util_LocationBean locationBean) {
        if (locationInfoPrefs == null) {
            locationInfoPrefs = new Utils_SharedPreferences(context, "location_info");
        }
        locationInfoPrefs.put("location_city_prefix", locationBean.getPrefix());
        locationInfoPrefs.put("location_cityCode", locationBean.getCityCode());
        locationInfoPrefs.put("location_cityName", locationBean.getCityName());
        locationInfoPrefs.put("location_desc", locationBean.getDesc());
        locationInfoPrefs.put("location_lat", locationBean.getLat());
        locationInfoPrefs.put("location_lng", locationBean.getLng());
        locationInfoPrefs.put("location_district", locationBean.getDistrict());
        locationInfoPrefs.put("location_province", locationBean.getProvinceName());
        locationInfoPrefs.put("location_name", locationBean.getLocationName());
        // The stored success time is the current time plus one hour, for example a fix at 10:15
        // stores 11:15, formatted by Utils_DateFormat.
        Calendar currCalendar = Calendar.getInstance();
        currCalendar.add(Calendar.HOUR_OF_DAY, 1);
        String locationSuccess_time = Utils_DateFormat.timeFormat(currCalendar.getTime(), true);
        locationInfoPrefs.put("location_success_date", locationSuccess_time);
        // This 1 is only a placeholder; onEventMainThread overwrites location_status with the
        // server's open flag.
        locationInfoPrefs.put("location_status", 1);
    }

    //保存选中的位置信息
    public void saveToSelect_Location_Sp(Util_LocationBean locationBean) {
        // Writes the chosen-city keys. It has no null check on locationInfoPrefs, unlike
        // saveLocationToCache.
        locationInfoPrefs.put("select_location_city_prefix", locationBean.getPrefix());
        locationInfoPrefs.put("select_location_cityCode", locationBean.getCityCode());
        locationInfoPrefs.put("select_location_cityName", locationBean.getCityName());
        locationInfoPrefs.put("select_location_desc", locationBean.getDesc());
        locationInfoPrefs.put("select_location_lat", locationBean.getLat());
        locationInfoPrefs.put("select_location_lng", locationBean.getLng());
        locationInfoPrefs.put("select_location_province", locationBean.getProvinceName());
        locationInfoPrefs.put("select_location_status", locationBean.getCityStatus());
    }

    //当前位置信息
    public void saveCurrentLocation_Sp(Util_LocationBean locationBean) {
        // The trailing space in this key matters, because the success callback reads back the same
        // spaced key.
        locationInfoPrefs.put("current_location_cityCode ", locationBean.getCityCode());
        locationInfoPrefs.put("current_location_cityName", locationBean.getCityName());
        locationInfoPrefs.put("current_location_lat", locationBean.getLat());
        locationInfoPrefs.put("current_location_lng", locationBean.getLng());
    }

    /**
     * 保存平台对应的旗舰店groupId
     * 保存平台对应的旗舰店branchId
     */
    public void savePlateformPharmacy(BN_CityCheck cityCheck) {
        if (platformPharmacyPrefs == null) {
            platformPharmacyPrefs = new Utils_SharedPreferences(context, "PLATEFORM_PHARMACY");
        }
        // The group id is the city's own when the flag is set and the default group otherwise. The
        // branch id is always the flagship one. Readers of these keys must include the trailing
        // spaces.
        platformPharmacyPrefs.put("current_groupId ", cityCheck.isFlag() ? cityCheck.getGroupId() : cityCheck.getDefaultGroupId());
        platformPharmacyPrefs.put("current_branchId ", cityCheck.getFlagshipBranchId());
    }

    private void locationSuccessStatistics(String cityName) {
        // This local shadows the field, so the report gets two ids: this.deviceId from init and
        // the push registration id read here.
        String deviceId = new Utils_SharedPreferences(MApplication.getContext(), "jpushInfo").getString("S_REGISTRATION_ID", "");
        HM_LocationReport hm = new HM_LocationReport(this.deviceId, cityName, deviceId);
        API_Pharmacy.locationReport(hm);
    }

    /**
     * 判断当前城市是否开通，并获取详细信息
     */
    private void checkCityInfo(String province, String cityName, int taskId) {
        // The ET_Location carries the taskId and an empty BN_City. onEventMainThread later reads
        // the answer from et.httpResponse under that same taskId.
        HM_CheckOpenCity httpModel = new HM_CheckOpenCity(province, cityName);
        ET_Location et = new ET_Location(taskId, new BN_City());
        API_Pharmacy.CheckOpenCity(context, httpModel, et);

    }

    /**
     * 通过定位城市名取得对应的平台对应旗舰店门店ID、平台对应旗舰店的groupId
     */
    private void checkCity(String cityName, int taskId) {
        HM_CheckCity httpModel = new HM_CheckCity(cityName);
        ET_Location et = new ET_Location(taskId, new BN_CityCheck());
        API_Pharmacy.cityCheck(context, httpModel, et);

    }

    /**
     * Dispatches on taskId. The response is cast to BN_City for both open checks and to
     * BN_CityCheck for the city check.
     */
    public void onEventMainThread(ET_Location et) {
        if (et.taskId == ET_Location.TASKID_GET_CITYISOPEN) {
            BN_City cityInfo = (BN_City) et.httpResponse;
            int openFlg = cityInfo.getOpen();
            // lastFlg is whatever location_status holds when the answer arrives.
            // saveLocationToCache writes 1 there on each successful fix.
            int lastFlg = locationInfoPrefs.getInt("location_status", 0);
            locationInfoPrefs.put("location_status", openFlg);
            newLocationBean.setCityStatus(openFlg);
            progressStatus = 4;
            // changeCity is set when no city has ever been marked as checked, or when the city is
            // open (3) and the stored flag differs. For example, lastFlg 1 and openFlg 3 sets it.
            if (TextUtils.isEmpty(locationInfoPrefs.getString("select_location_checkcity", "")) || (openFlg == 3 && lastFlg != openFlg)) {
                newLocationBean.setChangeCity(true);
            }
            // Listeners are called before select_location_checkcity is written below, so on a
            // first run they see changeCity true.
            for (ILocationUIListener uiListener : locationUIListeners) {
                uiListener.locationFinishing(newLocationBean);
            }
            if (newLocationBean.isFirstLocationSuccessful()) {//首次定位成功，将定位成功的code设为选中状态保存到sp中
                locationInfoPrefs.put("select_location_checkcity", newLocationBean.getCityCode());
            }
            // The chosen-city keys are overwritten only for an open city (3) on a first successful
            // fix.
            if (openFlg == 3 && newLocationBean.isFirstLocationSuccessful()) {
                saveToSelect_Location_Sp(newLocationBean);
            }
        } else if (et.taskId == ET_Location.TASKID_GET_CITYISOPEN2) {
            BN_City cityInfo = (BN_City) et.httpResponse;
            int openFlg = cityInfo.getOpen();
            locationInfoPrefs.put("location_status", openFlg);
            newLocationBean.setCityStatus(openFlg);
            // The same-city path always marks the fix as a first success.
            newLocationBean.setFirstLocationSuccessful(true);
            progressStatus = 4;
            int oldStatus = getSelectLocationInfo(context).getCityStatus();
            // The chosen status is updated and ILocationUIListener3 listeners are told when the
            // status changed or is open. For example, a stored 3 and a new 3 still notify, while a
            // stored 2 and a new 2 do not.
            if (oldStatus != openFlg || openFlg == 3) {
                locationInfoPrefs.put("select_location_status", openFlg);
                for (ILocationUIListener uiListener : locationUIListeners) {
                    if (uiListener instanceof ILocationUIListener3) {
                        ILocationUIListener3 uiListener3 = (ILocationUIListener3) uiListener;
                        uiListener3.sameCityNewStatus(newLocationBean);
                    }
                }
            }
        } else if (et.taskId == ET_Location.TASKID_CHECK_CITY) {
            BN_CityCheck cityCheck = (BN_CityCheck) et.httpResponse;
            // Stores the flagship group and branch ids for the located city.
            savePlateformPharmacy(cityCheck);
        }
    }

    /**
     * 切换城市
     * 改变选中状态
     * 改变Util_LocationBean
     * 清空myaddr缓存并通知监听器
     */
    public void changeCity() {
        // Marks the current fix as the checked city without calling saveToSelect_Location_Sp, so
        // the chosen-city keys keep their old values.
        locationInfoPrefs.put("select_location_checkcity", newLocationBean.getCityCode());
        newLocationBean.setChangeCity(true);
        newLocationBean.setClickChangeCity(true);
        // All "myaddr" preferences are cleared before listeners hear of the change.
        Utils_SharedPreferences sp = new Utils_SharedPreferences(context, "myaddr");
        sp.clear();
        for (ILocationUIListener uiListener : locationUIListeners) {
            uiListener.locationFinishing(newLocationBean);
        }
    }

    /**
     * 取消切换城市
     * 不用改变选中状态了
     * 用选中的位置信息更新Util_LocationBean
     */
    public void noChangeCity() {
        // Replaces the bean with one rebuilt from the chosen-city keys. Flags set on the previous
        // bean, such as changeCity, are not copied over.
        newLocationBean = getSelectLocationInfo(context);
    }

}
