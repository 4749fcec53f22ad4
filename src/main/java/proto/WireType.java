package proto;

/**
 * The value types a schema field can have, with the protobuf wire type each is written with. A
 * type name that is none of these names a nested message.
 */
public enum WireType {
    b("uInt32", 0),
    c("int32", 0),
    d("sInt32", 0),
    e("double", 1),
    f("string", 2),
    g("message", 2),
    h("float", 5);

    private final String typeName;
    private final int number;

    WireType(String typeName, int number) {
        this.typeName = typeName;
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public static WireType fromName(String name) {
        for (WireType type : values()) {
            if (type.typeName.equals(name)) {
                return type;
            }
        }
        return g;
    }
}
