/*
 * Checks parseMarkup and formatBytes against the guild of the sample export: escaping of raw text,
 * each markup kind, mention lookups with their fallback labels, and the unit chosen for a size.
 */
package dev.skywolfxp.transcript;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.dv8tion.jda.api.entities.Guild;
import org.junit.jupiter.api.Test;
import stubs.chat.ChannelExport;

class TranscriptUtilsTest {
	private static final Guild GUILD = ChannelExport.read(ChannelExport.class.getResourceAsStream("sample-export.json")).getTextChannel().getGuild();

	private static String markup(String text) {
		return TranscriptUtils.parseMarkup(GUILD, text);
	}

	@Test
	void rawTextIsEscapedEverywhere() {
		assertEquals("&lt;b&gt;Tom &amp; \"Jerry\"&lt;/b&gt;", markup("<b>Tom & \"Jerry\"</b>"));
		// Inline code is taken out as a piece before the formats run, so its **x** stays literal
		// while its angle brackets are still escaped.
		assertEquals("<code class=\"markup__code-inline\">&lt;i&gt;**x**</code>", markup("`<i>**x**`"));
		assertEquals("<a href=\"https://x.test/?a=1&amp;b=%22\" class=\"markup__link\">&lt;click&gt;</a>", markup("[<click>](https://x.test/?a=1&b=%22)"));
	}

	@Test
	void eachMarkupKind() {
		// snake_case_name stays plain because the underscore form of italic needs no word
		// character on either side of its underscores.
		assertEquals("<strong>b</strong> <em>i</em> <em>j</em> <u>u</u> <s>s</s> snake_case_name", markup("**b** *i* _j_ __u__ ~~s~~ snake_case_name"));
		// Only one to three hashes make a header, and the subtext pattern consumes its own
		// newline, so no <br> follows the span.
		assertEquals("<h1 class=\"markup__header\">One</h1><br><h2 class=\"markup__header\">Two</h2><br><h3 class=\"markup__header\">Three</h3><br>"
				+ "<span class=\"markup__subtext\">small</span>#### four", markup("# One\n## Two\n### Three\n-# small\n#### four"));
		// The language line and the newline before the closing fence are dropped, and the inner
		// newline and *c* survive because pieces are put back only after the formats.
		assertEquals("run:<br><code class=\"markup__code-block\">a &lt; b\n  *c*</code>done", markup("run:\n```java\na < b\n  *c*\n```done"));
		assertEquals("see <a href=\"https://x.test/a_b_c\" class=\"markup__link\">https://x.test/a_b_c</a>", markup("see https://x.test/a_b_c"));
	}

	@Test
	void mentionsShowNamesAndStillRenderUnknownIds() {
		String alice = GUILD.getMembersByName("alice", false).getFirst().getId();
		String mods = GUILD.getRolesByName("Moderators", false).getFirst().getId();
		String news = GUILD.getTextChannelsByName("announcements", false).getFirst().getId();
		assertEquals("<span class=\"mention\">@Alice (mod)</span> <span class=\"mention\">@Alice (mod)</span> <span class=\"mention\">@Moderators</span>",
				markup("<@" + alice + "> <@!" + alice + "> <@&" + mods + ">"));
		assertEquals("<span class=\"mention\">@unknown-user</span> <span class=\"mention\">@deleted-role</span>", markup("<@1> <@&2>"));
		assertTrue(markup("<#" + news + ">").matches("<span class=\"mention\"><svg .*class=\"mention__channel-icon\">.*</svg><span class=\"mention__channel-name\">announcements</span></span>"));
		assertTrue(markup("<#3>").endsWith("</svg><span class=\"mention__channel-name\">unknown-channel</span></span>"));
	}

	@Test
	void bytesInTheLargestFittingUnit() {
		// Integer.MAX_VALUE is 2147483647 bytes, about 1.9999999991 after three divisions by 1024,
		// which %.2f rounds to 2.00 GB.
		assertEquals(List.of("512 B", "1.50 KB", "3.00 MB", "2.00 GB"),
				List.of(512, 1536, 3 * 1024 * 1024, Integer.MAX_VALUE).stream().map(TranscriptUtils::formatBytes).toList());
	}
}
