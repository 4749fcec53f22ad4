/*
 * Declares a repeatable Checker Framework postcondition: a method or constructor carrying it
 * promises that each listed expression has the Internal qualifier on return, and overriding
 * methods inherit it. AliasContainer is the container Java uses when it is written more than once.
 */
package annotations3;

import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.PostconditionAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Repeatable(value=Aliases.AliasContainer.class)
@Retention(value=RetentionPolicy.RUNTIME)
@Target(value={ElementType.METHOD, ElementType.CONSTRUCTOR})
@PostconditionAnnotation(qualifier=Internal.class)
@InheritedAnnotation()
@Documented
public @interface Aliases {

	String[] value();

	@Retention(value=RetentionPolicy.RUNTIME)
	@Target(value={ElementType.METHOD, ElementType.CONSTRUCTOR})
	@PostconditionAnnotation(qualifier=Internal.class)
	@InheritedAnnotation()
	@Documented
	public @interface AliasContainer {

		Aliases[] value();

	}

}
