// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves:
// the small place list that the stand-in's POI search, geocoding and location answer from, and
// the matching by keyword and city. Each row: name, street address, province, city, city code,
// district, district code, latitude, longitude, type. A "city" row is the centre of its city.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

public final class StubPlaces {

	private static final String[][] ROWS = {
			{"苏州市", "", "江苏省", "苏州市", "0512", "姑苏区", "320508", "31.3110", "120.6180", "city"},
			{"观前街", "姑苏区观前街", "江苏省", "苏州市", "0512", "姑苏区", "320508", "31.3115", "120.6245", "购物服务"},
			{"人民路社区服务中心", "姑苏区人民路", "江苏省", "苏州市", "0512", "姑苏区", "320508", "31.3042", "120.6170", "生活服务"},
			{"苏州火车站", "姑苏区站前路", "江苏省", "苏州市", "0512", "姑苏区", "320508", "31.3297", "120.6110", "交通设施"},
			{"平江路历史街区", "姑苏区平江路", "江苏省", "苏州市", "0512", "姑苏区", "320508", "31.3155", "120.6320", "风景名胜"},
			{"金鸡湖景区", "苏州工业园区星港街", "江苏省", "苏州市", "0512", "苏州工业园区", "320571", "31.3150", "120.6800", "风景名胜"},
			{"星湖街大药房", "苏州工业园区星湖街", "江苏省", "苏州市", "0512", "苏州工业园区", "320571", "31.2990", "120.7170", "医疗保健"},
			{"上海市", "", "上海市", "上海市", "021", "黄浦区", "310101", "31.2304", "121.4737", "city"},
			{"人民广场", "黄浦区人民大道", "上海市", "上海市", "021", "黄浦区", "310101", "31.2317", "121.4751", "风景名胜"},
			{"南京东路步行街", "黄浦区南京东路", "上海市", "上海市", "021", "黄浦区", "310101", "31.2370", "121.4800", "购物服务"},
			{"上海火车站", "静安区秣陵路", "上海市", "上海市", "021", "静安区", "310106", "31.2495", "121.4560", "交通设施"},
			{"陆家嘴", "浦东新区陆家嘴环路", "上海市", "上海市", "021", "浦东新区", "310115", "31.2397", "121.4998", "商务住宅"},
			{"北京市", "", "北京市", "北京市", "010", "东城区", "110101", "39.9042", "116.4074", "city"},
			{"王府井大街", "东城区王府井大街", "北京市", "北京市", "010", "东城区", "110101", "39.9140", "116.4110", "购物服务"},
			{"北京站", "东城区北京站街", "北京市", "北京市", "010", "东城区", "110101", "39.9029", "116.4270", "交通设施"},
			{"中关村大街", "海淀区中关村大街", "北京市", "北京市", "010", "海淀区", "110108", "39.9830", "116.3160", "商务住宅"},
			{"杭州市", "", "浙江省", "杭州市", "0571", "上城区", "330102", "30.2741", "120.1551", "city"},
			{"西湖风景区", "西湖区龙井路", "浙江省", "杭州市", "0571", "西湖区", "330106", "30.2430", "120.1500", "风景名胜"},
			{"杭州东站", "上城区天城路", "浙江省", "杭州市", "0571", "上城区", "330102", "30.2910", "120.2130", "交通设施"},
			{"南京市", "", "江苏省", "南京市", "025", "玄武区", "320102", "32.0603", "118.7969", "city"},
			{"新街口", "秦淮区中山南路", "江苏省", "南京市", "025", "秦淮区", "320104", "32.0410", "118.7840", "购物服务"},
			{"南京站", "玄武区龙蟠路", "江苏省", "南京市", "025", "玄武区", "320102", "32.0890", "118.7970", "交通设施"},
	};

	private StubPlaces() {
	}

	/** One place of the list. */
	public static final class Place {
		public final String name;
		public final String address;
		public final String province;
		public final String city;
		public final String cityCode;
		public final String district;
		public final String adCode;
		public final double lat;
		public final double lng;
		public final String type;
		public final int index;

