/*
 * Buffers values in memory, big-endian through DataOutputStream, and writes them to the external
 * file only in storeRec. Reads come from the stored file, not from the buffer, and must follow the
 * write order: four bytes per int, one per boolean.
 */
package framework.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A save file under the external storage (path + name): values are written in order and stored
 * together, replacing the file.
 */
public class DataBase {
	private final FileHandle file;
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);

	public DataBase(String path, String name) {
		file = Gdx.files.external(path + name);
	}

	public void putInt(int value) {
		try {
			out.writeInt(value);
		} catch (IOException e) {
			// Turns the checked exception into an unchecked one, so callers need no try block.
			throw new IllegalStateException(e);
		}
	}

	public void putBool(boolean value) {
		try {
			out.writeBoolean(value);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Writes all bytes put since construction, replacing the file's old contents because append is
	 * false.
	 */
	public void storeRec() {
		file.writeBytes(bytes.toByteArray(), false);
	}

	public DataInputStream getDataInputStream() {
		return new DataInputStream(file.read());
	}
}
