/*
 * Runs the hero's per-tick behaviour as a finite state machine. Each logic call first advances the
 * animation and timers, then dispatches on state to a handler that moves x and y by vX and vY with
 * gravity, then checks for death and counts down cooldowns. Handlers read the tile map through
 * canPassDown, canPassUp and canPassRL, which also snap x or y against tiles and set edge flags,
 * so the order of these calls within a tick matters. In the swing, spin and barrel states the
 * animation frame index doubles as the angle index given to MyMath, and switching between left and
 * right actions mirrors that index. Pickup counters live in static ConstData fields, are clamped
 * by their set methods here, and each add starts a blink on the game map.
 */
package com.nortator.theAngryMonkeys.hero;

import cat.platform.android.resource.MusicPlayer;

import com.nortator.theAngryMonkeys.ConstData;
import com.nortator.theAngryMonkeys.Main;
import com.nortator.theAngryMonkeys.map.Map;
import com.nortator.tools.MyMath;

import framework.Global;
import framework.Sys;
import framework.animation.Playerr;
import framework.entity.Entity;
import framework.map.PMap;
import framework.map.sprite.Role;

import javax.microedition.lcdui.Graphics;

/**
 * 人物
 */
public class Hero extends Role {
    /**
     * State ids stored in state and oldState and dispatched on in logic; in this class only
     * setState writes state, so a new id needs a case in logic and a decision in playAniState and
     * drawBody about auto-play and mirroring.
     */
    public static final int Stand = 0;// 站立
    public static final int Run = 2;// 跑
    public int luntaiCD = 1;//轮胎弹簧计时(间隔一段时间不能弹)
    /*********** 变量区域 ******/
    // 基本参数
    public float deadX = PMap.tileWH;// 死亡时的地点
    public float deadY = PMap.tileWH * 14;// 死亡时的地点
    /**
     * -----------------------------------动作控制 开始 ---------------------
     **/
    public final int daiji = 0;//待机
    public final int zoudong = 1;//走动
    public final int paidi = 2;//拍地
    /**
     * Stages of stateWin. logicWin moves startWin to inWin to endWin to clearWin, and clearWin has
     * no case there, so the sequence stops once it is reached.
     */
    public static final int startWin = 0;
    public final int chuixiong = 3;//捶胸
    public final int siwang = 4;//死亡
    public final int fangun = 5;//翻滚
    public final int caibian = 6;//踩边
    public final int xuli = 7;//蓄力
    public final int xulizhong = 8;//蓄力中
    public final int qitiao = 9;//起跳
    public final int tiaoyuezhong = 10;//跳跃中
    public final int youdanzhuan = 11;//右单臂荡
    public final int zuodanzhuan = 12;//左单臂荡
    public final int youXuanzhuanZhua = 13;//右荡移动旋转
    public final int zuoXuanzhuanZhua = 14;//左荡移动旋转
    public final int youXuanzhuanfei = 15;//右荡飞旋转
    public final int zuoXuanzhuanfei = 16;//左荡飞旋转
    public final int jiantouTong = 17;//箭筒
    public final int yuanquanTong = 18;//圆筒
    public final int youToShuangshou = 19;//从单手向右变换成双手荡
    public final int zuoToShuangshou = 20;//从单手向左变换成双手荡
    public final int end = 99;//结束
    // 胜利阶段
    public static final int inWin = 1;
    public static final int endWin = 2;
    public static final int clearWin = 3;
    // 状态定义
    public static final int RightHand = 11;// 右手攀爬
    public static final int MAX_TIMER_COUNTER_FOR_DELAY_ROTATE = 1;
    public static final int LeftHand = 15;// 左手攀爬
    public static final int RightHandToJump = 12;// 右手攀爬转跳
    public static final int LeftHandToJump = 16;// 左手攀爬转跳
    public static final int RightTwoHand1 = 13;// 双手攀爬归位
    public static final int RightTwoHand2 = 14;// 双手攀爬
    public static final int LeftTwoHand1 = 17;// 双手攀爬归位
    public static final int LeftTwoHand2 = 18;// 双手攀爬
    public static final int JumpStart = 8;// 蓄力开始
    public static final int JumpIn = 9;// 跳起来
    public static final int Fall = 10;// 下落
    public static final int JumpBian = 22;// 蹬出
    public static final int DEAD = 98;// 死亡
    public static final int RELIFE_JumpStart = 96;// 重生蓄力
    public static final int WIN = 99;// 得胜
    public static boolean isWin = false;// 得胜
    public static final int RELIFE = 97;// 重生
    /**
     * oneHandRight, oneHandLeft and the two Fly states are airborne spinning states that
     * logicOneHand integrates. In arrowBarrel, logicArrowBarrel moves the hero. circleBarrel has
     * no case in logic, so the hero stays put while the animation keeps turning.
     */
    public static final int arrowBarrel = 20;
    public static final int circleBarrel = 21;
    public static final int oneHandRight = 23;
    public static final int oneHandLeft = 24;
    public static final int twoHandRightFly = 25;
    public static final int twoHandLeftFly = 26;
    public int bornX;
    public int bornY;
    public boolean isCaiBian;//前方是边缘
    public boolean isCaiBianTiao;//踩边跳
    public static final int twoHandRight = 27;
    public static final int twoHandLeft = 28;
    /**
     * Only ever stored in oldState, by setJumpBian. setOneHandRight and setOneHandLeft read them
     * to keep the frame index unmirrored after an edge kick on the same side.
     */
    public static final int JumpBianRight = 31;
    public static final int JumpBianLeft = 32;
    /**
     * oneHandRightToFall and oneHandLeftToFall pair these with state Fall. The real state stays
     * Fall, so setFall leaves it alone, while the hand setters read oldState to choose between the
     * mirrored and the direct frame.
     */
    public static final int HandRightFall = 29;// 右手下落
    public static final int HandLeftFall = 30;// 左手下落
    /********************************* 参数区域 *****************************/
    public int state;// 主角当前状态
    /**
     * Besides the previous state, this records how the current state was entered; several setters
     * mirror the rotation frame only for particular oldState values.
     */
    public int oldState;// 主角先前状态
    // 基本控制
    public int step = 2;// 单帧移动距离
    // 子弹控制
    public int bullet = 1;// 子弹个数
    /********* 移动的参数 ***********/
    // 普通移动
    public float vX = 0;// X轴速度
    /**
     * On the ground logicRun adds vXadd each tick while |vX| < vXmax. vX is then used as an
     * unsigned speed along the facing. In the air skyLogicX treats vX as signed, with negative
     * meaning left.
     */
    float vXadd = 1.0f;
    float vXmax = 4.0f;
    /**
     * Positive vY means upward: the jump, fall and swing handlers apply y -= vY, so y grows
     * downward. logicDead and logicArrowBarrel apply y += vY instead, so their vY signs are
     * reversed.
     */
    public float vY = 0;
    /**
     * Gravity per tick. vYmaxDown caps the falling speed, vYmaxUp is the initial jump speed and
     * also scales the launch velocities from MyMath. These field values hold until setType is
     * called.
     */
    float vYadd = 0.3f;
    public float vYmaxAdd = 2.0f;
    public float vYmaxUp = 8.0f;
    public float vYmaxDown = 5.0f;
    /**
     * Air steering: skyLogicX adds vXaddAir per tick up to ±vXmaxAir, and applies vXreduce only
     * while |vX| is above vXmax / 3.
     */
    float vXaddAir = 0.5f;
    float vXmaxAir = 2.5f;
    float vXreduce = 0.08f;
    // 无敌时间控制
    public int strongTime = 0;// 无敌的时间
    /**
     * strongTime itself counts down in playAniState, and when it reaches 0 the strong effect is
     * removed from the map.
     */
    public int strongTimeMax = Global.LIMIT_FPS_COUNT * 15;// 无敌的全时间
    /**
     * Kept in 0..ConstData.MaxHP by setHP; logic calls setDead whenever it is 0 or less.
     */
    public int HP = 0;// 主角血量
    /******************************* 图像关联区域 *******************************/
    // 播放一次动作还是循环动作
    boolean isPlayAni = true;// 播放一次
    /**************************** 碰撞关联区域 ***************************/
    public final int startJump = 0;
    /**
     * stateJump is -1 when not in a jump, startJump while rising and endJump while descending;
     * landing and setFall set it back to -1.
     */
    final int inJump = 1;
    final int endJump = 2;
    public int stateJump = -1;// 在天空移动的时候，定义跳起所处的状态
    /**
     * logicJumpStart and logicJumpStartOnCloud stop incrementing xuliLoop at this cap.
     */
    final int xuliMax = 100;// 蓄力的时间
    int xuliLoop = 0;// 蓄力的时间定量
    public int timerCounterForDelayRotate = 0;// 攀岩转身动画延时计时器
    /**
     * Shared between rotation states: it holds the animation frame index when leaving a swing, the
     * angle index passed to MyMath.myCos and MyMath.mySin for launch velocity, and the barrel
     * angle. A supported canPassDown call resets it to 0.
     */
    public int handToJumpNum = 0;// 攀岩转跳参量
    /**
     * Modulus for rotation frame ids. Mirroring maps frame f to 28 - f + 1, wrapped into 0..27.
     */
    public int handToJumpMax = 28;// 攀岩转跳
    /**
     * hurtNum drives the blinking in drawBody, and hurtNum2 is a second hurt countdown. Both fall
     * by one per tick in playAniState and are cleared by setDead and resetHP.
     */
    public int hurtNum = 0;// 受伤闪烁计时
    public int hurtNum2 = 0;// 受伤计时
    /**
     * Index into map.mm.mutongList; -1 until a barrel is entered.
     */
    int atCircleBarrel = -1;// 所在圆筒索引
    /**
     * Barrel cooldowns count down in logic while positive and idle at -1. CircleBarrelToJump sets
     * 20 and an arrow-barrel exit sets 40. Landing, ceiling contact and entering a barrel reset
     * them to -1.
     */
    public int circleBarrelCD = -1;// 圆筒冷却
    public int arrowBarrelCD = -1;// 箭筒冷却
    int atArrowBarrel = -1;// 所在箭筒索引
    /**
     * Holds the most recent impact effect; each one is also added to map.mm.efficiencyList, which
     * keeps it alive.
     */
    Efficiency efficiency;
    /**************************
     * ----------------------主角函数区---------------------------
     *******************/
    public Hero(int key, Role role, Entity aEntity, PMap psMap) {
        // Starts at full HP with the hero animation loaded and collision on. The constructor does
        // not call setType, so movement uses the field defaults.
        super(key, role, aEntity, psMap);
        entity = aEntity;
        this.map = psMap;
        // 状态赋值
        HP = ConstData.MaxHP;
        // 加载动画
        anim = new Playerr(Sys.spriteRoot + "NPC0_4", "hero");
        setCollidable(true);
        // 物理类型
        type = 1;
    }

