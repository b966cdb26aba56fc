/*
 * render clears the layout and its item states, then adds each module in page order. A module gets
 * a title if it has one, then a list, a grid or settings rows according to its type; other types
 * add only the title. Each settings row appends its on/off state to itemStates, and
 * ModuleSettingHolder gets the row's spinner with that state's index; getItemStates exposes the
 * list.
 */
package cn.zhui.client3389335.component;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3389335.BaseActivity;
import unnamed.ActionDispatcher;
import unnamed.ModuleGridLayout;
import unnamed.ModuleItemAdapter;
import unnamed.ModuleListLayout;
import unnamed.ModulePage;
import unnamed.ModuleSettingHolder;
import unnamed.PersonalCenterItem;

/**
 * The native modules of a module page, one under another: lists, grids and settings rows; the
 * settings' choices are kept as item states.
 */
public class ModulePageLayout extends LinearLayout {
	/**
	 * Holds one entry per settings row across all modules, in the order the rows were added.
	 */
	private final List<Boolean> itemStates = new ArrayList<Boolean>();

	public ModulePageLayout(Activity activity) {
		super(activity);
		setOrientation(VERTICAL);
	}

	/** Shows the page's modules; tapping an item of a list or grid dispatches its action. */
	public void render(ModulePage page, Activity activity) {
		// Both are cleared so that rows and indexes from an earlier render are not mixed with the
		// new ones.
		removeAllViews();
		itemStates.clear();
		for (final ModulePage.Module module : page.modules) {
			// The title must be non-null, and an empty title adds no header.
			if (module.title.length() > 0) {
				TextView title = new TextView(activity);
				title.setText(module.title);
				title.setTextSize(16);
				title.setPadding(16, 16, 16, 8);
				addView(title);
			}
			// A new listener is made for each module, so position indexes that module's items.
			AdapterView.OnItemClickListener open = new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					ActionDispatcher.dispatch(getContext(), module.items.get(position).action, null);
				}
			};
			// The type is compared by exact, case-sensitive match and must be non-null.
			if (module.type.equals("list")) {
				ModuleListLayout list = new ModuleListLayout(this, activity);
				// The activity must be a BaseActivity for this cast; false builds list items and
				// true builds grid items.
				list.listView.setAdapter(new ModuleItemAdapter((BaseActivity) activity, module.items, false));
				list.listView.setOnItemClickListener(open);
				addView(list);
			} else if (module.type.equals("grid")) {
				ModuleGridLayout grid = new ModuleGridLayout(this, activity);
				grid.gridView.setAdapter(new ModuleItemAdapter((BaseActivity) activity, module.items, true));
				grid.gridView.setOnItemClickListener(open);
				addView(grid);
			} else if (module.type.equals("settings")) {
				for (int i = 0; i < module.items.size(); i++) {
					// states runs parallel to items, so states.get(i) is the setting of item i and
					// must exist for every item.
					addView(settingRow(activity, module, module.items.get(i), module.states.get(i)));
				}
			}
		}
	}

	private View settingRow(Activity activity, ModulePage.Module module, PersonalCenterItem item, boolean on) {
		LinearLayout row = new LinearLayout(activity);
		row.setPadding(16, 4, 16, 4);
		TextView title = new TextView(activity);
		title.setText(item.title);
		row.addView(title, new LayoutParams(0, -2, 1f));
		Spinner spinner = new Spinner(activity);
		spinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, module.options));
		// Option 0 stands for on and option 1 for off, so options needs at least two entries.
		spinner.setSelection(on ? 0 : 1);
		itemStates.add(on);
		// itemStates.size() - 1 is the index of the state added just above, which ties this
		// spinner to its entry.
		new ModuleSettingHolder(this, itemStates.size() - 1, spinner);
		row.addView(spinner);
		return row;
	}

	public static List<Boolean> getItemStates(ModulePageLayout page) {
		return page.itemStates;
	}
}
