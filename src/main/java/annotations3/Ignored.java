/*
 * Runtime-retained marker for methods and constructors with no elements; the Checker Framework
 * treats overriding methods as carrying it too.
 */
package annotations3;

import org.checkerframework.framework.qual.InheritedAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value=RetentionPolicy.RUNTIME)
@Target(value={ElementType.METHOD, ElementType.CONSTRUCTOR})
@InheritedAnnotation()
@Documented
public @interface Ignored {



}
