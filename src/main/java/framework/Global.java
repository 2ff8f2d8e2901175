/*
 * Static hub shared across the game: key constants and checks against the current keyState,
 * logical and development screen sizes with their scale factors, drag coordinates for the screen
 * and HUD, storage paths, and the active hero that pickups credit. The loaders read Npc.bin,
 * Enemy.bin and Speed.bin under defRoot through Tool.getDataInputStream into the static arrays.
 * They catch every exception, so a failed read leaves an array null, unchanged or only partly
 * filled rather than stopping the game. setScreenResolution has to run before setDevSize, because
 * the scale factors divide by the current screen size.
 */
package framework;

import com.nortator.theAngryMonkeys.hero.Hero;

import framework.beans.EnemyTemplate;
import framework.beans.Npc;
import framework.util.Tool;

import java.io.DataInputStream;

public class Global extends Sys {
    /**
     * The single key code most recently recorded. Up, Fire and the other checks below compare
     * against it, and 0 means no key.
     */
    public static int keyState;
    /**
     * @Fields 游戏内键值定义
     */
    public static final int KEY_NUM0 = 0x30;

    public static final int KEY_NUM1 = 0x31;

    public static final int KEY_NUM2 = 0x32;

    public static final int KEY_NUM3 = 0x33;

    public static final int KEY_NUM4 = 0x34;

    public static final int KEY_NUM5 = 0x35;

    public static final int KEY_NUM6 = 0x36;

    public static final int KEY_NUM7 = 0x37;

    public static final int KEY_NUM8 = 0x38;

    public static final int KEY_NUM9 = 0x39;

    public static final int KEY_STAR = 0x2A;

    public static final int KEY_POUND = 0x23;

    public static final int KEY_UP = -1;

    public static final int KEY_DOWN = -2;

    public static final int KEY_LEFT = -3;

    public static final int KEY_RIGHT = -4;

    public static final int KEY_FIRE = -5;

    public static final int KEY_CMDLEFT = -6;

    public static final int KEY_CMDRIGHT = -7;

    /**
     * 游戏开发设备的分辨率
     */
    public static int DEV_WIDTH, DEV_HEIGHT;

    /**
     * Development size divided by logical screen size, computed by setDevSize.
     */
    public static float SCALE_WIDTH, SCALE_HEIGHT;

    /**
     * @ClassName: SpeedBean
     * @Description: 用于加载Speed.bin
     */
    public static class SpeedBean {

        public String name;

        public float value;
    }

    /**
     * @Fields keys:原始按键状态
     */
    public static final int ORG_KEY_NUM0 = 0x30;

    public static final int ORG_KEY_NUM1 = 0x31;

    public static final int ORG_KEY_NUM2 = 0x32;

    public static final int ORG_KEY_NUM3 = 0x33;

    public static final int ORG_KEY_NUM4 = 0x34;

    public static final int ORG_KEY_NUM5 = 0x35;

    public static final int ORG_KEY_NUM6 = 0x36;

    public static final int ORG_KEY_NUM7 = 0x37;

    public static final int ORG_KEY_NUM8 = 0x38;

    public static final int ORG_KEY_NUM9 = 0x39;

    public static final int ORG_KEY_STAR = 0x2A;

    public static final int ORG_KEY_POUND = 0x23;

    public static final int ORG_KEY_UP = -1;

    public static final int ORG_KEY_DOWN = -2;

    public static final int ORG_KEY_LEFT = -3;

    public static final int ORG_KEY_RIGHT = -4;

    public static final int ORG_KEY_FIRE = -5;

    public static final int ORG_KEY_CMDLEFT = -6;

    public static final int ORG_KEY_CMDRIGHT = -7;

    /** Speed **/
    public static SpeedBean[] datas;

    /**
     * Type values read from Speed.bin as signed bytes, so stored values above 127 come back
     * negative.
     */
    public static int[] types;

    public static EnemyTemplate[] enemys;

    public static Npc[] npcList;

    /** 屏幕拖动摇杆信息 */
    public static float deadPoint = 0;

    public static float mapRealHight = 0;

    /**
     * Drag positions for the game screen, each starting at -1 until a pointer position is stored.
     */
    public static float pressX = -1;

    public static float pressY = -1;

    public static float currX = -1;

    public static float currY = -1;

