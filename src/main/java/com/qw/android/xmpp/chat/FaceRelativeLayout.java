/*
 * A layout that holds the message input, a face button and a paged face chooser. After inflation
 * it takes the face groups from FaceManager and builds one seven-column grid page per group, with
 * a blank page at each end. It also builds a row of indicator dots whose two end dots are hidden.
 * Tapping the face button toggles the chooser and hides the keyboard, and tapping the input closes
 * the chooser. A grid tap deletes text before the cursor or inserts the face as a span at the
 * cursor. The listener is told about chosen faces and about the chooser closing.
 */
package com.qw.android.xmpp.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

public class FaceRelativeLayout extends RelativeLayout implements OnClickListener, OnItemClickListener {
	
	private List<List<FaceItem>> faceGroups;
	private EditText inputText;
	ViewPager facePager;
	private View faceChooser;
	
	private List<FaceAdapter> faceAdapters;
	
	private LinearLayout dotContainer;
	
	/**
	 * Indices 0 and last are blank padding pages; group i is at index i + 1.
	 */
	private ArrayList<View> pageViews;
	ArrayList<ImageView> dotViews;
	
	/**
	 * An index into faceAdapters, not into pageViews, so pager page 1 matches group 0.
	 */
	int currentPage = 0;
	
	private Context context;
	private FaceSelectListener listener;
	
	public FaceRelativeLayout(Context context) {
		super(context);
		this.context = context;
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	public FaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public void setFaceListener(FaceSelectListener listener) {
		this.listener = listener;
	}
	
	public interface FaceSelectListener {
		public void onFaceSelected(FaceItem item);
		
		public void onFaceChooserHidden();
	}
	
	/**
	 * Child views exist only after inflation, so the pages are built here; FaceManager's groups
	 * must be ready by then.
	 */
	@Override
	protected void onFinishInflate() {
		
		super.onFinishInflate();
		
		faceGroups = FaceManager.getInstance().groups;
		this.initViews();
	}
	

	private void initViews() {
		
		this.findViews();
		this.buildPages();
		this.buildDots();
		this.setupPager();
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.et_sendmessage:
			 
			if(faceChooser.getVisibility() == View.VISIBLE){
				faceChooser.setVisibility(View.GONE);
				if (listener != null) {
					listener.onFaceChooserHidden();
				}
			}
			 
			break;
		case R.id.btn_face:
			if(faceChooser.getVisibility() == View.VISIBLE){
				faceChooser.setVisibility(View.GONE);
				if (listener != null) {
					listener.onFaceChooserHidden();
				}
        
	           } else{
	        	   faceChooser.setVisibility(View.VISIBLE);
	           }
	           
	           InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	           imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
	           
	           break;
		}
	}
	
	/**
	 * Returns true only when it actually closed the chooser, which lets ChatActivity consume the
	 * back key.
	 */
	public boolean hideFaceChooser() {
		if (faceChooser.getVisibility() == View.VISIBLE){
			faceChooser.setVisibility(View.GONE);
			if (listener != null) {
				listener.onFaceChooserHidden();
			}
        
	        return true;
	    }
		
		return false;
	}
	
	private void findViews() {
		facePager = (ViewPager)this.findViewById(R.id.vp_contains);
		
		inputText = (EditText) this.findViewById(R.id.et_sendmessage);
		dotContainer = (LinearLayout) this.findViewById(R.id.iv_image);
		
		inputText.setOnClickListener(this);
		this.findViewById(R.id.btn_face).setOnClickListener(this);
		
		faceChooser = this.findViewById(R.id.ll_facechoose);
		
	}

	/**
	 * One page per group between two blank views; with 3 groups, pageViews holds 5 views.
	 */
	private void buildPages() {
		
		pageViews = new ArrayList<View>();
		
		View nullView1 = new View(context);
		nullView1.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView1);
		
		this.faceAdapters = new ArrayList<FaceAdapter>();
		
