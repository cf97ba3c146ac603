package data;

import java.util.List;

import android.content.Context;

import cache.ActivityDataLoader;

import com.google.gson.reflect.TypeToken;

import model.Promotion;

/** A passport's cached promotion orders, shown while the list is fetched again. */
public class PromotionOrderLoader extends ActivityDataLoader {
	public PromotionOrderLoader(Context context, String passportId) {
		super(context, passportId);
	}

	public List<Promotion> getOrders() {
		return readList("promotionOrders", new TypeToken<List<Promotion>>() {
		}.getType());
	}

	public void saveOrders(List<Promotion> orders) {
		saveList("promotionOrders", orders);
	}
}
