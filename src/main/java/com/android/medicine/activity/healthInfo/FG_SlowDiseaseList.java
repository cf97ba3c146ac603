package com.android.medicine.activity.healthInfo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_HealthInfo;
import com.android.medicine.bean.healthInfo.slowdisease.BN_CancelSlowDisease;
import com.android.medicine.bean.healthInfo.slowdisease.BN_HealthGuide;
import com.android.medicine.bean.healthInfo.slowdisease.BN_HealthGuideInfo;
import com.android.medicine.bean.healthInfo.slowdisease.BN_NewSlowDiseaseBodyData;
import com.android.medicine.bean.healthInfo.slowdisease.httpparams.HM_CancelSlowDisease;
import com.android.medicine.bean.healthInfo.slowdisease.httpparams.HM_SlowDieaseList;
import com.android.medicine.db.slowdisease.NewSlowDisease217Manager;
import com.android.medicine.db.slowdisease.SlowDiseaseManager;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 慢病中心
 * 
 */
@EFragment(R.layout.fg_slow_diease_subsrcibe)
public class FG_SlowDiseaseList extends FG_MedicineBase {
	/**
	 * Fields with these annotations are filled in before afterViews runs, so they can be used
	 * there but not in onCreate.
	 */
	@StringRes(R.string.add_slow_disease)
	String addSlowDiseaseStr;
	@ViewById(R.id.slow_diease_subsrcibe_listview)
	ListView slowDieaseListView;
	@ViewById(R.id.add_slow_diease_subsrcibe_layout)
	LinearLayout addSlowDieaseSubsrcibeLayout;
	@ViewById(R.id.add_slow_diease_subsrcibe_img)
	ImageView addSlowDieaseImg;
	@ViewById(R.id.rl_warning)
	LinearLayout warningLayout;
	@ViewById(R.id.slow_diease_subscribe_img)
	ImageView headImg;
	/**
	 * afterViews hands this list to the adapter, so both share it until the first successful
	 * response gives the adapter a new list.
	 */
	private List<BN_HealthGuideInfo> healthGuideInfos = new ArrayList<BN_HealthGuideInfo>();