    /**
     * 设置默认移动参数
     */
    public void setType(int t) {
        // Type 1 uses weaker gravity and a lower jump speed. Example: with vYmaxUp 5.6 and vYadd
        // 0.060000002, vY first drops to 0 or below on the 94th tick; with the other type (8 and
        // 0.2) that takes 40 ticks.
        if (t == 1) {
            vXadd = 0.6f;// 每帧移动增加值
            vXmax = 2.4f;// 最大移动速度
            vYadd = 0.060000002f;
            vYmaxAdd = 0.6f;
            vYmaxUp = 5.6f;
            vYmaxDown = 1.5f;
        } else {
            vXadd = 1.5f;// 每帧移动增加值
            vXmax = 4.5f;// 最大移动速度
            vYadd = 0.2f;
            vYmaxAdd = 2f;
            vYmaxUp = 8;
            vYmaxDown = 5;
        }
    }

    /**
     * Jewels, like the other pickups below, are kept in static ConstData fields, so the counts are
     * shared across Hero instances.
     */
    public int getJewel() {
        return ConstData.Jewel;
    }

    /**
     * 加减钻石
     */
    public void addJewel(int ep) {
        // The blink starts only if the map is present and no blink is already running. Then the
        // sum is clamped by setJewel: adding 10 at 99995 gives 99999, and subtracting past zero
        // gives 0.
        if (Main.instance.game.map != null) {
            if (!Main.instance.game.map.isDiamondNumChanging) {
                Main.instance.game.map.startDiamondNumBlink();// 进行表现
            }
        }
        ep = ConstData.Jewel + ep;
        setJewel(ep);
    }

    /**
     * Clamps to 0..99999; isJewelFull reports true at the cap.
     */
    public void setJewel(int e) {
        ConstData.Jewel = e;
        if (ConstData.Jewel <= 0) ConstData.Jewel = 0;
        if (ConstData.Jewel > 99999) ConstData.Jewel = 99999;
    }

    public boolean isJewelFull() {
        if (ConstData.Jewel >= 99999) {
            return true;
        }
        return false;
    }

    /**
     * 设置无畏药水数目
     */
    public void setStrongPropsCount(int c) {
        // Same clamping scheme as setJewel, with a cap of 999.
        ConstData.strongPropsCount = c;
        if (ConstData.strongPropsCount <= 0) ConstData.strongPropsCount = 0;
        if (ConstData.strongPropsCount > 999) ConstData.strongPropsCount = 999;
    }

    public boolean isStrongPropsFull() {
        if (ConstData.strongPropsCount >= 999) // 大于999
        {
            return true;
        }
        return false;
    }

    /**
     * 获得无畏药水数目
     */
    public int getStrongPropsCount() {
        return ConstData.strongPropsCount;
    }

    /**
     * 加减无畏药水
     */
    public void addStrongPropsCount(int a) {
        // Same flow as addJewel: start the blink if one is not already running, then add and clamp
        // through the setter.
        if (Main.instance.game.map != null) {
            if (!Main.instance.game.map.isStrongPropsNumChanging) {
                Main.instance.game.map.startStrongPropsNumBlink();
            }
        }
        a = ConstData.strongPropsCount + a;
        setStrongPropsCount(a);
    }

    /**
     * 设置血包数目
     */
    public void setHpMedicine(int h) {
        ConstData.hpMedicine = h;
        if (ConstData.hpMedicine <= 0) ConstData.hpMedicine = 0;
        if (ConstData.hpMedicine > 999) ConstData.hpMedicine = 999;
    }

    public boolean isHpMedicineFull() {
        if (ConstData.hpMedicine >= 999) {
            return true;
        }
        return false;
    }

    /**
     * 获得血包数目
     */
    public int getHpMedicine() {
        return ConstData.hpMedicine;
    }

    /**
     * Starts the blink if none is running, then adds and clamps through setHpMedicine to 0..999.
     */
    public void addHpMedicine(int h) {
        if (Main.instance.game.map != null) {
            if (!Main.instance.game.map.isHpMedicineNumChanging) {
                Main.instance.game.map.startHpMedicineNumBlink();// 闪烁
            }
        }
        h = h + ConstData.hpMedicine;
        setHpMedicine(h);
    }

    /**
     * 设置时间道具数目
     */
    public void setTimePropsCount(int t) {
        ConstData.timePropsCount = t;
        if (ConstData.timePropsCount <= 0) ConstData.timePropsCount = 0;
        if (ConstData.timePropsCount > 999) ConstData.timePropsCount = 999;
    }

    public boolean isTimePropsFull() {
        if (ConstData.timePropsCount >= 999) {
            return true;
        }
        return false;
    }

    /**
     * 获取时间道具数目
     */
    public int getTimePropsCount() {
        return ConstData.timePropsCount;
    }

    /**
     * Starts the blink if none is running, then adds and clamps through setTimePropsCount to
     * 0..999.
     */
    public void addTimePropsCount(int t) {
        if (Main.instance.game.map != null) {
            if (!Main.instance.game.map.isTimePropsNumChanging) {
                Main.instance.game.map.startTimePropsNumBlink();// 让其可闪烁
            }
        }
        t = t + ConstData.timePropsCount;
        setTimePropsCount(t);
    }

    /**
     * 重置血量
     */
    public void resetHP() {
        // Restores full HP, clears hurt and strong timers, the dead flag and both flip flags, then
        // enters Stand. The animation action is left as it is until the Stand case swaps it when
        // it ends.
        HP = ConstData.MaxHP;
        hurtNum = 0;
        hurtNum2 = 0;
        strongTime = 0;
        isDead = false;
        isTurnY = false;
        isTurnX = false;
        setState(Stand, Stand, true); // 请求动作;
    }

    /**
     * 获取血量
     */
    public int getHP() {
        return HP;
    }

    /**
     * Damage comes through here with negative values, as setHurt does with -1.
     */
    public void addHP(int h) {
        h = HP + h;
        setHP(h);
    }

    /**
     * 设置血量
     */
    public void setHP(int h) {
        // The message prints only when h is exactly 0 before clamping; setHP(-1) clamps to 0
        // silently. Either way logic calls setDead at the end of the tick.
        HP = h;
        if (HP == 0) {
            System.out.println("主角没血了");
        }
        if (HP < 0) HP = 0;
        if (HP > ConstData.MaxHP) HP = ConstData.MaxHP;
    }

    /**
     * 获取香蕉数目
     */
    public int getBanana() {
        return ConstData.banana;
    }

    public void addBanana(int a) {
        // 加减效果
        if (Main.instance.game.map != null) {
            if (!Main.instance.game.map.isBananaNumChanging) {
                Main.instance.game.map.startBananaNumBlink();
            }
        }
        a = a + ConstData.banana;
        setBanana(a);
    }

    public void setBanana(int m) {
        ConstData.banana = m;
        if (ConstData.banana < 0) ConstData.banana = 0;
        if (ConstData.banana > 99999) ConstData.banana = 99999;
    }

    public boolean isBananaFull() {
        if (ConstData.banana >= 99999) return true;
        return false;
    }

    /**
     * Order inside a tick: playAniState runs first so that anim.isEnd in the handlers reflects
     * this tick's frame; the state handler runs next; the death check comes after movement so that
     * damage taken this tick ends in DEAD at once; cooldowns count down last.
     */
    @Override
    public void logic(PMap psMap) {
        playAniState(psMap);
        // 有限状态机 开关
        switch (state) {
            case Stand:
                // moveDown switches to Fall as soon as support disappears. After a one-shot action
                // such as the landing roll from JumpToStand ends, the loop becomes the edge pose
                // when the tile ahead has no ground, otherwise idle.
                moveDown();// 掉下去
                if (anim.isEnd) {
                    if (isCaiBian)
                        anim.setAction(caibian, -1);
                    else
                        anim.setAction(daiji, -1);
                }
                break;
            case Run:
                logicRun();
                break;
            case JumpStart:
                logicJumpStart();
                break;
            case JumpIn:
                logicJump();
                break;
            case Fall:
            case HandRightFall:
            case HandLeftFall:
                logicFall();
                break;
            case RightHand:
            case twoHandRight:
                logicRightHand();
                break;
            case RightHandToJump:
            case LeftHandToJump:
                logicHandToJump();
                break;
            case RightTwoHand1:
                setTwoHandRight();
                break;
            case RightTwoHand2:
                logicRightTwoHand2();
                break;
            case LeftHand:
            case twoHandLeft:
                logicLeftHand();
                break;
            case LeftTwoHand1:
                setTwoHandLeft();
                break;
            case LeftTwoHand2:
                logicLeftTwoHand2();
                break;
            case arrowBarrel:
                logicArrowBarrel();
                break;
            case JumpBian:
                logicJumpBian();
                break;
            case oneHandLeft:
            case oneHandRight:
            case twoHandRightFly:
            case twoHandLeftFly:
                logicOneHand();
                break;
            case DEAD:
                logicDead();
                break;
            // 胜利
            case WIN:
                logicWin();
                break;
            // RELIFE only rises; RELIFE_JumpStart rises and charges together until setJump
            // launches from the cloud.
            case RELIFE:
                logicRelife();
                if (anim.isEnd) {
                    anim.setAction(daiji, -1);
                }
                break;
            case RELIFE_JumpStart:
                logicRelife();
                logicJumpStartOnCloud();
                break;
        }
        // setDead does nothing while already DEAD, so this can run every tick without restarting
        // the death hop.
        if (HP <= 0) {
            setDead();
        }
        if (circleBarrelCD > 0) {
            circleBarrelCD--;
        }
        if (arrowBarrelCD > 0) {
            arrowBarrelCD--;
        }
        // Unlike the barrel cooldowns this one stops at 0 rather than -1.
        if (luntaiCD > 0) luntaiCD--;
    }

