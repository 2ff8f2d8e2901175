package framework.beans;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A record of td/def/Enemy.bin: UTF name, then UTF ani, the animation file under td/sprite/ that
 * the enemy or item plays (pack "enemy").
 */
public class EnemyTemplate {
	public int id;
	public String name;
	public String ani;

	public EnemyTemplate(int id) {
		this.id = id;
	}

	public void read(DataInputStream dis) throws IOException {
		name = dis.readUTF();
		ani = dis.readUTF();
	}

	/** Passes over one record. */
	public static void skip(DataInputStream dis) throws IOException {
		// Must read exactly the fields that read reads, or the stream loses its place for the next
		// record.
		dis.readUTF();
		dis.readUTF();
	}
}
