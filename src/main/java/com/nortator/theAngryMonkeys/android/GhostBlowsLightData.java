/*
 * Desktop implementation of AndroidData: keeps progress in external files and leaves the platform
 * UI and purchase hooks empty. save writes the main record to game/AngryMonkeys in a fixed order,
 * and read takes the values back in that same order. saveDaoJu and readDaoJu do the same for the
 * daoju array in game/prop. read calls initData when no file exists, and jifei completes a request
 * at once by setting ConstData's sms fields.
 */
package com.nortator.theAngryMonkeys.android;

import com.badlogic.gdx.Gdx;
import com.nortator.theAngryMonkeys.ConstData;

import framework.Global;
import framework.storage.DataBase;

import java.io.DataInputStream;
import java.io.IOException;

public class GhostBlowsLightData implements AndroidData {

	@Override
	public void showAndroidTips(String str) {

	}

	/**
	 * Sets up a new game: level and levelCups entries become -1, level2 and daoju entries become
	 * 0, and MaxHP goes back to ConstData.DEFAULT_HP_LIMIT.
	 */
	public void initData() {
		Global.walkHero.setJewel(0);
		Global.walkHero.setBanana(0);
		ConstData.MaxHP = ConstData.DEFAULT_HP_LIMIT;
		for (int i = 0; i < ConstData.level.length; i++) {
			ConstData.level[i] = -1;
		}
		for (int i = 0; i < ConstData.level2.length; i++) {
			ConstData.level2[i] = 0;
		}
		for (int i = 0; i < ConstData.daoju.length; i++) {
			for (int j = 0; j < ConstData.daoju[i].length; j++) {
				for (int k = 0; k < ConstData.daoju[i][j].length; k++) {
					ConstData.daoju[i][j][k] = 0;
				}
			}
		}
		for (int h = 0; h < ConstData.levelCups.length; h++) {
			for (int k = 0; k < ConstData.levelCups[h].length; k++) {
				ConstData.levelCups[h][k] = -1;
			}
		}
	}

	@Override
	public void moreGame() {

	}

	@Override
	public void jifei(int i) {
		// Stores i as smsNum and marks the request finished at once through smsEnd and smslogic =
		// 1, with no payment step.
		ConstData.smsNum = i;
		ConstData.smsEnd = true;
		ConstData.smslogic = 1;
	}

	@Override
	public void delete() {
	}

	@Override
	public boolean isExist() {
		return false;
	}

	public static final String DATA_PATH = "game/";
	public static final String gameData1 = "prop";
	public static final String gameData = "AngryMonkeys";

	@Override
	public void handleFeeResult(int feeIndex, int payResult, String failReason) {
	}

	public void read() {

		DataBase dataBase = new DataBase(DATA_PATH, gameData);
		System.out.println(Gdx.files.external(DATA_PATH + gameData).path());
		// With no file, initData gives a fresh game instead of reading. If an IOException happens
		// part way through, the error is printed; fields read before it keep their new values and
		// the rest keep their old ones.
		if (Gdx.files.external(DATA_PATH + gameData).exists()) {
			DataInputStream din = dataBase.getDataInputStream();
			try {
				// Reads must follow save's write order exactly. For example, if level were longer
				// at read than at save, its extra reads would take values that belong to level2
				// and shift every later field.
				Global.walkHero.setBanana(din.readInt());
				Global.walkHero.setHpMedicine(din.readInt());
				Global.walkHero.setStrongPropsCount(din.readInt());
				Global.walkHero.setJewel(din.readInt());
				ConstData.MaxHP = din.readInt();
				ConstData.timePropsCount=din.readInt();
				for (int i = 0; i < ConstData.level.length; i++) {
					ConstData.level[i] = din.readInt();
				}
				for (int i = 0; i < ConstData.level2.length; i++) {
					ConstData.level2[i] = din.readInt();
				}
				for (int h = 0; h < ConstData.levelCups.length; h++) {
					for (int k = 0; k < ConstData.levelCups[h].length; k++) {
						ConstData.levelCups[h][k] = din.readInt();
					}
				}
				ConstData.Activation = din.readBoolean();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			initData();
		}
	}

	/**
	 * Writes each field in the order read expects, then calls storeRec once all values have been
	 * put.
	 */
	public void save() {
		DataBase dataBase = new DataBase(DATA_PATH, gameData);
		dataBase.putInt(ConstData.banana);
		dataBase.putInt(ConstData.hpMedicine);
		dataBase.putInt(ConstData.strongPropsCount);
		dataBase.putInt(ConstData.Jewel);
		dataBase.putInt(ConstData.MaxHP);
		dataBase.putInt(ConstData.timePropsCount);
		for (int i = 0; i < ConstData.level.length; i++) {
			dataBase.putInt(ConstData.level[i]);
		}
		for (int i = 0; i < ConstData.level2.length; i++) {
			dataBase.putInt(ConstData.level2[i]);
		}
		for (int h = 0; h < ConstData.levelCups.length; h++) {
			for (int k = 0; k < ConstData.levelCups[h].length; k++) {
				dataBase.putInt(ConstData.levelCups[h][k]);
			}
		}

		dataBase.putBool(ConstData.Activation);
		dataBase.storeRec();
	}
	public boolean getJiFei1() {
		return false;
	}

	@Override
	public void hideLoad() {

	}

	@Override
	public void showLoad() {

	}

	@Override
	public void saveDaoJu() {
		DataBase dataBase = new DataBase(DATA_PATH, gameData1);
		for (int i = 0; i < ConstData.daoju.length; i++) {
			for (int j = 0; j < ConstData.daoju[i].length; j++) {
				for (int k = 0; k < ConstData.daoju[i][j].length; k++) {
					dataBase.putInt(ConstData.daoju[i][j][k]);
				}
			}
		}
			dataBase.storeRec();
	}

	@Override
	public void readDaoJu() {
		DataBase dataBase = new DataBase(DATA_PATH, gameData1);
		// Unlike read, a missing file leaves daoju unchanged instead of calling initData.
		if (Gdx.files.external(DATA_PATH + gameData1).exists()) {
			DataInputStream din = dataBase.getDataInputStream();
			try {
				for (int i = 0; i < ConstData.daoju.length; i++) {
					for (int j = 0; j < ConstData.daoju[i].length; j++) {
						for (int k = 0; k < ConstData.daoju[i][j].length; k++) {
							ConstData.daoju[i][j][k]=din.readInt();
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void lockShop() {

	}

}
