package dev.skywolfxp.transcript;

import gg.jte.html.escape.Escape;
import gg.jte.output.StringOutput;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.dv8tion.jda.api.entities.Guild;
import net.dv8tion.jda.api.entities.Member;
import net.dv8tion.jda.api.entities.Role;
import net.dv8tion.jda.api.entities.channel.middleman.GuildChannel;

/** Turns chat text and sizes into what the transcript shows. */
public final class TranscriptUtils {
	private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB"};
	/** Marks a finished piece of HTML while the text around it is still being formatted. */
	private static final char PLACEHOLDER = '\u0000';
	/** The mark of a finished piece: its index between two placeholders. */
	private static final Pattern PIECE_MARK = Pattern.compile(PLACEHOLDER + "(\\d+)" + PLACEHOLDER);
	/**
	 * The pieces whose content is not formatted further, in order of precedence: code blocks
	 * (with an optional language line), inline code, user, role and channel mentions, masked
	 * links and bare links.
	 */
	private static final Pattern PIECES = Pattern.compile("```(?:[\\w+-]*\\n)?([\\s\\S]*?)\\n?```|`([^`]+)`|<@!?(\\d{1,19})>|<@&(\\d{1,19})>|<#(\\d{1,19})>"
			+ "|\\[([^\\]\\n]+)]\\((https?://[^)\\s]+)\\)|(https?://[^\\s<>\"]+)");
	private static final String CHANNEL_ICON = "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 24 24\" fill=\"currentColor\" class=\"mention__channel-icon\">"
			+ "<path fill-rule=\"evenodd\" d=\"M10.99 3.16A1 1 0 1 0 9 2.84L8.15 8H4a1 1 0 0 0 0 2h3.82l-.67 4H3a1 1 0 1 0 0 2h3.82l-.8 4.84a1 1 0 0 0 1.97.32L8.85 16h4.97l-.8 4.84a1 1 0 0 0 1.97.32l.86-5.16H20a1 1 0 1 0 0-2h-3.82l.67-4H21a1 1 0 1 0 0-2h-3.82l.8-4.84a1 1 0 1 0-1.97-.32L15.15 8h-4.97l.8-4.84ZM14.15 14l.67-4H9.85l-.67 4h4.97Z\"/></svg>";
	private static final List<Format> FORMATS = List.of(
			new Format("(?m)^(#{1,3}) (.+)$", m -> "<h" + m.group(1).length() + " class=\"markup__header\">" + m.group(2) + "</h" + m.group(1).length() + ">"),
			new Format("(?m)^-# (.+)$\\n?", m -> "<span class=\"markup__subtext\">" + m.group(1) + "</span>"),
			new Format("\\*\\*(.+?)\\*\\*", m -> "<strong>" + m.group(1) + "</strong>"),
			new Format("__(.+?)__", m -> "<u>" + m.group(1) + "</u>"),
			new Format("\\*(?!\\s)(.+?)(?<!\\s)\\*|(?<!\\w)_(?!\\s)(.+?)(?<!\\s)_(?!\\w)", m -> "<em>" + (m.group(1) != null ? m.group(1) : m.group(2)) + "</em>"),
			new Format("~~(.+?)~~", m -> "<s>" + m.group(1) + "</s>"),
			new Format("\\n", m -> "<br>"));

	private record Format(Pattern pattern, Function<MatchResult, String> html) {
		Format(String regex, Function<MatchResult, String> html) {
			this(Pattern.compile(regex), html);
		}
	}

	private TranscriptUtils() {
	}

	/**
	 * The message or embed text as HTML: all of the raw text escaped, with line breaks, bold,
	 * italic, underline, strikethrough, code, headers, subtext, links and mentions, which show
	 * the names the guild knows for their ids.
	 */
	public static String parseMarkup(Guild guild, String text) {
		List<String> pieces = new ArrayList<>();
		String marked = PIECES.matcher(text.replace(PLACEHOLDER, ' ')).replaceAll(m -> {
			pieces.add(piece(guild, m));
			return PLACEHOLDER + Integer.toString(pieces.size() - 1) + PLACEHOLDER;
		});
		String html = escape(marked);
		for (Format format : FORMATS) {
			html = format.pattern().matcher(html).replaceAll(m -> Matcher.quoteReplacement(format.html().apply(m)));
		}
		return PIECE_MARK.matcher(html).replaceAll(m -> Matcher.quoteReplacement(pieces.get(Integer.parseInt(m.group(1)))));
	}

	private static String piece(Guild guild, MatchResult m) {
		if (m.group(1) != null) {
			return "<code class=\"markup__code-block\">" + escape(m.group(1)) + "</code>";
		} else if (m.group(2) != null) {
			return "<code class=\"markup__code-inline\">" + escape(m.group(2)) + "</code>";
		} else if (m.group(3) != null) {
			Member member = guild.getMemberById(Long.parseUnsignedLong(m.group(3)));
			return mention("@" + (member == null ? "unknown-user" : member.getEffectiveName()));
		} else if (m.group(4) != null) {
			Role role = guild.getRoleById(Long.parseUnsignedLong(m.group(4)));
			return mention("@" + (role == null ? "deleted-role" : role.getName()));
		} else if (m.group(5) != null) {
			GuildChannel channel = guild.getGuildChannelById(Long.parseUnsignedLong(m.group(5)));
			return "<span class=\"mention\">" + CHANNEL_ICON + "<span class=\"mention__channel-name\">"
					+ escape(channel == null ? "unknown-channel" : channel.getName()) + "</span></span>";
		}
		String url = m.group(7) != null ? m.group(7) : m.group(8);
		String label = m.group(6) != null ? m.group(6) : url;
		return "<a href=\"" + escape(url, true) + "\" class=\"markup__link\">" + escape(label) + "</a>";
	}

	private static String mention(String name) {
		return "<span class=\"mention\">" + escape(name) + "</span>";
	}

	private static String escape(String text) {
		return escape(text, false);
	}

	/** Escapes text for an HTML element, or for a quoted attribute value when inAttribute is set. */
	private static String escape(String text, boolean inAttribute) {
		StringOutput html = new StringOutput();
		if (inAttribute) {
			Escape.htmlAttribute(text, html);
		} else {
			Escape.htmlContent(text, html);
		}
		return html.toString();
	}

	/** A size in bytes as text: 512 B, 1.50 KB, 3.00 MB. */
	public static String formatBytes(int bytes) {
		double size = bytes;
		int unit = 0;
		while (size >= 1024 && unit < SIZE_UNITS.length - 1) {
			size /= 1024;
			unit++;
		}
		return unit == 0 ? bytes + " B" : String.format(Locale.ROOT, "%.2f %s", size, SIZE_UNITS[unit]);
	}
}
