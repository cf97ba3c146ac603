/*
 * Runs on the main thread. Network work goes through send on a worker thread, and the outcome
 * comes back to this handler as 3, 4 or 5. The activity's people list backs the adapter, so every
 * change to it is followed by notifyDataSetChanged.
 */
package com.qw.android.activity.healthrecord;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.qw.android.R;
import com.qw.android.activity.ApiRequest;
import com.qw.android.util.DialogUtil;

import org.json.JSONObject;

import java.util.List;

import model.CommonPeople;

/**
 * 1 (confirmed): deletes the long-pressed person (/record/deleteRecordDoser); 36: saves the typed
 * person (/record/saveRecordDoser); 2: the people are listed, a tap hands the person back (result 10);
 * 3: the saved person joins the list; 4: the deleted person leaves it; 5: the message.
 */
public class PeopleHandler extends Handler {
	private final CheckPeopleOrPatientActivity activity;

	public PeopleHandler(CheckPeopleOrPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case DialogUtil.MSG_CONFIRMED:
			// The person is read on the main thread at confirmation time and sent along, so 4
			// removes that same object.
			final CommonPeople gone = activity.people.get(activity.selectedPosition);
			send(activity.deleteUrl, ApiRequest.json("passportId", CheckPeopleOrPatientActivity.passportId, "id",
					gone.getId()), 4, gone);
			break;
		case 36:
			final CommonPeople added = (CommonPeople) msg.obj;
			// The type matches FetchPeopleRunnable: 2 when checkPeople is set, 1 otherwise.
			send(activity.saveUrl, ApiRequest.json("passportId", CheckPeopleOrPatientActivity.passportId, "name",
					added.getName(), "type", activity.checkPeople ? 2 : 1), 3, added);
			break;
		case 2:
			activity.people.clear();
			activity.people.addAll((List<CommonPeople>) msg.obj);
			activity.peopleAdapter.notifyDataSetChanged();
			ListView list = (ListView) activity.findViewById(R.id.people_name_listview);
			// The listener is set again each time the list arrives. It reads people at tap time,
			// so it always sees the current list.
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent data = new Intent();
					// The extra key's spelling must match what the receiving screen reads.
					data.putExtra("common_peolpe_selected", activity.people.get(position));
					data.putExtra("check_people", activity.checkPeople);
					activity.setResult(10, data);
					activity.finish();
					activity.overrideTransition("out");
				}
			});
			break;
		case 3:
			Object[] saved = (Object[]) msg.obj;
			// An id is copied only when the answer's body has a non-empty one; otherwise the
			// person joins with whatever id it had.
			JSONObject body = ((JSONObject) saved[0]).optJSONObject("body");
			CommonPeople person = (CommonPeople) saved[1];
			if (body != null && body.optString("id").length() > 0) {
				person.setId(body.optString("id"));
			}
			activity.people.add(person);
			// Clearing the name box readies it for the next entry.
			activity.nameEdit.setText("");
			activity.peopleAdapter.notifyDataSetChanged();
			break;
		case 4:
			// Removes the person by object rather than by position, so positions that shifted
			// since the tap do not matter.
			activity.people.remove(((Object[]) msg.obj)[1]);
			activity.peopleAdapter.notifyDataSetChanged();
			break;
		// Covers 5, the failure message from the requests.
		default:
			activity.showShortToast((String) msg.obj);
			break;
		}
	}

	/** Posts the request off the main thread; what with the answer and the person, 5 with the message. */
	private void send(final String url, final JSONObject request, final int what, final CommonPeople person) {
		// The network call stays off the main thread. obtainMessage is this handler's, so the
		// reply is handled on its thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject answer = ApiRequest.post(url, request);
				if (!ApiRequest.isOk(answer)) {
					obtainMessage(5, ApiRequest.message(answer)).sendToTarget();
					return;
				}
				// The answer and the person travel in an Object array, in the order cases 3 and 4
				// unpack them.
				obtainMessage(what, new Object[] { answer, person }).sendToTarget();
			}
		}).start();
	}
}
