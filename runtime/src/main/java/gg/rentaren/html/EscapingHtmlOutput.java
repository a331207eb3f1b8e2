package gg.rentaren.html;

import gg.rentaren.TemplateOutput;

/**
 * Writes template text unchanged to the output it wraps and escapes user content for the context
 * last set: markup characters in element text, and quotes as well in an attribute value.
 */
public class EscapingHtmlOutput implements HtmlTemplateOutput {
	private final TemplateOutput target;
	private String attributeName;

	public EscapingHtmlOutput(TemplateOutput target) {
		this.target = target;
	}

	@Override
	public void setContext(String tagName, String attributeName) {
		this.attributeName = attributeName;
	}

	@Override
	public void writeContent(String value) {
		target.writeContent(value);
	}

	@Override
	public void writeUnsafeContent(String value) {
		if (value != null) {
			target.writeContent(value);
		}
	}

	@Override
	public void writeUserContent(String value) {
		if (value != null) {
			target.writeContent(escape(value, attributeName != null));
		}
	}

	/** Escapes text for an HTML element, or for a quoted attribute value when inAttribute is set. */
	public static String escape(String value, boolean inAttribute) {
		StringBuilder escaped = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
				case '&' -> escaped.append("&amp;");
				case '<' -> escaped.append("&lt;");
				case '>' -> escaped.append("&gt;");
				case '"' -> escaped.append(inAttribute ? "&#34;" : "\"");
				case '\'' -> escaped.append(inAttribute ? "&#39;" : "'");
				default -> escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
