/*
 * Declares a Checker Framework qualifier that has no declared supertypes, which makes it a top of
 * its own hierarchy. It may be written only on explicit lower and upper bounds of type variables
 * and wildcards.
 */
package app.annotations2;

import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@SubtypeOf(value = {})
@TargetLocations(value = {TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
public @interface ExplicitBoundsAnnotation {
}
