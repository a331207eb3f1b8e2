package nl.ochagavia.krossover.codegen;

import java.util.Map;

import nl.ochagavia.krossover.ClassName;

/**
 * Settings of the Rust binding: the crate whose JNI declarations the module's {@code sys} module
 * re-exports, and the Rust type each listed class is returned as instead of its own wrapper; a
 * mapped type converts from the JVM object through {@code FromKotlinObject}.
 */
public class RustConfig {
	private final String jniSysModule;
	private final Map<ClassName, String> returnTypeMappings;

	public RustConfig(String jniSysModule, Map<ClassName, String> returnTypeMappings) {
		this.jniSysModule = jniSysModule;
		this.returnTypeMappings = returnTypeMappings;
	}

	public String getJniSysModule() {
		return jniSysModule;
	}

	public Map<ClassName, String> getReturnTypeMappings() {
		return returnTypeMappings;
	}
}
