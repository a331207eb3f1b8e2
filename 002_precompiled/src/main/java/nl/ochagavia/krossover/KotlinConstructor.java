/*
 * Holds one constructor's parameters; the getter returns the same list the constructor received.
 */
package nl.ochagavia.krossover;

import java.util.List;

public class KotlinConstructor {
	private final List<KotlinFunctionParam> params;

	public KotlinConstructor(List<KotlinFunctionParam> params) {
		this.params = params;
	}

	public List<KotlinFunctionParam> getParams() {
		return params;
	}
}
