/*
 * Builds the launcher activity and checks that hard-coded numeric resource ids still resolve to
 * the expected title view, layout and string.
 */
package cn.zhui.client3389335;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherShowsItsTitleBar() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// Looking the title up by its raw id makes the test fail if that id is renumbered.
		TextView title = activity.findViewById(2131362537);
		assertNotNull(title);
		assertEquals(activity.getString(R.string.app_name), title.getText().toString());
	}

	@Test
	public void pinnedIdsResolve() {
		// Only the resources are needed here, so the activity is built without setup.
		Resources res = Robolectric.buildActivity(main.class).get().getResources();
		assertEquals("header", res.getResourceEntryName(2130903216));
		assertEquals("layout", res.getResourceTypeName(2130903216));
		assertEquals(res.getString(R.string.network_error), res.getString(2131165199));
	}
}
