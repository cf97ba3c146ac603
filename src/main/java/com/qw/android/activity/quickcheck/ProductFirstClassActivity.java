/*
 * Shows the top-level product classes as a list, with an icon on each row. onCreate builds an
 * ActivityDataLoader, lets requireLogin wire the back, more, search and row-click listeners, then
 * calls bindAppService to load the classes. Online, the load runs on a ClassLoadRunnable thread
 * while the loading dialog is up; offline, it reads cached data under key "1" and parses it with
 * ProductClassParser. The adapter reads the shared classes list, and the offline path reports its
 * outcome through FirstClassHandler as MSG_SUCCESS or MSG_EMPTY.
 */
package com.qw.android.activity.quickcheck;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.ImageLoader;
import com.qw.android.widget.PopupMenu;
import com.qw.android.activity.BackClickListener;

import bo.DrugInfo;
import cache.ActivityDataLoader;
import parser.ProductClassParser;

import java.util.ArrayList;

public class ProductFirstClassActivity extends BaseActivity implements PopupMenu.PopupMenuListener{
    private static final int MSG_SUCCESS=0;
    private static final int MSG_EMPTY=1;
    private Button backBtn;
    private ImageView searchImg;
    ImageView btn_more;
    ListView listView;
	FirstClassAdapter adapter;
	/**
	 * Starts empty, so the adapter's count is 0 until a load replaces the list.
	 */
	ArrayList<DrugInfo> classes=new ArrayList<DrugInfo>();
	String queryClassUrl=apiServerUrl+"drug/queryProductClass";
	ActivityDataLoader cache;
	
	/**
	 * Icons are picked by row position, in this order, and repeat from the first after the
	 * ninth entry.
	 */
	private Integer [] ImageId = {
            R.drawable.zhongxi,R.drawable.zhongcheng,
            R.drawable.zhongyao,R.drawable.tang,R.drawable.yingyang,
            R.drawable.yiliao,R.drawable.geren,R.drawable.renqun,
            R.drawable.re,
    };
	
	/**
	   * 异步数据加载
	   */
	  Handler handler=new FirstClassHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_first);
		cache=new ActivityDataLoader(this, null);
		requireLogin();
		bindAppService();
	}
	
	private void requireLogin(){
		backBtn=(Button)findViewById(R.id.back);
		backBtn.setOnClickListener(new BackClickListener(this));
		btn_more=(ImageView)findViewById(R.id.more_btn);
		btn_more.setOnClickListener(new MoreClickListener(this));
		searchImg=(ImageView)findViewById(R.id.searchImg);
		searchImg.setOnClickListener(new SearchClickListener(this));
		listView=(ListView)findViewById(R.id.factory_listview);
		listView.setOnItemClickListener(new ClassItemClickListener(this));
	}
	
	private void bindAppService(){
		if(checkNetworkConnected()){
    		loadingDialog.show();
        	new Thread(new ClassLoadRunnable(this)).start();
    	}else{
    		// A missing or empty cache entry leaves classes as it was, and with no entries
    		// MSG_EMPTY is sent.
    		String tmp=cache.getCachedData("1", "");
            if(tmp!=null&&!tmp.equals("")){
            	classes=ProductClassParser.parseClasses(tmp);
            }
            // The null check covers a null result from the parser.
            if(classes!=null&&classes.size()>0){
            	handler.sendEmptyMessage(MSG_SUCCESS);
            }else{
            	handler.sendEmptyMessage(MSG_EMPTY);
            }
    	}
	}
	
	/**
	 * Reads the activity's classes list directly, so getCount and getItem follow whatever list the
	 * field holds; getItemId is the row position.
	 */
	class FirstClassAdapter extends BaseAdapter {
		private ImageLoader imageLoader;
		public FirstClassAdapter(Context context) {
			imageLoader = new ImageLoader(context);
		}
		public int getCount() {
			return classes.size();
		}
		public Object getItem(int position) {
			return classes.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			 // Inflates a row only when there is no view to reuse, but sets its icon and name on
			 // every call.
			 if (convertView == null)
			 {
				 convertView= getLayoutInflater().inflate(R.layout.item_drugfirstclass, null);			
		     } 
			DrugInfo current=classes.get(position);
		
            // Position 10 gives 10 % 9 = 1, the second icon.
            Integer imageid=ImageId[position % ImageId.length];
            
            ImageView iv= (ImageView) convertView.findViewById(R.id.image);
            
            iv.setImageResource(imageid);
            
            TextView name=(TextView) convertView.findViewById(R.id.name);
            
            name.setText(current.getName().toString());
            
             return convertView;
		}
	}

	@Override
	public void onMenuItemSelected(int resId, int position) {
	}
}
