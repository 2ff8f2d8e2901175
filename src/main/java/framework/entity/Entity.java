/*
 * Finds a tile path on the MapManager's map with a best-first search over four neighbours per
 * tile. The open and closed lists are singly linked chains of pooled Node objects behind static
 * head sentinels. The goal, both lists and the path buffer are therefore shared by every Entity,
 * and searches must not overlap. Each search clears both lists and expands the open node with the
 * lowest c until it reaches the goal or the open list empties. It then walks father links back
 * from the goal to build the path.
 */
package framework.entity;

import framework.map.MapManager;
import framework.map.sprite.Role;

public class Entity{
    /** 移动步长 */
	private static final int maxStep = 2048;
	/** 四个方向的X, Y偏移量 */
	private static final int[] offsetx = { 0, -1, 0, 1},  offsety = { -1, 0, 1, 0};
	private static final int len = offsetx.length;
	
	
  
    /** 目的地 */
    protected static int endx, endy;
    /** 开放列表 */
    private static Node openHead = new Node();
    /** 封闭列表 */
    private static Node closedHead = new Node();
    
    /** 移动路径缓存，按终点到起点的顺序存放 */
    private static final int[] moveList = new int[maxStep];
  
    /**
     * Points to the most recently constructed Entity; each constructor call replaces it.
     */
    public static Entity instance;
    
    private MapManager mm;
  
    public Entity(MapManager m) {
    	this.mm = m;
    	instance = this;
    }
    
    /** 寻路并返回路径，不修改角色，也不重置节点池 */
    private final int[] testAStar(int startx, int starty, int _endx, int _endy, Role bug){
    	endx = _endx;
    	endy = _endy;
    	int cx, cy;
    	int i, lx;
    	Node current = null;
    	openHead.nextNode = null;
    	closedHead.nextNode = null;
    	// The open list is seeded with the start node, which has no father. The loop therefore
    	// runs at least once, so current is non-null after it.
    	AddList(openHead, NodePool.newObject().set(startx, starty, null));
    	while(openHead.nextNode != null){
    		current = getMiniCostList();
    		// When the loop stops here the goal is still in the open list, which is why the
    		// non-empty open list test below accepts the path.
    		if (current.x == endx && current.y == endy) {
    			break;
    		} 
    		// Closed is appended before open removal, while current still links on into the rest
    		// of the open list. The nextNode reset in removeList is what cuts the closed tail
    		// free, so that order and that reset must stay together.
    		AddList(closedHead, current);
    		removeList(openHead, current);
    		for (i = 0;i < len;i++){
    			cx = current.x + offsetx[i];
    			cy = current.y + offsety[i];
    			// A neighbour is taken only inside the tileXSum by tileYSum grid and only when no
    			// node with its coordinates is in either list, so each tile enters the open list
    			// at most once per search.
    			if(cx >= 0 && cx < mm.map.tileXSum && cy >= 0 && cy < mm.map.tileYSum && !checkNodeInOneList(cx, cy, openHead) 
    					&& !checkNodeInOneList(cx, cy, closedHead)){	
                        if(Math.abs(offsetx[i]) - Math.abs(offsety[i]) == 0){
                            if(mm.map.canPass(bug, cx, cy) && mm.map.canPass(bug, current.x + offsetx[i], current.y) && mm.map.canPass(bug, current.x, current.y + offsety[i])){
                                AddList(openHead, NodePool.newObject().set(cx, cy, current));
                            }
                        } else if(mm.map.canPass(bug, cx, cy)){
                            AddList(openHead, NodePool.newObject().set(cx, cy, current));
                        }
                    }
    			}
    	}
    	int[] path = null;
    	// A path is built only when the goal was reached. If the open list ran dry, current is the
    	// last tile expanded and the result stays null.
    	if (openHead.nextNode != null || (current.x == endx && current.y == endy)) {
    		lx = 0;
    		while (current != null) {
    			// Packs y into the high 16 bits and x into the low bits: x 3, y 5 gives 5*65536+3
    			// = 327683. moveList fills from the goal back to the start.
    			moveList[lx++] = (current.y << 16) + current.x;
    			current = current.fatherNode;
    		}
    		path = new int[lx];
    		for (i = 0;i < lx;i++){
    			// Reversing puts the start tile at index 0 and the goal last.
    			path[lx - i - 1] = moveList[i]; 
    		}
    	}
    	// Both heads are emptied so the next search starts with empty lists.
    	openHead.nextNode = null;
    	closedHead.nextNode = null;
    	return path;
    }
    
