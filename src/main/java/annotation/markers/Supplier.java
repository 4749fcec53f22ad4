/*
 * Single-method interface that produces a value of type T on demand.
 */
package annotation.markers;

public interface Supplier<T> {
  T get();
}