    /**
     * 主角播放动画
     */
    @Override
    public void playAniState(PMap psMap) {
        // 这些状态的帧由逻辑直接控制，不自动播放
        if (!(state == DEAD || state == RightHandToJump ||
            state == LeftHandToJump || (state == JumpBian && !isPlayAni) ||
            state == oneHandLeft || state == oneHandRight || state == Fall ||
            state == HandRightFall || state == HandLeftFall || state == twoHandLeftFly ||
            state == twoHandRightFly)) {
            // In the excluded states the frame index is also the swing angle, set by the handlers,
            // so auto-advancing would separate the drawn pose from the launch angle.
            anim.playAction();
        }
        // The strong effect is removed on the tick strongTime reaches 0; setDead zeroes it
        // directly without removing the effect.
        if (strongTime > 0)// 无敌时间递减
        {
            strongTime--;
            if (strongTime <= 0) {
                psMap.mm.game.map.removeRoleEffect(Efficiency.ROLE_EFFECT_ID_STRONG);
            }
        }
        // 被击计时
        if (hurtNum > 0) {
            hurtNum--;
        }
        if (hurtNum2 > 0) {
            hurtNum2--;
        }
    }

    /**
     * 掉落
     */
    public void moveDown() {
        // A true canPassDown means supported, either on ground or straddling a gap, so only a
        // false result starts a fall.
        if (!canPassDown()) {
            setFall();
        }
    }

    /**
     * 右方向
     */
    public void moveRight() {
        // Ignored while rising in JumpIn. Otherwise it sets the facing and calls setRun, which
        // does nothing unless the hero is supported and not already running.
        if (state != JumpIn) {
            isTurnX = false;
            setRun();
        }
    }

    /**
     * 左方向
     */
    public void moveLeft() {
        if (state != JumpIn) {
            isTurnX = true;
            setRun();
        }
    }

    /**
     * Requires support, so a call while airborne is ignored; vX resets so that the next run
     * accelerates from rest.
     */
    public void setStand() {
        if (canPassDown() && state != Stand) {
            if (isCaiBian) {
                anim.setAction(caibian, -1);
            } else {
                anim.setAction(daiji, -1);
            }
            setState(Stand, Stand, true);
            vX = 0;
        }
    }

    /**
     * 重生
     */
    public void setRelife() {
        // Puts the hero into the rising revival state with the idle loop; logicRelife does the
        // rising.
        if (state != RELIFE) {
            anim.setAction(daiji, -1);
            setState(RELIFE, RELIFE, true);
            vX = 0;
        }
    }

    /** 跑 */
    public void setRun() {
        // vX restarts at 0, so logicRun ramps the speed up over several ticks.
        if (state != Run && canPassDown()) {
            anim.setAction(zoudong, -1);
            setState(Run, Run, true);
            vX = 0;
        }
    }


    /**
     * 蹬出
     */
    public void setJumpBian() {
        // Kick off a ledge: a launch at the fixed angle index 4, with the sign of vX taken from
        // the facing. oldState is not passed through setState here and is written directly so that
        // it can record the side.
        setState(JumpBian, -1, false);
        anim.setAction(qitiao, 1);
        isPlayAni = true;

        // The same index later becomes the frame of the spin action once the takeoff animation
        // ends, so pose and launch angle match.
        handToJumpNum = 4;

        if (isTurnX) {
            vY = MyMath.myCos(handToJumpNum) * vYmaxUp / 1000.0f;
            vX = -MyMath.mySin(handToJumpNum) * vYmaxUp / 1000.0f;
            oldState = JumpBianLeft;
        } else {
            vY = MyMath.myCos(handToJumpNum) * vYmaxUp / 1000.0f;
            vX = MyMath.mySin(handToJumpNum) * vYmaxUp / 1000.0f;
            oldState = JumpBianRight;
        }
    }

    /**
     * 蹬出
     */
    public void logicJumpBian() {
        // While isPlayAni is true the ground test is skipped. The hero still stands on the edge
        // when the kick starts, and testing then would land it again at once.
        if (!isPlayAni && canPassDown()) {
            /****************************************** 下落 *********************************/
            if (Map.keyRight || Map.keyLeft) {
                setState(Run, Run, true);
                anim.setAction(zoudong, -1);
                vY = 0;
                // After landing, vYmaxAdd is reloaded from Global.datas[3], as on every landing
                // path.
                vYmaxAdd = Global.datas[3].value;
                stateJump = -1;
                vX = 0;
            } else {
                JumpToStand();
            }
        } else {
            // Y轴的加速度
            vY = vY - vYadd;
            if (vY < -vYmaxDown) {
                vY = -vYmaxDown;
            }
            y -= vY;
        }
        // Ceiling contact starts a plain fall. setFall zeroes vY, and the global walkHero then
        // gets vY -2 so the descent starts downward at once.
        if (!isPlayAni && canPassUp()) {
            setFall();
            Global.walkHero.vY = -2;
            handToJumpNum = 0;
            circleBarrelCD = -1;
            arrowBarrelCD = -1;
        }
        // When the takeoff animation ends, the hero switches to the spin action held at frame 4
        // and clears isPlayAni; from then on playAniState stops advancing frames and drawBody
        // stops mirroring.
        if (anim.isEnd) {
            handToJumpNum = 4;
            if (isTurnX) {
                anim.setAction(zuoXuanzhuanfei, -1);
            } else {
                anim.setAction(youXuanzhuanfei, -1);
            }
            anim.currentFrameID = handToJumpNum;
            isPlayAni = false;
        }
        // Air steering runs in both phases, so the direction keys bend the kick arc.
        skyLogicX();
    }

    /**
     * 跑
     */
    public void logicRun() {
        //判定左右踩边
        if (isCaiBianTiao && isCaiBian) {
            // These flags come from the previous canPassDown call: running onto an edge with open
            // ground on one side turns the run into a kick jump in the same tick.
            setJumpBian();
        }
        // This refreshes isCaiBian and isCaiBianTiao and may switch the state to Fall, while the
        // horizontal move below still happens this tick.
        moveDown();// 掉下去
        // Pressing toward the blocked side stops the run. canPassRL also snaps x off the wall as a
        // side effect.
        if (Map.keyRight && canPassRL() == 1 || Map.keyLeft && canPassRL() == 0) {
            setStand();
        } else {
            // Reached only when setJumpBian ran above in this same tick; its vX is already signed,
            // so it is added without looking at the facing.
            if (state == JumpBian) {

                x += vX;
            } else {
                if (isTurnX) {
                    x -= vX;
                } else {
                    x += vX;
                }
                // Example with vXadd 1.0 and vXmax 4.0: vX goes 0, 1, 2, 3, 4. x moves by the old
                // value before the increment, so the first tick moves 0.
                if (vX < vXmax && vX > -vXmax) vX += vXadd;
            }
        }
    }

    /**
     * The guard on Fall also covers the hand-fall entries, whose state is Fall, so their spin
     * frame and vY are not reset.
     */
    public void setFall() {
        if (state != Fall) {
            vY = 0;
            setState(Fall, Fall, true);
            stateJump = -1;
            anim.setAction(tiaoyuezhong, 1);
        }
    }

    /**
     * 下落
     */
    private void logicFall() {
        /****************************************** 下落 *********************************/
        if (canPassDown()) {
            // Stand when no horizontal key is held, or when the held key points at a blocked side;
            // otherwise keep running. The return skips air steering after landing.
            if ((!Map.keyRight || canPassRL() == 1) && (!Map.keyLeft || canPassRL() == 0)) {
                JumpToStand();
                return;
            } else {
                anim.setAction(zoudong, -1);
                setState(Run, Run, true);
                vY = 0;
                vYmaxAdd = Global.datas[3].value;
                stateJump = -1;
            }
        } else {
            vY = vY - vYadd;
            if (vY < -vYmaxDown) {
                vY = -vYmaxDown;
            }
            y -= vY;
        }
        skyLogicX();
    }

    public void setJump(int jumpType) {
        // Only jumpType 0 is handled, and never while already in JumpIn. From the revival cloud
        // the jump needs no ground and removes the cloud effect.
        if (state != JumpIn && jumpType == 0) {
            if (state == RELIFE_JumpStart || canPassDown()) {
                if (state == RELIFE_JumpStart) {
                    map.mm.game.map.removeRoleEffect(Efficiency.ROLE_EFFECT_ID_CLOUD);
                }
                anim.setAction(qitiao, 1);
                setState(JumpIn, JumpIn, true);

                stateJump = startJump;
                vY = vYmaxUp;
            } else if (stateJump == startJump && vY >= vYmaxAdd - vYadd) {
                vYmaxAdd = vYmaxAdd + vYadd;
                vY = vYmaxAdd;
            }
        }
    }

