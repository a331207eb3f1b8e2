/*
 * Renders one example of each group of precompiled templates from hand-built inputs. Files go into
 * the folder given as the first argument, or target/example, and the SQL statements go to standard
 * output. Every template renders into a StringOutput through render, which both write and print
 * use, so each text is complete in memory before it is written or printed. The steps run in order,
 * and an IOException from any write ends main before the remaining steps run.
 */
package gg.rentaren.example;

import ch.helvethink.odoo4java.generator.ClassGenerator;
import ch.helvethink.odoo4java.generator.FieldTemplate;
import com.homihq.db2rest.jdbc.config.model.DbJoin;
import gg.jte.TemplateOutput;
import gg.jte.html.OwaspHtmlTemplateOutput;
import gg.jte.output.StringOutput;
import gg.rentaren.generated.precompiled.JteJavaClassGenerated;
import gg.rentaren.generated.precompiled.JteOldStyleWithPublicAccessorsGenerated;
import gg.rentaren.generated.precompiled.JtereadGenerated;
import gg.rentaren.generated.precompiled.JtereadmssqlGenerated;
import gg.rentaren.generated.precompiled.Jtereadora12Generated;
import gg.rentaren.generated.precompiled.Jtereadora9Generated;
import gg.rentaren.generated.precompiled.JtetemplateGenerated;
import gg.rentaren.generated.precompiled.JteupdateGenerated;
import gg.rentaren.generated.precompiled.JteupdatemssqlGenerated;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import nl.ochagavia.krossover.ClassName;
import nl.ochagavia.krossover.KotlinClass;
import nl.ochagavia.krossover.KotlinConstructor;
import nl.ochagavia.krossover.KotlinEnum;
import nl.ochagavia.krossover.KotlinEnumEntry;
import nl.ochagavia.krossover.KotlinFunction;
import nl.ochagavia.krossover.KotlinFunctionParam;
import nl.ochagavia.krossover.KotlinProperty;
import nl.ochagavia.krossover.KotlinType;
import nl.ochagavia.krossover.codegen.PublicApi;
import nl.ochagavia.krossover.codegen.RustConfig;
import stubs.chat.ChannelExport;

/**
 * Does a caller's part for each part: writes a channel transcript, Rust and Python bindings and
 * two Java model classes into the folder given (target/example by default), and prints SQL.
 */
public final class Example {
	private Example() {
	}

	public static void main(String[] args) throws IOException {
		// createDirectories also creates missing parents and does not fail when the folder exists,
		// so the example can run again over earlier output.
		Path dir = Files.createDirectories(Path.of(args.length > 0 ? args[0] : "target/example"));

		// 001: the sample channel export of the chat service stand-in, as one HTML page.
		ChannelExport export = ChannelExport.read(ChannelExport.class.getResourceAsStream("sample-export.json"));
		// OwaspHtmlTemplateOutput wraps the plain output so the HTML template escapes the content
		// it writes.
		write(dir.resolve("transcript.html"),
				out -> JtetemplateGenerated.render(new OwaspHtmlTemplateOutput(out), null, export.getMessages(), export.getTextChannel(), false));

		// 002: a small library API as a Rust and a Python binding module.
		PublicApi api = libraryApi();
		// The Rust and Python templates live in separate packages, each with a class named
		// JtemainGenerated, so both are written with full names.
		write(dir.resolve("library.rs"), out -> gg.rentaren.generated.precompiled.rust.JtemainGenerated.render(out, null, api));
		write(dir.resolve("library.py"), out -> gg.rentaren.generated.precompiled.python.JtemainGenerated.render(out, null, api));

		// 003: one Odoo model as a Java class in both forms.
		ClassGenerator.TemplateData partner = new ClassGenerator.TemplateData("org.example.odoo", "import java.util.List;", "res.partner", "ResPartner",
				List.of(new FieldTemplate("companyId", "Integer", "company_id", "many2one", "res.company"),
						new FieldTemplate("categoryIdsAsList", "List<Integer>", "category_id", null, null),
						new FieldTemplate("name", "String", "name", null, null)));
		// Each form gets its own subfolder, because both write a file named ResPartner.java.
		write(Files.createDirectories(dir.resolve("JavaClass")).resolve("ResPartner.java"), out -> JteJavaClassGenerated.render(out, null, partner));
		// The old style writes annotation values as given and ends the imports itself.
		ClassGenerator.TemplateData oldStylePartner = new ClassGenerator.TemplateData("org.example.odoo", "import java.util.List", "\"res.partner\"", "ResPartner",
				List.of(new FieldTemplate("companyId", "Integer", "company_id", "\"many2one\"", "\"res.company\""),
						new FieldTemplate("categoryIdsAsList", "List<Integer>", "category_id", null, null),
						new FieldTemplate("name", "String", "name", null, null)));
		write(Files.createDirectories(dir.resolve("OldStyleWithPublicAccessors")).resolve("ResPartner.java"),
				out -> JteOldStyleWithPublicAccessorsGenerated.render(out, null, oldStylePartner));

		// 004: the third page of ten orders of customers from one country, in each dialect.
		List<DbJoin> joins = List.of(new DbJoin("INNER", "customers", "c", List.of("c.id = o.customer_id")));
		String table = "orders o";
		String columns = "o.id, o.total, c.name";
		// The single placeholder is left for the caller to bind; the printed SQL keeps the ?.
		String where = "c.country = ?";
		String sorts = "o.id DESC";
		// Limit 10 with offset 20 skips two pages of ten, giving rows 21 to 30 of the sorted
		// result.
		print("read (LIMIT/OFFSET)", out -> JtereadGenerated.render(out, null, joins, table, columns, where, sorts, 10, 20L));
		print("read-ora-12 (Oracle 12c and later)", out -> Jtereadora12Generated.render(out, null, joins, table, columns, where, sorts, 10, 20L));
		print("read-ora-9 (Oracle before 12c)", out -> Jtereadora9Generated.render(out, null, joins, table, columns, where, sorts, 10, 20L));
		print("read-mssql (SQL Server)", out -> JtereadmssqlGenerated.render(out, null, joins, table, columns, where, sorts, 10, 20L));
		// update takes the table, then the WHERE condition, then the SET assignment; update-mssql
		// also takes the alias that its UPDATE names.
		print("update", out -> JteupdateGenerated.render(out, null, "orders", "id = ?", "status = ?"));
		print("update-mssql", out -> JteupdatemssqlGenerated.render(out, null, "orders o", "o.id = ?", "o.status = ?", "o"));
		System.out.println("Wrote transcript.html, library.rs, library.py, JavaClass/ResPartner.java and OldStyleWithPublicAccessors/ResPartner.java to " + dir);
	}

