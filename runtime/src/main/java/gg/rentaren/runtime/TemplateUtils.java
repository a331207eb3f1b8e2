package gg.rentaren.runtime;

/** Decides whether a template writes an optional attribute at all. */
public final class TemplateUtils {
	private TemplateUtils() {
	}

	/** A null value leaves the attribute out. */
	public static boolean isAttributeRendered(String value) {
		return value != null;
	}

	/** A boolean attribute is written only when it is true. */
	public static boolean isAttributeRendered(boolean value) {
		return value;
	}
}
