/*
 * Checker Framework qualifier below Nullable2 that applies by default wherever no qualifier is
 * written; its empty target keeps it out of source code, and it is not shown in diagnostics.
 */
package app.annotations8;

import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@SubtypeOf(value = Nullable2.class)
@DefaultQualifierInHierarchy
@InvisibleQualifier
public @interface NullnessMarker {
}