    private void logicJump() {
        // Example with the field defaults (vYmaxUp 8, vYadd 0.3): vY falls 7.7, 7.4, … and first
        // reaches 0 or below on the 27th tick, after a rise of about 103 units, and the phase then
        // becomes endJump.
        switch (stateJump) {
            /****************************************** 上跳 *********************************/
            case startJump:

                // Y轴的加速度
                vY = vY - vYadd;
                y -= vY;
                if (vY <= 0) {
                    stateJump = endJump;
                }
                // A ceiling hit during the rise converts the jump into a plain fall and clears the
                // swing angle and barrel cooldowns.
                if (canPassUp()) {
                    setFall();
                    Global.walkHero.vY = -2;
                    handToJumpNum = 0;
                    circleBarrelCD = -1;
                    arrowBarrelCD = -1;
                }
                break;
            /**************************************** 下落阶段 ******************************************/

            case endJump:

                // Descending phase: land into Run if a direction is held, else roll to Stand;
                // otherwise fall, with the speed capped at vYmaxDown.
                if (canPassDown()) {
                    if (Map.keyRight || Map.keyLeft) {
                        setState(Run, Run, true);
                        anim.setAction(zoudong, -1);
                        vY = 0;
                        vYmaxAdd = Global.datas[3].value;
                        stateJump = -1;
                        vX = 0;
                    } else {
                        JumpToStand();
                    }
                } else {
                    /****************************************** 下落 *********************************/
                    vY = vY - vYadd;
                    if (vY < -vYmaxDown) {
                        vY = -vYmaxDown;
                    }
                    y -= vY;
                }

                if (canPassUp()) {
                    setFall();
                    Global.walkHero.vY = -2;
                    handToJumpNum = 0;
                    circleBarrelCD = -1;
                    arrowBarrelCD = -1;
                }
                break;
        }
        // Once the takeoff action ends, the airborne action loops until landing.
        if (anim.isEnd) {
            anim.setAction(tiaoyuezhong, -1);
        }

        skyLogicX();
    }

    // 落地转站立
    public void JumpToStand() {
        // The vertical reset always happens, but the roll and the Stand state need support and a
        // state other than Stand. The Stand case in logic then swaps the roll for idle once it
        // finishes.
        vY = 0;
        vYmaxAdd = Global.datas[3].value;
        stateJump = -1;
        vX = 0;
        if (canPassDown() && state != Stand) {
            anim.setAction(fangun, 1);
            setState(Stand, Stand, true);
            vX = 0;
        }
    }

    /**
     * Like JumpToStand but without the roll and without clearing vX first; setStand clears vX when
     * it applies.
     */
    public void RunToStand() {
        vY = 0;
        vYmaxAdd = Global.datas[3].value;
        stateJump = -1;
        setStand();
    }

    /**
     * 重生开始蓄力
     */
    public void setJumpStartOnCloud() {
        // Checks Global.walkHero's state, not this object's, before starting the charge on the
        // cloud.
        if (Global.walkHero.state == RELIFE) {
            anim.setAction(xuli, 1);
            setState(RELIFE_JumpStart, RELIFE_JumpStart, true);
            xuliLoop = 0;
            vX = 0;
        }
    }

    /****************************************** 蓄力跳时候用 *********************************/
    public void setJumpStart() {
        // Charging needs support; vX is zeroed so the hero does not slide while charging.
        if (canPassDown()) {
            anim.setAction(xuli, 1);
            setState(JumpStart, JumpStart, true);
            xuliLoop = 0;
            vX = 0;
        }
    }

    /**
     * 增加蓄力时间
     */
    public void logicJumpStart() {
        // The one-shot charge action is followed by the looping charged action once it ends.
        if (xuliLoop < xuliMax) xuliLoop++;
        if (anim.isEnd) {
            anim.setAction(xulizhong, -1);
        }
    }


    /**
     * 云上逻辑蓄力时间
     */
    public void logicJumpStartOnCloud() {
        if (xuliLoop < xuliMax) xuliLoop++;
        if (anim.isEnd) {
            anim.setAction(xulizhong, -1);
        }
    }

    /**
     * 右手攀爬到跳
     */
    public void setRightHandToJump() {
        // The current swing frame becomes the launch angle: vY comes from the cosine and vX from
        // the sine of that index, scaled by vYmaxUp and divided by 1000. The flying spin action
        // keeps the same frame.
        handToJumpNum = anim.currentFrameID;
        setState(RightHandToJump, RightHandToJump, true);
        vY = MyMath.myCos(handToJumpNum) * vYmaxUp / 1000.0f;
        vX = MyMath.mySin(handToJumpNum) * vYmaxUp / 1000.0f;
        anim.setAction(youXuanzhuanfei, -1);
        anim.currentFrameID = handToJumpNum;
        // Subtracting the centre of collision area 3 (the right hand) undoes the shift that
        // entering the swing added, so x, y leave the grip point.
        x -= anim.getCurrFrame().getCollisionAreas(3)[0].x + anim.getCurrFrame().getCollisionAreas(3)[0].width / 2.0f;
        y -= anim.getCurrFrame().getCollisionAreas(3)[0].y + anim.getCurrFrame().getCollisionAreas(3)[0].height / 2.0f;
    }

    /**
     * 左手攀爬到跳
     */
    public void setLeftHandToJump() {
        // Mirror of setRightHandToJump: the same angle maths with vX negated, using area 4 (the
        // left hand).
        handToJumpNum = anim.currentFrameID;
        setState(LeftHandToJump, LeftHandToJump, true);
        vY = MyMath.myCos(handToJumpNum) * vYmaxUp / 1000.0f;
        vX = -MyMath.mySin(handToJumpNum) * vYmaxUp / 1000.0f;
        anim.setAction(zuoXuanzhuanfei, -1);
        anim.currentFrameID = handToJumpNum;
        x -= anim.getCurrFrame().getCollisionAreas(4)[0].x + anim.getCurrFrame().getCollisionAreas(4)[0].width / 2.0f;
        y -= anim.getCurrFrame().getCollisionAreas(4)[0].y + anim.getCurrFrame().getCollisionAreas(4)[0].height / 2.0f;
    }

    /**
     * 右手切换为双手
     */
    public void setRightHandToTwoHand() {
        // Keeps the swing frame while switching to the two-handed rotation action, without moving
        // the origin.
        handToJumpNum = anim.currentFrameID;
        setState(RightTwoHand1, RightTwoHand1, true);
        anim.setAction(youXuanzhuanZhua, -1);
        anim.currentFrameID = handToJumpNum;
    }

    public void setOneRightHandToTwoHand() {
        // Shifts the origin onto the right hand's centre before taking the frame.
        x += anim.getCurrFrame().getCollisionAreas(3)[0].x + anim.getCurrFrame().getCollisionAreas(3)[0].width / 2.0f;
        y += anim.getCurrFrame().getCollisionAreas(3)[0].y + anim.getCurrFrame().getCollisionAreas(3)[0].height / 2.0f;
        handToJumpNum = anim.currentFrameID;
        setState(RightTwoHand1, RightTwoHand1, true);
        anim.setAction(youXuanzhuanZhua, -1);
        // Mirrors the frame across the rotation: frame 5 becomes 24, frame 0 gives 29 and wraps to
        // 1, frame 1 gives 28 and wraps to 0.
        anim.currentFrameID = (handToJumpMax - handToJumpNum + 1);
        if (anim.currentFrameID < 0) anim.currentFrameID += handToJumpMax;
        if (anim.currentFrameID >= handToJumpMax) anim.currentFrameID -= handToJumpMax;
    }

    /**
     * Like setRightHandToTwoHand but enters RightTwoHand2, whose handler checks both hands each
     * tick.
     */
    public void setRightTwoHand() {
        handToJumpNum = anim.currentFrameID;
        setState(RightTwoHand2, RightTwoHand2, true);
        anim.setAction(youXuanzhuanZhua, -1);
        anim.currentFrameID = handToJumpNum;
    }

    // 左右手是否抓住抓点
    boolean isRightZhua, isLeftZhua;

    /**
     * 攀爬右手操作
     */
    public void logicRightHand() {
        // Re-tested every tick: if no grip point in the map's zhuadianList reports isCollision(3,
        // 0), the hero drops into the one-hand spin fall with zero velocity.
        isRightZhua = false;
        for (int i = 0; i < map.mm.game.map.zhuadianList.size(); i++) {
            if (map.mm.game.map.zhuadianList.get(i).isCollision(3, 0)) {
                isRightZhua = true;
                break;
            }
        }
        if (!isRightZhua) {
            setOneHandRight(false, false);
            vX = 0;
            vY = 0;
        }
    }

    public void logicRightTwoHand2() {
        // The frame is pinned to handToJumpNum each tick, so the two-hand pose does not animate.
        anim.currentFrameID = handToJumpNum;
        isRightZhua = false;
        isLeftZhua = false;
        for (int i = 0; i < map.mm.game.map.zhuadianList.size(); i++) {
            if (map.mm.game.map.zhuadianList.get(i).isCollision(3, 0)) {
                isRightZhua = true;
                break;
            }
        }
        for (int i = 0; i < map.mm.game.map.zhuadianList.size(); i++) {
            if (map.mm.game.map.zhuadianList.get(i).isCollision(4, 0)) {
                isLeftZhua = true;
                break;
            }
        }
        // Only the hand still holding keeps the hero; setLeftHand2 mirrors the frame into the left
        // action. When both hands hold, nothing changes, and when neither holds, the hero falls
        // spinning.
        if (isRightZhua && !isLeftZhua) {
            setRightHand();
        } else if (!isRightZhua && isLeftZhua) {
            setLeftHand2();
        } else if (!isRightZhua && !isLeftZhua) {
            setOneHandRight(false, false);
            vX = 0;
            vY = 0;
        }
    }

