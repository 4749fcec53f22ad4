/*
 * Polymorphic qualifier for the Checker Framework hierarchy whose top is TypeUseMarker. On a
 * polymorphic method it takes, per call, the qualifier carried by the actual arguments.
 */
package app.annotations6;

import org.checkerframework.framework.qual.PolymorphicQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@PolymorphicQualifier(TypeUseMarker.class)
@Documented
public @interface TypeQualifierAlias
{
}
