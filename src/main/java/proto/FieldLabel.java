package proto;

/**
 * The label of a schema field: a required, b optional, c repeated.
 */
public enum FieldLabel {
    a,
    b,
    c
}
