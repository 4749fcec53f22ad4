/*
 * Declares a Checker Framework conditional postcondition: when the method returns the boolean
 * given in result, each expression in expression has the TypeTags qualifier built from methods. It
 * is inherited by overriding methods, kept at runtime and repeatable, with MethodContracts as the
 * container used when it is applied several times.
 */
package annotations2;

import org.checkerframework.framework.qual.QualifierArgument;
import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.ConditionalPostconditionAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ConditionalPostconditionAnnotation(qualifier = TypeTags.class)
@ InheritedAnnotation
@Documented
@Repeatable(MethodContract.MethodContracts.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.CONSTRUCTOR })
public @interface MethodContract {
    String[] expression();
    @ QualifierArgument("value")
    String[] methods();
    boolean result();

    @ConditionalPostconditionAnnotation(qualifier = TypeTags.class)
    @ InheritedAnnotation
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ ElementType.METHOD, ElementType.CONSTRUCTOR })
    public @interface MethodContracts {
        MethodContract[] value();
    }
}
