package cn.zhui.client3389335.view;

import android.widget.LinearLayout;

import com.baidu.mapapi.MapView;

import cn.zhui.client3389335.BaseActivity;
import unnamed.ActionItem;

/**
 * A map over the action's list; the map keeps its state across pause and restore.
 */
public class CListMapView extends LinearLayout {
	/**
	 * Static, so getMapView returns the map of the view built last; each new view replaces it.
	 */
	private static MapView mapView;

	public CListMapView(BaseActivity activity, ActionItem item) {
		super(activity);
		setOrientation(VERTICAL);
		mapView = new MapView(activity);
		// Both children have height 0 and weight 1, so the map and the list share the height
		// equally.
		addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		MListView list = new MListView(activity);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		list.setData(activity, item, null);
	}

	public static MapView getMapView() {
		return mapView;
	}
}
