/*
 * Renders a chat transcript for one Discord text channel as a complete HTML page into a jte
 * HtmlTemplateOutput. The page has a head titled with the channel and guild names, a header bar,
 * an ordered list with one item per message, and a footer. render writes fixed markup and escaped
 * user values in document order. Repeated fragments (CSS, day dividers, replies, attachments,
 * embeds, action rows, reactions, footer) go to other render methods that share the same output
 * and interceptor. renderMap reads the same arguments from a name-keyed map and forwards them to
 * render.
 */
package gg.rentaren.generated.precompiled;

import dev.skywolfxp.transcript.TranscriptConstants;
import dev.skywolfxp.transcript.TranscriptUtils;

import gg.jte.html.HtmlInterceptor;
import gg.jte.html.HtmlTemplateOutput;
import gg.jte.runtime.TemplateUtils;

import java.util.List;
import java.util.Map;

import net.dv8tion.jda.api.entities.Message;
import net.dv8tion.jda.api.entities.channel.concrete.TextChannel;

public final class JtetemplateGenerated {
	public static final String JTE_NAME = "template.jte";
	public static final int[] JTE_LINE_INFO = {0,0,1,2,3,4,6,6,6,6,14,14,14,14,14,14,14,16,23,24,24,26,26,32,32,33,33,34,34,38,40,44,44,44,44,44,44,44,44,44,51,51,51,56,71,71,71,75,77,77,79,80,81,83,84,84,86,88,89,89,91,91,91,91,92,92,94,94,94,94,94,94,94,94,94,99,99,100,100,100,101,101,105,105,108,108,108,108,111,111,111,114,114,116,116,120,120,120,123,123,123,126,126,128,130,130,130,130,130,130,130,130,130,133,133,135,136,136,138,138,141,141,141,145,145,148,149,149,151,152,152,154,155,155,158,158,159,162,163,163,166,166,166,6,7,8,8,8,8};
	/**
	 * Writes the whole page in one pass. messages must be non-empty because the loop seeds its
	 * previous-message tracker with getFirst(), and on an empty list that call throws
	 * NoSuchElementException. Messages are rendered in list order, and grouping compares each one
	 * with the element just before it.
	 */
	public static void render(HtmlTemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, List<Message> messages, TextChannel textChannel, boolean isDev) {
		jteOutput.writeContent("\n<!DOCTYPE html>\n<html lang=\"en\">\n<head>\n  <meta charset=\"UTF-8\"/>\n  <title>#");
		// Each setContext call before writeUserContent tells the output which tag or attribute the
		// value lands in, so escaping fits that spot. Here it is the title text. Every later user
		// value follows the same set-then-reset pattern.
		jteOutput.setContext("title", null);
		jteOutput.writeUserContent(textChannel.getName());
		jteOutput.writeContent(" | ");
		jteOutput.setContext("title", null);
		jteOutput.writeUserContent(textChannel.getGuild().getName());
		jteOutput.writeContent("</title>\n\n  ");
		jteOutput.writeContent("\n  <link\n    rel=\"icon\"\n    type=\"image/png\"\n    href=\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAMAAAAoLQ9TAAAARVBMVEVHcExZZvJYZfJYZfJYZfJYZfJYZfJYZfJYZfJXZfL///+aovd+iPX19v6+w/rY2/xfa/Njb/PM0Pvm6P2utfnw8f6or/j9ROK/AAAACXRSTlMA/kkXkqjk77G+t86PAAAAiklEQVQY02WPWQ7EIAxDCQXahH3r/Y9a05FGo+H92YoTRymgrSNyVqsPhzn55TTHqy/+ci3H8A8GecxX70PwviKllWWmJBKjSCJmqxxzgFjEwOwU3CF9zDm6DEzDoCap5lyTNAhESpaZRfKUXBCxTHfsqbXU401YirMUfCEqPtA6uxXbq2/P/b3/ADsOB/2gWaLHAAAAAElFTkSuQmCC\"\n  />\n\n  ");
		jteOutput.writeContent("\n  ");
		gg.rentaren.generated.precompiled.css.JteresetGenerated.render(jteOutput, jteHtmlInterceptor);
		jteOutput.writeContent("\n\n");
		// In dev mode the page links an external style.css next to it; otherwise the style partial
		// is rendered into the head instead.
		if (isDev) {
			jteOutput.writeContent("  <link\n    rel=\"stylesheet\"\n    type=\"text/css\"\n    href=\"./style.css\"\n  />\n");
		} else {
			jteOutput.writeContent("  ");
			gg.rentaren.generated.precompiled.css.JtestyleGenerated.render(jteOutput, jteHtmlInterceptor);
			jteOutput.writeContent("\n");
		}
		jteOutput.writeContent("</head>\n\n<body>\n");
		jteOutput.writeContent("\n<div class=\"header user-select-none\">\n  ");
		jteOutput.writeContent("\n  <div class=\"bar\">\n    <div class=\"bar__guild\">\n      <img\n       ");
		// The icon URL is read once and reused. If isAttributeRendered rejects it, the img is
		// written with no src attribute at all.
		String iconUrl = textChannel.getGuild().getIconUrl();
		if (TemplateUtils.isAttributeRendered(iconUrl)) {
			jteOutput.writeContent(" src=\"");
			jteOutput.setContext("img", "src");
			jteOutput.writeUserContent(iconUrl);
			jteOutput.setContext("img", null);
			jteOutput.writeContent("\"");
		}
		jteOutput.writeContent("\n        alt=\"Server Icon\"\n        loading=\"lazy\"\n        class=\"size-5\"\n      />\n\n      <div class=\"bar__guild__name\">\n        ");
		jteOutput.setContext("div", null);
		jteOutput.writeUserContent(textChannel.getGuild().getName());
		jteOutput.writeContent("\n      </div>\n    </div>\n  </div>\n\n  ");
		jteOutput.writeContent("\n  <section class=\"channel__header\">\n    <svg\n      xmlns=\"http://www.w3.org/2000/svg\"\n      viewBox=\"0 0 24 24\"\n      aria-hidden=\"true\"\n      role=\"img\"\n      class=\"channel__header__icon size-5\"\n    >\n      <path\n        fill-rule=\"evenodd\"\n        d=\"M10.99 3.16A1 1 0 1 0 9 2.84L8.15 8H4a1 1 0 0 0 0 2h3.82l-.67 4H3a1 1 0 1 0 0 2h3.82l-.8 4.84a1 1 0 0 0 1.97.32L8.85 16h4.97l-.8 4.84a1 1 0 0 0 1.97.32l.86-5.16H20a1 1 0 1 0 0-2h-3.82l.67-4H21a1 1 0 1 0 0-2h-3.82l.8-4.84a1 1 0 1 0-1.97-.32L15.15 8h-4.97l.8-4.84ZM14.15 14l.67-4H9.85l-.67 4h4.97Z\"\n      />\n    </svg>\n\n    <h1 class=\"channel__header__title\">");
		jteOutput.setContext("h1", null);
		jteOutput.writeUserContent(textChannel.getName());
		jteOutput.writeContent("</h1>\n  </section>\n</div>\n\n");
		jteOutput.writeContent("\n<ol class=\"channel__content\">\n");
		// first holds the previous message. It starts as the first element, so on the first pass
		// authorChanged is false.
		Message first = messages.getFirst();
		for (Message message : messages) {
			boolean authorChanged = !first.getAuthor().equals(message.getAuthor());
			// newDay is true for the list's first element, or when the local date differs from the
			// previous message's date. A later element equal to the first element also counts as a
			// new day.
			boolean newDay = messages.getFirst().equals(message) || !first.getTimeCreated().toLocalDate().equals(message.getTimeCreated().toLocalDate());
			jteOutput.writeContent("  ");
			jteOutput.writeContent("\n  ");
			gg.rentaren.generated.precompiled.html.channel.JtedividerGenerated.render(jteOutput, jteHtmlInterceptor, message, newDay);
			jteOutput.writeContent("\n\n  ");
			jteOutput.writeContent("\n  <li class=\"message\">\n    ");
			jteOutput.writeContent("\n    ");
			gg.rentaren.generated.precompiled.html.message.JtereferenceGenerated.render(jteOutput, jteHtmlInterceptor, message);
			jteOutput.writeContent("\n\n    <div class=\"author__avatar__container user-select-none ");
			jteOutput.setContext("div", "class");
			// In a grouped message (same author, same day) null is passed so no extra class is
			// added; a message that starts a group gets message--different-author.
			jteOutput.writeUserContent(!authorChanged && !newDay ? null : "message--different-author");
			jteOutput.setContext("div", null);
			jteOutput.writeContent("\">\n");
			// Example: messages A(alice, day 1), B(alice, day 1), C(bob, day 1). A starts a new
			// day and shows the avatar. B matches the previous author and date, so it shows only
			// its short time in the avatar column. C has a new author, so it shows the avatar
			// again.
			if (!authorChanged && !newDay) {
				jteOutput.writeContent("      <span class=\"message__timestamp\">");
				jteOutput.setContext("span", null);
				jteOutput.writeUserContent(message.getTimeCreated().format(TranscriptConstants.TIME_SHORT));
				jteOutput.writeContent("</span>\n");
			} else {
				jteOutput.writeContent("      <img\n       ");
				String effectiveAvatarUrl = message.getAuthor().getEffectiveAvatarUrl();
				if (TemplateUtils.isAttributeRendered(effectiveAvatarUrl)) {
					jteOutput.writeContent(" src=\"");
					jteOutput.setContext("img", "src");
					jteOutput.writeUserContent(effectiveAvatarUrl);
					jteOutput.setContext("img", null);
					jteOutput.writeContent("\"");
				}
				jteOutput.writeContent("\n        alt=\"Author Avatar\"\n        loading=\"lazy\"\n        class=\"author__avatar\"\n      />\n");
			}
			jteOutput.writeContent("    </div>\n\n    <div>\n");
			// The author heading appears exactly when the avatar branch above is taken, because
			// this condition is the negation of the one at the timestamp branch.
			if (authorChanged || newDay) {
				jteOutput.writeContent("      <h3 class=\"author\">\n        <a\n          href=\"https://discord.com/users/");
				jteOutput.setContext("a", "href");
				// The author id is escaped as part of the href attribute that starts with the
				// fixed profile prefix, and the context is reset before the link text.
				jteOutput.writeUserContent(message.getAuthor().getId());
				jteOutput.setContext("a", null);
				jteOutput.writeContent("\"\n          class=\"author__name\"\n        >\n          ");
				jteOutput.setContext("a", null);
				jteOutput.writeUserContent(message.getAuthor().getEffectiveName());
				jteOutput.writeContent("\n        </a>\n\n");
				if (message.getAuthor().isBot()) {
					jteOutput.writeContent("        <span class=\"author__tag user-select-none\">APP</span>\n");
				}
				// Two timestamps are written: the full date inside a nested time element and the
				// short date after it, so styles can choose which one shows.
				jteOutput.writeContent("        <time class=\"author__timestamp\">\n          <time class=\"timestamp user-select-none\">\n            ");
				jteOutput.setContext("time", null);
				jteOutput.writeUserContent(message.getTimeCreated().format(TranscriptConstants.DATE_FULL));
				jteOutput.writeContent("\n          </time>\n\n          ");
				jteOutput.setContext("time", null);
				jteOutput.writeUserContent(message.getTimeCreated().format(TranscriptConstants.DATE_SHORT));
				jteOutput.writeContent("\n        </time>\n      </h3>\n");
			}
			jteOutput.writeContent("      ");
			jteOutput.writeContent("\n      <div\n       ");
			// The message id becomes the content div's id only when isAttributeRendered accepts
			// it. This allows in-page links that point at that message.
			String id = message.getId();
			if (TemplateUtils.isAttributeRendered(id)) {
				jteOutput.writeContent(" id=\"");
				jteOutput.setContext("div", "id");
				jteOutput.writeUserContent(id);
				jteOutput.setContext("div", null);
				jteOutput.writeContent("\"");
			}
			jteOutput.writeContent("\n        class=\"message__content markup\"\n      >\n        ");
			// The result of parseMarkup is written without escaping, so it must already be HTML
			// that is fit to embed. It gets the guild so mentions in the raw content can be
			// resolved there.
			jteOutput.writeUnsafeContent(TranscriptUtils.parseMarkup(message.getGuild(), message.getContentRaw()));
			jteOutput.writeContent("\n\n        ");
			jteOutput.writeContent("\n        ");
			gg.rentaren.generated.precompiled.html.message.JteattachmentGenerated.render(jteOutput, jteHtmlInterceptor, message);
			jteOutput.writeContent("\n\n");
			// The edited marker is shown only when an edit time exists; unedited messages return
			// null here.
			if (message.getTimeEdited() != null) {
				jteOutput.writeContent("        <span class=\"message__edited user-select-none\">\n          <time class=\"timestamp user-select-none\">\n            ");
				jteOutput.setContext("time", null);
				jteOutput.writeUserContent(message.getTimeEdited().format(TranscriptConstants.DATE_FULL));
				jteOutput.writeContent("\n          </time>\n          (edited)\n        </span>\n");
			}
			jteOutput.writeContent("      </div>\n\n      ");
			jteOutput.writeContent("\n      ");
			gg.rentaren.generated.precompiled.html.message.JteembedGenerated.render(jteOutput, jteHtmlInterceptor, message);
			jteOutput.writeContent("\n\n      ");
			jteOutput.writeContent("\n      ");
			gg.rentaren.generated.precompiled.html.message.JteactionrowGenerated.render(jteOutput, jteHtmlInterceptor, message);
			jteOutput.writeContent("\n\n      ");
			jteOutput.writeContent("\n      ");
			gg.rentaren.generated.precompiled.html.message.JtereactionGenerated.render(jteOutput, jteHtmlInterceptor, message);
			jteOutput.writeContent("\n    </div>\n  </li>\n");
			// Moving first forward makes the next iteration compare against this message, not the
			// list head.
			first = message;
		}
		jteOutput.writeContent("</ol>\n\n");
		jteOutput.writeContent("\n");
		gg.rentaren.generated.precompiled.html.channel.JtefooterGenerated.render(jteOutput, jteHtmlInterceptor);
		jteOutput.writeContent("\n</body>\n</html>\n");
	}

	/**
	 * Map-based entry point. The map must hold "messages", "textChannel" and "isDev" with matching
	 * types. A value of the wrong type fails its cast.
	 */
	public static void renderMap(HtmlTemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		List<Message> messages = (List<Message>)params.get("messages");
		TextChannel textChannel = (TextChannel)params.get("textChannel");
		// Unboxing means a missing or null isDev throws NullPointerException before anything is
		// written.
		boolean isDev = (Boolean)params.get("isDev");
		render(jteOutput, jteHtmlInterceptor, messages, textChannel, isDev);
	}
}
