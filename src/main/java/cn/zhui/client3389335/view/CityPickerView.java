/*
 * Lets the user drill down the region tree passed in the starting intent, one list per level. Each
 * tap records the tapped region in picked. While the level is below 2 and the region has children,
 * the list is replaced by those children; otherwise the picks go back to the caller and the
 * activity finishes.
 */
package cn.zhui.client3389335.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import unnamed.CategoryItem;
import unnamed.CityListResult;

/**
 * The city picker: province, then city, then district of the host's "cityListInfo", from level
 * "level"; the choice goes back as "preCity" with result 10000.
 */
public class CityPickerView extends ListView implements AdapterView.OnItemClickListener {
	private final BaseActivity activity;
	private final ArrayList<CategoryItem> picked = new ArrayList<CategoryItem>();
	private ArrayList<CityListResult.Region> regions;
	private int level;

	public CityPickerView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		Intent intent = activity.getIntent();
		// Starting at 0 allows three taps (province, city, district); starting at 1 allows two.
		level = intent.getIntExtra("level", 0);
		show(((CityListResult) intent.getSerializableExtra("cityListInfo")).regions);
		setOnItemClickListener(this);
		activity.setTitle(R.string.receiver_pick_region);
	}

	void show(ArrayList<CityListResult.Region> regions) {
		this.regions = regions;
		ArrayList<String> names = new ArrayList<String>();
		for (CityListResult.Region region : regions) {
			names.add(region.name);
		}
		setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CityListResult.Region region = regions.get(position);
		picked.add(new CategoryItem(region.id, region.name));
		// Example from level 0: a province tap raises the level to 1, a city tap to 2, and the
		// district tap then finishes with three picks. A region without children finishes early.
		if (level < 2 && region.children.size() > 0) {
			level++;
			show(region.children);
			return;
		}
		// picked holds one entry per tap, in tap order.
		activity.setResult(10000, new Intent().putParcelableArrayListExtra("preCity", picked));
		activity.finish();
	}
}
