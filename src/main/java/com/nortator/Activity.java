/*
 * Hosts the libGDX game in a full-screen Android window and implements the game's
 * AndroidAccelerometer and AndroidData callbacks, so game code can read tilt values, persist
 * progress and request UI. Saved state lives in static ConstData fields and is copied to and from
 * two SharedPreferences files, "theAngryMonkeys" and "prop". Purchases go through GameInterface,
 * whose callback reports back only by setting ConstData.smsEnd and smslogic for the game side to
 * read. UI work requested from other threads passes through two Handlers: myHandler for toasts,
 * and handler for billing and the exit dialog.
 */
package com.nortator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.nortator.theAngryMonkeys.ConstData;
import com.nortator.theAngryMonkeys.Main;
import com.nortator.theAngryMonkeys.android.AndroidAccelerometer;
import com.nortator.theAngryMonkeys.android.AndroidData;
import com.nortator.theAngryMonkeys.map.Map;
import com.ixnetor.fgbjg.R;

import framework.Global;

public class Activity extends AndroidApplication implements AndroidAccelerometer,AndroidData {

	String APP_ID = "YOUR_APP_ID";
	String APP_KEY = "YOUR_APP_KEY";
	
	public void moreGame(){
		
	}
	
	/**
	 * Maps purchase indices 1 to 5 to codes "001" to "005", so 3 gives "003"; any other index,
	 * including 0, falls through and yields an empty code.
	 */
	public static String getFeeAlias(int index) {
		String alias = "";
		switch (index) {
		case 1:
			alias = "001";
			break;
		case 2:
			alias = "002";
			break;
		case 3:
			alias = "003";
			break;
		case 4:
			alias = "004";
			break;
		case 5:
			alias = "005";
			break;
		}
		return alias;
	}
	
	/**
	 * smsEnd marks that a result arrived and smslogic carries it: 1 here, 0 in fail().
	 */
	private void success(){
		ConstData.smsEnd = true;
		ConstData.smslogic=1;
	}
	private void fail(){
		ConstData.smsEnd = true;
		ConstData.smslogic=0;
	}
	/**
	 * Runs on the main looper through handler, whatever thread calls it; smsNum already holds the
	 * item index by the time the callback sets smsEnd.
	 */
	public void jifei(final int Index) {
		handler.post(new Runnable() {
			public void run() {
				ConstData.smsNum = Index;
	            String payCode = getFeeAlias(Index);
	            // The order id is the pay code followed by the current time in ms, so "002" at
	            // time 12345 gives "00212345".
	            GameInterface.doBilling(Activity.this, true, true, payCode,  
	                    payCode+System.currentTimeMillis(),  
	                    new GameInterface.IPayCallback() {
	                        
	                        public void onResult(int resultCode, String billingIndex,  
	                                Object arg2) {
	                        	
	                        	// Only resultCode 1 counts as success; every other code goes to
	                        	// fail().
	                        	switch (resultCode) {
	                            case 1:
	                            	success();
	                                break;
	                            default:
	                            	fail();
	                                break;
	                        }
	                        }  
	                    });  
			}
		});
	}
	
	@Override
	public void handleFeeResult(final int consumePoint, final int result,
			final String alias) {
	}

	public void lockShop() {
	}

	public boolean getJiFei1() {

		return false;

	}

