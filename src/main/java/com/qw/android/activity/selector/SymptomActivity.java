/*
 * Shows a body figure that the user taps to choose a body region, inside a two-page ViewPager
 * whose second page holds a symptom list. onCreate loads the body models, from the application
 * cache or else from peoples.xml. It then fits the figure to the screen and overlays an
 * AbsoluteLayout of buttons that drawBodyParts places by scaling model coordinates to the drawn
 * figure. The person and side buttons change peopleIndex and backSide, choose the matching model
 * from people and redraw the buttons. A region tap stores the request codes in fields and starts a
 * BodyCodeRequestTask thread, and loadSymptoms fills bodyParts from SymptomCache or a
 * SymptomLoadTask thread.
 */
package com.qw.android.activity.selector;

import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.BodyModel;
import bo.BodyPart;
import model.BodyRegion;
import bo.Symptom;
import model.SpmInfo;
import br.PeopleXmlReader;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.adapter.SymptomListAdapter;
import com.qw.android.widget.SideBar;
import com.qw.android.util.BitmapUtil;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.ExitApplication;
import com.qw.android.util.PinyinHelper;
import com.qw.android.util.SymptomCache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SymptomActivity extends BaseActivity {

	private ViewPager viewPager;
	private RelativeLayout searchLayout;
	private Button backBtn;
	private LinearLayout bodyPartLayout, symptomLayout;
	private AbsoluteLayout symptomParent;
	private BodyPagerAdapter pagerAdapter;
	TextView partTv,symptomTv;
	private static final int BODY_PAGE = 0,LIST_PAGE = 1;
	
	private ImageButton peopleSelectedBtn,turnBackBtn;
	private ImageView bodyPic;
	
	// 屏幕信息
	private DisplayMetrics screenMetrics;
	/**
	 * Size in pixels of the figure as drawn, set by computeBodySize; every button position is
	 * scaled against bodyWidth.
	 */
	private int bodyWidth, bodyHeight;// 身体图片的宽度和高度

	private ExitApplication exitApp;// 用于数据缓存
	
	/**
	 * Size of the body image in the model's own coordinate space; imageWidth / bodyWidth is the
	 * divisor that maps model coordinates to screen pixels.
	 */
	private float imageWidth,imageHeight;
	private List<BodyModel> people;
	/**
	 * Width and height given to every plain BodyPart button, so all those buttons share one
	 * model-space size.
	 */
	private int originWidth,originHeight;

	/**
	 * Request codes that onBodyPartClicked fills in before it starts BodyCodeRequestTask; "0"
	 * until a part has been tapped.
	 */
	String genderCode = "0";
	String patientTypeCode = "0";
	String sideCode = "0";
	
	/**
	 * The two ViewPager pages, body figure at index 0 and symptom list at index 1, created once in
	 * onCreate and reused by BodyPagerAdapter.
	 */
	private List<View> pageViews = new ArrayList<View>();
	
	/**
	 * 0为男性，1为女性，2为婴儿
	 */
	private int peopleIndex = 0;
	/**
	 * Together with peopleIndex this picks the model: people index peopleIndex*2 is the front and
	 * peopleIndex*2+1 is the back.
	 */
	private boolean backSide = false;//背面为true
	  
	Button upperLimbBtn,lowLimbBtn;
	String partName = "";
	String bodyCode = "";
	BodyModel currentPerson;
	
	String bodyPartUrl = "";
	static String bodyUrl = "";
	/**
	 * 症状列表
	 */
	ArrayList<SpmInfo>bodyParts = new ArrayList<SpmInfo>();
	ArrayList<SpmInfo>selectedSymptoms = new ArrayList<SpmInfo>();
	
	/**
	 * 症状列表
	 */
	SymptomListAdapter symptomAdapter;
	ListView symptomListView;
	SideBar sideBar;
   
    // 获取症状列表的地址
    String symptomListUrl = serverUrl+"/spm/querySpmInfoList";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symptom);

        bodyPartUrl = serverUrl+"/spm/querySpmInfoListByBody";
        bodyUrl = serverUrl+"/spm/querySpmBody";
        exitApp = (ExitApplication) getApplication();
        // 从缓存中读取人体模型数据
        people = exitApp.getPeoples();
        // The cache is empty on first use, so the XML is parsed once and stored back, and later
        // screens reuse it.
        if (people.size() == 0) {
            people = new PeopleXmlReader(this).read("peoples.xml");
            exitApp.setPeoples(people);
        }
        
        screenMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay()
                .getMetrics(screenMetrics);
        
        searchLayout = (RelativeLayout)findViewById(R.id.symptom_search_layout);
        backBtn = (Button)findViewById(R.id.back_btn);
        bodyPartLayout = (LinearLayout)findViewById(R.id.body_part_ll);
        symptomLayout = (LinearLayout)findViewById(R.id.symptom_ll);
        
        searchLayout.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        bodyPartLayout.setOnClickListener(this);
        symptomLayout.setOnClickListener(this);
        
        partTv = (TextView)findViewById(R.id.partTv);
        symptomTv = (TextView)findViewById(R.id.symptomTv);
        
        viewPager = (ViewPager)findViewById(R.id.symptom_pager_view);
        View view =  getLayoutInflater().inflate(R.layout.activity_symptom_body_part, null);
        View listview =  getLayoutInflater().inflate(R.layout.activity_symptom_list, null);
        
        pageViews.add(view);
        pageViews.add(listview);
        
        symptomParent = (AbsoluteLayout)view.findViewById(R.id.symptom_parent);
        bodyPic = (ImageView)view.findViewById(R.id.body_pic);
        turnBackBtn = (ImageButton)view.findViewById(R.id.turn_back_btn);
        peopleSelectedBtn = (ImageButton)view.findViewById(R.id.people_selected_btn);
        turnBackBtn.setOnClickListener(this);
        peopleSelectedBtn.setOnClickListener(this);
        // imageWidth and imageHeight must be set before computeBodySize, which derives the aspect
        // ratio from them.
        if(people!=null&&people.size()>0){
        	currentPerson = people.get(0);
            imageWidth = currentPerson.getImageWidth();
    		imageHeight = currentPerson.getImageHeight();
        }
        computeBodySize(screenMetrics);
        // 调整身体部位，将身体图片和按钮覆盖层的尺寸均设置为身体图片的尺寸
        resizeBodyViews(bodyPic, symptomParent);
        
        // 设置身体图片
        if(getResources().getString(R.string.smalll_screen).equals("1"))
        	bodyPic.setImageBitmap(BitmapUtil.loadBitmap(this,
        		R.drawable.man,bodyWidth*2, bodyHeight*2));
        else
        	bodyPic.setImageBitmap(BitmapUtil.loadBitmap(this, R.drawable.man,
                	bodyWidth, bodyHeight));
        
        if(people!=null&&people.size()>0){
            originWidth = currentPerson.getOriginWidth();
    		originHeight = currentPerson.getOriginHeight();
        	// originWidth and originHeight are read first because addBodyPartButton uses them as
        	// the size of each part button.
        	drawBodyParts(currentPerson);
        }
        
        pagerAdapter = new BodyPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // The adapter is set last, after both page views have been inflated and filled.
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

	/**
	 * Created with this activity and used by loadSymptoms to post message 0 when cached symptoms
	 * can be shown without a network call.
	 */
	Handler handler = new SymptomHandler(this);
    final void loadSymptoms(){
    	// A non-empty cache is used directly. Otherwise a network check gates the background load,
    	// and the progress dialog is shown only if not already visible. If there is no cache and
    	// no network, nothing happens.
    	if(SymptomCache.cachedSymptoms!=null&&SymptomCache.cachedSymptoms.size()>0){
    		bodyParts = SymptomCache.cachedSymptoms;
    		handler.sendEmptyMessage(0);
		}else{
			if(checkNetwork()){
				if(!progressDialog.isShowing())
					progressDialog.show();
				new Thread(new SymptomLoadTask(SymptomActivity.this)).start();
			}
		}
    }
    
	/**
	 * Index i reads both items and bodyParts, so items must line up with bodyParts entry for entry
	 * and be no longer than it. Type 1 sorts by the first pinyin letter of the name, and any other
	 * type uses the entry's stored pinyin uppercased. The whole sort string must be exactly one
	 * letter A-Z: "t" becomes "T", but a stored "TOU" does not match and falls into the "常见症状"
	 * group.
	 */
	private List<Symptom> buildSymptomItems(ArrayList<String>items){
		List<Symptom> data = new ArrayList<Symptom>();
		PinyinHelper mPinying  = PinyinHelper.getInstance();
		for (int i = 0; i < items.size(); i++) {
			Symptom det = new Symptom();
			det.setName(items.get(i));
			// 汉字转换成拼音
			String pinyin = mPinying.toPinyin(items.get(i));
			String sortString;
			// type为1时取名称拼音的首字母，否则使用自带的拼音
			if(bodyParts.get(i).getType()!=1)sortString = bodyParts.get(i).getPinyin().toUpperCase();
			else sortString = pinyin.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				det.setLetter((sortString.toUpperCase()));
			} else {
				det.setLetter("常见症状");
			}
			data.add(det);
		}
		return data;
	}
    
    /*
     * 绘制身体部位
     */
    public void drawBodyParts(final BodyModel person) {
		// Clearing first lets a person or side switch replace the old buttons instead of stacking
		// new ones on them.
		if (symptomParent != null) {
			symptomParent.removeAllViews();
		}

		// Plain parts pass an empty limb string, which selects the grey pressed overlay and a
		// click listener in addBodyPartButton.
		for (BodyPart bp : person.getBodyParts()) {
			int x = bp.getX();
			int y = bp.getY();
			
			this.addBodyPartButton(bp.getName(),person.getGender(),
					person.isBackSide(), "",bp, x, y, originWidth, originHeight,bp.getCode());
		}
		
		// Limb regions come from typed BodyRegion objects, and their tag becomes the button's
		// request code.
		BodyRegion limbArea = person.getUpperLimb();
		if(limbArea!=null){
			this.addBodyPartButton("上肢",person.getGender(),
					person.isBackSide(), "upperLimb", null, Integer.valueOf(limbArea.getX()), Integer.valueOf(limbArea.getY()), 
					Integer.valueOf(limbArea.getWidth()), Integer.valueOf(limbArea.getHeight()), limbArea.getTag());
		}
		
		limbArea = person.getLowLimb();
		if(limbArea!=null){
			this.addBodyPartButton("下肢",person.getGender(),
					person.isBackSide(), "lowLimb", null, Integer.valueOf(limbArea.getX()), Integer.valueOf(limbArea.getY()), 
					Integer.valueOf(limbArea.getWidth()), Integer.valueOf(limbArea.getHeight()),limbArea.getTag());
		}
		
		// Each remaining region is a string "x,y,width,height,code". At least five comma-separated
		// fields are needed, and the first four must parse as integers. A null string or one
		// without a comma adds no button.
		String area = person.getBack();
		// 后背坐标处理
		if(area!=null){
			if(area.contains(",")){
				String[]paras = area.split(",");
				
				this.addBodyPartButton("背部",person.getGender(),
						person.isBackSide(), "back", null, Integer.valueOf(paras[0]), Integer.valueOf(paras[1]), 
						Integer.valueOf(paras[2]), Integer.valueOf(paras[3]), paras[4]);
			}
		}
		
		area = person.getHead();
		// 头部
		if(area!=null){
			if(area.contains(",")){
				String[]paras = area.split(",");
				
				this.addBodyPartButton("头部",person.getGender(),
						person.isBackSide(), "head", null, Integer.valueOf(paras[0]), Integer.valueOf(paras[1]), 
						Integer.valueOf(paras[2]), Integer.valueOf(paras[3]), paras[4]);
			}
		}
		
		area = person.getNeck();
		// 颈部
		if(area!=null){
			if(area.contains(",")){
				String[]paras = area.split(",");
				
				this.addBodyPartButton("颈部",person.getGender(),
						person.isBackSide(), "neck", null, Integer.valueOf(paras[0]), Integer.valueOf(paras[1]), 
						Integer.valueOf(paras[2]), Integer.valueOf(paras[3]), paras[4]);
			}
		}
		
		area = person.getChest();
		// 胸部
		if(area!=null){
			if(area.contains(",")){
				String[]paras = area.split(",");
				
				this.addBodyPartButton("胸部",person.getGender(),
						person.isBackSide(), "chest", null, Integer.valueOf(paras[0]), Integer.valueOf(paras[1]), 
						Integer.valueOf(paras[2]), Integer.valueOf(paras[3]), paras[4]);
			}
		}
		
		area = person.getLumbar();
		// 腰腹部
		if(area!=null){
			if(area.contains(",")){
				String[]paras = area.split(",");
				
				this.addBodyPartButton("腰腹",person.getGender(),
						person.isBackSide(), "lumbar", null, Integer.valueOf(paras[0]), Integer.valueOf(paras[1]), 
						Integer.valueOf(paras[2]), Integer.valueOf(paras[3]), paras[4]);
			}
		}
		
		area = person.getReproduction();
		// 生殖部 
		if(area!=null){
			if(area.contains(",")){
				String[]paras = area.split(",");
				
				this.addBodyPartButton("生殖",person.getGender(),
						person.isBackSide(), "reproduction", null, Integer.valueOf(paras[0]), Integer.valueOf(paras[1]), 
						Integer.valueOf(paras[2]), Integer.valueOf(paras[3]), paras[4]);
			}
		}
		
		area = person.getButtocks();
		// 臀部 
		if(area!=null){
			if(area.contains(",")){
				String[]paras = area.split(",");
				
				this.addBodyPartButton("臀部",person.getGender(),
						person.isBackSide(), "buttocks", null, Integer.valueOf(paras[0]), Integer.valueOf(paras[1]), 
						Integer.valueOf(paras[2]), Integer.valueOf(paras[3]), paras[4]);
			}
		}
	}
	
    /**
     * bp is null for region buttons, which take a drawn highlight from setPartBackground. Plain
     * parts get a transparent background with a translucent grey pressed state. The code becomes
     * the button tag that onBodyPartClicked reads back as bodyCode.
     */
    private void addBodyPartButton(String name,String gender, boolean back, String limb,
			final BodyPart bp, int x, int y, int flipWidth, int flipHeight,final String code) {
    	
    	final Button button = new Button(this);
    	button.setTag(code);
		if (bp == null) {
			setPartBackground(limb, button, back, gender);
		} else {
			if(!limb.equals("upperLimb")&&!limb.equals("lowLimb"))
				button.setBackgroundDrawable(createPressedDrawable(new ColorDrawable(
					android.graphics.Color.TRANSPARENT), new ColorDrawable(
					Color.argb(100, 204, 204, 204))));
		}
		// 将原始尺寸除以（图片原始尺寸/图片当前尺寸）即得到现在图片的尺寸
		int buttonWidth = (int) (flipWidth / (imageWidth / bodyWidth));
		// Height is also divided by the width ratio. This holds because computeBodySize keeps the
		// image aspect ratio, so both axes share one factor.
		int buttonHeight = (int) (flipHeight / (imageWidth / bodyWidth));
		
		// Example: imageWidth 600 and bodyWidth 300 give a factor of 2, so model x 120 becomes
		// left 60 and width 80 becomes 40 pixels.
		int left = (int) (x / (imageWidth / bodyWidth));
		int top = (int) (y / (imageWidth / bodyWidth));
		
		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(buttonWidth, buttonHeight,
				left, top);

		button.setLayoutParams(params);
		// Limb buttons take a touch listener instead of a click listener, so the touch point can
		// be tested against the parts inside the limb with isPointInPart.
		if (!limb.equals("upperLimb")&&!limb.equals("lowLimb"))
			button.setOnClickListener(new BodyPartClickListener(this,button, back,gender,name));
		else 
			button.setOnTouchListener(new LimbTouchListener(this, limb,gender,back,button,name));
		symptomParent.addView(button);
	}

	void onBodyPartClicked(final Button button,boolean backSide,String gender,String name) {
		DialogUtil.showLoadingDialog(this);
		// The tag holds the region code set in addBodyPartButton.
		bodyCode = (String)button.getTag();
		System.out.println("bodyCode is "+bodyCode);
		this.partName = name;
		
		// Gender strings map to codes: "man" gives gender 1 and type 1, "women" gives gender 2 and
		// type 1, and anything else gives gender 0 and type 2.
		if(gender.equals("man")){
        	genderCode = "1";
        	patientTypeCode = "1";
        }else if(gender.equals("women")){
        	genderCode = "2";
        	patientTypeCode = "1";
        }else{
        	genderCode = "0";
        	patientTypeCode = "2";
        }
        
        // "2" for the back side, "1" for the front.
        sideCode =backSide?"2":"1";
        System.out.println("start time is "+Calendar.getInstance().getTimeInMillis());
        // The fields above are set before the thread starts, and the task receives this activity.
        new Thread(new BodyCodeRequestTask(this)).start();
	}
	
	/**
	 * x and y are relative to the limb button, so each part's model origin is shifted by the limb
	 * origin before scaling. Example: limb x 100, part x 140, width 40 and factor 2 give an
	 * accepted x range of 20 to 40. Left and right edges are inclusive, the top edge is exclusive
	 * and the bottom edge is inclusive. Any "limb" other than "upperLimb" is treated as the lower
	 * limb.
	 */
	boolean isPointInPart(float x,float y,List<BodyPart>parts,String limb){
		for (BodyPart bp : parts) {
			if(limb.equals("upperLimb")){
				if(
						(bp.getX()-currentPerson.getUpperLimb().getX())/(imageWidth / bodyWidth)<=x 
						&& x<=(bp.getX()-currentPerson.getUpperLimb().getX() + bp.getWidth())/(imageWidth / bodyWidth) 
						&& (bp.getY()-currentPerson.getUpperLimb().getY())/(imageWidth / bodyWidth)<y
						&& y<=(bp.getHeight()+(bp.getY()-currentPerson.getUpperLimb().getY()))/(imageWidth / bodyWidth)
						 ){
					return true;
				}
			}else{
				if((bp.getX()-currentPerson.getLowLimb().getX())/(imageWidth / bodyWidth)<=x 
						&& x<=(bp.getX()-currentPerson.getLowLimb().getX() + bp.getWidth())/(imageWidth / bodyWidth) 
						&& (bp.getY()-currentPerson.getLowLimb().getY())/(imageWidth / bodyWidth)<y
						&& y<=(bp.getHeight()+(bp.getY()-currentPerson.getLowLimb().getY()))/(imageWidth / bodyWidth)
					){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 创建按钮状态，使得身体部位被按下时显示按下效果
	 */
	private StateListDrawable createPressedDrawable(Drawable normal,Drawable pressed){
		// A StateListDrawable uses the first state set that matches, so pressed must come first.
		// The empty set last is the fallback for any other state.
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
		drawable.addState(new int[]{android.R.attr.state_enabled}, normal);
		drawable.addState(new int[]{}, normal);
		return drawable;
	}
   
    /**
     * 为某个部位设置背景图片
     * @param part 部位
     * @param bodyType  man是男，women是女，其他是婴儿
     */
    private void setPartBackground(String part, Button button,
    		boolean backSide, String bodyType) {
    	
    	
    	 // Only the pressed state shows the bitmap, so a region stays invisible until touched.
    	 // Chest and reproduction have no back variant, and buttocks and back always use back
    	 // images. An unknown part name sets no background.
    	 if (part.equals("back")) {
    		 // 后背
    		 Bitmap bitmap = BitmapUtil.loadBitmap(this, bodyType.equals("man") ? 
    				 R.drawable.man_backside : bodyType.equals("women")? R.drawable.women_backside:R.drawable.baby_backside, 0, 0);
    		 button.setBackgroundDrawable(createPressedDrawable(new ColorDrawable(
    				 android.graphics.Color.TRANSPARENT), new BitmapDrawable(
  					getResources(), bitmap)));
    	 }else if(part.equals("head")){
    		 // 头部
    		 Bitmap bitmap =  BitmapUtil.loadBitmap(this, bodyType.equals("man") ?
    				 (backSide?R.drawable.man_head_back:R.drawable.man_head) :   bodyType.equals("women")?(backSide?R.drawable.women_head_back:R.drawable.women_head):(backSide?R.drawable.baby_head_back:R.drawable.baby_head), 0, 0);
    		 button.setBackgroundDrawable(createPressedDrawable(new ColorDrawable(
    				 android.graphics.Color.TRANSPARENT), new BitmapDrawable(
  					getResources(), bitmap)));
    		 
    	 }else if(part.equals("neck")){
    		 // 颈部
    		 Bitmap bitmap = BitmapUtil.loadBitmap(this, bodyType.equals("man") ? 
    				 (backSide?R.drawable.man_neck_back:R.drawable.man_neck) : bodyType.equals("women")?(backSide?R.drawable.women_neck_back:R.drawable.women_neck):(backSide?R.drawable.baby_neck_back:R.drawable.baby_neck), 0, 0);
    		 button.setBackgroundDrawable(createPressedDrawable(new ColorDrawable(
    				 android.graphics.Color.TRANSPARENT), new BitmapDrawable(
  					getResources(), bitmap)));
    	 }else if(part.equals("chest")){
    		 // 胸部
    		 Bitmap bitmap = BitmapUtil.loadBitmap(this, bodyType.equals("man") ? R.drawable.man_chest : bodyType.equals("women")? R.drawable.women_chest:R.drawable.baby_chest, 0, 0);
    			 button.setBackgroundDrawable(createPressedDrawable(new ColorDrawable(
    					 android.graphics.Color.TRANSPARENT), new BitmapDrawable(
    					getResources(), bitmap)));
    	 }else if(part.equals("lumbar")){
    		// 腰腹部
    		 Bitmap bitmap = BitmapUtil.loadBitmap(this, bodyType.equals("man") ? (backSide?R.drawable.man_lumbar_back:R.drawable.man_lumbar) : bodyType.equals("women")?(backSide?R.drawable.women_lumbar_back:R.drawable.women_lumbar):(backSide?R.drawable.baby_lumbar_back:R.drawable.baby_lumbar), 0, 0);
    	     button.setBackgroundDrawable(createPressedDrawable(new ColorDrawable(
    	    		 android.graphics.Color.TRANSPARENT), new BitmapDrawable(
    					getResources(), bitmap)));
    	 }else if(part.equals("reproduction")){
    		 // 生殖部
    		 Bitmap bitmap = BitmapUtil.loadBitmap(this, bodyType.equals("man") ? R.drawable.man_reproduction : bodyType.equals("women")? R.drawable.women_reproduction : R.drawable.baby_reproduction, 0, 0);
    	     button.setBackgroundDrawable(createPressedDrawable(new ColorDrawable(
    	    		 android.graphics.Color.TRANSPARENT), new BitmapDrawable(
    					getResources(), bitmap)));
    	 }else if(part.equals("buttocks")){
    		 // 臀部
    		 Bitmap bitmap = BitmapUtil.loadBitmap(this, bodyType.equals("man") ? R.drawable.man_buttocks_back : bodyType.equals("women")? R.drawable.women_buttocks_back:R.drawable.baby_buttocks_back, 0, 0);
    	     button.setBackgroundDrawable(createPressedDrawable(new ColorDrawable(
    	    		 android.graphics.Color.TRANSPARENT), new BitmapDrawable(
    					getResources(), bitmap)));
    	 }else if(part.equals("upperLimb")){
    		 // Limb buttons are kept in fields and stay fully transparent, since their touches are
    		 // handled by position, not by a pressed drawable.
    		 upperLimbBtn = button;
    		 button.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    	 }else if(part.equals("lowLimb")){
    		 lowLimbBtn = button;
    		 button.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    	 }
    }
    
    /**
     * 
     * @param metrics 手机屏幕尺寸信息
     */
    public void computeBodySize(DisplayMetrics metrics) {
		// 计算身体部位尺寸
		int headerHeight = this.getResources().getDimensionPixelSize(
				R.dimen.activity_head_height);// 标题栏高度
		// 将图片当前宽度和高度的比作为身体图片当前宽高比
		float scale = imageWidth / imageHeight;
		// Vertical space reserved around the figure: 55 scaled by getDensity(), plus twice the
		// header height.
		int otherBodySpaces = (int) (55 * getDensity()) + headerHeight * 2;// 留白
		int height = metrics.heightPixels - otherBodySpaces;
		int width = metrics.widthPixels;
		// The figure fills the available height unless that would overflow the width. Example:
		// image 400x800 gives scale 0.5, and height 1467 gives 733 wide, which fits in 1080, so
		// the result is 733x1467.
		if (height * scale > width) {
			bodyWidth = width;
			bodyHeight = (int) (bodyWidth / scale);
		} else {
			bodyHeight = height;
			bodyWidth = (int) (bodyHeight * scale);
		}

	}
    
    /**
	 * 调整身体图片的尺寸
	 * 
	 * @param bodyPic
	 * @param symptomParent
	 */
	public void resizeBodyViews(ImageView bodyPic,
			AbsoluteLayout symptomParent) {
		// 重设身体图片的尺寸
		FrameLayout.LayoutParams bodyParams = (FrameLayout.LayoutParams) bodyPic
				.getLayoutParams();
		// Both casts need the views to sit in a FrameLayout. The overlay gets the same size as the
		// image so scaled button positions land on the figure.
		bodyParams.height = bodyHeight;
		bodyParams.width = bodyWidth;
		bodyPic.setLayoutParams(bodyParams);

		FrameLayout.LayoutParams partsParams = (FrameLayout.LayoutParams) symptomParent
				.getLayoutParams();
		partsParams.height = bodyHeight;
		partsParams.width = bodyWidth;
		symptomParent.setLayoutParams(partsParams);
	}
    
    /**
     * 设置身体图片
     * 
     * @param peopleIndex 0男性，1女性，2婴儿
     * @param backSide 是否为背面
     */
    public void setBodyImage(int peopleIndex, boolean backSide) {
    	// Indexes outside 0 to 2 leave the image unchanged.
    	switch(peopleIndex){
        case 0:
    		bodyPic.setImageBitmap(BitmapUtil.loadBitmap(this,
                    (backSide ? R.drawable.man_back : R.drawable.man), bodyWidth, bodyHeight));
    		break;
    	case 1:
    		bodyPic.setImageBitmap(BitmapUtil.loadBitmap(this,
                    (backSide ? R.drawable.women_back : R.drawable.women), bodyWidth, bodyHeight));
            break;
    	case 2:
    		bodyPic.setImageBitmap(BitmapUtil.loadBitmap(this,
                    (backSide ? R.drawable.baby_back : R.drawable.baby), bodyWidth, bodyHeight));
    		break;
    		
        }
    }

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.symptom_search_layout:
			launchActivity(this, MedicalInfoSearchActivity.class, false,"in");
			break;
		case R.id.back_btn:
			finish();
			overrideTransition("out");
			break;
		case R.id.body_part_ll:
			// Moves to the body page, index 0.
			viewPager.setCurrentItem(0);
			break;
		case R.id.symptom_ll:
			viewPager.setCurrentItem(1);
			break;
		case R.id.people_selected_btn:
			// Switching person always returns to the front view and cycles 0, 1, 2, 0.
			backSide = false;
			peopleIndex++;
			peopleIndex = peopleIndex%3;
			setPeopleButtonImage(peopleIndex);
			setBodyImage(peopleIndex, backSide);
			if(people.size()==0)
            {
                people = new PeopleXmlReader(this).read("peoples.xml");
                exitApp.setPeoples(people);
            }
			// Needs at least six models ordered person by person, front then back, because the
			// front model sits at peopleIndex*2.
			currentPerson = people.get(peopleIndex*2);
			this.drawBodyParts(currentPerson);
			break;
		case R.id.turn_back_btn:
			// Flips between front and back for the current person.
			if(backSide)backSide = false;
			else backSide = true;
			peopleIndex%=3;
			setBodyImage(peopleIndex, backSide); 
			// Back models sit at odd indexes, one after their front.
			currentPerson = people.get(backSide?(peopleIndex*2+1):peopleIndex*2);
	        this.drawBodyParts(currentPerson);
			break;
		}
	}
	
	/**
	 * 
	 * @param index 0男性，1女性，2婴儿
	 */
	private void setPeopleButtonImage(int index){
		Bitmap bitmap = null;
        // An index outside 0 to 2 leaves bitmap null before it is set on the button.
        switch(index){
        case 0:
        	bitmap = BitmapUtil.loadBitmap(this, R.drawable.man_btn, 0, 0);
        	break;
        case 1:
        	bitmap = BitmapUtil.loadBitmap(this, R.drawable.women_btn, 0, 0);
        	break;
        case 2:
        	bitmap = BitmapUtil.loadBitmap(this, R.drawable.baby_btn, 0, 0);
        	break;
        }
        peopleSelectedBtn.setImageBitmap(bitmap);
	}
	
    /**
     * Serves the two fixed page views. destroyItem only detaches a view, which stays in pageViews,
     * so instantiateItem re-adds the same instance.
     */
    class BodyPagerAdapter extends PagerAdapter{
		
	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		// instantiateItem returns the page view itself, so identity comparison is enough.
		return v == obj;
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
