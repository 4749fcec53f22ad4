package typeannotations;

import qualifiermeta.BoundKind;
import qualifiermeta.BoundRules;
import qualifiermeta.DefaultAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@BoundRules({BoundKind.RECEIVER, BoundKind.RETURN})
@DefaultAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarkerAnnotation {
}
