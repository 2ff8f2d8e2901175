/*
 * Holds the state of one game map: the PMap it creates, the Game it belongs to, lists of bullets,
 * enemies, pickups and effects, and the array of heroes. Most lifecycle and input hooks are empty
 * here. The hero code builds the hero array, hides every hero, then picks a main hero that is
 * shown and follows no one, while each other hero follows the previous one in the chain.
 * Global.walkHero is kept pointing at the main hero, so that state is shared beyond this class.
 */
package framework.map;

import com.nortator.theAngryMonkeys.Game;
import com.nortator.theAngryMonkeys.bullet.Bullet;
import com.nortator.theAngryMonkeys.bullet.BulletEnemy;
import com.nortator.theAngryMonkeys.enemy.Enemy;
import com.nortator.theAngryMonkeys.hero.Efficiency;
import com.nortator.theAngryMonkeys.hero.Hero;
import com.nortator.theAngryMonkeys.map.EatEffect;
import com.nortator.theAngryMonkeys.map.MoneyFly;

import framework.BaseSystem;
import framework.Global;
import framework.entity.Entity;
import framework.map.sprite.Role;
import framework.map.sprite.RoleList;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;

public class MapManager extends BaseSystem{
	public PMap map;
	public Entity entity;
	public Game game;
	public ArrayList<Efficiency> efficiencyList = new ArrayList<Efficiency>();//效果类的列表
	public ArrayList<Bullet> bulletList = new ArrayList<Bullet>();//子弹类的列表
	public ArrayList<BulletEnemy> bulletEnemyList = new ArrayList<BulletEnemy>();//敌人子弹类的列表
	public ArrayList<Enemy> enemyList = new ArrayList<Enemy>();//敌人类的列表
	public ArrayList<Hero> heroList = new ArrayList<Hero>();//英雄类的列表
	public ArrayList<Enemy> zhuadianList = new ArrayList<Enemy>();//抓点列表
	public ArrayList<Enemy> mutongList = new ArrayList<Enemy>();//木桶列表
	public ArrayList<Enemy> moneyList = new ArrayList<Enemy>();//金币列表
	public ArrayList<Enemy> bulletMapList = new ArrayList<Enemy>();//子弹地图的列表
	public ArrayList<MoneyFly> moneyFly = new ArrayList<MoneyFly>();//金币飞行列表
	public ArrayList<Enemy> daojuList = new ArrayList<Enemy>();//道具列表
	public ArrayList<EatEffect> eatEffect = new ArrayList<EatEffect>();
	public int state;//游戏状态
	public int lastState;//游戏上一次状态
	public byte[][] pass;
	public Hero[] heroes;
	Role start;
	/**
	 * Number of heroes initHero creates; it sizes the heroes array.
	 */
	public int heroSum = 1;
	public int mainHeroId;//设置主角

	public MapManager(Game g){
		this.game = g;
		this.map = new PMap(this);
	}
	

	public void addBossEnemy(){
	}	
	
	@Override
	public void init() {
	}
		
	public void loadRes(){
	}
	
	@Override
	public void clear() {
	}

	@Override
	public void logic() {
	}

	@Override
	public void paint(Graphics g) {
	}
	
	@Override
	public void pointerDragged(float x, float y, int pointer){
	}
	
	@Override
	public void pointerPressed(float x, float y, int pointer){
	}
	
	@Override
	public void pointerReleased(float x, float y, int pointer){
	}
	
	@Override
	public void paintHUD(Graphics g){

	}

	@Override
	public void HUDPointerDragged(float x, float y, int pointer){

	}

	@Override
	public void HUDPointerPressed(float x, float y, int pointer){
	}

	@Override
	public void HUDPointerReleased(float x, float y, int pointer){
	}
	
	@Override
	public void pause(){
	}
	
	@Override
	public void resume(){
	}
	
	public void setMapType(){
	}
	
	public void setHeroesLoc(int x, int y){
	}
	
	public void roleMove(){
	}
	
	public void clearFollowPath(){
		// There is nothing to clear before initHero has built the array.
		if(heroes != null){
			for(int i = 0;i < heroes.length;i++){
				heroes[i].clearFollowPath();
			}
		}
	}
	
	//返回主控角色在地图上的实例
	public Role getMainHero(){
		// Null until heroes exist; mainHeroId must be a valid index into the array.
		return (heroes == null ? null : heroes[mainHeroId]);
	}
	
	public void addHeroes(RoleList roleList){
	}
	
	public void resetSettings(){
		// Every hero is hidden after creation or reuse, and setMainHeroId then shows only the main
		// one.
		initHero();

		for(int i = 0;i < heroes.length;i++){
			heroes[i].setVisible(false);
		}
		
		setMainHeroId(mainHeroId);
	}
	
	protected void initHero(){
		//只在还没有行走主角，或本管理器还没有主角时创建
		if(Global.walkHero == null || heroes == null){
			heroes = new Hero[heroSum];
			for(int i = 0;i < heroSum;i++){
				// Each hero gets its index along with this manager's entity and map.
				heroes[i] = new Hero(i, null, entity, map);
				heroes[i].setMoveStyle(true);
				heroes[i].setVisible(false);
			}	
			Global.walkHero = heroes[0];
		}
	}
	
	public void setMainHeroId(int id){
		mainHeroId = id;
		Role last = heroes[id];
		last.setVisible(true);
		last.setMoveStyle(true);
		// The main hero follows nobody.
		last.setTarget(null);
		// The other heroes form a chain in index order, each following the one before it. With
		// three heroes and id 1, hero 0 follows hero 1 and hero 2 follows hero 0.
		for(int i = 0;i < heroes.length;i++){
			if(id != i){
				heroes[i].setMoveStyle(true);
				heroes[i].setTarget(last);
				last = heroes[i];
			}
		}
		Global.walkHero = heroes[id];
	}
	
	public void setHero(Role role, int id){
		// The cast throws if role is not a Hero. Global.walkHero changes only when the main slot
		// is replaced.
		heroes[id] = (Hero) role;
		if (id == mainHeroId) {
			Global.walkHero = (Hero) role;
		}
	}
	
	public void initDefaultStart(){
		resetSettings();
	}
	
}
