/*
 * Writes one Rust `pub fn` that forwards to a Kotlin method through JNI. The parts come in a fixed
 * order: doc comment, signature with `&self` for instance methods and the declared parameters,
 * then a body that obtains the receiver object, converts each parameter, attaches the thread to
 * the JVM, invokes `call_jvm_function!` and returns the mapped result. The declaration,
 * conversions, call arguments and JNI signature all iterate function.getParams(), so they agree in
 * order.
 */
package gg.rentaren.generated.precompiled.rust;

import gg.jte.Content;
import gg.jte.TemplateOutput;
import gg.jte.html.HtmlInterceptor;

import java.util.Map;

import nl.ochagavia.krossover.ClassName;
import nl.ochagavia.krossover.KotlinFunction;
import nl.ochagavia.krossover.codegen.IdentHelper;
import nl.ochagavia.krossover.codegen.IndentedContent;
import nl.ochagavia.krossover.codegen.JniHelper;
import nl.ochagavia.krossover.codegen.PublicApi;
import nl.ochagavia.krossover.codegen.RustHelper;

public final class JtefuncDefinitionGenerated {
	public static final String JTE_NAME = "rust/funcDefinition.jte";
	public static final int[] JTE_LINE_INFO = {0,0,1,2,3,4,5,6,8,8,8,8,13,13,14,15,16,16,17,17,18,18,18,18,18,19,19,20,21,21,21,21,21,22,22,23,23,24,25,26,26,26,26,26,26,27,27,29,29,32,32,32,32,32,32,37,37,38,38,39,39,40,40,42,42,42,42,42,42,45,45,47,47,47,8,9,10,11,11,11,11};
	public static void render(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, PublicApi publicApi, ClassName className, KotlinFunction function, String functionNameOverride) {
		jteOutput.writeContent("\n");
		// The override changes only the Rust function name; the JVM call below still passes
		// function.getName().
		var functionName = functionNameOverride == null ? function.getName() : functionNameOverride;
		jteOutput.writeUserContent(RustHelper.formatDocString("", function.getDocString()));
		jteOutput.writeContent("\npub fn ");
		// Snake-casing happens before sanitizeIdentifier, so sanitizing sees the final Rust
		// spelling of the name.
		jteOutput.writeUserContent(RustHelper.sanitizeIdentifier(IdentHelper.snakeCase(functionName)));
		jteOutput.writeContent("(\n");
		if (!function.isStatic()) {
			jteOutput.writeUserContent(new Content() {
				public void writeTo(TemplateOutput jteOutput) {
					jteOutput.writeContent("    &self,");
				}
			});
			jteOutput.writeContent("\n");
		}
		// With no parameters this block is skipped, leaving `(\n    &self,\n)` for an instance
		// method or `(\n)` for a static one.
		if (!function.getParams().isEmpty()) {
			jteOutput.writeUserContent(new IndentedContent(new Content() {
				public void writeTo(TemplateOutput jteOutput) {
					JtefuncParamDeclGenerated.render(jteOutput, jteHtmlInterceptor, function.getParams());
				}
			}));
			jteOutput.writeContent("\n");
		}
		jteOutput.writeContent(")");
		jteOutput.writeUserContent(RustHelper.returnTypeAnnotation(publicApi.getRustConfig().getReturnTypeMappings(), function.getReturnType()));
		jteOutput.writeContent(" {\n");
		// A static function has no `self`, so the receiver is read from a static field:
		// staticInstanceFieldName names the field and staticInstanceClassName supplies the class
		// for its `L...;` descriptor.
		if (function.isStatic()) {
			jteOutput.writeContent("    let self_ptr = util::access_static_field(c\"");
			jteOutput.writeUserContent(className.fullyQualifiedJniName());
			jteOutput.writeContent("\", c\"");
			jteOutput.writeUserContent(function.staticInstanceFieldName());
			jteOutput.writeContent("\", c\"L");
			jteOutput.writeUserContent(function.staticInstanceClassName(className));
			jteOutput.writeContent(";\");\n");
		} else {
			jteOutput.writeContent("    let self_ptr = self.to_kotlin_object();\n");
		}
		jteOutput.writeContent("    let self_obj = self_ptr.as_kotlin_object();\n");
		jteOutput.writeUserContent(new IndentedContent(new Content() {
			public void writeTo(TemplateOutput jteOutput) {
				JtefuncCallParamObjectsGenerated.render(jteOutput, jteHtmlInterceptor, function.getParams());
			}
		}, 1));
		// Binding the guard to `_detach_guard` rather than `_` keeps it alive until the end of the
		// Rust function, so the thread stays attached through the call and the return conversion.
		jteOutput.writeContent("\n\n    let (_, _detach_guard) = util::attach_thread_to_java_vm();\n    let result = call_jvm_function!(\n        util,\n        c\"");
		jteOutput.writeUserContent(function.fullyQualifiedCallerClassName(className));
		jteOutput.writeContent("\",\n        c\"");
		jteOutput.writeUserContent(function.getName());
		jteOutput.writeContent("\",\n        c\"");
		// The JNI signature and the `Call` suffix written next are both derived from the same
		// parameter list and return type.
		jteOutput.writeUserContent(JniHelper.toJniFunctionSignature(function.getParams(), function.getReturnType()));
		jteOutput.writeContent("\",\n        Call");
		jteOutput.writeUserContent(JniHelper.returnTypeToJniCallName(function.getReturnType()));
		jteOutput.writeContent(",\n        self_obj,\n");
		jteOutput.writeUserContent(new IndentedContent(new Content() {
			public void writeTo(TemplateOutput jteOutput) {
				JtefuncCallParamsGenerated.render(jteOutput, jteHtmlInterceptor, function.getParams());
			}
		}, 2));
		jteOutput.writeContent("\n    );\n\n    ");
		// returnStatement takes the same return-type mappings as the annotation on the signature.
		jteOutput.writeUserContent(RustHelper.returnStatement(publicApi.getRustConfig().getReturnTypeMappings(), function.getReturnType()));
		jteOutput.writeContent("\n}\n");
	}

	/**
	 * functionNameOverride may be absent from the map; the resulting null makes render fall back
	 * to the Kotlin function name.
	 */
	public static void renderMap(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		var publicApi = (PublicApi)params.get("publicApi");
		var className = (ClassName)params.get("className");
		var function = (KotlinFunction)params.get("function");
		var functionNameOverride = (String)params.get("functionNameOverride");
		render(jteOutput, jteHtmlInterceptor, publicApi, className, function, functionNameOverride);
	}
}
