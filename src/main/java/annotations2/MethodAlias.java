package annotations2;

import typesystem.AliasFor;
import typesystem.MetaQualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@ MetaQualifier(qualifier = TypeTags.class)
@Target({ ElementType.METHOD, ElementType.CONSTRUCTOR })
public @interface MethodAlias {
    @ AliasFor("value")
    String[] methods();
    String[] value();
}
