package mapwork.swift.system;

import android.util.Log;

public class Setting extends Object {
	private static native String createICPlain();
	private static native boolean registerByICPlain(String sn);
	// this device's registration code
	public static String CreateICPlain(){
		return createICPlain();
	}
	// checks a licence code against the registration code and writes the licence file
	public static boolean RegisterByICPlain(String sn){
		return registerByICPlain(sn);
	}
	public static void SetOutputDrawtime(String text){
		Log.d("Setting", text);
	}
}
