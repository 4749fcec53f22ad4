package app.annotations;

import qual.ParentQualifiers;
import qual.BoundRules;
import qual.BoundKind;
import qual.Qualifier;
import qual.RootQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@ParentQualifiers({})
@BoundRules({BoundKind.EXPLICIT_LOWER_BOUND, BoundKind.EXPLICIT_UPPER_BOUND})
@RootQualifier
@Qualifier
public @interface MethodRefList {

}
