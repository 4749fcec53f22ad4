/*
 * Plain JSON-mapped record holding event identity strings, a payload, a list of SessionRecord
 * items, two long timestamps and a source.
 */
package app.sdk.core;

import annotations6.JsonKey;

import java.util.List;

public class ReportRecord {
    @JsonKey("")
    public String eventName;

    @JsonKey("")
    public String eventToken;

    @JsonKey("")
    public String label;

    @JsonKey("")
    public String payload;

    @JsonKey("")
    public List<SessionRecord> items;

    @JsonKey("")
    public long createdAt;

    @JsonKey("")
    public long updatedAt;

    @JsonKey("")
    public String source;
}
