/*
 * Shows a knowledge title and body taken from the "flg" and "flg2" intent extras, both rendered as
 * HTML, with the back button handled by KnowledgeBackListener.
 */
package com.qw.android.activity.quickcheck;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;

public class ProductKnowledgeActivity extends BaseActivity  {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowledge);
		Button back=(Button)findViewById(R.id.back);
		back.setOnClickListener(new KnowledgeBackListener(this));
        TextView KnowledgeTitletv=(TextView)findViewById(R.id.knowledgeTitleTv);
        // Html.fromHtml turns markup into styled text rather than showing the tags.
        KnowledgeTitletv.setText(Html.fromHtml(getIntent().getStringExtra("flg")));
        
        TextView KnowledgeContenttv=(TextView)findViewById(R.id.knowledgeContentTv);
        KnowledgeContenttv.setText(Html.fromHtml(getIntent().getStringExtra("flg2")));
		 
	}

}
