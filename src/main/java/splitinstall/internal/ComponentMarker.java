package splitinstall.internal;

/**
 * A marker type of the component's constructors; it carries nothing.
 */
final class ComponentMarker {
    private ComponentMarker() {
    }
}
