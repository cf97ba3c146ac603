/*
 * Shows a two-page ViewPager screen: a body figure covered with tappable region buttons, and a
 * symptom list. On creation it gets the figure list from the application (or from peoples.xml via
 * PeopleLoader), fits the body image to the screen, and lays out one button per region, scaling
 * reference coordinates to on-screen pixels. Tapping a region stores the body code and the sex,
 * population and side codes, then either starts NetworkCheckTask or, when offline, opens
 * AbnormalNetworkActivity with those values. The people and turn-back buttons switch between
 * figure entries stored in pairs, front at an even index and back at the next odd one.
 * requireLogin fills symptomEntries from AppCache, the data cache or a background task, then posts
 * message 0 or 1 to the handler.
 */
package com.qw.android.activity.quickcheck;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.search.SearchActivity;
import com.qw.android.adapter.PinnedSymptomAdapter;
import com.qw.android.application.QZAPPApplication;
import com.qw.android.util.AppCache;
import com.qw.android.util.BitmapUtil;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.PinyinUtil;
import com.qw.android.widget.PinnedHeaderListView;
import com.qw.android.widget.PopupMenu;
import com.qw.android.widget.SideBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import cache.ActivityDataLoader;
import loader.PeopleLoader;
import model.BodyRegion;
import model.BodyView;
import model.CityItem;
import model.SpmInfo;
import parser.SpmParser;

public class SymptomActivity extends BaseActivity implements PopupMenu.OnItemChosenListener {

	/**
	 * Page indices match the order in which onCreate adds views to pageViews: body page first,
	 * then the symptom list.
	 */
	private static final int PAGE_BODY_PART = 0;
	private static final int PAGE_SYMPTOM = 1;

	private AbsoluteLayout bodyLayout;
	private ImageView bodyImage;
	private ImageView searchImg;
	
	String selectedPartName = "";// 身体部位名称
	/**
	 * Read back from the tapped button's tag in onBodyPartClicked.
	 */
	String selectedBodyCode = "";// 用于查询身体部位相关症状的参数
	
	private ImageButton turnBackButton;
	private ImageButton peopleSelectedButton;

	// 地址查询相关
	String querySymptomsByBodyUrl = apiServerUrl + "spm/querySpmInfoListByBody";

	/**
	 * onBodyPartClicked sets these three: sex "1" for man, "2" for women, else "0"; population "1"
	 * for man or women, else "2"; position "1" front, "2" back.
	 */
	String sexValue = "0";// 性别
	String populationValue = "0";// 人群
	String positionValue = "0";// 正面或背面

	String queryBodyUrl = apiServerUrl + "spm/querySpmBody";

	private DisplayMetrics displayMetrics;

	/**
	 * On-screen pixel size of the body picture and its overlay, computed by computeBodySize before
	 * any region is drawn.
	 */
	private int bodyWidth;
	private int bodyHeight;
	/**
	 * Taken from the first figure's region width and height in onCreate and passed as width and
	 * height to every plain region button, so all such buttons share one size.
	 */
	private int offsetX;
	private int offsetY;

	private Button backButton;
	
	private LinearLayout bodyPartLayout;
	private LinearLayout symptomLayout;

	private ViewPager viewPager;

	private SymptomPagerAdapter pagerAdapter;
	/**
	 * Holds the pager's pages in page order; SymptomPagerAdapter adds and removes these same
	 * instances.
	 */
	private List<View> pageViews = new ArrayList<View>();
	
	TextView partTextView;
	TextView symptomTextView;
	
	private QZAPPApplication app;
	private List<BodyView> peoples;// 人

	/**
	 * Grows by one on each people tap and is used modulo 3, so it picks index 0, 1 or 2 as in
	 * setBodyImage.
	 */
	private int peopleIndex = 0;
	/**
	 * Flipped by the turn-back button and reset to false whenever the figure changes.
	 */
	private boolean isBackSide = false;

	BodyView currentPeople;

	/**
	 * Reference size of the figure's coordinate system, from the first figure; ratioWidth /
	 * bodyWidth is the factor by which every region coordinate is divided.
	 */
	private float ratioWidth;
	private float ratioHeight;

	ActivityDataLoader dataCache;
	
    private ImageView moreButton;
	 
