/*
 * Declares a Checker Framework qualifier with no supertypes that is left out of diagnostics. It
 * cannot be written on any element, because its target list is empty, and it is kept only in
 * source.
 */
package app.annotations2;

import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(value = {})
@InvisibleQualifier
@Documented
@Target(value = {})
@Retention(RetentionPolicy.SOURCE)
public @interface SourceOnlyAnnotation {
}
