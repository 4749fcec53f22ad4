/*
 * Qualifier below Marker and above Scope, allowed only on receivers, parameters and return types;
 * writing it anywhere else is an error. Its single int element defaults to -1 when left out.
 */
package annotations3;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value={ElementType.TYPE_USE})
@Retention(value=RetentionPolicy.RUNTIME)
@SubtypeOf(value={Marker.class})
@TargetLocations(value={TypeUseLocation.RECEIVER, TypeUseLocation.PARAMETER, TypeUseLocation.RETURN})
@Documented
public @interface Position {

	int value() default -1;

}