    public static float lastX = -1;

    public static float lastY = -1;

    /** UI 拖动摇杆信息 */
    public static float HUDpressX = -1;

    public static float HUDpressY = -1;

    public static float HUDcurrX = -1;

    public static float HUDcurrY = -1;

    public static float HUDlastX = -1;

    public static float HUDlastY = -1;

    /** 描述：是否已经按下马上即将拖动 */
    public static boolean pointerPressed;

    /** 描述：是否已经拖动 */
    public static boolean dragged;

    /** 屏幕设定 游戏屏（逻辑屏幕） */
    public static int scrWidth = 800;

    public static int scrHeight = 480;

    public static int HUDWidth = 800;

    public static int HUDHeight = 480;

    /**
     * Derived from the starting 800×480 screen when the class loads; setScreenResolution refreshes
     * both halves whenever the size changes.
     */
    public static int halfScrW = scrWidth >> 1;

    public static int halfScrH = scrHeight >> 1;

    public static boolean enableSound = false;

    public static boolean effectSound = false;

    public static boolean needBoldFont = false;

    public static boolean needItalicFont = false;

    /**
     * 存储的根路径
     */
    public static String rmsPath = "/sdcard/NortatorGames/";

    public static String rmsName = "defendhome";

    /**
     * The hero that MoneyFly.logic credits with medicine, jewels, props and bananas, so it must be
     * set before any pickup lands.
     */
    public static Hero walkHero;

    /**
     * MS_PER_FRAME lives in Sys.
     */
    public static void setFrameDuration(int frameDur) {
        MS_PER_FRAME = frameDur;
    }

    /**
     * Every ORG_ constant has the same value as its KEY_ counterpart, so each listed code comes
     * back unchanged and any other code maps to 0.
     */
    public static int standardKey(int keyCode) {
        switch (keyCode) {
        case KEY_NUM0:
            return ORG_KEY_NUM0;

        case KEY_NUM1:
            return ORG_KEY_NUM1;

        case KEY_NUM2:
            return ORG_KEY_NUM2;

        case KEY_NUM3:
            return ORG_KEY_NUM3;

        case KEY_NUM4:
            return ORG_KEY_NUM4;

        case KEY_NUM5:
            return ORG_KEY_NUM5;

        case KEY_NUM6:
            return ORG_KEY_NUM6;

        case KEY_NUM7:
            return ORG_KEY_NUM7;

        case KEY_NUM8:
            return ORG_KEY_NUM8;

        case KEY_NUM9:
            return ORG_KEY_NUM9;

        case KEY_STAR:
            return ORG_KEY_STAR;

        case KEY_POUND:
            return ORG_KEY_POUND;

        case KEY_UP:
            return ORG_KEY_UP;

        case KEY_DOWN:
            return ORG_KEY_DOWN;

        case KEY_LEFT:
            return ORG_KEY_LEFT;

        case KEY_RIGHT:
            return ORG_KEY_RIGHT;

        case KEY_FIRE:
            return ORG_KEY_FIRE;

        case KEY_CMDLEFT:
            return ORG_KEY_CMDLEFT;

        case KEY_CMDRIGHT:
            return ORG_KEY_CMDRIGHT;

        default:
            return 0;
        }
    }

    /**
     * Each direction accepts either the arrow code or the matching keypad digit: 2 up, 8 down, 4
     * left, 6 right.
     */
    public static final boolean Up() {
        return keyState == KEY_UP || keyState == KEY_NUM2;
    }

    public static final boolean Down() {
        return keyState == KEY_DOWN || keyState == KEY_NUM8;
    }

    public static final boolean Left() {
        return keyState == KEY_LEFT || keyState == KEY_NUM4;
    }

    public static final boolean Right() {
        return keyState == KEY_RIGHT || keyState == KEY_NUM6;
    }

    public static final boolean Fire() {
        return keyState == KEY_FIRE || keyState == KEY_NUM5;
    }
    /**
     * Unlike Fire, this also accepts the left soft key.
     */
    public static final boolean Confirm() {
        return keyState == KEY_FIRE || keyState == KEY_NUM5 || keyState == KEY_CMDLEFT;
    }

    public static final boolean LeftCmd() {
        return keyState == KEY_CMDLEFT ;
    }

