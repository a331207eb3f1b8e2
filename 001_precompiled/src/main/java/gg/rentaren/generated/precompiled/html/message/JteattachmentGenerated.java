/*
 * Renders each attachment of a message in list order. Images become a thumbnail wrapped in a link,
 * both using the attachment URL. Any other file becomes a card with a static file icon, the file
 * name linking to the URL, and the size formatted by TranscriptUtils.formatBytes. A message with
 * no attachments yields only a newline.
 */
package gg.rentaren.generated.precompiled.html.message;

import dev.skywolfxp.transcript.TranscriptUtils;

import gg.jte.runtime.TemplateUtils;

import net.dv8tion.jda.api.entities.Message;

public final class JteattachmentGenerated {
	public static final String JTE_NAME = "html/message/attachment.jte";
	public static final int[] JTE_LINE_INFO = {0,0,1,3,3,3,3,5,5,5,6,7,7,7,7,7,7,7,7,7,9,9,9,9,9,9,9,9,9,15,15,35,35,35,35,35,35,35,35,35,38,38,38,41,41,41,44,44,45,46,46,3,3,3,3};
	public static void render(gg.jte.html.HtmlTemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Message message) {
		jteOutput.writeContent("\n");
		for (Message.Attachment attachment : message.getAttachments()) {
			// isImage decides the branch, so any file it does not class as an image gets the
			// generic card.
			if (attachment.isImage()) {
				jteOutput.writeContent("<a");
				String url = attachment.getUrl();
				if (TemplateUtils.isAttributeRendered(url)) {
					jteOutput.writeContent(" href=\"");
					jteOutput.setContext("a", "href");
					jteOutput.writeUserContent(url);
					jteOutput.setContext("a", null);
					jteOutput.writeContent("\"");
				}
				jteOutput.writeContent(">\n  <img\n   ");
				// href and src read the same URL, so clicking the thumbnail opens the full file at
				// that address.
				String imageUrl = attachment.getUrl();
				if (TemplateUtils.isAttributeRendered(imageUrl)) {
					jteOutput.writeContent(" src=\"");
					jteOutput.setContext("img", "src");
					jteOutput.writeUserContent(imageUrl);
					jteOutput.setContext("img", null);
					jteOutput.writeContent("\"");
				}
				jteOutput.writeContent("\n    alt=\"Image\"\n    loading=\"lazy\"\n    class=\"attachment__image\"\n  >\n</a>\n");
			} else {
				// The icon is inline SVG with fixed colours, identical for every file type.
				jteOutput.writeContent("<div class=\"attachment__file media__container\">\n  <svg\n    xmlns=\"http://www.w3.org/2000/svg\"\n    viewBox=\"0 0 72 96\"\n    width=\"30\"\n    height=\"40\"\n  >\n    <path\n      d=\"m72 29.3v60.3c0 2.24 0 3.36-.44 4.22-.38.74-1 1.36-1.74 1.74-.86.44-1.98.44-4.22.44h-59.2c-2.24 0-3.36 0-4.22-.44-.74-.38-1.36-1-1.74-1.74-.44-.86-.44-1.98-.44-4.22v-83.2c0-2.24 0-3.36.44-4.22.38-.74 1-1.36 1.74-1.740.86-.44 1.98-.44 4.22-.44h36.3c1.96 0 2.94 0 3.86.22.5.12.98.28 1.44.5v16.88c0 2.24 0 3.36.44 4.22.38.74 1 1.36 1.74 1.74.86.44 1.98.44 4.22.44h16.88c.22.46.38.94.5 1.44.22.92.22 1.9.22 3.86z\"\n      fill=\"#d3d6fd\"\n    />\n    <path\n      d=\"m68.26 20.26c1.38 1.38 2.06 2.06 2.56 2.88.18.28.32.56.46.86h-16.88c-2.24 0-3.36 0-4.22-.44-.74-.38-1.36-1-1.74-1.74-.44-.86-.44-1.98-.44-4.22v-16.880029c.3.14.58.28.86.459999.82.5 1.5 1.18 2.88 2.56z\"\n      fill=\"#939bf9\"\n    />\n  </svg>\n\n  <div class=\"attachment__file__wrapper\">\n    <a\n     ");
				String url = attachment.getUrl();
				if (TemplateUtils.isAttributeRendered(url)) {
					jteOutput.writeContent(" href=\"");
					jteOutput.setContext("a", "href");
					jteOutput.writeUserContent(url);
					jteOutput.setContext("a", null);
					jteOutput.writeContent("\"");
				}
				jteOutput.writeContent("\n      class=\"attachment__file__name\"\n    >\n      ");
				// The context is set to the anchor's body, not its href, so the file name is
				// escaped as element text.
				jteOutput.setContext("a", null);
				jteOutput.writeUserContent(attachment.getFileName());
				jteOutput.writeContent("\n    </a>\n\n    <span class=\"attachment__file__size\">");
				jteOutput.setContext("span", null);
				// getSize returns the size in bytes; the readable form comes entirely from
				// formatBytes.
				jteOutput.writeUserContent(TranscriptUtils.formatBytes(attachment.getSize()));
				jteOutput.writeContent("</span>\n  </div>\n</div>\n");
			}
		}
	}
	public static void renderMap(gg.jte.html.HtmlTemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, java.util.Map<String, Object> params) {
		// A missing "message" entry gives null here, and render then fails with
		// NullPointerException on getAttachments.
		Message message = (Message)params.get("message");
		render(jteOutput, jteHtmlInterceptor, message);
	}
}
