/*
 * Runtime field annotation holding serialize and deserialize flags; both default to true, so a
 * bare use leaves both directions enabled.
 */
package annotations6;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonExpose {
  boolean serialize() default true;

  boolean deserialize() default true;
}
