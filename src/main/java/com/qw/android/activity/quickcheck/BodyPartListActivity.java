/*
 * Lists the sub-regions of one body part from a BodyPartList passed in the intent, with the part's
 * name as the title. When the network is up, tapping a row shows a progress dialog, records that
 * row's code and name in the activity's fields and starts a BodyPartLoadThread on this activity.
 * BodyPartHandler2 is bound to the activity as its handler. The back button finishes the activity
 * with an "out" transition, and the more button opens a one-item menu popup.
 */
package com.qw.android.activity.quickcheck;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.adapter.BodyRegionAdapter;
import com.qw.android.util.DialogUtil;
import com.qw.android.widget.MenuPopup;

import java.util.LinkedHashMap;
import java.util.List;

import model.BodyPartList;
import model.BodyRegion;

public class BodyPartListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        MenuPopup.MenuItemListener {
    String infoListUrl = "";
    static String bodyUrl = "";
    String sexVal;
    String position;
    String population;
    String bodyCode;
    String bodyName;
    private Button backButton;
    private ListView bodyPartListView;
    private TextView titleText;
    private BodyRegionAdapter adapter;
    private List<BodyRegion> bodyParts;
    private ImageView moreButton;

    Handler handler = new BodyPartHandler2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_part);

        // Both URLs are set here rather than at field init; bodyUrl is static, so each new
        // instance overwrites the shared value.
        infoListUrl = apiServerUrl + "spm/querySpmInfoListByBody";
        bodyUrl = apiServerUrl + "spm/querySpmBody";
        // The intent must carry a BodyPartList under "bodyparts". Its list is read at once and
        // backs the adapter, so row positions index bodyParts directly.
        BodyPartList bsy = (BodyPartList) getIntent().getSerializableExtra("bodyparts");
        population = this.getIntent().getStringExtra("population");
        position = this.getIntent().getStringExtra("position");
        sexVal = this.getIntent().getStringExtra("sexVal");
        bodyCode = this.getIntent().getStringExtra("bodyCode");
        bodyName = this.getIntent().getStringExtra("bodyName");
        bodyParts = bsy.getBodyParts();
        titleText = (TextView) this.findViewById(R.id.body_title_name);
        titleText.setText(bodyName);
        backButton = (Button) this.findViewById(R.id.back);
        backButton.setOnClickListener(this);

        bodyPartListView = (ListView) this.findViewById(R.id.body_part_listview);
        adapter = new BodyRegionAdapter(BodyPartListActivity.this, bodyParts);
        bodyPartListView.setAdapter(adapter);
        bodyPartListView.setOnItemClickListener(BodyPartListActivity.this);

        moreButton = (ImageView) findViewById(R.id.more_btn);
        moreButton.setOnClickListener(this);
    }

    @Override
    public void onPopupResult(final int resultCode, final int menuId) {
    }

    @Override
    public void onClick(View v) {
        // Base-class click handling runs first for every view, then the ids below.
        BodyPartListActivity.super.onClick(v);
        switch (v.getId()) {
        case R.id.back:
            BodyPartListActivity.this.finish();
            applyTransition("out");
            break;
        // 更多
        case R.id.more_btn:
            // LinkedHashMap keeps insertion order, so menu entries appear in the order they are
            // put.
            LinkedHashMap<String, Integer> items = new LinkedHashMap<String, Integer>();
            items.put("2131296564", R.drawable.icon_home);
            final MenuPopup popupMenu = new MenuPopup(BodyPartListActivity.this, items, this);
            popupMenu.showAt(moreButton);
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // With no connection the tap does nothing: no dialog is shown and no field changes.
        boolean netConnected = checkNetworkConnected();
        if (netConnected) {
            DialogUtil.showProgressDialog(BodyPartListActivity.this);
            BodyRegion bprg = bodyParts.get(pos);
            // The fields are overwritten before the thread starts. The thread is given only this
            // activity, so it can learn the selection only through these fields.
            bodyCode = bprg.getBodyCode();
            bodyName = bprg.getBodyName();
            new Thread(new BodyPartLoadThread(BodyPartListActivity.this)).start();
        }
    }

}
