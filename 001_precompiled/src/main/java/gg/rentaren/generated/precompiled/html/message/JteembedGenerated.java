/*
 * Renders each embed on a message as an article element, in list order. Inside it, the author,
 * title, description, fields, image, thumbnail and footer are each written only when present,
 * always in that order. Every string goes through writeUserContent with the context set for its
 * tag or attribute, except the description, which is converted by TranscriptUtils.parseMarkup
 * using the message's guild and written raw. Footer dates use TranscriptConstants.DATE_SHORT.
 * renderMap unpacks the message and delegates.
 */
package gg.rentaren.generated.precompiled.html.message;

import dev.skywolfxp.transcript.TranscriptConstants;
import dev.skywolfxp.transcript.TranscriptUtils;

import gg.jte.runtime.TemplateUtils;

import net.dv8tion.jda.api.entities.Message;
import net.dv8tion.jda.api.entities.MessageEmbed;

public final class JteembedGenerated {
	public static final String JTE_NAME = "html/message/embed.jte";
	public static final int[] JTE_LINE_INFO = {0,0,1,2,4,4,4,4,6,6,6,8,8,8,8,11,12,12,14,14,16,16,16,16,16,16,16,16,16,21,21,23,25,25,25,27,27,29,29,31,32,32,34,34,34,36,36,38,39,39,41,41,43,43,45,46,46,48,49,49,51,51,53,53,53,55,55,57,59,59,59,61,61,63,63,65,65,67,68,68,71,71,71,71,71,71,71,71,71,77,77,79,80,80,83,83,83,83,83,83,83,83,83,89,89,91,92,92,94,94,96,96,96,96,96,96,96,96,96,101,101,103,105,105,105,107,107,110,110,110,111,111,113,113,115,115,117,117,118,118,4,4,4,4};
	public static void render(gg.jte.html.HtmlTemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Message message) {
		jteOutput.writeContent("\n");
		// Messages without embeds produce only the leading newline.
		for (MessageEmbed embed : message.getEmbeds()) {
			jteOutput.writeContent("<article\n  style=\"border-left: 0.25rem solid ");
			// The style context makes jte escape the colour as a CSS value inside the attribute.
			// The format gives '#' plus six zero-padded upper-case hex digits of the raw RGB
			// value, so raw 6842 (0x1ABA) becomes #001ABA.
			jteOutput.setContext("article", "style");
			// An embed with no colour keeps the style sheet's border colour.
			jteOutput.writeUserContent(embed.getColor() != null ? "#%1$06X".formatted(embed.getColorRaw()) : "var(--border-normal)");
			jteOutput.setContext("article", null);
			jteOutput.writeContent(";\"\n  class=\"embed\"\n>\n  ");
			jteOutput.writeContent("\n");
			// The author wrapper is written whenever an author exists, even if both its icon and
			// name are null, which leaves an empty div.
			if (embed.getAuthor() != null) {
				jteOutput.writeContent("  <div class=\"embed__author embed--margin\">\n");
				if (embed.getAuthor().getIconUrl() != null) {
					jteOutput.writeContent("    <img\n     ");
					String iconUrl = embed.getAuthor().getIconUrl();
					if (TemplateUtils.isAttributeRendered(iconUrl)) {
						jteOutput.writeContent(" src=\"");
						jteOutput.setContext("img", "src");
						jteOutput.writeUserContent(iconUrl);
						jteOutput.setContext("img", null);
						jteOutput.writeContent("\"");
					}
					jteOutput.writeContent("\n      alt=\"Embed Author\"\n      loading=\"lazy\"\n      class=\"embed__author__icon\"\n    />\n");
				}
				if (embed.getAuthor().getName() != null) {
					jteOutput.writeContent("    <span class=\"embed__author__name\">\n      ");
					jteOutput.setContext("span", null);
					jteOutput.writeUserContent(embed.getAuthor().getName());
					jteOutput.writeContent("\n    </span>\n");
				}
				jteOutput.writeContent("  </div>\n");
			}
			jteOutput.writeContent("  ");
			jteOutput.writeContent("\n");
			if (embed.getTitle() != null) {
				jteOutput.writeContent("  <div class=\"embed__title embed--margin\">\n    <span>");
				jteOutput.setContext("span", null);
				jteOutput.writeUserContent(embed.getTitle());
				jteOutput.writeContent("</span>\n  </div>\n");
			}
			jteOutput.writeContent("  ");
			jteOutput.writeContent("\n");
			if (embed.getDescription() != null) {
				jteOutput.writeContent("  <div class=\"embed__description embed--margin\">\n    <span>");
				// writeUnsafeContent skips escaping, so whatever parseMarkup returns, tags
				// included, is placed in the page as is. The description is the only field treated
				// as markup; the others render their text literally.
				jteOutput.writeUnsafeContent(TranscriptUtils.parseMarkup(message.getGuild(),embed.getDescription()));
				jteOutput.writeContent("</span>\n  </div>\n");
			}
			jteOutput.writeContent("  ");
			jteOutput.writeContent("\n");
			// The fields block is skipped when the list is empty. Each field's name and value are
			// checked separately, so a field missing one of them still gets its wrapper div.
			if (!embed.getFields().isEmpty()) {
				jteOutput.writeContent("  <div class=\"embed__fields\">\n    ");
				jteOutput.writeContent("\n");
				for (MessageEmbed.Field field : embed.getFields()) {
					jteOutput.writeContent("    <div class=\"embed__field\">\n");
					if (field.getName() != null) {
						jteOutput.writeContent("      <div class=\"embed__field__name\">\n        <span>");
						jteOutput.setContext("span", null);
						jteOutput.writeUserContent(field.getName());
						jteOutput.writeContent("</span>\n      </div>\n");
					}
					if (field.getValue() != null) {
						jteOutput.writeContent("      <div class=\"embed__field__value\">\n        <span>");
						jteOutput.setContext("span", null);
						// Field values are escaped as plain text, so any markdown in them shows as
						// typed rather than being converted like the description.
						jteOutput.writeUserContent(field.getValue());
						jteOutput.writeContent("</span>\n      </div>\n");
					}
					jteOutput.writeContent("    </div>\n");
				}
				jteOutput.writeContent("  </div>\n");
			}
			jteOutput.writeContent("  ");
			jteOutput.writeContent("\n");
			// The image and thumbnail blocks share one structure with different classes. A null
			// URL drops only the src attribute and keeps the img tag, because isAttributeRendered
			// is checked after the block is opened.
			if (embed.getImage() != null) {
				jteOutput.writeContent("  <div class=\"embed__image\">\n    <img\n     ");
				String url = embed.getImage().getUrl();
				if (TemplateUtils.isAttributeRendered(url)) {
					jteOutput.writeContent(" src=\"");
					jteOutput.setContext("img", "src");
					jteOutput.writeUserContent(url);
					jteOutput.setContext("img", null);
					jteOutput.writeContent("\"");
				}
				jteOutput.writeContent("\n      alt=\"Embed Image\"\n      loading=\"lazy\"\n      class=\"embed__image__wrapper\"\n    />\n  </div>\n");
			}
			jteOutput.writeContent("  ");
			jteOutput.writeContent("\n");
			if (embed.getThumbnail() != null) {
				jteOutput.writeContent("  <div class=\"embed__thumbnail\">\n    <img\n     ");
				String url = embed.getThumbnail().getUrl();
				if (TemplateUtils.isAttributeRendered(url)) {
					jteOutput.writeContent(" src=\"");
					jteOutput.setContext("img", "src");
					jteOutput.writeUserContent(url);
					jteOutput.setContext("img", null);
					jteOutput.writeContent("\"");
				}
				jteOutput.writeContent("\n      alt=\"Embed Thumbnail\"\n      loading=\"lazy\"\n      class=\"embed__thumbnail__wrapper\"\n    />\n  </div>\n");
			}
			jteOutput.writeContent("  ");
			jteOutput.writeContent("\n");
			// The footer block follows the author block's pattern: wrapper first, then an optional
			// icon and optional text.
			if (embed.getFooter() != null) {
				jteOutput.writeContent("  <div class=\"embed__footer embed--margin\">\n");
				if (embed.getFooter().getIconUrl() != null) {
					jteOutput.writeContent("    <img\n     ");
					String iconUrl = embed.getFooter().getIconUrl();
					if (TemplateUtils.isAttributeRendered(iconUrl)) {
						jteOutput.writeContent(" src=\"");
						jteOutput.setContext("img", "src");
						jteOutput.writeUserContent(iconUrl);
						jteOutput.setContext("img", null);
						jteOutput.writeContent("\"");
					}
					jteOutput.writeContent("\n      alt=\"Embed Footer Icon\"\n      loading=\"lazy\"\n      class=\"embed__footer__icon size-5\"\n    />\n");
				}
				if (embed.getFooter().getText() != null) {
					jteOutput.writeContent("    <span class=\"embed__footer__text\">\n      <span>");
					jteOutput.setContext("span", null);
					jteOutput.writeUserContent(embed.getFooter().getText());
					jteOutput.writeContent("</span>\n\n");
					// The timestamp is nested inside the text check, so an embed that has a
					// timestamp but no footer text, or no footer at all, shows no date.
					if (embed.getTimestamp() != null) {
						jteOutput.writeContent("      <span class=\"embed__footer__text__separator\">•</span>\n\n      <span>");
						jteOutput.setContext("span", null);
						// DATE_SHORT is used here, while the channel divider formats its date with
						// DATE_LONG.
						jteOutput.writeUserContent(embed.getTimestamp().format(TranscriptConstants.DATE_SHORT));
						jteOutput.writeContent("</span>\n");
					}
					jteOutput.writeContent("    </span>\n");
				}
				jteOutput.writeContent("  </div>\n");
			}
			jteOutput.writeContent("</article>\n");
		}
	}
	public static void renderMap(gg.jte.html.HtmlTemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, java.util.Map<String, Object> params) {
		// A missing "message" entry leaves message null, and render then fails with
		// NullPointerException at getEmbeds.
		Message message = (Message)params.get("message");
		render(jteOutput, jteHtmlInterceptor, message);
	}
}
