/*
 * Declares the top qualifier of a Checker Framework type hierarchy: it has no supertypes, is the
 * default wherever no other qualifier applies, and is also the default on the null literal and on
 * lower bounds.
 */
package typeannotations;

import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierForLiterals(LiteralKind.NULL)
@DefaultFor(TypeUseLocation.LOWER_BOUND)
@SubtypeOf({})
@DefaultQualifierInHierarchy
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeAnnotation {
}
