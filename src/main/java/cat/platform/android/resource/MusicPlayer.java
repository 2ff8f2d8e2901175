/*
 * Wraps libGDX Music streams in static arrays that follow the order of the resource paths given to
 * init, so a track's index is its position in that list. Tracks are addressed by index or by name.
 * A name gets suffix appended, may be swapped through the replace table, and then selects the
 * first path that ends with it. Starting playback is gated by Global.enableSound, while pause,
 * stop and volume changes are not. init must run before the playback, lookup and volume methods,
 * because they dereference musics and musicResStr.
 */
package cat.platform.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

import framework.Global;

public class MusicPlayer {
	public static Music[] musics;
	public static String[] musicResStr;

	public static String suffix = ".ogg";
	/**
	 * Aliases parallel to musicResStr: when an entry equals the suffixed name, the path at the
	 * same index is used instead.
	 */
	public static String[] replace;
	public static float musicvolume = 1;

	public static void setSuffix(String suffix) {
		MusicPlayer.suffix = suffix;
	}

	public static void init(String[] musicResStr) {
		
		MusicPlayer.musicResStr = musicResStr;
		musics = new Music[MusicPlayer.musicResStr.length];
		for (int i = 0; i < musics.length; i++) {
			musics[i] = Gdx.audio.newMusic(CatFileReader.read(MusicPlayer.musicResStr[i]));
			musics[i].setLooping(true);
		}
	}
	/**
	 * Returns early on an empty list, leaving the previous arrays (null before any init) in place;
	 * openLoop needs at least one flag per path.
	 */
	public static void init(String[] musicResStr, boolean[] openLoop) {
		if(musicResStr.length==0)return;
		MusicPlayer.musicResStr = musicResStr;
		musics = new Music[MusicPlayer.musicResStr.length];
		for (int i = 0; i < musics.length; i++) {
			musics[i] = Gdx.audio.newMusic(CatFileReader.read(MusicPlayer.musicResStr[i]));
			musics[i].setLooping(openLoop[i]);
		}
	}
	public static void play(int index) {
		if (Global.enableSound) {
			musics[index].play();
		}
	}

	public static boolean isPlaying(int index) {
		return musics[index].isPlaying();
	}

	public static void pause(int index) {
		musics[index].pause();
	}

	public static void pause() {
		for (int i = 0; i < musics.length; i++) {
			pause(i);
		}
	}
	public static void stop() {
		for (int i = 0; i < musics.length; i++) {
			stop(i);
		}
	}

	public static void stop(int index) {
		musics[index].stop();
	}

	public static void setReplace(String[] replace) {
		MusicPlayer.replace = replace;
	}

	public static void play(String name) {
		// For example, with suffix ".ogg", play("theme") looks for "theme.ogg" and starts
		// "music/theme.ogg" if that is the first path ending with it; a name with no match does
		// nothing.
		if (!name.endsWith(suffix)) {
			name += suffix;
		}
		if (replace != null) {
			for (int j = 0; j < replace.length; j++) {
				if (replace[j].equals(name)) {
					name = musicResStr[j];
					break;
				}
			}
		}
		for (int i = 0; i < musicResStr.length; i++) {
			if (musicResStr[i].endsWith(name)) {
				play(i);
				break;
			}
		}
	}
	
	/**
	 * Only the suffix is added here; the replace table is not consulted.
	 */
	public static void pause(String name) {
		if (!name.endsWith(suffix)) {
			name += suffix;
		}
		
		for (int i = 0; i < musicResStr.length; i++) {
			if (musicResStr[i].endsWith(name)) {
				pause(i);
				break;
			}
		}
	}

	public static void stop(String name) {
		if (!name.endsWith(suffix)) {
			name += suffix;
		}
		if (replace != null) {
			for (int j = 0; j < replace.length; j++) {
				if (replace[j].equals(name)) {
					name = musicResStr[j];
					break;
				}
			}
		}
		
		for (int i = 0; i < musicResStr.length; i++) {
			if (musicResStr[i].endsWith(name)) {
				stop(i);
				break;
			}
		}
	}

	/**
	 * Applies the value to every stream loaded so far, so init must have run.
	 */
	public static void setMusicVolume(float musicvolume) {
		MusicPlayer.musicvolume = musicvolume;
		for (int i = 0; i < musics.length; i++) {
			musics[i].setVolume(musicvolume);
		}
	}

	public static float getMusicVolume() {
		return musicvolume;
	}

}
