/*
 * Shows a single shared message dialog drawn from frames of the UI-guanyu sprite. showDlgBox
 * stores the type and text and takes the collision areas of the matching frame, offset to the
 * screen centre. paint and checkButtonState both read those areas, so showDlgBox must run before
 * either. checkButtonState hit-tests a touch point against the areas and sets the click flags that
 * paint uses to draw pressed-button frames. closeDlgBox hides the dialog and clears the flags.
 */
package com.nortator.theAngryMonkeys;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.nortator.theAngryMonkeys.map.Map;

import framework.Global;
import framework.Sys;
import framework.animation.CollisionArea;
import framework.animation.Playerr;
import framework.util.Tool;

import javax.microedition.lcdui.Graphics;

public class DialogBox {

	/**
	 * Positions of the areas in dlgBoxCollideArea as returned by the frame, which Tool.inside
	 * reports back.
	 */
	public static final int COLLIDE_INDEX_TITLE = 0;
	public static final int COLLIDE_INDEX_CONTENT = 1;
	public static final int COLLIDE_INDEX_CONFIRM = 2;
	public static final int COLLIDE_INDEX_RETURN = 3;
	public static final int COLLIDE_INDEX_OK = 4;
	
	/**
	 * Frame indexes in the UI-guanyu sprite: two dialog bodies, three pressed-button overlays and
	 * a title strip.
	 */
	public static final int FRAME_ID_YES_N0_DLG = 0;
	public static final int FRAME_ID_OK_DLG = 1;
	public static final int FRAME_ID_CLICK_CONFIRM = 2;
	public static final int FRAME_ID_CLICK_RETURN = 3;
	public static final int FRAME_ID_CLICK_OK = 4;
	public static final int FRAME_ID_TITLE = 5;
	
	public static final int CHECK_BUTTON_NUM_2 = 0;
	public static final int CHECK_BUTTON_NUM_3 = 1;
	
	public static final int CHECK_TYPE_BUTTON_DRAG = 0;
	public static final int CHECK_TYPE_BUTTON_PRESS = 1;
	
	/**
	 * Created lazily by getInstance. checkButtonState works on this instance rather than on the
	 * receiver.
	 */
	private static DialogBox instance;
	
	public static final int DLG_TYPE_YES_NO = 0;
	public static final int DLG_TYPE_OK 	 = 1;
	
	
	public Playerr dlgBox;
	
	public String title;
	public String content;

	
	public boolean isShow;
	
	public boolean isClickConfirm;
	public boolean isClickReturn;
	public boolean isClickOK;
	
	public int boxType;
	
	
	
	/**
	 * Set by showDlgBox from the frame for the current type, then read by paint and
	 * checkButtonState.
	 */
	public CollisionArea[] dlgBoxCollideArea;
	
	public DialogBox() {
		dlgBox = new Playerr(Sys.spriteRoot + "UI-guanyu", "UI-guanyu");
	}
	
	public static DialogBox getInstance() {
		if(instance == null) {
			instance = new DialogBox();
		}
		
		return instance;
	}
	
	public void showDlgBox(int type, String title, String content) {
		isShow = true;
		this.boxType = type;
		this.title = title;
		this.content = content;
		
		// A type other than the two constants leaves dlgBoxCollideArea as it was.
		switch(type) {
		case DLG_TYPE_YES_NO:
			dlgBoxCollideArea = dlgBox.getFrame(FRAME_ID_YES_N0_DLG).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
			break;
		case DLG_TYPE_OK: 
			dlgBoxCollideArea = dlgBox.getFrame(FRAME_ID_OK_DLG).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
			break;
		}
		
		
		
		
	}
	
	/**
	 * Clears only the flags. Title, content, type and areas stay until the next showDlgBox.
	 */
	public void closeDlgBox() {
		isShow = false;
		isClickConfirm = false;
		isClickOK = false;
		isClickReturn = false;
	}
	
