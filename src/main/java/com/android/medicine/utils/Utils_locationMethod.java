/*
 * Shows location-related prompts: a plain notice, an invitation to pick a nearby pharmacy, and a
 * question whether to switch to a newly detected city. Each method builds its dialog through
 * Utils_CustomDialog, stores it in the shared static field and shows it at once. Only the
 * city-change prompt dismisses the dialog the field still holds before creating its own. Its
 * buttons either keep the current city or save the new location and switch to it through
 * Util_Location.
 */
package com.android.medicine.utils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.pharmacies.pharmacy400.FG_NearbyPharmacy;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_CustomDialogConfig;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

/**
 * All dialogs here share one static field. Each call replaces it, and each click handler
 * dismisses the dialog it belongs to.
 */
public class Utils_locationMethod {
    private static NiftyDialogBuilder dialog;
    /**
     * id is a string resource used as the message. The single button is labelled with know_msg.
     */
    public static void noticeDialog(Context context,int id) {
    	// A one-element array lets the anonymous listener reach the dialog created in the same
    	// expression. Reading the static field instead would close whichever dialog was stored
    	// last.
    	final NiftyDialogBuilder[] shown = new NiftyDialogBuilder[1];
    	shown[0]=dialog=Utils_CustomDialog.getInstance(context).createDialogNoTitle(context.getResources().getString(id), null,
				context.getString(R.string.know_msg), null, null ,new android.view.View.OnClickListener(){

					@Override
					public void onClick(View arg0) {
						shown[0].dismiss();
					}
			});
		dialog.show();
    }
    
    /**
     * 定位成功未在选择药房页面提示
     * @param context
     */
    public static void selectPharmacyDialog(final Context context) {
        // A null context shows nothing.
        if(context != null){
            Utils_CustomDialogConfig config = new Utils_CustomDialogConfig.Builder(context)
                    .setDialogColorResId(android.R.color.transparent)
                    .setDiviverColorResId(R.color.color_01)
                    .setIconAlertResId(android.R.drawable.ic_dialog_alert)
                    .setIconInfoResId(android.R.drawable.ic_dialog_info)
                    .setMessageColorResId(R.color.color_06)
                    .setTitleColorResId(R.color.color_01)
                    .build();
            View view = LayoutInflater.from(context).inflate(R.layout.fg_select_pharmacy_view,null);
            // A final local reference lets the click listeners close this particular dialog even
            // after the static field is replaced.
            final NiftyDialogBuilder current = Utils_CustomDialog.getInstance(context).createDialog(null,null, null,
                    null, null,view,null,null,config);
            dialog = current;
             dialog.show();
            // The inflated layout must contain close_view and select_pharmacy_btn. Otherwise
            // findViewById returns null and setting a listener on it fails.
            View closeView = view.findViewById(R.id.close_view);
            Button chooseBtn = (Button) view.findViewById(R.id.select_pharmacy_btn);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    current.dismiss();
                }
            });
            chooseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //附近药房
                    Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_NearbyPharmacy.class.getName(),
                                                                            context.getString(R.string.switchover));
                    // Opens FG_NearbyPharmacy through AC_ContainFGBase, passing the switchover
                    // string, and only then closes the prompt.
                    context.startActivity(intent);
                    current.dismiss();
                }
            });
        }

    }

    /**
     * 定位城市改变，是否切换提示
     * @param context
     */
	public static void noticeDialog_ChangeCity(Context context,final Util_LocationBean bean) {
		String notice="您所在城市发生变化,是否选择切换城市?";
		// Status 3 rewords the question to offer nearby pharmacies. Any other status keeps the
		// city wording.
		if (bean.getCityStatus()==3) {

			notice="您所在城市发生变化,是否选择切换到附近药房?";
		}
		// Closes any earlier prompt first, so that repeated location changes do not stack dialogs.
		if(null != dialog){
			dialog.dismiss();
		}
        final NiftyDialogBuilder[] shown = new NiftyDialogBuilder[1];
        shown[0]=dialog=Utils_CustomDialog.getInstance(context).createDialogNoTitle(notice, context.getString(R.string.be_out_of_use),
                context.getString(R.string.switchover), null, new android.view.View.OnClickListener() {

                    // This listener keeps the current city by calling noChangeCity after closing
                    // the prompt.
                    @Override
                    public void onClick(View v) {
                        shown[0].dismiss();
                        Util_Location.getInstance().noChangeCity();
                    }
                }, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // This listener stores the bean in the location cache and in the
                        // selected-location preferences before changeCity is called.
                        shown[0].dismiss();
                        DebugLog.v(bean.toString()+"");
                        Util_Location.getInstance().saveLocationToCache(bean);
                        Util_Location.getInstance().saveToSelect_Location_Sp(bean);
                        Util_Location.getInstance().changeCity();
                    }
                });
		// Touches outside the dialog do not close it.
		dialog.isCancelableOnTouchOutside(false);
		dialog.show();
	}
}
