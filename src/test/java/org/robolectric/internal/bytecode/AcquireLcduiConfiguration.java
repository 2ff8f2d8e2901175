/*
 * Wraps the configuration Robolectric builds for a test. Each overridden rule is answered by that
 * base configuration, except shouldAcquire, which also claims every class whose name starts with
 * javax.microedition.lcdui., so the sandbox loader, not the system one, defines them. The super
 * constructor gets only the base's translations and intercepted methods, plus empty lists and an
 * empty string.
 */
package org.robolectric.internal.bytecode;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.objectweb.asm.tree.MethodInsnNode;

/**
 * Robolectric's class loading rules, except that the game's own javax.microedition.lcdui classes
 * load inside the sandbox with the engine classes they extend (Robolectric leaves every javax.*
 * class to the system class loader).
 */
public class AcquireLcduiConfiguration extends InstrumentationConfiguration {
	private final InstrumentationConfiguration base;

	public AcquireLcduiConfiguration(InstrumentationConfiguration base) {
		// base is still null while this super constructor runs, so any override reached from it
		// falls back to the inherited rule.
		super(base.classNameTranslations(), base.methodsToIntercept(), Collections.emptyList(),
				Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
				Collections.emptyList(), Collections.emptyList(), "");
		this.base = base;
	}

	@Override
	public boolean shouldAcquire(String name) {
		// For example, javax.microedition.lcdui.Graphics gives true here even where base would
		// leave it to the system loader.
		return name.startsWith("javax.microedition.lcdui.") || base.shouldAcquire(name);
	}

	@Override
	public boolean shouldInstrument(ClassDetails details) {
		return base == null ? super.shouldInstrument(details) : base.shouldInstrument(details);
	}

	@Override
	public boolean shouldAcquireResource(String name) {
		return base == null ? super.shouldAcquireResource(name) : base.shouldAcquireResource(name);
	}

	@Override
	public Set<MethodRef> methodsToIntercept() {
		return base == null ? super.methodsToIntercept() : base.methodsToIntercept();
	}

	@Override
	public Map<String, String> classNameTranslations() {
		return base == null ? super.classNameTranslations() : base.classNameTranslations();
	}

	@Override
	public String remapParamType(String type) {
		return base == null ? super.remapParamType(type) : base.remapParamType(type);
	}

	@Override
	public String remapParams(String params) {
		return base == null ? super.remapParams(params) : base.remapParams(params);
	}

	@Override
	public String mappedTypeName(String name) {
		return base == null ? super.mappedTypeName(name) : base.mappedTypeName(name);
	}

	@Override
	boolean shouldIntercept(MethodInsnNode node) {
		return base == null ? super.shouldIntercept(node) : base.shouldIntercept(node);
	}

	@Override
	public boolean equals(Object o) {
		// Equality and hashCode follow the base, so wrappers of equal bases compare equal and hash
		// alike.
		return o instanceof AcquireLcduiConfiguration
				&& base.equals(((AcquireLcduiConfiguration) o).base);
	}

	@Override
	public int hashCode() {
		return base == null ? 0 : base.hashCode();
	}
}
