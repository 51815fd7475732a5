/*
 * Checks that a ListView fed by LayerListAdapter shows one row for each added LayerListItem, in
 * the order added, with the item's name as the row's text.
 */
package mapwork.swift.controls;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayerListAdapterTest {
	@Test
	public void listShowsOneRowALayer() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LayerListAdapter adapter = new LayerListAdapter(activity);
		adapter.addItem(new LayerListItem("Roads"));
		adapter.addItem(new LayerListItem("Rivers"));
		ListView list = new ListView(activity);
		list.setAdapter(adapter);
		activity.setContentView(list);
		// Laying the list out by hand makes it create the child rows that the assertions read, and
		// 400 pixels is tall enough for both rows.
		list.layout(0, 0, 200, 400);

		assertEquals(2, list.getChildCount());
		assertEquals("Roads", ((TextView) list.getChildAt(0)).getText().toString());
		assertEquals("Rivers", ((TextView) list.getChildAt(1)).getText().toString());
	}
}
