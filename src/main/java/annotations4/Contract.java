/*
 * Annotation for methods and constructors, kept in class files only. It carries a free-form value,
 * a mutates description and a pure flag, defaulting to empty strings and false.
 */
package annotations4;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
 * Method contract.
 */
@java.lang.annotation.Documented
@Retention(RetentionPolicy.CLASS)
@Target({java.lang.annotation.ElementType.METHOD,
         java.lang.annotation.ElementType.CONSTRUCTOR})
public @interface Contract {
    
    public @AppContextHolder String mutates() default "";
    
    public boolean pure() default false;
    
    public @AppContextHolder String value() default "";

}
