/*
 * Edits a remark of up to 300 characters and shows a live count. When the complete button is
 * tapped, the trimmed text goes back to the caller under result code 40. The remark_content and
 * editable extras set the starting text and whether it can be changed. When not editable, the box
 * is disabled and the complete button hidden. Back closes without setting a result.
 */
package com.qw.android.activity.healthrecord;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class HealthRecordReMarkActivity extends BaseActivity implements TextWatcher{

	private EditText contentEdit;  //备注内容
	private TextView countText;    //字数
	private Button backButton;  //返回按钮
    private Button completeButton;  //完成按钮
    private boolean editable = true ; //备注是否可编辑
    private String remarkContent = "" ;  //备注内容
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_remark);
		// Null when the extra is missing; setText then shows an empty box and the first count
		// below is skipped.
		remarkContent = getIntent().getStringExtra("remark_content") ;
		editable = getIntent().getBooleanExtra("editable",true) ;
		backButton = (Button)findViewById(R.id.remark_record_back_btn);
        completeButton = (Button)findViewById(R.id.remark_record_complete_btn);
		backButton.setOnClickListener(this); 
		contentEdit = (EditText)findViewById(R.id.remark_content) ;
		contentEdit.setText(remarkContent);
		// The watcher is added after setText, so the preset text does not trigger onTextChanged.
		contentEdit.addTextChangedListener(this);
		countText = (TextView)findViewById(R.id.txt_count) ;
		if(editable){
			completeButton.setOnClickListener(this);
		}else{
			contentEdit.setEnabled(false);
			completeButton.setVisibility(View.GONE);
		}
		// Example: a 12-character remark shows 12/300; with no remark, the count keeps its layout
		// text.
		if(remarkContent != null){
			StringBuilder sb = new StringBuilder();
			sb.append(remarkContent.length()).append("/300");
			countText.setText(sb.toString());
		}
	}
	
	    @Override
		public void onResume() {
			super.onResume();
			MobclickAgent.onResume(this);
		}

		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
		}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.remark_record_back_btn:
		    //隐藏输入键盘
	    	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// The keyboard is hidden before finish so it does not stay open over the previous
			// screen.
			imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);  //隐藏
			this.finish();
			overrideTransition("out");
			break;
		case R.id.remark_record_complete_btn:
			//隐藏输入键盘
	    	InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm2.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);  //隐藏
			Intent intent = new Intent() ;
			// Trimmed, so a remark of only spaces comes back empty; the case then falls into
			// default, which only breaks.
			intent.putExtra("remark_content_exist",contentEdit.getText().toString().trim());
			this.setResult(40, intent);
			this.finish();
			overrideTransition("out");
		default:
			break;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		System.out.println("count is "+count);
		
		
		
		
		// Text over 300 characters is cut to its first 300 and the cursor moved to the end. That
		// setText fires this method again with exactly 300 characters, which takes the else branch
		// and shows 300/300.
		if(s.toString().length() > 300){
		
		String str = contentEdit.getText().toString();
		contentEdit.setText(str.substring(0,300));
		contentEdit.setSelection(contentEdit.getText().toString().length());
		Toast.makeText(this, "备注内容长度已达300", Toast.LENGTH_SHORT).show();
		}else{
			StringBuilder sb = new StringBuilder();
			sb.append(s.toString().length()).append("/300");
			countText.setText(sb.toString());
		}

	}
}
