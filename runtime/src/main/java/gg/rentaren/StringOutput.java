package gg.rentaren;

/** Collects everything written into one String, read with {@link #toString()}. */
public class StringOutput implements TemplateOutput {
	private final StringBuilder text = new StringBuilder();

	@Override
	public void writeContent(String value) {
		text.append(value);
	}

	@Override
	public String toString() {
		return text.toString();
	}
}
