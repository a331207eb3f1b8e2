package nl.ochagavia.krossover.codegen;

import java.util.stream.Collectors;

import gg.jte.Content;
import gg.jte.TemplateOutput;
import gg.jte.output.StringOutput;

/** Writes a content with each non-blank line indented by four spaces a level, with no trailing newline. */
public class IndentedContent implements Content {
	private final Content content;
	private final int level;

	public IndentedContent(Content content) {
		this(content, 1);
	}

	public IndentedContent(Content content, int level) {
		this.content = content;
		this.level = level;
	}

	@Override
	public void writeTo(TemplateOutput output) {
		StringOutput text = new StringOutput();
		content.writeTo(text);
		String indent = "    ".repeat(level);
		output.writeContent(text.toString().replaceAll("\n+$", "").lines()
				.map(line -> line.isBlank() ? line : indent + line)
				.collect(Collectors.joining("\n")));
	}
}
