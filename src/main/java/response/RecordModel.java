/*
 * Holder for one record with a code, size, name and path, each field tied to its serialized key by
 * a JsonKey annotation.
 */
package response;

import annotations6.JsonKey;

public class RecordModel {
    public static class Record {
        @JsonKey("b001ccb73e2f53ed-1358692321")
        public int code;
        @JsonKey("13a898c47feb081d-1358692321")
        public int size;
        @JsonKey("bad37083143cd712-1358692321")
        public String name;
        @JsonKey("320b7a41db45d226-1358692321")
        public String path;
    }
}
