/*
 * Caches images by name so each name is loaded only once. getImage loads on a miss and stores the
 * result through putImage, and clear empties the cache. Both getImage overloads share the same
 * name keys, so a name cached by one is returned by the other.
 */
package framework.util;

import framework.Sys;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public abstract class ResManager {
	public Hashtable imgTable = new Hashtable();

	/**
	 * The first image stored under a name is kept. A later image with the same name is returned
	 * but not stored.
	 */
	public Image putImage(Image img, String imgName) {
		if (!imgTable.containsKey(imgName)) {
			imgTable.put(imgName, img);
		}
		return img;
	}

	public Image getImage(String imgName) {
		Image img;
		if (imgTable.containsKey(imgName)) {
			img = (Image) imgTable.get(imgName);
		} else {
			img = Tool.getImage(Sys.imgRoot + imgName);
			putImage(img, imgName);
		}
		return img;
	}
	
	public Image getImage(String imgName, int maplevel) {
		Image img;
		if (imgTable.containsKey(imgName)) {
			img = (Image) imgTable.get(imgName);
		} else {
			img = Tool.getImage(Sys.imgRoot + "mapImg", imgName,"mapImg");
			putImage(img, imgName);
		}
		return img;
	}

	public void clear() {
		imgTable.clear();
	}
}
