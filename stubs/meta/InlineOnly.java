package meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for kotlin-stdlib's InlineOnly marker (internal there, so not usable from this code):
 * marks a helper that Kotlin callers inline. It has no effect on Java.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface InlineOnly {
}
