package qualifiers;

import meta.SubtypeOf;
import meta.Bound;
import meta.BoundKind;
import meta.BoundRules;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
 * Type bounds qualifier.
 */
@Bound(BoundKind.LOWER_BOUND)
@SubtypeOf(Qualified.class)
@BoundRules({BoundKind.EXPLICIT_LOWER_BOUND,
		     BoundKind.EXPLICIT_UPPER_BOUND })
@java.lang.annotation.Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({java.lang.annotation.ElementType.TYPE_USE,
         java.lang.annotation.ElementType.TYPE_PARAMETER})
public @interface QualifiedBounds {
}
