/*
 * Deprecated holder of empty nested annotation types named after groups of constants. The private
 * constructor throws AssertionError, so even a reflective call cannot create an instance.
 */
package app.constants;

@Deprecated
public final class JdkConstants {

    private JdkConstants() {
        throw new AssertionError("JdkConstants should not be instantiated");
    }

    /**
     * These nested annotations have no members, no Target and no Retention, so they can mark most
     * declarations but are kept only in class files and cannot be seen through reflection.
     */
    public @interface Alignment {}

    public @interface Orientation {}

    public @interface ScaleType {}

    public @interface Gravity {}

    public @interface FilterMode {}

    public @interface LayoutMode {}

    public @interface BlendMode {}

    public @interface CompressFormat {}

    public @interface CursorMode {}

    public @interface TouchAction {}

    public @interface ImageFormat {}

    public @interface Visibility {}

    public @interface AccessMode {}

    public @interface DisplayMode {}

    public @interface DataType {}

    public @interface EventType {}

    public @interface ErrorCode {}

}
