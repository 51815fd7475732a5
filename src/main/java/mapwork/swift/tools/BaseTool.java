/*
 * A tool receives MapControl's touch events, and its boolean result becomes the control's own, and
 * it draws over the map in onDraw.
 */
package mapwork.swift.tools;

import android.graphics.Canvas;
import android.view.MotionEvent;

import mapwork.swift.controls.MapControl;

public abstract class BaseTool {
	public abstract boolean onTouchEvent(MotionEvent event, MapControl mapcontrol);
	public abstract void onMapControlDraw(Canvas canvas);
}
