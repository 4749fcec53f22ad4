/*
 * Copies an array into a new unmodifiable list and throws NullPointerException at the first null
 * element.
 */
package collections.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ImmutableLists {
  public static <T> List<T> fromArray(T[] values) {
    List<T> list = new ArrayList<>(values.length);
    for (T value : values) {
      list.add(Objects.requireNonNull(value));
    }
    return Collections.unmodifiableList(list);
  }
}
