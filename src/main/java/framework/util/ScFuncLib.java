/*
 * Builds game entities from numeric ids while a map loads. loadEnemy looks up the template for an
 * id and picks the entity class with a switch. It places the entity at the bottom centre of the
 * given tile and files it into one of the map manager's lists by id. Collectable items pair the
 * static counter daojuLength with the per-level record in ConstData.daoju, so the order in which
 * they load matters. getvX and getvY split a launch power and angle into velocity parts.
 */
package framework.util;

import com.nortator.theAngryMonkeys.ConstData;
import com.nortator.theAngryMonkeys.enemy.CiQiu;
import com.nortator.theAngryMonkeys.enemy.DaPao42;
import com.nortator.theAngryMonkeys.enemy.DaPao43;
import com.nortator.theAngryMonkeys.enemy.Enemy;
import com.nortator.theAngryMonkeys.enemy.GuiDao39;
import com.nortator.theAngryMonkeys.enemy.GuiDao54;
import com.nortator.theAngryMonkeys.enemy.GuoGuan33;
import com.nortator.theAngryMonkeys.enemy.HuoJian64;
import com.nortator.theAngryMonkeys.enemy.LaGan44;
import com.nortator.theAngryMonkeys.enemy.LaoShu;
import com.nortator.theAngryMonkeys.enemy.LunTai30;
import com.nortator.theAngryMonkeys.enemy.MiFeng21;
import com.nortator.theAngryMonkeys.enemy.Money;
import com.nortator.theAngryMonkeys.enemy.Niao26;
import com.nortator.theAngryMonkeys.enemy.PiaoDang;
import com.nortator.theAngryMonkeys.enemy.PuGongYing65;
import com.nortator.theAngryMonkeys.enemy.ShiRenYu27;
import com.nortator.theAngryMonkeys.enemy.Tong36;
import com.nortator.theAngryMonkeys.enemy.XiaoHua37;
import com.nortator.theAngryMonkeys.enemy.YouLing;
import com.nortator.theAngryMonkeys.enemy.ZhiZhu;
import com.nortator.theAngryMonkeys.enemy.ZhuaDian;
import com.nortator.theAngryMonkeys.enemy.feiChong34;
import com.nortator.theAngryMonkeys.enemy.jianTouTong57;
import com.nortator.theAngryMonkeys.enemy.yuanQuanTong58;
import com.nortator.theAngryMonkeys.map.Map;

import framework.Global;
import framework.SimpleGame;
import framework.beans.EnemyTemplate;
import framework.entity.Entity;
import framework.map.MapManager;
import framework.map.PMap;
import framework.map.sprite.Role;

public class ScFuncLib {
	/**
	 * Counts the collectable items with ids 19, 60, 61, 62 and 66 loaded so far. Each such call
	 * uses the current value as the item's slot and then adds one, whether or not an item was
	 * built.
	 */
	public static int daojuLength=0;
	public static void loadMap(SimpleGame main, String fileName, int x, int y) {
		main.mm.map.loadMap(fileName, x, y);
	}

