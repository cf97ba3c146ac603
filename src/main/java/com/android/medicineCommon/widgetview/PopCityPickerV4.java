/*
 * Drives three NumberPickers over a region tree that is read once from assets and kept in a static
 * list. The constructor selects the given province, city and area by name. Changing the province
 * refills the cities and areas, and changing the city refills the areas; each refill falls back to
 * the first entry. show builds the dialog once, and OK passes getSelected to the listener. The
 * area column appears only with showArea.
 */
package com.android.medicineCommon.widgetview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.android.medicineCommon.widgetview.wv.BN_ProvinceCity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker over the region list in assets/common_regions.json; it opens
 * on the region given and hands the chosen one to ShowRegion.getRegion.
 */
public class PopCityPickerV4 {

	public interface ShowRegion {
		void getRegion(BN_ProvinceCity area);
	}

	/**
	 * These are the shapes Gson fills from the JSON: each province has a name and cities, and each
	 * city has a name and area names.
	 */
	static class City {
		String name;
		List<String> areas;
	}

	static class Province {
		String name;
		List<City> cities;
	}

	/**
	 * Filled on first use. After a failed read it stays an empty list, and no later read is
	 * attempted.
	 */
	private static List<Province> regions;

	private final Context context;
	private final boolean showArea;
	private final ShowRegion listener;
	private final NumberPicker provincePicker;
	private final NumberPicker cityPicker;
	private final NumberPicker areaPicker;
	private AlertDialog dialog;

	public PopCityPickerV4(Context context, String provinceName, String cityName, String areaName, boolean showArea,
			ShowRegion listener) {
		this.context = context;
		this.showArea = showArea;
		this.listener = listener;
		loadRegions(context);
		provincePicker = new NumberPicker(context);
		cityPicker = new NumberPicker(context);
		areaPicker = new NumberPicker(context);
		for (NumberPicker p : new NumberPicker[] { provincePicker, cityPicker, areaPicker }) {
			p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			p.setWrapSelectorWheel(false);
		}
		List<String> names = new ArrayList<String>();
		for (Province p : regions) {
			names.add(p.name);
		}
		setValues(provincePicker, names, indexOf(names, provinceName));
		// This must run after the province picker is set, because cityNames and fillAreas read its
		// value.
		fillCities(indexOf(cityNames(), cityName), areaName);
		provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// A new province resets the city to its first entry and the area to that city's
				// first.
				fillCities(0, null);
			}
		});
		cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				fillAreas(null);
			}
		});
	}

	private static synchronized void loadRegions(Context context) {
		if (regions != null) {
			return;
		}
		regions = new ArrayList<Province>();
		try {
			InputStream in = context.getAssets().open("common_regions.json");
			List<Province> list = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), new TypeToken<List<Province>>() {
			}.getType());
			in.close();
			if (list != null) {
				regions = list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matches by equality or by either name starting with the other, so a short name finds its
	 * longer form; for example, "Hubei" matches "Hubei Province". A null name or no match gives 0.
	 */
	private static int indexOf(List<String> names, String name) {
		if (name == null) {
			return 0;
		}
		for (int i = 0; i < names.size(); i++) {
			if (names.get(i).equals(name) || name.startsWith(names.get(i)) || names.get(i).startsWith(name)) {
				return i;
			}
		}
		return 0;
	}

	private static void setValues(NumberPicker picker, List<String> values, int selected) {
		// An empty list becomes one blank row, so the picker still has a valid range of 0 to 0.
		if (values.isEmpty()) {
			values = new ArrayList<String>();
			values.add("");
		}
		// The displayed values are cleared before the range changes, so the old array is never
		// paired with the new range.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(values.size() - 1);
		picker.setDisplayedValues(values.toArray(new String[values.size()]));
		picker.setValue(Math.max(0, Math.min(selected, values.size() - 1)));
	}

	private Province province() {
		// Null only when no regions were loaded.
		return regions.isEmpty() ? null : regions.get(provincePicker.getValue());
	}

	private List<String> cityNames() {
		List<String> names = new ArrayList<String>();
		Province p = province();
		if (p != null && p.cities != null) {
			for (City c : p.cities) {
				names.add(c.name);
			}
		}
		return names;
	}

	private City city() {
		Province p = province();
		if (p == null || p.cities == null || p.cities.isEmpty()) {
			return null;
		}
		// The picker value is clamped to the city list's last index.
		return p.cities.get(Math.min(cityPicker.getValue(), p.cities.size() - 1));
	}

	private void fillCities(int selected, String areaName) {
		setValues(cityPicker, cityNames(), selected);
		fillAreas(areaName);
	}

	private void fillAreas(String areaName) {
		City c = city();
		List<String> areas = c == null || c.areas == null ? new ArrayList<String>() : c.areas;
		setValues(areaPicker, areas, indexOf(areas, areaName));
	}

	public void show() {
		// The layout and dialog are built once. Later calls show the same dialog, with the pickers
		// keeping their current values.
		if (dialog == null) {
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			layout.addView(provincePicker, lp);
			layout.addView(cityPicker, new LinearLayout.LayoutParams(lp));
			if (showArea) {
				layout.addView(areaPicker, new LinearLayout.LayoutParams(lp));
			}
			dialog = new AlertDialog.Builder(context).setView(layout)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface d, int which) {
							if (listener != null) {
								listener.getRegion(getSelected());
							}
						}
					}).setNegativeButton(android.R.string.cancel, null).create();
		}
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/** The region now selected. */
	public BN_ProvinceCity getSelected() {
		Province p = province();
		City c = city();
		String area = null;
		// The area stays null unless the area column is shown and the city has areas.
		if (showArea && c != null && c.areas != null && !c.areas.isEmpty()) {
			area = c.areas.get(Math.min(areaPicker.getValue(), c.areas.size() - 1));
		}
		return new BN_ProvinceCity(p == null ? null : p.name, c == null ? null : c.name, area);
	}
}
