package helper;

import java.util.List;

import android.content.Context;

import dao.ChatDao;
import model.Pharmacy;
import model.PharmacyInfo;

/** Keeps the pharmacies a user is about to consult in the passport's chat database, so their conversations can be listed. */
public class DrugConsultHelper extends ChatDao {
	public DrugConsultHelper(Context context, String passportId) {
		super(context, passportId);
	}

	public void savePharmacies(List<PharmacyInfo> pharmacies) {
		for (PharmacyInfo info : pharmacies) {
			Pharmacy pharmacy = new Pharmacy();
			pharmacy.setId(info.getId());
			pharmacy.setAccountId(info.getAccountId());
			pharmacy.setGroupId(info.getGroupId());
			pharmacy.setName(info.getName());
			pharmacy.setImgUrl(info.getImgUrl());
			pharmacy.setLatitude(info.getLatitude());
			pharmacy.setLongitude(info.getLongitude());
			putPharmacy(pharmacy, null);
		}
	}
}
