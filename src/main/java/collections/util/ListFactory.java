/*
 * Builds an unmodifiable four-element list through ImmutableLists, so every argument must be
 * non-null.
 */
package collections.util;

import java.util.List;

public final class ListFactory {
  @SuppressWarnings("unchecked")
  public static <T> List<T> of(T first, T second, T third, T fourth) {
    return ImmutableLists.fromArray((T[]) new Object[]{first, second, third, fourth});
  }
}
