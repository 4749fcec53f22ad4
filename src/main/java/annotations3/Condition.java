/*
 * Declares a repeatable Checker Framework conditional postcondition: when the annotated method
 * returns the value in result, each expression string has the Internal qualifier. It applies to
 * methods and constructors, overriding methods inherit it, and ConditionContainer holds repeated
 * uses.
 */
package annotations3;

import org.checkerframework.framework.qual.ConditionalPostconditionAnnotation;
import org.checkerframework.framework.qual.InheritedAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Repeatable(value=Condition.ConditionContainer.class)
@Retention(value=RetentionPolicy.RUNTIME)
@Target(value={ElementType.METHOD, ElementType.CONSTRUCTOR})
@ConditionalPostconditionAnnotation(qualifier=Internal.class)
@InheritedAnnotation()
@Documented
public @interface Condition {

	String[] expression();

	// The boolean return value that makes the postcondition hold.
	boolean result();

	@Retention(value=RetentionPolicy.RUNTIME)
	@Target(value={ElementType.METHOD, ElementType.CONSTRUCTOR})
	@ConditionalPostconditionAnnotation(qualifier=Internal.class)
	@InheritedAnnotation()
	@Documented
	public @interface ConditionContainer {

		Condition[] value();

	}

}
