package framework.entity;

import java.util.ArrayList;

/**
 * Reuses the nodes of Entity's searches; reset hands them all out again.
 */
public class NodePool {
	private static final ArrayList<Node> nodes = new ArrayList<Node>();
	private static int used;

	/**
	 * Nodes are never freed. After reset the same objects are handed out again, so nodes from an
	 * earlier search must not be kept.
	 */
	public static Node newObject() {
		if (used == nodes.size()) {
			nodes.add(new Node());
		}
		return nodes.get(used++);
	}

	public static void reset() {
		used = 0;
	}
}