    /**
     * Left counterpart of setRightHandToTwoHand, keeping the frame in the left rotation action.
     */
    public void setLeftHandToTwoHand() {
        handToJumpNum = anim.currentFrameID;
        setState(LeftTwoHand1, LeftTwoHand1, true);
        anim.setAction(zuoXuanzhuanZhua, -1);
        anim.currentFrameID = handToJumpNum;
    }

    /**
     * Left counterpart of setOneRightHandToTwoHand: shifts onto area 4's centre, then mirrors the
     * frame.
     */
    public void setOneLeftHandToTwoHand() {
        x += anim.getCurrFrame().getCollisionAreas(4)[0].x + anim.getCurrFrame().getCollisionAreas(4)[0].width / 2.0f;
        y += anim.getCurrFrame().getCollisionAreas(4)[0].y + anim.getCurrFrame().getCollisionAreas(4)[0].height / 2.0f;
        handToJumpNum = anim.currentFrameID;
        setState(LeftTwoHand1, LeftTwoHand1, true);
        anim.setAction(zuoXuanzhuanZhua, -1);
        anim.currentFrameID = (handToJumpMax - handToJumpNum + 1);
        if (anim.currentFrameID < 0) anim.currentFrameID += handToJumpMax;
        if (anim.currentFrameID >= handToJumpMax) anim.currentFrameID -= handToJumpMax;
    }

    /**
     * Left counterpart of setRightTwoHand, entering LeftTwoHand2.
     */
    public void setLeftTwoHand() {
        handToJumpNum = anim.currentFrameID;
        setState(LeftTwoHand2, LeftTwoHand2, true);
        anim.setAction(zuoXuanzhuanZhua, -1);
        anim.currentFrameID = handToJumpNum;
    }

    /**
     * Left counterpart of logicRightHand, testing collision area 4.
     */
    public void logicLeftHand() {
        isLeftZhua = false;
        for (int i = 0; i < map.mm.game.map.zhuadianList.size(); i++) {
            if (map.mm.game.map.zhuadianList.get(i).isCollision(4, 0)) {
                isLeftZhua = true;
                break;
            }
        }
        if (!isLeftZhua) {
            setOneHandLeft(false, false);
            vX = 0;
            vY = 0;
        }
    }

    /**
     * Mirror of logicRightTwoHand2: right-only goes to setRightHand2 with a mirrored frame,
     * left-only goes to setLeftHand.
     */
    public void logicLeftTwoHand2() {
        anim.currentFrameID = handToJumpNum;
        isRightZhua = false;
        isLeftZhua = false;
        for (int i = 0; i < map.mm.game.map.zhuadianList.size(); i++) {
            if (map.mm.game.map.zhuadianList.get(i).isCollision(3, 0)) {
                isRightZhua = true;
                break;
            }
        }
        for (int i = 0; i < map.mm.game.map.zhuadianList.size(); i++) {
            if (map.mm.game.map.zhuadianList.get(i).isCollision(4, 0)) {
                isLeftZhua = true;
                break;
            }
        }
        if (isRightZhua && !isLeftZhua) {
            setRightHand2();
        } else if (!isRightZhua && isLeftZhua) {
            setLeftHand();
        } else if (!isRightZhua && !isLeftZhua) {
            setOneHandLeft(false, false);
            vX = 0;
            vY = 0;
        }
    }

    /**
     * 攀爬转跳
     */
    public void logicHandToJump() {
        // Unlike logicJump, touching a ceiling here does not call setFall; it only sets the global
        // walkHero's vY to -2 and clears the angle and cooldowns, while the state stays.
        if (canPassDown()) {
            if ((!Map.keyRight || canPassRL() == 1) && (!Map.keyLeft || canPassRL() == 0)) {
                JumpToStand();
            } else {
                setState(Run, Run, true);
                anim.setAction(zoudong, -1);
                vY = 0;
                vYmaxAdd = Global.datas[3].value;
                stateJump = -1;
                vX = 0;
            }
        } else {
            vY = vY - vYadd;
            if (vY < -vYmaxDown) vY = -vYmaxDown;
            y -= vY;
        }
        if (canPassUp()) {
            Global.walkHero.vY = -2;
            handToJumpNum = 0;
            circleBarrelCD = -1;
            arrowBarrelCD = -1;
        }
        skyLogicX();
    }

    /**
     * 攀爬状态
     */
    public void setRightHand() {
        // Moves the origin onto the right hand's centre, measured in the frame of the action being
        // left.
        x += anim.getCurrFrame().getCollisionAreas(3)[0].x + anim.getCurrFrame().getCollisionAreas(3)[0].width / 2.0f;
        y += anim.getCurrFrame().getCollisionAreas(3)[0].y + anim.getCurrFrame().getCollisionAreas(3)[0].height / 2.0f;
        handToJumpNum = anim.currentFrameID;

        anim.setAction(youdanzhuan, -1);
        // Arriving from the left side means the previous frame was counted in the left rotation,
        // so it is mirrored; otherwise it carries over unchanged.
        if (oldState == LeftHandToJump || oldState == HandLeftFall) {
            anim.currentFrameID = (handToJumpMax - handToJumpNum + 1);
            if (anim.currentFrameID < 0) anim.currentFrameID += handToJumpMax;
            if (anim.currentFrameID >= handToJumpMax) anim.currentFrameID -= handToJumpMax;
        } else {
            anim.currentFrameID = handToJumpNum;
        }
        setState(RightHand, RightHand, true);
    }

    /**
     * Always mirrors, since it is reached from the left two-hand state.
     */
    public void setRightHand2() {
        x += anim.getCurrFrame().getCollisionAreas(3)[0].x + anim.getCurrFrame().getCollisionAreas(3)[0].width / 2.0f;
        y += anim.getCurrFrame().getCollisionAreas(3)[0].y + anim.getCurrFrame().getCollisionAreas(3)[0].height / 2.0f;
        handToJumpNum = anim.currentFrameID;
        anim.setAction(youdanzhuan, -1);
        setState(RightHand, RightHand, true);

        anim.currentFrameID = (handToJumpMax - handToJumpNum + 1);
        if (anim.currentFrameID < 0) anim.currentFrameID += handToJumpMax;
        if (anim.currentFrameID >= handToJumpMax) anim.currentFrameID -= handToJumpMax;
    }

    /**
     * Switches to the right swing keeping both origin and frame, without the hand-centre shift.
     */
    public void setRightHand3() {
        handToJumpNum = anim.currentFrameID;
        anim.setAction(youdanzhuan, -1);
        setState(RightHand, RightHand, true);
        anim.currentFrameID = handToJumpNum;
    }

    /**
     * Called each tick in RightTwoHand1 by logic; it carries the frame into the twoHandRight
     * state, which logicRightHand then handles.
     */
    public void setTwoHandRight() {
        handToJumpNum = anim.currentFrameID;
        anim.setAction(youXuanzhuanZhua, -1);
        setState(twoHandRight, twoHandRight, true);
        anim.currentFrameID = handToJumpNum;
    }

    public void setOneHandRight(boolean moveToHand, boolean setFrame) {
        // moveToHand decides whether the origin shifts onto the right hand; callers that lose
        // their grip pass false.
        if (moveToHand) {
            x += anim.getCurrFrame().getCollisionAreas(3)[0].x + anim.getCurrFrame().getCollisionAreas(3)[0].width / 2.0f;
            y += anim.getCurrFrame().getCollisionAreas(3)[0].y + anim.getCurrFrame().getCollisionAreas(3)[0].height / 2.0f;
        }
        handToJumpNum = anim.currentFrameID;
        anim.setAction(youdanzhuan, -1);

        if (setFrame) {
            // Under setFrame the frame is mirrored unless the hero came from a right-side state
            // (HandRightFall, a right edge kick or twoHandRightFly), whose frames are already
            // counted in the right rotation.
            if (oldState != HandRightFall && oldState != JumpBianRight &&
                oldState != twoHandRightFly) {
                anim.currentFrameID = (handToJumpMax - handToJumpNum + 1);
                if (anim.currentFrameID < 0) anim.currentFrameID += handToJumpMax;
                if (anim.currentFrameID >= handToJumpMax) anim.currentFrameID -= handToJumpMax;
            } else {
                anim.currentFrameID = handToJumpNum;
            }
        } else {
            anim.currentFrameID = handToJumpNum;
        }
        setState(oneHandRight, oneHandRight, true);
    }

    /**
     * Left counterpart of setOneHandRight, using area 4 and the left-side oldState values.
     */
    public void setOneHandLeft(boolean moveToHand, boolean setFrame) {
        if (moveToHand) {
            x += anim.getCurrFrame().getCollisionAreas(4)[0].x + anim.getCurrFrame().getCollisionAreas(4)[0].width / 2.0f;
            y += anim.getCurrFrame().getCollisionAreas(4)[0].y + anim.getCurrFrame().getCollisionAreas(4)[0].height / 2.0f;
        }

        handToJumpNum = anim.currentFrameID;
        anim.setAction(zuodanzhuan, -1);
        if (setFrame) {
            if (oldState != HandLeftFall && oldState != JumpBianLeft &&
                oldState != twoHandLeftFly) {
                anim.currentFrameID = (handToJumpMax - handToJumpNum + 1);
                if (anim.currentFrameID < 0) anim.currentFrameID += handToJumpMax;
                if (anim.currentFrameID >= handToJumpMax) anim.currentFrameID -= handToJumpMax;
            } else {
                anim.currentFrameID = handToJumpNum;
            }
        } else {
            anim.currentFrameID = handToJumpNum;
        }
        setState(oneHandLeft, oneHandLeft, true);
    }

