/*
 * Holder for one settings entry that mixes numeric fields such as id, count, ratio and weight with
 * text fields. Each JsonKey sets a wire name, and some keys recur elsewhere: count shares
 * Record.code's key, and value shares Record.path's.
 */
package response;

import annotations6.JsonKey;

public class SettingsResponse {
    public static class SettingsItem {
        @JsonKey("5632edab7a2d050c-1358692321")
        public int id;
        @JsonKey("149070910727d758-1358692321")
        public float ratio;
        @JsonKey("90b397ff668ac9a97e93e9544603fe4b-1358692321")
        public String type;
        @JsonKey("659a29b3cda11762-1358692321")
        public float weight;
        @JsonKey("320b7a41db45d226-1358692321")
        public String value;
        @JsonKey("401b235bdb209fd14645945368e85e92-1358692321")
        public String description;
        @JsonKey("a8443adf3ba1e41d6ba72c8220ecf1c2-1358692321")
        public String name;
        @JsonKey("118e3d9347ff5b5a-1358692321")
        public String label;
        @JsonKey("b001ccb73e2f53ed-1358692321")
        public int count;
        @JsonKey("2980bd6260b486a7-1358692321")
        public String unit;
    }
}
