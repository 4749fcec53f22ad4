package typeuse.annotations;

import qualifier.ApiTypeListAnnotation;
import qualifier.Bound;
import qualifier.SubtypeOf;
import qualifier.BoundKind;
import qualifier.StringKind;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ApiTypeListAnnotation(StringKind.STRING)
@Bound(BoundKind.LOWER_BOUND)
@SubtypeOf(NonNullType.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeBound {}
