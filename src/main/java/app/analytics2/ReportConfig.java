package app.analytics2;

import strings.StringDecoder;

public class ReportConfig {
    // 版本号
    public static final int reportVersion = 1;
    public static final String reportClientEventsPath = StringDecoder.decode(new byte[]{}, "");
    public static final String reportMsgIdPath = StringDecoder.decode(new byte[]{}, "");
    public static final String userMsgIdPath = StringDecoder.decode(new byte[]{}, "");
    public static final String userReportPath = StringDecoder.decode(new byte[]{}, "");
    public static final String userRunlogMsgIdPath = StringDecoder.decode(new byte[]{}, "");
    public static final String userRunlogReportPath = StringDecoder.decode(new byte[]{}, "");
    public static final String reportBasePath = StringDecoder.decode(new byte[]{}, "");
    public static final String reportFallbackPath = StringDecoder.decode(new byte[]{}, "");

    private static String baseUrl = "";

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        ReportConfig.baseUrl = baseUrl;
    }

    public static boolean isReportingEnabled() {
        return false;
    }
}