    public void setTwoHandRightFly() {
        // Reads Global.walkHero's action, not this object's. The origin shifts onto the right hand
        // only when that action id is above 9 and the hero did not come from oneHandRight.
        if (Global.walkHero.anim.currActionId > 9 && oldState != oneHandRight) {
            x += anim.getCurrFrame().getCollisionAreas(3)[0].x + anim.getCurrFrame().getCollisionAreas(3)[0].width / 2.0f;
            y += anim.getCurrFrame().getCollisionAreas(3)[0].y + anim.getCurrFrame().getCollisionAreas(3)[0].height / 2.0f;
        }
        handToJumpNum = anim.currentFrameID;

        anim.setAction(youXuanzhuanZhua, -1);
        // Frames coming from any left-side state are mirrored into the right rotation.
        if (oldState == LeftHandToJump || oldState == HandLeftFall || oldState == oneHandLeft || oldState == twoHandLeftFly) {
            anim.currentFrameID = (handToJumpMax - handToJumpNum + 1);
            if (anim.currentFrameID < 0) anim.currentFrameID += handToJumpMax;
            if (anim.currentFrameID >= handToJumpMax) anim.currentFrameID -= handToJumpMax;
        } else {
            anim.currentFrameID = handToJumpNum;
        }
        setState(twoHandRightFly, twoHandRightFly, true); // 请求动作;
    }

    /**
     * Left counterpart of setTwoHandRightFly, with right-side origins mirrored.
     */
    public void setTwoHandLeftFly() {
        if (Global.walkHero.anim.currActionId > 9 && oldState != oneHandLeft) {
            x += anim.getCurrFrame().getCollisionAreas(4)[0].x + anim.getCurrFrame().getCollisionAreas(4)[0].width / 2.0f;
            y += anim.getCurrFrame().getCollisionAreas(4)[0].y + anim.getCurrFrame().getCollisionAreas(4)[0].height / 2.0f;
        }
        handToJumpNum = anim.currentFrameID;

        anim.setAction(zuoXuanzhuanZhua, -1);
        if (oldState == RightHandToJump || oldState == HandRightFall || oldState == oneHandRight || oldState == twoHandRightFly) {
            anim.currentFrameID = (handToJumpMax - handToJumpNum + 1);
            if (anim.currentFrameID < 0) anim.currentFrameID += handToJumpMax;
            if (anim.currentFrameID >= handToJumpMax) anim.currentFrameID -= handToJumpMax;
        } else {
            anim.currentFrameID = handToJumpNum;
        }
        setState(twoHandLeftFly, twoHandLeftFly, true); // 请求动作;
    }

    /**
     * 单臂飞
     */
    private void logicOneHand() {
        // On landing the origin is shifted by the matching hand's centre, skipped when that side
        // is blocked (canPassRL 0 for left, 1 for right). The Fly states never match, since their
        // oldState is the Fly id.
        if (canPassDown()) {
            if (oldState == oneHandLeft && canPassRL() != 0) {
                x += anim.getCurrFrame().getCollisionAreas(4)[0].x + anim.getCurrFrame().getCollisionAreas(4)[0].width / 2.0f;
                y += anim.getCurrFrame().getCollisionAreas(4)[0].y + anim.getCurrFrame().getCollisionAreas(4)[0].height / 2.0f;
            } else {
                if (oldState == oneHandRight && canPassRL() != 1) {
                    x += anim.getCurrFrame().getCollisionAreas(3)[0].x + anim.getCurrFrame().getCollisionAreas(3)[0].width / 2.0f;
                    y += anim.getCurrFrame().getCollisionAreas(3)[0].y + anim.getCurrFrame().getCollisionAreas(3)[0].height / 2.0f;
                }
            }

            // Same landing rule as logicFall: stand unless a held key points at an open side.
            if ((!Map.keyRight || canPassRL() == 1) && (!Map.keyLeft || canPassRL() == 0)) {
                JumpToStand();
            } else {
                setState(Run, Run, true);
                anim.setAction(zoudong, -1);
                vY = 0;
                vYmaxAdd = Global.datas[3].value;
                stateJump = -1;
                vX = 0;
            }
        } else {
            /****************************************** 下落 *********************************/
            vY = vY - vYadd;
            if (vY < -vYmaxDown) vY = -vYmaxDown;
            y -= vY;
            // A ceiling contact clears the angle and cooldowns but keeps the spinning state.
            if (canPassUp()) {
                Global.walkHero.vY = -2;
                handToJumpNum = 0;
                circleBarrelCD = -1;
                arrowBarrelCD = -1;
            }
        }

        skyLogicX();
    }

    /**
     * Releases the left grip into a spin fall: state Fall with oldState HandLeftFall, keeping the
     * frame, and moving the origin back off the left hand.
     */
    public void oneHandLeftToFall() {
        handToJumpNum = anim.currentFrameID;

        setState(Fall, HandLeftFall, true);
        anim.setAction(zuoXuanzhuanfei, -1);
        anim.currentFrameID = handToJumpNum;
        x -= anim.getCurrFrame().getCollisionAreas(4)[0].x + anim.getCurrFrame().getCollisionAreas(4)[0].width / 2.0f;
        y -= anim.getCurrFrame().getCollisionAreas(4)[0].y + anim.getCurrFrame().getCollisionAreas(4)[0].height / 2.0f;
    }

    /**
     * Right counterpart of oneHandLeftToFall.
     */
    public void oneHandRightToFall() {
        handToJumpNum = anim.currentFrameID;

        setState(Fall, HandRightFall, true);
        anim.setAction(youXuanzhuanfei, -1);
        anim.currentFrameID = handToJumpNum;
        x -= anim.getCurrFrame().getCollisionAreas(3)[0].x + anim.getCurrFrame().getCollisionAreas(3)[0].width / 2.0f;
        y -= anim.getCurrFrame().getCollisionAreas(3)[0].y + anim.getCurrFrame().getCollisionAreas(3)[0].height / 2.0f;
    }

    /**
     * Unlike setRightHand, it does not read handToJumpNum from the current frame first; it uses
     * the value left by the previous transition.
     */
    public void setLeftHand() {
        x += anim.getCurrFrame().getCollisionAreas(4)[0].x + anim.getCurrFrame().getCollisionAreas(4)[0].width / 2.0f;
        y += anim.getCurrFrame().getCollisionAreas(4)[0].y + anim.getCurrFrame().getCollisionAreas(4)[0].height / 2.0f;

        anim.setAction(zuodanzhuan, -1);
        if (oldState == RightHandToJump || oldState == HandRightFall) {
            anim.currentFrameID = (handToJumpMax - handToJumpNum + 1);
            if (anim.currentFrameID < 0) anim.currentFrameID += handToJumpMax;
            if (anim.currentFrameID >= handToJumpMax) anim.currentFrameID -= handToJumpMax;
        } else {
            anim.currentFrameID = handToJumpNum;
        }
        setState(LeftHand, LeftHand, true);
    }

    /**
     * Always mirrors the frame into the left rotation, since it is reached from the right two-hand
     * state.
     */
    public void setLeftHand2() {
        x += anim.getCurrFrame().getCollisionAreas(4)[0].x + anim.getCurrFrame().getCollisionAreas(4)[0].width / 2.0f;
        y += anim.getCurrFrame().getCollisionAreas(4)[0].y + anim.getCurrFrame().getCollisionAreas(4)[0].height / 2.0f;

        handToJumpNum = anim.currentFrameID;
        anim.setAction(zuodanzhuan, -1);
        setState(LeftHand, LeftHand, true);
        anim.currentFrameID = (handToJumpMax - handToJumpNum + 1);
        if (anim.currentFrameID < 0) anim.currentFrameID += handToJumpMax;
        if (anim.currentFrameID >= handToJumpMax) anim.currentFrameID -= handToJumpMax;
    }

    /**
     * Left counterpart of setRightHand3: no origin shift, frame kept.
     */
    public void setLeftHand3() {
        handToJumpNum = anim.currentFrameID;
        anim.setAction(zuodanzhuan, -1);
        setState(LeftHand, LeftHand, true);
        anim.currentFrameID = handToJumpNum;
    }

    /**
     * Left counterpart of setTwoHandRight, called each tick in LeftTwoHand1.
     */
    public void setTwoHandLeft() {
        handToJumpNum = anim.currentFrameID;
        anim.setAction(zuoXuanzhuanZhua, -1);
        setState(twoHandLeft, twoHandLeft, true);
        anim.currentFrameID = handToJumpNum;
    }

    /**
     * 跳跃时候X轴控制
     */
    public void skyLogicX() {
        /************ 控制飞行方向 ***********/
        if (Map.keyRight && canPassRL() != 1) {
            // Air steering for every airborne handler. Holding a direction accelerates toward it
            // unless that side is blocked; each canPassRL call here may also snap x. Example:
            // holding right from rest gives 0.5, 1.0, … 2.5 after five ticks.
            vX += vXaddAir;
            if (vX >= vXmaxAir) {
                vX = vXmaxAir;
            }
        } else if (Map.keyLeft && canPassRL() != 0) {
            vX -= vXaddAir;
            if (vX <= -vXmaxAir) {
                vX = -vXmaxAir;
            }
        } else {
            /** 飞行中左右移动 停止**/
            if (vX > 0 && vX > vXmax / 3) {
                // With no key held, drag works only above a third of vXmax. With vXmax 4, 2.5
                // drops by 0.08 for 15 ticks to 1.3 and then drifts at that speed.
                vX -= vXreduce;
            }
            if (vX < 0 && vX < -vXmax / 3) {
                vX += vXreduce;
            }
        }
        // x moves only when neither side is blocked. At x of 0 or less the hero is nudged right by
        // 1 per tick whatever vX is.
        if (x > 0) {
            if (canPassRL() == -1) {
                x += vX;
            }
        } else {
            x += 1;
        }
    }

    /**
     * 得胜
     */
    public boolean isOnWin() {
        // True only while the state is WIN; the static isWin flag is set separately, at the endWin
        // stage.
        if (state == WIN) return true;
        else return false;
    }