		for (int i = 0; i < faceGroups.size(); i++) {
			
			GridView view = new GridView(context);
			FaceAdapter adapter = new FaceAdapter(context, faceGroups.get(i));

			view.setAdapter(adapter);
			
			faceAdapters.add(adapter);
			
			view.setOnItemClickListener(this);
			view.setNumColumns(7);
			view.setBackgroundColor(Color.TRANSPARENT);
			view.setHorizontalSpacing(1);
			view.setVerticalSpacing(1);
			view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			view.setCacheColorHint(Color.TRANSPARENT);
			view.setPadding(5, 0, 5, 0);
			view.setSelector(new ColorDrawable(Color.TRANSPARENT));
			view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			view.setGravity(Gravity.CENTER);

			pageViews.add(view);
		}
		
		View nullView2 = new View(context);
		nullView2.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView2);
		
	}

	private void buildDots() {
		
		dotViews = new ArrayList<ImageView>();

		// One dot per page. The two end dots are hidden to match the blank pages, and dot 1 is
		// highlighted because the pager starts on page 1.
		for (int i = 0; i < pageViews.size(); i++) {

			ImageView dotView = new ImageView(context);
			dotView.setBackgroundResource(R.drawable.d1);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			// Raw pixel size, not scaled by screen density.
			layoutParams.width = 8;
			layoutParams.height = 8;
				
			dotContainer.addView(dotView, layoutParams);
			
			if (i == 0 || i == pageViews.size() - 1) {
				dotView.setVisibility(View.GONE);
			}
			
			if (i == 1) {
				dotView.setBackgroundResource(R.drawable.d2);
			}			

			dotViews.add(dotView);
		}
}

	private void setupPager() {
		
		facePager.setAdapter(new ViewPagerAdapter(pageViews));
		// Opens on the first real page, whose group index is 0.
		facePager.setCurrentItem(1);
		currentPage = 0;
		facePager.setOnPageChangeListener(new FacePageChangeListener(this));
	}

	/**
	 * Highlights the dot at position and dims the rest; dot 0 is skipped because it is always
	 * hidden.
	 */
	public void selectDot(int position) {
		
		for (int i = 1; i < dotViews.size(); i++) {
			 
			if (position == i) {
				dotViews.get(i).setBackgroundResource(R.drawable.d2);
			} else {
				dotViews.get(i).setBackgroundResource(R.drawable.d1);
			}
		}
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// currentPage picks the group's adapter, and position is the cell within that grid.
		FaceItem item = (FaceItem) faceAdapters.get(currentPage).getItem(position);

		if (item.getResId() == R.drawable.face_del_icon) {
			
			int selection = inputText.getSelectionStart();
			String text = inputText.getText().toString();

			if (selection > 0) {
				
				String text2 = text.substring(0, selection);

				// a face token looks like "[name]" and is removed as a whole
				if ("]".equals(text2.substring(text2.length() - 1))) {
					
					// For "hi[smile]" with the cursor at 9, the prefix ends in ']' and the last
					// '[' is at 2, so characters 2 to 8 are deleted. Without a '[', only one
					// character before the cursor is removed.
					int start = text2.lastIndexOf("[");
					
					if (start >= 0) {
						inputText.getText().delete(start, selection);
						
						return;
					}
				}
				inputText.getText().delete(selection - 1, selection);
			}
		}
		
		// Any item with non-empty text is inserted, including the delete icon if it has text and
		// did not return early above.
		if (!TextUtils.isEmpty(item.getText())) {
			
			if (listener != null) {
				listener.onFaceSelected(item);
			}
			
        	SpannableString ss = FaceManager.getInstance().buildSpannable(this.getContext(), item.getResId(), item.getText());
            // The span from FaceManager goes in at the current cursor position.
            inputText.getText().insert(inputText.getSelectionStart(), ss);
        }
		
	}

}
