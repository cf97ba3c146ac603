/*
 * Shows a screen for one body-part keyword, taking keyword, bodyCode, sexVal, population and
 * position from the launching intent and putting the keyword in the title. The back button and the
 * abnormal-network layout each get a listener built around this activity, and the handler is bound
 * to it when the activity is constructed.
 */
package com.qw.android.activity.quickcheck;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.BackClickListener;

public class AbnormalNetworkActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it is built once when the class loads, from the value apiServerUrl has at that
     * moment.
     */
    static String spmBodyUrl = apiServerUrl + "spm/querySpmBody";
    String spmInfoListUrl = apiServerUrl + "spm/querySpmInfoListByBody";
    private TextView bodyPartTitle;
    private Button backButton;
    String keyword = "";
    String bodyCode = "";
    String sexVal = "0";
    String population = "0";
    String position = "0";
    private LinearLayout abnormalNetworkLayout;

    Handler handler = new AbnormalNetworkHandler(this);

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bodypart_abnormal_network);
		backButton = (Button) this.findViewById(R.id.back_btn);
		bodyPartTitle = (TextView) this.findViewById(R.id.tv_bodypart);
        // getStringExtra returns null for a missing extra, so these lines replace the "" and "0"
        // defaults with null when the caller leaves one out.
        keyword = this.getIntent().getStringExtra("keyword");
        bodyCode = this.getIntent().getStringExtra("bodyCode");
        sexVal = this.getIntent().getStringExtra("sexVal");
        population = this.getIntent().getStringExtra("population");
        position = this.getIntent().getStringExtra("position");
        abnormalNetworkLayout = (LinearLayout) this.findViewById(R.id.ll_abnormal_network);
        // Appending "" turns a null keyword into the text "null" rather than passing null to
        // setText.
        bodyPartTitle.setText(keyword+"");
        backButton.setOnClickListener(new BackClickListener(this));
        abnormalNetworkLayout.setOnClickListener(new LayoutClickListener(this));
	}
}
