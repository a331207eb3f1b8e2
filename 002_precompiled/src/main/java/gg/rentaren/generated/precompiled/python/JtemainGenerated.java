/*
 * Generates the main Python module of a binding as text. It first writes a fixed preamble that
 * loads a native library through cffi, starts an embedded JVM with JNI_CreateJavaVM and defines
 * JNI helper functions. It then writes one wrapper definition per top-level class and one per enum
 * from the PublicApi. The library name from PublicApi is spliced into the per-platform file names
 * and into one error message. Class and enum wrappers are delegated to other generated renderers
 * that append to the same TemplateOutput, so the file's order is the preamble, then classes, then
 * enums, each in map iteration order.
 */
package gg.rentaren.generated.precompiled.python;

import gg.jte.TemplateOutput;
import gg.jte.html.HtmlInterceptor;

import java.util.Map;

import nl.ochagavia.krossover.KotlinClass;
import nl.ochagavia.krossover.KotlinEnum;
import nl.ochagavia.krossover.codegen.PublicApi;

/**
 * Stateless holder of static render entry points; all output goes to the TemplateOutput passed in,
 * so concurrent calls with separate outputs do not interact.
 */
public final class JtemainGenerated {
	public static final String JTE_NAME = "python/main.jte";
	public static final int[] JTE_LINE_INFO = {0,0,2,2,2,2,38,38,38,39,39,40,40,58,58,262,262,263,265,266,266,267,269,270,271,271,272,272,2,2,2,2};
	/**
	 * Writes everything in one pass: literal Python via writeContent, and the library name via
	 * writeUserContent. publicApi must be non-null, because getLibName is called on it before any
	 * class or enum is visited.
	 */
	public static void render(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, PublicApi publicApi) {
		// The preamble gives every thread an attached_jni_thread of None, defines the exception
		// helpers, reads jni_simplified.h from the package directory into ffi.cdef, and opens the
		// LIBRARY_NAMES dict. The literal stops inside the win32 string so the next write
		// completes it. For a library name of foo, the three entries become foo.dll, libfoo.dylib
		// and libfoo.so.
		jteOutput.writeContent("from __future__ import annotations\n\nimport sys\nimport threading\nfrom typing import cast, Any, Callable, Dict, List, Optional, Type, TypeAlias\nfrom cffi import FFI\nfrom pathlib import Path\nfrom enum import Enum\n\nclass _JniThreadState(threading.local):\n    attached_jni_thread: Any = None\n\ntls = _JniThreadState()\n\nJNI_OK = 0\n\n# Utility functions\ndef _raise_exception_if_any(env: Any):\n    if env[0].ExceptionCheck(env) == 1:\n        env[0].ExceptionDescribe(env)\n        env[0].ExceptionClear(env)\n        raise Exception(\"entered unreachable code\")\n\ndef _raise_if_null(env: Any, ptr: Any):\n    if ptr == ffi.NULL:\n        _raise_exception_if_any(env)\n        raise Exception(\"entered unreachable code\")\n\n# Initialize library\nffi = FFI()\n\npackage_dir = Path(__file__).parent\nwith open(package_dir / \"jni_simplified.h\", \"r\") as f:\n    header = f.read()\nffi.cdef(header)\n\nLIBRARY_NAMES: Dict[str, str] = {\n    \"win32\": \"");
		jteOutput.writeUserContent(publicApi.getLibName());
		jteOutput.writeContent(".dll\",\n    \"darwin\": \"lib");
		jteOutput.writeUserContent(publicApi.getLibName());
		jteOutput.writeContent(".dylib\",\n    \"linux\": \"lib");
		jteOutput.writeUserContent(publicApi.getLibName());
		// This Python picks the file by sys.platform and raises RuntimeError for any other
		// platform. It then dlopens the file from the package directory and creates the JVM with
		// version 0x00010008, zero options and ignoreUnrecognized set. The failure message is left
		// open so the library name can be appended.
		jteOutput.writeContent(".so\",\n}\n\nlib_name = LIBRARY_NAMES.get(sys.platform)\nif lib_name is None:\n    raise RuntimeError(f\"Unsupported platform: {sys.platform}\")\n\nlib: Any = ffi.dlopen(str(package_dir / lib_name))\nenv_ptr = ffi.new(\"JNIEnv **\")\njvm_ptr = ffi.new(\"JavaVM **\")\n\nvm_args = ffi.new(\"JavaVMInitArgs *\")\nvm_args[0].version = 0x00010008  # JNI_VERSION_1_8\nvm_args[0].nOptions = 0\nvm_args[0].options = ffi.NULL\nvm_args[0].ignoreUnrecognized = 1  # JNI_TRUE\n\nif lib.JNI_CreateJavaVM(jvm_ptr, ffi.cast(\"void **\", env_ptr), vm_args) != 0:\n    raise Exception(\"failed to load ");
		jteOutput.writeUserContent(publicApi.getLibName());
		// In these helpers, _attach_jni_thread returns the cached env when the thread is already
		// attached. Most helpers attach at entry and detach at exit, which also clears the cache.
		// _delete_global_ref runs as an ffi.gc finalizer and detaches only if it attached itself,
		// so it does not detach a thread another helper is using. _to_gc_global_ref turns a local
		// ref into a global one, frees the local, and ties the global's release to Python garbage
		// collection. _call_method promotes only ObjectMethod results. Strings cross as UTF-16LE,
		// with the length counted in 2-byte units. Lists and maps are walked with Iterator
		// hasNext/next calls, one JNI round trip per call.
		jteOutput.writeContent(" dynamic library\")\n\njvm = ffi.gc(jvm_ptr[0], lambda x: x[0].DestroyJavaVM(x))\n\n###############\n# JNI Helpers #\n###############\n\ndef _attach_jni_thread() -> Any:\n    if tls.attached_jni_thread:\n        return tls.attached_jni_thread\n\n    env_ptr = ffi.new(\"JNIEnv **\")\n    if jvm[0].AttachCurrentThread(jvm, ffi.cast(\"void **\", env_ptr), ffi.NULL) != JNI_OK:\n        raise RuntimeError(\"failed to attach JNI thread\")\n\n    tls.attached_jni_thread = env_ptr[0]\n    return env_ptr[0]\n\ndef _detach_jni_thread():\n    if jvm[0].DetachCurrentThread(jvm) != JNI_OK:\n        raise RuntimeError(\"failed to detach JNI thread\")\n    tls.attached_jni_thread = None\n\ndef _delete_local_ref(env, jni_ref: Any):\n    env[0].DeleteLocalRef(env, ffi.cast(\"jobject\", jni_ref))\n\ndef _delete_global_ref(jni_ref):\n    should_detach = tls.attached_jni_thread is None\n    env = _attach_jni_thread()\n    env[0].DeleteGlobalRef(env, ffi.cast(\"jobject\", jni_ref))\n    if should_detach:\n        _detach_jni_thread()\n\ndef _to_gc_global_ref(env, jni_ref: Any) -> Any:\n    global_jni_ref = env[0].NewGlobalRef(env, jni_ref)\n    _delete_local_ref(env, jni_ref)\n    return ffi.gc(global_jni_ref, _delete_global_ref)\n\ndef _get_class(env, class_name: bytes) -> Any:\n    class_name_cstr = ffi.new(\"char[]\", class_name)\n    clazz = env[0].FindClass(env, class_name_cstr)\n    _raise_if_null(env, clazz)\n    return _to_gc_global_ref(env, clazz)\n\ndef _get_method(env, clazz: Any, method_name: bytes, method_signature: bytes) -> Any:\n    method_name_cstr = ffi.new(\"char[]\", method_name)\n    method_sig_cstr = ffi.new(\"char[]\", method_signature)\n    method = env[0].GetMethodID(env, clazz, method_name_cstr, method_sig_cstr)\n    _raise_if_null(env, method)\n    return method\n\ndef _construct(class_name: bytes, constructor_signature: bytes, args: Any) -> Any:\n    env = _attach_jni_thread()\n    clazz = _get_class(env, class_name)\n    constructor = _get_method(env, clazz, b\"<init>\", constructor_signature)\n    jni_ref = env[0].NewObject(env, clazz, constructor, *args)\n    _raise_exception_if_any(env)\n    jni_ref_global = _to_gc_global_ref(env, jni_ref)\n    _detach_jni_thread()\n    return jni_ref_global\n\ndef _access_static_field(class_name: bytes, field_name: bytes, field_type: bytes) -> Any:\n    env = _attach_jni_thread()\n    c = _get_class(env, class_name)\n    signature_cstr = ffi.new(\"char[]\", field_type)\n    field_name_cstr = ffi.new(\"char[]\", field_name)\n\n    # Get static id\n    field = env[0].GetStaticFieldID(env, c, field_name_cstr, signature_cstr)\n    _raise_if_null(env, field)\n\n    # Access field\n    field_value = _to_gc_global_ref(env, env[0].GetStaticObjectField(env, c, field))\n    _raise_if_null(env, field_value)\n    _detach_jni_thread()\n    return field_value\n\ndef _call_method_raw(env: Any, class_name: bytes, jni_ref: Any, func_name: bytes, func_signature: bytes, jni_call_name: str, args: List[Any]) -> Any:\n    clazz = _get_class(env, class_name)\n    method = _get_method(env, clazz, func_name, func_signature)\n    result = getattr(env[0], f\"Call{jni_call_name}\")(env, jni_ref, method, *args)\n    _raise_exception_if_any(env)\n    return result\n\ndef _call_method(class_name: bytes, jni_ref: Any, func_name: bytes, func_signature: bytes, jni_call_name: str, args: List[Any]) -> Any:\n    env = _attach_jni_thread()\n    result = _call_method_raw(env, class_name, jni_ref, func_name, func_signature, jni_call_name, args)\n    if jni_call_name == \"ObjectMethod\":\n        result = _to_gc_global_ref(env, result)\n    _detach_jni_thread()\n    return result\n\ndef _python_str_to_java_string(s: str) -> Any:\n    utf16_bytes = s.encode(\"utf-16-le\")\n    utf16_str_len = len(utf16_bytes) / 2\n    if utf16_str_len.is_integer():\n        utf16_str_len = int(utf16_str_len)\n    else:\n        raise RuntimeError(\"entered unreachable code: raw string length was not divisible by 2\")\n    utf16_str = ffi.new(\"char[]\", utf16_bytes)\n\n    env = _attach_jni_thread()\n    jni_ref = env[0].NewString(env, ffi.cast(\"jchar *\", utf16_str), utf16_str_len)\n    _raise_if_null(env, jni_ref)\n    jni_ref = _to_gc_global_ref(env, jni_ref)\n    _detach_jni_thread()\n    return jni_ref\n\ndef _java_string_to_python_str(jni_ref: Any) -> str:\n    env = _attach_jni_thread()\n    native_chars = env[0].GetStringChars(env, jni_ref, ffi.NULL)\n    _raise_if_null(env, native_chars)\n    native_chars_byte_len = env[0].GetStringLength(env, jni_ref) * 2\n    try:\n        python_str = bytes(cast(Any, ffi.buffer(native_chars, native_chars_byte_len))).decode(\"utf-16-le\", \"strict\")\n    finally:\n        env[0].ReleaseStringChars(env, jni_ref, native_chars)\n        _detach_jni_thread()\n    return python_str\n\ndef _jni_class_name(jni_ref: Any):\n    if jni_ref == ffi.NULL:\n        raise RuntimeError(\"entered unreachable code: attempted to obtain class name of null object\")\n\n    env = _attach_jni_thread()\n    clazz = env[0].GetObjectClass(env, jni_ref)\n    _raise_if_null(env, clazz)\n    name_local = _call_method_raw(env, b\"java/lang/Class\", clazz, b\"getName\", b\"()Ljava/lang/String;\", \"ObjectMethod\", [])\n    name = _to_gc_global_ref(env, name_local)\n    _delete_local_ref(env, clazz)\n    _detach_jni_thread()\n    return _java_string_to_python_str(name)\n\ndef _from_kotlin_object(python_class, jni_ref):\n    obj = object.__new__(python_class)\n    obj._jni_ref = jni_ref\n    return obj\n\ndef _from_kotlin_list(\n    jni_ref: Any, wrap_item_fn: Callable[[Any], Any]\n) -> List[Any]:\n    python_list: List[Any] = []\n    iterator_class_name = b\"java/util/Iterator\"\n    iterator = _call_method(b\"java/util/List\", jni_ref, b\"iterator\", b\"()Ljava/util/Iterator;\", \"ObjectMethod\", [])\n    while True:\n        has_next = _call_method(iterator_class_name, iterator, b\"hasNext\", b\"()Z\", \"BooleanMethod\", [])\n        if has_next == 0:\n            break\n\n        item_ref = _call_method(iterator_class_name, iterator, b\"next\", b\"()Ljava/lang/Object;\", \"ObjectMethod\", [])\n        python_list.append(wrap_item_fn(item_ref))\n\n    return python_list\n\ndef _to_kotlin_list(list: List[Any]) -> Any:\n    env = _attach_jni_thread()\n\n    # Create a new ArrayList\n    array_list_class = _get_class(env, b\"java/util/ArrayList\")\n    constructor = _get_method(env, array_list_class, b\"<init>\", b\"()V\")\n    array_list = env[0].NewObject(env, array_list_class, constructor)\n    _raise_exception_if_any(env)\n    array_list = _to_gc_global_ref(env, array_list)\n\n    # Add each element to the list\n    for item in list:\n        if not hasattr(item, '_jni_ref'):\n            raise TypeError(f\"Cannot convert item to Kotlin: expected object with _jni_ref attribute, got {type(item).__name__}\")\n        item_ref = item._jni_ref\n        _call_method_raw(env, b\"java/util/ArrayList\", array_list, b\"add\", b\"(Ljava/lang/Object;)Z\", \"BooleanMethod\", [item_ref])\n        _raise_exception_if_any(env)\n\n    _detach_jni_thread()\n    return array_list\n\ndef _to_kotlin_map(list: Dict[Any, Any]) -> Any:\n    raise RuntimeError(\"not implemented\")\n\ndef _from_kotlin_map(\n    jni_ref: Any,\n    wrap_key_fn: Callable[[Any], Any],\n    wrap_value_fn: Callable[[Any], Any]\n) -> Dict[Any, Any]:\n    python_dict: dict[Any, Any] = {}\n    entry_set = _call_method(b\"java/util/Map\", jni_ref, b\"entrySet\", b\"()Ljava/util/Set;\", \"ObjectMethod\", [])\n    iterator = _call_method(b\"java/util/Set\", entry_set, b\"iterator\", b\"()Ljava/util/Iterator;\", \"ObjectMethod\", [])\n\n    iterator_class_name = b\"java/util/Iterator\"\n    pair_class_name = b\"java/util/Map$Entry\"\n    while True:\n        has_next = _call_method(iterator_class_name, iterator, b\"hasNext\", b\"()Z\", \"BooleanMethod\", [])\n        if has_next == 0:\n            break\n\n        pair_ref = _call_method(iterator_class_name, iterator, b\"next\", b\"()Ljava/lang/Object;\", \"ObjectMethod\", [])\n        _key_ref =  _call_method(pair_class_name, pair_ref, b\"getKey\", b\"()Ljava/lang/Object;\", \"ObjectMethod\", [])\n        _value_ref =  _call_method(pair_class_name, pair_ref, b\"getValue\", b\"()Ljava/lang/Object;\", \"ObjectMethod\", [])\n        python_dict[wrap_key_fn(_key_ref)] = wrap_value_fn(_value_ref)\n\n    return python_dict\n\n############\n# Wrappers #\n############\n\n");
		// Only classes whose name reports isNestedClass() as false get a definition at this level,
		// each followed by a newline. Classes come before enums in the output.
		for (KotlinClass clazz : publicApi.getClasses().values()) {
			if (!clazz.getName().isNestedClass()) {
				// Receives the full publicApi along with the class, unlike the enum renderer
				// below.
				gg.rentaren.generated.precompiled.python.JteclassDefinitionGenerated.render(jteOutput, jteHtmlInterceptor, publicApi, clazz);
				jteOutput.writeContent("\n");
			}
		}
		// Enums are not filtered for nesting. Each is rendered from the enum alone and followed by
		// a newline.
		for (KotlinEnum enumClass : publicApi.getEnums().values()) {
			gg.rentaren.generated.precompiled.python.JteenumDefinitionGenerated.render(jteOutput, jteHtmlInterceptor, enumClass);
			jteOutput.writeContent("\n");
		}
	}
	/**
	 * Adapts an untyped parameter map to render. The value must be stored under the key publicApi.
	 * A missing key yields null, which fails with a NullPointerException at getLibName inside
	 * render. A value of another type fails with a ClassCastException at the cast.
	 */
	public static void renderMap(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		PublicApi publicApi = (PublicApi)params.get("publicApi");
		render(jteOutput, jteHtmlInterceptor, publicApi);
	}
}
