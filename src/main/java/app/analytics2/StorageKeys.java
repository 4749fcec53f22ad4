package app.analytics2;

import strings.StringDecoder;

public class StorageKeys {
    // URL前缀存储键
    public static final String urlPrefixKey = StringDecoder.decode(new byte[]{}, "");
    
    // 用户标识存储键
    public static final String uidKey = StringDecoder.decode(new byte[]{}, "");
    
    // 消息ID存储键
    public static final String msgIdKey = StringDecoder.decode(new byte[]{}, "");
    
    // WebSocket URL存储键
    public static final String wssUrlKey = StringDecoder.decode(new byte[]{}, "");
    
    // 占位符存储键
    public static final String placeholderKey = StringDecoder.decode(new byte[]{}, "");
    
    // App暂停时间存储键
    public static final String appPauseTimeKey = StringDecoder.decode(new byte[]{}, "");
    
    // MM2专用存储键
    public static final String mm2UidLongKey = StringDecoder.decode(new byte[]{}, "");
    public static final String mm2UidTokenKey = StringDecoder.decode(new byte[]{}, "");
    public static final String mm2WssUrlPrefixKey = StringDecoder.decode(new byte[]{}, "");
    public static final String mm2WssUrlKey = StringDecoder.decode(new byte[]{}, "");
    
    // IDFA相关.
    public static final String idfaKey = StringDecoder.decode(new byte[]{}, "");
    public static final String traceIdKey = StringDecoder.decode(new byte[]{}, "");

    // AppLauncher相关
    public static final String launcherIdKey = StringDecoder.decode(new byte[]{}, "");

    // UUID相关
    public static final String cUuidKey = StringDecoder.decode(new byte[]{}, "");
}
