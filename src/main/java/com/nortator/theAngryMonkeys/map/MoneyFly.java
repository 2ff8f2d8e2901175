/*
 * Animates a collected pickup flying from where it was picked up to its counter in the main UI,
 * then credits the hero when it arrives. The constructor chooses the sprite, target UI area and
 * sound from type, and for most types marks the level's item slot as taken. logic is then called
 * once per frame to spin the sprite, lower the reduce factor, steer toward the target and finally
 * grant the reward, and paint draws the current state. logic does not check isDead itself, so a
 * further call after arrival grants the reward again; callers stop updating once isDead is set.
 */
package com.nortator.theAngryMonkeys.map;

import cat.platform.android.resource.SoundPlayer;

import com.nortator.theAngryMonkeys.ConstData;

import framework.Global;
import framework.Sys;
import framework.animation.Playerr;
import framework.map.PMap;
import framework.util.Tool;

import javax.microedition.lcdui.Graphics;

public class MoneyFly {
    private float currentXSpeed;
    private float currentYSpeed;
    public boolean isDead;
    /**
     * Factor handed to paint. Each handled type starts it at 2, and logic lowers it by reduceAdd
     * each frame, so it reaches 0 after about 40 frames and is then held at 0.
     */
    float reduce = 1f;
    float reduceAdd = 0.05f;
    /**
     * Rotation passed to paint, stepped by 60 per frame. It runs 0, 60 … 360 and then resets to 0,
     * because only values above 360 wrap.
     */
    int angle = 0;
    private float x, y;
    /**
     * Amount credited on arrival. Type 60 ignores it and sets HP medicine to ConstData.MaxHP
     * instead.
     */
    private int moeny;
    int type;
    private Playerr anim;
    /**
     * Screen position of the UI counter this pickup heads for, copied from the matching mainUIArea
     * entry.
     */
    private float endX, endY;

    /**
     * num indexes the item slot of the current level (Map.level1, Map.level2) in ConstData.daoju,
     * and storing -type there records the item as collected. Types 17 and 18 skip that write, and
     * both fly to the banana counter.
     */
    public MoneyFly(float x, float y, int moeny, int type, PMap map, int num) {
        this.x = x;
        this.y = y;
        this.moeny = moeny;
        this.type = type;

        switch (type) {
            case 60:
                anim = new Playerr(Sys.spriteRoot + "daoju10", "enemy");
                endX = map.mm.game.map.button.mainUIArea[Button.MAIN_UI_COLLID_INDEX_HEART].x;
                endY = map.mm.game.map.button.mainUIArea[Button.MAIN_UI_COLLID_INDEX_HEART].y;
                SoundPlayer.play(2,true);
                reduce = 2f;
                ConstData.daoju[Map.level1][Map.level2][num] = -type;
                break;
            case 61:
                anim = new Playerr(Sys.spriteRoot + "daoju7", "enemy");
                endX = map.mm.game.map.button.mainUIArea[Button.MAIN_UI_COLLID_INDEX_HP_MEDICINE].x;
                endY = map.mm.game.map.button.mainUIArea[Button.MAIN_UI_COLLID_INDEX_HP_MEDICINE].y;
                SoundPlayer.play(2,true);
                reduce = 2f;
                ConstData.daoju[Map.level1][Map.level2][num] = -type;
                break;
            case 66:
                anim = new Playerr(Sys.spriteRoot + "daoju21", "enemy");
                endX = map.mm.game.map.button.mainUIArea[Button.MAIN_UI_COLLID_INDEX_TIME_PROPS].x;
                endY = map.mm.game.map.button.mainUIArea[Button.MAIN_UI_COLLID_INDEX_TIME_PROPS].y;
                SoundPlayer.play(2,true);
                reduce = 2f;
                ConstData.daoju[Map.level1][Map.level2][num] = -type;
                break;
            case 62:
                anim = new Playerr(Sys.spriteRoot + "daoju14", "enemy");
                endX = map.mm.game.map.button.mainUIArea[Button.MAIN_UI_COLLID_INDEX_DIAMOND].x;
                endY = map.mm.game.map.button.mainUIArea[Button.MAIN_UI_COLLID_INDEX_DIAMOND].y;
                SoundPlayer.play(3,true);
                reduce = 2f;
                ConstData.daoju[Map.level1][Map.level2][num] = -type;
                break;
            case 17:
                anim = new Playerr(Sys.spriteRoot + "daoju9", "enemy");
                endX = map.mm.game.map.button.mainUIArea[Button.MAIN_UI_COLLID_INDEX_BANANA].x;
                endY = map.mm.game.map.button.mainUIArea[Button.MAIN_UI_COLLID_INDEX_BANANA].y;
                SoundPlayer.play(1,true);
                reduce = 2f;
                break;
            case 18:
                anim = new Playerr(Sys.spriteRoot + "daoju8", "enemy");
                endX = map.mm.game.map.button.mainUIArea[Button.MAIN_UI_COLLID_INDEX_BANANA].x;
                endY = map.mm.game.map.button.mainUIArea[Button.MAIN_UI_COLLID_INDEX_BANANA].y;
                SoundPlayer.play(1,true);
                reduce = 2f;
                break;
            case 19:
                anim = new Playerr(Sys.spriteRoot + "daoju1", "enemy");
                endX = map.mm.game.map.button.mainUIArea[Button.MAIN_UI_COLLID_INDEX_STRONG_PROPS].x;
                endY = map.mm.game.map.button.mainUIArea[Button.MAIN_UI_COLLID_INDEX_STRONG_PROPS].y;
                SoundPlayer.play(2,true);
                reduce = 2f;
                ConstData.daoju[Map.level1][Map.level2][num] = -type;
                break;
        }

        // type must be one of the seven handled values, because anim is only created inside the
        // switch and is used here.
        anim.setAction(0, -1);
    }

