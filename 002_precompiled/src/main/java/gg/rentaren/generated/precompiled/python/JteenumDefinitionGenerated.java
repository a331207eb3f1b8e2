package gg.rentaren.generated.precompiled.python;

import gg.jte.TemplateOutput;
import gg.jte.html.HtmlInterceptor;

import java.util.Map;

import nl.ochagavia.krossover.KotlinEnum;
import nl.ochagavia.krossover.KotlinEnumEntry;
import nl.ochagavia.krossover.codegen.PythonHelper;

/**
 * Renders a Kotlin enum as a Python Enum whose values are the entry names: a member converts to
 * the JVM entry, a static field of the enum class, and a JVM entry back to the member by its name.
 */
public final class JteenumDefinitionGenerated {
	public static final String JTE_NAME = "python/enumDefinition.jte";
	public static void render(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, KotlinEnum clazz) {
		String jniName = clazz.getName().fullyQualifiedJniName();
		jteOutput.writeContent("class ");
		jteOutput.writeUserContent(clazz.getName().unqualifiedName());
		jteOutput.writeContent("(Enum):\n");
		jteOutput.writeUserContent(PythonHelper.docString("    ", clazz.getDocString()));
		for (KotlinEnumEntry entry : clazz.getEntries()) {
			jteOutput.writeContent("    ");
			jteOutput.writeUserContent(PythonHelper.sanitizeIdentifier(entry.getName().unqualifiedName()));
			jteOutput.writeContent(" = \"");
			jteOutput.writeUserContent(entry.getName().unqualifiedName());
			jteOutput.writeContent("\"\n");
		}
		jteOutput.writeContent("\n    @property\n    def _jni_ref(self) -> Any:\n        return _access_static_field(b\"");
		jteOutput.writeUserContent(jniName);
		jteOutput.writeContent("\", self.value.encode(), b\"L");
		jteOutput.writeUserContent(jniName);
		jteOutput.writeContent(";\")\n\n    @classmethod\n    def _from_jni(cls, jni_ref: Any) -> Any:\n"
				+ "        name = _call_method(b\"java/lang/Enum\", jni_ref, b\"name\", b\"()Ljava/lang/String;\", \"ObjectMethod\", [])\n"
				+ "        return cls(_java_string_to_python_str(name))\n");
	}

	public static void renderMap(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		var clazz = (KotlinEnum)params.get("clazz");
		render(jteOutput, jteHtmlInterceptor, clazz);
	}
}
