/*
 * Declares a Checker Framework postcondition: after the method returns, the expressions in value
 * carry the TypeTags qualifier, whose value element is filled from methods.
 */
package annotations2;

import org.checkerframework.framework.qual.QualifierArgument;
import org.checkerframework.framework.qual.PostconditionAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@ PostconditionAnnotation(qualifier = TypeTags.class)
@Target({ ElementType.METHOD, ElementType.CONSTRUCTOR })
public @interface MethodAlias {
    @ QualifierArgument("value")
    String[] methods();
    String[] value();
}