    public void clear() {
    }

    /**
     * Draws at the current x, y, passing angle and reduce, which logic changes every frame.
     */
    public void paint(Graphics g) {
        anim.paint(g, x, y, false, false, angle, reduce, reduce);
    }

    /**
     * The steps run in a fixed order: spin, lower reduce, move by the speeds already stored, then
     * either finish or recompute the speeds for the next frame.
     */
    public void logic() {
        angle = angle + 60;
        if (angle > 360) {
            angle = 0;
        }
        reduce = reduce - reduceAdd;
        if (reduce < 0) {
            reduce = 0.0f;
        }
        // Applies the speed computed by the previous frame's movePoint. On the first call both
        // speeds are still 0, so the pickup only starts moving on the second frame.
        x += currentXSpeed;
        y += currentYSpeed;
        // Arrival is judged on vertical distance alone. Within 10 pixels of endY the pickup snaps
        // to the target even if x is still off, marks itself dead and grants the reward by type.
        if (Math.abs(y - endY) <= 10) {
            x = endX;
            y = endY;
            isDead = true;
            switch (type) {
                case 60:
                    Global.walkHero.setHpMedicine(ConstData.MaxHP);
                    break;
                case 61:
                    Global.walkHero.addHpMedicine(moeny);
                    break;
                case 62:
                    Global.walkHero.addJewel(moeny);
                    break;
                case 66:
                    Global.walkHero.addTimePropsCount(moeny);
                    break;
                case 19:
                    Global.walkHero.addStrongPropsCount(moeny);
                    break;
                case 18:
                case 17:
                    Global.walkHero.addBanana(moeny);
                    break;
            }
        } else {
            this.movePoint(endX, endY, 15);
        }
        anim.playAction();
    }

    /**
     * Sets a per-frame velocity of roughly speed pixels toward the target by dividing each offset
     * by dis. For example, offsets 30 and 40 with dis 50 and speed 15 give speeds 9 and 12.
     */
    public void movePoint(float endx, float endy, float speed) {
        int dis = Tool.getDistance((int) x, (int) y, (int) endx, (int) endy);
        // The truncated positions can coincide, so dis is forced to 1 to avoid dividing by zero.
        if (dis == 0)
            dis = 1;
        currentXSpeed = (endx - x) / dis * speed;
        currentYSpeed = (endy - y) / dis * speed;
    }
}