		Place(String[] r, int index) {
			name = r[0];
			address = r[1];
			province = r[2];
			city = r[3];
			cityCode = r[4];
			district = r[5];
			adCode = r[6];
			lat = Double.parseDouble(r[7]);
			lng = Double.parseDouble(r[8]);
			type = r[9];
			this.index = index;
		}

		public boolean isCityCentre() {
			return "city".equals(type);
		}

		/** Province, city and street address in one string (the province once for municipalities). */
		public String fullAddress() {
			String p = province.equals(city) ? "" : province;
			return p + city + address;
		}

		public LatLonPoint point() {
			return new LatLonPoint(lat, lng);
		}

		public PoiItem toPoiItem() {
			PoiItem item = new PoiItem("stub" + index, point(), name, address);
			item.setProvinceName(province);
			item.setCityName(city);
			item.setCityCode(cityCode);
			item.setAdName(district);
			item.setAdCode(adCode);
			item.setTypeDes(type);
			return item;
		}
	}

	public static List<Place> all() {
		List<Place> list = new ArrayList<Place>();
		for (int i = 0; i < ROWS.length; i++) {
			list.add(new Place(ROWS[i], i));
		}
		return list;
	}

	/**
	 * True when the city argument is empty (nationwide) or names the place's city: its name with
	 * or without the final 市, its city code or its district code.
	 */
	public static boolean inCity(Place p, String city) {
		if (city == null || city.trim().length() == 0) {
			return true;
		}
		String c = city.trim();
		String bare = p.city.endsWith("市") ? p.city.substring(0, p.city.length() - 1) : p.city;
		return c.equals(p.city) || c.equals(bare) || c.equals(p.cityCode) || c.equals(p.adCode);
	}

	/** The centre row of the named city, or null. */
	public static Place cityCentre(String city) {
		for (Place p : all()) {
			if (p.isCityCentre() && inCity(p, city)) {
				return p;
			}
		}
		return null;
	}

	/** The nearest row to the point (city centres included), or null for an empty list. */
	public static Place nearest(double lat, double lng) {
		Place best = null;
		double bestD = Double.MAX_VALUE;
		LatLonPoint at = new LatLonPoint(lat, lng);
		for (Place p : all()) {
			double d = at.distanceTo(p.point());
			if (d < bestD) {
				bestD = d;
				best = p;
			}
		}
		return best;
	}

	/** POI rows (no city centres) in the city whose name, address or type holds the keyword; an empty keyword takes all. */
	public static List<Place> searchPoi(String keyword, String city) {
		String k = keyword == null ? "" : keyword.trim();
		List<Place> out = new ArrayList<Place>();
		for (Place p : all()) {
			if (p.isCityCentre() || !inCity(p, city)) {
				continue;
			}
			if (k.length() == 0 || p.name.contains(k) || p.fullAddress().contains(k) || p.district.contains(k)
					|| p.type.contains(k)) {
				out.add(p);
			}
		}
		return out;
	}

	/**
	 * Rows in the city whose name or full address holds the address text, or that the text names
	 * (city or district name); places before city centres.
	 */
	public static List<Place> geocode(String address, String city) {
		String a = address == null ? "" : address.replace(" ", "");
		List<Place> places = new ArrayList<Place>();
		List<Place> centres = new ArrayList<Place>();
		if (a.length() == 0) {
			return places;
		}
		for (Place p : all()) {
			if (!inCity(p, city)) {
				continue;
			}
			String full = p.isCityCentre() ? (p.province.equals(p.city) ? p.city : p.province + p.city) : p.fullAddress();
			boolean match = full.contains(a) || p.name.contains(a) || a.equals(p.district) || a.equals(p.city)
					|| (!p.isCityCentre() && a.contains(p.name));
			if (match) {
				(p.isCityCentre() ? centres : places).add(p);
			}
		}
		places.addAll(centres);
		return places;
	}
}
