/*
 * Lets an H5 page pick or create a shipping address through native screens. execute starts the
 * address-change list for "getAddressInfo" or the add-address screen for "getNewAddress" through a
 * login-wrapped intent, and replies at once with NO_RESULT so the JS callback stays open. When the
 * screen returns, onActivityResult sends the chosen address as JSON on the callback id that
 * execute saved. A cancel instead has the common plugin invoke the exchange-address code on the
 * page. The id is a single field, so a second call made before the first screen returns replaces
 * it.
 */
package com.android.medicine.h5.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.medicine.activity.pharmacies.address.FG_AddAndEditAddress;
import com.android.medicine.activity.pharmacies.address.FG_ChangeAddress;
import com.android.medicine.bean.pharmacies.BN_Address;
import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicineCommon.utils.Utils_Json;
import com.android.uiUtils.AC_Login;
import com.qw.android.R;

import org.json.JSONArray;

/**
 * 地址选择
 */
public class PI_ShippingAddress extends Plugin {

    private String callbackId;

    @Override
    public PluginResult execute(String action, JSONArray args, String callbackId) {
        // Kept for onActivityResult, which runs later and has no other way to reach this call's
        // callback.
        this.callbackId = callbackId;
        if (action.equals("getAddressInfo")) {
            forwardAddressList();
        } else if (action.equals("getNewAddress")) {
            forwardAddAddress();
        }
        // Any other action gets this same reply, but no screen opens and no result ever follows.
        lastResult = new PluginResult(PluginResult.Status.NO_RESULT);
        lastResult.setKeepCallback(true);
        return lastResult;
    }

    /**
     * 跳转到修改地址
     */
    public void forwardAddressList() {
        Bundle bundle = new Bundle();
        bundle.putString("pageFrom", "H5");
        bundle.putInt("from", 0);
        Intent it = AC_Login.createAnotationIntent(ctx.getActivity(), FG_ChangeAddress.class.getName(), ctx.getResources().getString(R.string.login), bundle);
        // The codes 201 and 202 mark which screen was started, though onActivityResult handles
        // both the same way.
        ctx.startActivityForResult(this, it, 201);
    }

    /**
     * 跳转到新增地址
     */
    public void forwardAddAddress() {
        Bundle bundle = new Bundle();
        bundle.putString("pageFrom", "H5");
        Intent it = AC_Login.createAnotationIntent(ctx.getActivity(), FG_AddAndEditAddress.class.getName(), ctx.getResources().getString(R.string.login), bundle);
        ctx.startActivityForResult(this, it, 202);
    }

    PluginResult lastResult = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 201 || requestCode == 202) {
                BN_Address address = (BN_Address) intent.getSerializableExtra("addr");
                PluginResult result = new PluginResult(PluginResult.Status.OK, Utils_Json.tojson(address));
                result.setKeepCallback(true);
                success(result, callbackId);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            PI_Android2JS pluginAndroid2JS = (PI_Android2JS) ((FG_WebviewPage) ctx).pluginManager.getPlugin("PluginCommon");
            pluginAndroid2JS.invokeJsFromAndroid(String.valueOf(PluginParams.H5_SCOREMAILT_DETAIL_EXCHANGE_ADDRESS));
        }
    }
}
