package dao;

import java.util.List;

import android.content.Context;

import model.Pharmacy;

/** The pharmacies a passport follows, chats with or chose for its free questions, in its chat database. */
public class AttentionDataManager extends ChatDao {
	public AttentionDataManager(Context context, String passportId) {
		super(context, passportId);
	}

	/** The followed pharmacies. */
	public List<Pharmacy> getAttentionPharmacies() {
		return queryPharmacies("followed = 1", null);
	}

	/** The offline copy of the followed pharmacies. */
	public List<Pharmacy> getAll() {
		return getAttentionPharmacies();
	}

	/** The pharmacies last chosen to receive a free question. */
	public List<Pharmacy> getSavedPharmacies() {
		return queryPharmacies("saved = 1", null);
	}

	/** Makes {@code pharmacies} the chosen ones. */
	public void savePharmacies(List<Pharmacy> pharmacies) {
		android.content.ContentValues values = new android.content.ContentValues();
		values.put("saved", 0);
		getWritableDatabase().update(ATTENTION, values, null, null);
		for (Pharmacy pharmacy : pharmacies) {
			putPharmacy(pharmacy, "saved");
		}
	}

	public void saveAttention(List<Pharmacy> pharmacies) {
		for (Pharmacy pharmacy : pharmacies) {
			putPharmacy(pharmacy, "followed");
		}
	}

	/** The stored pharmacy of an account, or null. */
	public Pharmacy getPharmacy(String accountId) {
		List<Pharmacy> list = queryPharmacies("account_id = ?", new String[] { accountId });
		return list.isEmpty() ? null : list.get(0);
	}

	/** Notes that the passport writes to a pharmacy now: its conversation comes first. */
	public void updateAttention(String accountId) {
		touchSession(accountId, String.valueOf(System.currentTimeMillis()), null);
	}
}
