package gg.rentaren.support;

import java.util.List;
import java.util.stream.IntStream;

/** One item of a loop together with its zero-based position. */
public final class ForSupport<T> {
	private final T item;
	private final int index;

	private ForSupport(T item, int index) {
		this.item = item;
		this.index = index;
	}

	public static <T> List<ForSupport<T>> of(List<T> items) {
		return IntStream.range(0, items.size()).mapToObj(i -> new ForSupport<>(items.get(i), i)).toList();
	}

	public T get() {
		return item;
	}

	public int getIndex() {
		return index;
	}
}
