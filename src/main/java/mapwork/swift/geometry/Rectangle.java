package mapwork.swift.geometry;

// a map extent in map units; y grows upward, so top is above bottom
public class Rectangle {
	private double mLeft = 0;
	private double mTop = 0;
	private double mRight = 0;
	private double mBottom = 0;

	public double GetLeft(){
		return mLeft;
	}
	public double GetTop(){
		return mTop;
	}
	public double GetWidth(){
		return mRight - mLeft;
	}
	public double GetHeight(){
		return mTop - mBottom;
	}
	public void SetLeft(double left){
		mLeft = left;
	}
	public void SetTop(double top){
		mTop = top;
	}
	public void SetRight(double right){
		mRight = right;
	}
	public void SetBottom(double bottom){
		mBottom = bottom;
	}
}
