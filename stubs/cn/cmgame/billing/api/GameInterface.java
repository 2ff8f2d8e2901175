/*
 * Stand-in for the operator's billing SDK (China Mobile's cn.cmgame.billing), which cannot be had.
 * It holds only what com.nortator.Activity calls. It never takes payment: doBilling answers with a
 * result other than 1 (not paid), unless a test itself calls answerPaid(true).
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public class GameInterface {

	/** The SDK's result for a purchase that was not paid. */
	public static final int BILLING_NOT_PAID = 2;

	/** The SDK's sound setting; the player's choice on a real device. */
	public static boolean musicEnabled = true;

	private static boolean paid = false;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object arg);
	}

	public static void initializeApp(Activity activity) {
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	/** For tests only: makes later purchases answer paid (result 1). */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated,
			String payCode, String orderId, IPayCallback callback) {
		callback.onResult(paid ? 1 : BILLING_NOT_PAID, payCode, null);
	}

	/** The SDK asks the player and ends the game; the stand-in ends the activity. */
	public static void exit(Activity activity) {
		activity.finish();
	}
}