    /**
     * oldState is written only when setOldState is true; callers pass false to keep the previous oldState,
     * and a second value (such as HandLeftFall with state Fall) lets the mirror-frame logic tell
     * how the hero entered the current state.
     */
    public void setState(int newState, int oldStateValue, boolean setOldState) {
        // Leaving either revival state for any other state removes the cloud effect, so every exit
        // path clears it.
        if ((state == RELIFE || state == RELIFE_JumpStart) && newState != RELIFE && newState != RELIFE_JumpStart) {
            map.mm.game.map.removeRoleEffect(Efficiency.ROLE_EFFECT_ID_CLOUD);
        }
        state = newState;
        if (setOldState) oldState = oldStateValue;
    }

    /**
     * True when the hero is supported. It clears and recomputes isCaiBian and isCaiBianTiao, and
     * on solid ground it snaps y to the surface and resets the swing angle and barrel cooldowns,
     * so every call has side effects.
     */
    @Override
    public boolean canPassDown()//下
    {
        isCaiBian = false;

        isCaiBianTiao = false;
        int xtile, ytile, xxtile1, xxtile2;
        // Swing, spin and barrel actions (ids above 10, except the circle barrel) sample from
        // collision area 0 of the current frame. In oneHandRight the centre and right sample
        // columns are moved two tiles right.
        if (anim.currActionId > 10 && anim.currActionId != yuanquanTong) {
            if (state == oneHandRight) {
                xtile = (int) ((x + anim.getCurrFrame().getCollisionAreas(0)[0].x + anim.getCurrFrame().getCollisionAreas(0)[0].width / 2.0f) / PMap.tileWH + 2.0f);
                ytile = (int) ((y + anim.getCurrFrame().getCollisionAreas(0)[0].y + anim.getCurrFrame().getCollisionAreas(0)[0].height) / PMap.tileWH);
                xxtile1 = (int) ((x + anim.getCurrFrame().getCollisionAreas(0)[0].x + anim.getCurrFrame().getCollisionAreas(0)[0].width) / PMap.tileWH + 2.0f);
                xxtile2 = (int) ((x + anim.getCurrFrame().getCollisionAreas(0)[0].x) / PMap.tileWH);
            } else {
                xtile = (int) ((x + anim.getCurrFrame().getCollisionAreas(0)[0].x + anim.getCurrFrame().getCollisionAreas(0)[0].width / 2.0f) / PMap.tileWH);
                ytile = (int) ((y + anim.getCurrFrame().getCollisionAreas(0)[0].y + anim.getCurrFrame().getCollisionAreas(0)[0].height) / PMap.tileWH);
                xxtile1 = (int) ((x + anim.getCurrFrame().getCollisionAreas(0)[0].x + anim.getCurrFrame().getCollisionAreas(0)[0].width) / PMap.tileWH);
                xxtile2 = (int) ((x + anim.getCurrFrame().getCollisionAreas(0)[0].x) / PMap.tileWH);
            }
        } else {
            // Simple actions sample around the origin. Example: x at 3.5 tile widths gives centre
            // column 3, right column 4 and left column 2.
            xtile = (int) (x / PMap.tileWH);
            ytile = (int) (y / PMap.tileWH);
            xxtile1 = (int) (x / PMap.tileWH) + 1;
            xxtile2 = (int) (x / PMap.tileWH) - 1;
        }

        // An edge is flagged when the column ahead in the facing direction, on the foot row, is
        // not solid.
        if (!isTurnX && !map.canPass(this, xxtile1, ytile)) {
            isCaiBian = true;
        }
        if (isTurnX && !map.canPass(this, xxtile2, ytile)) {
            isCaiBian = true;
        }
        //脚下悬空而两侧有支撑时，视为踩边
        if ((state == Run || state == JumpBian || state == JumpStart || state == RELIFE_JumpStart) && !map.canPass(this, xtile, ytile) && (map.canPass(this, xxtile1, ytile) || map.canPass(this, xxtile2, ytile))) {
            // Straddling a gap while running, kicking or charging counts as supported without
            // snapping y; logicRun reads this flag to trigger the kick jump.
            isCaiBianTiao = true;

            return true;
        } else if (map.canPass(this, xtile, ytile)) {
            // The snap depends on the action: one-hand spins put y on the tile-row boundary, other
            // swing actions put the foot box's bottom there, and simple actions use the row
            // boundary + 2.
            if (anim.currActionId > 10) {
                if (state == oneHandLeft || state == oneHandRight) {
                    if (y != (PMap.tileWH * ytile)) {
                        y = PMap.tileWH * ytile;
                    }
                } else if (y != PMap.tileWH * ytile - anim.getCurrFrame().getCollisionAreas(0)[0].y - anim.getCurrFrame().getCollisionAreas(0)[0].height) {
                    y = PMap.tileWH * ytile - anim.getCurrFrame().getCollisionAreas(0)[0].y - anim.getCurrFrame().getCollisionAreas(0)[0].height;
                }
            } else {
                // The +2 keeps y inside the same row, so the next call samples the same tile and
                // the snap stays stable.
                if (y != PMap.tileWH * ytile + 2) {
                    y = PMap.tileWH * ytile + 2;
                }
            }
            handToJumpNum = 0;
            circleBarrelCD = -1;
            arrowBarrelCD = -1;
            return true;
        }
        return false;
    }

    @Override
    public int canPassRL() {
        // Returns -1 when both sides are clear, 1 when only the right side is blocked, and 0 when
        // the left side is blocked (checked first, so it wins when both are). On 1 or 0 it also
        // pushes x out of the wall.
        int re = 1;
        int xtile = (int) (x + anim.getCurrFrame().getCollisionAreas(0)[0].x) / PMap.tileWH;
        int xxtile = (int) (x + anim.getCurrFrame().getCollisionAreas(0)[0].x + anim.getCurrFrame().getCollisionAreas(0)[0].width) / PMap.tileWH + 1;
        // Two sample rows, at half and at two-thirds of the frame rectangle's height, each one
        // tile up; a side counts as clear only if map.canPassRL is false on both.
        int ytile = (int) ((y + anim.getCurrFrame().getRectangle().y + anim.getCurrFrame().getRectangle().height / 2.0f) / PMap.tileWH) - 1;
        int y2tile = (int) ((y + anim.getCurrFrame().getRectangle().y + anim.getCurrFrame().getRectangle().height * 2.0f / 3.0f) / PMap.tileWH) - 1;
        // Keeps the left sample column at 1 or more, so x near the map's left edge never indexes
        // column 0 or below.
        if (xtile < 1) xtile = 1;
        if (!map.canPassRL(this, xtile, ytile) && !map.canPassRL(this, xtile, y2tile)) {
            if (!map.canPassRL(this, xxtile, ytile) && !map.canPassRL(this, xxtile, y2tile)) {
                re = -1;
            } else {
                // Swing actions are capped using the collision box with a 20-unit margin; simple
                // actions and the arrow barrel use a fixed tile-based limit.
                if (anim.currActionId > 9 && state != arrowBarrel) {
                    if (x > PMap.tileWH * (xxtile) - anim.getCurrFrame().getCollisionAreas(0)[0].x - anim.getCurrFrame().getCollisionAreas(0)[0].width - 20.0f) {
                        x = PMap.tileWH * (xxtile) - anim.getCurrFrame().getCollisionAreas(0)[0].x - anim.getCurrFrame().getCollisionAreas(0)[0].width - 20.0f;
                    }
                } else {
                    if (x > (xxtile - 1) * PMap.tileWH - 21) {
                        x = (xxtile - 1) * PMap.tileWH - 21;
                    }
                }
            }
        } else {
            // Pushes x right to clear the blocked left column, with the same split between swing
            // and simple actions.
            if (anim.currActionId > 9 && state != arrowBarrel) {
                if (x < PMap.tileWH * (xtile) - anim.getCurrFrame().getCollisionAreas(0)[0].x) {
                    x = PMap.tileWH * (xtile) - anim.getCurrFrame().getCollisionAreas(0)[0].x;
                }
            } else {
                if (x < (xtile + 1) * PMap.tileWH + 5) {
                    x = (xtile + 1) * PMap.tileWH + 5;
                }
            }
            re = 0;
        }
        return re;
    }

    @Override
    public boolean canPassUp() {
        boolean re = false;
        int xtile = (int) ((x + anim.getCurrFrame().getCollisionAreas(0)[0].x + anim.getCurrFrame().getCollisionAreas(0)[0].width / 2.0f) / PMap.tileWH);
        int ytile = (int) ((y + anim.getCurrFrame().getRectangle().y) / PMap.tileWH);
        if (map.canPass(this, xtile, ytile)) {
            if (y < PMap.tileWH * (ytile) - anim.getCurrFrame().getRectangle().y + 10.0f) {
                y = PMap.tileWH * (ytile) - anim.getCurrFrame().getRectangle().y + 10.0f;
            }
            re = true;
        }
        return re;
    }

    /**
     * 受伤
     */
    @Override
    public void setHurt() {
        // hurtNum 81 drives about 81 ticks of blinking, and hurtNum2 starts a 40-tick countdown.
        // Inside an arrow barrel the hit also ejects the hero, like a wall impact in
        // logicArrowBarrel.
        hurtNum = 9 * 9;
        this.hurtNum2 = 40;
        addHP(-1);
        // Ejection spawns an impact effect, faces along vX, makes the barrel visible again and
        // blocks re-entry for 40 ticks.
        if (state == arrowBarrel) {
            efficiency = new Efficiency(map, Efficiency.ROLE_EFFECT_ID_OTHER, 3);
            efficiency.setLocation(x, y);
            map.mm.efficiencyList.add(efficiency);
            map.needSortSpr = true;
            anim.setAction(tiaoyuezhong, -1);
            if (vX > 0) {
                isTurnX = false;
            } else {
                isTurnX = true;
            }
            setFall();
            handToJumpNum = 0;
            circleBarrelCD = -1;
            map.mm.mutongList.get(atArrowBarrel).setStealth(false);
            arrowBarrelCD = 40;
        }
    }

