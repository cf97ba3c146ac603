package com.qw.android.activity.drugmanager;

import android.os.Handler;
import android.os.Message;

import com.qw.android.util.DialogUtil;

import java.util.ArrayList;

import bo.DrugBox;

/** 1: the drug boxes came, the units load next if none are kept; 2: the units came; 3: the message. */
public class ActionRequestTask extends Handler {
	private final DrugManagerActivity activity;

	public ActionRequestTask(DrugManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		DialogUtil.dismissProgressDialog();
		switch (msg.what) {
		case 1:
			activity.drugBoxes = (ArrayList<DrugBox>) msg.obj;
			activity.isLoaded = true;
			activity.loadUnitsIfEmpty();
			break;
		case 2:
			break;
		default:
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
