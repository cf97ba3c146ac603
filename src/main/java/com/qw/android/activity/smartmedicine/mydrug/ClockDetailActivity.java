/*
 * Shows one stored reminder record, looked up by the "boxId" extra, and lets the user edit or
 * delete it. onCreate parses the JSON string returned by AlarmSettingsStore into a MyDrugInfo
 * before calling initViews and showDrugInfo, because both read drugInfo. If parsing fails, the
 * activity finishes before any view is touched. initViews hides the time rows beyond drugTime, and
 * showDrugInfo fills the texts. The edit action passes the same MyDrugInfo to
 * AddOrEditClockActivity with isAdd false, and delete removes the stored record by boxId.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import model.MyDrugInfo;
import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.Logger;
import store.AlarmSettingsStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闹钟详情页面
 */
public class ClockDetailActivity extends BaseActivity {

	private Button backBtn;
	private TextView editTv;
	private TextView drugNameTv;
	private TextView userNameTv;
	private TextView methodAndNumTv;
	private LinearLayout oneLayout;
	private LinearLayout twoLayout;
	private LinearLayout threeLayout;
	private LinearLayout fourLayout;
	private LinearLayout fiveLayout;
	private TextView oneTv;
	private TextView twoTv;
	private TextView threeTv;
	private TextView fourTv;
	private TextView fiveTv;
	private TextView startDateTv;
	private LinearLayout remarkLayout;
	private TextView remarkTv;
	private Button deleteClockBtn;

