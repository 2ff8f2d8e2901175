/*
 * Wraps the class-loading rules Robolectric builds for each test method in an
 * AcquireLcduiConfiguration, so the game's javax.microedition.lcdui classes load inside the
 * sandbox while all other rules stay Robolectric's.
 */
package headless;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.AcquireLcduiConfiguration;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the game's javax.microedition.lcdui classes loaded inside the sandbox.
 */
public class GameRunner extends RobolectricTestRunner {

	public GameRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new AcquireLcduiConfiguration(super.createClassLoaderConfig(method));
	}
}
