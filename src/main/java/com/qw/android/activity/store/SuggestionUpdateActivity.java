/*
 * Form for one pharmacy suggestion: the intent supplies suggestionType and pharmacyCode, the type
 * picks the label, hint and input rules, and save starts SaveSuggestionTask on a new thread with
 * the trimmed text.
 */
package com.qw.android.activity.store;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class SuggestionUpdateActivity extends BaseActivity {
    private Button backButton, saveButton;
    private EditText contentEdit;
    private TextView nameLabel;
    
    int suggestionType;
    String pharmacyCode;
    
    static final String feedbackUrl = serverUrl + "/pharmacy/pharmacyFeedback";
    
	Handler handler = new SuggestionHandler(this);
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pharmacy_suggestion);
		
		// An absent type reads as 1; 1 means the name form and any other value the contact-number
		// form.
		suggestionType = getIntent().getIntExtra("suggestionType", 1);
		
		pharmacyCode = getIntent().getStringExtra("pharmacyCode");
		
		backButton = (Button) findViewById(R.id.suggestion_back_btn);
		backButton.setOnClickListener(this);
		
		saveButton = (Button) findViewById(R.id.pharmacy_suggestion_save_btn);
		saveButton.setOnClickListener(this);
		
		nameLabel = (TextView) findViewById(R.id.pharmcy_suggestion_name);
		contentEdit = (EditText) findViewById(R.id.pharmacy_suggestion_content);
		
		if(suggestionType == 1){
			nameLabel.setText(R.string.pharmacy_name_title);
			contentEdit.setHint(R.string.pharmacy_name_hint);
		}else{
			nameLabel.setText(R.string.pharmacy_contact_title);
			contentEdit.setHint(R.string.pharmacy_contact_hint);
			// Contact input accepts digits only and at most 11 characters through the
			// LengthFilter; setMaxEms affects only the field width.
			contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			contentEdit.setMaxEms(11);
			contentEdit.setFilters(new InputFilter[] {  
					new InputFilter.LengthFilter(11) });
		}
	}
	
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.suggestion_back_btn:
			finish();
			overrideTransition("out");
			break;
		case R.id.pharmacy_suggestion_save_btn:
			// Whitespace-only text counts as empty and shows a toast; non-empty text is sent only
			// when the network check passes.
			String suggestionContent = contentEdit.getText().toString().trim();
			if(suggestionContent != null && !suggestionContent.equals("")){
				if(checkNetwork()){
					new Thread(new SaveSuggestionTask(SuggestionUpdateActivity.this, suggestionContent)).start();
				}
			}else{
				Toast.makeText(SuggestionUpdateActivity.this, "建议内容不能为空", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
