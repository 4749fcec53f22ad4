/*
 * Bottom of the Marker hierarchy, being below both Description and Position, and allowed only as
 * an explicitly written lower or upper bound, such as on a wildcard or type parameter.
 */
package annotations3;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value={ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(value=RetentionPolicy.RUNTIME)
@SubtypeOf(value={Description.class, Position.class})
@TargetLocations(value={TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@Documented
public @interface Scope {



}
