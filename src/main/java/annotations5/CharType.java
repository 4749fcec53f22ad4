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

@Bound(typeKinds = TypeKindEnum.CHAR, types = Character.class)
@Annotation2({Constrained.class})
@TypeBound(typeKinds = TypeKindEnum.CHAR, types = Character.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface CharType {
}
