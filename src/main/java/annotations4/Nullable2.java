/*
 * Type-use marker like NonNull2, recorded in class files but not visible to runtime reflection.
 */
package annotations4;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@java.lang.annotation.Documented
@Retention(RetentionPolicy.CLASS)
@Target({java.lang.annotation.ElementType.TYPE_USE})
public @interface Nullable2 {}
