/*
 * Holds the roles of one map. removeAll empties the list and keeps the map reference.
 */
package framework.map.sprite;

import framework.map.PMap;

import java.util.ArrayList;

/**
 * The roles a map owns.
 */
public class RoleList {
	private final ArrayList<Role> roles = new ArrayList<Role>();
	private final PMap map;

	public RoleList(PMap map) {
		this.map = map;
	}

	public void removeAll() {
		roles.clear();
	}
}
