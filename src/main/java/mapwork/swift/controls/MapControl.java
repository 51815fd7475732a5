/*
 * A view that holds the map extent and passes its touch and draw callbacks to the current tool.
 * The tool receives the control itself, so it can read and replace the extent and call RefreshMap,
 * which invalidates the view and leads back to onDraw.
 */
package mapwork.swift.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import mapwork.swift.geometry.Rectangle;
import mapwork.swift.tools.BaseTool;

// the map view; the map drawing itself is the native engine's
public class MapControl extends View {
	private Rectangle mExtent = new Rectangle();
	private BaseTool mTool = null;

	public MapControl(Context context) {
		super(context);
	}
	public Rectangle GetExtent(){
		return mExtent;
	}
	public void SetExtent(Rectangle extent){
		mExtent = extent;
	}
	// map units a pixel
	public double GetScale(){
		// Takes the larger of the two axis ratios so the whole extent fits the view. An extent 100
		// wide and 100 high in a 200 by 100 view gives max(0.5, 1) = 1. The result is meaningful
		// only after layout, when the view's size is nonzero.
		return Math.max(mExtent.GetWidth() / getWidth(), mExtent.GetHeight() / getHeight());
	}
	public void RefreshMap(){
		invalidate();
	}
	public void SetCurrentTool(BaseTool tool){
		mTool = tool;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no tool set, the view's default touch handling applies.
		if (mTool == null){
			return super.onTouchEvent(event);
		}
		return mTool.onTouchEvent(event, this);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		// With no tool set, nothing is drawn here.
		if (mTool != null){
			mTool.onMapControlDraw(canvas);
		}
	}
}
