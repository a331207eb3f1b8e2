package gg.rentaren;

/** A piece of output that writes itself when it is handed to a {@link TemplateOutput}. */
public interface Content {
	void writeTo(TemplateOutput output);
}
