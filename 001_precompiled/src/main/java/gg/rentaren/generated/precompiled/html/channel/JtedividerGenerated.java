/*
 * Writes a date divider for a message. When isDividerShown is true, it emits a block whose text is
 * the message's creation time, formatted with TranscriptConstants.DATE_LONG and escaped as span
 * text; when false, only a newline is written. renderMap unpacks both arguments by name and calls
 * render.
 */
package gg.rentaren.generated.precompiled.html.channel;

import dev.skywolfxp.transcript.TranscriptConstants;

import net.dv8tion.jda.api.entities.Message;

public final class JtedividerGenerated {
	public static final String JTE_NAME = "html/channel/divider.jte";
	public static final int[] JTE_LINE_INFO = {0,0,1,3,3,3,3,6,6,6,9,9,9,12,12,13,13,3,4,4,4,4};
	public static void render(gg.jte.html.HtmlTemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Message message, boolean isDividerShown) {
		jteOutput.writeContent("\n");
		if (isDividerShown) {
			jteOutput.writeContent("<div class=\"divider user-select-none\">\n  <span class=\"divider__content\">\n    ");
			jteOutput.setContext("span", null);
			jteOutput.writeUserContent(message.getTimeCreated().format(TranscriptConstants.DATE_LONG));
			jteOutput.writeContent("\n  </span>\n</div>\n");
		}
	}
	public static void renderMap(gg.jte.html.HtmlTemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, java.util.Map<String, Object> params) {
		Message message = (Message)params.get("message");
		// The cast unboxes, so a map with no "isDividerShown" entry throws NullPointerException
		// here rather than hiding the divider.
		boolean isDividerShown = (boolean)params.get("isDividerShown");
		render(jteOutput, jteHtmlInterceptor, message, isDividerShown);
	}
}
