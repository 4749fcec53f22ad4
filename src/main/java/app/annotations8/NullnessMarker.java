package app.annotations8;

import qualifiers.DefaultInHierarchy;
import qualifiers.HiddenQualifier;
import qualifiers.ParentQualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@ParentQualifiers(value = Nullable2.class)
@DefaultInHierarchy
@HiddenQualifier
public @interface NullnessMarker {
}
