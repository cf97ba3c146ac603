/*
 * The home-screen block of three channel tiles. Each tile has an image, a title and a click area.
 * Tiles are filled from an ET_ShowChannelHome event posted with the channel home data. A click on
 * a tile that has data opens FG_ShowChannelList for that channel.
 */
package com.android.medicine.activity.home.channel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.channel.BN_ChannelActivityVO;
import com.android.medicine.bean.home.channel.BN_ChannelHomeBody;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

public class FG_Channels extends FG_MedicineBase implements View.OnClickListener {

	BN_ChannelHomeBody channelHomeBody;
	List<BN_ChannelActivityVO> channelList;

	/**
	 * These four arrays are parallel by slot, and all of them assume exactly three tiles.
	 */
	private int[] llIds = { R.id.ll_channel1, R.id.ll_channel2, R.id.ll_channel3 };
	private int[] ivIds = { R.id.iv_channel1, R.id.iv_channel2, R.id.iv_channel3 };
	private int[] tvIds = { R.id.tv_channel1, R.id.tv_channel2, R.id.tv_channel3 };
	private int[] dfImgIds = { R.drawable.img_goods_default, R.drawable.img_goods_default,
			R.drawable.img_goods_default };
	/**
	 * Both arrays are filled in onCreateView and read by the event handler, so that event must
	 * arrive after the view is created.
	 */
	private SketchImageView[] imageViews = new SketchImageView[ivIds.length];
	private TextView[] textViews = new TextView[tvIds.length];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers directly instead of calling setNeedEventBus, so
		// onEventMainThread(ET_ShowChannelHome) receives the home data.
		EventType.registerEventBus(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fg_channels, container, false);

		for (int i = 0; i < ivIds.length; i++) {
			imageViews[i] = (SketchImageView) view.findViewById(ivIds[i]);
			textViews[i] = (TextView) view.findViewById(tvIds[i]);
			View llView = view.findViewById(llIds[i]);
			// Every tile shares this fragment as its click listener. onClick tells the tiles apart
			// by view id.
			llView.setOnClickListener(this);
		}
		return view;
	}

	public void onEventMainThread(ET_ShowChannelHome et) {
		if (et.taskId == ET_ShowChannelHome.TASKID_GET_HOME_CHANNEL_DATA) {
			channelHomeBody = et.channelHomeBody;
			channelList = channelHomeBody.getChannelList();

			// Clearing all titles first leaves no stale text on slots beyond the new list's size.
			for (int i = 0; i < ivIds.length; i++) {
				textViews[i].setText("");
			}

			if (null != channelList) {
				for (int i = 0; i < channelList.size(); i++) {
					// Only the first three channels are shown. For example, with 5 channels,
					// indexes 0 to 2 are drawn and 3 and 4 are skipped.
					if (i == 3) {
						break;
					}
					ImageLoader.getInstance().displayImage(channelHomeBody.getChannelList().get(i).getImgUrl(),
							imageViews[i], OptionsType.DETAIL, SketchImageView.ImageShape.RECT);
					textViews[i].setText(channelHomeBody.getChannelList().get(i).getTitle());
				}
			}
		}
	}

	/**
	 * The event that carries the channel home data to this fragment. It is always tagged with the
	 * shared TASKID_GET_HOME_CHANNEL_DATA.
	 */
	public static class ET_ShowChannelHome extends ET_SpecialLogic {
		/**
		 * The id is generated once per process when the class loads, so only events built by this
		 * constructor match it.
		 */
		public static int TASKID_GET_HOME_CHANNEL_DATA = UUID.randomUUID().hashCode();

		public BN_ChannelHomeBody channelHomeBody;

		public ET_ShowChannelHome(BN_ChannelHomeBody channelHomeBody) {
			this.taskId = TASKID_GET_HOME_CHANNEL_DATA;
			this.channelHomeBody = channelHomeBody;
		}
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		HashMap<String, Object> map = new HashMap<>();
		if (null != channelList) {
			// The size check stops a click on an empty tile from opening a list. The "index" extra
			// is 1-based, matching the tile's position.
			if (v.getId() == llIds[0] && channelList.size() >= 1) {
				bundle.putString("channelId", channelHomeBody.getChannelList().get(0).getChannelId());
				bundle.putString("title", channelHomeBody.getChannelList().get(0).getTitle());
				bundle.putInt("index", 1);
				Intent couponintent = AC_ContainFGBase.createIntent(getActivity(), FG_ShowChannelList.class.getName(),
						channelHomeBody.getChannelList().get(0).getTitle(), bundle);
				startActivity(couponintent);
			} else if (v.getId() == llIds[1] && channelList.size() >= 2) {
				bundle.putString("channelId", channelHomeBody.getChannelList().get(1).getChannelId());
				bundle.putString("title", channelHomeBody.getChannelList().get(1).getTitle());
				bundle.putInt("index", 2);
				Intent couponintent = AC_ContainFGBase.createIntent(getActivity(), FG_ShowChannelList.class.getName(),
						channelHomeBody.getChannelList().get(1).getTitle(), bundle);
				startActivity(couponintent);
			} else if (v.getId() == llIds[2] && channelList.size() >= 3) {
				bundle.putString("channelId", channelHomeBody.getChannelList().get(2).getChannelId());
				bundle.putString("title", channelHomeBody.getChannelList().get(2).getTitle());
				bundle.putInt("index", 3);
				Intent couponintent = AC_ContainFGBase.createIntent(getActivity(), FG_ShowChannelList.class.getName(),
						channelHomeBody.getChannelList().get(2).getTitle(), bundle);
				startActivity(couponintent);
			}
			// The click is recorded whenever channel data exists, even when the tapped tile had no
			// channel to open.
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_mk,true);
		}
	}
}