    private final int[] AStar(int startx, int starty, int _endx, int _endy, Role bug){
    	endx = _endx;
    	endy = _endy;
    	int cx, cy;
    	int i, lx;
    	Node current = null;
    	openHead.nextNode = null;
    	closedHead.nextNode = null;
    	AddList(openHead, NodePool.newObject().set(startx, starty, null));
    	while(openHead.nextNode != null){
    		current = getMiniCostList();
    		if (current.x == endx && current.y == endy) {
    			break;
    		} 
    		AddList(closedHead, current);
    		removeList(openHead, current);
    		for (i = 0;i < len;i++){
    			cx = current.x + offsetx[i];
    			cy = current.y + offsety[i];
    			if(cx >= 0 && cx < mm.map.tileXSum && cy >= 0 && cy < mm.map.tileYSum && !checkNodeInOneList(cx, cy, openHead) 
    					&& !checkNodeInOneList(cx, cy, closedHead)){	
                        if(Math.abs(offsetx[i]) - Math.abs(offsety[i]) == 0){
                            if(mm.map.canPass(bug, cx, cy) && mm.map.canPass(bug, current.x + offsetx[i], current.y) && mm.map.canPass(bug, current.x, current.y + offsety[i])){
                                AddList(openHead, NodePool.newObject().set(cx, cy, current));
                            }
                        } else if(mm.map.canPass(bug, cx, cy)){
                            AddList(openHead, NodePool.newObject().set(cx, cy, current));
                        }
                    }
    			}
    	}
    	if (openHead.nextNode != null || (current.x == endx && current.y == endy)) {
    		lx = 0;
    		while (current != null) {
    			moveList[lx++] = (current.y << 16) + current.x;
    			current = current.fatherNode;
    		}
    		bug.path = new int[lx];
    		for (i = 0;i < lx;i++){
    			bug.path[lx - i - 1] = moveList[i]; 
    		}
    		// Rewinds the index so the role starts from the first entry of its new path.
    		bug.pIndex = 0;
    	} else {
    		// With no route, the role's old path is dropped.
    		bug.path = null;
    	}
    	openHead.nextNode = null;
    	closedHead.nextNode = null;
    	// All pooled nodes are returned after the path has been copied out, so the Node chains
    	// must not be read after this.
    	NodePool.reset();
    	return bug.path;
    }
    
    /** 增加链表*/
    private static final void AddList(Node head, Node node){
    	// Each append walks to the tail, so it costs the length of the list.
    	while (head.nextNode != null) {
    		head = head.nextNode;
    	}
    	head.nextNode = node;
    }
    
    /** 移出链表*/
    private static final void removeList(Node head, Node node){
    	Node pre = head;
    	Node current = head.nextNode;
    	while (current != null) {
    		// Matching is by reference; a node that is not in the list leaves it unchanged.
    		if (current == node) {
    			pre.nextNode = current.nextNode;
    			current.nextNode = null;
    			return;
    		} else {
    			pre = current;
    			current = current.nextNode;
    		}
    	}
    }
    
    private static final boolean checkNodeInOneList(int x, int y,
            Node head) {
        boolean result = false;
        Node current = head.nextNode;
        while (current != null) {
            // Tiles match by coordinates, not by node identity.
            if (current.x == x && current.y == y) {
                result = true;
                break;
            }
            current = current.nextNode;
        }
        return result;
    }
    
    private static final Node getMiniCostList(){
    	// Requires a non-empty open list. Strict < keeps the earliest node on ties: with costs 5,
    	// 3, 3 the first 3 is picked.
    	Node cheapest = openHead.nextNode;
    	Node node = cheapest.nextNode;
    	while (node != null) {
    		if (node.c < cheapest.c) {
				cheapest = node;
			}
    		node = node.nextNode;
    	}
    	return cheapest;
    }

}
