/*
 * Qualifier for char values, directly under Constrained. DefaultFor makes it the default for
 * unannotated char and Character. UpperBoundFor makes it the highest qualifier those types may
 * carry.
 */
package annotations5;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.UpperBoundFor;
import org.checkerframework.framework.qual.TypeKind;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@DefaultFor(typeKinds = TypeKind.CHAR, types = Character.class)
@SubtypeOf({Constrained.class})
@UpperBoundFor(typeKinds = TypeKind.CHAR, types = Character.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface CharType {
}