	private SlowHealthAdapter adapter;
	private Activity context;
	private NiftyDialogBuilder dialog;
	/**
	 * Index of the last long-pressed row. The delete response reads it to know which row to drop,
	 * so it must still point at that row when the response arrives.
	 */
	private int deletePosition = 0;
	private Bitmap headBitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		context = getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		getUserInfo();
		// The list is requested on every resume, so coming back from the add or detail screen
		// refreshes it. With an empty token no request is sent and the rows already shown stay.
		if (!TextUtils.isEmpty(TOKEN)) {
			API_HealthInfo.healthinfoGetDrugGuideList(getActivity(), true,
					new HM_SlowDieaseList(3, 1, 1000, TOKEN));
		}
	}

	/**
	 * Rows are read from this class's own list reference. setHealthGuideInfos also passes the list
	 * to setDatas, so the base class holds the same list.
	 */
	class SlowHealthAdapter extends AD_MedicineBase<BN_HealthGuideInfo> {

		private List<BN_HealthGuideInfo> healthGuideInfos = new ArrayList<BN_HealthGuideInfo>();

		public SlowHealthAdapter(Context mContext,
				List<BN_HealthGuideInfo> healthGuideInfos) {
			super(mContext);
			this.healthGuideInfos = healthGuideInfos;
		}

		public List<BN_HealthGuideInfo> getHealthGuideInfos() {
			return healthGuideInfos;
		}

		public void setHealthGuideInfos(
				List<BN_HealthGuideInfo> healthGuideInfos) {
			this.healthGuideInfos = healthGuideInfos;
			setDatas(healthGuideInfos);
		}

		@Override
		public int getCount() {
			return healthGuideInfos.size();
		}

		@Override
		public BN_HealthGuideInfo getItem(int position) {
			return healthGuideInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewHolder;
			// Each row view is inflated once and keeps its holder in its tag, so a recycled view
			// skips the findViewById calls.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_guide, null);
				viewHolder.datetv = (TextView) convertView
						.findViewById(R.id.date);
				viewHolder.newMessageImg = (ImageView) convertView
						.findViewById(R.id.new_message_img);
				viewHolder.titleTv = (TextView) convertView
						.findViewById(R.id.title);
				viewHolder.contentTv = (TextView) convertView
						.findViewById(R.id.content);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.datetv.setText(healthGuideInfos.get(position)
					.getDisplayTime());
			// The dot shows for any non-zero unread count. INVISIBLE keeps its space, so the row
			// layout does not shift.
			if (healthGuideInfos.get(position).getUnReadCount() != 0) {
				viewHolder.newMessageImg.setVisibility(View.VISIBLE);
			} else {
				viewHolder.newMessageImg.setVisibility(View.INVISIBLE);
			}

			viewHolder.titleTv.setText(healthGuideInfos.get(position)
					.getTitle().toString());
			viewHolder.contentTv.setText(Html.fromHtml(healthGuideInfos
					.get(position).getContent().toString()));

			// Both listeners are set again on every getView, because a recycled view now stands
			// for a different position.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					getUserInfo();
					if (ISLOGIN) {
						List<BN_HealthGuideInfo> list = adapter
								.getHealthGuideInfos();
						Bundle bundle = new Bundle();
						bundle.putString("attentionId",
								healthGuideInfos.get(position)
										.getAttentionId());
						bundle.putString("guideId", healthGuideInfos.get(
								position).getGuideId());
						bundle.putString("guideTitle", healthGuideInfos.get(
								position).getTitle());
						bundle.putInt("type", 2);
						Intent intent = AC_ContainFGBase.createAnotationIntent(
								getActivity(),
								FG_SlowDiseaseDetailHtml5.class.getName(),
								healthGuideInfos.get(position).getTitle(),
								bundle);
						startActivity(intent);
						// After opening the detail screen, the unread count is cleared in memory
						// and in the database for this passport. The dot is hidden on the clicked
						// view directly, without redrawing the list.
						if (list.size() > 0
								&& list.get(position).getUnReadCount() > 0) {
							list.get(position).setUnReadCount(0);
							SlowDiseaseManager
									.getInstance()
									.updateSlowDiseaseUnreadCountByPassportId(
											FG_SlowDiseaseList.this.context, list.get(position)
													.getGuideId(), PASSPORTID,
											0);
							view.findViewById(R.id.new_message_img)
									.setVisibility(View.INVISIBLE);
						}

					} else {
						// 先去登录
						forwardToLoginPage();
					}
				}
			});
			// A long press only asks for confirmation. The row is removed later, in the delete
			// response handler, and only if that call succeeds. Returning true stops the click
			// from also firing.
			convertView.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					deletePosition = position;
					final BN_HealthGuideInfo healthGuideInfoTemp = adapter
							.getHealthGuideInfos().get(position);
					dialog = Utils_CustomDialog
							.getInstance(getActivity())
							.createDialog(healthGuideInfoTemp.getTitle(), null,
									"确定删除吗？",

									// leftContent
									"取消",
									// rightContent
									"确定",

									null,
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
										}
									}
									, new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											boolean isNet = Utils_Net
													.isNetWorkAvailable(getActivity());
											// With no network nothing is sent and the dialog stays
											// open.
											if (isNet) {
												Utils_Dialog
														.showProgressDialog(FG_SlowDiseaseList.this.context);
												// 取消关注(慢病管家)
												API_HealthInfo
														.healthinfoDeleteMsgDrugGuide(
																getActivity(),
																true,
																new HM_CancelSlowDisease(
																		TOKEN,
																		healthGuideInfoTemp
																				.getGuideId()));
												dialog.dismiss();
											}
										}
									});
					dialog.show();
					return true;
				}
			});
			return convertView;
		}
	}

	@AfterViews
	public void afterViews() {
		getActivity().registerReceiver(mReceiver,
				new IntentFilter("com.qz.android.logout"));
		adapter = new SlowHealthAdapter(getActivity(), healthGuideInfos);
		slowDieaseListView.setAdapter(adapter);

		// 布局初始化完成后
		ViewTreeObserver vto = headImg.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				// The listener removes itself first so it runs only once. Setting new layout
				// params causes another layout pass, which would otherwise call it again.
				headImg.getViewTreeObserver().removeGlobalOnLayoutListener(
						this);
				// 取到图片的宽值
				int width = headImg.getWidth();
				// 得出图片的高值
				int height = (width * 398) / 1080;
				// The height keeps a 1080:398 ratio to the width. For example, 1080 px wide gives
				// 398 high and 540 gives 199. Integer division rounds down.
				LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
						width, height);
				headImg.setLayoutParams(mParams);

			}
		});
		// 头部背景图
		headBitmap = Utils_Bitmap.decodeSampledBitmapFromResource(
				getActivity(), R.drawable.slow_disease_banner, 0, 0);
		// The bitmap is kept in a field so onDestroyView can recycle it.
		headImg.setImageBitmap(headBitmap);
	}

	static class ViewHolder {
		TextView datetv;
		ImageView newMessageImg;
		TextView titleTv;
		TextView contentTv;
	}

	@Click({ R.id.add_slow_diease_subsrcibe_img,
			R.id.add_slow_diease_subsrcibe_layout })
	public void onClick(View view) {
		// The image and the surrounding layout both lead to the same add-disease screen.
		switch (view.getId()) {
		case R.id.add_slow_diease_subsrcibe_layout:
			forwardAddSlowDisease();
			break;
		case R.id.add_slow_diease_subsrcibe_img:
			forwardAddSlowDisease();
			break;
		default:
			break;
		}
	}

	/**
	 * 转发关注慢病
	 */
	public void forwardAddSlowDisease() {
		// When logged out this goes to login. With no network it shows the network error and does
		// not navigate.
		if (ISLOGIN) {
			boolean netIsAvailable = Utils_Net
					.isNetWorkAvailable(getActivity());
			if (!netIsAvailable) {
				httpNetworkError();
			} else {
				Intent it = AC_ContainFGBase.createAnotationIntent(
						getActivity(), FG_AddSlowDisease.class.getName(),
						addSlowDiseaseStr);
				startActivity(it);
			}
		} else {
			// 登陆
			toLogin();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The field is set to null after recycling, so a second onDestroyView does nothing.
		if (headBitmap != null && !headBitmap.isRecycled()) {
			headBitmap.recycle();
			headBitmap = null;
			System.gc();
		}
	}

	/**
	 * With result code 0 and api status 0 the list is replaced. Api status 1 only shows the
	 * warning and keeps the old rows. A non-zero result code shows the warning only when the
	 * adapter holds no rows.
	 */
	@SuppressWarnings("deprecation")
	public void onEventMainThread(BN_HealthGuide healthGuide) {
		getUserInfo();
		if (healthGuide.getResultCode() == 0) {
			if (healthGuide.getBody().getApiStatus() == 0) {
				List<BN_HealthGuideInfo> healthGuideInfos = healthGuide
						.getBody().getList();
				// 缓存慢病指南信息
				SlowDiseaseManager.getInstance().insert(getActivity(),
						healthGuideInfos, PASSPORTID);
				// A null list from the body is shown as empty, which brings up the warning.
				if (healthGuideInfos == null) {
					healthGuideInfos = new ArrayList<BN_HealthGuideInfo>();
				}

				if (healthGuideInfos.size() > 0) {
					warningLayout.setVisibility(View.GONE);
				} else {
					warningLayout.setVisibility(View.VISIBLE);
				}
				slowDieaseListView.setVisibility(View.VISIBLE);

				// db中查询当前用户有新消息的慢病
				List<BN_NewSlowDiseaseBodyData> newDataFromDb = NewSlowDisease217Manager
						.getInstance().querySlowDiseaseByPassportId(
								getActivity(), PASSPORTID);
				// Rows with a stored new message are matched by attentionId. The inner break marks
				// only the first row with that id.
				for (BN_NewSlowDiseaseBodyData data : newDataFromDb) {
					// 判断是否有关于该数据的最新消息
					for (BN_HealthGuideInfo healthGuideInfo : healthGuideInfos) {
						if (healthGuideInfo.getAttentionId().equals(
								data.getAttentionId())) {
							healthGuideInfo.setDisplayNew(true);
							break;
						}
					}
				}

				// From here the adapter holds the response list, not the fragment's field.
				adapter.setHealthGuideInfos(healthGuideInfos);
				adapter.notifyDataSetChanged();
			} else if (healthGuide.getBody().getApiStatus() == 1) {
				warningLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (adapter.getTs().size() == 0) {
				warningLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The progress dialog is closed first, whatever the result.
	 */
	@SuppressWarnings("deprecation")
	public void onEventMainThread(BN_CancelSlowDisease cancelSlowDisease) {
		Utils_Dialog.dismissProgressDialog();
		if (cancelSlowDisease.getResultCode() == 0) {
			if (cancelSlowDisease.getBody().getApiStatus() == 0) {
				// Both database deletes read the row at deletePosition, so they must run before
				// that row is removed from the list.
				SlowDiseaseManager.getInstance().deleteByGuideId(
						getActivity(),
						adapter.getHealthGuideInfos()
								.get(deletePosition).getGuideId(), PASSPORTID);
				// 删除详情里的新的消息推送db数据  
				NewSlowDisease217Manager.getInstance()
						.deleteSlowDiseaseByPassportIdAndDiseaseId(
								context,
								PASSPORTID,
								adapter
										.getHealthGuideInfos().get(
												deletePosition)
										.getAttentionId());
				adapter.getHealthGuideInfos().remove(deletePosition);
				adapter.notifyDataSetChanged();
			} else {
				ToastUtil.toast(getActivity(), cancelSlowDisease.getBody()
						.getApiMessage());
			}
			// Visibility is recomputed whether the delete succeeded or not.
			slowDieaseListView
					.setVisibility(adapter.getHealthGuideInfos().size() > 0 ? View.VISIBLE
							: View.GONE);
			warningLayout
					.setVisibility(adapter.getHealthGuideInfos().size() > 0 ? View.GONE
							: View.VISIBLE);
		}
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// On logout the rows are cleared and the warning is shown.
			if (arg1.getAction().equals("com.qz.android.logout")) {
				// 提示用户登录
				warningLayout.setVisibility(View.VISIBLE);
				adapter.getHealthGuideInfos().clear();
				adapter.notifyDataSetChanged();
			}
		}

	};

}
