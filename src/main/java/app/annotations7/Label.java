/*
 * Checker Framework qualifier directly below Marker; its empty @Target list lets it be written
 * nowhere in source, and @InvisibleQualifier hides it from checker messages.
 */
package app.annotations7;

import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(Marker.class)
@InvisibleQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Label {
    String value() default "";
}
