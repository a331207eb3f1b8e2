package gg.rentaren.example;

import ch.helvethink.odoo4java.generator.ClassGenerator;
import ch.helvethink.odoo4java.generator.FieldTemplate;
import com.homihq.db2rest.jdbc.config.model.DbJoin;
import gg.rentaren.StringOutput;
import gg.rentaren.generated.precompiled.JteJavaClassGenerated;
import gg.rentaren.generated.precompiled.JteOldStyleWithPublicAccessorsGenerated;
import gg.rentaren.generated.precompiled.JtereadGenerated;
import gg.rentaren.generated.precompiled.JtereadmssqlGenerated;
import gg.rentaren.generated.precompiled.Jtereadora12Generated;
import gg.rentaren.generated.precompiled.Jtereadora9Generated;
import gg.rentaren.generated.precompiled.JtetemplateGenerated;
import gg.rentaren.generated.precompiled.JteupdateGenerated;
import gg.rentaren.generated.precompiled.JteupdatemssqlGenerated;
import gg.rentaren.html.EscapingHtmlOutput;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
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
		Path dir = Files.createDirectories(Path.of(args.length > 0 ? args[0] : "target/example"));

		// 001: the sample channel export of the chat service stand-in, as one HTML page.
		ChannelExport export = ChannelExport.read(ChannelExport.class.getResourceAsStream("sample-export.json"));
		StringOutput page = new StringOutput();
		JtetemplateGenerated.render(new EscapingHtmlOutput(page), null, export.getMessages(), export.getTextChannel(), false);
		write(dir.resolve("transcript.html"), page);

		// 002: a small library API as a Rust and a Python binding module.
		PublicApi api = libraryApi();
		StringOutput rust = new StringOutput();
		gg.rentaren.generated.precompiled.rust.JtemainGenerated.render(rust, null, api);
		write(dir.resolve("library.rs"), rust);
		StringOutput python = new StringOutput();
		gg.rentaren.generated.precompiled.python.JtemainGenerated.render(python, null, api);
		write(dir.resolve("library.py"), python);

		// 003: one Odoo model as a Java class in both forms.
		ClassGenerator.TemplateData partner = new ClassGenerator.TemplateData("org.example.odoo", "import java.util.List;", "res.partner", "ResPartner",
				List.of(new FieldTemplate("companyId", "Integer", "company_id", "many2one", "res.company"),
						new FieldTemplate("categoryIdsAsList", "List<Integer>", "category_id", null, null),
						new FieldTemplate("name", "String", "name", null, null)));
		StringOutput javaClass = new StringOutput();
		JteJavaClassGenerated.render(javaClass, null, partner);
		write(Files.createDirectories(dir.resolve("JavaClass")).resolve("ResPartner.java"), javaClass);
		StringOutput oldStyle = new StringOutput();
		JteOldStyleWithPublicAccessorsGenerated.render(oldStyle, null, partner);
		write(Files.createDirectories(dir.resolve("OldStyleWithPublicAccessors")).resolve("ResPartner.java"), oldStyle);

		// 004: the third page of ten orders of customers from one country, in each dialect.
		List<DbJoin> joins = List.of(new DbJoin("INNER", "customers", "c", List.of("c.id = o.customer_id")));
		String[] select = {"orders o", "o.id, o.total, c.name", "c.country = ?", "o.id DESC"};
		StringOutput read = new StringOutput();
		JtereadGenerated.render(read, null, joins, select[0], select[1], select[2], select[3], 10, 20L);
		print("read (LIMIT/OFFSET)", read);
		StringOutput oracle12 = new StringOutput();
		Jtereadora12Generated.render(oracle12, null, joins, select[0], select[1], select[2], select[3], 10, 20L);
		print("read-ora-12 (Oracle 12c and later)", oracle12);
		StringOutput oracle9 = new StringOutput();
		Jtereadora9Generated.render(oracle9, null, joins, select[0], select[1], select[2], select[3], 10, 20L);
		print("read-ora-9 (Oracle before 12c)", oracle9);
		StringOutput mssql = new StringOutput();
		JtereadmssqlGenerated.render(mssql, null, joins, select[0], select[1], select[2], select[3], 10, 20L);
		print("read-mssql (SQL Server)", mssql);
		StringOutput update = new StringOutput();
		JteupdateGenerated.render(update, null, "orders", "id = ?", "status = ?");
		print("update", update);
		StringOutput updateMssql = new StringOutput();
		JteupdatemssqlGenerated.render(updateMssql, null, "orders o", "o.id = ?", "o.status = ?", "o");
		print("update-mssql", updateMssql);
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
		KotlinClass bookClass = new KotlinClass(bookName, "A book on the shelves.", List.of(),
				List.of(new KotlinConstructor(List.of(new KotlinFunctionParam("title", string), new KotlinFunctionParam("genre", genre)))),
				List.of(new KotlinProperty(new KotlinFunction("getTitle", null, List.of(), string, null)),
						new KotlinProperty(new KotlinFunction("getGenre", null, List.of(), genre, null))),
				List.of(new KotlinFunction("lendTo", "Lends the book; false when it is out.", List.of(new KotlinFunctionParam("reader", string)),
								new KotlinType(new ClassName("kotlin", "Boolean")), null),
						new KotlinFunction("byTitle", "Finds a book by its title.", List.of(new KotlinFunctionParam("title", string)), book, "Companion")),
				false, new ClassName[0], false);
		KotlinClass catalog = new KotlinClass(new ClassName(pkg, "Catalog"), "Every book of the library.", List.of(), List.of(), List.of(),
				List.of(new KotlinFunction("books", null, List.of(), new KotlinType(new ClassName("kotlin.collections", "List"), book), null)),
				false, new ClassName[0], true);
		KotlinEnum genreEnum = new KotlinEnum(genreName, "What a book is about.",
				List.of(new KotlinEnumEntry(new ClassName(pkg, "Genre", "NOVEL")), new KotlinEnumEntry(new ClassName(pkg, "Genre", "SCIENCE_FICTION"))));
		return new PublicApi("library", List.of(bookClass, catalog), List.of(genreEnum), new RustConfig("jni_sys", Map.of()));
	}

	private static void write(Path file, StringOutput output) throws IOException {
		Files.writeString(file, output.toString());
	}

	private static void print(String title, StringOutput sql) {
		System.out.println("-- " + title + "\n" + sql.toString().strip().replaceAll("\n\\s*\n", "\n") + "\n");
	}
}
