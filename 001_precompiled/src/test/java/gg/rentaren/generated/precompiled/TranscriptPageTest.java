/*
 * Renders the whole transcript page once from the sample export and checks its parts: head and
 * stylesheets, day dividers and author grouping, reply and command lines, attachments, embeds,
 * components and reactions. renderSample fills the shared static fields before any test runs, and
 * each test reads page or, for dev mode, renders its own copy. count and assertContains both
 * search text whose whitespace has been collapsed.
 */
package gg.rentaren.generated.precompiled;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.jte.html.OwaspHtmlTemplateOutput;
import gg.jte.output.StringOutput;
import java.util.List;
import net.dv8tion.jda.api.entities.Message;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import stubs.chat.ChannelExport;

/** Renders the stand-in's sample export, in which Alice, bob and the bot Helper Bot talk over two days. */
class TranscriptPageTest {
	/**
	 * Shared by all tests and set only in renderSample, which JUnit runs once before them.
	 */
	private static ChannelExport export;
	private static List<Message> messages;
	private static String page;

	@BeforeAll
	static void renderSample() {
		export = ChannelExport.read(ChannelExport.class.getResourceAsStream("sample-export.json"));
		messages = export.getMessages();
		page = render(false);
	}

	/** The page with each run of whitespace made one space. */
	private static String render(boolean isDev) {
		StringOutput out = new StringOutput();
		// No interceptor is passed, and the OwaspHtmlTemplateOutput wraps the StringOutput that
		// collects the page.
		JtetemplateGenerated.render(new OwaspHtmlTemplateOutput(out), null, messages, export.getTextChannel(), isDev);
		// Collapsing whitespace lets expected strings ignore template indentation and line breaks,
		// which is why the page begins with a single space.
		return out.toString().replaceAll("\\s+", " ");
	}

	private static void assertContains(String text, String... pieces) {
		for (String piece : pieces) {
			assertTrue(text.contains(piece), () -> "missing: " + piece);
		}
	}

	private static int count(String piece) {
		// Splitting with limit -1 keeps trailing empty strings, so a piece at the very end still
		// counts: "a<x>b<x>" splits into a, b and an empty string, giving 2. Quoting makes regex
		// characters in the piece literal.
		return page.split(java.util.regex.Pattern.quote(piece), -1).length - 1;
	}

	@Test
	void pageShowsTheChannelWithItsStylesheets() {
		// The ampersand and angle brackets of the guild name arrive escaped in the title.
		assertTrue(page.startsWith(" <!DOCTYPE html> <html lang=\"en\"> <head> <meta charset=\"UTF-8\"/> <title>#general | Rentaren Café &amp; &lt;Friends&gt;</title>"));
		// The reset rules must come before the main stylesheet, whose text holds :root.
		assertTrue(page.indexOf("box-sizing: border-box;") < page.indexOf(":root {"));
		assertContains(page, "<div class=\"bar__guild__name\"> Rentaren Café &amp; &lt;Friends&gt; </div>",
				"<h1 class=\"channel__header__title\">general</h1>",
				"<div id=\"" + messages.get(0).getId() + "\" class=\"message__content markup\" > Hello <strong>everyone</strong>!",
				"<div class=\"footer user-select-none\">");
		assertEquals(6, count("<li class=\"message\">"));
		assertTrue(page.endsWith("</body> </html> "));
	}

	@Test
	void devModeLinksTheStylesheetInsteadOfInliningIt() {
		String devPage = render(true);
		assertContains(devPage, "<link rel=\"stylesheet\" type=\"text/css\" href=\"./style.css\" />", "box-sizing: border-box;");
		// In dev mode the reset stays inline while the main stylesheet is only linked, so its
		// :root rule is absent.
		assertFalse(devPage.contains(":root {"));
	}

	@Test
	void dayDividersAndAuthorGrouping() {
		assertContains(page, "<span class=\"divider__content\"> 14 May 2024 </span>", "<span class=\"divider__content\"> 15 May 2024 </span>",
				"<span class=\"message__timestamp\">09:01</span>",
				"<a href=\"https://discord.com/users/" + messages.get(3).getAuthor().getId() + "\" class=\"author__name\" > Helper Bot </a> <span class=\"author__tag user-select-none\">APP</span>",
				"<time class=\"timestamp user-select-none\"> Wednesday, 15 May 2024 at 10:00 </time> 15/05/2024 10:00 </time>",
				"<time class=\"timestamp user-select-none\"> Tuesday, 14 May 2024 at 09:03 </time> (edited) </span>");
		// One divider per day, and six messages but five author names: one message follows the
		// same author and shows only a short time such as 09:01.
		assertEquals(2, count("class=\"divider user-select-none\""));
		assertEquals(5, count("class=\"author__name\""));
		// Only the bot's author line carries the APP tag.
		assertEquals(1, count("class=\"author__tag user-select-none\">APP"));
	}

