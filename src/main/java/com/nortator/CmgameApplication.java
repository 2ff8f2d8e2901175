/*
 * Loads a native library once, when the application process starts.
 */
package com.nortator;

import android.app.Application;

public class CmgameApplication extends Application {
	@Override
	public void onCreate() {
		System.loadLibrary("megjb");
	}

}
