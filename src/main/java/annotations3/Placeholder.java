/*
 * Top and default qualifier of the hierarchy that also holds Internal; it cannot be written on
 * code and is hidden in checker messages. The null literal gets this qualifier, and so does the
 * lower bound of Void.
 */
package annotations3;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value={})
@Retention(value=RetentionPolicy.RUNTIME)
@SubtypeOf(value={})
@DefaultQualifierInHierarchy()
@InvisibleQualifier()
@DefaultFor(value={TypeUseLocation.LOWER_BOUND}, types={Void.class})
@QualifierForLiterals(value=LiteralKind.NULL)
@Documented
public @interface Placeholder {



}