	/**
	 * Used both to read the record in onCreate and to delete it from onClick.
	 */
	private AlarmSettingsStore boxDao;
	private MyDrugInfo drugInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clock_detail);
		boxDao = new AlarmSettingsStore(this);
		// The launching intent must carry extras with a "boxId" string, since getExtras() returns
		// null when the intent has none.
		String boxId = getIntent().getExtras().getString("boxId");
		String value = boxDao.queryByBoxId(boxId);
		Logger.log("", "ClockDetailActivity-----读数据库:" + value);
		try {
			// Every key up to "remark" is required. A missing key throws, and the screen then
			// closes without showing the record.
			JSONObject json = new JSONObject(value);
			drugInfo = new MyDrugInfo();
			drugInfo.setBoxId(json.getString("boxId"));
			drugInfo.setProductId(json.getString("productId"));
			drugInfo.setProductName(json.getString("productName"));
			drugInfo.setUseName(json.getString("useName"));
			drugInfo.setUseMethod(json.getString("useMethod"));
			drugInfo.setPerCount(json.getString("perCount"));
			drugInfo.setUnit(json.getString("unit"));
			drugInfo.setIntervalDay(json.getInt("intervalDay"));
			drugInfo.setDrugTime(json.getInt("drugTime"));
			drugInfo.setOne(json.getString("one"));
			drugInfo.setTwo(json.getString("two"));
			drugInfo.setThree(json.getString("three"));
			drugInfo.setFour(json.getString("four"));
			drugInfo.setFive(json.getString("five"));
			drugInfo.setStartDate(json.getString("startDate"));
			drugInfo.setRemark(json.getString("remark"));
			// signCode and accType are optional in the stored JSON and default to "" and 1 when
			// the key is absent.
			drugInfo.setSignCode(json.has("signCode") ? json.optString("signCode") : "");
			drugInfo.setAccType(json.has("accType") ? json.optInt("accType") : 1);
		} catch (JSONException e) {
			e.printStackTrace();
			finish();
			return;
		}
		initViews();
		showDrugInfo();
	}

	protected void destroy() {
		super.onDestroy();
	}

	private void initViews() {
		this.backBtn = (Button) findViewById(R.id.back);
		backBtn.setOnClickListener(this);
		this.editTv = (TextView) findViewById(R.id.editTv);
		editTv.setOnClickListener(this);
		this.drugNameTv = (TextView) findViewById(R.id.drugNameTv);
		this.userNameTv = (TextView) findViewById(R.id.userNameTv);
		this.methodAndNumTv = (TextView) findViewById(R.id.methodAndNumTv);
		this.oneLayout = (LinearLayout) findViewById(R.id.oneLl);
		this.twoLayout = (LinearLayout) findViewById(R.id.twoLl);
		this.threeLayout = (LinearLayout) findViewById(R.id.threeLl);
		this.fourLayout = (LinearLayout) findViewById(R.id.fourLl);
		this.fiveLayout = (LinearLayout) findViewById(R.id.fiveLl);
		// drugTime picks how many of the five time rows stay visible. For example, drugTime 3
		// keeps rows one to three and hides four and five. A value outside 1 to 5 matches no
		// branch and leaves all five rows visible.
		if (drugInfo.getDrugTime() == 1) {
			twoLayout.setVisibility(View.GONE);
			threeLayout.setVisibility(View.GONE);
			fourLayout.setVisibility(View.GONE);
			fiveLayout.setVisibility(View.GONE);
		} else if (drugInfo.getDrugTime() == 2) {
			threeLayout.setVisibility(View.GONE);
			fourLayout.setVisibility(View.GONE);
			fiveLayout.setVisibility(View.GONE);
		} else if (drugInfo.getDrugTime() == 3) {
			fourLayout.setVisibility(View.GONE);
			fiveLayout.setVisibility(View.GONE);
		} else if (drugInfo.getDrugTime() == 4) {
			fiveLayout.setVisibility(View.GONE);
		} else if (drugInfo.getDrugTime() == 5) {
			// do nothing
		}
		this.oneTv = (TextView) findViewById(R.id.oneTv);
		this.twoTv = (TextView) findViewById(R.id.twoTv);
		this.threeTv = (TextView) findViewById(R.id.threeTv);
		this.fourTv = (TextView) findViewById(R.id.fourTv);
		this.fiveTv = (TextView) findViewById(R.id.fiveTv);
		this.startDateTv = (TextView) findViewById(R.id.startDateTv);
		this.remarkLayout = (LinearLayout) findViewById(R.id.remarkLl);
		this.remarkTv = (TextView) findViewById(R.id.remarkTv);
		// back, editTv and deleteClockBtn send their clicks to this activity's onClick.
		this.deleteClockBtn = (Button) findViewById(R.id.deleteClockBtn);
		deleteClockBtn.setOnClickListener(this);
	}

	private void showDrugInfo() {
		drugNameTv.setText(drugInfo.getProductName());
		userNameTv.setText(drugInfo.getUseName());
		String methodAndNum = "";
		// An intervalDay of 0 selects the on-demand wording. Otherwise, for example, useMethod
		// "口服", perCount "2", unit "片", intervalDay 1 and drugTime 3 give "口服,一次2片,1日3次".
		if (drugInfo.getIntervalDay() == 0) {
			methodAndNum = drugInfo.getUseMethod().toString() + ",一次" + drugInfo.getPerCount() + drugInfo.getUnit() + ",即需即用";
		} else {
			methodAndNum = drugInfo.getUseMethod().toString() + ",一次" + drugInfo.getPerCount() + drugInfo.getUnit() + "," + drugInfo.getIntervalDay()
					+ "日" + drugInfo.getDrugTime() + "次";
		}
		methodAndNumTv.setText(methodAndNum);
		// All five time texts are set, including rows that initViews has hidden.
		oneTv.setText(drugInfo.getOne());
		twoTv.setText(drugInfo.getTwo());
		threeTv.setText(drugInfo.getThree());
		fourTv.setText(drugInfo.getFour());
		fiveTv.setText(drugInfo.getFive());
		startDateTv.setText(drugInfo.getStartDate());
		// getString in onCreate never yields null, so the equals call is safe to make. An empty
		// remark hides the whole remark row instead of showing a blank one.
		if (drugInfo.getRemark().equals("")) {
			remarkLayout.setVisibility(View.GONE);
		} else {
			remarkTv.setText(drugInfo.getRemark());
		}
	}

	@Override
	public void onClick(View v) {
		// The base class gets the click first, then this switch handles this screen's own buttons.
		super.onClick(v);
		switch (v.getId()) {
		// 返回
		case R.id.back:
			finish();
			break;
		// 编辑
		case R.id.editTv:
			Bundle bundle = new Bundle();
			bundle.putSerializable("MyDrugInfo", drugInfo);
			bundle.putBoolean("isAdd", false);
			startActivityWithExtras(this, AddOrEditClockActivity.class, true, "in", bundle);
			break;
		// 删除闹钟
		case R.id.deleteClockBtn:
			// The record is removed at once with no confirmation, and the screen closes because
			// the record it shows no longer exists.
			boxDao.deleteByBoxId(drugInfo.getBoxId());
			finish();
			break;
		}
	}
}
