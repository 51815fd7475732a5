/*
 * Loads the native swift library when the class is first used and frees native handles through it,
 * logging each release.
 */
package mapwork.swift.system;

import android.util.Log;

public class Object {
	static {
		System.loadLibrary("swift");
	}
	private static native void releaseNative(int native_handle);
	public static void ReleaseNative(int native_handle){
		Log.d("Object","ReleaseNative" + native_handle);
		releaseNative(native_handle);
		Log.d("Object","ReleaseNative ok");
	}

}
