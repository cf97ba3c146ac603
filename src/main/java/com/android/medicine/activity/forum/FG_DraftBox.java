/*
 * Lists the user's locally saved post drafts, newest first, and lets them be reopened or deleted.
 * loadData reads the drafts stored for PASSPORTID through Post_Util and runs on every resume,
 * after a deletion and after an ET_EditPostInfo result, so the list tracks the stored drafts. An
 * empty result swaps in a no-content placeholder. Tapping a draft hands it to PostService, and a
 * long press opens a confirmation dialog that removes the stored draft along with its local image
 * files.
 */
package com.android.medicine.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.forum.ET_EditPostInfo;
import com.android.medicine.service.PostService;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.richeditor.PostContentData;
import com.android.medicineCommon.richeditor.PostInfo;
import com.android.medicineCommon.richeditor.Post_Util;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

/*
 * 描述：帖子草稿箱
 */
@SuppressWarnings("deprecation")
@EFragment(R.layout.fg_draft_box)
public class FG_DraftBox extends FG_MedicineBase {

	
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.lv_draft_box)
	ListView lv_draft_box;
	
	@ViewById(R.id.exceptionRl)
	LinearLayout exceptionRl;
	@ViewById(R.id.exceptionImg)
	ImageView exceptionIsg;
	@ViewById(R.id.exceptionTxt)
	TextView exceptionMsg;
	
	
	/**
	 * Created in afterViews, so loadData must not run before the views are bound.
	 */
	AD_Draft adapter;

	/**
	 * Kept so that a long press while the dialog is already showing does not open a second one.
	 */
	private NiftyDialogBuilder dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}
 
	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}
	
	@AfterViews
	void afterViews(){
		headViewRelativeLayout.setRed();
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		headViewRelativeLayout.setTitle(getString(R.string.draft_box));
		adapter = new AD_Draft(getActivity());
		lv_draft_box.setAdapter(adapter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The header view's own event-bus registration is released along with this fragment's
		// view.
		headViewRelativeLayout.unregisterEventBus();
	}
	
	void loadData(){
		//获取微帖列表
		List<PostInfo> postInfoList = Post_Util.getPostList(getActivity(), PASSPORTID);
		if(postInfoList.size()>0){
			// 降序（最新发布的排在前面）
			Collections.sort(postInfoList, new Comparator<PostInfo>() {

				@Override
				public int compare(PostInfo data1, 
						PostInfo data2) {
					// Arguments are swapped to sort descending: post times "200" and "100" place
					// the "200" draft first.
					return Long.compare(Long.parseLong(data2.getPostTime()),
							Long.parseLong(data1.getPostTime()));
				}
			});
		    lv_draft_box.setVisibility(View.VISIBLE);
	    	exceptionRl.setVisibility(View.GONE);
			// The adapter receives the sorted list and is refreshed explicitly after the
			// visibility switch.
			adapter.setDatas(postInfoList);
			adapter.notifyDataSetChanged();
		}else{
			haveNoData();
		}
	}
	
	@Click({R.id.tv_title})
	void click(View v){
		switch (v.getId()) {
		case R.id.tv_title:
			getActivity().finish();
			break;

		default:
			break;
		}
	}
	
	@ItemClick(R.id.lv_draft_box)
	void itemClick(PostInfo post){
		Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wdcg_dj, true);
		Intent postDel = new Intent(getActivity(), PostService.class);
		// The service is given the tapped draft under "post_info" and the type value 4099.
		postDel.setAction("com.qw.android.services.IPostService");
		postDel.putExtra("post_info", post);
		postDel.putExtra("type", 4099);
		getActivity().startService(postDel);
	}
	
	@ItemLongClick(R.id.lv_draft_box)
	void itemLongClick(PostInfo post){
		showDelDialog(getString(R.string.del_draft_hint),post);
	}
	
	@Override
	public void onCenterEvent() {
		super.onCenterEvent();
		lv_draft_box.smoothScrollToPosition(0);
	}
	/**
	 * 删除草稿
	 * @param dialogMsg
	 * @param post
	 */
	void showDelDialog(String dialogMsg, final PostInfo post) {
		// A new dialog is built only when none exists or the previous one is closed, and it
		// captures the draft from this press.
		if (dialog == null || !dialog.isShowing()) {
			dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(getString(R.string.hint), 
					Utils_CustomDialog.Dialog_Level.INFO, dialogMsg, getString(R.string.cancel), getString(R.string.del), null, new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			}, new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wdcg_sc, true);
					// The stored draft is removed first, then its local images, so the reload
					// below no longer lists it.
					Post_Util.clearPost(getActivity(), PASSPORTID, post.getPostId());	
					List<PostContentData> postContentDataList = post.getPostContentList();
					if(postContentDataList != null&& postContentDataList.size() > 0){
						//本地发图，删除本地原图
						for(PostContentData data : postContentDataList){
							// Only entries of content type 2 that have a non-empty local path have
							// their file deleted; other entries are left alone.
							if(data.getContentType() == 2&&!TextUtils.isEmpty(data.getImgLocalPath())){
								new File(data.getImgLocalPath()).delete();
							}
						}
					}
					loadData();
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}
	
	public void onEventMainThread(ET_EditPostInfo result){
		if(result.taskId == ET_EditPostInfo.TASKID_EDITPOSTINFO){
			// Reloads after a post edit result so changes to stored drafts appear.
			loadData();
		}
	}
	@Override
	public void onEventMainThread(ET_HttpError result) {
		// Only errors from the edit task are shown, using the error description.
		if(result.taskId == ET_EditPostInfo.TASKID_EDITPOSTINFO){
			ToastUtil.toast(getActivity(), result.errorDescription);
		}
	}
	
	private void haveNoData() {
		lv_draft_box.setVisibility(View.GONE);
		exceptionRl.setVisibility(View.VISIBLE);
		exceptionMsg.setText(getResources().getString(R.string.draft_no));
		// The placeholder gets its own background colour and the no-content image along with the
		// draft-empty text.
		exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
		exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
	}
	
}
