/*
 * Emits the Rust wrapper for one Kotlin class. The wrapper is a cloneable struct that holds a
 * single `KotlinPtr`. The file adds `FromKotlinObject`, `ToKotlinObject` and `AsKotlinObject`
 * impls that move between that pointer and a raw JNI `jobject`, and an impl block of JNI-backed
 * `new` functions. It then hands the same class to `JtestructOrEnumImplsGenerated` for the method
 * and trait impls. `renderMap` only unpacks a parameter map and forwards it to `render`.
 */
package gg.rentaren.generated.precompiled.rust;

import gg.jte.Content;
import gg.jte.TemplateOutput;
import gg.jte.html.HtmlInterceptor;

import java.util.Map;

import nl.ochagavia.krossover.KotlinClass;
import nl.ochagavia.krossover.KotlinConstructor;
import nl.ochagavia.krossover.KotlinType;
import nl.ochagavia.krossover.codegen.IndentedContent;
import nl.ochagavia.krossover.codegen.JniHelper;
import nl.ochagavia.krossover.codegen.PublicApi;
import nl.ochagavia.krossover.codegen.RustHelper;

public final class JtestructDefinitionGenerated {
	public static final String JTE_NAME = "rust/structDefinition.jte";
	public static final int[] JTE_LINE_INFO = {0,0,1,2,3,4,6,6,6,6,9,9,9,10,12,12,16,16,24,24,30,30,36,36,37,37,39,39,39,39,39,39,42,42,43,43,45,45,45,45,45,45,48,48,48,48,48,48,55,55,57,59,59,59,59,62,62,65,65,65,65,6,7,7,7,7};
	public static void render(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, PublicApi publicApi, KotlinClass clazz) {
		jteOutput.writeContent("\n");
// The unqualified name becomes the Rust type name and is repeated in every impl header below,
// while the fully qualified JNI name is used only inside the JNI lookup strings.
String className = clazz.getName().unqualifiedName();
// The class doc string is written before `#[derive(Clone)]`, so it documents the struct itself.
jteOutput.writeUserContent(RustHelper.formatDocString("", clazz.getDocString()));
		jteOutput.writeContent("\n#[derive(Clone)]\npub struct ");
jteOutput.writeUserContent(className);
		jteOutput.writeContent(" {\n    kotlin_ptr: KotlinPtr,\n}\n\nimpl FromKotlinObject for ");
jteOutput.writeUserContent(className);
		jteOutput.writeContent(" {\n    fn from_kotlin_object(obj: self::sys::jobject) -> Self {\n        let (env, _detach_guard) = util::attach_thread_to_java_vm();\n        let kotlin_ptr = util::to_gc_global_ref(env, obj);\n        Self { kotlin_ptr }\n    }\n}\n\nimpl ToKotlinObject for ");
jteOutput.writeUserContent(className);
		jteOutput.writeContent(" {\n    fn to_kotlin_object(&self) -> KotlinPtr {\n        self.kotlin_ptr.clone()\n    }\n}\n\nimpl AsKotlinObject for ");
jteOutput.writeUserContent(className);
		jteOutput.writeContent(" {\n    fn as_kotlin_object(&self) -> self::sys::jobject {\n        self.kotlin_ptr.inner.inner\n    }\n}\n\nimpl ");
jteOutput.writeUserContent(className);
		jteOutput.writeContent(" {\n");
// Each Kotlin constructor produces its own `pub fn new` that looks up the class and its `<init>`
// method, builds the arguments, calls `NewObject` and pins the result as a global reference.
for (KotlinConstructor constructor : clazz.getConstructors()) { 
		jteOutput.writeContent("    pub fn new(\n");
// Parameter declarations come from a nested template wrapped in `IndentedContent` at level 2, so
// they line up inside the `new(` parentheses.
jteOutput.writeUserContent(new IndentedContent(new Content() {
	@Override
	public void writeTo(TemplateOutput jteOutput) {
		JtefuncParamDeclGenerated.render(jteOutput, jteHtmlInterceptor, constructor.getParams());
	}
}, 2));
		jteOutput.writeContent("\n    ) -> Self {\n        let (env, _detach_guard) = util::attach_thread_to_java_vm();\n        let class = util::get_class(env, c\"");
jteOutput.writeUserContent(clazz.getName().fullyQualifiedJniName());
		jteOutput.writeContent("\");\n        let constructor = util::get_method(env, class.as_kotlin_object(), c\"<init>\", c\"");
// Unit is passed as the return type because JNI constructor signatures for `<init>` end in a void
// return.
jteOutput.writeUserContent(JniHelper.toJniFunctionSignature(constructor.getParams(), KotlinType.unit()));
		jteOutput.writeContent("\");\n\n");
// Argument conversion code is rendered before the `NewObject` call, so the converted values exist
// when the call line refers to them.
jteOutput.writeUserContent(new IndentedContent(new Content() {
	@Override
	public void writeTo(TemplateOutput jteOutput) {
		JtefuncCallParamObjectsGenerated.render(jteOutput, jteHtmlInterceptor, constructor.getParams());
	}
}, 2));
		jteOutput.writeContent("\n\n        let jobject = unsafe { (**env).NewObject.unwrap()(env, class.as_kotlin_object(), constructor,\n");
// The call arguments sit one indent level deeper (3) than the setup code, because they continue
// the `NewObject(` argument list.
jteOutput.writeUserContent(new IndentedContent(new Content() {
	@Override
	public void writeTo(TemplateOutput jteOutput) {
		JtefuncCallParamsGenerated.render(jteOutput, jteHtmlInterceptor, constructor.getParams());
	}
}, 3));
		// The exception check runs before the returned `jobject` is wrapped, so a pending Java
		// exception panics instead of producing a struct around an invalid object.
		jteOutput.writeContent("\n        )};\n        util::panic_upon_exception(env);\n        Self {\n            kotlin_ptr: util::to_gc_global_ref(env, jobject)\n        }\n    }\n");
}
// This branch is separate from the constructor loop. It builds an instance by reading the static
// `INSTANCE` field, whose type descriptor is `L<jni name>;`.
if (clazz.isObjectWithFakeConstructor()) { 
		jteOutput.writeContent("    pub fn new() -> Self {\n        let kotlin_ptr = util::access_static_field(c\"");
jteOutput.writeUserContent(clazz.getName().fullyQualifiedJniName());
		jteOutput.writeContent("\", c\"INSTANCE\", c\"L");
jteOutput.writeUserContent(clazz.getName().fullyQualifiedJniName());
		jteOutput.writeContent(";\");\n        Self { kotlin_ptr }\n    }\n");
}
		jteOutput.writeContent("}\n\n");
// Runs only after the constructor impl block is closed, because the shared impls open their own
// `impl` blocks.
JtestructOrEnumImplsGenerated.render(jteOutput, jteHtmlInterceptor, publicApi, clazz);
	}

	/**
	 * A missing key yields null. A value of the wrong type fails with `ClassCastException` at the
	 * cast.
	 */
	public static void renderMap(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		PublicApi publicApi = (PublicApi)params.get("publicApi");
		KotlinClass clazz = (KotlinClass)params.get("clazz");
		render(jteOutput, jteHtmlInterceptor, publicApi, clazz);
	}
}
