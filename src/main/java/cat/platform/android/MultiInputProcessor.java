/*
 * Forwards each input event to all registered processors in registration order and returns whether
 * any of them handled it. The event reaches every processor even after one has handled it.
 * Register and unregister change the list that later events see.
 */
package cat.platform.android;

import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;

/**
 * Hands every input event to every registered processor, in the order they were registered.
 */
public class MultiInputProcessor implements InputProcessor {
	private final ArrayList<InputProcessor> processors = new ArrayList<InputProcessor>();

	/**
	 * Duplicates are kept, so a processor registered twice gets each event twice.
	 */
	public void registerInputProcessor(InputProcessor p) {
		processors.add(p);
	}

	public void unregisterInputProcessor(InputProcessor p) {
		processors.remove(p);
	}

	/**
	 * The loop walks a copy, so a processor may unregister itself mid-event without breaking the
	 * loop; the change applies from the next event.
	 */
	private InputProcessor[] snapshot() {
		return processors.toArray(new InputProcessor[processors.size()]);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Uses |= rather than ||, so no call is skipped: if three processors return false, true,
		// false, all three run and true is returned. With no processors it returns false.
		boolean handled = false;
		for (InputProcessor p : snapshot()) {
			handled |= p.keyDown(keycode);
		}
		return handled;
	}

	@Override
	public boolean keyUp(int keycode) {
		boolean handled = false;
		for (InputProcessor p : snapshot()) {
			handled |= p.keyUp(keycode);
		}
		return handled;
	}

	@Override
	public boolean keyTyped(char character) {
		boolean handled = false;
		for (InputProcessor p : snapshot()) {
			handled |= p.keyTyped(character);
		}
		return handled;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		boolean handled = false;
		for (InputProcessor p : snapshot()) {
			handled |= p.touchDown(x, y, pointer, button);
		}
		return handled;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		boolean handled = false;
		for (InputProcessor p : snapshot()) {
			handled |= p.touchUp(x, y, pointer, button);
		}
		return handled;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		boolean handled = false;
		for (InputProcessor p : snapshot()) {
			handled |= p.touchDragged(x, y, pointer);
		}
		return handled;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		boolean handled = false;
		for (InputProcessor p : snapshot()) {
			handled |= p.mouseMoved(x, y);
		}
		return handled;
	}

	@Override
	public boolean scrolled(int amount) {
		boolean handled = false;
		for (InputProcessor p : snapshot()) {
			handled |= p.scrolled(amount);
		}
		return handled;
	}
}
