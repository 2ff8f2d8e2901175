/*
 * Loads a map's tiles, NPCs and background layers from a .map resource, and paints only a
 * background colour, the background layers and the tiles, with no roles. Loading empties the
 * previous content, reads the stream sections in a fixed order, and then hands control to the
 * MapManager through the game's setCurrSys.
 */
package framework.map;

import framework.Global;
import framework.Sys;
import framework.map.sprite.RoleList;
import framework.util.Tool;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * 空白地图
 */
public class BlankMap extends PMap {
	public BlankMap(MapManager mm){
		super(mm);
		roleList  = new RoleList(this);
		this.mm = mm;
	}
	
	public BlankMap(MapManager mm, String mapName, int bornX, int bornY, boolean movieMode, boolean executeAutoScript, int pIndex){
		this(mm);
		loadMap(mapName, bornY, bornY, movieMode, executeAutoScript);
	}
	
	public void loadMap(String mapName, int bornX, int bornY, boolean movieMode, boolean executeAutoScript){
		cleared = false;
		mm.game.repaint();
		// A bare name gets the extension, so "town" becomes "town.map" before the path is built
		// under Sys.mapRoot.
		if (!mapName.endsWith(".map")) {
            mapName += ".map";
        }
		this.mapName = mapName;
		DataInputStream din = Tool.getDataInputStream(Sys.mapRoot + mapName);
		release();
		// Roles and both block lists are emptied before reading, so entries from the last map
		// never mix with the new one.
		roleList.removeAll();
		excitableBlock.removeAllElements();
		hittableBlock.removeAllElements();

		try {
			// The reads follow the file layout: base map, NPCs, one skipped byte, then background
			// and foreground. Reordering them would misread the stream.
			loadBaseMap(din);
			adjustViewPort();

			loadNpc(din);//加载npc

			din.readByte();//跳过一个字节
			loadBgNFg(din);//加载背景和前景
			needSortSpr = true;

			// Movie mode leaves the current subsystem as it is. Otherwise setCurrSys gets
			// different flags depending on whether mm is already current.
			if (!movieMode) {
				if (mm.equals(mm.game.currSubSys)) {
					mm.game.setCurrSys(mm, -1, false, false, true);
				} else {
					mm.game.setCurrSys(mm, -1, true, true, true);
				}
			}
		} catch (IOException e) {
			// An IOException skips the remaining sections and the subsystem switch; the stack
			// trace is the only report.
			e.printStackTrace();
		}
	}
	
	public void paintMap(Graphics g, int offx, int offy, boolean withNpc){
		// The screen is filled with bgColor first. The drawBg(true) pass is painted under the
		// tiles and the drawBg(false) pass over them.
		g.setColor2D(bgColor);
		g.fillRect(0.0F, 0.0F, Global.scrWidth, Global.scrHeight);
		drawBg(g, true);

		drawNormalTile(g, 0, 0);

		drawBg(g, false);
	}
	
	public void paintRole(Graphics g, int offx, int offy, boolean withNpc){
	}

}
