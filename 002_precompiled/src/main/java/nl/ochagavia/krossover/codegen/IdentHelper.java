package nl.ochagavia.krossover.codegen;

import nl.ochagavia.krossover.KotlinFunctionParam;

/** Turns Kotlin identifiers into the snake case of Rust and Python. */
public final class IdentHelper {
	private IdentHelper() {
	}

	/** {@code getHTTPServer2Url} becomes {@code get_http_server2_url}. */
	public static String snakeCase(String name) {
		StringBuilder snake = new StringBuilder(name.length() + 4);
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (Character.isUpperCase(c) && i > 0) {
				char previous = name.charAt(i - 1);
				boolean wordStarts = Character.isLowerCase(previous) || Character.isDigit(previous)
						|| Character.isUpperCase(previous) && i + 1 < name.length() && Character.isLowerCase(name.charAt(i + 1));
				if (wordStarts) {
					snake.append('_');
				}
			}
			snake.append(Character.toLowerCase(c));
		}
		return snake.toString();
	}

	/** The same parameter under its snake-case name. */
	public static KotlinFunctionParam snakeCase(KotlinFunctionParam param) {
		return new KotlinFunctionParam(snakeCase(param.getName()), param.getType());
	}

	/** The property name behind a JVM getter: {@code getName} gives {@code name}, {@code getURL} gives {@code URL}; {@code isEmpty} stays. */
	public static String trimGetter(String getterName) {
		if (getterName.length() <= 3 || !getterName.startsWith("get") || !Character.isUpperCase(getterName.charAt(3))) {
			return getterName;
		}
		String property = getterName.substring(3);
		if (property.length() > 1 && Character.isUpperCase(property.charAt(1))) {
			return property;
		}
		return Character.toLowerCase(property.charAt(0)) + property.substring(1);
	}
}
