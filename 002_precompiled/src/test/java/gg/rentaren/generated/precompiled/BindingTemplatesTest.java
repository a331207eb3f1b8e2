/*
 * Renders the precompiled Rust and Python binding templates for the model from SampleApi.build()
 * and checks the output text. The Rust test only searches for expected fragments. The Python test
 * also checks that every underscore helper the wrappers call is defined at the top level of the
 * module. It then compiles the module with python3 and runs the cut preamble in a thread. Both
 * tests compare whitespace exactly, so any change to template indentation or blank lines must be
 * made in these fragments too. A python3 executable on the PATH is required.
 */
package gg.rentaren.generated.precompiled;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.jte.output.StringOutput;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BindingTemplatesTest {
	/**
	 * Each piece must appear as an exact substring. The loop stops at the first missing piece, and
	 * the message supplier builds its text only when that assertion fails.
	 */
	private static void assertContains(String text, String... pieces) {
		for (String piece : pieces) {
			assertTrue(text.contains(piece), () -> "missing:\n" + piece);
		}
	}

	@Test
	void rustModuleWrapsEveryClassEnumAndFunction() {
		StringOutput out = new StringOutput();
		gg.rentaren.generated.precompiled.rust.JtemainGenerated.render(out, null, SampleApi.build());
		String rust = out.toString();
		assertContains(rust,
				"mod sys {\n    pub use jni_sys::*;\n}",
				"/// A point on the grid.\n/// Both coordinates are whole numbers.\n#[derive(Clone)]\npub struct Point {",
				"    pub fn new(\n        x: i32,\n        y: i32,\n    ) -> Self {",
				"c\"com/example/geo/Point\");\n        let constructor = util::get_method(env, class.as_kotlin_object(), c\"<init>\", c\"(II)V\");\n\n        let x = x as c_int;",
				"    /// The straight-line distance.\n    pub fn distance_to(\n        &self,\n        other_point: &Point,\n    ) -> f64 {",
				"        let other_point_ptr = other_point.to_kotlin_object();\n        let other_point = other_point_ptr.as_kotlin_object();",
				"c\"distanceTo\",\n            c\"(Lcom/example/geo/Point;)D\",\n            CallDoubleMethod,\n            self_obj,\n            other_point,\n        );\n\n        result\n",
				"    pub fn is_origin(\n        &self,\n    ) -> bool {", "c\"isOrigin\",\n            c\"()Z\",\n            CallBooleanMethod,", "        result != 0\n",
				"    pub fn r#type(\n",
				"        <Vec<Point>>::from_kotlin_object(result)",
				"    pub fn origin(\n    ) -> Point {\n        let self_ptr = util::access_static_field(c\"com/example/geo/Point\", c\"Companion\", c\"Lcom/example/geo/Point$Companion;\");",
				"c\"com/example/geo/Point$Companion\",\n            c\"origin\",\n            c\"()Lcom/example/geo/Point;\",\n            CallObjectMethod,",
				"/// A shape.\n#[derive(Clone)]\npub enum Shape {\n    Circle(shape::Circle),\n    Polygon(shape::Polygon),\n}\n\npub mod shape {\n    use super::*;",
				"    pub enum Polygon {\n        Triangle(shape::polygon::Triangle),\n    }\n\n    pub mod polygon {",
				"            \"com.example.geo.Shape$Polygon$Triangle\" => Shape::Polygon(shape::Polygon::Triangle(shape::polygon::Triangle::from_kotlin_object(obj))),",
				"c\"<init>\", c\"(Lcom/example/geo/Point;Lcom/example/geo/Point;Lcom/example/geo/Point;)V\");",
				"        pub fn area(\n            &self,\n        ) -> f64 {",
				"            c\"com/example/geo/Shape\",\n                c\"getArea\",",
				"    ) -> crate::AnyShape {", "<crate::AnyShape>::from_kotlin_object(result)",
				"impl Shape {\n    pub fn name(self) -> String {\n        let obj = self.to_kotlin_object();\n        let (_, _detach_guard) = util::attach_thread_to_java_vm();\n        util::class_name(obj.as_kotlin_object())\n",
				"    pub fn new() -> Self {\n        let kotlin_ptr = util::access_static_field(c\"com/example/geo/Registry\", c\"INSTANCE\", c\"Lcom/example/geo/Registry;\");",
				"    pub fn register(\n        points: &[Point],\n        color: &Color,\n    ) {",
				"c\"(Ljava/util/List;Lcom/example/geo/Color;)V\",\n            CallVoidMethod,",
				") -> std::collections::HashMap<String, Color> {",
				"/// A colour.\n#[derive(Copy, Clone)]\npub enum Color {\n    Red,\n    DarkBlue,\n}",
				"            1 => Color::DarkBlue,",
				"            Color::DarkBlue => util::access_static_field(c\"com/example/geo/Color\", c\"DARK_BLUE\", c\"Lcom/example/geo/Color;\"),");
		// Counts the occurrences by splitting. One occurrence gives two pieces, and 2 - 1 = 1. So
		// the Circle struct must be written exactly once, even though it is nested in the shape
		// module.
		assertEquals(1, rust.split("pub struct Circle").length - 1);
	}

	@Test
	void pythonModuleCompilesAndCallsOnlyPreambleHelpers(@TempDir Path dir) throws Exception {
		StringOutput out = new StringOutput();
		gg.rentaren.generated.precompiled.python.JtemainGenerated.render(out, null, SampleApi.build());
		String python = out.toString();
		assertContains(python,
				"class Point:\n    \"\"\"A point on the grid.\n    Both coordinates are whole numbers.\"\"\"\n    _jni_ref: Any\n",
				"    def __init__(self, x: int, y: int):\n        self._jni_ref = _construct(b\"com/example/geo/Point\", b\"(II)V\", [ffi.cast(\"int\", x), ffi.cast(\"int\", y)])",
				"    def distance_to(self, other_point: Point) -> float:\n        \"\"\"The straight-line distance.\"\"\"\n        result = _call_method(b\"com/example/geo/Point\", self._jni_ref, b\"distanceTo\", b\"(Lcom/example/geo/Point;)D\", \"DoubleMethod\", [other_point._jni_ref])\n        return result\n",
				"    def is_origin(self) -> bool:", "        return result != 0\n",
				"        return _from_kotlin_list(result, lambda item: Point._from_jni(item))",
				"    @staticmethod\n    def origin() -> Point:\n        instance = _access_static_field(b\"com/example/geo/Point\", b\"Companion\", b\"Lcom/example/geo/Point$Companion;\")\n        result = _call_method(b\"com/example/geo/Point$Companion\", instance, b\"origin\",",
				"        class_name = _jni_class_name(jni_ref)\n        if class_name == \"com.example.geo.Shape$Circle\":\n            return _from_kotlin_object(Shape.Circle, jni_ref)",
				"            return _from_kotlin_object(Shape.Polygon.Triangle, jni_ref)",
				"    class Circle:\n        _jni_ref: Any\n\n        def __init__(self, radius: float):",
				"        def area(self) -> float:\n            result = _call_method(b\"com/example/geo/Shape\", self._jni_ref, b\"getArea\", b\"()D\", \"DoubleMethod\", [])",
				"        class Triangle:",
				"    def __init__(self):\n        self._jni_ref = _access_static_field(b\"com/example/geo/Registry\", b\"INSTANCE\", b\"Lcom/example/geo/Registry;\")",
				"    def register(points: List[Point], color: Color) -> None:",
				"\"VoidMethod\", [_to_kotlin_list(points), color._jni_ref])\n",
				"        return _from_kotlin_map(result, lambda key: _java_string_to_python_str(key), lambda value: Color._from_jni(value))",
				"class Color(Enum):\n    \"\"\"A colour.\"\"\"\n    RED = \"RED\"\n    DARK_BLUE = \"DARK_BLUE\"\n");
		// Only definitions at column 0 are collected, so indented methods such as _from_jni are
		// not counted as module helpers.
		Set<String> defined = new TreeSet<>();
		Matcher definitions = Pattern.compile("(?m)^def (\\w+)\\(").matcher(python);
		while (definitions.find()) {
			defined.add(definitions.group(1));
		}
		// Matches a call to a name that starts with an underscore and a lowercase letter, unless
		// "def " or a dot or word character comes before it. For example, "_call_method(" is
		// checked, but "Point._from_jni(" and "self._jni_ref" are not. The search starts at the "#
		// Wrappers #" marker, so helpers the preamble calls internally are not checked. If the
		// marker is missing, indexOf gives -1 and substring throws.
		Matcher calls = Pattern.compile("(?<!def )(?<![.\\w])(_[a-z]\\w*)\\(").matcher(python.substring(python.indexOf("# Wrappers #")));
		while (calls.find()) {
			// The failure message is the undefined helper's name.
			assertTrue(defined.contains(calls.group(1)), calls.group(1));
		}
		Path module = Files.writeString(dir.resolve("geo.py"), python);
		// py_compile checks only that the module parses and compiles; it does not import cffi or
		// load the native library.
		assertPythonRuns("-m", "py_compile", module.toString());
		// Every thread, not only the importing one, starts with no attached JNI thread. The preamble
		// is cut before it loads the library, and runs without cffi.
		Path threads = Files.writeString(dir.resolve("threads.py"), python.substring(0, python.indexOf("# Initialize library")).replace("from cffi import FFI\n", "")
				+ "seen = []\nthread = threading.Thread(target=lambda: seen.append(tls.attached_jni_thread))\nthread.start()\nthread.join()\nassert seen == [None], seen\n");
		// The appended assert makes the script exit non-zero if the new thread sees an attached
		// value. The script uses threading and tls without importing them, so both must be defined
		// in the preamble before the cut.
		assertPythonRuns(threads.toString());
	}

	private static void assertPythonRuns(String... args) throws Exception {
		List<String> command = new ArrayList<>(List.of("python3"));
		command.addAll(List.of(args));
		// Merges stderr into stdout, so a traceback ends up in the assertion message.
		Process python = new ProcessBuilder(command).redirectErrorStream(true).start();
		// waitFor returns false if python has not exited within 60 seconds, and that fails this
		// assertion.
		assertTrue(python.waitFor(60, TimeUnit.SECONDS));
		// A non-zero exit fails the test, with the process's combined output as the message.
		assertEquals(0, python.exitValue(), new String(python.getInputStream().readAllBytes()));
	}
}
