/*
 * Checker Framework precondition: before the annotated method or constructor is called, each
 * listed expression must have the Internal qualifier; overriders do not inherit it.
 */
package annotations3;

import org.checkerframework.framework.qual.PreconditionAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value=RetentionPolicy.RUNTIME)
@Target(value={ElementType.METHOD, ElementType.CONSTRUCTOR})
@PreconditionAnnotation(qualifier=Internal.class)
@Documented
public @interface Keys {

	String[] value();

}
