/*
 * Renders the context header shown above a message: a reply block when it references another
 * message, and a block naming the user and command when it came from a command interaction. The
 * two checks are independent, so a message can get neither block, one, or both, with the reply
 * block first. Each block starts with a spine div, then the person's avatar and a profile link.
 * The reply block then adds a preview of the referenced message. The command block instead adds
 * "used" and the command name. renderMap reads the message from a parameter map and passes it to
 * render.
 */
package gg.rentaren.generated.precompiled.html.message;

import gg.jte.html.HtmlInterceptor;
import gg.jte.html.HtmlTemplateOutput;
import gg.jte.runtime.TemplateUtils;

import java.util.Map;

import net.dv8tion.jda.api.entities.Message;
import net.dv8tion.jda.api.interactions.InteractionType;

public final class JtereferenceGenerated {
	public static final String JTE_NAME = "html/message/reference.jte";
	public static final int[] JTE_LINE_INFO = {0,0,1,3,3,3,3,5,5,6,6,12,12,12,12,12,12,12,12,12,16,16,18,18,21,21,21,21,24,24,24,28,28,28,28,31,31,33,33,34,34,34,35,35,37,50,50,53,53,56,56,62,62,62,62,62,62,62,62,62,67,67,67,67,70,70,70,86,86,86,89,89,90,90,3,3,3,3};
	public static void render(HtmlTemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Message message) {
		jteOutput.writeContent("\n");
		jteOutput.writeContent("\n");
		// The whole reply block depends on this null check, so the repeated getReferencedMessage
		// calls inside it need no checks of their own.
		if (message.getReferencedMessage() != null) {
			jteOutput.writeContent("<div class=\"reference__spine\"></div>\n\n<div class=\"reference user-select-none\">\n  <img\n    loading=\"lazy\"\n   ");
			var effectiveAvatarUrl = message.getReferencedMessage().getAuthor().getEffectiveAvatarUrl();
			// The avatar's src is written only when this check passes; otherwise the img has no
			// src attribute.
			if (TemplateUtils.isAttributeRendered(effectiveAvatarUrl)) {
			jteOutput.writeContent(" src=\"");
			jteOutput.setContext("img", "src");
			jteOutput.writeUserContent(effectiveAvatarUrl);
			jteOutput.setContext("img", null);
			jteOutput.writeContent("\"");
			}
			jteOutput.writeContent("\n    class=\"reference__author__avatar\"\n  />\n\n");
			// Bot authors get an APP tag placed before their name link.
			if (message.getReferencedMessage().getAuthor().isBot()) {
				jteOutput.writeContent("  <span class=\"author__tag\">APP</span>\n");
			}
			// The profile link is the fixed users address with the author's id appended, written
			// in the href context so the id is escaped for a URL attribute.
			jteOutput.writeContent("  <a\n    href=\"https://discord.com/users/");
			jteOutput.setContext("a", "href");
			jteOutput.writeUserContent(message.getReferencedMessage().getAuthor().getId());
			jteOutput.setContext("a", null);
			jteOutput.writeContent("\"\n    class=\"reference__author__name\"\n  >\n    ");
			jteOutput.setContext("a", null);
			jteOutput.writeUserContent(message.getReferencedMessage().getAuthor().getEffectiveName());
			// The second link is a fragment, "#" followed by the referenced message's id, so it
			// points at an element with that id on the same page.
			jteOutput.writeContent("\n  </a>\n\n  <a\n    href=\"#");
			jteOutput.setContext("a", "href");
			jteOutput.writeUserContent(message.getReferencedMessage().getId());
			jteOutput.setContext("a", null);
			jteOutput.writeContent("\"\n    class=\"reference__message__context\"\n  >\n");
			// Empty raw content, as for a message with only attachments, shows placeholder text
			// instead of an empty preview.
			if (message.getReferencedMessage().getContentRaw().isEmpty()) {
				jteOutput.writeContent("    <i>Click to see attachment</i>\n");
			} else {
				jteOutput.writeContent("    ");
				jteOutput.setContext("a", null);
				jteOutput.writeUserContent(message.getReferencedMessage().getContentRaw());
				jteOutput.writeContent("\n");
			}
			// The image icon appears when there are attachments or when the content is empty. A
			// message with text and an attachment shows the text plus the icon. An empty message
			// without attachments shows the placeholder plus the icon.
			if (!message.getReferencedMessage().getAttachments().isEmpty() || message.getReferencedMessage().getContentRaw().isEmpty()) {
				jteOutput.writeContent("    <svg\n      xmlns=\"http://www.w3.org/2000/svg\"\n      viewBox=\"0 0 24 24\"\n      width=\"20\"\n      height=\"20\"\n      fill=\"currentColor\"\n    >\n      <path\n        fill-rule=\"evenodd\"\n        d=\"M2 5a3 3 0 0 1 3-3h14a3 3 0 0 1 3 3v14a3 3 0 0 1-3 3H5a3 3 0 0 1-3-3V5Zm13.35 8.13 3.5 4.67c.37.5.02 1.2-.6 1.2H5.81a.75.75 0 0 1-.59-1.22l1.86-2.32a1.5 1.5 0 0 1 2.34 0l.5.64 2.23-2.97a2 2 0 0 1 3.2 0ZM10.2 5.98c.23-.91-.88-1.55-1.55-.9a.93.93 0 0 1-1.3 0c-.67-.65-1.78-.01-1.55.9a.93.93 0 0 1-.65 1.12c-.9.26-.9 1.54 0 1.8.48.14.77.63.65 1.12-.23.91.88 1.55 1.55.9a.93.93 0 0 1 1.3 0c.67.65 1.78.01 1.55-.9a.93.93 0 0 1 .65-1.12c.9-.26.9-1.54 0-1.8a.93.93 0 0 1-.65-1.12Z\"\n      />\n    </svg>\n");
			}
			jteOutput.writeContent("  </a>\n</div>\n");
		}
		jteOutput.writeContent("\n");
		// Only COMMAND interactions get this block; other interaction types and messages without
		// an interaction render nothing here.
		if (message.getInteraction() != null && message.getInteraction().getType().equals(InteractionType.COMMAND)) {
			jteOutput.writeContent("<div class=\"reference__spine\"></div>\n\n<div class=\"reference user-select-none\">\n  <img\n    loading=\"lazy\"\n   ");
			// This variable can reuse the name effectiveAvatarUrl because the earlier one is
			// scoped to the reply block's if.
			var effectiveAvatarUrl = message.getInteraction().getUser().getEffectiveAvatarUrl();
			if (TemplateUtils.isAttributeRendered(effectiveAvatarUrl)) {
			jteOutput.writeContent(" src=\"");
			jteOutput.setContext("img", "src");
			jteOutput.writeUserContent(effectiveAvatarUrl);
			jteOutput.setContext("img", null);
			jteOutput.writeContent("\"");
			}
			// Unlike the reply block, this one adds no APP tag for bot users.
			jteOutput.writeContent("\n    class=\"reference__author__avatar\"\n  />\n\n  <a\n    href=\"https://discord.com/users/");
			jteOutput.setContext("a", "href");
			jteOutput.writeUserContent(message.getInteraction().getUser().getId());
			jteOutput.setContext("a", null);
			jteOutput.writeContent("\"\n    class=\"reference__author__name\"\n  >\n    ");
			jteOutput.setContext("a", null);
			jteOutput.writeUserContent(message.getInteraction().getUser().getEffectiveName());
			jteOutput.writeContent("\n  </a>\n\n  <span class=\"reference__interaction__content\">used</span>\n\n  <div class=\"reference__interaction__mention\">\n    <svg\n      xmlns=\"http://www.w3.org/2000/svg\"\n      viewBox=\"0 0 24 24\"\n      width=\"10\"\n      height=\"10\"\n      fill=\"currentColor\"\n    >\n      <path d=\"M2.06 7.61c-.25.95.31 1.92 1.26 2.18l4.3 1.15c.94.25 1.91-.31 2.17-1.26l1.15-4.3c.25-.94-.31-1.91-1.26-2.17l-4.3-1.15c-.94-.25-1.91.31-2.17 1.26l-1.15 4.3ZM12.98 7.87a2 2 0 0 0 1.75 2.95H20a2 2 0 0 0 1.76-2.950l-2.63-4.83a2 2 0 0 0-3.51 0l-2.63 4.83ZM5.86 13.27a.89.89 0 0 1 1.28 0l.75.77a.9.9 0 0 0 .54.26l1.06.12c.5.06.85.52.8 1.02l-.13 1.08c-.02.2.03.42.14.6l.56.92c.27.43.14 1-.28 1.26l-.9.58a.92.92 0 0 0-.37.48l-.36 1.02a.9.9 0 0 1-1.15.57l-1-.36a.89.89 0 0 0-.6 0l-1 .36a.9.9 0 0 1-1.15-.57l-.36-1.02a.92.92 0 0 0-.37-.48l-.9-.58a.93.93 0 0 1-.28-1.26l.56-.93c.11-.17.16-.38.14-.59l-.12-1.08c-.06-.5.3-.96.8-1.02l1.05-.12a.9.9 0 0 0 .54-.26l.75-.77ZM18.52 13.71a1.1 1.1 0 0 0-2.04 0l-.46 1.24c-.19.5-.57.88-1.07 1.07l-1.24.46a1.1 1.1 0 0 0 0 2.04l1.24.46c.5.19.88.57 1.07 1.07l.46 1.24c.35.95 1.7.95 2.04 0l.46-1.24c.19-.5.57-.88 1.07-1.07l1.24-.46a1.1 1.1 0 0 0 0-2.04l-1.24-.46a1.8 1.8 0 0 1-1.07-1.07l-.46-1.24Z\" />\n    </svg>\n\n    ");
			// The command name is escaped as text content of the mention div.
			jteOutput.setContext("div", null);
			jteOutput.writeUserContent(message.getInteraction().getName());
			jteOutput.writeContent("\n  </div>\n</div>\n");
		}
	}
	/**
	 * A missing "message" key yields null, and render then throws on getReferencedMessage; a value
	 * of another type fails at the cast.
	 */
	public static void renderMap(HtmlTemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		Message message = (Message) params.get("message");
		render(jteOutput, jteHtmlInterceptor, message);
	}
}