    public static final boolean Cancel() {
        return keyState == KEY_CMDRIGHT;
    }

    public static final boolean Star() {
        return keyState == KEY_STAR;
    }

    public static final boolean Pound() {
        return keyState == KEY_POUND;
    }

    public static final boolean AnyKey() {
        return keyState != 0;
    }

    /**
     * 设置屏幕大小
     */
    public static void setScreenResolution(int w, int h) {
        // The half sizes are shifted from the new values so they stay consistent with them; for
        // example, 854 gives 427.
        scrWidth = w;
        scrHeight = h;
        halfScrW = scrWidth >> 1;
        halfScrH = scrHeight >> 1;
    }

    /**
     * 设置开发时屏幕真实大小
     */
    public static void setDevSize(int w, int h) {
        // Dividing by the current scrWidth and scrHeight means a later setScreenResolution leaves
        // these scales stale. For example, development width 1280 on an 800-wide screen gives
        // SCALE_WIDTH 1.6.
        DEV_WIDTH = w;
        DEV_HEIGHT = h;
        SCALE_WIDTH = (float) DEV_WIDTH / (float) scrWidth;
        SCALE_HEIGHT = (float) DEV_HEIGHT / (float) scrHeight;
    }

    /**
     * 载入所有的NPC
     */
    public static void loadNpc() {
        try {
            // 读取
            DataInputStream dis = Tool.getDataInputStream(defRoot + "Npc.bin");
            // The leading string is read and discarded. A count follows, then three strings per
            // NPC.
            dis.readUTF();
            int len = dis.readInt();
            npcList = new Npc[len];
            for (int i = 0; i < len; i++) {
                npcList[i] = new Npc(dis.readUTF(), dis.readUTF(), dis.readUTF());
            }
            dis.close();
        }
        catch (Exception e) {
        }
    }

    /**
     * Reopens Enemy.bin on every call and walks past the first id templates with
     * EnemyTemplate.skip, so the cost grows with id. It returns null when id is not below the
     * stored count or when opening or reading the header fails.
     */
    public static EnemyTemplate getEnemy(int id) {
        EnemyTemplate enemy = null;
        try {
            DataInputStream dis = Tool.getDataInputStream(defRoot + "Enemy.bin");
            dis.readUTF();// version
            int enemyNum = dis.readInt();
            if (id >= enemyNum) {
                dis.close();
                return null;
            }
            for (int i = 0; i < id; i++) {
                EnemyTemplate.skip(dis);
            }
            enemy = new EnemyTemplate(id);
            try {
                enemy.read(dis);
                dis.close();
            } catch (Exception e) {
                // the template is returned even if reading it fails
            }
        } catch (Exception e) {
            enemy = null;
        }
        return enemy;
    }

    public static void loadEnemy() {
        try {
            DataInputStream dis = Tool.getDataInputStream(defRoot + "Enemy.bin");
            dis.readUTF();// version
            int enemyNum = dis.readInt();
            // The array is assigned before filling, so a read failure partway leaves later entries
            // null instead of keeping the previous array.
            enemys = new EnemyTemplate[enemyNum];
            for (int i = 0; i < enemyNum; i++) {
                enemys[i] = new EnemyTemplate(i);
                enemys[i].read(dis);
            }
            dis.close();
        } catch (Exception e) {
        }
    }

    /**
     * Speed.bin holds a count and that many type bytes, then a count and that many pairs of name
     * and float.
     */
    public static void loadSpeed() {
        String path = Sys.defRoot + "Speed.bin";
        try {
            DataInputStream dis = Tool.getDataInputStream(path);
            int len = dis.readInt();
            types = new int[len];
            for (int j = 0; j < types.length; j++) {
                types[j] = dis.readByte();
            }
            len = dis.readInt();
            datas = new SpeedBean[len];
            for (int i = 0; i < datas.length; i++) {
                SpeedBean speed = new SpeedBean();
                speed.name = dis.readUTF();
                speed.value = dis.readFloat();
                datas[i] = speed;
            }
            dis.close();
        } catch (Exception e) {
            // Unlike the other loaders, this one prints the failure. types or datas may still be
            // left partly filled.
            e.printStackTrace();
        }
    }

    public static short frame_count = 0;
    public static long last_timer = 0;

    public static short disp_frame_count = 0;
}
