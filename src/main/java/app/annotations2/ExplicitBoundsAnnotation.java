package app.annotations2;

import metaannotations.BoundKind;
import metaannotations.BoundRules;
import metaannotations.SuperQualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@SuperQualifiers(value = {})
@BoundRules(value = {BoundKind.EXPLICIT_LOWER_BOUND, BoundKind.EXPLICIT_UPPER_BOUND})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
public @interface ExplicitBoundsAnnotation {
}
