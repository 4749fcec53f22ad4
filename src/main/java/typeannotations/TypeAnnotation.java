package typeannotations;

import qualifiermeta.ApiTypeListAnnotation;
import qualifiermeta.Bound;
import qualifiermeta.BoundKind;
import qualifiermeta.QualifierMarker;
import qualifiermeta.StringKind;
import qualifiermeta.Supertypes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ApiTypeListAnnotation(StringKind.NULL)
@Bound(BoundKind.LOWER_BOUND)
@Supertypes({})
@QualifierMarker
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeAnnotation {
}
