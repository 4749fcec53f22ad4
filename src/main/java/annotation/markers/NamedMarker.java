/*
 * Runtime annotation with an optional string value, empty by default, itself tagged with
 * TypeMarker.
 */
package annotation.markers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@TypeMarker
public @interface NamedMarker {
  String value() default "";
}
