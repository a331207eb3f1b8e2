/*
 * Emits a fixed attribution footer with links to the project, its author, the CC BY-SA 4.0 licence
 * and a legal-compliance page. It takes no input, so the output is identical on every call.
 */
package gg.rentaren.generated.precompiled.html.channel;

public final class JtefooterGenerated {
	public static final String JTE_NAME = "html/channel/footer.jte";
	public static final int[] JTE_LINE_INFO = {36,36,36,36,36,36,36,36,36,36,36,36};
	public static void render(gg.jte.html.HtmlTemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor) {
		// Everything here is literal markup passed to writeContent, which writes it without
		// escaping, so edits to this string reach the page exactly as typed.
		jteOutput.writeContent("<div class=\"footer user-select-none\">\n  <a\n    property=\"dct:title\"\n    rel=\"cc:attributionURL\"\n    href=\"https://transcript-author.example/discord-channel-html-transcript\"\n    class=\"markup__link\"\n  >\n    Discord Channel HTML Transcript\n  </a>\n  &nbsp;by&nbsp;\n  <a\n    rel=\"cc:attributionURL dct:creator\"\n    property=\"cc:attributionName\"\n    href=\"https://transcript-author.example\"\n    class=\"markup__link\"\n  >\n    Transcript Author\n  </a>\n  &nbsp;is licensed under&nbsp;\n  <a\n    href=\"https://creativecommons.org/licenses/by-sa/4.0/\"\n    target=\"_blank\"\n    rel=\"license noopener noreferrer\"\n    style=\"display:inline-block;\"\n    class=\"markup__link\"\n  >\n    CC BY-SA 4.0\n  </a>\n  &nbsp;•&nbsp;\n  <a\n    href=\"https://transcript-author.example/discord-channel-html-transcript/#legal-compliance\"\n    class=\"markup__link\"\n  >\n    Legal Compliance\n  </a>\n</div>\n");
	}
	public static void renderMap(gg.jte.html.HtmlTemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, java.util.Map<String, Object> params) {
		// The template has no parameters, so the map's entries are never read.
		render(jteOutput, jteHtmlInterceptor);
	}
}