	@Test
	void replyAndCommandLines() {
		// Reply previews show the raw text escaped but not formatted, so **everyone** stays
		// literal, and a reply to a message without text shows the attachment hint.
		assertContains(page,
				"class=\"reference__author__name\" > Alice </a> <a href=\"#" + messages.get(0).getId() + "\" class=\"reference__message__context\" > Hello **everyone**! Welcome to &lt;#",
				"class=\"reference__author__name\" > Alice </a> <span class=\"reference__interaction__content\">used</span>",
				"</svg> poll </div>",
				"<a href=\"#" + messages.get(2).getId() + "\" class=\"reference__message__context\" > <i>Click to see attachment</i> <svg");
		// Two replies and one command use each draw a spine.
		assertEquals(3, count("<div class=\"reference__spine\"></div>"));
	}

	@Test
	void imageAndFileAttachments() {
		// Attribute values escape the ampersand of the query, the file name's angle brackets are
		// escaped, and the size text comes from formatBytes.
		assertContains(page,
				"<a href=\"https://cdn.example.com/attachments/diagram.png?ex=1&amp;is=2\"> <img src=\"https://cdn.example.com/attachments/diagram.png?ex=1&amp;is=2\" alt=\"Image\"",
				"<a href=\"https://cdn.example.com/attachments/notes.txt\" class=\"attachment__file__name\" > notes &lt;draft&gt;.txt </a> <span class=\"attachment__file__size\">1.50 KB</span>",
				"<img src=\"https://cdn.example.com/attachments/photo.jpg\" alt=\"Image\"");
	}

	@Test
	void embeds() {
		// The embed colour becomes the left border, and the description goes through markup, so
		// bold and a member mention render inside it.
		assertContains(page, "<article style=\"border-left: 0.25rem solid #5865F2;\" class=\"embed\" >",
				"<img src=\"https://cdn.example.com/icons/poll.png\" alt=\"Embed Author\"", "<span class=\"embed__author__name\"> Poll Master </span>",
				"<div class=\"embed__title embed--margin\"> <span>Lunch poll</span>",
				"<span>Vote <strong>now</strong>, <span class=\"mention\">@Alice (mod)</span>!</span>",
				"<div class=\"embed__field__name\"> <span>Sushi</span> </div> <div class=\"embed__field__value\"> <span>1 vote</span>",
				"<img src=\"https://cdn.example.com/images/lunch.png\" alt=\"Embed Image\"",
				"<img src=\"https://cdn.example.com/images/thumb.png\" alt=\"Embed Thumbnail\"",
				"<span>Poll closes soon</span> <span class=\"embed__footer__text__separator\">•</span> <span>14/05/2024 12:00</span>");
	}

	@Test
	void buttonsAndSelectMenus() {
		assertContains(page,
				"<a role=\"button\" class=\"action-row__button action-row__button--primary\" > <span class=\"action-row__button__emoji\"> 🍕 </span> <span>Pizza</span>",
				"class=\"action-row__button action-row__button--success\" > <img src=\"https://cdn.discordapp.com/emojis/",
				"<a role=\"button\" aria-disabled=\"true\" class=\"action-row__button action-row__button--danger\" > <span>Close</span> </a>",
				"<a href=\"https://example.com/poll?id=7&amp;view=full\" role=\"button\" class=\"action-row__button action-row__button--link\" > <span>Results</span> <svg",
				"<div class=\"action-row__select\"> <span>Make a selection</span>");
		// The sample's components fall into two action rows.
		assertEquals(2, count("<div class=\"action-row\">"));
	}

	@Test
	void reactions() {
		// A Unicode reaction is written as text, an animated custom one as an image whose URL asks
		// for the animated form.
		assertContains(page, "<span class=\"reaction__emoji size-5\"> ❤️ </span> <span class=\"reaction__count\">3</span>",
				".gif?animated=true\" alt=\"Reaction\" loading=\"lazy\" class=\"reaction__emoji size-5\" /> <span class=\"reaction__count\">1</span>");
	}
}
