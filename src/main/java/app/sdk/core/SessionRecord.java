/*
 * Plain data holder describing an app session and install: identifiers, first and last times,
 * country, install source and referrer, each field bound to a JSON key through JsonKey.
 */
package app.sdk.core;

import annotations6.JsonKey;

public class SessionRecord {
    @JsonKey("")
    public String appId;
    @JsonKey("")
    public String version;
    @JsonKey("")
    public String channel;
    @JsonKey("")
    public String deviceId;
    @JsonKey("")
    public long firstTime;
    @JsonKey("")
    public long lastTime;
    @JsonKey("")
    public String country;
    @JsonKey("")
    public String installSource;
    @JsonKey("")
    public String referrer;
}
