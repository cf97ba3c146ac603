/*
 * Lets the user arrange news channels: the chosen channels sit in a draggable grid, and the
 * unchosen ones sit in two more grids split by type, 1 for information and 2 for disease. On
 * creation it fills the grids from the local channel table, or asks the server when that table is
 * empty, and it reports the chosen channel IDs to the server joined by a separator. A tap moves a
 * channel between grids, animating a bitmap snapshot of the tapped cell on an overlay added to the
 * window; the source adapter drops the item when that animation ends. Leaving the screen saves the
 * order to the database, uploads it, and may post the chosen list and selected position on the
 * event bus.
 */
package com.android.medicine.activity.healthInfo.newhealthyinfo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.debugLogUtils.Log2FileUtil;
import com.android.medicine.activity.healthInfo.newhealthyinfo.adapter.DragAdapter;
import com.android.medicine.activity.healthInfo.newhealthyinfo.adapter.OtherAdapter;
import com.android.medicine.activity.healthInfo.newhealthyinfo.view.DragGrid;
import com.android.medicine.activity.healthInfo.newhealthyinfo.view.OtherGridView;
import com.android.medicine.api.API_HealthInfo;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_ZX;
import com.android.medicine.bean.healthInfo.zx.BN_MsgChannelBody;
import com.android.medicine.bean.healthInfo.zx.ChannelItem;
import com.android.medicine.bean.healthInfo.zx.HM_QueryUserChannel;
import com.android.medicine.bean.healthInfo.zx.HM_UpdateUserChannel;
import com.android.medicine.db.userchannellist.ZXUserChannelDataManager;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Device;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_Base;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One click listener serves all three grids, and onItemClick tells them apart by the parent's view
 * id; the DragGrid long-press callback puts the chosen grid into edit mode.
 */
public class AC_HealthyInfoChannelManage extends AC_Base implements AdapterView.OnItemClickListener, DragGrid.longChannelItemListener {
	
	// 已选的栏目
	private DragGrid userGridView;
	// 可选的栏目
		private OtherGridView otherZXGridView;
		/**
		 * Grid for unchosen channels of type 2; otherZXGridView holds those of type 1.
		 */
		private OtherGridView otherDiseaseGridView;
		
		// 编辑按钮
		private TextView btn_bj;
		//上面的提示文字
		private TextView my_category_tip_text;
		//返回操作
		private ImageView iv_back;
		
		/**
		 * Unchosen channels from a server query response, split by type in the event handler and
		 * handed to the two other-channel adapters.
		 */
		ArrayList<ChannelItem> otherZXChannelList = new ArrayList<ChannelItem>();
		ArrayList<ChannelItem> otherDiseaseChannelList = new ArrayList<ChannelItem>();
		
		/**
		 * Shown only when the first server query fails: the scroll view is hidden and the
		 * exception panel takes its place.
		 */
		ScrollView sv_all;
	    LinearLayout exceptionRl;
	    ImageView exceptionIsg;
	    TextView exceptionMsg;
		
	    /**
	     * True while a move animation runs; onItemClick ignores taps until onAnimationEnd sets it
	     * back to false.
	     */
	    boolean isMove = false;
	    
	    /**
	     * Index into the chosen list of the channel that carries the mark; it starts from the
	     * caller's "columnSelectIndex" extra (default 0) and is updated on Complete and on
	     * leaving.
	     */
	    private int selectedPosition; // 点击的是哪个
	    /**
	     * Counts marked channels found by the Complete and leave loops; backSaveData falls back to
	     * position 0 when it is zero.
	     */
	    private int DeleteRedChannelNum = 0; // 带选中标记的频道计数


