/*
 * Response body holding the message box entries as a list of MessageBoxList records from the
 * common database package; the list is null until set.
 */
package com.android.medicine.bean.messagebox;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.messageboxList.MessageBoxList;

import java.util.List;

public class BN_MessageBoxListBody extends MedicineBaseModelBody {

	private List<MessageBoxList> messages;

	public List<MessageBoxList> getMessages() {
		return messages;
	}

	public void setMessages(List<MessageBoxList> messages) {
		this.messages = messages;
	}

}
