/*
 * Plain data holder for one event; each public field is mapped to the key given by its JsonKey
 * annotation.
 */
package app.sdk.core;

import annotations6.JsonKey;

public class EventRecord {
    @JsonKey("")
    public String type;
    @JsonKey("")
    public String payload;
    @JsonKey("")
    public String source;
    @JsonKey("")
    public String code;
    @JsonKey("")
    public String tag;
    @JsonKey("")
    public long timestamp;

}
