/*
 * Contract for reading the three device accelerometer axes, with a nested callback for quit-dialog
 * answers.
 */
package com.nortator.theAngryMonkeys.android;

public interface AndroidAccelerometer {

	float getAccelerometerX_Android();

	float getAccelerometerY_Android();

	float getAccelerometerZ_Android();

	interface IOpenQuitDialogCallback {
		boolean ok2Quit();

		/**
		 * 取消退出
		 */
		void cancel();

		void ok();
	}

}
