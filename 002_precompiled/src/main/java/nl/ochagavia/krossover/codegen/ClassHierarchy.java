package nl.ochagavia.krossover.codegen;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import nl.ochagavia.krossover.ClassName;
import nl.ochagavia.krossover.KotlinClass;
import nl.ochagavia.krossover.KotlinFunction;
import nl.ochagavia.krossover.KotlinProperty;

/** Answers questions about how the classes of a public API extend each other. */
public class ClassHierarchy {
	private final Map<ClassName, KotlinClass> classes;

	public ClassHierarchy(Map<ClassName, KotlinClass> classes) {
		this.classes = classes;
	}

	/** Every sealed descendant of the class, each subclass followed by its own descendants. */
	public List<ClassName> allSealedChildren(ClassName sealedClass) {
		List<ClassName> children = new ArrayList<>();
		for (ClassName child : classes.get(sealedClass).getSealedSubclasses()) {
			children.add(child);
			children.addAll(allSealedChildren(child));
		}
		return children;
	}

	/** The properties of supertypes in the API that the class does not declare again, the nearest declaration first. */
	public List<Inherited<KotlinProperty>> nonOverriddenInheritedProperties(KotlinClass clazz) {
		return inherited(clazz, KotlinClass::getProperties, property -> property.getGetter().getName());
	}

	/** The instance functions of supertypes in the API that the class does not override; companion functions are not inherited. */
	public List<Inherited<KotlinFunction>> nonOverriddenInheritedFunctions(KotlinClass clazz) {
		Function<KotlinClass, List<KotlinFunction>> instanceFunctions = c -> c.getFunctions().stream().filter(f -> !f.isStatic()).toList();
		return inherited(clazz, instanceFunctions, f -> f.getName() + f.getParams().stream().map(p -> p.getType()).toList());
	}

	private <T> List<Inherited<T>> inherited(KotlinClass clazz, Function<KotlinClass, List<T>> members, Function<T, String> signature) {
		Set<String> declared = new HashSet<>();
		members.apply(clazz).forEach(member -> declared.add(signature.apply(member)));
		List<Inherited<T>> inherited = new ArrayList<>();
		Set<ClassName> visited = new HashSet<>();
		Deque<ClassName> supertypes = new ArrayDeque<>(clazz.getSupertypes());
		while (!supertypes.isEmpty()) {
			KotlinClass supertype = classes.get(supertypes.poll());
			if (supertype == null || !visited.add(supertype.getName())) {
				continue;
			}
			for (T member : members.apply(supertype)) {
				if (declared.add(signature.apply(member))) {
					inherited.add(new Inherited<>(supertype, member));
				}
			}
			supertypes.addAll(supertype.getSupertypes());
		}
		return inherited;
	}
}
