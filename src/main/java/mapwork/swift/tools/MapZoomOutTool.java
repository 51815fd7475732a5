/*
 * Zoom-out tool driven by a one-finger drag. Touch down records the start point, each move updates
 * the current point and invalidates the map so that onMapControlDraw paints the box, and lifting
 * the finger widens the map extent so the whole current view shrinks into the box. A drag with
 * zero width or zero height only resets the state. All coordinates stay in screen pixels until the
 * up handler converts them.
 */
package mapwork.swift.tools;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import mapwork.swift.controls.MapControl;
import mapwork.swift.geometry.Rectangle;
import mapwork.swift.system.Setting;

public class MapZoomOutTool extends BaseTool {

	public MapZoomOutTool(){
	}
	public Boolean IsZoomByMultiTouch(){
		
		return false;
	}
	
	private boolean mDown = false;
	private float mBeginX = 0;
	private float mBeginY = 0;
	private float mCurX = 0;
	private float mCurY = 0;
	

	/* (non-Java Doc)
	 * @see mapwork.swift.tools.BaseTool#onTouchEvent(android.view.MotionEvent, mapwork.swift.controls.MapControl)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event, MapControl mapcontrol) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			mBeginX = event.getX();
			mCurX = mBeginX;
			mBeginY = event.getY();
			mCurY = mBeginY;
			mDown = true;			
			break;
		case MotionEvent.ACTION_MOVE:
			if (mDown == true){
				mCurX = event.getX();
				mCurY = event.getY();
				mapcontrol.invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			// a drag with no width or no height is not a zoom box
			if ((mBeginX == mCurX) || (mCurY == mBeginY)){
				mDown = false;
				mBeginX = 0;
				mCurX = 0;
				mBeginY = 0;
				mCurY = 0;
				mapcontrol.invalidate();
				break;
			}
			
			Rectangle rect = mapcontrol.GetExtent();
			double scalex = rect.GetWidth() / mapcontrol.getWidth();
			double scaley = rect.GetHeight() / mapcontrol.getHeight();
			// Gives the map units per pixel, taking the larger axis so that the whole extent fits
			// in the control.
			double mapscale = Math.max(scalex, scaley);			
			
			float centerx = (mCurX + mBeginX)/2;
			float centery = (mCurY + mBeginY)/2;
			
			double mapcenterx = rect.GetLeft() + centerx * mapscale;
			// Screen y grows downward while map y grows upward, so the pixel offset is subtracted
			// from the extent's top.
			double mapcentery = rect.GetTop() - centery * mapscale;
			
			scalex = Math.abs(mCurX - mBeginX)/ mapcontrol.getWidth();
			scaley = Math.abs(mCurY - mBeginY)/ mapcontrol.getHeight();
			// This is the fraction of the control the box covers on its larger axis, and dividing
			// the units per pixel by it enlarges the extent. For example, a box half as wide as
			// the control gives 0.5, which doubles the units per pixel and the visible area around
			// the box centre.
			double zoomscale = Math.max(scalex, scaley);
			
			mapscale /= zoomscale;
			rect.SetLeft(mapcenterx - ((mapcontrol.getWidth()/2))*mapscale);
			rect.SetRight(mapcenterx + ((mapcontrol.getWidth()/2))*mapscale);
			rect.SetTop(mapcentery + ((mapcontrol.getHeight()/2))*mapscale);
			rect.SetBottom(mapcentery - ((mapcontrol.getHeight()/2))*mapscale);
			
			mapcontrol.SetExtent(rect);

			mDown = false;
			mBeginX = 0;
			mCurX = 0;
			mBeginY = 0;
			mCurY = 0;
			
			Setting.SetOutputDrawtime("zoomout center=" + mapcenterx + "," + mapcentery + " scale = " + mapcontrol.GetScale());
			mapcontrol.RefreshMap();
			break;
		}
		return true;
	}
	
	@Override
	public void onMapControlDraw(Canvas canvas) {
		// Paints a translucent blue box only while a drag is in progress, ordering the corners so
		// the box draws correctly whichever way the finger moved.
		if (mDown == true){
			if ((mBeginX == mCurX) || (mCurY == mBeginY)){
				return;
			}

			RectF rect = new RectF();
			if (mBeginX < mCurX){
				rect.left = mBeginX;
				rect.right = mCurX;
			}
			else{
				rect.left = mCurX;
				rect.right = mBeginX;
			}
			if (mBeginY < mCurY){
				rect.top = mBeginY;
				rect.bottom = mCurY;
			}
			else{
				rect.top = mCurY;
				rect.bottom = mBeginY;
			}
			
			Paint paint = new Paint();
			paint.setARGB(50, 0, 0, 150);
			canvas.drawRect(rect, paint);
		}
	}
}
