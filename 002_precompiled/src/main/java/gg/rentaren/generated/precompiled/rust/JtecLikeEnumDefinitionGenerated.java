/*
 * Writes the Rust binding for a Kotlin enum class: a doc comment, a `Copy` Rust enum with one unit
 * variant per entry, conversions in both directions between that enum and the JVM object, and a
 * `name()` helper. The three loops walk `clazz.getEntries()` in the same order, so the Rust
 * variants, the ordinal match arms and the static-field arms line up entry for entry.
 */
package gg.rentaren.generated.precompiled.rust;

import gg.jte.Content;
import gg.jte.TemplateOutput;
import gg.jte.html.HtmlInterceptor;
import gg.jte.support.ForSupport;

import java.util.Map;

import nl.ochagavia.krossover.KotlinEnum;
import nl.ochagavia.krossover.KotlinEnumEntry;
import nl.ochagavia.krossover.codegen.RustHelper;

public final class JtecLikeEnumDefinitionGenerated {
	public static final String JTE_NAME = "rust/cLikeEnumDefinition.jte";
	public static final int[] JTE_LINE_INFO = {0,0,1,2,4,4,4,4,5,5,6,8,8,9,9,10,10,10,10,10,10,10,11,11,14,14,16,16,17,17,18,18,18,18,18,18,18,18,18,18,19,19,25,25,28,28,29,29,29,29,29,29,29,29,29,29,29,29,29,29,29,30,30,35,35,40,40,40,4,4,4,4};
	/**
	 * enumName is the unqualified class name, reused as the Rust type name in every impl header
	 * and match arm below.
	 */
	public static void render(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, KotlinEnum clazz) {
		String enumName = clazz.getName().unqualifiedName();
		jteOutput.writeUserContent(RustHelper.formatDocString("", clazz.getDocString()));
		jteOutput.writeContent("\n#[derive(Copy, Clone)]\npub enum ");
		jteOutput.writeUserContent(enumName);
		jteOutput.writeContent(" {\n");
		for (KotlinEnumEntry variant : clazz.getEntries()) {
			jteOutput.writeUserContent(new Content() {
				public void writeTo(TemplateOutput jteOutput) {
					jteOutput.writeContent("    ");
					jteOutput.writeUserContent(RustHelper.enumVariantName(variant.getName()));
					jteOutput.writeContent(",");
				}
			});
			jteOutput.writeContent("\n");
		}
		jteOutput.writeContent("}\n\nimpl FromKotlinObject for ");
		jteOutput.writeUserContent(enumName);
		jteOutput.writeContent(" {\n    fn from_kotlin_object(obj: jobject) -> Self {\n        match util::enum_ordinal(c\"");
		jteOutput.writeUserContent(clazz.getName().fullyQualifiedJniName());
		jteOutput.writeContent("\", obj) {\n");
		// ForSupport gives each entry a zero-based index, and that index is matched against the
		// JVM ordinal, so getEntries must list entries in their JVM declaration order. For entries
		// A then B of enum E this emits `0 => E::` plus the Rust name of A, then `1 => E::` plus
		// that of B.
		for (var variant : ForSupport.of(clazz.getEntries())) {
			jteOutput.writeUserContent(new Content() {
				public void writeTo(TemplateOutput jteOutput) {
					jteOutput.writeContent("            ");
					jteOutput.writeUserContent(variant.getIndex());
					jteOutput.writeContent(" => ");
					jteOutput.writeUserContent(enumName);
					jteOutput.writeContent("::");
					jteOutput.writeUserContent(RustHelper.enumVariantName(variant.get().getName()));
				}
			});
			jteOutput.writeContent(",\n");
		}
		// Any ordinal without an arm falls to `unreachable!()`, which panics on the Rust side.
		jteOutput.writeContent("            _ => unreachable!(),\n        }\n    }\n}\n\nimpl ToKotlinObject for ");
		jteOutput.writeUserContent(enumName);
		jteOutput.writeContent(" {\n    fn to_kotlin_object(&self) -> KotlinPtr {\n        match self {\n");
		// Each variant is turned back into its JVM object by reading the enum class's static field
		// named after the entry, typed with the descriptor `L<jni name>;` built from the same
		// class name.
		for (KotlinEnumEntry variant : clazz.getEntries()) {
			jteOutput.writeUserContent(new Content() {
				public void writeTo(TemplateOutput jteOutput) {
					jteOutput.writeContent("            ");
					jteOutput.writeUserContent(enumName);
					jteOutput.writeContent("::");
					jteOutput.writeUserContent(RustHelper.enumVariantName(variant.getName()));
					jteOutput.writeContent(" => util::access_static_field(c\"");
					jteOutput.writeUserContent(clazz.getName().fullyQualifiedJniName());
					jteOutput.writeContent("\", c\"");
					jteOutput.writeUserContent(variant.getName().unqualifiedName());
					jteOutput.writeContent("\", c\"L");
					jteOutput.writeUserContent(clazz.getName().fullyQualifiedJniName());
					jteOutput.writeContent(";\"),");
				}
			});
			jteOutput.writeContent("\n");
		}
		// The `name()` helper converts the value back to its JVM object first, so it relies on the
		// ToKotlinObject impl written just above.
		jteOutput.writeContent("        }\n    }\n}\n\nimpl ");
		jteOutput.writeUserContent(enumName);
		jteOutput.writeContent(" {\n    pub fn name(self) -> String {\n        let obj = self.to_kotlin_object();\n        util::enum_name(&obj)\n    }\n}");
	}

	/**
	 * Reads the single parameter under the key "clazz"; a missing key gives null, which render
	 * dereferences on its first line.
	 */
	public static void renderMap(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		var clazz = (KotlinEnum)params.get("clazz");
		render(jteOutput, jteHtmlInterceptor, clazz);
	}
}
