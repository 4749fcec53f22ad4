package annotations5;

import meta.Annotation2;
import meta.Bound;
import meta.TypeBound;
import meta.TypeKindEnum;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Bound(typeKinds = {TypeKindEnum.BYTE, TypeKindEnum.INT, TypeKindEnum.LONG, TypeKindEnum.SHORT, TypeKindEnum.FLOAT, TypeKindEnum.DOUBLE}, types = {Byte.class, Integer.class, Long.class, Short.class, Float.class, Double.class})
@Annotation2({Constrained.class})
@TypeBound(typeKinds = {TypeKindEnum.FLOAT, TypeKindEnum.DOUBLE}, types = {Float.class, Double.class})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Numeric {
}
