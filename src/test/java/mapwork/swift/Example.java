/*
 * Builds one screen with the map control, the layer list and the SMS registration layout, then
 * drives it as a user would and prints the results. The map gets a 100 by 100 extent and the
 * zoom-out tool, and its extent is printed before and after a drag. Then a user id and password
 * are typed, send is clicked, SmsLicenceServer answers the sent message, and the information field
 * is printed.
 */
package mapwork.swift;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import licenceserver.SmsLicenceServer;
import mapwork.swift.controls.LayerListAdapter;
import mapwork.swift.controls.LayerListItem;
import mapwork.swift.controls.MapControl;
import mapwork.swift.controls.SMSRegisterLayout;
import mapwork.swift.geometry.Rectangle;
import mapwork.swift.tools.MapZoomOutTool;

// The host app's part, run under Robolectric: mvn -B test -Dtest=Example
@RunWith(RobolectricTestRunner.class)
public class Example {
	private static void print(Rectangle extent) {
		System.out.println("extent: left " + extent.GetLeft() + ", top " + extent.GetTop()
				+ ", width " + extent.GetWidth() + ", height " + extent.GetHeight());
	}

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout screen = new LinearLayout(activity);
		screen.setOrientation(LinearLayout.VERTICAL);

		MapControl map = new MapControl(activity);
		Rectangle extent = new Rectangle();
		extent.SetLeft(0);
		extent.SetTop(100);
		extent.SetRight(100);
		extent.SetBottom(0);
		map.SetExtent(extent);
		map.SetCurrentTool(new MapZoomOutTool());
		// A 200 by 100 pixel view over the 100 by 100 extent gives a scale of 1 map unit a pixel.
		screen.addView(map, new LinearLayout.LayoutParams(200, 100));

		LayerListAdapter layers = new LayerListAdapter(activity);
		layers.addItem(new LayerListItem("Roads"));
		layers.addItem(new LayerListItem("Rivers"));
		ListView list = new ListView(activity);
		list.setAdapter(layers);
		screen.addView(list, new LinearLayout.LayoutParams(MATCH_PARENT, 100));

		SMSRegisterLayout register = new SMSRegisterLayout(activity);
		ScrollView scroll = new ScrollView(activity);
		scroll.addView(register);
		screen.addView(scroll, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
		activity.setContentView(screen);
		// Runs the queued main-thread work, including layout, so the map has its size before it is
		// touched.
		shadowOf(Looper.getMainLooper()).idle();

		print(map.GetExtent());
		// A down at (50, 25) and an up at (150, 75) drag a box half the view's width and height,
		// which MapZoomOutToolTest expects to widen the extent to 400 by 200.
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 25, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 150, 75, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 150, 75, 0));
		print(map.GetExtent());

		((EditText) register.getChildAt(4)).setText("ann");
		((EditText) register.getChildAt(6)).setText("secret");
		// Children 4, 6, 8 and 9 are the user id, password, information field and send button, the
		// same positions that SMSRegisterLayoutTest uses.
		register.getChildAt(9).performClick();
		// Reads the last SMS sent and delivers a refusal, which the layout shows in the
		// information field.
		SmsLicenceServer.Answer();
		System.out.println("information: " + ((EditText) register.getChildAt(8)).getText());
	}
}
