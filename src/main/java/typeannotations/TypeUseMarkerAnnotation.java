/*
 * Declares a polymorphic Checker Framework qualifier, allowed only on receivers and return types,
 * whose meaning is resolved at each call from the qualifiers of the arguments.
 */
package typeannotations;

import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.PolymorphicQualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TargetLocations({TypeUseLocation.RECEIVER, TypeUseLocation.RETURN})
@PolymorphicQualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarkerAnnotation {
}
