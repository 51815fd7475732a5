/*
 * A point symbol drawn from one character of a Font, whose native counterpart is created in the
 * constructor and stored in mNative.
 */
package mapwork.swift.draw2d;

public class PointSymbolFont extends PointSymbol {
	private static native int initPointSymbolFont(Font font,int ch);
	
	public PointSymbolFont(Font font,int ch) {
		super();
		mNative = initPointSymbolFont(font,ch);		
	}
	@Override
	public PointSymbolType GetType(){
		return PointSymbolType.Font;
	}
		
}
