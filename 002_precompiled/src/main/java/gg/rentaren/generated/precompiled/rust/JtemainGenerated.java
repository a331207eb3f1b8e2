/*
 * Writes the whole Rust crate root: lint and module preamble, a `sys` module re-exporting the
 * configured JNI bindings module, the imports the other renderers' output relies on, then each
 * class and enum from publicApi. Sealed subclasses are skipped at top level because the enum
 * renderer already places them inside their parent's module.
 */
package gg.rentaren.generated.precompiled.rust;

import gg.jte.TemplateOutput;
import gg.jte.html.HtmlInterceptor;

import java.util.Map;

import nl.ochagavia.krossover.KotlinClass;
import nl.ochagavia.krossover.KotlinEnum;
import nl.ochagavia.krossover.codegen.PublicApi;

public final class JtemainGenerated {
	public static final String JTE_NAME = "rust/main.jte";
	public static final int[] JTE_LINE_INFO = {0,0,2,2,2,2,8,8,8,15,15,17,18,19,19,20,22,23,24,24,24,24,2,2,2,2};
	public static void render(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, PublicApi publicApi) {
		// `#[macro_use]` on `mod util` makes the macros defined in util usable in all the
		// definitions written after it.
		jteOutput.writeContent("#![allow(non_camel_case_types)]\n\n#[macro_use]\nmod util;\nmod sys {\n    pub use ");
		jteOutput.writeUserContent(publicApi.getRustConfig().getJniSysModule());
		jteOutput.writeContent("::*;\n}\n\nuse std::ffi::c_int;\nuse self::sys::jobject;\nuse self::util::{AsKotlinObject, FromKotlinObject, KotlinPtr, ToKotlinObject};\n\n");
		// Classes are emitted in the iteration order of getClasses().values(), all before the
		// enums, each definition followed by a newline.
		for (KotlinClass clazz : publicApi.getClasses().values()) {
			if (!publicApi.getSealedSubclasses().contains(clazz.getName())) {
				JteclassDefinitionGenerated.render(jteOutput, jteHtmlInterceptor, publicApi, clazz);
				jteOutput.writeContent("\n");
			}
		}
		for (KotlinEnum clazz : publicApi.getEnums().values()) {
			JtecLikeEnumDefinitionGenerated.render(jteOutput, jteHtmlInterceptor, clazz);
			jteOutput.writeContent("\n");
		}
	}

	public static void renderMap(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		var publicApi = (PublicApi)params.get("publicApi");
		render(jteOutput, jteHtmlInterceptor, publicApi);
	}
}
