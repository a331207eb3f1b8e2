/*
 * Turns a message's action rows into static HTML. render walks each row and each component in
 * order. Buttons become anchors with an optional link, disabled state, style class, emoji, label
 * and external-link icon; select menus become a fixed placeholder. Values taken from the message
 * pass through writeUserContent after setContext names the enclosing tag and attribute, so jte
 * escapes them for that spot, and each attribute resets the context to the bare tag afterwards.
 * renderMap takes the message from the params map and delegates.
 */
package gg.rentaren.generated.precompiled.html.message;

import gg.jte.runtime.TemplateUtils;

import net.dv8tion.jda.api.entities.Message;
import net.dv8tion.jda.api.entities.emoji.Emoji;
import net.dv8tion.jda.api.interactions.components.ActionRow;
import net.dv8tion.jda.api.interactions.components.ItemComponent;
import net.dv8tion.jda.api.interactions.components.buttons.Button;
import net.dv8tion.jda.api.interactions.components.selections.SelectMenu;

public final class JteactionrowGenerated {
	public static final String JTE_NAME = "html/message/action-row.jte";
	public static final int[] JTE_LINE_INFO = {0,0,1,2,3,5,5,5,5,7,7,7,9,9,11,11,12,13,13,15,15,15,15,15,15,15,15,15,17,17,17,17,17,17,17,17,17,18,18,18,18,20,20,21,23,23,23,23,23,23,23,23,23,28,28,30,30,30,32,32,33,35,35,35,37,37,49,49,51,51,53,54,54,68,68,69,71,71,73,73,73,73,5,5,5,5};
	public static void render(gg.jte.html.HtmlTemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Message message) {
		jteOutput.writeContent("\n");
		// With no rows, nothing but a newline is written, so the wrapper div never appears empty.
		if (!message.getActionRows().isEmpty()) {
			jteOutput.writeContent("<div class=\"action-rows user-select-none\">\n");
			for (ActionRow row : message.getActionRows()) {
				jteOutput.writeContent("  <div class=\"action-row\">\n");
				for (ItemComponent component : row.getComponents()) {
					jteOutput.writeContent("    ");
					jteOutput.writeContent("\n");
					// Only buttons and select menus produce markup; any other component type adds
					// just whitespace inside its row.
					if (component instanceof Button) {
						Button button = (Button)component;
						jteOutput.writeContent("    <a\n     ");
						// A disabled button gets no link: url is null, isAttributeRendered returns
						// false for null, and the href attribute is left out entirely.
						String url = button.isDisabled() ? null : button.getUrl();
						if (TemplateUtils.isAttributeRendered(url)) {
							jteOutput.writeContent(" href=\"");
							jteOutput.setContext("a", "href");
							jteOutput.writeUserContent(url);
							jteOutput.setContext("a", null);
							jteOutput.writeContent("\"");
						}
						jteOutput.writeContent("\n      role=\"button\"\n     ");
						boolean disabled = button.isDisabled();
						// For a boolean, isAttributeRendered is true only when the value is true,
						// so aria-disabled="true" appears for disabled buttons and nothing appears
						// otherwise.
						if (TemplateUtils.isAttributeRendered(disabled)) {
							jteOutput.writeContent(" aria-disabled=\"");
							jteOutput.setContext("a", "aria-disabled");
							jteOutput.writeUserContent(disabled);
							jteOutput.setContext("a", null);
							jteOutput.writeContent("\"");
						}
						jteOutput.writeContent("\n      class=\"action-row__button action-row__button--");
						jteOutput.setContext("a", "class");
						// The style enum's name becomes a lower-case modifier class; for example,
						// Button.Style.DANGER yields action-row__button--danger.
						jteOutput.writeUserContent(button.getStyle().name().toLowerCase());
						jteOutput.setContext("a", null);
						jteOutput.writeContent("\"\n    >\n");
						if (button.getEmoji() != null) {
							// Custom emoji are drawn as images from their URL. Every other emoji
							// type is converted with asUnicode, and its name is written as escaped
							// text.
							if (button.getEmoji().getType().equals(Emoji.Type.CUSTOM)) {
								jteOutput.writeContent("      <img\n       ");
								String imageUrl = button.getEmoji().asCustom().getImageUrl();
								if (TemplateUtils.isAttributeRendered(imageUrl)) {
									jteOutput.writeContent(" src=\"");
									jteOutput.setContext("img", "src");
									jteOutput.writeUserContent(imageUrl);
									jteOutput.setContext("img", null);
									jteOutput.writeContent("\"");
								}
								jteOutput.writeContent("\n        alt=\"Custom Emoji\"\n        loading=\"lazy\"\n        class=\"action-row__button__emoji\"\n      />\n");
							} else {
								jteOutput.writeContent("      <span class=\"action-row__button__emoji\">\n        ");
								jteOutput.setContext("span", null);
								jteOutput.writeUserContent(button.getEmoji().asUnicode().getName());
								jteOutput.writeContent("\n      </span>\n");
							}
						}
						jteOutput.writeContent("      <span>");
						jteOutput.setContext("span", null);
						jteOutput.writeUserContent(button.getLabel());
						jteOutput.writeContent("</span>\n\n");
						// The link icon depends only on whether the button has a URL, so a
						// disabled link button still shows the icon even though its href was
						// dropped above.
						if (button.getUrl() != null) {
							jteOutput.writeContent("      <svg\n        xmlns=\"http://www.w3.org/2000/svg\"\n        viewBox=\"0 0 24 24\"\n        width=\"16\"\n        height=\"16\"\n        fill=\"currentColor\"\n        class=\"action-row__button__link-icon\"\n      >\n        <path d=\"M15 2a1 1 0 0 1 1-1h6a1 1 0 0 1 1 1v6a1 1 0 1 1-2 0V4.41l-4.3 4.3a1 1 0 1 1-1.4-1.42L19.58 3H16a1 1 0 0 1-1-1Z\" />\n        <path d=\"M5 2a3 3 0 0 0-3 3v14a3 3 0 0 0 3 3h14a3 3 0 0 0 3-3v-6a1 1 0 1 0-2 0v6a1 1 0 0 1-1 1H5a1 1 0 0 1-1-1V5a1 1 0 0 1 1-1h6a1 1 0 1 0 0-2H5Z\" />\n      </svg>\n");
						}
						jteOutput.writeContent("    </a>\n");
					}
					jteOutput.writeContent("    ");
					jteOutput.writeContent("\n");
					// A select menu is shown as a fixed placeholder; neither its options nor its
					// own placeholder text are written.
					if (component instanceof SelectMenu) {
						jteOutput.writeContent("    <div class=\"action-row__select\">\n      <span>Make a selection</span>\n\n      <svg\n        xmlns=\"http://www.w3.org/2000/svg\"\n        viewBox=\"0 0 24 24\"\n        width=\"18\"\n        height=\"18\"\n        fill=\"white\"\n      >\n        <path d=\"M5.3 9.3a1 1 0 0 1 1.4 0l5.3 5.29 5.3-5.3a1 1 0 1 1 1.4 1.42l-6 6a1 1 0 0 1-1.4 0l-6-6a1 1 0 0 1 0-1.42Z\" />\n      </svg>\n    </div>\n");
					}
				}
				jteOutput.writeContent("  </div>\n");
			}
			jteOutput.writeContent("</div>\n");
		}
	}
	public static void renderMap(gg.jte.html.HtmlTemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, java.util.Map<String, Object> params) {
		Message message = (Message)params.get("message");
		render(jteOutput, jteHtmlInterceptor, message);
	}
}
