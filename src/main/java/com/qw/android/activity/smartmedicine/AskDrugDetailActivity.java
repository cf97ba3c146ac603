/*
 * Shows one question thread as chat bubbles in a ListView. onCreate reads classId and teamId from
 * the Intent and calls requireLogin, which starts a runnable on a new thread and shows the loading
 * dialog only when connected. MessageAdapter draws each AskDrugItem on the left with an avatar
 * when its user type is 2 and on the right otherwise. A RESULT_EXIT from a child is passed on to
 * this screen's caller before it closes.
 */
package com.qw.android.activity.smartmedicine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.freeaskmedicine.FreeAskMedicineActivity;
import com.qw.android.util.ImageLoader;
import com.qw.android.util.Logger;
import com.qw.android.widget.PopupMenu;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import api.ServerApi;
import model.AskDrugItem;

public class AskDrugDetailActivity extends BaseActivity implements PopupMenu.MenuItemListener{
    private static final int REQUEST_CODE_DETAIL = 998;
	private static final int VIEW_TYPE_A = 0;
    private static final int VIEW_TYPE_B = 1;
    private static final int STATE_THREE = 3;
    private static final int STATE_FOUR = 4;
    private static final int STATE_FIVE = 5;
    
    private Button backButton;
	private ImageView moreButton;
    private Button askDrugDetailButton;
    
    ServerApi apiClient;
    View footView;
    ListView listView;
    MessageAdapter listAdapter;
    String classId = null;
    String teamId = null;
    /**
     * Built at construction from the apiServerUrl inherited from BaseActivity.
     */
    String detailUrl = apiServerUrl + "problem/detail";
    int currentPage = 1;
    int pageSize = 10;
    boolean firstLoad = true;
    boolean hasMore = true;
    List<AskDrugItem> messages = new ArrayList<AskDrugItem>();
    List<AskDrugItem> pendingMessages = new ArrayList<AskDrugItem>();
    
    Handler handler = new DetailHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_drug_detail);
        // 退出
        backButton = (Button) this.findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);
        // 底部提问按钮
        askDrugDetailButton = (Button) this.findViewById(R.id.ask_drug_detail_button);
        askDrugDetailButton.setOnClickListener(this);
        footView = LayoutInflater.from(AskDrugDetailActivity.this)
                .inflate(R.layout.listview_foot_view, null);
      //更多按钮
        moreButton = (ImageView) findViewById(R.id.more_btn);
        moreButton.setOnClickListener(this);

        // Missing extras make getExtras() return null; the exception is caught and classId and
        // teamId stay null.
        try {
        	classId = this.getIntent().getExtras().getString("classId");
        	teamId = this.getIntent().getExtras().getString("teamId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        apiClient = new ServerApi(this,null);
        listView = (ListView) this.findViewById(R.id.ask_drug_detail_listview);
        requireLogin();
    }

    /**
     * 加载详情：有网络时从服务器获取，否则读取缓存
     */
    private void requireLogin() {
            if (checkNetworkConnected()) {
                // The dialog is shown only on the online path; the offline path just logs classId.
                loadingDialog.show();
                new Thread(new DetailLoader(
                        AskDrugDetailActivity.this)).start();
            } else {
            	Logger.log("classId2", classId);
                new Thread(new CachedDetailLoader(AskDrugDetailActivity.this))
                        .start();
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
    
    
    /**
     * Row views looked up once per inflated row and kept in its tag.
     */
    class MessageViewHolder{
		public TextView contentView;
		public ImageView avatarView;
		public FrameLayout contentLayout;
    }
    
    class MessageAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<AskDrugItem> items;
		private ImageLoader imageLoader;
		private Context context;
		
		/**
		 * Keeps the given list itself rather than copying it.
		 */
		public MessageAdapter(Context context, List<AskDrugItem> items) {
			this.imageLoader = new ImageLoader(context);
			this.inflater = LayoutInflater.from(context);
			this.items = items;
			this.context = context;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			// Two row layouts, one per side, so the list recycles a row only into a position of
			// the same type and a left bubble view is never reused for a right-hand message.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			AskDrugItem item = items.get(position);
			// 类型 2 显示在左侧
			return item.getUserType() == 2 ? VIEW_TYPE_A : VIEW_TYPE_B;
		}
		
		@SuppressWarnings("static-access")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			AskDrugItem item = items.get(position);
			int type = item.getUserType();
			MessageViewHolder holder;
			// Inflation happens only for new rows; since getItemViewType splits on the same
			// userType test, a reused convertView already has the matching left or right layout.
			if (convertView == null) {
				if (type == 2) {
					convertView = inflater.inflate(R.layout.ask_drug_item_msg_text_left, null);
				} else {
					convertView = inflater.inflate(R.layout.ask_drug_item_msg_text_right, null);
				}
				holder = new MessageViewHolder();
				holder.contentLayout = (FrameLayout)convertView.findViewById(R.id.ask_content_layout);
				holder.contentView = (TextView) convertView.findViewById(R.id.tv_askcontent);
				holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_askuserhead);
				convertView.setTag(holder);
			} else {
				holder = (MessageViewHolder) convertView.getTag();
			}
			
			// The background is set on every bind; only left-hand rows load an avatar.
			if (type == 2) {
				holder.contentLayout.setBackgroundResource(R.drawable.chatfrom_bg);
				// When the loader returns no bitmap the avatar view is left unchanged here; the
				// DetailImageCallback built on this adapter is passed along as well.
				Bitmap bitmap = imageLoader.loadImage(item.getImageUrl(), holder.avatarView, true,0.5f,0, new DetailImageCallback(this));
				if (bitmap != null) {
					holder.avatarView.setImageBitmap(bitmap);
                }
			} else {
				holder.contentLayout.setBackgroundResource(R.drawable.chatto_bg);
			}
			String itemString = item.getMessage();
			// Null or empty messages show nothing; over 100 characters keeps the first 99 and
			// appends "...", e.g. a 150-character message shows 99 characters plus the ellipsis;
			// up to 100 show as is.
			holder.contentView.setText(itemString == null || "".equals(itemString) ? "" :
				itemString.length() > 100 ? itemString.substring(0, 99) + "..." : itemString);
			return convertView;
		}
    	
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Setting RESULT_EXIT before finishing passes the exit on to the screen that started this
        // one, such as AskDrugActivity, which then finishes too.
        if (resultCode == AskDrugActivity.RESULT_EXIT) {
        	setResult(AskDrugActivity.RESULT_EXIT);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                applyTransition("out");
                break;
            case R.id.more_btn:
                LinkedHashMap<String, Integer> menuItems = new LinkedHashMap<String, Integer>();
                // The key is the resource id written as a decimal string.
                menuItems.put(String.valueOf(R.string.item_viewflow_home), R.drawable.icon_home);
                PopupMenu popupMenu = new PopupMenu(this, menuItems,this);
                popupMenu.show(moreButton);
                break;
            case R.id.ask_drug_detail_button: // 底部的提问按钮
            	// Started for a result so a RESULT_EXIT from the question screen reaches
            	// onActivityResult.
            	startActivityForResultWithAnim(this,
    					FreeAskMedicineActivity.class, false, "in", null);
                break;
        }
    }

	@Override
	public void onMenuItemClick(int i, int j) {
		
	}
  
}
