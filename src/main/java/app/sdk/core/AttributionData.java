/*
 * Plain data holder whose five public String fields are bound to JSON keys by @JsonKey.
 */
package app.sdk.core;

import annotations6.JsonKey;

public class AttributionData {
    @JsonKey("")
    public String trackerToken;

    @JsonKey("")
    public String trackerName;

    @JsonKey("")
    public String network;

    @JsonKey("")
    public String campaign;

    @JsonKey("")
    public String adgroup;
}
