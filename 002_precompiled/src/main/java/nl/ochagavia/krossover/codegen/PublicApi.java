package nl.ochagavia.krossover.codegen;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import nl.ochagavia.krossover.ClassName;
import nl.ochagavia.krossover.KotlinClass;
import nl.ochagavia.krossover.KotlinEnum;

/** The public API of a Kotlin library, the model the binding templates render. */
public class PublicApi {
	private final String libName;
	private final Map<ClassName, KotlinClass> classes = new LinkedHashMap<>();
	private final Map<ClassName, KotlinEnum> enums = new LinkedHashMap<>();
	private final Set<ClassName> sealedSubclasses;
	private final ClassHierarchy classHierarchy;
	private final RustConfig rustConfig;

	/** Classes and enums keep the order given, which is the order they are written in. */
	public PublicApi(String libName, List<KotlinClass> classes, List<KotlinEnum> enums, RustConfig rustConfig) {
		this.libName = libName;
		classes.forEach(clazz -> this.classes.put(clazz.getName(), clazz));
		enums.forEach(enumClass -> this.enums.put(enumClass.getName(), enumClass));
		this.sealedSubclasses = classes.stream().flatMap(clazz -> Arrays.stream(clazz.getSealedSubclasses())).collect(Collectors.toSet());
		this.classHierarchy = new ClassHierarchy(this.classes);
		this.rustConfig = rustConfig;
	}

	/** The name of the native library, without platform prefix or suffix. */
	public String getLibName() {
		return libName;
	}

	public Map<ClassName, KotlinClass> getClasses() {
		return classes;
	}

	public Map<ClassName, KotlinEnum> getEnums() {
		return enums;
	}

	public Set<ClassName> getSealedSubclasses() {
		return sealedSubclasses;
	}

	public ClassHierarchy getClassHierarchy() {
		return classHierarchy;
	}

	public RustConfig getRustConfig() {
		return rustConfig;
	}
}
