package effects;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method or constructor with its side-effect behavior.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Effects {
    /**
     * Method's behavior regarding side-effects.
     */
    enum Behavior {
        /**
         * The method has no side-effects.
         */
        SIDE_EFFECT_FREE,
        /**
         * Same parameter values always produce the same result.
         */
        DETERMINISTIC
    }
}
