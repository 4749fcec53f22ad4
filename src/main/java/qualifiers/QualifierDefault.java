package qualifiers;

import meta.SubtypeOf;
import meta.HierarchyDefault;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
 * Qualifier default.
 */
@SubtypeOf({})
@HierarchyDefault
@java.lang.annotation.Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({java.lang.annotation.ElementType.TYPE_USE,
         java.lang.annotation.ElementType.TYPE_PARAMETER})
public @interface QualifierDefault {
}