	/**
	 * Last accelerometer reading, overwritten by each accelerometer event in mySensorEventListener
	 * and returned by the getters; all three stay 0 until the first event arrives.
	 */
	public float x, y, z;
	public final SensorEventListener mySensorEventListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				x = event.values[0];
				y = event.values[1];
				z = event.values[2];
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}
	};

	private static final int HIDE_LOAD = 0;
	private static final int SHOW_LOAD = 1;
	private static final int SHOW_TIPS = 2;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity;
	 * SHOW_TIPS expects msg.obj to be a String.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HIDE_LOAD:
				break;
			case SHOW_LOAD:
				break;
			case SHOW_TIPS:
				Toast.makeText(instance, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	private GLSurfaceView gameSurfaceView;
	private View gameView;
	/**
	 * Set in onCreate; getInstance, the toast and the persistence methods go through it, so none
	 * of them may run before onCreate.
	 */
	private static Activity instance;
	private Main main;
	RelativeLayout layout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,  
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		layout = new RelativeLayout(this);
		// Android requires requestWindowFeature before setContentView, which happens further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	        
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,  
                 WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Main receives this reference, so it must be set before Main is built.
		instance = this;

		main = new Main(instance);
		gameView = initializeForView(main, false);

		// Kept only when the view is a GLSurfaceView, so onResume can resume it; otherwise
		// gameSurfaceView stays null.
		if (gameView instanceof GLSurfaceView) {
			gameSurfaceView = (GLSurfaceView) gameView;
		}
		layout.addView(gameView);
		setContentView(layout);
		
		
        GameInterface.initializeApp(this); 
       
        
        // Both flags follow GameInterface's music setting; MusicPlayer.play checks enableSound and
        // SoundPlayer checks effectSound.
        if(GameInterface.isMusicEnabled()){         
            Global.enableSound = true;
            Global.effectSound = true;
        }else{         
            Global.enableSound = false;
            Global.effectSound = false;
        }
	}

	public static Activity getInstance() {
		return instance;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Relies on main having been created in onCreate.
		main.game.pause();
		System.out.println("onPause ======== ");
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (gameSurfaceView != null) {
			gameSurfaceView.onResume();
		}
		Map.clearKey();
	}

	@Override
	protected void onDestroy() {
		System.out.println("onDestroy ======== ");
		super.onDestroy();

		// Killing the process after super.onDestroy means static state such as ConstData and the
		// player arrays does not survive into the next launch.
		Process.killProcess(Process.myPid());
	}

	@Override
	public void exit() {
		Process.killProcess(Process.myPid());
	}

	@Override
	public float getAccelerometerX_Android() {
		return x;
	}

	@Override
	public float getAccelerometerY_Android() {
		return y;
	}

	@Override
	public float getAccelerometerZ_Android() {
		return z;
	}

	public void chinaMobileExitGame() {
		exit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		   boolean flag = true;  
	        
	    // Back is consumed (the method returns true) and handed to GameInterface.exit; exitGame's
	    // dialog is not shown on this path.
	    if (keyCode == KeyEvent.KEYCODE_BACK){  
	        GameInterface.exit(Activity.this);  
	    }else{  
	        flag = super.onKeyDown(keyCode, event);  
	    }  
	    return flag;  
	}  
	
	
 
	@Override
	public void saveDaoJu() {
		SharedPreferences saveData = instance.getSharedPreferences("prop", 0);
		SharedPreferences.Editor editor = saveData.edit();
		for (int i = 0; i < ConstData.daoju.length; i++) {
			for (int j = 0; j < ConstData.daoju[i].length; j++) {
				for (int j2 = 0; j2 < ConstData.daoju[i][j].length; j2++) {
					// Indices are concatenated without separators, so i=1, j=2, j2=3 gives
					// "daoju123"; keys stay distinct only while each index is below 10.
					editor.putInt("daoju" + i + j+j2, ConstData.daoju[i][j][j2]);
				}
			}
		}
		editor.commit();
	}

	@Override
	public void readDaoJu() {
		SharedPreferences saveData = instance.getSharedPreferences("prop", 0);
		for (int i = 0; i < ConstData.daoju.length; i++) {
			for (int j = 0; j < ConstData.daoju[i].length; j++) {
				for (int j2 = 0; j2 < ConstData.daoju[i][j].length; j2++) {
					// Keys never saved read as 0, so a fresh install starts with every entry at 0.
					ConstData.daoju[i][j][j2] = saveData.getInt("daoju" + i
							+ j+j2, 0);
				}
			}
		}
	}

	@Override
	public void showAndroidTips(String msg) {
		// Safe to call off the UI thread, because the toast is built when myHandler handles the
		// SHOW_TIPS message.
		Message message = new Message();
		message.obj = msg;
		message.what = SHOW_TIPS;
		myHandler.sendMessage(message);
	}

	
	public void save() {

		SharedPreferences saveData = instance.getSharedPreferences(
				"theAngryMonkeys", 0);
		SharedPreferences.Editor editor = saveData.edit();

		// banana and hpMedicine are read from ConstData here, while read() restores them through
		// Global.walkHero's setters.
		editor.putInt("banana", ConstData.banana);
		editor.putInt("hpMedicine", ConstData.hpMedicine);
		editor.putInt("strongPropsCount", ConstData.strongPropsCount);
		editor.putInt("Jewel", ConstData.Jewel);
		editor.putInt("MaxHP", ConstData.MaxHP);
		editor.putInt("timePropsCount", ConstData.timePropsCount);

		for (int i = 0; i < ConstData.level.length; i++)
			editor.putInt("level" + i, ConstData.level[i]);
		for (int i = 0; i < ConstData.level2.length; i++)
			editor.putInt("level_2" + i, ConstData.level2[i]);

		for (int i = 0; i < ConstData.levelCups.length; i++) {
			for (int j = 0; j < ConstData.levelCups[i].length; j++) {
				editor.putInt("levelCups" + i + j, ConstData.levelCups[i][j]);
			}
		}

		editor.putBoolean("Activation", ConstData.Activation);

		// commit writes synchronously and blocks the calling thread until the file is written.
		editor.commit();
	}

	public void read() {
		SharedPreferences saveData = instance.getSharedPreferences(
				"theAngryMonkeys", 0);

		Global.walkHero.setBanana(saveData.getInt("banana", 0));
		Global.walkHero.setHpMedicine(saveData.getInt("hpMedicine", 0));
		ConstData.strongPropsCount = saveData.getInt("strongPropsCount", 0);

		ConstData.Jewel = saveData.getInt("Jewel", 0);
		ConstData.MaxHP = saveData.getInt("MaxHP", ConstData.DEFAULT_HP_LIMIT);

		ConstData.timePropsCount = saveData.getInt("timePropsCount", 0);

		for (int i = 0; i < ConstData.level.length; i++)
			ConstData.level[i] = saveData.getInt("level" + i, -1);

		for (int i = 0; i < ConstData.level2.length; i++)
			ConstData.level2[i] = saveData.getInt("level_2" + i, 0);

		for (int i = 0; i < ConstData.levelCups.length; i++) {
			for (int j = 0; j < ConstData.levelCups[i].length; j++) {
				ConstData.levelCups[i][j] = saveData.getInt("levelCups" + i
						+ j, 0);
			}
		}

		ConstData.Activation = saveData.getBoolean("Activation",false);
	}


	@Override
	public void delete() {

	}

	@Override
	public void initData() {
		// Resets in-memory state only; nothing reaches storage until save() or saveDaoJu() runs.
		Global.walkHero.setJewel(0);
		Global.walkHero.setBanana(0);
		ConstData.MaxHP = ConstData.DEFAULT_HP_LIMIT;

		for (int i = 0; i < ConstData.level.length; i++)
			ConstData.level[i] = -1;

		for (int i = 0; i < ConstData.level2.length; i++)
			ConstData.level2[i] = 0;

		for (int i = 0; i < ConstData.daoju.length; i++) {
			for (int j = 0; j < ConstData.daoju[i].length; j++) {
				for (int k = 0; k < ConstData.daoju[i][j].length; k++) {
					ConstData.daoju[i][j][k] = 0;
				}
			}
		}

		for (int i = 0; i < ConstData.levelCups.length; i++) {
			for (int j = 0; j < ConstData.levelCups[i].length; j++) {
				ConstData.levelCups[i][j] = -1;
			}
		}
	}
	
	@Override
	public boolean isExist() {
		return false;
	}

	@Override
	public void showLoad() {
		myHandler.sendEmptyMessage(SHOW_LOAD);
	}

	@Override
	public void hideLoad() {
		myHandler.sendEmptyMessage(HIDE_LOAD);
	}
	
	public void exitGame() {
		// Pauses the game first, then posts SHOW_EXIT so the dialog is built on the UI thread.
		main.game.pause();
		handler.sendEmptyMessage(SHOW_EXIT);
    }
    
    
    /**
     * A constant variable, so it can serve as a case label in handler's switch.
     */
    private final int SHOW_EXIT = 9;
    /**
     * Bound explicitly to the main looper, so messages posted by jifei and exitGame run on the UI
     * thread whichever thread sends them.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case SHOW_EXIT:
				showExitDialog();
				break;
			}
		}
	};
	 private void showExitDialog() {
		AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.setTitle(getString(R.string.app_name));
		dlg.setMessage("是否退出游戏?");
		DialogInterface.OnClickListener yesListener = new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Yes ends the process through exit(); No only closes the dialog and leaves the
				// game paused by exitGame.
				exit();
			}
		};
		dlg.setButton("是", yesListener);
		DialogInterface.OnClickListener noListener = new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		};
		dlg.setButton2("否", noListener);
		dlg.show();
	}
}
