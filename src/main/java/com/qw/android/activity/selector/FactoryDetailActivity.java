/*
 * Shows one factory's detail screen and a grid of its products. onCreate looks up the views,
 * attaches listener objects that are each built with this activity, and then starts loading.
 * Loading checks the network, shows the progress dialog and starts two threads: one runs a
 * FactoryDetailLoadRunnable and the other a GuideHandler, both built with this activity. The grid
 * adapter reads the static products list, which FactoryDrugListActivity's adapter also reads, so
 * that list is state shared between the two screens.
 */
package com.qw.android.activity.selector;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.DrugInfo;
import bo.Factory;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.util.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class FactoryDetailActivity extends BaseActivity {
	
	Factory factory;
	String flag;
	ImageView image;
	TextView nameText;
	TextView siteText;
	RelativeLayout noRecordLayout;
	GridView productGrid;
	private  Button backButton;
	RelativeLayout moreLayout;
	TextView contentText;
	LinearLayout moreDrugLayout;
	ImageView moreImage;
	TextView moreText;
	
	/**
	 * Static, so it lives beyond this activity instance. The grid here shows at most its first six
	 * entries, while FactoryDrugListActivity shows all of them.
	 */
	public static ArrayList<DrugInfo> products = new ArrayList<DrugInfo>();
	/**
	 * serverUrl is read when the instance is constructed, before onCreate runs.
	 */
	String detailUrl = serverUrl + "/drug/queryFactoryDetail";
	String productListUrl = serverUrl + "/drug/queryFactoryProductList";
	ProductGridAdapter adapter;
	Handler handler = new FactoryDetailHandler(this);
	
	private boolean loading;
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.factorydetail);
      
        initViews();
        loadData();         
    }
    
    public void onResume(){
    	super.onResume();
    	MobclickAgent.onResume(this);
    }
    
    public void onPause(){
    	super.onPause();
    	MobclickAgent.onPause(this);
    }
  
    private void initViews() {
    	// The extra key is "flg". getStringExtra returns null when the launching intent did not
    	// set it.
    	flag = getIntent().getStringExtra("flg");
    	
    	moreLayout = (RelativeLayout) findViewById(R.id.more_layout);
    	image = (ImageView) findViewById(R.id.image); 
    	nameText = (TextView) findViewById(R.id.nameTv);
    	siteText = (TextView) findViewById(R.id.siteTv);
    	noRecordLayout = (RelativeLayout) findViewById(R.id.no_record_rl);
    	
    	productGrid = (GridView) findViewById(R.id.gridView);
    	productGrid.setOnItemClickListener(new FactoryProductClickListener(this));
    	
    	backButton = (Button) findViewById(R.id.back);
    	backButton.setOnClickListener(new FactoryBackClickListener(this));
    	
    	contentText = (TextView) findViewById(R.id.content);
    	
    	moreImage = (ImageView) findViewById(R.id.moreImg);
    	moreText = (TextView) findViewById(R.id.more_tv);
    	moreText.setOnClickListener(new FactoryMoreTextClickListener(this));
    	
    	moreDrugLayout = (LinearLayout) findViewById(R.id.moreDrug);
    	moreDrugLayout.setOnClickListener(new FactoryMoreDrugClickListener(this));
    }
    
    /**
	 * 利用反射获取私有变量的值
	 */
	private int getMaximum(){
		// Stays 0 unless the field is found and read; each exception is only printed, so every
		// failure returns 0.
		int i = 0;
		try {
			Class<?> clazz = contentText.getClass(); 
			// getDeclaredField looks only at the runtime class of contentText itself, not its
			// superclasses. If contentText is a TextView subclass, the lookup throws
			// NoSuchFieldException and the method returns 0.
			Field field = clazz.getDeclaredField("mMaximum");//获取私有变量
			if (field!=null) {
				field.setAccessible(true);//设置访问权限
				i = field.getInt(contentText);//获取指定对象中此字段的值				
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return i;
	}

	
	private void loadData() {   
		// Without a network nothing is loaded and the progress dialog is never shown.
		if(!checkNetwork()){
			return;
		}
		progressDialog.show();
	    // The two threads start back to back and nothing here orders them relative to each other.
	    Thread loadThread = new Thread(new FactoryDetailLoadRunnable(this));
	    loadThread.start();	    
	    Thread guideThread = new Thread(new GuideHandler(this));
	    guideThread.start();
	}

	/**
	 * An inner class, so it uses the activity's getLayoutInflater and getString.
	 */
	class ProductGridAdapter extends BaseAdapter{
		private ImageLoader imageLoader;
		public ProductGridAdapter(Context context) {
			imageLoader = new ImageLoader(context);			
		}
		@Override
		public int getCount() {
			// Caps the grid at six cells: 10 products give 6 cells, 4 products give 4.
			return products.size()<=6?products.size():6;
		}
		
		@Override
		public Object getItem(int position) {
			return products.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if(view==null){
				view = getLayoutInflater().inflate(R.layout.gridview_factory_product, null);
			}
			DrugInfo di = products.get(position);
			
			ImageView image = (ImageView) view.findViewById(R.id.image);
			// Resets a recycled cell to the placeholder first, so it does not show the previous
			// product's picture while the new one loads.
			image.setImageResource(R.drawable.img_default_bg);
			// The URL is the pic_url string resource, then the picId, then "1.JPG". For example, a
			// picId of 123 gives pic_url + "1231.JPG".
			String imageUrl = getString(R.string.pic_url) + di.getPicId() + "1.JPG";
			imageLoader.display(imageUrl, image, false);
			
			TextView text = (TextView) view.findViewById(R.id.text);
			// toString() is called on the name, so every product shown needs a non-null name.
			text.setText(di.getName().toString());
			return view;
		}
		
	}
}
