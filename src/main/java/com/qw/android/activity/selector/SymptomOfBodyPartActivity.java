/*
 * Lists the symptoms of one body part, received as a SymptomList in the "symptoms" extra, under a
 * title taken from the "keyword" extra. createProgressDialog binds the views. Letter touches on
 * the side bar go to LetterChangedListener, and row clicks go to SymptomItemClickListener. It then
 * posts MSG_SHOW_LIST or MSG_SHOW_EMPTY to SymptomListHandler, depending on whether any symptoms
 * arrived.
 */
package com.qw.android.activity.selector;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.adapter.SymptomListAdapter;
import com.qw.android.widget.SideBar;
import com.qw.android.util.PinyinConverter;

import java.util.ArrayList;
import java.util.List;

import bo.Symptom;
import bo.SymptomList;
import bo.SymptomSortItem;

public class SymptomOfBodyPartActivity extends BaseActivity {

    private Button backButton;
    private TextView classNameView;
    SideBar sideBar;
    ListView listView;
    SymptomListAdapter adapter;
    List<Symptom> symptoms = new ArrayList<Symptom>();
    private String keyword;
    List<Symptom> displayItems = new ArrayList<Symptom>();

    private static final int MSG_SHOW_LIST = 0;
    private static final int MSG_SHOW_EMPTY = 1;

    private Handler handler = new SymptomListHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.symptom_bodypart);

        SymptomList symptomList = (SymptomList) getIntent().getSerializableExtra(
                "symptoms");
        symptoms = symptomList.getSymptoms();
        keyword = getIntent().getStringExtra("keyword");
        createProgressDialog();
    }

    /**
     * initialize views
     */
    private void createProgressDialog() {
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        classNameView = (TextView) findViewById(R.id.class_name);
        classNameView.setText(keyword);

        sideBar = (SideBar) findViewById(R.id.sidebar);
        // SideBar.textSize is static, so this density-scaled size, 12 * 1.5 = 18 at density 1.5,
        // applies to every SideBar.
        SideBar.textSize = (int) (12 * getDensity());

        TextView dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        sideBar
                .setOnTouchingLetterChangedListener(new LetterChangedListener(this));

        listView = (ListView) findViewById(R.id.country_lvcountry);
        listView.setOnItemClickListener(new SymptomItemClickListener(this));

        updateEmptyState();
    }

    private void updateEmptyState() {
        // A null or empty list posts the empty-state message instead of the list message.
        if (symptoms != null && symptoms.size() > 0) {
            handler.sendEmptyMessage(MSG_SHOW_LIST);
        } else {
            handler.sendEmptyMessage(MSG_SHOW_EMPTY);
        }
    }

    /**
     * Entry i of items is paired with symptoms.get(i), so both lists must be in the same order and
     * of at least the same length. Type-1 symptoms sort by the uppercased first pinyin letter, and
     * other types by their stored sort letter. Any result that is not a single A-Z falls into the
     * "常见症状" group.
     */
    private List<SymptomSortItem> buildSections(ArrayList<String> items) {
        List<SymptomSortItem> sections = new ArrayList<SymptomSortItem>();
        PinyinConverter pinyin = PinyinConverter.getInstance();
        for (int i = 0; i < items.size(); i++) {
            SymptomSortItem ctib = new SymptomSortItem();
            ctib.setName(items.get(i));
            String name = pinyin.toPinyin(items.get(i));
            String firstLetter;
            if (symptoms.get(i).getType() != 1) {
                firstLetter = symptoms.get(i).getSortLetter();
            } else {
                firstLetter = name.substring(0, 1).toUpperCase();
            }
            if (firstLetter.matches("[A-Z]")) {
                ctib.setSortLetters(firstLetter.toUpperCase());
            } else {
                ctib.setSortLetters("常见症状");
            }
            sections.add(ctib);
        }
        return sections;
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }

}
