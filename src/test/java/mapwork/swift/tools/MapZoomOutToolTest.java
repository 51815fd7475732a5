/*
 * Drives MapZoomOutTool through MapControl's touch dispatch: drag sends down, move and up at the
 * given points, and assertExtent compares the resulting extent within 1e-9. The test checks that
 * drags without width or height leave the extent alone, that the box is drawn while it is dragged,
 * and the extent and scale after release.
 */
package mapwork.swift.tools;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mapwork.swift.controls.MapControl;
import mapwork.swift.geometry.Rectangle;

@RunWith(RobolectricTestRunner.class)
public class MapZoomOutToolTest {
	private MapControl mMap;

	private void touch(int action, float x, float y) {
		mMap.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}
	private void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}
	private void assertExtent(double left, double top, double width, double height) {
		Rectangle rect = mMap.GetExtent();
		assertEquals(left, rect.GetLeft(), 1e-9);
		assertEquals(top, rect.GetTop(), 1e-9);
		assertEquals(width, rect.GetWidth(), 1e-9);
		assertEquals(height, rect.GetHeight(), 1e-9);
	}

	@Test
	public void dragZoomsOutAroundTheBox() {
		mMap = new MapControl(RuntimeEnvironment.getApplication());
		// Laying the view out by hand gives it its 200 by 100 size without an activity, which
		// GetScale needs.
		mMap.layout(0, 0, 200, 100);
		Rectangle rect = new Rectangle();
		rect.SetLeft(0);
		rect.SetTop(100);
		rect.SetRight(100);
		rect.SetBottom(0);
		mMap.SetExtent(rect);
		mMap.SetCurrentTool(new MapZoomOutTool());

		// a drag with no width, then one with no height, is no zoom box
		drag(50, 25, 50, 75);
		drag(50, 25, 150, 25);
		assertExtent(0, 100, 100, 100);

		// the box shows while it is dragged
		touch(MotionEvent.ACTION_DOWN, 50, 25);
		touch(MotionEvent.ACTION_MOVE, 150, 75);
		final RectF[] drawn = {null};
		// A Canvas whose drawRect keeps a copy of the rectangle captures what onDraw passes
		// through the tool.
		mMap.draw(new Canvas() {
			@Override
			public void drawRect(RectF rect, Paint paint) {
				drawn[0] = new RectF(rect);
			}
		});
		// The box spans the down and move points in pixels: left 50, top 25, right 150, bottom 75.
		assertEquals(new RectF(50, 25, 150, 75), drawn[0]);

		touch(MotionEvent.ACTION_UP, 150, 75);
		// The 100 by 100 extent becomes 400 by 200 with its top-left at (-100, 150), so the scale
		// is max(400/200, 200/100) = 2.
		assertExtent(-100, 150, 400, 200);
		assertEquals(2, mMap.GetScale(), 1e-9);
	}
}