		/**
		 * Shared store for both chosen and unchosen channels; every save and load on this screen
		 * goes through it.
		 */
		private ZXUserChannelDataManager zxUserChannelDataManager;
		// 适配器
				DragAdapter userAdapter;
				// 其他的适配器
				OtherAdapter otherZXAdapter;
				/**
				 * userAdapter, otherZXAdapter and this adapter each hold the channel list of one
				 * grid, and those lists are what gets saved and uploaded.
				 */
				OtherAdapter otherDiseaseAdapter;
				
	
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fg_healthy_channel);
		// A position past the end of the loaded list is not used; the first channel is marked
		// instead.
		selectedPosition = getIntent().getIntExtra("columnSelectIndex", 0);
		// Token and device id are read before any request, since each channel query and update
		// carries both.
		usPreferences =new Utils_SharedPreferences(this,"qzspInfo");
		token=usPreferences.getString("S_USER_TOKEN", "");
		deviceId=Utils_Device.getDeviceId(this);
		
		initGestureDetector();
		zxUserChannelDataManager = ZXUserChannelDataManager.getInstance();
		// The channel requests answer on the event bus.
		EventBus.getDefault().register(this);
		// initView creates the grids and adapters that initData fills, so it must run first;
		// registering on the bus before initData gives the request sent from there a subscriber.
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters so the bus stops delivering responses to a destroyed activity.
		EventBus.getDefault().unregister(this);
	}
	
	// 手势检测
	GestureDetector mGestureDetector;   
	/**
	 * The detector is created once and is consulted only when mNeedBackGesture is on.
	 */
	private void initGestureDetector() {
		if (mGestureDetector == null) {
			mGestureDetector = new GestureDetector(getApplicationContext(),new BackGestureListener(this));
		}
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the detector handles the event, the short-circuit skips normal dispatch, so child
		// views never see it.
		if (mNeedBackGesture) {
			return mGestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setNeedBackGesture(boolean mNeedBackGesture) {
		this.mNeedBackGesture = mNeedBackGesture;
	}
	/**
	 * Off by default, so touches go through normal dispatch unless setNeedBackGesture(true) is
	 * called.
	 */
	private boolean mNeedBackGesture = false;
	
	private boolean isGetData = false;
	
	private Utils_SharedPreferences usPreferences = null;
	private String token = "";
	private String deviceId = "";
	
	List<ChannelItem> userDbList = new ArrayList<ChannelItem>();
	List<ChannelItem> otherDblist = new ArrayList<ChannelItem>();
	List<ChannelItem> otherDbZXList = new ArrayList<ChannelItem>();
	List<ChannelItem> otherDbDiseaseist = new ArrayList<ChannelItem>();
	private boolean isfirst = false;
	/**
	 * Picks the data source: an empty local table means a server query with isfirst set; otherwise
	 * stored channels fill the adapters and the screen either re-queries or uploads. The listeners
	 * are wired afterwards.
	 */
	private void initData(){
		//检查数据库是否存在咨询频道表
		List<ChannelItem> checkDBIsHaveTabel =	zxUserChannelDataManager.queryAllChannel(AC_HealthyInfoChannelManage.this);
		//没有咨询表,需要从API拿
		if(checkDBIsHaveTabel == null || checkDBIsHaveTabel.size() == 0){
			// isfirst tells the query handlers that nothing is shown yet, so success fills the
			// grids and failure shows the exception panel.
			isfirst = true;
			API_HealthInfo.queryuserNotAddChannel(AC_HealthyInfoChannelManage.this,new HM_QueryUserChannel(token, deviceId));
		}else{//有咨询表
			isfirst = false;
			// 已选
			userDbList = zxUserChannelDataManager.queryContentByType(this,true);
			// 未选
			otherDblist = zxUserChannelDataManager.queryContentByType(this,false);
			// Clears old marks and splits unchosen channels by type; a type other than 1 or 2 goes
			// to neither grid.
			for (ChannelItem item : otherDblist) {
				item.setMark(false);
				if(item.getType() == 1){
					otherDbZXList.add(item);
				}else if(item.getType() == 2){
					otherDbDiseaseist.add(item);
				}
			}
			// An empty chosen list skips marking, so get(0) below is never called on it.
			if (userDbList != null && userDbList.size() != 0) {
				for (ChannelItem item : userDbList) {
					item.setMark(false);
					item.setDeleted(false); // 刚进入都是不能删除的
				}
				//数据库已有数据去标记前面已点击的标记（数据回显部分）
				if((selectedPosition + 1) <= userDbList.size()){
					// Example: with 5 chosen channels, index 3 gives 4 <= 5 and channel 3 is
					// marked; index 7 gives 8 > 5 and channel 0 is marked.
					userDbList.get(selectedPosition).setMark(true);
				}else{
					userDbList.get(0).setMark(true);
				}
				
				
			}
			// The adapters receive their lists before the branch below, because the upload reads
			// the chosen IDs back from userAdapter.
			userAdapter.setListDate(userDbList);
			otherZXAdapter.setListDate(otherDbZXList);
			otherDiseaseAdapter.setListDate(otherDbDiseaseist);
			//已选频道的第一条带TAG时重新拉取频道，否则把已选频道提交到服务器
			if(userDbList != null && userDbList.size() != 0 && userDbList.get(0).isTAG()){
				// TAG is set on chosen channels saved from an update response and cleared after a
				// failed update, so a tagged first item leads to a fresh query instead of another
				// upload.
				API_HealthInfo.queryuserNotAddChannel(AC_HealthyInfoChannelManage.this,new HM_QueryUserChannel(token, deviceId));
			}else{
				if(userAdapter.getChannnelLst()!= null && userAdapter.getChannnelLst().size() != 0 ){
					//拼凑已选频道ID
					String channelList =userAdapter.getChannnelLst().get(0).getChannelID();
					// IDs are joined with "_#QZSP#_"; for IDs 12, 30 and 7 the string is
					// "12_#QZSP#_30_#QZSP#_7", and a single ID is sent alone.
					for (int i = 1; i < userAdapter.getChannnelLst().size(); i++) {
						channelList = channelList+"_#QZSP#_"+userAdapter.getChannnelLst().get(i).getChannelID();
					}
					API_HealthInfo.updateUserChannel(AC_HealthyInfoChannelManage.this, new HM_UpdateUserChannel(token, deviceId, channelList));
				}
			}
		}
		// Listeners are attached only after the adapters hold data.
		otherZXGridView.setOnItemClickListener(this);
		otherDiseaseGridView.setOnItemClickListener(this);
		userGridView.setOnItemClickListener(this);
		userGridView.setonLongChannelItemListener(this);
		//编辑按钮
		btn_bj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The button text is the only edit-state flag: the edit label means view mode,
				// anything else means edit mode.
				if (btn_bj.getText().toString().equals(getResources().getString(R.string.my_account_edit))) {
					//点击编辑按钮
					Utils_Data.clickData(AC_HealthyInfoChannelManage.this, ZhuGeIOStatistics.x_zxbj_bj,true);
					//所有已选频道进入可删除状态
					List<ChannelItem> list = userAdapter.getChannnelLst();
					// With the deleted flag set, a tap on a chosen channel removes it instead of
					// opening it.
					for (ChannelItem channel : list) {
						channel.setDeleted(true);
					}
					my_category_tip_text.setVisibility(View.VISIBLE);
					userAdapter.notifyDataSetChanged();
					btn_bj.setText(getResources().getString(R.string.complete));
				}else{
					//点击完成按钮
					Utils_Data.clickData(AC_HealthyInfoChannelManage.this, ZhuGeIOStatistics.x_zxbj_wc,true);
					List<ChannelItem> list = userAdapter.getChannnelLst();
					ChannelItem channel = new ChannelItem();
					// Leaves edit mode and takes the index of the last marked channel as
					// selectedPosition.
					for (int i = 0; i < list.size(); i++) {
						channel = list.get(i);
						channel.setDeleted(false);
						if(channel.isMark()){
							selectedPosition = i;
							DeleteRedChannelNum++;
						}
					}
					my_category_tip_text.setVisibility(View.GONE);
					userAdapter.notifyDataSetChanged();
					btn_bj.setText(getResources().getString(R.string.my_account_edit));
				}
				
			}
		});
		//返回按钮
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The back arrow and the system back key share backSaveData.
				backSaveData();
			}
		});
	}
	//更新选择频道列表，保存到数据库
	public void upDateUserChannelList(){
		// The database is written first so the local table matches the adapters; the upload and
		// the database copy run only for a non-empty chosen list.
		saveData2Db();
		if(userAdapter.getChannnelLst()!= null && userAdapter.getChannnelLst().size() > 0){
			//编辑完数据提交到服务器
			String channelList =userAdapter.getChannnelLst().get(0).getChannelID();
			for (int i = 1; i < userAdapter.getChannnelLst().size(); i++) {
				channelList = channelList+"_#QZSP#_"+userAdapter.getChannnelLst().get(i).getChannelID();
			}
			API_HealthInfo.updateUserChannel(AC_HealthyInfoChannelManage.this, new HM_UpdateUserChannel(token, deviceId, channelList));
			//备份数据库
			Log2FileUtil.copyDBToAssert();
		}
	}
	/**
	 * 保存数据到数据库
	 */
	private void saveData2Db() {
		// Chosen channels get sort values 100, 101, … in adapter order (three channels give 100,
		// 101, 102), and unchosen ones get 0.
		DebugLog.v("111 IIIIOOOO--->保存数据到数据库");
		// The list is a new ArrayList, but its elements are the adapter's own items, so
		// setSelectSort also changes what the grid holds.
		List<ChannelItem> list = new ArrayList<ChannelItem>(userAdapter.getChannnelLst());
		int itemCount = 100;
		for (ChannelItem channelItem : list) {
			channelItem.setSelectSort(itemCount);
			itemCount++;
		}
		zxUserChannelDataManager.save(AC_HealthyInfoChannelManage.this, list, true);
		
		// Both unchosen grids are saved together as one list.
		List<ChannelItem> list2 = new ArrayList<ChannelItem>(otherZXAdapter.getChannnelLst());
		list2.addAll(otherDiseaseAdapter.getChannnelLst());
		for(ChannelItem items : list2){
			items.setSelectSort(0);
		}
		zxUserChannelDataManager.save(AC_HealthyInfoChannelManage.this, list2);
	}
	/**
	 * 退出栏目频道管理页面（返回按钮和手机返回键都走这个方法）
	 * 频道有变化时通过EventBus通知频道详情页，重新排序列表
	 */
	public void backSaveData(){
		// Without an adapter there is nothing to save, so the screen just closes.
		if(userAdapter == null ){
			finish();
		}else{
			List<ChannelItem> list = userAdapter.getChannnelLst();
			ChannelItem channel = new ChannelItem();
			// Flags every chosen channel as in the user list and records the index of the last
			// marked one.
			for (int i = 0; i < list.size(); i++) {
				channel = list.get(i);
				channel.setUserList(true);
				if(channel.isMark()){
					selectedPosition = i;
					DeleteRedChannelNum++;
				}
			}
			//先比较改变前和改变后的频道列表数据
			if(userAdapter.isListChanged()){
				// Without any counted mark, the detail page is told to select the first channel.
				if(DeleteRedChannelNum <= 0 ){
					selectedPosition = 0;
				}
				//编辑完数据提交到服务器,保存数据
				upDateUserChannelList();
				//通知频道详情页重新排列，添加点击的position；
				EventBus.getDefault().post(new FG_NewHealthyInfo.ET_PutChannelPosition(selectedPosition,userAdapter.getChannnelLst()));
				// The list and position are posted before finish, so listeners receive the new
				// order as the screen closes.
				finish();
			}else{
				// The condition reduces to a non-empty list whose first item has no TAG, i.e. a
				// list not yet confirmed by an update response.
				if((userAdapter.getChannnelLst().size() == 0 || !userAdapter.getChannnelLst().get(0).isTAG())&& userAdapter.getChannnelLst() != null && userAdapter.getChannnelLst().size() > 0){
					//拼凑已选频道ID
					String channelList =userAdapter.getChannnelLst().get(0).getChannelID();
					for (int i = 1; i < userAdapter.getChannnelLst().size(); i++) {
						channelList = channelList+"_#QZSP#_"+userAdapter.getChannnelLst().get(i).getChannelID();
					}
					API_HealthInfo.updateUserChannel(AC_HealthyInfoChannelManage.this, new HM_UpdateUserChannel(token, deviceId, channelList));
				}
				finish();
			}
		}
	}
	@SuppressWarnings("unchecked")
	private void initView(){
		userGridView = (DragGrid) findViewById(R.id.userGridView);
		otherZXGridView= (OtherGridView) findViewById(R.id.otherZXGridView);
		otherDiseaseGridView= (OtherGridView) findViewById(R.id.otherDiseaseGridView);
		btn_bj = (TextView) findViewById(R.id.btn_bj);
		my_category_tip_text = (TextView) findViewById(R.id.my_category_tip_text);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		sv_all = (ScrollView) findViewById(R.id.sv_all);
		exceptionRl = (LinearLayout) findViewById(R.id.exceptionRl);
		exceptionIsg = (ImageView) findViewById(R.id.exceptionImg);
		exceptionMsg = (TextView) findViewById(R.id.exceptionTxt);
		// Each grid gets its own adapter here; initData and the event handlers use these fields
		// and assume they exist.
		userAdapter = new DragAdapter(this);
		userGridView.setAdapter(userAdapter);
		otherZXAdapter = new OtherAdapter(this);
		otherZXGridView.setAdapter(otherZXAdapter);
		otherDiseaseAdapter = new OtherAdapter(this);
		otherDiseaseGridView.setAdapter(otherDiseaseAdapter);
	}
	
	// 点击条目事件（未选里面的和已选的）
	@Override
	public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
		//如果点击的时候，之前的动画还没结束，那么就让点击事件无效
		if (isMove) {
			return;
		}
		// Dispatch is by grid id: a chosen-grid tap opens or removes, and an unchosen-grid tap
		// adds.
		switch (parent.getId()) {
		//已选频道的点击
		case R.id.userGridView:
			final ChannelItem userchannel = ((DragAdapter) parent.getAdapter()).getItem(position);
			
			// Outside edit mode a tap saves, uploads, posts the tapped position with the chosen
			// list, and closes.
			if ((!userchannel.isDeleted())) {//非编辑状态
				//保存数据到数据库并提交到服务器
				upDateUserChannelList();
				//跳转到频道详情，并且根据点选的position匹配默认选中
				EventBus.getDefault().post(new FG_NewHealthyInfo.ET_PutChannelPosition(position,userAdapter.getChannnelLst()));
				finish();
			}else{//点击的是删除标记
				// The first chosen channel cannot be removed; a tap on it does nothing.
				if (position == 0 || getView(view) == null) {
					break;
				}
				final TextView newTextView = (TextView) view.findViewById(R.id.text_item);
				final int[] startLocation = new int[2];
				newTextView.getLocationInWindow(startLocation);// 获取点击的频道内容的地址
				if(otherZXAdapter.getChannnelLst().size() <= 0){
					otherZXAdapter.setVisible(true);
				}else{
					otherZXAdapter.setVisible(false);
				}
				if(otherDiseaseAdapter.getChannnelLst().size() <= 0){
					otherDiseaseAdapter.setVisible(true);
				}else{
					otherDiseaseAdapter.setVisible(false);
				}
				
				// Flags are reset so the channel reads as unchosen, with sort 0, before it joins
				// an unchosen grid.
				userchannel.setSelectSort(0);
				userchannel.setUserList(false);
				userchannel.setDeleted(false);
				Utils_Data.clickData(this, ZhuGeIOStatistics.x_zxbj_sc,true);
				//点击已选的删除逻辑
				if(userchannel.getType() == 1){
					// The item is added to the target grid first; the 50 ms delay lets that grid
					// lay out before the end point is read from the child at its first visible
					// position.
					otherZXAdapter.addItem(userchannel);
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try {
								int[] endLocation = new int[2];
								//添加条目的位置
								otherZXGridView.getChildAt(otherZXGridView.getFirstVisiblePosition()).getLocationInWindow(endLocation);// 获取终点的坐标
								MoveAnim(getView(view),startLocation, endLocation, userchannel,userGridView,0);
								// If any step above throws, the catch swallows it and neither the
								// animation nor setRemove runs.
								userAdapter.setRemove(position);
							} catch (Exception localException) {
							}
						}
					}, 50L);
				}else if(userchannel.getType() == 2){
					// Same as the type 1 case, but the channel lands in the disease grid.
					otherDiseaseAdapter.addItem(userchannel);
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try {
								int[] endLocation = new int[2];
								//添加条目的位置
								otherDiseaseGridView.getChildAt(otherDiseaseGridView.getFirstVisiblePosition()).getLocationInWindow(endLocation);// 获取终点的坐标
								MoveAnim(getView(view),startLocation, endLocation, userchannel,userGridView,0);
								userAdapter.setRemove(position);
							} catch (Exception localException) {
							}
						}
					}, 50L);
				}
				
			}

			break;
			
        //未选的频道添加，动画特效
		case R.id.otherZXGridView:
			
			if(getView(view) != null){
				final TextView newTextView = (TextView) view.findViewById(R.id.text_item);
				final int[] startLocation = new int[2];
				newTextView.getLocationInWindow(startLocation);// 获取点击的频道内容的地址
				final	ChannelItem channel = ((OtherAdapter) parent.getAdapter()).getItem(position);
				// A new chosen channel takes the current edit state, so in edit mode it is
				// removable like the others.
				channel.setUserList(true);
				userAdapter.setVisible(true);
				if (btn_bj.getText().toString().equals(getResources().getString(R.string.my_account_edit))) {
					channel.setDeleted(false);
				}else{
					channel.setDeleted(true);
				}
				Utils_Data.clickData(this, ZhuGeIOStatistics.x_zxbj_zj,true);
				// The block-view flag stays on until onAnimationEnd clears it on the last chosen
				// item.
				channel.setShowBlockView(true);
				userAdapter.addItem(channel);
				//手动为item添加点击动画效果
					new Handler().postDelayed(new Runnable() {
						
							public void run() {
							try {
								// [0] x坐标  [1] y坐标
								int[] endLocation = new int[2];
								//拿到最后一个text
								userGridView.getChildAt(userGridView.getLastVisiblePosition()).getLocationInWindow(endLocation);// 获取终点的坐标
								// The end point is the last visible child of the chosen grid; type
								// 1 later tells onAnimationEnd to call otherZXAdapter.remove().
								MoveAnim(getView(view),startLocation, endLocation, channel,otherZXGridView,1);
								//删除未选的对应的item
								otherZXAdapter.setRemove(position);
								
							} catch (Exception localException) {
							}
						}
					}, 50L);

			}
			break;
		// Mirrors the type 1 case with the disease grid, and passes type 2 to MoveAnim.
		case R.id.otherDiseaseGridView:
			
			if(getView(view) != null){
				final TextView newTextView = (TextView) view.findViewById(R.id.text_item);
				final int[] startLocation = new int[2];
				newTextView.getLocationInWindow(startLocation);// 获取点击的频道内容的地址
				final	ChannelItem channel = ((OtherAdapter) parent.getAdapter()).getItem(position);
				channel.setUserList(true);
				userAdapter.setVisible(true);
				if (btn_bj.getText().toString().equals(getResources().getString(R.string.my_account_edit))) {
					channel.setDeleted(false);
				}else{
					channel.setDeleted(true);
				}
				Utils_Data.clickData(this, ZhuGeIOStatistics.x_zxbj_zj,true);
				channel.setShowBlockView(true);
				userAdapter.addItem(channel);
				//手动为item添加点击动画效果
					new Handler().postDelayed(new Runnable() {
						
							public void run() {
							try {
								// [0] x坐标  [1] y坐标
								int[] endLocation = new int[2];
								//拿到最后一个text
								userGridView.getChildAt(userGridView.getLastVisiblePosition()).getLocationInWindow(endLocation);// 获取终点的坐标
								MoveAnim(getView(view),startLocation, endLocation, channel,otherDiseaseGridView,2);
								//删除未选的对应的item
								otherDiseaseAdapter.setRemove(position);
								
							} catch (Exception localException) {
							}
						}
					}, 50L);

			}
			break;
		default:
			break;
		}
	}
	/**
	 * 频道移动的动画
	 * @param moveView  点击的view
	 * @param startLocation  item开始点击的x y坐标
	 * @param endLocation  item结束点击的x y坐标
	 * @param moveChannel  所点击的频道
	 * @param clickGridView  被点击的gridview
	 * @param type  1：资讯频道 2：疾病频道 0：从已选中移除
	 */
	private void MoveAnim(View moveView, int[] startLocation, int[] endLocation, final ChannelItem moveChannel,final GridView clickGridView,final int type) {
		// The snapshot is placed at the clicked view's window position on a new overlay layer,
		// then translated with offsets taken from startLocation and endLocation over 200 ms.
		int[] initLocation = new int[2];
		// 获取传递过来的VIEW的坐标
		moveView.getLocationInWindow(initLocation);
		// 得到要移动的VIEW,并放入对应的容器中
		final ViewGroup moveViewGroup = getMoveViewGroup();
		final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
		// 创建移动动画
		TranslateAnimation moveAnimation = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1],endLocation[1]);
		// 动画时间
		moveAnimation.setDuration(200L);
		// 动画配置
		AnimationSet moveAnimationSet = new AnimationSet(true);
		// The moved view is not kept at its end position; onAnimationEnd removes it and its
		// overlay anyway.
		moveAnimationSet.setFillAfter(false);
		// 动画效果执行
		moveAnimationSet.addAnimation(moveAnimation);
		mMoveView.startAnimation(moveAnimationSet);
		moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
				// 动画开始的时候item不可点击
			    @Override
				public void onAnimationStart(Animation animation) {
				// Blocks taps while the snapshot moves.
				isMove = true;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
				// Removes the snapshot and then the overlay layer, leaving the decor view as it
				// was.
				moveViewGroup.removeView(mMoveView);
				((ViewGroup) getWindow().getDecorView()).removeView(moveViewGroup);
				//已选的
				if (clickGridView instanceof DragGrid) {
					// After a removal, both unchosen grids are refreshed and userAdapter.remove()
					// drops the channel from the chosen list.
					otherZXAdapter.setVisible(true);
					otherZXAdapter.notifyDataSetChanged();
					otherDiseaseAdapter.setVisible(true);
					otherDiseaseAdapter.notifyDataSetChanged();
					userAdapter.remove();
				}
				//未选的频道添加
				else {
					
					//清除标记
					List<ChannelItem> channelItems = userAdapter.getChannnelLst(); 
					// The size check keeps an empty chosen list from indexing at -1.
					if(channelItems.size() > 0){
						channelItems.get(channelItems.size() - 1).setShowBlockView(false);
					}
					userAdapter.setVisible(true);
					userAdapter.notifyDataSetChanged();
					// The type picks which unchosen adapter's remove() runs; type 0 never gets
					// here, because only the DragGrid branch handles removals.
					if(type == 1){
						otherZXAdapter.remove();
					}else if(type == 2){
						otherDiseaseAdapter.remove();
					}
					
				}
			    // Taps are re-enabled only once all list changes for this move are done.
			    isMove = false;
			}
		});
	}

	/**
	 * 初始化要移动的view
	 * @param viewGroup  放置移动view的容器
	 * @param view  点击的item
	 * @param initLocation item开始点击的x y坐标
	 * @return 放入容器后的view
	 */
	private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
	// The view is placed with margins equal to its window coordinates, which works because the
	// overlay fills the decor view from its top-left corner.
	int x = initLocation[0];
	int y = initLocation[1];
	viewGroup.addView(view);
	LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mLayoutParams.leftMargin = x;
		mLayoutParams.topMargin = y;
	view.setLayoutParams(mLayoutParams);
	return view;
	}

	private ViewGroup getMoveViewGroup() {
	// window中最顶层的view
	ViewGroup moveViewGroup = (ViewGroup) getWindow().getDecorView();
	LinearLayout moveLinearLayout = new LinearLayout(this);
	moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		moveViewGroup.addView(moveLinearLayout);
	return moveLinearLayout;
	}

	/**
	 * 生成点击的Item的截图View
	 * @param view  点击的item
	 * @return 显示截图的ImageView
	 */
	private ImageView getView(View view) {
		// The old cache is destroyed first so the snapshot shows the view as it is drawn now; the
		// bitmap is taken before caching is turned off.
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		ImageView iv = new ImageView(this);
		iv.setImageBitmap(cache);
		return iv;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items.
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back goes through backSaveData, which saves and calls finish itself.
		backSaveData();
	}
	//添加新闻栏目频道或者医学频道 
	public void onEventMainThread(ET_ZX event) {
		if (event.taskId ==ET_ZX.TASKID_QUERY_USER_NOT_ADD_CHANNEL) {
			//需要选择的频道
			BN_MsgChannelBody bn_channelBody = (BN_MsgChannelBody) event.httpResponse;
			//已选
			List<ChannelItem> userList = bn_channelBody.getList();
			//未选的频道
			List<ChannelItem> otherList = bn_channelBody.getListNoAdd();
			//去重
			userList = removeDuplicate(userList);
			// Duplicates are removed by channel ID, keeping the first occurrence.
			otherList = removeDuplicate(otherList);
			
			// Unselected channels are split by type: 1 is the information grid and 2 is the
			// disease grid. These lists are filled on every response but reach the adapters only
			// when the server data is shown.
			for(ChannelItem item : otherList){
				// Server channels in the unchosen list are flagged as not in the user list before
				// they are sorted into grids.
				item.setUserList(false);
				if(item.getType() == 1){
					otherZXChannelList.add(item);
				}else if(item.getType() == 2){
					otherDiseaseChannelList.add(item);
				}
			}
			
			// Server data populates the screen on first entry, when no local table existed, and on
			// the refresh of a tagged list unless the user has already changed the list.
			if(isfirst || !userAdapter.isListChanged()){//首次进入时用服务器数据初始化列表
				// Clearing isfirst means a later error on this task no longer replaces the grids
				// with the exception panel.
				isfirst = false;
			for (ChannelItem item : userList) {
				item.setMark(false);
				item.setDeleted(false);
				item.setUserList(true);
			}
				//标记之前选中的频道
				if((selectedPosition + 1) <= userList.size()){
					// With an empty server list no channel is marked; otherwise the marking
					// follows the same index rule as initData.
					userList.get(selectedPosition).setMark(true);
				}else if(userList.size() != 0){
					userList.get(0).setMark(true);
				}
		    // saveData2Db below saves whatever the adapters hold, so when this branch is skipped
		    // the server lists are not written.
		    userAdapter.setListDate(userList);
		    otherZXAdapter.setListDate(otherZXChannelList);
		    otherDiseaseAdapter.setListDate(otherDiseaseChannelList);
			}
			//频道列表保存到数据库
			saveData2Db();
			
		}else if (event.taskId == ET_ZX.TASKID_UPDATE_USER_CHANNEL) {
			//需要选择的频道
			BN_MsgChannelBody bn_channelBody = (BN_MsgChannelBody) event.httpResponse;
			//已选
			List<ChannelItem> userList = bn_channelBody.getList();
			//未选的频道
			List<ChannelItem> otherList = bn_channelBody.getListNoAdd();
			//去重
			userList = removeDuplicate(userList);
			otherList = removeDuplicate(otherList);
			
			// The response's chosen channels are tagged, so the next visit re-queries instead of
			// uploading again.
			for (ChannelItem item : userList) {
				item.setUserList(true);
				item.setTAG(true);
			}
			//已选频道的排序值从100开始
			int itemCount = 100;
			// Sort values follow saveData2Db: 100 upward in server order.
			for (ChannelItem channelItem : userList) {
				channelItem.setSelectSort(itemCount);
				itemCount++;
			}
			
			for (ChannelItem item : otherList) {
				item.setUserList(false);
			}
			
		// The update response goes straight to the database; the grids on screen are not changed.
		zxUserChannelDataManager.save(AC_HealthyInfoChannelManage.this, userList, true);
		zxUserChannelDataManager.save(AC_HealthyInfoChannelManage.this, otherList);
		
		}
	}
	/**
	 * 频道请求失败事件
	 * @param event
	 */
	public void onEventMainThread(ET_HttpError event) {
		// After a failed update every stored channel loses its TAG, so the next visit uploads the
		// chosen list again.
		if (event.taskId ==ET_ZX.TASKID_UPDATE_USER_CHANNEL) {
			List<ChannelItem> list = zxUserChannelDataManager.queryAllChannel(AC_HealthyInfoChannelManage.this);
			for (ChannelItem item : list) {
				item.setTAG(false);
			}
			zxUserChannelDataManager.save(AC_HealthyInfoChannelManage.this, list);
			return;
		}
		if (event.taskId == ET_ZX.TASKID_QUERY_USER_NOT_ADD_CHANNEL) {
			// Query errors change the screen only before any data is shown; codes other than the
			// two resource values leave it as it is.
			if(isfirst){
				// Error codes are stored in resources as text and parsed to integers for the
				// comparison.
				if(event.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))){
					sv_all.setVisibility(View.GONE);
					exceptionRl.setVisibility(View.VISIBLE);
					exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
					exceptionMsg.setText(getResources().getString(R.string.network_error_notice));
				}else if(event.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))){
					sv_all.setVisibility(View.GONE);
					exceptionRl.setVisibility(View.VISIBLE);
					exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
					exceptionMsg.setText(getResources().getString(R.string.server_error));
				}
			}
			
		}else {
			return;
		}
	}
	
	//长按进入编辑状态
	@Override
	public void onLongChannelItemListener() {
		// Compares with the literal "编辑" instead of the string resource, and also resets
		// selectedPosition to 0.
		if(btn_bj.getText().toString().equals("编辑")){
			List<ChannelItem> list = userAdapter.getChannnelLst();
			for (ChannelItem channel : list) {
				channel.setDeleted(true);
			}
			my_category_tip_text.setVisibility(View.VISIBLE);
			//长按的时候默认清除原来点击的样式
			selectedPosition = 0;
			userAdapter.notifyDataSetChanged();
			btn_bj.setText("完成");
		}
	}
            
	
	 /**
	  * Removes duplicates in place and returns the same list; the list and each channel ID must be
	  * non-null. The inner loop runs from the end down to i+1, so removals never shift an index
	  * still to be checked. Example: IDs [a,b,a,c,b] become [a,b,c,b] for i=0 and [a,b,c] for i=1.
	  */
	 public static List<ChannelItem> removeDuplicate(List<ChannelItem> list)  {   
        for  ( int  i  =   0 ; i  <  list.size()  -   1 ; i ++ )  {
     for ( int  j  =  list.size()  -   1 ; j  >  i; j -- )  {   
          if (list.get(j).getChannelID().equals(list.get(i).getChannelID()))  {
           list.remove(j);
          }   
         }   
     }   
        return list;    
       }   

}