	public void paint(Graphics g) {
		
		switch(boxType) {
		case DLG_TYPE_YES_NO:
			dlgBox.getFrame(FRAME_ID_YES_N0_DLG).paintFrame(g, Global.halfScrW, Global.halfScrH);
			if(title != null && title.length() > 0) {
				dlgBox.getFrame(FRAME_ID_TITLE).paintFrame(g);
				// 标题大致居中，每个字约19像素宽
				Map.Font1.drawWrapped(g, title, dlgBoxCollideArea[COLLIDE_INDEX_TITLE].x + (dlgBoxCollideArea[COLLIDE_INDEX_TITLE].width - (title.length()) * 19) / 2 , Global.scrHeight  -  (dlgBoxCollideArea[COLLIDE_INDEX_TITLE].y + 10), dlgBoxCollideArea[COLLIDE_INDEX_TITLE].width, BitmapFont.HAlignment.LEFT);
			}
			// y is taken from the top of the screen. With scrHeight 480 and area y 100, text is
			// drawn at 360.
			Map.Font1.drawWrapped(g, content, dlgBoxCollideArea[COLLIDE_INDEX_CONTENT].x, Global.scrHeight - (dlgBoxCollideArea[COLLIDE_INDEX_CONTENT].y + 20), dlgBoxCollideArea[COLLIDE_INDEX_CONTENT].width, BitmapFont.HAlignment.LEFT);
			
			// Overlays are drawn only while checkButtonState has set the matching flag.
			if(isClickConfirm) {
				dlgBox.getFrame(FRAME_ID_CLICK_CONFIRM).paintFrame(g, Global.halfScrW, Global.halfScrH);
			}
			if(isClickReturn) {
				dlgBox.getFrame(FRAME_ID_CLICK_RETURN).paintFrame(g, Global.halfScrW, Global.halfScrH);
			}
			break;
		case DLG_TYPE_OK: 
			
			dlgBox.getFrame(FRAME_ID_OK_DLG).paintFrame(g, Global.halfScrW, Global.halfScrH);
			// The OK dialog has no title and centres its content, while the yes/no dialog aligns
			// left.
			Map.Font1.drawWrapped(g, content, dlgBoxCollideArea[COLLIDE_INDEX_CONTENT].x, Global.scrHeight - (dlgBoxCollideArea[COLLIDE_INDEX_CONTENT].y + 20), dlgBoxCollideArea[COLLIDE_INDEX_CONTENT].width, BitmapFont.HAlignment.CENTER);
			if(isClickOK) {
				dlgBox.getFrame(FRAME_ID_CLICK_OK).paintFrame(g, Global.halfScrW, Global.halfScrH);
			}
			break;
		}
	}
	
	/**
	 * Returns the area index that Tool.inside reports for (x, y). Dragging first clears the flags,
	 * so only the button under the finger stays lit. A press only sets the flag of the hit button
	 * and keeps earlier flags.
	 */
	public int checkButtonState(int buttonNum, int checkType, float x, float y) {
		int collideIndex = -1;
		
		switch(buttonNum) {
		case CHECK_BUTTON_NUM_2:
			if(checkType == CHECK_TYPE_BUTTON_DRAG) {
				getInstance().isClickConfirm = false;
				getInstance().isClickReturn = false;
				
				collideIndex = Tool.inside(x, y, getInstance().dlgBoxCollideArea, false);
				switch(collideIndex) {
				case COLLIDE_INDEX_CONFIRM:
					getInstance().isClickConfirm = true;
					break;
				case COLLIDE_INDEX_RETURN:
					getInstance().isClickReturn = true;
					break;
				}
				
				// This break leaves the outer switch, so the two-button case never falls into the
				// three-button case.
				break;
			}else {
				
				collideIndex = Tool.inside(x, y, getInstance().dlgBoxCollideArea, false);
				switch(collideIndex) {
				case COLLIDE_INDEX_CONFIRM:
					getInstance().isClickConfirm = true;
					break;
				case COLLIDE_INDEX_RETURN:
					getInstance().isClickReturn = true;
					break;
				}
				
				break;
			}
			
		// Same as the two-button case, but also tracks the OK area at index 4.
		case CHECK_BUTTON_NUM_3: 	
			if(checkType == CHECK_TYPE_BUTTON_DRAG) {
				getInstance().isClickConfirm = false;
				getInstance().isClickReturn = false;
				getInstance().isClickOK = false;
				
				collideIndex = Tool.inside(x, y, getInstance().dlgBoxCollideArea, false);
				switch(collideIndex) {
				case COLLIDE_INDEX_CONFIRM:
					getInstance().isClickConfirm = true;
					break;
				case COLLIDE_INDEX_RETURN:
					getInstance().isClickReturn = true;
					break;
				case COLLIDE_INDEX_OK:
					getInstance().isClickOK = true;
					break;
				}
				
				break;
			}else {
				collideIndex = Tool.inside(x, y, getInstance().dlgBoxCollideArea, false);
				switch(collideIndex) {
				case COLLIDE_INDEX_CONFIRM:
					getInstance().isClickConfirm = true;
					break;
				case COLLIDE_INDEX_RETURN:
					getInstance().isClickReturn = true;
					break;
				case COLLIDE_INDEX_OK:
					getInstance().isClickOK = true;
					break;
				}
				
				break;
			}
			
		}
		
		return collideIndex;
	}
	
	
	
}
