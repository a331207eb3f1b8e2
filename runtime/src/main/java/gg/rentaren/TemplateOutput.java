package gg.rentaren;

/**
 * Where a template writes. Template text goes through {@link #writeContent}; values the caller
 * hands in go through one of the writeUserContent forms, which an output may escape.
 */
public interface TemplateOutput {
	void writeContent(String value);

	/** A null value writes nothing, so a template can leave an optional piece out. */
	default void writeUserContent(String value) {
		if (value != null) {
			writeContent(value);
		}
	}

	default void writeUserContent(Content content) {
		if (content != null) {
			content.writeTo(this);
		}
	}

	default void writeUserContent(int value) {
		writeContent(String.valueOf(value));
	}

	default void writeUserContent(long value) {
		writeContent(String.valueOf(value));
	}

	default void writeUserContent(boolean value) {
		writeContent(String.valueOf(value));
	}
}
