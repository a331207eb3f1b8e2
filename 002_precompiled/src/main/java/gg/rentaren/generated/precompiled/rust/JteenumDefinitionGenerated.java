/*
 * Writes the Rust binding for a Kotlin sealed class as a Rust enum whose tuple variants each wrap
 * one direct sealed subclass. The subclasses' own definitions go into a module named after the
 * enum, rendered through the class renderer, which recurses back here for subclasses that are
 * sealed themselves. It then adds conversion from a JVM object by runtime class name, conversion
 * back by delegating to the wrapped value, a `name()` helper, and last the impls it shares with
 * structs.
 */
package gg.rentaren.generated.precompiled.rust;

import gg.jte.Content;
import gg.jte.TemplateOutput;
import gg.jte.html.HtmlInterceptor;

import java.util.Map;

import nl.ochagavia.krossover.ClassName;
import nl.ochagavia.krossover.KotlinClass;
import nl.ochagavia.krossover.codegen.IdentHelper;
import nl.ochagavia.krossover.codegen.IndentedContent;
import nl.ochagavia.krossover.codegen.PublicApi;
import nl.ochagavia.krossover.codegen.RustHelper;

public final class JteenumDefinitionGenerated {
	public static final String JTE_NAME = "rust/enumDefinition.jte";
	public static final int[] JTE_LINE_INFO = {0,0,1,3,3,3,3,5,5,6,8,8,9,9,10,10,10,10,10,10,10,10,10,11,11,14,14,15,15,18,18,19,19,19,19,19,20,20,22,22,24,24,27,27,28,28,28,28,28,28,28,28,28,29,29,35,35,38,38,39,39,39,39,39,39,39,40,40,45,45,52,52,52,52,3,4,4,4,4};
	public static void render(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, PublicApi publicApi, KotlinClass clazz) {
		String enumName = clazz.getName().unqualifiedName();
		jteOutput.writeUserContent(RustHelper.formatDocString("", clazz.getDocString()));
		jteOutput.writeContent("\n#[derive(Clone)]\npub enum ");
		jteOutput.writeUserContent(enumName);
		jteOutput.writeContent(" {\n");
		// Each variant takes the subclass's unqualified name and wraps the type
		// RustHelper.qualifiedClassName gives for it, so a subclass Circle yields `Circle(` plus
		// that qualified name plus `),`.
		for (ClassName variant : clazz.getSealedSubclasses()) {
			jteOutput.writeUserContent(new Content() {
				public void writeTo(TemplateOutput jteOutput) {
					jteOutput.writeContent("    ");
					jteOutput.writeUserContent(variant.unqualifiedName());
					jteOutput.writeContent("(");
					jteOutput.writeUserContent(RustHelper.qualifiedClassName(variant));
					jteOutput.writeContent("),");
				}
			});
			jteOutput.writeContent("\n");
		}
		jteOutput.writeContent("}\n\n");
		// The module is written only when there is at least one subclass, so a sealed class
		// without subclasses gets no empty `pub mod` block.
		if (clazz.getSealedSubclasses().length > 0) {
			jteOutput.writeContent("pub mod ");
			jteOutput.writeUserContent(IdentHelper.snakeCase(clazz.getName().unqualifiedName()));
			jteOutput.writeContent(" {\n    use super::*;\n\n");
			for (ClassName variant : clazz.getSealedSubclasses()) {
				// IndentedContent shifts each nested definition so it sits inside the module body
				// opened just above.
				jteOutput.writeUserContent(new IndentedContent(new Content() {
					public void writeTo(TemplateOutput jteOutput) {
						JteclassDefinitionGenerated.render(jteOutput, jteHtmlInterceptor, publicApi, publicApi.getClasses().get(variant));
					}
				}));
				jteOutput.writeContent("\n");
			}
			jteOutput.writeContent("}\n");
		}
		jteOutput.writeContent("impl FromKotlinObject for ");
		jteOutput.writeUserContent(enumName);
		jteOutput.writeContent(" {\n    fn from_kotlin_object(obj: jobject) -> Self {\n        match util::class_name(obj).as_str() {\n");
		// Arms come from the hierarchy's allSealedChildren of this class rather than the direct
		// subclasses used for the enum body; each matches a fully qualified runtime class name and
		// builds the value with RustHelper.enumConstructor, and an unlisted name reaches
		// `unreachable!()` and panics.
		for (ClassName variant : publicApi.getClassHierarchy().allSealedChildren(clazz.getName())) {
			jteOutput.writeUserContent(new Content() {
				public void writeTo(TemplateOutput jteOutput) {
					jteOutput.writeContent("            \"");
					jteOutput.writeUserContent(variant.fullyQualifiedName());
					jteOutput.writeContent("\" => ");
					jteOutput.writeUserContent(RustHelper.enumConstructor(clazz.getName(), variant));
					jteOutput.writeContent(",");
				}
			});
			jteOutput.writeContent("\n");
		}
		jteOutput.writeContent("            _ => unreachable!(),\n        }\n    }\n}\n\nimpl ToKotlinObject for ");
		jteOutput.writeUserContent(enumName);
		jteOutput.writeContent(" {\n    fn to_kotlin_object(&self) -> KotlinPtr {\n        match self {\n");
		// Converting back needs no JVM lookup here: every variant forwards to the to_kotlin_object
		// of the value it wraps.
		for (ClassName variant : clazz.getSealedSubclasses()) {
			jteOutput.writeUserContent(new Content() {
				public void writeTo(TemplateOutput jteOutput) {
					jteOutput.writeContent("            Self::");
					jteOutput.writeUserContent(variant.unqualifiedName());
					jteOutput.writeContent("(inner) => inner.to_kotlin_object(),");
				}
			});
			jteOutput.writeContent("\n");
		}
		jteOutput.writeContent("        }\n    }\n}\n\nimpl ");
		jteOutput.writeUserContent(enumName);
		// A sealed class is no JVM enum, so name() gives the value's runtime class name, the one
		// from_kotlin_object matches on.
		jteOutput.writeContent(" {\n    pub fn name(self) -> String {\n        let obj = self.to_kotlin_object();\n        let (_, _detach_guard) = util::attach_thread_to_java_vm();\n        util::class_name(obj.as_kotlin_object())\n    }\n}\n\n");
		// The shared impls come after the `name()` impl and receive the same publicApi and clazz.
		JtestructOrEnumImplsGenerated.render(jteOutput, jteHtmlInterceptor, publicApi, clazz);
	}

	public static void renderMap(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		var publicApi = (PublicApi)params.get("publicApi");
		var clazz = (KotlinClass)params.get("clazz");
		render(jteOutput, jteHtmlInterceptor, publicApi, clazz);
	}
}
