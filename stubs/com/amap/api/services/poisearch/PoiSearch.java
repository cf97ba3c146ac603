// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves:
// POI search over the stand-in's place list (StubPlaces): the places in the query's city whose
// name, address or type holds the keyword; with a bound, only those within its radius (sorted by
// distance when asked). Pages are numbered from 0. searchPOIAsyn answers on the main thread with
// rCode 0.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rCode);
	}

	public static class Query {
		private final String queryString;
		private final String category;
		private final String city;
		private int pageSize = 20;
		private int pageNum;

		public Query(String queryString, String category, String city) {
			this.queryString = queryString;
			this.category = category;
			this.city = city;
		}

		public String getQueryString() {
			return queryString;
		}

		public String getCategory() {
			return category;
		}

		public String getCity() {
			return city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public int getPageSize() {
			return pageSize;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public int getPageNum() {
			return pageNum;
		}
	}

	public static class SearchBound {
		private final LatLonPoint center;
		private final int range;
		private final boolean distanceSort;

		public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
			this.center = center;
			this.range = radiusInMeters;
			this.distanceSort = isDistanceSort;
		}

		public LatLonPoint getCenter() {
			return center;
		}

		public int getRange() {
			return range;
		}

		public boolean isDistanceSort() {
			return distanceSort;
		}
	}

	private Query query;
	private SearchBound bound;
	private OnPoiSearchListener listener;

	/**
	 * The context is ignored in this stub, unlike the AMap SDK, which needs it to reach its online
	 * search service.
	 */
	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	/** Searches now and returns the page. */
	public PoiResult searchPOI() {
		final Query q = query;
		String keyword = q == null ? "" : q.getQueryString();
		if ((keyword == null || keyword.trim().length() == 0) && q != null && q.getCategory() != null) {
			keyword = q.getCategory();
		}
		List<StubPlaces.Place> places = StubPlaces.searchPoi(keyword, q == null ? "" : q.getCity());
		List<PoiItem> items = new ArrayList<PoiItem>();
		for (StubPlaces.Place p : places) {
			PoiItem item = p.toPoiItem();
			if (bound != null && bound.getCenter() != null) {
				int d = (int) Math.round(bound.getCenter().distanceTo(item.getLatLonPoint()));
				if (d > bound.getRange()) {
					continue;
				}
				item.setDistance(d);
			}
			items.add(item);
		}
		if (bound != null && bound.isDistanceSort()) {
			Collections.sort(items, new Comparator<PoiItem>() {
				@Override
				public int compare(PoiItem a, PoiItem b) {
					return a.getDistance() - b.getDistance();
				}
			});
		}
		int size = q == null || q.getPageSize() <= 0 ? 20 : q.getPageSize();
		int page = q == null ? 0 : Math.max(0, q.getPageNum());
		int from = Math.min(items.size(), page * size);
		int to = Math.min(items.size(), from + size);
		int pageCount = (items.size() + size - 1) / size;
		return new PoiResult(q, bound, new ArrayList<PoiItem>(items.subList(from, to)), pageCount);
	}

	/** Searches and answers the listener on the main thread. */
	public void searchPOIAsyn() {
		// The search runs on the calling thread before anything is posted, unlike the AMap SDK,
		// whose asynchronous search runs off the caller's thread.
		final PoiResult result = searchPOI();
		final OnPoiSearchListener l = listener;
		if (l == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onPoiSearched(result, 0);
			}
		});
	}
}
