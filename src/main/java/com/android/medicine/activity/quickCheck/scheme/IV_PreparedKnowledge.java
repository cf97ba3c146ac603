/*
 * Shows one question-and-answer row for stocked medicines. The answer is rendered from HTML and
 * can be shown or hidden by tapping the question. The open or closed state is kept in the data
 * bean, not in the view.
 */
package com.android.medicine.activity.quickCheck.scheme;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.quickCheck.healthScheme.BN_PreparedKnowledgeBodyData;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 常备用药相关知识问答
 */
@EViewGroup(R.layout.item_preparedknowledge)
public class IV_PreparedKnowledge extends LinearLayout {
    @ViewById(R.id.tv_question)
    TextView tv_question;
    @ViewById(R.id.tv_answer)
    TextView tv_answer;

    Context context;

    public IV_PreparedKnowledge(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(final BN_PreparedKnowledgeBodyData data) {
        tv_question.setText(data.getQuestion());
        tv_answer.setText(Html.fromHtml(data.getAnswer()));

        // Visibility is taken from the bean, so a reused row shows the state of the item now
        // bound, not the previous one.
        tv_answer.setVisibility(data.isAnswerShow() ? VISIBLE : GONE);
        // 点击问题展开或收起答案
        tv_question.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is flipped on the bean itself, so an expanded answer stays expanded
                // after scrolling away and back. Each bind replaces the listener, so taps always
                // act on the item currently bound.
                data.setAnswerShow(!data.isAnswerShow());
                tv_answer.setVisibility(data.isAnswerShow() ? View.VISIBLE : View.GONE);
            }
        });
    }

}
