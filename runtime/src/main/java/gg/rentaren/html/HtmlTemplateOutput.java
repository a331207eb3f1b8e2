package gg.rentaren.html;

import gg.rentaren.TemplateOutput;

/** An output for HTML templates, which tell it where the next user content lands. */
public interface HtmlTemplateOutput extends TemplateOutput {
	/**
	 * Sets the context for the following user content: the text of the element tagName when
	 * attributeName is null, else the value of that attribute.
	 */
	void setContext(String tagName, String attributeName);

	/** Writes HTML that is already safe, as it is. */
	void writeUnsafeContent(String value);
}
