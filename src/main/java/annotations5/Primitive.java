package annotations5;

import meta.ApiTypeListAnnotation;
import meta.Annotation2;
import meta.StringKind;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ApiTypeListAnnotation({StringKind.INT, StringKind.LONG, StringKind.CHAR})
@Annotation2({CharType.class, Numeric.class})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Primitive {
}
