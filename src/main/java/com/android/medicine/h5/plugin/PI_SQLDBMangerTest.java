/*
 * Looks up rows by HTTP_URL in the DBMODEL table of the GreenDao database and returns a text
 * report. execute copies every argument as a string and uses the first as the URL. For
 * "startSQLDBmanger" it runs the query, which writes the report into dbstr. The OK result carries
 * dbstr and does not keep the callback.
 */
package com.android.medicine.h5.plugin;

import android.database.Cursor;
import android.util.Log;

import com.android.devDbManager.GreenDaoHelper;
import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.droidpluginapi.PluginResult.Status;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 调用h5测试启动数据库和查询链接操作
 */
public class PI_SQLDBMangerTest extends Plugin {

	private String callbackId;
	private String dbstr = "";
	private String sqlexec = "";

	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		this.callbackId = callbackId;
		Log.i("SQLDBMangerTest", "execute args= " + args.toString());
		String[] stringArray = null;
		try {

			List<String> list = new ArrayList<String>();
			for(int i=0; i<args.length(); ++i) {
			    list.add(args.getString(i));
			}
			stringArray = list.toArray(new String[list.size()]);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The first argument is the value the query matches against HTTP_URL.
		sqlexec = stringArray[0];

		Log.d("SQLDBMangerTest", "sqlexec= " + sqlexec);

		if (action.equals("startSQLDBmanger")) {
			startSQLDBmanger();
		}
		// For any other action dbstr keeps its previous value: the last report, or "" on first
		// use.
		PluginResult r = new PluginResult(Status.OK, dbstr);
		r.setKeepCallback(false);
		return r;
	}

	public void startSQLDBmanger() {
		Log.v("SQLDBMangerTest", "startSQLDBmanger");

		Cursor cursor = GreenDaoHelper.getInstance(ctx.getActivity()).getGreenDaoSession().getDatabase()
				.rawQuery("SELECT * FROM DBMODEL WHERE HTTP_URL = ?", new String[] { sqlexec });
		String result = null;
		try {
			while (cursor.moveToNext()) {

				// The loop keeps the last matching row; with no match, result stays null and the
				// report ends in "null".
				result = cursor.getString(cursor.getColumnIndex("HTTP_URL"));
				Log.i("tran", "success" + result);
			}
		} finally {
			// finally closes the cursor even if reading a row throws.
			cursor.close();
		}
		dbstr = sqlexec + "  ,查询result= " + result;

		Log.v("SQLDBMangerTest", "end   SQLDBmanger");
	}
}
