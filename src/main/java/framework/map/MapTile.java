/*
 * Holds one tile's image and flip value and draws it as a square of PMap.tileWH pixels.
 */
package framework.map;

import framework.util.Painter;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 地图瓦片类
 */

public class MapTile {
    /**
     * Stays -1 when built with the empty constructor.
     */
    public int no = -1;//瓦图编号
    protected Image img;//图片
    protected byte rotate;//翻转，如果为0只是简单将图片打印出来
    private int color;

    public MapTile() {
    }
	
    public MapTile(Image img, int no){
    	this.img = img;
    	this.no = no;
    }
    
	public void setColor2D(int color){
		this.color = color;
	}

    public void drawCell(Graphics g, int paintx, int painty) {
        if (img != null) {
            // The region is cut from the image's top-left corner and rotate is passed as the
            // drawRegion transform; a tile without an image draws nothing.
            Painter.drawRegion(g, img, paintx, painty, 0, 0, PMap.tileWH, PMap.tileWH, rotate);//PMap.tileWH 瓦片的宽度
        }
    }
	
	public void setRotate(byte rotate){
		this.rotate = rotate;
	}
}
