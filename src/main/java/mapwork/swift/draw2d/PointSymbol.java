/*
 * Base point symbol that holds a native engine handle and releases it through ReleaseNative when
 * the object is finalized.
 */
package mapwork.swift.draw2d;

public abstract class PointSymbol extends mapwork.swift.system.Object {
	protected int mNative = 0;

	public PointSymbol() {
	}
	public abstract PointSymbolType GetType();

	@Override
	protected void finalize() throws Throwable {
		ReleaseNative(mNative);
		super.finalize();
	}
}