	ArrayList<SpmInfo> symptomEntries = new ArrayList<SpmInfo>();
	ArrayList<SpmInfo> symptomEntriesCache = new ArrayList<SpmInfo>();
	String querySymptomListUrl = apiServerUrl + "spm/querySpmInfoList";
	/**
	 * The limb buttons below are captured by setRegionBackground when the limb areas are drawn.
	 */
	List<CityItem> symptomItems = new ArrayList<CityItem>();
	PinnedHeaderListView symptomListView;
	SideBar sideBar;
	PinnedSymptomAdapter symptomAdapter;
	Button upperLimbButton;
	Button lowLimbButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_symptom);
		
		moreButton = (ImageView) findViewById(R.id.more_btn);
		moreButton.setOnClickListener(this);
		
		dataCache = new ActivityDataLoader(this, null);
		app = (QZAPPApplication) getApplication();
		// The figure list lives on the application, so later launches reuse the parsed list
		// instead of reloading it.
		peoples = app.getPeoples();

		if (peoples.size() == 0) {
			peoples = new PeopleLoader(this).load("peoples.xml");
			app.setPeoples(peoples);
		}

		// Screen size fed to computeBodySize to fit the figure.
		displayMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);

		searchImg = (ImageView) findViewById(R.id.searchImg);
		searchImg.setOnClickListener(this);

		backButton = (Button) findViewById(R.id.back_btn);
		bodyPartLayout = (LinearLayout) findViewById(R.id.body_part_ll);
		symptomLayout = (LinearLayout) findViewById(R.id.symptom_ll);
		
		backButton.setOnClickListener(this);
		bodyPartLayout.setOnClickListener(this);
		symptomLayout.setOnClickListener(this);
		
		partTextView = (TextView)findViewById(R.id.partTv); 
		symptomTextView = (TextView)findViewById(R.id.symptomTv); 
		
		// create view pager
		viewPager = (ViewPager) findViewById(R.id.symptom_pager_view);

		// Both pages are inflated now and kept for the activity's lifetime; the adapter never
		// recreates them.
		View bodyPartView = getLayoutInflater().inflate(
				R.layout.activity_symptom_body_part, null);
		View symptomListView = getLayoutInflater().inflate(
				R.layout.activity_symptom_list, null);
		
		pageViews.add(bodyPartView);
		pageViews.add(symptomListView);

		// init first view
		this.bodyLayout = (AbsoluteLayout) bodyPartView
				.findViewById(R.id.symptom_parent);
		this.bodyImage = (ImageView) bodyPartView.findViewById(R.id.body_pic);
		this.turnBackButton = (ImageButton) bodyPartView
				.findViewById(R.id.turn_back_btn);
		this.peopleSelectedButton = (ImageButton) bodyPartView
				.findViewById(R.id.people_selected_btn);

		this.turnBackButton.setOnClickListener(this);
		this.peopleSelectedButton.setOnClickListener(this);

		// The ratio fields must be set before computeBodySize, which divides ratioWidth by
		// ratioHeight.
		if (null != this.peoples && this.peoples.size() > 0) {
			currentPeople = this.peoples.get(0);
			this.ratioWidth = currentPeople.getWidth();
			this.ratioHeight = currentPeople.getHeight();
		}

		// Order matters: size is computed, the views are resized to it, the bitmap is decoded at
		// that size, and then regions are drawn using bodyWidth for scaling.
		this.computeBodySize(displayMetrics);
		resizeBodyViews(this.bodyImage, this.bodyLayout);

		// When the smalll_screen resource equals "1", the figure is decoded at twice the body
		// size; otherwise at the body size.
		if (this.getResources().getString(R.string.smalll_screen).equals("1")) {
			this.bodyImage.setImageBitmap(BitmapUtil.decodeBitmap(this,
					R.drawable.man, this.bodyWidth * 2, this.bodyHeight * 2));
		} else {
			this.bodyImage.setImageBitmap(BitmapUtil.decodeBitmap(this,
					R.drawable.man, this.bodyWidth, this.bodyHeight));
		}

		// Offsets come only from the first figure and are not refreshed when the figure changes.
		if (null != this.peoples && this.peoples.size() > 0) {
			this.offsetX = currentPeople.getRegionWidth();
			this.offsetY = currentPeople.getRegionHeight();
			drawBodyRegions(currentPeople);
		}
		

		// create view pager adapter and set adapter
		pagerAdapter = new SymptomPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	// 加载数据
	final void requireLogin() {

		if (AppCache.symptomEntries != null
				&& AppCache.symptomEntries.size() > 0) {
			// Shares the same list object with AppCache rather than copying it.
			symptomEntries = AppCache.symptomEntries;
			handler.sendEmptyMessage(0);
			return;
		}
		
		if(!checkNetworkConnected()) {
			String cachedData = dataCache.loadData("1");// read data from cache
			if(cachedData != null && !cachedData.equals("")) {
				symptomEntries = SpmParser.parse(cachedData);
			}
			
			if(symptomEntries != null && symptomEntries.size() > 0) {
				handler.sendEmptyMessage(0);
			} else {
				handler.sendEmptyMessage(1);
			}
			
			return;
		}

		// Shown only when not already visible, so repeated calls don't stack dialogs.
		if (!this.loadingDialog.isShowing())
			this.loadingDialog.show();

		new Thread(new LoadSymptomsTask(this)).start();
	}

	/**
	 * 更新症状列表
	 * 
	 * @param symptomNames
	 */
	List<CityItem> buildSymptomItems(ArrayList<String> symptomNames) {
		// Builds one CityItem per name and reads symptomEntries by the same index, so
		// symptomEntries needs at least as many entries as symptomNames. Entries with type other
		// than 1 use their whole uppercased name as the letter; type 1 entries use the first
		// character of toPinyin's result, which therefore must be non-empty. Only a single A-Z
		// character passes the match; any other result goes under "常见症状". Example: a type 0 entry
		// named "b" gets letter "B", while one named "ab" is grouped under "常见症状".
		List<CityItem> symptomList = new ArrayList<CityItem>();
		PinyinUtil pinyinUtil = PinyinUtil.getInstance();

		for (int i = 0; i < symptomNames.size(); i++) {
			CityItem item = new CityItem();
			item.setName(symptomNames.get(i));
			String letter = "";
			String pinyin = pinyinUtil.toPinyin(symptomNames.get(i));

			if (symptomEntries.get(i).getType() != 1) {
				letter = symptomEntries.get(i).getName().toUpperCase();
			} else {
				letter = pinyin.substring(0, 1).toUpperCase();
			}

			if (letter.matches("[A-Z]")) {
				item.setLetter(letter.toUpperCase());
			} else {
				item.setLetter("常见症状");
			}

			symptomList.add(item);
		}

		return symptomList;
	}

	/**
	 * 画人体各个区域
	 * 
	 * @param currentPeople
	 */
	public void drawBodyRegions(BodyView currentPeople) {
		if (null != this.bodyLayout) {
			this.bodyLayout.removeAllViews();
		}

		// Plain regions pass an empty invisibleText, so addRegionButton gives them the translucent
		// grey pressed state and a click listener.
		for (BodyRegion bodyRegion : currentPeople.getRegions()) {
			int x = bodyRegion.getX();
			int y = bodyRegion.getY();

			addRegionButton(bodyRegion.getName(), currentPeople.getSex(),
					currentPeople.isBack(), "", bodyRegion, x, y,
					this.offsetX, this.offsetY,
					bodyRegion.getCode());
		}

		// Limb areas use their own x, y, width and height and pass no BodyRegion, so their
		// background comes from setRegionBackground.
		if (currentPeople.getUpperLimb() != null) {
			addRegionButton("上肢", currentPeople.getSex(),
					currentPeople.isBack(), "upperLimb", null, Integer
							.valueOf(currentPeople.getUpperLimb().getX()).intValue(),
					Integer.valueOf(currentPeople.getUpperLimb().getY()).intValue(),
					Integer.valueOf(currentPeople.getUpperLimb().getWidth()).intValue(),
					Integer.valueOf(currentPeople.getUpperLimb().getHeight()).intValue(),
					currentPeople.getUpperLimb().getCode());
		}

		if (currentPeople.getLowLimb() != null) {
			addRegionButton("下肢", currentPeople.getSex(),
					currentPeople.isBack(), "lowLimb", null, Integer
							.valueOf(currentPeople.getLowLimb().getX()).intValue(),
					Integer.valueOf(currentPeople.getLowLimb().getY()).intValue(),
					Integer.valueOf(currentPeople.getLowLimb().getWidth()).intValue(),
					Integer.valueOf(currentPeople.getLowLimb().getHeight()).intValue(),
					currentPeople.getLowLimb().getCode());
		}

		// Each part string holds "x,y,width,height,code": the first four fields are parsed as
		// integers in reference units and the fifth becomes the button tag. A string without a
		// comma is skipped. Example: "120,40,90,100,K" gives a 90 by 100 button at (120,40) tagged
		// "K".
		if (currentPeople.getBack() != null && currentPeople.getBack().contains(",")) {
			String[] tempPercent = currentPeople.getBack().split(",");
			addRegionButton("背部", currentPeople.getSex(),
					currentPeople.isBack(), "back", null, Integer
							.valueOf(tempPercent[0]).intValue(),
					Integer.valueOf(tempPercent[1]).intValue(),
					Integer.valueOf(tempPercent[2]).intValue(),
					Integer.valueOf(tempPercent[3]).intValue(),
					tempPercent[4]);
		}

		if (currentPeople.getHead() != null && currentPeople.getHead().contains(",")) {
			String[] tempPercent = currentPeople.getHead().split(",");
			addRegionButton("头部", currentPeople.getSex(),
					currentPeople.isBack(), "head", null, Integer
							.valueOf(tempPercent[0]).intValue(),
					Integer.valueOf(tempPercent[1]).intValue(),
					Integer.valueOf(tempPercent[2]).intValue(),
					Integer.valueOf(tempPercent[3]).intValue(),
					tempPercent[4]);
		}

		if (currentPeople.getNeck() != null && currentPeople.getNeck().contains(",")) {
			String[] tempPercent = currentPeople.getNeck().split(",");
			addRegionButton("颈部", currentPeople.getSex(),
					currentPeople.isBack(), "neck", null, Integer
							.valueOf(tempPercent[0]).intValue(),
					Integer.valueOf(tempPercent[1]).intValue(),
					Integer.valueOf(tempPercent[2]).intValue(),
					Integer.valueOf(tempPercent[3]).intValue(),
					tempPercent[4]);
		}

		if (currentPeople.getChest() != null && currentPeople.getChest().contains(",")) {
			String[] tempPercent = currentPeople.getChest().split(",");
			addRegionButton("胸部", currentPeople.getSex(),
					currentPeople.isBack(), "chest", null, Integer
							.valueOf(tempPercent[0]).intValue(),
					Integer.valueOf(tempPercent[1]).intValue(),
					Integer.valueOf(tempPercent[2]).intValue(),
					Integer.valueOf(tempPercent[3]).intValue(),
					tempPercent[4]);
		}

		if (currentPeople.getLumbar() != null && currentPeople.getLumbar().contains(",")) {
			String[] tempPercent = currentPeople.getLumbar().split(",");
			addRegionButton("腰腹", currentPeople.getSex(),
					currentPeople.isBack(), "lumbar", null, Integer
							.valueOf(tempPercent[0]).intValue(),
					Integer.valueOf(tempPercent[1]).intValue(),
					Integer.valueOf(tempPercent[2]).intValue(),
					Integer.valueOf(tempPercent[3]).intValue(),
					tempPercent[4]);
		}

		if (currentPeople.getReproduction() != null && currentPeople.getReproduction().contains(",")) {
			String[] tempPercent = currentPeople.getReproduction().split(",");
			addRegionButton("生殖", currentPeople.getSex(),
					currentPeople.isBack(), "reproduction", null, Integer
							.valueOf(tempPercent[0]).intValue(),
					Integer.valueOf(tempPercent[1]).intValue(),
					Integer.valueOf(tempPercent[2]).intValue(),
					Integer.valueOf(tempPercent[3]).intValue(),
					tempPercent[4]);
		}

		if (currentPeople.getButtocks() != null && currentPeople.getButtocks().contains(",")) {
			String[] tempPercent = currentPeople.getButtocks().split(",");
			addRegionButton("臀部", currentPeople.getSex(),
					currentPeople.isBack(), "buttocks", null, Integer
							.valueOf(tempPercent[0]).intValue(),
					Integer.valueOf(tempPercent[1]).intValue(),
					Integer.valueOf(tempPercent[2]).intValue(),
					Integer.valueOf(tempPercent[3]).intValue(),
					tempPercent[4]);
		}

	}

	/**
	 * The tag carries the body code that onBodyPartClicked reads back. With a null bodyRegion the
	 * background is chosen by invisibleText; with a region (always passed with empty invisibleText
	 * here) it is transparent with a translucent grey pressed state.
	 */
	private void addRegionButton(String bodyPart, String sex, boolean isBack,
			String invisibleText, final BodyRegion bodyRegion, int x, int y,
			int width, int height, final String bodyCode) {
		final Button button = new Button(this);
		button.setTag(bodyCode);
		if (null == bodyRegion) {
			setRegionBackground(invisibleText, button, isBack, sex);
		} else if (!invisibleText.equals("upperLimb")
				&& !invisibleText.equals("lowLimb")) {
			button.setBackgroundDrawable(createStateDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT),
					new ColorDrawable(android.graphics.Color.argb(100, 0xcc,
							0xcc, 0xcc))));
		}
		// All four values are divided by the width factor only, so both axes scale equally.
		// Example: ratioWidth 320 and bodyWidth 480 give a factor of about 0.667, so x = 100 and
		// width = 60 become x = 150 and width = 90. The int cast truncates.
		int buttonWidth = (int) (width / (this.ratioWidth / this.bodyWidth));
		int buttonHeight = (int) (height / (this.ratioWidth / this.bodyWidth));
		int buttonX = (int) (x / (this.ratioWidth / this.bodyWidth));
		int buttonY = (int) (y / (this.ratioWidth / this.bodyWidth));
		AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
				buttonWidth, buttonHeight, buttonX, buttonY);

		button.setLayoutParams(layoutParams);

		// Limb areas get BodyRegionTouchListener instead of a click listener; every other button
		// gets BodyRegionClickListener.
		if (invisibleText.equals("upperLimb")) {
			button.setOnTouchListener(new BodyRegionTouchListener(this,
					invisibleText, sex, isBack, button, bodyPart));
		}

		if (invisibleText.equals("lowLimb")) {
			button.setOnTouchListener(new BodyRegionTouchListener(this,
					invisibleText, sex, isBack, button, bodyPart));
		}

		if (!invisibleText.equals("upperLimb")
				&& !invisibleText.equals("lowLimb")) {
			button.setOnClickListener(new BodyRegionClickListener(this, button, isBack, sex, bodyPart));
		}

		this.bodyLayout.addView(button);
	}

	/**
	 * 判断是否选中人体的某个区域
	 * 
	 * @param x
	 * @param y
	 * @param bodyRegions
	 * @param part
	 * @return
	 */
	boolean hitTestRegion(float x, float y,
			List<BodyRegion> bodyRegions, String part) {
		boolean flag = false;

		for (BodyRegion bodyRegion : bodyRegions) {
			if (part.equals("upperLimb")) {
				if ((bodyRegion.getX() - currentPeople.getUpperLimb().getX())
						/ (this.ratioWidth / this.bodyWidth) <= x
						&& x <= (bodyRegion.getX()
								- currentPeople.getUpperLimb().getX() + bodyRegion
								.getWidth())
								/ (this.ratioWidth / this.bodyWidth)) {
					if ((bodyRegion.getY() - currentPeople
							.getUpperLimb().getY())
							/ (this.ratioWidth / this.bodyWidth) < y) {
						if (y <= (bodyRegion.getY()
								- currentPeople.getUpperLimb().getY() + bodyRegion
								.getHeight())
								/ (this.ratioWidth / this.bodyWidth)) {
							flag = true;
							break;
						}
					}
				}
			} else {
				if ((bodyRegion.getX() - currentPeople.getLowLimb().getX())
						/ (this.ratioWidth / this.bodyWidth) <= x
						&& x <= (bodyRegion.getX()
								- currentPeople.getLowLimb().getX() + bodyRegion
								.getWidth())
								/ (this.ratioWidth / this.bodyWidth)) {
					if ((bodyRegion.getY() - currentPeople
							.getLowLimb().getY())
							/ (this.ratioWidth / this.bodyWidth) < y) {
						if (y <= (bodyRegion.getY()
								- currentPeople.getLowLimb().getY() + bodyRegion
								.getHeight())
								/ (this.ratioWidth / this.bodyWidth)) {
							flag = true;
							break;
						}
					}
				}
			}
		}

		return flag;
	}

	/**
	 * 创建状态列表图像
	 * 
	 * @param normalDrawable
	 *            正常状态的图像
	 * @param pressedDrawable
	 *            按下状态的图像
	 * @return 一个StateListDrawable类的对象
	 */
	private StateListDrawable createStateDrawable(Drawable normalDrawable,
			Drawable pressedDrawable) {
		// StateListDrawable uses the first state set that matches, so pressed is added before
		// enabled to win while touched. The empty set is the fallback for any other state.
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed },
				pressedDrawable);
		drawable.addState(new int[] { android.R.attr.state_enabled },
				normalDrawable);
		drawable.addState(new int[] {}, normalDrawable);
		return drawable;
	}

	/**
	 * 设置人体的某个区域的背景
	 * 
	 * @param bodyPart
	 * @param regionButton
	 * @param b
	 * @param sexVal
	 */
	private void setRegionBackground(String bodyPart, Button regionButton,
			boolean b, String sexVal) {
		// Sex "man" or "women" selects those images; anything else selects the baby set. Head,
		// neck and lumbar also switch on b for the back-side variant. Back, chest, reproduction
		// and buttocks depend only on sex, and buttocks always uses its back-side image. The image
		// is shown only while pressed, over a transparent normal state.
		if (bodyPart.equals("back")) {
			Bitmap backPic = BitmapUtil.decodeBitmap(
					this,
					sexVal.equals("man") ? R.drawable.man_backside : sexVal
							.equals("women") ? R.drawable.women_backside
							: R.drawable.baby_backside, 0, 0);
			regionButton.setBackgroundDrawable(createStateDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT),
					new BitmapDrawable(getResources(), backPic)));
		} else if (bodyPart.equals("head")) {
			Bitmap headPic = BitmapUtil.decodeBitmap(
					this,
					sexVal.equals("man") ? b ? R.drawable.man_head_back
							: R.drawable.man_head
							: sexVal.equals("women") ? b ? R.drawable.women_head_back
									: R.drawable.women_head
									: b ? R.drawable.baby_head_back
											: R.drawable.baby_head, 0, 0);
			regionButton.setBackgroundDrawable(createStateDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT),
					new BitmapDrawable(getResources(), headPic)));
		} else if (bodyPart.equals("neck")) {
			Bitmap neckPic = BitmapUtil.decodeBitmap(
					this,
					sexVal.equals("man") ? b ? R.drawable.man_neck_back
							: R.drawable.man_neck
							: sexVal.equals("women") ? b ? R.drawable.women_neck_back
									: R.drawable.women_neck
									: b ? R.drawable.baby_neck_back
											: R.drawable.baby_neck, 0, 0);
			regionButton.setBackgroundDrawable(createStateDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT),
					new BitmapDrawable(getResources(), neckPic)));
		} else if (bodyPart.equals("chest")) {
			Bitmap chestPic = BitmapUtil.decodeBitmap(
					this,
					sexVal.equals("man") ? R.drawable.man_chest : sexVal
							.equals("women") ? R.drawable.women_chest
							: R.drawable.baby_chest, 0, 0);
			regionButton.setBackgroundDrawable(createStateDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT),
					new BitmapDrawable(getResources(), chestPic)));
		} else if (bodyPart.equals("lumbar")) {
			Bitmap lumbarPic = BitmapUtil.decodeBitmap(
					this,
					sexVal.equals("man") ? b ? R.drawable.man_lumbar_back
							: R.drawable.man_lumbar
							: sexVal.equals("women") ? b ? R.drawable.women_lumbar_back
									: R.drawable.women_lumbar
									: b ? R.drawable.baby_lumbar_back
											: R.drawable.baby_lumbar, 0, 0);
			regionButton.setBackgroundDrawable(createStateDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT),
					new BitmapDrawable(getResources(), lumbarPic)));
		} else if (bodyPart.equals("reproduction")) {
			Bitmap reproductionPic = BitmapUtil.decodeBitmap(
					this,
					sexVal.equals("man") ? R.drawable.man_reproduction
							: sexVal.equals("women") ? R.drawable.women_reproduction
									: R.drawable.baby_reproduction, 0, 0);
			regionButton.setBackgroundDrawable(createStateDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT),
					new BitmapDrawable(getResources(), reproductionPic)));
		} else if (bodyPart.equals("buttocks")) {
			Bitmap buttocksPic = BitmapUtil.decodeBitmap(this, sexVal
					.equals("man") ? R.drawable.man_buttocks_back : sexVal
					.equals("women") ? R.drawable.women_buttocks_back
					: R.drawable.baby_buttocks_back, 0, 0);
			regionButton.setBackgroundDrawable(createStateDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT),
					new BitmapDrawable(getResources(), buttocksPic)));
		} else if (bodyPart.equals("upperLimb")) {
			// Limb buttons are kept in fields and stay transparent with no pressed image. An
			// unmatched bodyPart leaves the default button background.
			upperLimbButton = regionButton;
			regionButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		} else if (bodyPart.equals("lowLimb")) {
			lowLimbButton = regionButton;
			regionButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		}
	}

	/**
	 * 点击人体的某个部位后的事件处理
	 * 
	 * @param regionButton
	 *            部位按钮
	 * @param isBackSide
	 *            是否背面
	 * @param sexValue
	 *            性别
	 * @param bodyPart
	 *            部位名称
	 */
	void onBodyPartClicked(Button regionButton, boolean isBackSide,
			String sexValue, String bodyPart) {
		// Loading is shown first; only the offline branch dismisses it here.
		DialogUtil.showLoading(this);
		
		this.selectedBodyCode = (String) regionButton.getTag();
		this.selectedPartName = bodyPart;
		// Example: a "women" figure tapped on its back side yields sexValue "2", populationValue
		// "1" and positionValue "2".
		if (sexValue.equals("man")) {
			this.sexValue = "1";
			this.populationValue = "1";
		} else if (sexValue.equals("women")) {
			this.sexValue = "2";
			this.populationValue = "1";
		} else {
			this.sexValue = "0";
			this.populationValue = "2";
		}

		this.positionValue = isBackSide ? "2" : "1";

		// Online, NetworkCheckTask is handed this activity, so the fields set above must be
		// assigned before the thread starts.
		if(checkNetworkConnected()) {
			new Thread(new NetworkCheckTask(this)).start();
		} else {
			DialogUtil.dismissLoading();
			
			// These keys and values are what AbnormalNetworkActivity receives for the tapped part.
			Bundle bundle = new Bundle();
			bundle.putString("keyword", bodyPart);
			bundle.putString("bodyCode", this.selectedBodyCode);
			bundle.putString("sexVal", this.sexValue);
			bundle.putString("population", this.populationValue);
			bundle.putString("position", this.positionValue);
			
			this.startActivityWithExtras(this, AbnormalNetworkActivity.class, false, "in", bundle);
		}
	}

	/**
	 * Available height is the screen height minus a 55 unit tab bar scaled by getDensity() and
	 * minus two header heights. Width follows from the figure's aspect ratio; if that is wider
	 * than the screen, width is clamped to the screen and height recomputed. Example: screen 1080
	 * by 1920, density 3, header 144 gives height 1920 - 165 - 288 = 1467; with ratio 320/480 the
	 * width is 978, which fits, so the body is 978 by 1467.
	 */
	public void computeBodySize(DisplayMetrics displayMetrics) {
		int headHeight = this.getResources().getDimensionPixelSize(
				R.dimen.activity_head_height);
		float ratio = this.ratioWidth / this.ratioHeight;
		float tabLayoutHeight = (float) 55;
		tabLayoutHeight = tabLayoutHeight * this.getDensity();
		int tempHeight = displayMetrics.heightPixels
				- (int) tabLayoutHeight - headHeight * 2;
		int surfaceHeight = tempHeight;
		int surfaceWidth = (int) (surfaceHeight * ratio);

		if (surfaceHeight * ratio > displayMetrics.widthPixels) {
			this.bodyWidth = displayMetrics.widthPixels;
			this.bodyHeight = (int) (this.bodyWidth / ratio);
		} else {
			this.bodyHeight = surfaceHeight;
			this.bodyWidth = surfaceWidth;
		}
	}

	/**
	 * Image and overlay get identical sizes so region buttons scaled against bodyWidth line up
	 * with the picture. Both views' layout params must be FrameLayout params for the casts to
	 * succeed.
	 */
	public void resizeBodyViews(ImageView bodyImageView, AbsoluteLayout layout) {
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bodyImageView
				.getLayoutParams();
		layoutParams.height = this.bodyHeight;
		layoutParams.width = this.bodyWidth;
		bodyImageView.setLayoutParams(layoutParams);

		FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layout
				.getLayoutParams();
		layoutParams2.height = this.bodyHeight;
		layoutParams2.width = this.bodyWidth;
		layout.setLayoutParams(layoutParams2);
	}
	
	/**
	 * Index 0, 1 or 2 selects the man, women or baby picture, front or back; any other index
	 * leaves the image unchanged.
	 */
	public void setBodyImage(int currentIndex, boolean isBackSide) {
		switch(currentIndex) {
		//男人
		case 0:
			this.bodyImage.setImageBitmap(BitmapUtil.decodeBitmap(this, (isBackSide ? R.drawable.man_back
					: R.drawable.man), this.bodyWidth, this.bodyHeight));
			break;
		//女人
		case 1:
			this.bodyImage.setImageBitmap(BitmapUtil.decodeBitmap(this, (isBackSide ? R.drawable.women_back
					: R.drawable.women), this.bodyWidth, this.bodyHeight));
			break;
		//宝宝
		case 2:
			this.bodyImage.setImageBitmap(BitmapUtil.decodeBitmap(this, (isBackSide ? R.drawable.baby_back
					: R.drawable.baby), this.bodyWidth, this.bodyHeight));
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The base class gets the click first, then ids handled here are dispatched.
		super.onClick(v);
		
		switch(v.getId()) {
		case R.id.back_btn:
			this.finish();
			applyTransition("out");
			break;
		case R.id.more_btn:
            // A single menu entry with the home icon; onItemChosen is empty, so choosing it does
            // nothing in this class.
            LinkedHashMap<String, Integer> menuItems = new LinkedHashMap<String, Integer>();
            menuItems.put("2131296564",
                    R.drawable.icon_home);
            
            PopupMenu popupMenu = new PopupMenu(this, menuItems, this);
            popupMenu.show(moreButton);
			break;
		case R.id.searchImg:
			this.startActivityWithFlag(this, SearchActivity.class, false, "in", "symptom");
			break;
		case R.id.body_part_ll:
			this.viewPager.setCurrentItem(PAGE_BODY_PART);
			break;
		case R.id.symptom_ll:
			this.viewPager.setCurrentItem(PAGE_SYMPTOM);
			break;
		case R.id.people_selected_btn:
			// A newly chosen figure always starts on its front side.
			this.isBackSide = false;
			this.peopleIndex += 1;
			// Example: from peopleIndex 0, one tap gives index 1, so the front figure at peoples
			// position 2 is shown; the fourth tap wraps back to 0.
			int currentIndex = this.peopleIndex % 3;
			setPeopleIcon(currentIndex);
			setBodyImage(currentIndex, this.isBackSide);
			
			// The list is reloaded if empty, because the lookup below needs at least six entries.
			if (peoples.size() == 0) {
				peoples = new PeopleLoader(this).load("peoples.xml");
				app.setPeoples(peoples);
			}

			currentPeople = peoples.get(currentIndex * 2);
			drawBodyRegions(currentPeople);
			break;
		case R.id.turn_back_btn:
            // Only the side flips; the figure index is unchanged.
            if (isBackSide) {
            	isBackSide = false;
            } else {
            	isBackSide = true;
            }

            int currentIndex2 = peopleIndex % 3;
			setBodyImage(currentIndex2, this.isBackSide);
			
			// Example: index 1 on its back side reads peoples position 3; on its front side,
			// position 2.
			currentPeople = peoples.get(isBackSide ? currentIndex2 * 2 + 1
					: currentIndex2 * 2);
			drawBodyRegions(currentPeople);
			break;
		default:
			break;
		}
	}
	
	/**
	 * An index outside 0-2 leaves the icon null, which is then set on the button.
	 */
	private void setPeopleIcon(int currentIndex) {
		Bitmap peopleIcon = null;
		
		switch (currentIndex) {
		case 0:
			peopleIcon = BitmapUtil.decodeBitmap(this, R.drawable.man_btn, 0,
					0);
			break;
		case 1:
			peopleIcon = BitmapUtil.decodeBitmap(this, R.drawable.women_btn, 0,
					0);
			break;
		case 2:
			peopleIcon = BitmapUtil.decodeBitmap(this, R.drawable.baby_btn, 0,
					0);
			break;
		}
		
		peopleSelectedButton.setImageBitmap(peopleIcon);
	}
	
	@Override
	public void onItemChosen(int currentIndex, int popupId) {
		
	}
	
	/**
	 * Created at field initialisation, so it already exists when onCreate or requireLogin posts
	 * messages.
	 */
	Handler handler = new SymptomHandler(this);
	
	/**
	 * 内部类
	 */
	class SymptomPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == (arg1);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pageViews.get(position));
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}
	}
}
