/*
 * Renders a message's reactions as HTML. When the message has at least one reaction, it writes a
 * wrapper div, and for each reaction an image for a custom emoji or the emoji text for a Unicode
 * one, then the reaction count. renderMap reads the message from a parameter map and hands it to
 * render. Message data goes through writeUserContent after setContext names the enclosing tag and
 * attribute, so the output can escape it for that position.
 */
package gg.rentaren.generated.precompiled.html.message;

import gg.jte.html.HtmlInterceptor;
import gg.jte.html.HtmlTemplateOutput;
import gg.jte.runtime.TemplateUtils;

import java.util.Map;

import net.dv8tion.jda.api.entities.Message;
import net.dv8tion.jda.api.entities.MessageReaction;
import net.dv8tion.jda.api.entities.emoji.Emoji;

public final class JtereactionGenerated {
	public static final String JTE_NAME = "html/message/reaction.jte";
	public static final int[] JTE_LINE_INFO = {0,0,1,3,3,3,3,5,5,5,7,7,9,9,11,11,11,11,11,11,11,11,11,16,16,18,18,18,20,20,22,22,22,24,24,26,26,26,26,3,3,3,3};
	public static void render(HtmlTemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Message message) {
		jteOutput.writeContent("\n");
		// An empty reaction list writes no wrapper at all, so the page gets no empty reactions
		// container.
		if (!message.getReactions().isEmpty()) {
			jteOutput.writeContent("<div class=\"reactions\">\n");
			for(MessageReaction reaction : message.getReactions()) {
				jteOutput.writeContent("  <div class=\"reaction user-select-none\">\n");
				// Emoji types other than CUSTOM and UNICODE match neither branch, so such a
				// reaction shows only its count.
				if (reaction.getEmoji().getType().equals(Emoji.Type.CUSTOM)) {
					jteOutput.writeContent("    <img\n     ");
					// The emoji image URL carries no query string, so the suffix starts one.
					var imageUrl = reaction.getEmoji().asCustom().getImageUrl() + "?animated=true";
					// The src attribute is written only when this check passes; otherwise the img
					// tag has no src.
					if (TemplateUtils.isAttributeRendered(imageUrl)) {
					jteOutput.writeContent(" src=\"");
					jteOutput.setContext("img", "src");
					jteOutput.writeUserContent(imageUrl);
					// Moves the context back to the img tag itself once the attribute value is
					// written, before the closing quote and the remaining static attributes.
					jteOutput.setContext("img", null);
					jteOutput.writeContent("\"");
					}
					jteOutput.writeContent("\n      alt=\"Reaction\"\n      loading=\"lazy\"\n      class=\"reaction__emoji size-5\"\n    />\n");
				} else if (reaction.getEmoji().getType().equals(Emoji.Type.UNICODE)) {
					jteOutput.writeContent("    <span class=\"reaction__emoji size-5\">\n      ");
					jteOutput.setContext("span", null);
					// The emoji goes in as its own characters, so one made of several codepoints
					// (a skin tone, a flag) stays whole.
					jteOutput.writeUserContent(reaction.getEmoji().asUnicode().getName());
					jteOutput.writeContent("\n    </span>\n");
				}
				jteOutput.writeContent("    <span class=\"reaction__count\">");
				jteOutput.setContext("span", null);
				// The count is an int and is printed as its decimal text, for example 3.
				jteOutput.writeUserContent(reaction.getCount());
				jteOutput.writeContent("</span>\n  </div>\n");
			}
			jteOutput.writeContent("</div>\n");
		}
	}
	/**
	 * A missing "message" key yields null, and render then throws on getReactions; a value of
	 * another type fails at the cast.
	 */
	public static void renderMap(HtmlTemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		Message message = (Message) params.get("message");
		render(jteOutput, jteHtmlInterceptor, message);
	}
}
