package gg.rentaren.html;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.rentaren.StringOutput;
import org.junit.jupiter.api.Test;

class EscapingHtmlOutputTest {
	private static final String USER_TEXT = "<b title=\"x\">Tom & 'Jerry'</b>";

	@Test
	void escapesUserContentForItsContextAndWritesTheRestAsItIs() {
		StringOutput text = new StringOutput();
		EscapingHtmlOutput out = new EscapingHtmlOutput(text);
		out.writeContent("<p title=\"");
		out.setContext("p", "title");
		out.writeUserContent(USER_TEXT);
		out.setContext("p", null);
		out.writeContent("\">");
		out.writeUserContent(USER_TEXT);
		out.writeUserContent((String) null);
		out.writeUnsafeContent("<br/>");
		out.writeUserContent(3L);
		out.writeContent("</p>");
		assertEquals("<p title=\"&lt;b title=&#34;x&#34;&gt;Tom &amp; &#39;Jerry&#39;&lt;/b&gt;\">"
				+ "&lt;b title=\"x\"&gt;Tom &amp; 'Jerry'&lt;/b&gt;<br/>3</p>", text.toString());
	}
}
