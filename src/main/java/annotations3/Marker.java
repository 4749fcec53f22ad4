/*
 * Top of the qualifier hierarchy holding Description, Position and Scope, since it declares no
 * supertypes; usable on type uses and type parameters.
 */
package annotations3;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value={ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(value=RetentionPolicy.RUNTIME)
@SubtypeOf(value={})
@Documented
public @interface Marker {



}
