/*
 * An NPC record of three strings, fixed by the constructor.
 */
package framework.beans;

/**
 * A record of td/def/Npc.bin.
 */
public class Npc {
	public final String name, ani, script;

	public Npc(String name, String ani, String script) {
		this.name = name;
		this.ani = ani;
		this.script = script;
	}
}