	/** A lending library: Book with a companion finder, the object Catalog and the enum Genre. */
	private static PublicApi libraryApi() {
		String pkg = "org.example.library";
		ClassName bookName = new ClassName(pkg, "Book");
		ClassName genreName = new ClassName(pkg, "Genre");
		KotlinType string = new KotlinType(new ClassName("kotlin", "String"));
		KotlinType book = new KotlinType(bookName);
		KotlinType genre = new KotlinType(genreName);
		// Book has one constructor taking a title and a Genre, two getter-backed properties, the
		// member lendTo and byTitle, which has Companion as its last argument.
		KotlinClass bookClass = new KotlinClass(bookName, "A book on the shelves.", List.of(),
				List.of(new KotlinConstructor(List.of(new KotlinFunctionParam("title", string), new KotlinFunctionParam("genre", genre)))),
				List.of(new KotlinProperty(new KotlinFunction("getTitle", null, List.of(), string, null)),
						new KotlinProperty(new KotlinFunction("getGenre", null, List.of(), genre, null))),
				List.of(new KotlinFunction("lendTo", "Lends the book; false when it is out.", List.of(new KotlinFunctionParam("reader", string)),
								new KotlinType(new ClassName("kotlin", "Boolean")), null),
						new KotlinFunction("byTitle", "Finds a book by its title.", List.of(new KotlinFunctionParam("title", string)), book, "Companion")),
				false, new ClassName[0], false);
		// Catalog has no constructor and the last flag true, like Registry in the tests.
		KotlinClass catalog = new KotlinClass(new ClassName(pkg, "Catalog"), "Every book of the library.", List.of(), List.of(), List.of(),
				List.of(new KotlinFunction("books", null, List.of(), new KotlinType(new ClassName("kotlin.collections", "List"), book), null)),
				false, new ClassName[0], true);
		KotlinEnum genreEnum = new KotlinEnum(genreName, "What a book is about.",
				List.of(new KotlinEnumEntry(new ClassName(pkg, "Genre", "NOVEL")), new KotlinEnumEntry(new ClassName(pkg, "Genre", "SCIENCE_FICTION"))));
		// Only Book and Catalog go in the class list; Genre goes in the separate enum list.
		return new PublicApi("library", List.of(bookClass, catalog), List.of(genreEnum), new RustConfig("jni_sys", Map.of()));
	}

	private static String render(Consumer<TemplateOutput> template) {
		// Each call gets a new StringOutput, so no two renders share a buffer.
		StringOutput out = new StringOutput();
		template.accept(out);
		return out.toString();
	}

	private static void write(Path file, Consumer<TemplateOutput> template) throws IOException {
		// Files.writeString writes UTF-8 and replaces any file already at that path.
		Files.writeString(file, render(template));
	}

	private static void print(String title, Consumer<TemplateOutput> sql) {
		// The SQL is stripped and its whitespace-only lines are removed, so the layout lines of
		// the template do not show; a blank line follows each statement.
		System.out.println("-- " + title + "\n" + render(sql).strip().replaceAll("\n\\s*\n", "\n") + "\n");
	}
}
