/*
 * Qualifier below Placeholder that cannot be written on code, being named instead by pre- and
 * postcondition annotations; checker messages hide it.
 */
package annotations3;

import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value={})
@Retention(value=RetentionPolicy.RUNTIME)
@SubtypeOf(value={Placeholder.class})
@InvisibleQualifier()
@Documented
public @interface Internal {



}
