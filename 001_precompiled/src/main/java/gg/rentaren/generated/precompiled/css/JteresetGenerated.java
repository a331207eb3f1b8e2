package gg.rentaren.generated.precompiled.css;

import gg.jte.html.HtmlInterceptor;
import gg.jte.html.HtmlTemplateOutput;

import java.util.Map;

public final class JteresetGenerated {
	public static final String JTE_NAME = "css/reset.jte";
	/**
	 * Writes the reset stylesheet that comes before css/style.jte: it clears the browser's default
	 * spacing, list markers, link colours and heading sizes, so the style's rules start from zero.
	 */
	public static void render(HtmlTemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor) {
		jteOutput.writeContent("<style>\n  *,\n  *::before,\n  *::after {\n    box-sizing: border-box;\n  }\n\n  * {\n    margin: 0;\n    padding: 0;\n  }\n\n  body {\n    min-height: 100vh;\n    line-height: 1.375;\n    -webkit-font-smoothing: antialiased;\n  }\n\n  img,\n  svg {\n    display: block;\n    max-width: 100%;\n  }\n\n  h1,\n  h2,\n  h3 {\n    font-size: inherit;\n    font-weight: inherit;\n    overflow-wrap: break-word;\n  }\n\n  ol,\n  ul {\n    list-style: none;\n  }\n\n  a {\n    color: inherit;\n    text-decoration: none;\n  }\n\n  code {\n    font-family: Consolas, \"Liberation Mono\", Menlo, monospace;\n  }\n</style>\n");
	}
	public static void renderMap(HtmlTemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		render(jteOutput, jteHtmlInterceptor);
	}
}
