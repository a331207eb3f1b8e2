/*
 * Emits the second Rust `impl` block for a Kotlin wrapper type, followed by its `Debug`, `Eq`,
 * `PartialEq` and `Hash` impls. Every method inside the block is rendered by
 * `JtefuncDefinitionGenerated` in a fixed order: the class's own property getters, its own
 * functions, then the inherited properties and functions that it does not override. The trait
 * impls forward to Kotlin `toString`, `equals` and `hashCode` through `util` helpers, so behaviour
 * matches the JVM object. `JtestructDefinitionGenerated` calls this after closing its constructor
 * block.
 */
package gg.rentaren.generated.precompiled.rust;

import gg.jte.Content;
import gg.jte.TemplateOutput;
import gg.jte.html.HtmlInterceptor;

import java.util.Map;

import nl.ochagavia.krossover.KotlinClass;
import nl.ochagavia.krossover.KotlinFunction;
import nl.ochagavia.krossover.KotlinProperty;
import nl.ochagavia.krossover.codegen.IdentHelper;
import nl.ochagavia.krossover.codegen.IndentedContent;
import nl.ochagavia.krossover.codegen.Inherited;
import nl.ochagavia.krossover.codegen.PublicApi;

public final class JtestructOrEnumImplsGenerated {
	public static final String JTE_NAME = "rust/structOrEnumImpls.jte";
	public static final int[] JTE_LINE_INFO = {0,0,1,2,3,5,5,5,5,8,8,8,9,9,10,11,12,12,12,12,12,12,13,13,15,16,16,16,16,16,16,17,17,20,21,21,21,21,21,21,22,22,24,25,25,25,25,25,25,26,26,29,29,32,32,36,36,37,37,38,38,42,42,49,49,49,5,6,6,6,6};
	public static void render(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, PublicApi publicApi, KotlinClass clazz) {
		jteOutput.writeContent("\n");
String className = clazz.getName().unqualifiedName();
		jteOutput.writeContent("impl ");
jteOutput.writeUserContent(className);
		jteOutput.writeContent(" {\n");
// For getters, the last argument is the getter name after `IdentHelper.trimGetter`, which becomes
// the Rust method name. Plain functions pass null there instead.
for (KotlinProperty property : clazz.getProperties()) { 
		jteOutput.writeContent("    ");
jteOutput.writeUserContent(new IndentedContent(new Content() {
	@Override
	public void writeTo(TemplateOutput jteOutput) {
		// The owner passed is `clazz.getName()` because these members are declared on this class
		// itself.
		JtefuncDefinitionGenerated.render(jteOutput, jteHtmlInterceptor, publicApi, clazz.getName(), property.getGetter(), IdentHelper.trimGetter(property.getGetter().getName()));
	}
}));
		jteOutput.writeContent("\n");
}
for (KotlinFunction function : clazz.getFunctions()) { 
		jteOutput.writeContent("    ");
jteOutput.writeUserContent(new IndentedContent(new Content() {
	@Override
	public void writeTo(TemplateOutput jteOutput) {
		JtefuncDefinitionGenerated.render(jteOutput, jteHtmlInterceptor, publicApi, clazz.getName(), function, null);
	}
}));
		jteOutput.writeContent("\n");
}
// Inherited members come from the class hierarchy, which filters out anything this class
// overrides. This keeps the same member from being emitted twice within the one impl block.
for (Inherited<KotlinProperty> property : publicApi.getClassHierarchy().nonOverriddenInheritedProperties(clazz)) { 
		jteOutput.writeContent("    ");
jteOutput.writeUserContent(new IndentedContent(new Content() {
	@Override
	public void writeTo(TemplateOutput jteOutput) {
		// The owner passed here is the declaring source class rather than `clazz`, so the
		// generated call refers to the class that actually defines the getter.
		JtefuncDefinitionGenerated.render(jteOutput, jteHtmlInterceptor, publicApi, property.getSourceClass().getName(), property.getValue().getGetter(), IdentHelper.trimGetter(property.getValue().getGetter().getName()));
	}
}));
		jteOutput.writeContent("\n");
}
for (Inherited<KotlinFunction> function : publicApi.getClassHierarchy().nonOverriddenInheritedFunctions(clazz)) { 
		jteOutput.writeContent("    ");
jteOutput.writeUserContent(new IndentedContent(new Content() {
	@Override
	public void writeTo(TemplateOutput jteOutput) {
		// Like inherited properties, inherited functions are rendered against their source class
		// and keep their own names (null).
		JtefuncDefinitionGenerated.render(jteOutput, jteHtmlInterceptor, publicApi, function.getSourceClass().getName(), function.getValue(), null);
	}
}));
		jteOutput.writeContent("\n");
}
		// `Debug` output is the Kotlin `toString` result, looked up through this class's JNI name.
		jteOutput.writeContent("}\n\nimpl std::fmt::Debug for ");
jteOutput.writeUserContent(className);
		jteOutput.writeContent(" {\n    fn fmt(&self, f: &mut std::fmt::Formatter<'_>) -> std::fmt::Result {\n        let obj = self.to_kotlin_object();\n        write!(f, \"{}\", util::call_to_string(c\"");
jteOutput.writeUserContent(clazz.getName().fullyQualifiedJniName());
		jteOutput.writeContent("\", &obj))\n    }\n}\n\nimpl Eq for ");
jteOutput.writeUserContent(className);
		// `Eq` has an empty body and relies on the `PartialEq` below, which compares through
		// Kotlin `equals`.
		jteOutput.writeContent(" {}\nimpl PartialEq for ");
jteOutput.writeUserContent(className);
		jteOutput.writeContent(" {\n    fn eq(&self, other: &");
jteOutput.writeUserContent(className);
		// Hashing feeds the Kotlin hash code into the Rust hasher. Objects that Kotlin treats as
		// equal therefore hash alike, as long as the Kotlin class keeps its equals/hashCode
		// contract.
		jteOutput.writeContent(") -> bool {\n        util::equals(self.to_kotlin_object(), other.to_kotlin_object())\n    }\n}\nimpl std::hash::Hash for ");
jteOutput.writeUserContent(className);
		jteOutput.writeContent(" {\n    fn hash<H>(&self, state: &mut H)\n    where\n        H: std::hash::Hasher,\n    {\n        util::apply_hash_code(self.to_kotlin_object(), state)\n    }\n}");
	}

	public static void renderMap(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		PublicApi publicApi = (PublicApi)params.get("publicApi");
		KotlinClass clazz = (KotlinClass)params.get("clazz");
		render(jteOutput, jteHtmlInterceptor, publicApi, clazz);
	}
}
