package app.constants;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the language of the string constant it marks, e.g. "RegExp".
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface PatternLabel {
    String value();
}
