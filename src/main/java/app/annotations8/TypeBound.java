package app.annotations8;

import qualifiers.Bound;
import qualifiers.BoundKind;
import qualifiers.DefaultInHierarchy;
import qualifiers.ParentQualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@ParentQualifiers({})
@Bound(value = {BoundKind.UPPER_BOUND, BoundKind.LOWER_BOUND}, types = {Void.class})
@DefaultInHierarchy
public @interface TypeBound {}
