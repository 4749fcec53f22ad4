package qualifiers;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.TargetLocations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
 * Type bounds qualifier.
 */
@DefaultFor(TypeUseLocation.LOWER_BOUND)
@SubtypeOf(Qualified.class)
@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND,
		     TypeUseLocation.EXPLICIT_UPPER_BOUND })
@java.lang.annotation.Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({java.lang.annotation.ElementType.TYPE_USE,
         java.lang.annotation.ElementType.TYPE_PARAMETER})
public @interface QualifiedBounds {
}
