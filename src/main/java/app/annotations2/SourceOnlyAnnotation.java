package app.annotations2;

import metaannotations.HiddenQualifier;
import metaannotations.SuperQualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SuperQualifiers(value = {})
@HiddenQualifier
@Documented
@Target(value = {})
@Retention(RetentionPolicy.SOURCE)
public @interface SourceOnlyAnnotation {
}
