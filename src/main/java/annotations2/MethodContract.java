package annotations2;

import typesystem.AliasFor;
import typesystem.ApiStabilityMarker;
import typesystem.Qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Qualifier(qualifier = TypeTags.class)
@ ApiStabilityMarker
@Documented
@Repeatable(MethodContract.MethodContracts.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.CONSTRUCTOR })
public @interface MethodContract {
    String[] expression();
    @ AliasFor("value")
    String[] methods();
    boolean result();

    @Qualifier(qualifier = TypeTags.class)
    @ ApiStabilityMarker
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ ElementType.METHOD, ElementType.CONSTRUCTOR })
    public @interface MethodContracts {
        MethodContract[] value();
    }
}