	/**
	 * x and y are tile coordinates. An id with no case leaves e null, so nothing is placed or
	 * added to any list.
	 */
	public static void loadEnemy(MapManager mm, int id, int x, int y) {
		Enemy e = null;
		EnemyTemplate et = Global.getEnemy(id);
		int moneyValue = 5;
		switch (id) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 45:
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
		case 53:
		case 55:
		case 67:
		case 68:
		case 69:
		case 70:
		case 71:
		case 72:
		case 73:
		case 74:
		case 84:
			e = new ZhuaDian(id, mm.entity, mm.getMainHero(), mm.map, et);
			break;

		case 17:
		case 18:
			// Id 18 is worth moneyValue (5) and id 17 is worth 1. These ids pass -1 and touch
			// neither daojuLength nor the daoju record.
			int cost = (id == 18 ? moneyValue : 1);
			e = new Money(id, mm.entity, mm.getMainHero(), mm.map, et, cost, -1);
			break;
//说明id只在一个地图上有效，so。。。
		case 19://可以销毁
		case 60:
		case 61:
		case 62:
		case 66:
			int cost2 = (id == 18 ? moneyValue : 1);
			if(ConstData.level[0]==-1){ //如果不需要销毁物品就一直生成
				e = new Money(id, mm.entity, mm.getMainHero(), mm.map, et, cost2, daojuLength);
			}else if(ConstData.daoju[Map.level1][Map.level2][0] == 0){ //道具从来没有加载过
				e = new Money(id, mm.entity, mm.getMainHero(), mm.map, et, cost2, daojuLength);
				ConstData.daoju[Map.level1][Map.level2][daojuLength] = id; 
			}else{ //根据道具值判断是否需要加载
				// A negative value in the slot skips building the item; only zero or more builds
				// it again.
				if(ConstData.daoju[Map.level1][Map.level2][daojuLength] >=0){
					e = new Money(id, mm.entity, mm.getMainHero(), mm.map, et, cost2, daojuLength);
				}
			}
			// The counter advances even when no item was built, so each item keeps the same slot
			// on every load as long as items arrive in the same order.
			daojuLength++;
			break;
		case 20:
		case 29:
		case 83:
			e = new CiQiu(id, mm.entity, mm.getMainHero(), mm.map, et);
			break;
		case 21:
		case 22:
		case 32:
			e = new MiFeng21(id, mm.entity, mm.getMainHero(), mm.map, et);
			break;
		case 23:
			e = new ZhiZhu(id, mm.entity, mm.getMainHero(), mm.map, et);
			break;
		case 24:
		case 33:
			e = new GuoGuan33(id, mm.entity, mm.getMainHero(), mm.map, et);
			break;
		case 25:
			e = new PiaoDang(id, mm.entity, mm.getMainHero(), mm.map, et);
			break;
		case 26:
			e = new Niao26(id, mm.entity, mm.getMainHero(), mm.map, et);
			break;
		case 27:
			e = new ShiRenYu27(id, mm.entity, mm.getMainHero(), mm.map, et);
			break;
		case 28:
			e = new LaoShu(id, mm.entity, mm.getMainHero(), mm.map, et);
			break;
		case 30:
			e = new LunTai30(id, mm.entity, mm.getMainHero(), mm.map, et);
			break;
		case 34:
			e = new feiChong34(id, mm.entity, mm.getMainHero(), mm.map, et);
			break;
		case 36:
			e = new Tong36(id, mm.entity, mm.getMainHero(), mm.map, et);
			break;
		case 37:
			// Passes the tile's bottom centre as a separate point. With tileWH 16, x 2 and y 3
			// that is (2*16+8, 3*16+16) = (40, 64).
			int tx = mm.map.tileWH * x + (mm.map.tileWH >> 1);
			int ty = mm.map.tileWH * y + mm.map.tileWH;
			e = new XiaoHua37(id, mm.entity, mm.getMainHero(), mm.map, et, tx,
					ty);
			break;
		case 39:
			float sx = (mm.map.tileWH * x + (mm.map.tileWH >> 1));
			float sy = (mm.map.tileWH * y + mm.map.tileWH);
			e = new GuiDao39(id, mm.entity, mm.getMainHero(), mm.map, et, sx,
					sy);
			break;
		case 40:
			e = new YouLing(id, mm.entity, mm.getMainHero(), mm.map, et);
			break;
		case 42:
		case 75:
			e = new DaPao42(id, mm.entity, mm.getMainHero(), mm.map, et);
			break;
		case 43:
		case 76:
			e = new DaPao43(id, mm.entity, mm.getMainHero(), mm.map, et);
			break;
		case 44:
			e = new LaGan44(id, mm.entity, mm.getMainHero(), mm.map, et);
			break;
		case 54:
			float tx1 = (mm.map.tileWH * x + (mm.map.tileWH >> 1));
			float ty1 = (mm.map.tileWH * y + mm.map.tileWH);
			e = new GuiDao54(id, mm.entity, mm.getMainHero(), mm.map, et, tx1,
					ty1);
			break;
		case 57:
			e = new jianTouTong57(id, mm.entity, mm.getMainHero(), mm.map, et);
			break;
		case 58:
			e = new yuanQuanTong58(id, mm.entity, mm.getMainHero(), mm.map, et);
			break;
		case 64:
			int tx2 = mm.map.tileWH * x + (mm.map.tileWH >> 1);
			int ty2 = mm.map.tileWH * y + mm.map.tileWH;
			e = new HuoJian64(id, mm.entity, mm.getMainHero(), mm.map, et, tx2,
					ty2);
			break;
		case 65:
			int tx3 = mm.map.tileWH * x + (mm.map.tileWH >> 1);
			int ty3 = mm.map.tileWH * y + mm.map.tileWH;
			e = new PuGongYing65(id, mm.entity, mm.getMainHero(), mm.map, et,
					tx3, ty3);
			break;
		default:
			break;
		}
		if (e != null) {
			// Uses the same anchor as the per-id points: the horizontal centre and bottom edge of
			// tile (x, y).
			e.setLocation(mm.map.tileWH * x + (mm.map.tileWH >> 1), mm.map.tileWH * y + mm.map.tileWH);
			mm.map.needSortSpr = true;
			// Routing by id decides which list handles the entity; ids 17,18,19,60,61,62,66 go to
			// the money list, which drops them once collected.
			if(id==17||id==18||id==19||id==62||id==66||id==61||id==60)
				mm.moneyList.add(e);
			else if(id==58||id==57)
				mm.mutongList.add(e);
			else if(id<=16||(id>=45&&id<=53)||(id>=67&&id<=74)||id==44||id==39||id==54||id==84){
				mm.zhuadianList.add(e);
			}
			else if (id==30||id==37||id==24||id==33||id==36||id==65||id==60||id==34||id==64)
				mm.daojuList.add(e);
			else
				mm.enemyList.add(e);
		}
	}

	/**
	 * Only the size of the angle counts, and the sign of the result comes from isRight. For power
	 * 10 and degree 60, cos 60° = 0.5 gives 10*0.5/2 = 2.5, or -2.5 when isRight is false.
	 */
	public static double getvX(int power, boolean isRight, int degree) {
		if (degree < 0)
			degree = -degree;
		return (isRight ? power * Math.cos(Math.toRadians(degree)) / 2
				: -(power * Math.cos(Math.toRadians(degree)) / 2));
	}

	/**
	 * The negative sign is applied after scaling: for power 10 and degree 30 the result is
	 * -(10*0.5*2) = -10. With non-negative power and an angle up to 180 degrees it is never
	 * positive. The vertical part is scaled by 2 while getvX halves the horizontal part.
	 */
	public static double getvY(int power, int degree) {
		if (degree < 0)
			degree = -degree;
		return -(power * Math.sin(Math.toRadians(degree)) * 2);
	}

}
