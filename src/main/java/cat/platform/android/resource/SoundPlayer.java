/*
 * Loads libGDX Sound effects into static arrays indexed like the resource paths given to init, and
 * limits how often each index may sound. Per-index state in lastPlayTime, sndLength, minDivide and
 * multiSum decides whether a play request is honoured, so callers set lengths and slot counts
 * after init. Name-based play resolves aliases through replace, then plays the first path ending
 * with the name. Nothing plays while Global.effectSound is false.
 */
package cat.platform.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import framework.Global;

public class SoundPlayer {

	public static Sound[] snds;
	public static long[] sndLength;
	/**
	 * Start times of overlapping instances, one row per sound; a null row lets that sound overlap
	 * without limit, otherwise the row length caps concurrent plays.
	 */
	public static long[][] multiSum;

	public static long[] minDivide;

	private static long[] lastPlayTime;

	public static String[] sndResStr;

	public static String suffix = ".ogg";

	public static String[] replace;

	public static float soundvolume = 1;

	public static void setSuffix(String suffix) {
		SoundPlayer.suffix = suffix;
	}

	public static void init(String[] soundResStr) {
		if(soundResStr.length==0)return;
		sndResStr = soundResStr;
		snds = new Sound[sndResStr.length];
		lastPlayTime = new long[sndResStr.length];
		sndLength = new long[sndResStr.length];
		minDivide = new long[sndResStr.length];
		multiSum = new long[sndResStr.length][];
		for (int i = 0; i < snds.length; i++) {
			try {
				snds[i] = Gdx.audio.newSound(CatFileReader.read(sndResStr[i]));
			} catch (Exception e) {
				// A failed load leaves snds[i] null, which play then skips.
				e.printStackTrace();
			}
		}
	}

	public static void setMultiSum(int index, int n) {
		multiSum[index] = new long[n];
	}

	public static void setSndLength(int index, long length) {
		sndLength[index] = length;
	}
	public static void play(int index, boolean overlap) {
		// While minDivide[index] stays 0, only a repeat within the same millisecond is dropped.
		if (!Global.effectSound||snds[index]==null||System.currentTimeMillis() - lastPlayTime[index] <= minDivide[index])
			return;

		// Without overlap a sound waits out its own length: with sndLength 500 and a last play at
		// 1000 ms, a request at 1400 is ignored and one at 1501 plays.
		if (!overlap && System.currentTimeMillis() - lastPlayTime[index] > sndLength[index] ) {
			snds[index].play(soundvolume);
			lastPlayTime[index] = System.currentTimeMillis();
		} else if (overlap) {
			if (multiSum[index]==null) {
				snds[index].play(soundvolume);
				lastPlayTime[index] = System.currentTimeMillis();
				return;
			}
			// pick the slot that started playing the longest time ago
			long min = Long.MAX_VALUE;
			int id = 0;
			for (int i = 0; i < multiSum[index].length; i++) {
				if (multiSum[index][i] < min) {
					min = multiSum[index][i];
					id = i;
				}
			}
			// Slots start at 0, so the first n plays pass; after that, if all n slots started
			// within the last sndLength ms, the request is dropped.
			if (sndLength[index] + min < System.currentTimeMillis()) {
				snds[index].play(soundvolume);
				multiSum[index][id] = System.currentTimeMillis();
				lastPlayTime[index] = System.currentTimeMillis();
			}
		}
	}

	public static void setReplace(String[] replace) {
		SoundPlayer.replace = replace;
	}

	/**
	 * The name is matched as given, with no suffix appended, so "hit.ogg" finds "sfx/hit.ogg" but
	 * "hit" does not.
	 */
	public static void play(String name, boolean overlap) {
		if (replace != null) {
			for (int j = 0; j < replace.length; j++) {
				if (replace[j].equals(name)) {
					name = sndResStr[j];
					break;
				}
			}
		}
		for (int i = 0; i < sndResStr.length; i++) {
			if (sndResStr[i].endsWith(name)) {
				play(i, overlap);
				break;
			}
		}
	}

	public static void play(String name) {
		if (!Global.effectSound)
			return;
		if (replace != null) {
			for (int j = 0; j < replace.length; j++) {
				if (replace[j].equals(name)) {
					name = sndResStr[j];
					break;
				}
			}
		}
		for (int i = 0; i < sndResStr.length; i++) {
			if (sndResStr[i].endsWith(name)) {
				play(i, true);
				break;
			}
		}
	}


	public static void setSoundVolume(float volume) {
		soundvolume = volume;
		for (int i = 0; i < snds.length; i++) {
			if (snds[i] != null)
				snds[i].setVolume(i, soundvolume);
		}
	}

	public static float getSoundVolume() {
		return soundvolume;
	}

}
