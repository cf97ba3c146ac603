/*
 * Shows a list of body parts handed in through the intent and reacts to a tap by loading data for
 * the chosen part. onCreate reads the "bodyparts" list plus the population, position, sexVal,
 * bodyCode and bodyName extras, titles the screen with bodyName and binds the list through
 * BodyPartAdapter. A tap checks the network, shows a loading dialog, overwrites bodyCode and
 * bodyName with the tapped part's values, then starts CheckChangeListener on a new thread with
 * this activity.
 */
package com.qw.android.activity.selector;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import bo.BodyPart;
import bo.BodyPartList;
import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.adapter.BodyPartAdapter;
import com.qw.android.util.DialogUtil;

import java.util.List;

public class BodyPartListActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private Button backButton;
	private ListView bodyPartListView;
	private BodyPartAdapter adapter;
	private TextView titleView;
	private List<BodyPart> bodyParts;
	String spmInfoByBodyUrl = "",population,  position, sexVal ,bodyCode ; 
	/**
	 * Static, so every instance shares it, and each onCreate reassigns it from serverUrl.
	 */
	static String spmBodyUrl = "";
	String bodyName;
	Handler handler = new SaveResultHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_body_part);
		this.spmInfoByBodyUrl = this.serverUrl + "/spm/querySpmInfoListByBody";
		this.spmBodyUrl = this.serverUrl + "/spm/querySpmBody";
		BodyPartList bodyPartList = (BodyPartList)this.getIntent().getSerializableExtra("bodyparts");
		this.population = this.getIntent().getStringExtra("population");
		this.position = this.getIntent().getStringExtra("position");
		this.sexVal =  this.getIntent().getStringExtra("sexVal");
		this.bodyCode =  this.getIntent().getStringExtra("bodyCode");
		this.bodyName =  this.getIntent().getStringExtra("bodyName");
		// The caller must supply a BodyPartList under "bodyparts"; without that extra bodyPartList
		// is null and this call fails.
		this.bodyParts = bodyPartList.getBodyParts();
		this.titleView = (TextView)this.findViewById(R.id.body_title_name);
		this.titleView.setText(this.bodyName);
		this.backButton = (Button)findViewById(R.id.back);
		this.backButton.setOnClickListener(this);
		this.bodyPartListView = (ListView)this.findViewById(R.id.body_part_listview);
		// The adapter and onItemClick use the same list, so the clicked position indexes bodyParts
		// directly.
		this.adapter = new BodyPartAdapter(this, this.bodyParts);
		this.bodyPartListView.setAdapter(this.adapter);
		this.bodyPartListView.setOnItemClickListener(this);

	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;

		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if(!checkNetwork()){
			return;
		}
		DialogUtil.showLoading(BodyPartListActivity.this);
		BodyPart bodyPart = this.bodyParts.get(arg2);
		// Set before the thread starts so the runnable, which is given this activity, can read the
		// tapped part's code and name.
		this.bodyCode = bodyPart.getCode();
		this.bodyName = bodyPart.getName();

		new Thread(new CheckChangeListener(BodyPartListActivity.this)).start();

	}

}