    /**
     * Hero渲染
     */
    @Override
    public void drawBody(Graphics g, float offX, float offY, boolean isMirrorX, boolean isMirrorY, int clip) {
        // 画主角，受伤时闪烁
        if (hurtNum == 0 || hurtNum % 4 != 0) {
            // While blinking the hero is skipped whenever hurtNum is a nonzero multiple of 4, so
            // 20 of the 81 ticks (80, 76, … 4) are hidden. Swing, spin and fall states have
            // separate left and right actions, so they are drawn without X mirroring.
            if (state >= RightHand && state <= LeftTwoHand2 || state == JumpBian && !isPlayAni
                || state == twoHandLeft || state == twoHandRight || state == oneHandRight ||
                state == oneHandLeft || state == Fall || state == HandRightFall ||
                state == HandLeftFall || state == twoHandLeftFly ||
                state == twoHandRightFly) {
                anim.paint(g, x - offX, getBottomY() - offY, false, isMirrorY);
            } else {
                anim.paint(g, x - offX, getBottomY() - offY, isMirrorX, isMirrorY);
            }
        }
    }

    /**
     *************死去状态*****************
     */
    @Override
    public void setDead() {
        // Runs once per death. Lifting y by the frame height starts the hop from above the body,
        // and the hurt and strong timers are cleared so no blinking shows.
        if (state != DEAD) {
            setState(DEAD, DEAD, true);
            anim.setAction(siwang, -1);
            y -= anim.getCurrFrame().getRectangle().height;
            // y grows downward: more than three tiles above the death line gives the small hop,
            // otherwise the large one.
            if (y < Global.deadPoint - PMap.tileWH * 3) {
                vY = -12;
            } else {
                vY = -34;
            }
            hurtNum = 0;
            hurtNum2 = 0;
            strongTime = 0;
        }
    }

    /**
     * Here y += vY, so a negative vY is upward. From -12 the hero rises 12, 10, … 2 units (42 in
     * total) before falling; from -34 it rises 306. Crossing Global.deadPoint marks death and
     * reinstalls the map.
     */
    void logicDead() {
        y += vY;
        vY += 2;
        if (y > Global.deadPoint) {
            isDead = true;
            map.mm.game.map.initInstall(true);
        }
    }

    /**
     * Rises one unit per tick; near the top edge of the map it drops into a plain fall and removes
     * the cloud effect.
     */
    void logicRelife() {
        y -= 1;
        if (y < anim.getCurrFrame().getRectangle().height) {
            setFall();
            map.mm.game.map.removeRoleEffect(Efficiency.ROLE_EFFECT_ID_CLOUD);
        }
    }



    /**
     *************胜利状态*****************
     */
    public void setWin() {
        // Enters WIN facing right at the landing stage; repeat calls are ignored.
        if (state != WIN) {
            setState(WIN, WIN, true);
            stateWin = startWin;
            isTurnX = false;
        }
    }

    public int stateWin;// 胜利阶段

    void logicWin() {
        // Stages advance one way. If support disappears during inWin, moveDown switches the state
        // to Fall and leaves the win sequence.
        switch (stateWin) {
            case startWin: // 落地
                // Falls under gravity until supported, then plays the chest-beat once.
                if (canPassDown()) {
                    anim.setAction(chuixiong, 1);
                    vY = 0;
                    vYmaxAdd = Global.datas[3].value;
                    stateJump = -1;
                    stateWin = inWin;
                    vX = vXmax;
                } else {
                    anim.setAction(tiaoyuezhong, -1);
                    vY = vY - vYadd;
                    if (vY < -vYmaxDown) {
                        vY = -vYmaxDown;
                    }
                    y -= vY;
                }
                break;
            case inWin:
                // When the chest-beat ends, the hero settles into idle or the edge pose and the
                // next tick sets isWin.
                moveDown();// 掉下去
                if (anim.isEnd) {
                    stateWin = endWin;
                    if (isCaiBian)
                        anim.setAction(caibian, -1);
                    else
                        anim.setAction(daiji, -1);
                }
                break;
            case endWin:
                // Runs once, since clearWin has no case. The timer and music only change outside
                // Map.isJuQing mode.
                isWin = true;
                stateWin = clearWin;
                if (!Map.isJuQing) {
                    Map.timeOver = Global.LIMIT_FPS_COUNT * 3;
                    Map.scaleWin = 0;
                    MusicPlayer.stop();//停止关卡音乐
                    MusicPlayer.play(4);//	播放开心
                }
                break;
        }
    }


    public void logicArrowBarrel() {
        // The frame comes from the angle index scaled by 3/5: index 20 gives frame 12, and index
        // 27 gives 16, which resets to 0.
        anim.currentFrameID = (handToJumpNum * 3) / 5;//箭筒的帧数
        if (anim.currentFrameID > 15) {
            anim.currentFrameID = 0;
        }

        // Same cosine and sine launch as a swing release, at two-thirds the speed; y += vY with a
        // negated cosine keeps the direction consistent with the swing launch.
        vY = (float) (-MyMath.myCos(handToJumpNum) * vYmaxUp / 1000.0f / 1.5);
        vX = (float) (MyMath.mySin(handToJumpNum) * vYmaxUp / 1000.0f / 1.5);
        x += vX;
        y += vY;

        // Hitting the floor, the ceiling or either wall ejects the hero. Each test may also snap x
        // or y before the ejection.
        if (canPassDown() || canPassUp() || canPassRL() > -1) {
            efficiency = new Efficiency(map, Efficiency.ROLE_EFFECT_ID_OTHER, 3);
            efficiency.setLocation(x, y);
            map.mm.efficiencyList.add(efficiency);
            map.needSortSpr = true;
            anim.setAction(tiaoyuezhong, -1);
            if (vX > 0) {
                isTurnX = false;
            } else {
                isTurnX = true;
            }
            setFall();
            handToJumpNum = 0;
            circleBarrelCD = -1;
            map.mm.mutongList.get(atArrowBarrel).setStealth(false);
            arrowBarrelCD = 40;
        }
    }

    /**
     * Entering a circle barrel straight from an arrow barrel first runs the same ejection, so the
     * arrow barrel becomes visible and cools down.
     */
    public void setCircleBarrel(int frameId, int barrelIndex) {
        if (oldState == arrowBarrel) {
            efficiency = new Efficiency(map, Efficiency.ROLE_EFFECT_ID_OTHER, 3);
            efficiency.setLocation(x, y);
            map.mm.efficiencyList.add(efficiency);
            map.needSortSpr = true;

            anim.setAction(tiaoyuezhong, -1);
            if (vX > 0) {
                isTurnX = false;
            } else {
                isTurnX = true;
            }
            setFall();
            handToJumpNum = 0;
            circleBarrelCD = -1;
            map.mm.mutongList.get(atArrowBarrel).setStealth(false);
            arrowBarrelCD = 40;
        }
        // There is no logic case for circleBarrel; playAniState keeps advancing the rotation
        // frames, and CircleBarrelToJump reads the frame at launch.
        anim.setAction(yuanquanTong, -1);
        setState(circleBarrel, circleBarrel, true);
        anim.currentFrameID = frameId;
        atCircleBarrel = barrelIndex;
        circleBarrelCD = -1;
        isTurnX = false;
    }

    public void setArrowBarrel(int barrelIndex) {
        // Same ejection from a previous arrow barrel as in setCircleBarrel, before entering the
        // new one.
        if (oldState == arrowBarrel) {
            efficiency = new Efficiency(map, Efficiency.ROLE_EFFECT_ID_OTHER, 3);
            efficiency.setLocation(x, y);
            map.mm.efficiencyList.add(efficiency);
            map.needSortSpr = true;

            anim.setAction(tiaoyuezhong, -1);
            if (vX > 0) {
                isTurnX = false;
            } else {
                isTurnX = true;
            }
            setFall();
            handToJumpNum = 0;
            circleBarrelCD = -1;
            map.mm.mutongList.get(atArrowBarrel).setStealth(false);
            arrowBarrelCD = 40;
        }
        // The angle index starts at 0 and the barrel index is kept for the stealth toggle at the
        // exit.
        anim.setAction(jiantouTong, -1);
        setState(arrowBarrel, arrowBarrel, true);
        atArrowBarrel = barrelIndex;
        handToJumpNum = 0;
        isTurnX = false;
        arrowBarrelCD = -1;
    }

    /**
     * 炮管中转跳
     */
    public void CircleBarrelToJump() {
        // Makes the barrel visible again at the current frame, then converts the frame back to an
        // angle index with 5/3: frame 9 gives index 15, the inverse of logicArrowBarrel's 3/5.
        map.mm.mutongList.get(atCircleBarrel).setStealth(false, anim.currentFrameID);
        handToJumpNum = (anim.currentFrameID * 5) / 3;// 圆筒帧数换算为攀岩转跳参量

        vY = MyMath.myCos(handToJumpNum) * vYmaxUp / 1000.0f;
        vX = MyMath.mySin(handToJumpNum) * vYmaxUp / 1000.0f;
        anim.setAction(youXuanzhuanfei, -1);
        // The launch reuses the right-hand release state, so logicHandToJump handles the flight
        // and landing.
        setState(RightHandToJump, RightHandToJump, true);
        anim.currentFrameID = handToJumpNum;
        // The 20-tick cooldown counts down in logic and resets to -1 on landing.
        circleBarrelCD = 20;
        // Clears the shared direction flags, so a key held at launch neither steers the arc in
        // skyLogicX nor turns the landing into a run.
        Map.keyRight = false;
        Map.keyLeft = false;
    }
}
