package qualifiers;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
 * Qualifier default.
 */
@SubtypeOf({})
@DefaultQualifierInHierarchy
@java.lang.annotation.Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({java.lang.annotation.ElementType.TYPE_USE,
         java.lang.annotation.ElementType.TYPE_PARAMETER})
public @interface QualifierDefault {
}
