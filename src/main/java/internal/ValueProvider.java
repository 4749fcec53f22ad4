package internal;

/**
 * One node of the split-install component's graph: it supplies a value, made from the values of
 * the providers it was given.
 */
public interface ValueProvider {
    Object get();
}
