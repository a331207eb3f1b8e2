/*
 * Chooses how a Kotlin class is written in Rust: a sealed class goes to the enum renderer, any
 * other class to the struct renderer, and a newline follows either. The enum renderer calls back
 * into this one for each sealed subclass, so nested sealed hierarchies come out as nested modules.
 */
package gg.rentaren.generated.precompiled.rust;

import gg.jte.TemplateOutput;
import gg.jte.html.HtmlInterceptor;

import java.util.Map;

import nl.ochagavia.krossover.KotlinClass;
import nl.ochagavia.krossover.codegen.PublicApi;

public final class JteclassDefinitionGenerated {
	public static final String JTE_NAME = "rust/classDefinition.jte";
	public static final int[] JTE_LINE_INFO = {0,0,1,3,3,3,3,5,5,7,8,8,9,10,10,10,10,3,4,4,4,4};
	public static void render(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, PublicApi publicApi, KotlinClass clazz) {
		if (clazz.isSealed()) {
			JteenumDefinitionGenerated.render(jteOutput, jteHtmlInterceptor, publicApi, clazz);
			jteOutput.writeContent("\n");
		} else {
			JtestructDefinitionGenerated.render(jteOutput, jteHtmlInterceptor, publicApi, clazz);
			jteOutput.writeContent("\n");
		}
	}

	/**
	 * Both values are cast from the map; a value of another type fails with a ClassCastException.
	 */
	public static void renderMap(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		var publicApi = (PublicApi)params.get("publicApi");
		var clazz = (KotlinClass)params.get("clazz");
		render(jteOutput, jteHtmlInterceptor, publicApi, clazz);
	}
}
